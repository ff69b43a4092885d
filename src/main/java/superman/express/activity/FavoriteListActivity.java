/*
 * Shows a list of favorite addresses in an XListView, with a title bar whose left button closes
 * the screen and whose right button leads to adding one. The list is built locally from five
 * sample Favorite entries and shown through DestinationAdapter. Pull-to-refresh and load-more are
 * both turned off. onCreate must run initViews first because loadFavorites and disableRefresh use
 * the views it looks up.
 */
package superman.express.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.maxwin.view.XListView;

import java.util.ArrayList;
import java.util.List;

import superman.express.adapter.DestinationAdapter;
import superman.express.beans.Favorite;
import superman.express.view.TitleBar;

public class FavoriteListActivity extends Activity {

	// 组件
	/** 列表 */
	private XListView listView;
	/** 空记录视图 */
	private RelativeLayout emptyLayout;
	/** 空记录文本 */
	private TextView emptyText;
	/** 标题 */
	private TitleBar titleBar;

	// 数据
	private List<Favorite> favorites;

	private void initViews() {
		this.listView = ((XListView) findViewById(R.id.lv_favorite_activity));
		this.emptyLayout = ((RelativeLayout) findViewById(R.id.rl_empty_layout));
		// The text view is looked up inside the empty layout, not in the whole content view.
		this.emptyText = ((TextView) this.emptyLayout
				.findViewById(R.id.tv_empty_layout));
		this.emptyText.setText("尚无地址信息");
		this.titleBar = new TitleBar(this);
		this.titleBar.setTitle("常用地址");
		this.titleBar
				.setLeftButton(R.drawable.icon_back, new FavoriteListCloseListener(this));
		// AddFavoriteClickListener is built with this activity and handles the add button.
		this.titleBar.setRightButton(R.drawable.icon_add, new AddFavoriteClickListener(this));
	}

	private void loadFavorites() {
		this.favorites = new ArrayList<Favorite>();
		// i runs from 10 to 14, giving five entries whose details read "示例路10号" through "示例路14号".
		int i = 10;
		for (; i < 15; i++) {
			Favorite favorite = new Favorite();
			favorite.setProvince("北京");
			favorite.setCity("朝阳区");
			favorite.setDistrict("三环到四环");
			favorite.setDetails("示例路" + i + "号");
			favorite.setName("张三");
			favorite.setPhone("13800000000");
			this.favorites.add(favorite);
		}

		ListAdapter adapter = new DestinationAdapter(this, this.favorites);
		this.listView.setAdapter(adapter);
		// The empty layout is shown only when the adapter has no rows; with five rows it stays
		// hidden.
		this.listView.setEmptyView(this.emptyLayout);
	}

	/**
	 * Turns off both XListView gestures, so the list never asks for more data.
	 */
	private void disableRefresh() {
		this.listView.setPullLoadEnable(false);
		this.listView.setPullRefreshEnable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favoritelist);
		initViews();
		loadFavorites();
		disableRefresh();
	}

}
