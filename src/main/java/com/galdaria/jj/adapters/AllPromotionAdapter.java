/*
 * Shows an array of drawables, set through setImageList, as one AspectRatioImageView per entry
 * with adjustViewBounds enabled. Views passed back for reuse are cast and given a new drawable and
 * id.
 */
package com.galdaria.jj.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class AllPromotionAdapter extends BaseAdapter {

    public ViewHolder holder;
    private LayoutInflater inflater = null;
    private Drawable[] imageList;
    private Context context;

    public class ViewHolder {
        public ImageView imageView;

    }

    public AllPromotionAdapter(Context c) {
        context = c;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setImageList(Drawable[] list) {
        this.imageList = list;
    }

    public int getCount() {
        // A list that was never set, or was set to null, gives zero items.
        return imageList != null ? imageList.length : 0;
    }

    public Object getItem(int position) {
        // Expects a list that has been set and a position below its length.
        return imageList[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        AspectRatioImageView imgView;
        if (convertView == null) {
            imgView = new AspectRatioImageView(context);
            imgView.setAdjustViewBounds(true);
        }
        else {
            // Reuse assumes every recycled view was created by this method.
            imgView = (AspectRatioImageView) convertView;
        }
        if (imageList != null) {
            imgView.setImageDrawable(imageList[position]);

            // The view id equals the position, so the third image gets id 2.
            imgView.setId(position);

        }

        return imgView;

    }

}
