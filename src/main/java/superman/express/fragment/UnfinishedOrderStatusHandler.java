/*
 * Reacts to payment and order-status messages on the order screen, first calling dismissLoading on
 * the host activity, which must be an OrderDetailActivity2. A 528 closes any open pay popups and
 * reloads the order detail. A 600 goes on to fragment.submitPayment. A 601 shows the text in
 * msg.obj, and 529 shows a retry toast. A 301 opens the logged-in-elsewhere dialog and the
 * network-problem code shows the no-network alert; other codes are ignored.
 */
package superman.express.fragment;

import android.os.Handler;
import android.os.Message;

import superman.express.activity.OrderDetailActivity2;
import superman.express.activity.R;
import superman.express.util.AppUtil;
import superman.express.util.UpdateDialog;
import superman.express.util.StatusUtil;

//处理支付及状态更新的结果
	class UnfinishedOrderStatusHandler extends Handler{
		
		final UnfinishedOrderFragment fragment ; 
		
		UnfinishedOrderStatusHandler(UnfinishedOrderFragment fragment){
			this.fragment = fragment ; 
		}
		
		
		
		@Override
		public void handleMessage(Message msg) {
			
			((OrderDetailActivity2)fragment.activity).dismissLoading();
			
			int errorCode = msg.what;
			switch (errorCode) {
				case 301:
					UpdateDialog dialog = new UpdateDialog(fragment.getActivity());
					dialog.showLoginElsewhere();
					break;
				case 528:
					// Either popup may be null, so each is checked on its own, and both are closed
					// before the reload starts.
					if(fragment.offlinePayPopup != null){
						fragment.offlinePayPopup.dismiss();
					}
					
					if(fragment.onlinePayPopup != null){
						fragment.onlinePayPopup.dismiss();
					}
					
					((OrderDetailActivity2)fragment.getActivity()).loadOrderDetail();
					
					break;
				case 601:
					((OrderDetailActivity2)fragment.activity).dismissLoading();
					// msg.obj must be a String here, or the cast throws ClassCastException.
					String message = (String)msg.obj;
					AppUtil.showShortToast(fragment.getActivity(), message);
					break;
				case 600:
					fragment.submitPayment();
					break;
				case 529:
					((OrderDetailActivity2)fragment.activity).dismissLoading();
					AppUtil.showShortToast(fragment.getActivity(), "支付失败,请重试");
					break;
				case StatusUtil.NetworkProblem :
					AppUtil.showShortToast(fragment.activity,fragment.activity.getString(R.string.alert_no_network));
					break;
				default:
					break;
			}
			
		}
		
	}
