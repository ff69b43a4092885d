/*
 * Stand-in for the scanner's viewfinder (part of the camera device): a framed window over the
 * preview.
 */
package com.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {

	private final Paint paint = new Paint();
	private boolean square;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setColor(Color.GREEN);
	}

	public void setSquare(boolean square) {
		this.square = square;
	}

	public void drawViewfinder() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0x60000000);
		int w = getWidth() * 3 / 4;
		int h = square ? w : w / 2;
		int left = (getWidth() - w) / 2;
		int top = (getHeight() - h) / 2;
		canvas.drawRect(left, top, left + w, top + h, paint);
	}
}
