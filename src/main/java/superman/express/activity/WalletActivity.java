/*
 * Shows the wallet balance page: onCreate sets the layout, finds the back button and balance text,
 * binds the back click and then starts loading. The back click only finishes the page, and resume
 * and pause report the page to MobclickAgent under tag.
 */
package superman.express.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import superman.express.beans.Wallet;
import superman.express.util.ProgressDialogHelper;

public class WalletActivity extends Activity implements View.OnClickListener{
    private final String tag = "WalletActivity";
    LinearLayout backLayout; //退出页面的按钮
    TextView balanceText;//余额信息
    ProgressDialogHelper loadingDialog;//加载对话框
    Wallet walletInfo;//用于更新数据信息
    Handler walletHandler = new WalletHandler(this);
    
    void initViews(){
        loadingDialog = new ProgressDialogHelper(this);
        backLayout = (LinearLayout)findViewById(R.id.layout_wallet_back_id);
        balanceText = (TextView)findViewById(R.id.textview_wallet_left_money_id);
    }
    
    void bindListeners(){
        backLayout.setOnClickListener(this);
    }
    
    /**
     * Shows a cancelable dialog first, then runs WalletLoadTask on a new plain thread, handing it
     * this activity.
     */
    void loadData(){
        loadingDialog.showCancelable("加载中...", true);
        new Thread(new WalletLoadTask(this)).start();
    }
    
    @Override
    public void onClick(View view){
        if (backLayout.getId() == view.getId()){
            finish();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        initViews();
        bindListeners();
        loadData();
    }
	@Override
	protected void onResume() {
	    super.onResume();
		MobclickAgent.onPageStart(tag);
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(tag);
		MobclickAgent.onPause(this);
	}
}
