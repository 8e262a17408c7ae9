/*
 * Wraps a PopupWindow. Subclasses set the content view once, and show configures the window on
 * every call before placing it below the anchor. The window reports its own dismissal to
 * onDismiss, which subclasses override to pass it on.
 */
package com.galdaria.jj.quickaction;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The popup window that the quick action menus build on: it holds one content view and shows it
 * below an anchor view.
 */
public class QuickAction implements PopupWindow.OnDismissListener {
	protected Context mContext;
	protected PopupWindow mWindow;
	protected View mRootView;

	public QuickAction(Context context) {
		mContext = context;
		mWindow = new PopupWindow(context);
		mWindow.setOnDismissListener(this);
	}

	protected void setContentView(View root) {
		mRootView = root;
		mWindow.setContentView(root);
	}

	public void show(View anchor) {
		// A fully transparent background leaves the whole look to the content view. With focusable
		// and outside-touchable set, a tap outside or the back key closes the popup.
		mWindow.setBackgroundDrawable(new ColorDrawable(0));
		mWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mWindow.setTouchable(true);
		mWindow.setFocusable(true);
		mWindow.setOutsideTouchable(true);
		mWindow.showAsDropDown(anchor);
	}

	public boolean isShowing() {
		return mWindow.isShowing();
	}

	public void dismiss() {
		mWindow.dismiss();
	}

	@Override
	public void onDismiss() {
	}
}
