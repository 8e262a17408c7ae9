/*
 * A TextView that, when marked, draws a red 4-pixel line through each of its lines to strike out a
 * bought item.
 */
package com.galdaria.shoppinglist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class ItemTextView extends TextView {

	private boolean isMark;
	
	public ItemTextView(Context context) {
		super(context);
	}
	public ItemTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public ItemTextView(Context context, AttributeSet attrs){
		super(context,attrs);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isMark){
			Paint p = new Paint();
			p.setColor(Color.RED);
			p.setStrokeWidth(4.0f);			
			p.setTextSize(this.getTextSize());
			int line = this.getLineCount();
			// Every line gets the same width: the text measured as one unbroken string.
			float w = p.measureText(this.getText().toString());
			for (int i = 0; i < line; i++) {
				canvas.drawLine(0, (getLineHeight()*i)+(getTextSize()/1.35f), w,(getLineHeight()*i)+(getTextSize()/1.35f) , p);
			}
		}
	}
	public void mark(boolean isMark){
		this.isMark = isMark;
		// invalidate forces onDraw to run again, so the strike lines appear or vanish at once.
		invalidate();
	}
}
