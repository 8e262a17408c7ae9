/*
 * Shows a list of promotions: initLayout binds the layout and an empty adapter, then a background
 * thread parses the promotion data, downloads each image in turn and posts the finished drawable
 * array to the adapter on the UI thread. The list therefore appears first, and the images all
 * arrive together once every download has been tried.
 */
package com.galdaria.jj.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ListView;

import com.galdaria.jj.adapters.AllPromotionAdapter;
import com.galdaria.jj.controllers.ChatujakMarketController;
import com.galdaria.jj.parsers.PromotionParser;
import com.galdaria.jj.utils.PromotionData;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import kankan.wheel.R;

public class AllPromotionsView extends ChatujakMarketView {

	ListView lvPromotions;
	AllPromotionAdapter adapter;
	ArrayList<PromotionData> promoData;
	ChatujakMarketController mController;

	/**
	 * The base constructor calls initLayout before mController is assigned, so initLayout must use
	 * act and controller from the base class.
	 */
	public AllPromotionsView(ChatujakMarketController controller) {
		super(controller);
		mController = controller;
	}

	@Override
	protected void initLayout() {
		act.bindView();
		lvPromotions = (ListView) act.findViewById(R.id.lv_allpromotion);
		adapter  = new AllPromotionAdapter(act);
		lvPromotions.setAdapter(adapter);
		// Load promotion images in the background, then hand them to the adapter
		Thread thread = new Thread(new Runnable() {
			// One slot per promotion, in the same order as promoData; a failed download leaves its
			// slot null.
			Drawable[] list;
		    public void run() {
		    	 PromotionParser pp = new PromotionParser(act);
					promoData = pp.getResultList();
					int i = 0;
					list = new Drawable[promoData.size()];
					
					for (PromotionData p : promoData ) {
						Log.d("Wolcan", p.getImgUrl() );
						// Downloads run one after another, so the wait is the sum of all fetches;
						// index i always matches the promotion's position in promoData.
						list[i] = ImageOperations(act,p.getImgUrl(), "img"+i+".png");
						i++;
					}
		    	// Adapter changes must happen on the UI thread, so the array is handed over
		    	// through runOnUiThread only after the loop ends.
		    	act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						adapter.setImageList(list);
				    	adapter.notifyDataSetChanged();
					}
				});
		    }
		    
		    
		    // Returns null when the URL is malformed or reading fails, so the caller stores null
		    // for that promotion.
		    private Drawable ImageOperations(Context ctx, String url, String saveFilename) {
		    	Drawable d = null;
		    	try {
		    		InputStream is = (InputStream) this.fetch(url);
		    		 d = Drawable.createFromStream(is, "src");
		    		 is.close();

		    	} catch (MalformedURLException e) {
		    		e.printStackTrace();
		    	} catch (IOException e) {
		    		e.printStackTrace();
		    	}
		    	return d;
		    }
		    
		    // Opens the URL and returns whatever URL.getContent yields; ImageOperations casts it
		    // to an InputStream.
		    public Object fetch(String address) throws MalformedURLException,IOException {
		    	URL url = new URL(address);
		    	Object content = url.getContent();
		    	return content;
		    }
		});
		// initLayout returns right after this, before any image has loaded.
		thread.start();
	}

	
	
	@Override
	protected void initValue() {
		
	}

	@Override
	protected void cleanUp() {

	}

}
