/*
 * Supplies a grid with one button per built-in facility icon and turns each tap into a filter
 * message for the Handler given at construction. getView inflates a cell or reuses one, binds the
 * position into a ViewHolder, and stores that holder as the tag of both the cell and its button.
 * It also keeps each drawable it sets in imgTable_bg, keyed by position. cleanUp and clean act
 * only on the holder bound most recently; clean also empties the drawable map and requests a
 * garbage collection.
 */
package com.galdaria.jj.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.galdaria.jj.utils.Param;

import java.util.HashMap;
import java.util.HashSet;

import kankan.wheel.R;

/**
 * Grid adapter over a fixed set of facility icons. Tapping an icon posts Key_ID_FILTER to the given
 * handler, with the icon's index as the filter value.
 */
public class AdapterFacility extends BaseAdapter {

    /**
     * Overwritten on every getView call, so it refers to the last cell bound, not to any
     * particular cell.
     */
    public ViewHolder holder;
    /**
     * Written by the click listener just before the filter message is built, so after a tap it
     * holds the index of the icon that was tapped.
     */
    public int index_of_grid;
    private LayoutInflater mInflater;
    private Bitmap[] imageList;
    private Context context;
    static public HashSet<String> pixel_Shopname = new HashSet<String>();
    /**
     * The array order fixes the filter value sent on a tap; for example, the toilet icon sits at
     * index 1 and sends "1". Its length is the grid's item count.
     */
    private static int[] Array_fac = { R.drawable.icon_exit_way,
            R.drawable.icon_toilet, R.drawable.icon_atm,
            R.drawable.icon_telephone, R.drawable.icon_bts,
            R.drawable.icon_police, R.drawable.icon_bank, R.drawable.icon_post,
            R.drawable.icon_information, R.drawable.icon_first_aid,
            R.drawable.icon_exchange, R.drawable.icon_mrt,
            R.drawable.icon_smoking, R.drawable.icon_bus_stop };
    /**
     * Created once per inflated cell and reused with that cell; index is rebound on every getView
     * call.
     */
    public class ViewHolder {
        public int index;

        public String tagID;
        public Button btnLine;
    }

    /**
     * Maps a grid position to the drawable last set for it; a position bound again replaces its
     * entry, so there is at most one entry per icon.
     */
    private HashMap<Integer, Drawable> imgTable_bg = new HashMap<Integer, Drawable>();
    Handler hand;

    public AdapterFacility(Context context,Handler han) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        hand = han;
    }

    /**
     * Recycles any bitmaps in imageList, then drops the drawing cache of the last bound button
     * only.
     */
    public void cleanUp() {
        if (imageList != null) {
            for (Bitmap bmp : imageList) {
                if (bmp != null) {
                    bmp.recycle();
                }
            }
        }
        if(holder != null){
        	holder.btnLine.destroyDrawingCache();
        }
    }

    @Override
    public int getCount() {
        return Array_fac.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_item, null);

            holder = new ViewHolder();
            holder.btnLine = (Button) convertView
                    .findViewById(R.id.bt_grid_faci);

            // The click listener receives the button, not the cell, so the holder must also be the
            // button's tag for the listener to find the index.
            holder.btnLine.setTag(holder);
            convertView.setTag(holder);
            // Each new cell gets a fixed 145 by 145 pixel size; reused cells keep the size they
            // already have.
            convertView.setLayoutParams(new AbsListView.LayoutParams(145, 145));

        }
        else {

            holder = (ViewHolder) convertView.getTag();

        }
        // Set on every bind so a reused cell reports its new position when tapped rather than the
        // one it was created for.
        holder.index = position;
        Drawable d = context.getResources().getDrawable(
                Array_fac[position]);
        holder.btnLine.setBackgroundDrawable(d);

        imgTable_bg.put(position, d);

        // A fresh listener replaces the previous one on each bind; it reads the index from the tag
        // at click time instead of capturing position.
        holder.btnLine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ViewHolder clickedHolder = (ViewHolder) v.getTag();
                index_of_grid = clickedHolder.index;

                Message msg2 = hand.obtainMessage(Param.Key_ID_FILTER);
                Bundle bundle = new Bundle();
                // The index goes into the bundle as a decimal string; tapping the MRT icon at
                // index 11 sends "11".
                bundle.putString(Param.MSG_ID_FILTER, index_of_grid+"");
               msg2.setData(bundle);
               hand.sendMessage(msg2);

            }
        });
        return convertView;
    }
    /**
     * Clearing the map on the first pass drops size() to zero, so the loop body runs at most once.
     * With an empty map, holder is left as it is.
     */
    public void clean() {
		System.out.println("##############Start Clean faci##############");

		for(int i=0;i<imgTable_bg.size();i++){
			if(holder != null){
				holder.btnLine.destroyDrawingCache();
		        holder = null;
			}
			imgTable_bg.clear();
			System.gc();
		}
		
		System.out.println("##############End Clean##############");
	}
}
