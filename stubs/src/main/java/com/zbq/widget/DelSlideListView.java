/*
 * Replacement of the slide-to-delete list (not served): sliding a row to the left deletes it when
 * the listener allows; a tap is reported to the tap listener before the row is clicked.
 */
package com.zbq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class DelSlideListView extends ListView {

	private OnDeleteListener deleteListener;
	private OnSingleTapUpListener tapListener;
	private float downX, downY;

	public DelSlideListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDeleteListioner(OnDeleteListener listener) {
		deleteListener = listener;
	}

	public void setSingleTapUpListenner(OnSingleTapUpListener listener) {
		tapListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - downX;
			if (-dx > getWidth() / 4f && Math.abs(ev.getY() - downY) < Math.abs(dx) / 2) {
				int position = pointToPosition((int) downX, (int) downY);
				if (position != INVALID_POSITION && deleteListener != null && deleteListener.canDelete(position)) {
					deleteListener.onDelete(position);
				}
				return true;
			}
			if (Math.abs(dx) < 10 && Math.abs(ev.getY() - downY) < 10 && tapListener != null) {
				tapListener.onSingleTapUp();
			}
		}
		return super.onTouchEvent(ev);
	}
}
