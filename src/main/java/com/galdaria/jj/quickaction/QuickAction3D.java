/*
 * Builds a vertical popup list, inflating one row per ActionItem3D into the tracks container as
 * items are added. actionItems and itemViews grow together, so index i in one matches index i in
 * the other; refresh relies on this to copy each item's selected flag into its row's checkbox. A
 * tap toggles, reports, refreshes and then dismisses unless the item is sticky. The window's
 * dismissal is forwarded to an optional listener.
 */
package com.galdaria.jj.quickaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kankan.wheel.R;

/**
 * Popup list of ActionItem3D entries (the category filters). A tap reports the item's position
 * and action id; a checkbox item is toggled first, and a sticky item keeps the popup open.
 */
public class QuickAction3D extends QuickAction {
	private final ArrayList<ActionItem3D> actionItems = new ArrayList<ActionItem3D>();
	private final ArrayList<View> itemViews = new ArrayList<View>();
	private final ViewGroup mTrack;
	private final LayoutInflater mInflater;
	private OnActionItemClickListener mItemClickListener;
	private OnDismissListener mDismissListener;

	public QuickAction3D(Context context, int orientation) {
		super(context);
		mInflater = LayoutInflater.from(context);
		// Only the vertical list is laid out; the orientation the views pass is 1, vertical.
		setContentView(mInflater.inflate(R.layout.popup_vertical, null));
		mTrack = (ViewGroup) mRootView.findViewById(R.id.tracks);
	}

	public void addActionItem(ActionItem3D action, int style) {
		// The views pass style 0 for every item; items keep the order they are added in.
		final int pos = actionItems.size();
		actionItems.add(action);
		View container = mInflater.inflate(R.layout.action_item_vertical, null);
		ImageView img = (ImageView) container.findViewById(R.id.iv_icon);
		TextView text = (TextView) container.findViewById(R.id.tv_title);
		CheckBox check = (CheckBox) container.findViewById(R.id.cb_item);
		if (action.getIcon() != null) {
			img.setImageDrawable(action.getIcon());
		} else {
			img.setVisibility(View.GONE);
		}
		text.setText(action.getTitle());
		check.setVisibility(action.hasCheckbox() ? View.VISIBLE : View.GONE);
		// The checkbox ignores taps itself, so the whole row and its listener receive them. Its
		// state changes only through refresh.
		check.setClickable(false);
		container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActionItem3D item = actionItems.get(pos);
				// Toggling before the callback means the listener already sees the new state: a
				// filter that was unselected is reported as selected.
				if (item.hasCheckbox()) {
					item.setSelected(!item.isSelected());
				}
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(QuickAction3D.this, pos, item.getActionId());
				}
				refresh();
				if (!item.isSticky()) {
					dismiss();
				}
			}
		});
		itemViews.add(container);
		mTrack.addView(container);
	}

	/**
	 * Sets every item at once and redraws all the checkboxes, whether or not the popup is showing.
	 */
	public void setSelectedAll(boolean selected) {
		for (ActionItem3D item : actionItems) {
			item.setSelected(selected);
		}
		refresh();
	}

	public int getActionItemSize() {
		return actionItems.size();
	}

	public ActionItem3D getActionItem(int index) {
		return actionItems.get(index);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		mItemClickListener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		mDismissListener = listener;
	}

	private void refresh() {
		for (int i = 0; i < itemViews.size(); i++) {
			((CheckBox) itemViews.get(i).findViewById(R.id.cb_item)).setChecked(actionItems.get(i).isSelected());
		}
	}

	/**
	 * The base class's window listener calls this; it forwards to the listener set here, if there
	 * is one.
	 */
	@Override
	public void onDismiss() {
		if (mDismissListener != null) {
			mDismissListener.onDismiss();
		}
	}

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction3D source, int pos, int actionId);
	}

	public interface OnDismissListener {
		void onDismiss();
	}
}
