/*
 * Wraps the activity's title bar, found by id in the constructor, so the activity's content view
 * must be set first. The setters show or hide each part and return this for chaining. Once
 * showSearchEdit(true) is called, the search box's icon clears the typed text.
 */
package superman.express.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import superman.express.activity.R;

public class TitleBar {

	private View titleBarView;
	private TextView titleTv;
	private ImageView leftIconView;
	private ImageView rightIconView;
	private View leftRl;
	private View rightRl;
	private View editRl;
	EditText editEt;
	private ImageView editIconView;

	public TitleBar(Activity activity) {
		this.titleBarView = activity.findViewById(R.id.rl_titlebar);
		this.titleTv = (TextView) titleBarView.findViewById(R.id.titlebar_tv);
		this.leftIconView = (ImageView) titleBarView.findViewById(R.id.titlebar_iv_left);
		this.rightIconView = (ImageView) titleBarView.findViewById(R.id.titlebar_iv_right);
		leftRl = titleBarView.findViewById(R.id.titlebar_rl_left);
		rightRl = titleBarView.findViewById(R.id.titlebar_rl_right);
		editRl = titleBarView.findViewById(R.id.titlebar_edit_rl);
		editEt = (EditText) titleBarView.findViewById(R.id.titlebar_edit_et);
		editIconView = (ImageView) titleBarView.findViewById(R.id.titlebar_edit_iv);
	}
	
    public EditText getSearchEdit() {
    	return editEt;
    }

	public TitleBar setRightIcon(int iconId) {
		// An id of 0 or below hides the right area.
		rightRl.setVisibility(iconId > 0 ? View.VISIBLE : View.GONE);
		rightIconView.setImageResource(iconId);
		return this;
	}

	public TitleBar setLeftButton(int iconId, View.OnClickListener leftListener) {
		leftRl.setVisibility(iconId > 0 ? View.VISIBLE : View.GONE);
		leftIconView.setImageResource(iconId);
		leftRl.setOnClickListener(leftListener);
		return this;
	}

	public TitleBar setTitle(String title) {
		// A null or empty title hides the text view.
		titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
		titleTv.setText(title);
		return this;
	}
	
	public TitleBar showSearchEdit(boolean show) {
		if (show) {
			editRl.setVisibility(View.VISIBLE);
			// Each call attaches a new listener, replacing the previous one.
			editIconView.setOnClickListener(new ClearTextClickListener(this));
		} else {
			editRl.setVisibility(View.GONE);
		}
		return this;
	}
	
	/**
	 * Returns the search box's clear icon, not the right button image.
	 */
	public ImageView getRightView() {
		return editIconView;
	}
	
	public TitleBar setRightButton(int iconId, View.OnClickListener rightListener) {
		rightRl.setVisibility(iconId > 0 ? View.VISIBLE : View.GONE);
		rightIconView.setImageResource(iconId);
		// A null listener removes the right area's click handler.
		rightRl.setOnClickListener(rightListener);
		return this;
	}

	/**
	 * Takes View.VISIBLE, INVISIBLE or GONE directly and bypasses the icon-id check.
	 */
	public void setRightButtonVisibility(int visiable) {
		rightRl.setVisibility(visiable);
	}

}
