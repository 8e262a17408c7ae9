/*
 * Feeds a grid with one inflated icon cell per entry of ICONS. A cell's position is its index in
 * ICONS, so reordering the array changes which panel each cell stands for.
 */
package com.galdaria.jj.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galdaria.jj.views.UsefulInfoView;

import kankan.wheel.R;

/**
 * The useful-info grid: one icon cell per panel, in the order UsefulInfoView.setInfoView takes
 * them (position 6, update, has no panel).
 */
public class UsefulInfoGridAdapter extends BaseAdapter {
	/**
	 * getItem returns the drawable resource id itself, boxed as an Integer.
	 */
	private static final int[] ICONS = { R.drawable.icon_facilities, R.drawable.icon_go_to_jj,
			R.drawable.icon_important, R.drawable.icon_about_jj, R.drawable.icon_user_manual,
			R.drawable.icon_feedback, R.drawable.icon_update_app, R.drawable.icon_about_app };
	private final Activity act;

	public UsefulInfoGridAdapter(Activity act, UsefulInfoView view) {
		this.act = act;
	}

	@Override
	public int getCount() {
		return ICONS.length;
	}

	@Override
	public Object getItem(int position) {
		return ICONS[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating against the parent without attaching gives the cell the grid's layout params.
		// A recycled cell only has its icon replaced.
		View cell = convertView != null ? convertView : act.getLayoutInflater().inflate(R.layout.useful_info_list, parent, false);
		((ImageView) cell.findViewById(R.id.iv_useful_info_icon)).setImageResource(ICONS[position]);
		return cell;
	}
}
