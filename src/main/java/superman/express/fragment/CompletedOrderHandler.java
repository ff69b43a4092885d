/*
 * Turns result codes sent to it into updates on CompletedOrderFragment: tracking results fill
 * trackList and set trackTitle, and the other codes show toasts, record an analytics event or
 * switch the favourite-courier flag and icon. For code 702 the data is not carried in the message.
 * It is read from fragment.tracks, which has to be set before the message is posted, as
 * TrackInfoThread does.
 */
package superman.express.fragment;

import android.os.Handler;
import android.os.Message;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import superman.express.activity.R;
import superman.express.adapter.TrackInfoAdapter;
import superman.express.beans.TrackInfo;
import superman.express.util.AppUtil;
import superman.express.util.UpdateDialog;
import superman.express.util.StatusUtil;

/**
 * 处理已完成订单页面网络请求返回的消息
 */
class CompletedOrderHandler extends Handler {
	
	final CompletedOrderFragment fragment;

	CompletedOrderHandler(CompletedOrderFragment fragment) {
		super();
		this.fragment = fragment;
	}


	@Override
	public void handleMessage(Message msg) {
		// Done before the switch, so every message ends the loading state, including codes that no
		// case handles.
		if(fragment.loader!=null){
			fragment.loader.cancel();
		}
		switch (msg.what) {
		case 701:
			AppUtil.showShortToast(fragment.getActivity(), "当前没有物流信息");
			break;
		case 702:

			try {
				// Each TrackInfo becomes a map keyed orderMessageTime and orderMessageItem, and
				// these are the keys TrackInfoAdapter is given. If tracks is null, the for-each
				// throws, the catch below sets the failure title, and the list keeps its old
				// adapter.
				List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
				for (TrackInfo track : fragment.tracks) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("orderMessageTime", track.getTime());
					map.put("orderMessageItem", track.getContext());

					list.add(map);
				}

				TrackInfoAdapter ordermessageAdapter = new TrackInfoAdapter(
						fragment.getActivity(), list);
				fragment.trackList.setAdapter(ordermessageAdapter);
				if(fragment.trackTitle!=null){
					fragment.trackTitle.setText("物流信息");
				}
			} catch (Exception e) {
				if(fragment.trackTitle!=null){
					fragment.trackTitle.setText("获取失败");
				}
			}

			break;
		case 703:
			AppUtil.showShortToast(fragment.getActivity(), "获取物流信息失败");
			if(fragment.trackTitle!=null){
				fragment.trackTitle.setText("获取失败");
			}
			break;
			
		case 704:
			//单号错误
			AppUtil.showShortToast(fragment.getActivity(),"获取物流信息失败,订单号错误");
			if(fragment.trackTitle!=null){
				fragment.trackTitle.setText("获取失败");
			}
			break;
		case 705:
			//订单不存在
			AppUtil.showShortToast(fragment.getActivity(),
					"获取物流信息失败,订单不存在");
			if(fragment.trackTitle!=null){
				fragment.trackTitle.setText("获取失败");
			}
			break;

		case 1700:
			MobclickAgent.onEvent(fragment.getActivity(),
					"tagGoodOrder");
			break;
		case 1701:
			AppUtil.showShortToast(fragment.getActivity(), "点赞失败,请重试");
			if(fragment.phoneButton!=null){
				fragment.phoneButton.setEnabled(true);
			}
			break;
		// 2400/2401 and 2500/2501 come in pairs. On success the flag and icon take the new state,
		// and on failure they are set back to the opposite state, so the order and the button stay
		// in step.
		case 2400:
			fragment.order.setFavoriteCourier(true);
			if(fragment.favoriteButton!=null){
				fragment.favoriteButton.setBackgroundResource(R.drawable.icon_favorite);
			}
			break;
		case 2401:
			fragment.order.setFavoriteCourier(false);
			AppUtil.showShortToast(fragment.getActivity(), "收藏失败,请重试");
			if(fragment.favoriteButton!=null){
				fragment.favoriteButton.setBackgroundResource(R.drawable.icon_unfavorite);
			}
			break;
		case 2500:
			fragment.order.setFavoriteCourier(false);
			if(fragment.favoriteButton!=null){
				fragment.favoriteButton.setBackgroundResource(R.drawable.icon_unfavorite);	
			}
			break;
		case 2501:
			fragment.order.setFavoriteCourier(true);
			AppUtil.showShortToast(fragment.getActivity(), "取消收藏失败,请重试");
			if(fragment.favoriteButton!=null){
				fragment.favoriteButton.setBackgroundResource(R.drawable.icon_favorite);
			}
			break;
		case 301:
			new UpdateDialog(
					fragment.getActivity()).showLoginElsewhere();
			break;
		// 网络不可用
		case StatusUtil.NetworkProblem:
			AppUtil.showShortToast(fragment.activity, fragment.activity
					.getString(R.string.alert_no_network));
			break;
		}
	}
	
}
