/*
 * Replacement of the wheel library's view (not served): a column of items with the current one in
 * the middle; dragging it up or down turns the wheel an item per row height.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends View {

	private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float rowHeight;
	private ArrayWheelAdapter<?> adapter;
	private int visibleItems = 5;
	private int current;
	private float downY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
		paint.setTextSize(rowHeight / 2.2f);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		current = 0;
		invalidate();
	}

	public int getCurrentItem() {
		return current;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == current) {
			return;
		}
		int old = current;
		current = index;
		invalidate();
		for (OnWheelChangedListener listener : listeners) {
			listener.onChanged(this, old, current);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) (rowHeight * visibleItems), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float middle = getHeight() / 2f;
		paint.setColor(Color.rgb(230, 240, 255));
		canvas.drawRect(0, middle - rowHeight / 2, getWidth(), middle + rowHeight / 2, paint);
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getItemsCount(); i++) {
			float y = middle + (i - current) * rowHeight;
			if (y < -rowHeight || y > getHeight() + rowHeight) {
				continue;
			}
			paint.setColor(i == current ? Color.BLACK : Color.GRAY);
			canvas.drawText(adapter.getItemText(i).toString(), getWidth() / 2f, y + paint.getTextSize() / 3, paint);
		}
	}

	/**
	 * The wheel turns only when the finger lifts, by the drag distance rounded to whole rows, with
	 * no scrolling while dragging, no fling and no animation, unlike the android-wheel library's
	 * view.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP && adapter != null) {
			int rows = Math.round((downY - event.getY()) / rowHeight);
			setCurrentItem(Math.max(0, Math.min(adapter.getItemsCount() - 1, current + rows)));
		}
		return true;
	}
}
