/*
 * Replacement of the swipe library's row (the library is not served): its first child is the
 * bottom view, its last the surface; dragging the surface to the left opens the bottom view.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

	private boolean swipeEnabled = true;
	private float downX;
	private boolean dragging;

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSwipeEnabled(boolean enabled) {
		swipeEnabled = enabled;
	}

	private View surface() {
		return getChildAt(getChildCount() - 1);
	}

	private View bottom() {
		return getChildAt(0);
	}

	private void open() {
		surface().setTranslationX(-bottom().getWidth());
	}

	public void close() {
		surface().setTranslationX(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!swipeEnabled || getChildCount() < 2) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			dragging = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 16) {
			dragging = true;
		}
		return dragging;
	}

	/**
	 * Unlike the library, the surface does not follow the finger; it jumps open or shut on
	 * release.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!swipeEnabled || getChildCount() < 2) {
			return super.onTouchEvent(ev);
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			if (downX - ev.getX() > bottom().getWidth() / 3f) {
				open();
			} else if (ev.getX() - downX > 16) {
				close();
			}
		}
		return true;
	}
}
