/*
 * Gives a Gallery one image view per drawable in the public list, sizing each cell from the
 * gallery's current width and padding its bottom. Callers fill the list and set the gap and ratio
 * before the gallery asks for views. getCount and getItem read the list directly, so the gallery
 * sees later changes only after notifyDataSetChanged.
 */
package com.galdaria.jj.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The product pictures of a CoverFlow. Each cell is widthRatio of the gallery's width wide, with
 * reflectionGap pixels of space beneath the picture.
 */
public class CoverFlowAdapter extends BaseAdapter {
	public ArrayList<Drawable> mImageDrawables = new ArrayList<Drawable>();
	private final Context mContext;
	private float reflectionGap;
	private float widthRatio = 1f;

	public CoverFlowAdapter(Context context) {
		mContext = context;
	}

	public void setReflectionGap(float reflectionGap) {
		this.reflectionGap = reflectionGap;
	}

	public void setWidthRatio(float widthRatio) {
		this.widthRatio = widthRatio;
	}

	@Override
	public int getCount() {
		return mImageDrawables.size();
	}

	@Override
	public Object getItem(int position) {
		return mImageDrawables.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
		// Before the gallery is laid out its width is 0, so the cell falls back to wrap content.
		// Otherwise, a 480 pixel gallery with ratio 0.6 gets 288 pixel cells.
		int width = (int) (parent.getWidth() * widthRatio);
		imageView.setLayoutParams(new Gallery.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The gap is cut to whole pixels, and FIT_CENTER fits the picture into the space above it.
		imageView.setPadding(0, 0, 0, (int) reflectionGap);
		imageView.setImageDrawable(mImageDrawables.get(position));
		return imageView;
	}
}
