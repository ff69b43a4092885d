/*
 * Shows an order still in progress: the courier and order details, the tracking number and the
 * fee, plus coupon choice and online or offline payment. createView builds the views and both
 * confirmation popups, then loadData fills them from the order and registers listeners, so
 * loadData must run after createView. The pay buttons only open a popup. The popups' yes buttons
 * validate the inputs and start the request, whose result goes to trackHandler or payHandler. pay
 * turns a price in fen into the payment screen's order JSON, and submitPayment sends an offline
 * payment.
 */
package superman.express.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingplusplus.libone.PayActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import superman.express.activity.CouponListActivity;
import superman.express.activity.CourierActivity;
import superman.express.activity.OrderDetailActivity2;
import superman.express.activity.R;
import superman.express.beans.Coupon;
import superman.express.beans.Courier;
import superman.express.beans.Order;
import superman.express.config.ServerUrls;
import superman.express.dialog.ScannerDialog;
import superman.express.api.ApiClient;
import superman.express.util.AppUtil;
import superman.express.view.RatingBar;
import superman.express.util.StatusUtil;

/**
 * Order screen for an unfinished delivery: shows the courier, takes the tracking number and fee,
 * and starts online or offline payment. One instance is shared by every caller of newInstance
 * until it is destroyed.
 */
public class UnfinishedOrderFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Created on the first newInstance call and cleared in onDestroy; each later call puts its
	 * order on this same object.
	 */
	private static UnfinishedOrderFragment instance;
	private Order order;
	private ImageView photoView;
	private Button phoneButton;
	private TextView statusText;
	private TextView nameText;
	private TextView companyText;
	private TextView totalNumText;
	private RatingBar ratingBar;
	private Button explainButton;
	EditText trackNumEdit;
	private EditText moneyEdit;
	private RelativeLayout moneyLayout;
	private RelativeLayout payLayout;
	private Button onlinePayButton;
	private Button offlinePayButton;
	private RelativeLayout couponLayout;
	private ImageView arrowImage;
	private TextView couponText;
	private LinearLayout remindLayout;
	private TextView remindText;
	/**
	 * Receives the result of onlinePay and the network-problem code from the online path.
	 */
	private Handler trackHandler=new UnfinishedOrderPayHandler(this);
	/**
	 * Receives the results of getOrderByTrackingNo and offlinePay, and the network-problem code
	 * from the offline path.
	 */
	private Handler payHandler=new UnfinishedOrderStatusHandler(this);
	/**
	 * The coupon chosen by the user or carried by the order; null means none, and it is passed to
	 * onlinePay as it stands.
	 */
	private Coupon coupon;
	private DialogFragment scannerDialog;
	/**
	 * Letters and digits only. Because * allows zero characters, an empty string also matches,
	 * which is why onClick checks for emptiness first.
	 */
	Pattern trackNumberPattern=Pattern.compile("[a-zA-Z0-9]*");
	
	public UnfinishedOrderFragment(){
		
	}

	/**
	 * Only the first call creates a fragment; later calls swap in a new order and return the same
	 * object.
	 */
	public static BaseFragment newInstance(Order order){
		if(instance==null){
			instance=new UnfinishedOrderFragment();
		}
		instance.order=order;
		return instance;
	}
	
	@Override
	public View createView(LayoutInflater inflater) {
		rootView=inflater.inflate(R.layout.fragment_order_unfinished, null);
		photoView=(ImageView)rootView.findViewById(R.id.iv_photo_orderdetail_fragment);
		phoneButton=(Button)rootView.findViewById(R.id.btn_phone_orderdetail_fragment);
		statusText=(TextView)rootView.findViewById(R.id.tv_status_orderdetail_fragment);
		nameText=(TextView)rootView.findViewById(R.id.tv_name_orderdetail_fragment);
		companyText=(TextView)rootView.findViewById(R.id.tv_company_orderdetail_fragment);
		totalNumText=(TextView)rootView.findViewById(R.id.tv_total_num_orderdetail_fragment);
		ratingBar=(RatingBar)rootView.findViewById(R.id.rb_grade_orderdetail_fragment);
		explainButton=(Button)rootView.findViewById(R.id.btn_cxsm_unfinished_order_fragment);
		trackNumEdit=(EditText)rootView.findViewById(R.id.et_tracknum_unfinished_order_fragment);
		// The user cannot type here; the text comes from the order in loadData, and the field is
		// package-private so other classes in the package can set it.
		trackNumEdit.setEnabled(false);
		moneyLayout=(RelativeLayout)rootView.findViewById(R.id.rl_money_unfinished_oreder_fragment);
		moneyEdit=(EditText)rootView.findViewById(R.id.et_money_unfinished_order_fragment);
		moneyEdit.requestFocus();
		payLayout=(RelativeLayout)rootView.findViewById(R.id.rl_pay_unfinished_oreder_fragment);
		onlinePayButton=(Button)rootView.findViewById(R.id.btn_online_pay_unfinished_oreder_fragment);
		offlinePayButton=(Button)rootView.findViewById(R.id.btn_offline_pay_unfinished_oreder_fragment);
		couponLayout=(RelativeLayout)rootView.findViewById(R.id.rl_coupon_unfinished_oreder_fragment);
		arrowImage=(ImageView)rootView.findViewById(R.id.iv_arrow_unfinished1_order_fragment);
		couponText=(TextView)rootView.findViewById(R.id.tv_coupon_unfinished_order_fragment);
		remindLayout=(LinearLayout)rootView.findViewById(R.id.ll_remind_unfinished_order_fragment);
		remindText=(TextView)rootView.findViewById(R.id.tv_remind_unfinished_oreder_fragment);
		
		// Both confirmation popups are built once per view creation; the pay buttons only show
		// them, and their yes and no buttons are wired in setListeners.
		onlinePayView=getActivity().getLayoutInflater().inflate(R.layout.alert_notify, null);
		onlinePayPopup = new PopupWindow(onlinePayView);
		onlinePayPopup.setWidth(LayoutParams.WRAP_CONTENT);
		onlinePayPopup.setHeight(LayoutParams.WRAP_CONTENT);
		onlinePayPopup.setOutsideTouchable(false);
		onlinePayPopup.setFocusable(true);
		((TextView)onlinePayView.findViewById(R.id.text)).setText(R.string.onlinepayalerttext);
		onlineYesButton=(TextView)onlinePayView.findViewById(R.id.yes);
		onlineNoButton=(TextView)onlinePayView.findViewById(R.id.no);
		
		contentView = getActivity().getLayoutInflater().inflate( R.layout.alert_notify_question, null);
	     offlinePayPopup = new PopupWindow(contentView);
	     offlinePayPopup.setWidth(LayoutParams.WRAP_CONTENT);
	     offlinePayPopup.setHeight(LayoutParams.WRAP_CONTENT);
	     offlinePayPopup.setOutsideTouchable(false);
	     offlinePayPopup.setFocusable(true);
	     String str=getString(R.string.offlinepayalerttext);
	     SpannableString ss=new SpannableString(str);
         // Colours the text from index 7 up to, but not including, the last character. This needs
         // the string to have at least 8 characters, or setSpan throws. For example, a
         // 20-character text gets indices 7 to 18 coloured.
         ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.superOrange)), 7, str.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	     ((TextView)contentView.findViewById(R.id.text)).setText(ss);
	     offlineYesButton =(TextView)contentView.findViewById(R.id.yesForNotifyQuestion);
	     offlineNoButton =(TextView)contentView.findViewById(R.id.noForNotifyQuestion);
	     // The dialog passes the scanned number back through CourierNumberInputListener, which
	     // holds this fragment.
	     scannerDialog=ScannerDialog.getInstance(new CourierNumberInputListener(this));
		return rootView;
	}

	@Override
	public void loadData(Bundle savedInstanceState) {
		// A saved order overrides the one set by newInstance, so a recreated fragment shows the
		// order it had before.
		if (savedInstanceState != null){
			order = (Order) savedInstanceState.getSerializable("order");
		}
		// These are static fields of PayActivity, so they apply to every later payment screen, not
		// only this one.
		PayActivity.SHOW_CHANNEL_WECHAT=true;//微信支付开关
		PayActivity.SHOW_CHANNEL_UPMP=false;//银联支付开关
		PayActivity.SHOW_CHANNEL_BFB=false;//百度钱包支付开关
		PayActivity.SHOW_CHANNEL_ALIPAY=true;//支付宝支付开关
		// Appending "" turns each value into text; a null value shows as the word null.
		this.nameText.setText(order.getCname()+"");
		this.companyText.setText(AppUtil.getCourierName(order.getCcompany())+"");
		this.totalNumText.setText(order.getOrder_sum()+"");
		this.trackNumEdit.setText(order.getTracking_no()+"");
		this.statusText.setText("单号详情");
		// The score is divided by 20 for the rating bar; for example, 100 gives 5.
		this.ratingBar.setRating(order.getScore()/20);
		if(!TextUtils.isEmpty(order.getTracking_no())){
			this.explainButton.setVisibility(View.INVISIBLE);
		}
		// A non-zero fee is fixed: it fills the field and locks it, so the amount can't be changed
		// before paying.
		float fee=order.getFee();
		if(fee!=0){
			this.moneyEdit.setText(fee+"");
			this.moneyEdit.setEnabled(false);
		}
		coupon=order.getCoupon();
		// The coupon list opens only when the order has no coupon and its status is not 2.
		// Otherwise the coupon, if there is one, is shown read-only; showCoupon ignores null.
		if(coupon==null&&order.getStatus()!=2){
			this.couponLayout.setOnClickListener(this);
		}else{
			showCoupon(coupon);
			this.arrowImage.setVisibility(View.INVISIBLE);
			this.couponText.setEnabled(false);
		}
		
		// For status 2, a tracking number that is not only letters and digits hides the fee,
		// payment, coupon and reminder rows. For status 1 without a tracking number, the scanner
		// opens at once.
		if(order.getStatus()==2){
			if(trackNumberPattern.matcher(order.getTracking_no()).matches()){
				
			}else{
				moneyLayout.setVisibility(View.GONE);
				payLayout.setVisibility(View.GONE);
				couponLayout.setVisibility(View.GONE);
				remindLayout.setVisibility(View.GONE);
			}
		}else if(order.getStatus()==1&&TextUtils.isEmpty(order.getTracking_no())){
			showScannerDialog();
		}
		
		// Listeners are added after the fields are filled, so MoneyTextWatcher does not fire for
		// the fee set above.
		setListeners();
	}
	

	private TextView onlineYesButton;
	private TextView onlineNoButton;
	PopupWindow onlinePayPopup;
	private View contentView;
	 PopupWindow offlinePayPopup;
	private TextView offlineYesButton;
	private TextView offlineNoButton;
	private View onlinePayView;

	/**
	 * Stores c as the current coupon and shows its value with 元 for cash coupons and with 折 for
	 * any other type, e.g. value 5 gives "5元优惠券". null is ignored, so this cannot clear a coupon;
	 * clearCoupon does that. It ends by refreshing the reminder amount.
	 */
	public void showCoupon(Coupon c){
		if(c==null||couponText==null)return;
		coupon=c;
		if("cash".equals(c.getType())){
			couponText.setText(c.getValue()+"元优惠券");
		}else{
			couponText.setText(c.getValue()+"折优惠券");
		}
	     updateRemindText();
	}
	
	public void setListeners() {
		photoView.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
		explainButton.setOnClickListener(this);
		onlinePayButton.setOnClickListener(this);
		offlinePayButton.setOnClickListener(this);
		onlineYesButton.setOnClickListener(this);
		offlineYesButton.setOnClickListener(this);
		onlineNoButton.setOnClickListener(this);
		offlineNoButton.setOnClickListener(this);
		InputFilter trackingNumberInputFilter=new TrackingNumberInputFilter(this);
		// The money field gets TrackingNumberInputFilter plus a 7-character limit; for example,
		// "9999.99" is the longest two-decimal amount that fits.
		moneyEdit.setFilters(new InputFilter[]{trackingNumberInputFilter,new InputFilter.LengthFilter(7)});
		moneyEdit.addTextChangedListener(new MoneyTextWatcher(this));
	}

	
	/**
	 * Drops the coupon both in state and on screen; unlike showCoupon, it does not refresh the
	 * reminder text.
	 */
	public void clearCoupon(){
		coupon=null;
		if(couponText!=null){
			couponText.setText("");
		}
		coupon=null;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 456 is the request code used when CouponListActivity is started below, and only result
		// code 30000 carries a coupon in the "coupon" extra.
		if(requestCode==456&&resultCode==30000){
			Coupon c=(Coupon) data.getSerializableExtra("coupon");
			showCoupon(c);
		}
	}

	@Override
	public void onClick(View v) {
		// One handler for the views registered in setListeners and the coupon row; the popup yes
		// buttons run every check before any request is sent.
		Intent intent;
		switch (v.getId()) {
			case R.id.iv_photo_orderdetail_fragment:
				intent=new Intent(getActivity(),CourierActivity.class);
				Courier courier=new Courier();
				courier.setCid(order.getCid());
				courier.setCname(order.getCname());
				courier.setCompany(order.getCcompany());
				courier.setOrder_sum(order.getOrder_sum());
				courier.setScore(order.getScore());
				intent.putExtra("courier",courier);
				startActivity(intent);
				break;
			case R.id.btn_phone_orderdetail_fragment:
				String phoneNumber=order.getCid();
				// ACTION_CALL dials at once and needs the CALL_PHONE permission; the order's cid
				// is used as the number.
				Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:"+phoneNumber));  
				startActivity(phoneIntent);
				break;
			case R.id.rl_coupon_unfinished_oreder_fragment:
				try {
					Intent couponIntent=new Intent(getActivity(),CouponListActivity.class);
					couponIntent.putExtra("order", order);
					// A fee that is not a number makes Double.valueOf throw, and the catch shows a
					// toast instead of opening the coupon list.
					couponIntent.putExtra("amount", Double.valueOf(moneyEdit.getText().toString()));
					activity.startActivityForResult(couponIntent, 456);
				} catch (Exception e) {
					AppUtil.showShortToast(getActivity(), "请输入正确的支付金额");
				}
				break;
			case R.id.btn_cxsm_unfinished_order_fragment:
				showScannerDialog();
				break;
			case R.id.btn_online_pay_unfinished_oreder_fragment:
				try {
					onlinePayPopup.showAtLocation(onlinePayView, Gravity.CENTER, 0, 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.btn_offline_pay_unfinished_oreder_fragment:
				  try {
					  offlinePayPopup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
				  } catch (Exception e) {
					e.printStackTrace();
				}
				 break;
			case R.id.yes:
				// Ignores taps that arrive after the fragment is hidden or while it is being
				// removed.
				if(!isVisible()||isRemoving())return;
				onlinePayPopup.dismiss();
				String trackingNumber=trackNumEdit.getText().toString();
				String money=moneyEdit.getText().toString();
				// The checks run in this order: empty number, empty fee, network, number format,
				// then amount. The first one that fails shows its toast and stops.
				if(TextUtils.isEmpty(trackingNumber)){
					AppUtil.showShortToast(getActivity(), "快递单号不能为空");
					break;
				}
				if(TextUtils.isEmpty(money)){
					AppUtil.showShortToast(getActivity(), "快递费用不能为空");
					break;
				}
				if(AppUtil.isNetworkAvailable(getActivity())){
					if(!trackNumberPattern.matcher(trackingNumber).matches()){
						AppUtil.showShortToast(getActivity(), "请扫描正确的快递单号");
						break;
					}
					// Converts yuan to fen, rounded, e.g. "0.29" gives 29. Amounts under 0.005
					// become 0 and are rejected.
					int total_fee=(int)Math.round(1*100*Double.valueOf(money));
	                if(total_fee<=0){
	            		AppUtil.showShortToast(getActivity(), "快递费用不能为零");
	            		break;
	                }
					// The host activity has to be OrderDetailActivity2 for the cast in the next
					// line; trackHandler later receives the result of onlinePay.
					ApiClient.getInstance().onlinePay(trackHandler,order.getOid(),coupon, trackingNumber, total_fee);
					((OrderDetailActivity2)activity).showLoading("正在提交..");
				}else{
					// With no network, trackHandler gets the NetworkProblem code instead of a
					// request being sent.
					trackHandler.sendEmptyMessage(StatusUtil.NetworkProblem);
				}
				break;
			case R.id.no:
				if(onlinePayPopup!=null){
					onlinePayPopup.dismiss();
				}
				break;
			case R.id.yesForNotifyQuestion:
				if(!isVisible()||isRemoving())return;
				offlinePayPopup.dismiss();
				String trackingNo=trackNumEdit.getText().toString();
				String moneyAmount=moneyEdit.getText().toString();
				if(TextUtils.isEmpty(trackingNo)){
					AppUtil.showShortToast(getActivity(), "快递单号不能为空");
					break;
				}
				if(TextUtils.isEmpty(moneyAmount)){
					AppUtil.showShortToast(getActivity(), "快递费用不能为空");
					break;
				}
				if(AppUtil.isNetworkAvailable(getActivity())){
					if(!trackNumberPattern.matcher(trackingNo).matches()){
						AppUtil.showShortToast(getActivity(), "请扫描正确的快递单号");
						break;
					}
					 // The cast truncates rather than rounds: "0.009" gives 0 and is rejected, and
					 // "0.299" gives 29. Only the sign of this value is used; the amount sent
					 // later is read from the field again.
					 int fee=(int)(1*100*Double.valueOf(moneyAmount));
		                if(fee<=0){
		            		AppUtil.showShortToast(getActivity(), "快递费用不能为零");
		            		break;
		                }
		                // Status 2 orders are paid directly. Other orders are first looked up by
		                // tracking number, and payHandler gets that result.
		                if(order.getStatus()==2){
		                	submitPayment();
		                	break;
		                }
					ApiClient.getInstance().getOrderByTrackingNo(payHandler,order.getOid(), trackingNo);
					((OrderDetailActivity2)activity).showLoading("正在提交..");
				}else{
					payHandler.sendEmptyMessage(StatusUtil.NetworkProblem);
				}
				 break;
			case R.id.noForNotifyQuestion:
				if(offlinePayPopup!=null){
					offlinePayPopup.dismiss();
				}
				  break;
		}
	}
	
	/**
	 * oprice is in fen, and values under 1 are raised to 1. The two display lines are the part
	 * covered by the coupon (field amount minus off, floored at 0) and the part the user pays
	 * (off). For example, with a field of 12.5 and oprice 1000, off is 10.00, the covered part is
	 * 2.50 and amount is "1250.00".
	 */
	void pay(int oprice){
		
		try {
			 DecimalFormat decimalFormat=new DecimalFormat("######0.00");
			 int total_fee;
			  if(oprice<1){
	             	total_fee=1;
	             }else{
	             	total_fee=oprice;
	             }
			  double off=total_fee*1.0/100;
			  double totalAmount=Double.valueOf(moneyEdit.getText().toString());
              double couponAmount=totalAmount-off;
              if(couponAmount<0){
             	 couponAmount=0;
              }
              JSONArray array=new JSONArray();
              String sorderPrice="赶快递为您支付"+decimalFormat.format(couponAmount)+"元";
              array.put(sorderPrice);
              array.put("您将支付"+decimalFormat.format(off)+"元");
             	try {
             		// Only an order with a positive oid opens the payment screen; for any other
             		// order nothing happens and no message is shown.
             		if(order.getOid()>0){
             			 JSONObject orderUart = new JSONObject();
             			 JSONObject orderDetailUart = new JSONObject();
                         orderDetailUart.put("name", "快递费");
                         orderDetailUart.put("contents",array);
                         JSONArray orderDetails = new JSONArray();
                         orderDetails.put(orderDetailUart);
                         
                         orderUart.put("order_no",order.getOid());
                         orderUart.put("uid", order.getUid());
                         orderUart.put("amount", decimalFormat.format(totalAmount*100));
                         orderUart.put("display", orderDetails);
                         PayActivity.CONNECT_TIMEOUT=20000;//超时时间
                         PayActivity.READ_TIMEOUT=100000;
                         PayActivity.CallPayActivity(getActivity(), orderUart.toString(), ServerUrls.payUrl);
                     }
                 } catch (JSONException e) {
                     e.printStackTrace();
                 }
		} catch (Exception e) {
			AppUtil.showShortToast(getActivity(), "请输入正确的金额");
			((OrderDetailActivity2)activity).dismissLoading();
		}
	}
	
	final void submitPayment(){
		if(AppUtil.isNetworkAvailable(getActivity())){
			try {
				// The amount is cut to two decimals toward zero, e.g. "12.345" becomes 12.34.
				// Empty or non-numeric text makes BigDecimal throw NumberFormatException, which is
				// caught below.
				double price=new BigDecimal(moneyEdit.getText().toString()).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
				((OrderDetailActivity2)activity).showLoading("正在提交..");
				ApiClient.getInstance().offlinePay(payHandler,order.getOid(), price);
			} catch (NumberFormatException e) {
				AppUtil.showShortToast(getActivity(), "请输入正确的金额");
				((OrderDetailActivity2)activity).dismissLoading();
			}
		}else{
			payHandler.sendEmptyMessage(StatusUtil.NetworkProblem);
		}
	}
	
	private void showScannerDialog(){
		// Shows the scanner only while the activity is not finishing, the dialog is not already
		// added, visible or being removed, and this fragment is visible. This keeps the same
		// dialog object from being shown twice.
		if(!getActivity().isFinishing()&&!scannerDialog.isAdded()&&!scannerDialog.isVisible()&&!scannerDialog.isRemoving()&&isVisible()){
			try {
				scannerDialog.show(getActivity().getSupportFragmentManager(), "dialog");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Shows what is left to pay: the fee minus the order bonus, never below 0.01. An empty or
	 * unparsable fee, or one under 0.01, shows 0.01, and the negated test also catches NaN. For
	 * example, a fee of 10 with a bonus of 3 shows 7.00, and a fee of 2 with a bonus of 5 shows
	 * 0.01.
	 */
	final void updateRemindText(){
		float money=0f;
		try {
			money=Float.parseFloat(moneyEdit.getText().toString());
		} catch (Exception e) {
			money=0f;
		}
		if(!(money>=0.01)){
			remindText.setText("0.01");
		}else{
			float remind=money-order.getBonus();
			if(remind<=0.01){
				remind=0.01f;
			}
			remindText.setText(String.format("%.2f", remind));
		}
		
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saved so that loadData can restore this order when the fragment is recreated.
		outState.putSerializable("order", order);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The next order screen gets a new fragment, so this one and its activity are let go.
		if (instance == this) {
			instance = null;
		}
	}
	
}
