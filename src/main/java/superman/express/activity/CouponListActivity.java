/*
 * Lists the user's coupons in one of two states, 0 or 3, fetched through ApiClient with replies
 * handled by CouponListHandler. When the launching intent carries an "order", the usable-coupon
 * query is used instead of the plain one. The first load always asks for state 0. A header row
 * above the list requests the other state, and pull-to-refresh goes to CouponRefreshListener. With
 * no network, NetworkProblem is posted to the handler instead of a request.
 */
package superman.express.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.maxwin.view.XListView;

import java.util.List;

import superman.express.adapter.CouponAdapter;
import superman.express.api.ApiClient;
import superman.express.beans.Coupon;
import superman.express.beans.Order;
import superman.express.util.AppUtil;
import superman.express.util.ProgressDialogHelper;
import superman.express.view.TitleBar;
import superman.express.util.StatusUtil;

/**
 * 优惠券列表
 */
public class CouponListActivity extends Activity implements View.OnClickListener {
    private TitleBar titleBar;
    RelativeLayout emptyLayout;
    TextView emptyView;
    private View switchHeader;
    TextView switchView;
    XListView couponList;
    CouponAdapter adapter;
    ProgressDialogHelper progressDialog;
    int status;// 当前显示的优惠券状态，0或3
    List<Coupon> coupons;

    /**
     * Presence of this extra picks getUsefulCoupons over getCoupons in every request made here.
     */
    Order order;
    /**
     * Set to -1 when the intent has no "amount" extra.
     */
    double amount;
    Handler handler = new CouponListHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        order = (Order) this.getIntent().getSerializableExtra("order");
        amount = this.getIntent().getDoubleExtra("amount", -1);
        initViews();
        loadCoupons();
        bindListeners();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        progressDialog = new ProgressDialogHelper(this);
        couponList = (XListView) findViewById(R.id.xlv_coupon_activity);
        // The list supports pull-to-refresh only; paging by pull or auto-load is off.
        couponList.setPullLoadEnable(false);
        couponList.setAutoLoadEnable(false);
        couponList.setPullRefreshEnable(true);
        // The switch row is added as a list header, so it scrolls with the coupons and is tapped
        // through this activity's onClick.
        switchHeader = View.inflate(this, R.layout.layout_switch_coupon, null);
        switchView = (TextView) switchHeader.findViewById(R.id.tv_switch_coupon_activity);
        couponList.addHeaderView(switchHeader);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty_layout);
        emptyView = (TextView) emptyLayout.findViewById(R.id.tv_empty_layout);
        titleBar = new TitleBar(this);
        titleBar.setTitle("优惠券");
        titleBar.setLeftButton(R.drawable.icon_back, new CouponListCloseListener(this));
    }

    /**
     * 加载优惠券
     */
    private void loadCoupons() {
        if (AppUtil.isNetworkAvailable(this)) {
            progressDialog.showCancelable("加载中...", true);
            // Each first load resets to state 0 before requesting.
            status = 0;
            if (order == null) {
                ApiClient.getInstance().getCoupons(handler, status);
            } else {
                ApiClient.getInstance().getUsefulCoupons(handler, status);
            }
        } else {
            handler.sendEmptyMessage(StatusUtil.NetworkProblem);
        }
    }

    /**
     * 绑定点击事件
     */
    private void bindListeners() {
        // The header is the only view given this listener, so the case id below must match the
        // header's id for the toggle to fire.
        switchHeader.setOnClickListener(this);
        couponList.setXListViewListener(new CouponRefreshListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_switch_coupon_activity:
                if (AppUtil.isNetworkAvailable(this)) {
                    progressDialog.showCancelable("加载中...", true);
                    // 切换到另一种状态的优惠券
                    switch (status) {
                        case 0:
                            if (order == null) {
                                ApiClient.getInstance().getCoupons(handler,
                                        3);
                            } else {
                                ApiClient.getInstance().getUsefulCoupons(handler,
                                        3);
                            }
                            break;
                        case 3:
                            if (order == null) {
                                ApiClient.getInstance().getCoupons(handler,
                                        0);
                            } else {
                                ApiClient.getInstance().getUsefulCoupons(handler,
                                        0);
                            }
                            break;
                    }
                } else {
                    handler.sendEmptyMessage(StatusUtil.NetworkProblem);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops queued replies so a late coupon response does not touch the destroyed list.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
