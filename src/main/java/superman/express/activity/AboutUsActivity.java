/*
 * Shows the about screen, where each of three rows opens WebPageActivity with a page title and
 * address passed as the "title" and "url" extras. onCreate sets the layout before initViews looks
 * up the rows. bindListeners runs after initViews because it uses the fields that initViews fills.
 * onResume and onPause report the page start and end to MobclickAgent.
 */
package superman.express.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import superman.express.view.TitleBar;

/**
 * 关于我们页面
 */

public class AboutUsActivity extends Activity implements
        View.OnClickListener {
    /**
     * Page key reported to MobclickAgent; onPageStart and onPageEnd must receive the same string
     * so the visit is paired.
     */
    private final String pageName = "AboutUsActivity";
    private TitleBar titleBar;
    private RelativeLayout serviceLayout;
    private RelativeLayout sendKnownLayout;
    private RelativeLayout joinUsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        initViews();
        bindListeners();
    }

    /**
     * 初始化组件
     */
    void initViews() {
        // These lookups return null unless setContentView has already loaded activity_aboutus, so
        // onCreate must call initViews after it.
        serviceLayout = (RelativeLayout) this.findViewById(R.id.loService);
        sendKnownLayout = (RelativeLayout) this.findViewById(R.id.loSendKonwn);
        joinUsLayout = (RelativeLayout) this.findViewById(R.id.loJoinUs);
        titleBar = new TitleBar(this);
        titleBar.setTitle("关于");
        titleBar.setLeftButton(R.drawable.icon_back, new AboutUsFinishListener(this));
    }

    /**
     * 监听事件绑定
     */
    void bindListeners() {
        serviceLayout.setOnClickListener(this);
        sendKnownLayout.setOnClickListener(this);
        joinUsLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All three rows share this one listener, so the row is found by comparing view ids; a
        // click from any other view does nothing.
        if (serviceLayout.getId() == v.getId()) {
            Intent intent = new Intent();
            intent.setClass(this, WebPageActivity.class);
            intent.putExtra("title", "服务协议");
            intent.putExtra("url", "http://www.courier-app.example/index.php/about/privacy");
            startActivity(intent);
        } else if (sendKnownLayout.getId() == v.getId()) {
            Intent intent = new Intent();
            intent.setClass(this, WebPageActivity.class);
            intent.putExtra("title", "发件须知");
            intent.putExtra("url", "http://www.courier-app.example/index.php/about/notice");
            startActivity(intent);
        } else if (joinUsLayout.getId() == v.getId()) {
            // Only the join row also records a click event, and it does so before the page is
            // launched.
            com.umeng.analytics.MobclickAgent.onEvent(this, "joinUsClick");
            Intent intent = new Intent();
            intent.setClass(this, WebPageActivity.class);
            intent.putExtra("title", "加入我们");
            intent.putExtra("url", "http://www.courier-app.example/index.php/join-us");
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPageEnd comes before the session pause, the reverse of the order in onResume.
        com.umeng.analytics.MobclickAgent.onPageEnd(pageName);
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart(pageName);
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
