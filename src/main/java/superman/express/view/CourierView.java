/*
 * Builds and fills one courier list item from the item_courier layout for MainActivity. The
 * constructor inflates the views, copies the Courier's fields into them, and then attaches the
 * button and photo click handlers. Those handlers read the package-private courier and activity
 * fields back from this object. setCourier rebinds the same views without re-attaching listeners.
 * Callers place the result of getView in their own layout.
 */
package superman.express.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import superman.express.activity.MainActivity;
import superman.express.activity.R;
import superman.express.application.SystemApplication;
import superman.express.beans.Courier;
import superman.express.util.AppUtil;

public class CourierView {

	/**
	 * The click listeners read this at click time, so a setCourier swap also changes what they act
	 * on.
	 */
	Courier courier;
    MainActivity activity;
	
	// 视图
	private View itemView;
	private View llInfo;
	private RelativeLayout rlCourier;
	private ImageView ivPhoto;
	private TextView tvHint;
	private TextView tvName;
	private TextView tvCompany;
	private TextView tvTotalNum;
	private RatingBar ratingBar;
	private TextView tvTime;
	private TextView tvDistance;
	private Button btnPost;
	
	/**
	 * A null courier leaves the inflated views at their layout defaults.
	 */
	public CourierView(MainActivity activity, Courier courier) {
		this.courier = courier;
		this.activity = activity;
		// Views must exist before bindData and bindListeners touch them.
		initViews();
		bindData();
		bindListeners();
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		// Inflated with the application context and no parent, so the view is not attached
		// anywhere yet.
		itemView = View.inflate(SystemApplication.getAppContext(), R.layout.item_courier, null);
		llInfo = itemView.findViewById(R.id.ll_info_courier_item);
		rlCourier = (RelativeLayout) itemView.findViewById(R.id.rl_courier_item);
		ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo_courier_item);
		tvHint = (TextView) itemView.findViewById(R.id.tv_hint_courier_item);
		tvName = (TextView) itemView.findViewById(R.id.tv_name_courier_item);
		tvCompany = (TextView) itemView.findViewById(R.id.tv_company_courier_item);
		tvTotalNum = (TextView) itemView.findViewById(R.id.tv_total_num_courier_item);
		ratingBar = (RatingBar) itemView.findViewById(R.id.rb_grade_courier_item);
		tvTime = (TextView) itemView.findViewById(R.id.tv_time_courier_item);
		tvDistance = (TextView) itemView.findViewById(R.id.tv_distance_courier_item);
		btnPost = (Button) itemView.findViewById(R.id.btn_post_courier_item);
	}

	private void bindData() {
		// 绑定数据
        if (courier != null) {
            tvName.setText(courier.getCname() + "");
            tvCompany.setText(AppUtil.getCourierName(courier.getCompany()) + "");
            tvTotalNum.setText(courier.getOrder_sum() + "");
            // Score becomes whole stars by dividing by 20 and truncating: 95 gives 4.75, which
            // shows as 4 stars.
            int sumStar = (int) (courier.getScore() / 20.0);
            ratingBar.setRating(sumStar);
            int arriveTime = courier.getArrive_time();
            // Arrival minutes are bucketed: 5 shows as within 10 minutes, 75 shows as over an
            // hour, and 10 through 60 show the number itself.
            if (arriveTime < 10) {
                tvTime.setText("10分钟内");
            } else if (arriveTime > 60) {
                tvTime.setText("大于1小时");
            } else {
                tvTime.setText(arriveTime + "分钟");
            }
            double distance = courier.getDistance();
            // Distance below 0.5 shows as within 500 metres; 1.234 shows as 1.23 kilometres.
            if (distance < 0.5) {
                tvDistance.setText("500米内");
            } else {
                tvDistance.setText(String.format("%.2f", distance) + "千米");
            }
            // Type picks the card background; any value outside 0 to 4 keeps the background
            // already set.
            switch (courier.getType()) {
                case 0:
                    rlCourier.setBackgroundResource(R.drawable.bg_courier_favorite);
                    break;
                case 1:
                    rlCourier.setBackgroundResource(R.drawable.bg_courier_often);
                    break;
                case 2:
                    rlCourier.setBackgroundResource(R.drawable.bg_courier_last);
                    break;
                case 3:
                    rlCourier.setBackgroundResource(R.drawable.bg_courier_near);
                    break;
                case 4:
                    rlCourier.setBackgroundResource(R.drawable.bg_courier_recommend);
                    break;
            }
            // An offline courier gets the offline photo, a visible hint, a hidden info block and a
            // call label. Any other value shows the info block and an order label.
            switch (courier.getIsOnline()) {
                case 0 :
                    //  不在线
                    ivPhoto.setImageResource(R.drawable.icon_kdy_offline);
                    tvHint.setVisibility(View.VISIBLE);
                    llInfo.setVisibility(View.INVISIBLE);
                    btnPost.setText("拨打电话");
                    break;
                default:
                    ivPhoto.setImageResource(R.drawable.icon_kdy);
                    tvHint.setVisibility(View.INVISIBLE);
                    llInfo.setVisibility(View.VISIBLE);
                    btnPost.setText("立即下单");
                    break;
            }
        }
	}
	
	// 绑定按钮点击事件
	private void bindListeners() {
		// The button's action is decided at click time from the same isOnline flag that set its
		// label.
		btnPost.setOnClickListener(new CourierCallClickListener(this));
		ivPhoto.setOnClickListener(new CourierDetailClickListener(this));
	}

	public View getView() {
		return itemView;
	}

	/**
	 * Null is ignored, so the view keeps showing the previous courier.
	 */
	public void setCourier(Courier courier) {
		if (courier != null) {
			this.courier = courier;
			bindData();
		}
	}
	
}
