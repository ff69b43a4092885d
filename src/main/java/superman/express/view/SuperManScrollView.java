/*
 * Adds nothing to ScrollView; its two-argument constructor only lets layouts inflate it by this
 * name.
 */
package superman.express.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The order detail's scroll view.
 */
public class SuperManScrollView extends ScrollView {

	public SuperManScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
