/*
 * Courier profile screen. It shows the courier passed in the "courier" extra, with the name,
 * company name, order count and a star rating derived from the score. Below that is a comment list
 * with a tag header. The latest appraisals are requested through ApiClient and delivered to
 * CourierHandler, and scrolling to the end asks CourierLoadMoreListener for more pages. addTags
 * fills the tag header from a comma-separated string.
 */
package superman.express.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.maxwin.view.XListView;

import me.kaede.tagview.TagView;
import me.kaede.tagview.Tag;

import superman.express.adapter.CommentListAdapter;
import superman.express.api.ApiClient;
import superman.express.beans.Courier;
import superman.express.util.AppUtil;
import superman.express.view.RatingBar;
import superman.express.view.TitleBar;
import superman.express.util.StatusUtil;

/**
 * 快递员页面
 */

public class CourierActivity extends Activity {
    private TitleBar titleBar;
    Courier courier;
    private TextView nameView;
    private TextView companyView;
    private TextView totalView;
    private RatingBar ratingBar;
    TagView tagView;// 快递员标签
    int blueColor, greenColor;
    private int whiteColor;
    XListView commentList;// 评论列表
    CommentListAdapter commentAdapter;// 评论列表适配器
    private View tagsHeader;
    /**
     * Page counter for the comment list, starting at 1.
     */
    int page = 1; // 默认第一页
    Handler handler = new CourierHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courier);
        greenColor = getResources().getColor(R.color.superGreen);
        blueColor = getResources().getColor(R.color.superBlue);
        whiteColor = getResources().getColor(R.color.superWhite);
        initViews();
        loadCourier();
        bindListeners();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        titleBar = new TitleBar(this);
        titleBar.setLeftButton(R.drawable.icon_back, new CourierCloseListener(this));
        tagsHeader = View.inflate(this, R.layout.layout_tags, null);
        tagView = (TagView) tagsHeader.findViewById(R.id.tag_layout);
        commentList = (XListView) findViewById(R.id.lv_comment_courier_activity);
        // Tags sit in a header of the comment list, so they scroll away with the comments.
        commentList.addHeaderView(tagsHeader);
        // Pull-to-refresh is off; more comments load by pull-up or automatically at the end of the
        // list.
        commentList.setPullRefreshEnable(false);
        commentList.setPullLoadEnable(true);
        commentList.setAutoLoadEnable(true);
        nameView = (TextView) findViewById(R.id.tv_name_courier_activity);
        companyView = (TextView) findViewById(R.id.tv_company_courier_activity);
        totalView = (TextView) findViewById(R.id.tv_total_num_courier_activity);
        ratingBar = (RatingBar) findViewById(R.id.rb_grade_courier_activity);
    }

    /**
     * Builds the tag header at most once: it returns on an empty string, when there is no view, or
     * when tags already exist. For example "a,b" adds two blue tags, and a second call adds
     * nothing.
     */
    final void addTags(String tagStr) {
        if (TextUtils.isEmpty(tagStr) || tagView == null) {
            return;
        } else {
            if (tagView.getCount() != 0) {
                return;
            }
        }
        final String[] tagStrs = tagStr.split(",");
        for (String s : tagStrs) {
            Tag tag = new Tag(s);
            tag.layoutColor = blueColor;
            tag.tagTextColor = whiteColor;
            tag.radius = 60f;
            tag.tagTextSize = 13f;
            tagView.addTag(tag);
        }
    }

    /**
     * 加载快递员信息
     */
    private void loadCourier() {
        // The labels are filled only when the extra is present.
        courier = (Courier) this.getIntent().getSerializableExtra("courier");
        if (courier != null) {
            nameView.setText(courier.getCname() + "");
            companyView.setText(AppUtil.getCourierName(courier.getCompany()) + "");
            // After the count, the score is divided by 20 and truncated by the int cast: a score
            // of 90 gives 4.5 and shows 4 stars.
            totalView.setText(courier.getOrder_sum() + "");
            // 分数除以20换算为星级
            ratingBar.setRating((int) (courier.getScore() / 20d));
        }
        // The tag click listener is attached even when no courier was passed.
        tagView.setOnTagClickListener(new CourierTagClickListener(this));
        if (AppUtil.isNetworkAvailable(this)) {
            // Appraisals for the courier id are requested here, and the reply reaches the list
            // through handler.
            ApiClient.getInstance().getLatestAppraises(handler,
                    courier.getCid());
        } else {
            handler.sendEmptyMessage(StatusUtil.NetworkProblem);
        }
    }

    /**
     * 绑定事件
     */
    private void bindListeners() {
        commentList.setXListViewListener(new CourierLoadMoreListener(this));
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
