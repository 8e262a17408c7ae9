/*
 * Fills a gallery with banner thumbnails taken from a list supplied through setBannerList, showing
 * the list twice over by wrapping each position with a modulo. getView hands each thumbnail URL to
 * ImageLoader with the ImageView as its target. Tapping a thumbnail opens BannerLinkActivity with
 * the banner's link, calls addActivity on the owning activity, and reports the banner id through
 * LogParser. cleanUp passes straight through to the image loader.
 */
package com.galdaria.jj.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galdaria.jj.ChatujakMarketActivity;
import com.galdaria.jj.activity.BannerLinkActivity;
import com.galdaria.jj.parsers.LogParser;
import com.galdaria.jj.utils.ApplicationConfigs;
import com.galdaria.jj.utils.BannerData;
import com.galdaria.jj.utils.ImageLoader;

import java.util.ArrayList;

import kankan.wheel.R;

public class AdvertiseGalleryAdapter extends BaseAdapter implements
        ApplicationConfigs {
    private LayoutInflater inflater = null;

    public ViewHolder holder;
    private ChatujakMarketActivity act;
    /**
     * Starts empty and is replaced by reference in setBannerList; a null list makes getCount
     * return 0.
     */
    ArrayList<BannerData> bannerList = new ArrayList<BannerData>();

    private ImageLoader imageLoader;

    public AdvertiseGalleryAdapter(ChatujakMarketActivity act) {

        this.act = act;

        inflater = (LayoutInflater) act.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(act, "jjapp");

    }

    public int getCount() {
        // The banner list is shown twice in a row
        return bannerList != null ? bannerList.size() * 2 : 0;
    }

    public Object getItem(int position) {
        // Positions past the first copy wrap around: with 3 banners, position 4 gives 4 % 3 = 1,
        // the second banner. It relies on getCount returning 0 for an empty list, since a modulo
        // by zero would throw.
        return bannerList.get(position % bannerList.size());
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.advertise_gallery_item,
                    null);

        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A new holder is made on every bind and its view is looked up again from convertView,
        // whether the cell is new or reused.
        holder = new ViewHolder();

        holder.ivThumbnail = (ImageView) convertView.findViewById(R.id.iv_item);
        holder.ivThumbnail.setScaleType(ImageView.ScaleType.FIT_XY);

        if (bannerList != null) {
            // The tag records which URL this ImageView is meant to display, set before the load
            // request for the same URL.
            holder.ivThumbnail.setTag(bannerList.get(position % bannerList.size())
                    .getThumbUrl());
            imageLoader.DisplayImage(
                    bannerList.get(position % bannerList.size()).getThumbUrl(), act,
                    holder.ivThumbnail, null);
            // The listener captures the final position and wraps it again at click time, so it
            // opens the banner this cell was bound to.
            holder.ivThumbnail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent i = new Intent(act, BannerLinkActivity.class);
                    // The target page is passed under the "url" extra.
                    i.putExtra("url", bannerList.get(position % bannerList.size()).getLink());

                    // addActivity is called before the banner page starts.
                    act.addActivity();
                    act.startActivity(i);
                    new LogParser().sendBanner(bannerList.get(position % bannerList.size())
                            .getId());
                }
            });
        }

        return convertView;
    }

    public class ViewHolder {
        public ImageView ivThumbnail;

    }

    public void setBannerList(ArrayList<BannerData> bannerList) {
        this.bannerList = bannerList;
    }

    public void cleanUp() {

        imageLoader.cleanUp();

    }
}
