/*
 * Shows the outcome of an online-pay request on the order screen, using the codes
 * OnlinePayCallback posts. Each message first calls dismissLoading on the fragment's activity,
 * which must be an OrderDetailActivity2 or the cast throws. Then 301 opens the logged-in-elsewhere
 * dialog, 2700 passes its object to fragment.pay, 2701 to 2705 show their failure toasts, and the
 * network-problem code shows the no-network alert. Any other code only dismisses the loader.
 */
package superman.express.fragment;

import android.os.Handler;
import android.os.Message;

import superman.express.activity.OrderDetailActivity2;
import superman.express.activity.R;
import superman.express.util.AppUtil;
import superman.express.util.UpdateDialog;
import superman.express.util.StatusUtil;

//处理在线支付信息提交的结果
	class UnfinishedOrderPayHandler extends Handler{
		
		final UnfinishedOrderFragment fragment;
		UnfinishedOrderPayHandler(UnfinishedOrderFragment fragment){
			this.fragment = fragment ; 
		}
		
		@Override
		public void handleMessage(Message msg) {
			((OrderDetailActivity2)fragment.activity).dismissLoading();
			switch (msg.what) {
				case 301 :
					UpdateDialog dialog = new UpdateDialog(fragment.getActivity());
					dialog.showLoginElsewhere();
					break;
				case 2700 :
					// msg.obj must be an Integer: another type throws ClassCastException, and null
					// throws NullPointerException when unboxed.
					int channel = (Integer)msg.obj;
					fragment.pay(channel);
					break;
				case 2701:
					AppUtil.showShortToast(fragment.getActivity(), "支付失败,请重试");
					break;
				case 2702:
					AppUtil.showShortToast(fragment.getActivity(), "支付失败,优惠券已经使用过");
					break;
				case 2703:
					AppUtil.showShortToast(fragment.getActivity(), "支付失败,优惠券不存在");
					break;
				case 2704:
					AppUtil.showShortToast(fragment.getActivity(), "支付失败,优惠券不可用");
					break;
				case 2705:
					AppUtil.showShortToast(fragment.getActivity(), "支付失败,快递单号不可用");
					break;
				case StatusUtil.NetworkProblem :
					AppUtil.showShortToast(fragment.activity,fragment.activity.getString(R.string.alert_no_network));
					break;
				default:
					break;
			}
			
		}
	}
