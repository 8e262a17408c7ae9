/*
 * Backs a gallery whose size is a bare counter: add and remove move it, getItem and getItemId
 * return the position itself, and getView gives every cell the same system agenda icon, reusing
 * the old view when it is an ImageView. add and remove don't notify observers, so the caller has
 * to.
 */
package com.galdaria.shoppinglist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The list gallery: one cell per shopping list; add and remove follow the lists as they come and
 * go.
 */
public class ImageAdapter extends BaseAdapter {
	private final Context context;
	private int count;

	public ImageAdapter(Context context) {
		this.context = context;
	}

	public void add() {
		count++;
	}

	public void remove() {
		// Keeps the count from going below zero when remove is called more often than add.
		if (count > 0) {
			count--;
		}
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		image.setImageResource(android.R.drawable.ic_menu_agenda);
		return image;
	}
}
