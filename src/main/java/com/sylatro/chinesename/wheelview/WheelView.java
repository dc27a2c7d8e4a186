/*
 * Draws five rows of the adapter's labels centred on the current item, with lines framing the
 * middle row, and turns vertical drags into index changes. Each row is one fifth of the view
 * height. setCurrentItem clamps the index and notifies every changing listener only when the index
 * actually changes. setAdapter resets the index to 0 without notifying anyone.
 */
package com.sylatro.chinesename.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel that shows the adapter's items around the current one; dragging it turns the current
 * item one step per item height.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private WheelAdapter adapter;
	private int currentItem;
	/**
	 * lastY is the previous touch position; scrolled is the drag offset not yet turned into whole
	 * rows.
	 */
	private float lastY, scrolled;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		currentItem = 0;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Moves to the index, kept within the items, and tells the changing listeners.
	 */
	public void setCurrentItem(int index) {
		// An adapter must be set first; an empty one gives max(0, -1) = 0.
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			// The new index is stored before listeners run, so getCurrentItem inside a listener
			// returns it.
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private float itemHeight() {
		return getHeight() / (float) VISIBLE_ITEMS;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.WHITE);
		if (adapter == null)
			return;
		float height = itemHeight();
		float center = getHeight() / 2f;
		paint.setTextSize(height * 0.6f);
		// i runs from -2 to 2 because 5/2 is 2; rows past either end of the list are skipped, not
		// wrapped.
		for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
			int index = currentItem + i;
			if (index >= 0 && index < adapter.getItemsCount()) {
				paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
				// The baseline is the row centre plus the live drag offset plus 0.2 of a row,
				// which puts text 0.6 of a row tall near the middle.
				canvas.drawText(adapter.getItem(index), getWidth() / 2f, center + i * height + scrolled + height * 0.2f, paint);
			}
		}
		paint.setColor(Color.BLUE);
		canvas.drawLine(0, center - height / 2, getWidth(), center - height / 2, paint);
		canvas.drawLine(0, center + height / 2, getWidth(), center + height / 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null)
			return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			scrolled += event.getY() - lastY;
			lastY = event.getY();
			// Whole rows are truncated toward zero, and a drag down lowers the index. With
			// 100-pixel rows, a finger moving up 250 pixels gives steps -2, the index rises by 2,
			// and -50 is kept.
			int steps = (int) (scrolled / itemHeight());
			if (steps != 0) {
				scrolled -= steps * itemHeight();
				setCurrentItem(currentItem - steps);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Any leftover part of a row is dropped on release, so the wheel settles on the
			// current row.
			scrolled = 0;
			invalidate();
			break;
		default:
			break;
		}
		// Every event is consumed once an adapter exists, so the move and up events keep arriving.
		return true;
	}
}
