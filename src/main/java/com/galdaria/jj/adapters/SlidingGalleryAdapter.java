/*
 * Shows an array of drawables, set through setImageList, as one AspectRatioImageView per entry,
 * each filling its Gallery slot with adjustViewBounds on. Reused views get a new drawable and id
 * but keep the layout parameters they were given when created.
 */
package com.galdaria.jj.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

public class SlidingGalleryAdapter extends BaseAdapter {

    private Drawable[] imageList;

    private Context context;

    public SlidingGalleryAdapter(Context c) {
        context = c;

    }

    public int getCount() {
        // Without a list there are zero items, so getView and getItem are not reached.
        return imageList != null ? imageList.length : 0;
    }

    public Object getItem(int position) {
        return imageList[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        AspectRatioImageView imgView;
        if (convertView == null) {
            imgView = new AspectRatioImageView(context);
            // Layout parameters are set only when a view is first created; recycled views keep
            // theirs.
            imgView.setLayoutParams(new Gallery.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            imgView.setAdjustViewBounds(true);
        }
        else {
            imgView = (AspectRatioImageView) convertView;
        }
        if (imageList != null) {

            imgView.setImageDrawable(imageList[position]);

            // The view id equals the position, for example 0 for the first image.
            imgView.setId(position);
        }

        return imgView;

    }

    /**
     * The array is kept by reference; the gallery needs a data-change notification to show a new
     * list.
     */
    public void setImageList(Drawable[] list) {
        this.imageList = list;
    }

}
