/*
 * A Gallery whose flings step by exactly one item, and whose touch listener only watches events
 * instead of replacing normal touch handling.
 */
package com.galdaria.jj.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * The home screen's banner gallery. A fling moves it by one banner: a rightward fling (positive
 * velocity) to the previous one, a leftward fling to the next. HomeView slides it by calling
 * onFling itself. Its OnTouchListener sees every touch on the strip first, a thumbnail's too.
 */
public class AdvertiseGallery extends Gallery {
	private OnTouchListener touchListener;

	public AdvertiseGallery(Context context) {
		super(context);
	}

	public AdvertiseGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// At selection 2, a positive velocity picks 1 and a negative one picks 3. Past either end
		// nothing moves, yet the fling still counts as handled.
		int next = getSelectedItemPosition() + (velocityX > 0 ? -1 : 1);
		if (next >= 0 && next < getCount()) {
			setSelection(next);
		}
		return true;
	}

	@Override
	public void setOnTouchListener(OnTouchListener listener) {
		touchListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (touchListener != null) {
			touchListener.onTouch(this, event);
		}
		return super.dispatchTouchEvent(event);
	}
}
