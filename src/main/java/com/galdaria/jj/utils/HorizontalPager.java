/*
 * A ViewGroup that lays its children in a row, each exactly one page wide, and moves between them
 * by scrolling itself. Drags follow the finger, clamped between the first and last page. Lifting
 * the finger snaps to the nearest page. Every scroll change, snaps included, reaches each
 * listener's onScroll, and a snap also reports the page reached.
 */
package com.galdaria.jj.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import kankan.wheel.R;

/**
 * Lays its children out side by side, one page each, and lets the user swipe between them. A
 * swipe settles on the nearest page; listeners hear every scroll position and the page reached.
 */
public class HorizontalPager extends ViewGroup {
	private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<OnScrollListener>();
	private int pageWidthSpec;
	private int pageWidth;
	private int currentPage;
	private float lastX;

	public HorizontalPager(Context context) {
		super(context);
	}

	public HorizontalPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.com_galdaria_jj_utils_HorizontalPager);
		// 0, which is also the value when the pager is built from code, means pages take the
		// pager's own measured width.
		pageWidthSpec = a.getDimensionPixelSize(R.styleable.com_galdaria_jj_utils_HorizontalPager_pageWidth, 0);
		a.recycle();
	}

	public int getPageWidth() {
		return pageWidth;
	}

	public void addOnScrollListener(OnScrollListener listener) {
		scrollListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		pageWidth = pageWidthSpec > 0 ? pageWidthSpec : width;
		int childWidth = MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidth, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * pageWidth, 0, (i + 1) * pageWidth, child.getMeasuredHeight());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Taps pass through to the children, but the first move is taken from them. The x saved at
		// the down event then starts the drag.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastX = ev.getX();
		}
		return ev.getAction() == MotionEvent.ACTION_MOVE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			// With three 320 pixel pages, the scroll range is 0 to 640. At 600, a further 80 pixel
			// leftward drag gives 680, which is clamped to 640.
			int max = Math.max(0, (getChildCount() - 1) * pageWidth);
			scrollTo(Math.max(0, Math.min(max, getScrollX() + (int) (lastX - ev.getX()))), 0);
			lastX = ev.getX();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Adding half a page rounds to the nearest page: with 320 pixel pages, scroll 470
			// gives 630/320 = 1 and scroll 500 gives 2. A zero page width goes to page 0.
			snapToPage(pageWidth == 0 ? 0 : (getScrollX() + pageWidth / 2) / pageWidth);
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void snapToPage(int page) {
		// With no children the upper bound is -1, and the outer max turns it into page 0.
		currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
		scrollTo(currentPage * pageWidth, 0);
		for (OnScrollListener listener : scrollListeners) {
			listener.onViewScrollFinished(currentPage);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		for (OnScrollListener listener : scrollListeners) {
			listener.onScroll(l);
		}
	}

	public interface OnScrollListener {
		void onScroll(int scrollX);

		void onViewScrollFinished(int currentPage);
	}
}
