/*
 * Draws a rounded bar, split evenly into numPages, and a highlight one page of the bar wide.
 * position is in the bar's own pixels: setPosition places the highlight directly, while
 * setCurrentPage computes it from a page index. Colours and corner radius come from XML
 * attributes, with grey, white and 4 as defaults.
 */
package com.galdaria.jj.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import kankan.wheel.R;

/**
 * Page indicator of a HorizontalPager: a bar with a highlight one page wide at the scroll
 * position.
 */
public class PagerControl extends View {
	private int numPages = 1;
	private int position;
	private int currentPage;
	private int barColor = 0xFF606060;
	private int highlightColor = 0xFFFFFFFF;
	private float radius = 4;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PagerControl(Context context) {
		super(context);
	}

	public PagerControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.com_galdaria_jj_utils_PagerControl);
		barColor = a.getColor(R.styleable.com_galdaria_jj_utils_PagerControl_barColor, barColor);
		highlightColor = a.getColor(R.styleable.com_galdaria_jj_utils_PagerControl_highlightColor, highlightColor);
		radius = a.getDimension(R.styleable.com_galdaria_jj_utils_PagerControl_roundRectRadius, radius);
		a.recycle();
	}

	public void setNumPages(int numPages) {
		// At least one page, so getPageWidth never divides by zero.
		this.numPages = Math.max(1, numPages);
		invalidate();
	}

	public void setPosition(int position) {
		this.position = position;
		invalidate();
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
		// On a 300 pixel bar with 3 pages, each page is 100 pixels, so page 2 puts the highlight
		// from 200 to 300. The width is read at the time of the call, so before layout the
		// position comes out 0.
		position = currentPage * getPageWidth();
		invalidate();
	}

	private int getPageWidth() {
		return getWidth() / numPages;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width takes whatever the parent offers, or 0 when unspecified. The height is 8
		// pixels unless the parent fixes or limits it.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(8, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(barColor);
		canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, paint);
		paint.setColor(highlightColor);
		canvas.drawRoundRect(new RectF(position, 0, position + getPageWidth(), getHeight()), radius, radius, paint);
	}
}
