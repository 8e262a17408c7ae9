/*
 * Holds one popup entry's id, title and optional icon, plus the flags that QuickAction3D reads on
 * each tap and writes back when it toggles the entry.
 */
package com.galdaria.jj.quickaction;

import android.graphics.drawable.Drawable;

/**
 * One entry of a QuickAction3D popup. A sticky item keeps the popup open when tapped; an item
 * with a checkbox is toggled by a tap and shows its selection.
 */
public class ActionItem3D {
	private int actionId;
	private String title;
	private Drawable icon;
	private boolean sticky;
	/**
	 * Items show a checkbox unless setCheckbox(false) is called; sticky and selected start false.
	 */
	private boolean checkbox = true;
	private boolean selected;

	/**
	 * With no icon, QuickAction3D hides the row's icon view.
	 */
	public ActionItem3D(int actionId, String title) {
		this(actionId, title, null);
	}

	public ActionItem3D(int actionId, String title, Drawable icon) {
		this.actionId = actionId;
		this.title = title;
		this.icon = icon;
	}

	public int getActionId() {
		return actionId;
	}

	public String getTitle() {
		return title;
	}

	public Drawable getIcon() {
		return icon;
	}

	public boolean isSticky() {
		return sticky;
	}

	public void setSticky(boolean sticky) {
		this.sticky = sticky;
	}

	public boolean hasCheckbox() {
		return checkbox;
	}

	public void setCheckbox(boolean checkbox) {
		this.checkbox = checkbox;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
