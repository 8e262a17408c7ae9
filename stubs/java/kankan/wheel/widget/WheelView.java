/*
 * Stand-in for the kankan.wheel widget library (not served by any registry): a vertical wheel
 * that shows its adapter's items around the current one. A drag moves through the items, one
 * per row height, and reports scrolling started, each change and scrolling finished.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends View {
	private static final int ROW_HEIGHT = 40;

	private ArrayWheelAdapter<?> adapter;
	private int currentItem = 0;
	private float dragStartY;
	private int dragStartItem;
	private final ArrayList<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final ArrayList<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		currentItem = 0;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		// Clamped here to the first or last item; the library ignores an out-of-range index on a
		// non-cyclic wheel and wraps it on a cyclic one.
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dragStartY = event.getY();
			dragStartItem = currentItem;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			// Dragging up brings the following items to the middle.
			setCurrentItem(dragStartItem + Math.round((dragStartY - event.getY()) / ROW_HEIGHT));
			return true;
		// Finished is reported on release here; the library's wheel may fling on after release and
		// reports it once it settles.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(ROW_HEIGHT * 3, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(0xFFE0E0E0);
		paint.setColor(0xFFFFFFFF);
		int middle = getHeight() / 2;
		canvas.drawRect(0, middle - ROW_HEIGHT / 2, getWidth(), middle + ROW_HEIGHT / 2, paint);
		if (adapter == null) {
			return;
		}
		paint.setTextSize(adapter.getTextSize());
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = currentItem - 2; i <= currentItem + 2; i++) {
			CharSequence text = adapter.getItemText(i);
			if (text != null) {
				paint.setColor(i == currentItem ? 0xFF000000 : adapter.getTextColor());
				canvas.drawText(text.toString(), getWidth() / 2f,
						middle + (i - currentItem) * ROW_HEIGHT + adapter.getTextSize() / 3f, paint);
			}
		}
	}
}
