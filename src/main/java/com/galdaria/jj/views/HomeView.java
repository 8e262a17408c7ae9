/*
 * Builds the home screen: a fading banner image switcher, a gallery of advertisements and a button
 * that opens the promotions list. initValue uses the widgets that initLayout looks up, so it must
 * run after it. getBanners downloads the banner list and each slide image on a background thread,
 * then switches to the UI thread to fill the gallery adapter, select position 5, show the first
 * image and start the controller's timer and touch handling. The banner list lives in the static
 * Param.bannerList, which the switcher's click handler and slideImg both read with the same index
 * rule.
 */
package com.galdaria.jj.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.galdaria.jj.activity.AllPromotionsActivity;
import com.galdaria.jj.activity.BannerLinkActivity;
import com.galdaria.jj.adapters.AdvertiseGalleryAdapter;
import com.galdaria.jj.controllers.ChatujakMarketController;
import com.galdaria.jj.controllers.HomeController;
import com.galdaria.jj.parsers.BannerParser;
import com.galdaria.jj.parsers.LogParser;
import com.galdaria.jj.utils.AdvertiseGallery;
import com.galdaria.jj.utils.ImageLoader;
import com.galdaria.jj.utils.Param;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import kankan.wheel.R;

public class HomeView extends ChatujakMarketView implements ViewSwitcher.ViewFactory{
	
	/**
	 * The same controller passed to the superclass, cast once here; a controller that is not a
	 * HomeController fails with ClassCastException at construction.
	 */
	HomeController mController;
	
	/**
	 * Starts at 5, the same position the gallery is set to once banners load, so the first image
	 * shown is banner (5+1)%size; with four banners that is banner 2.
	 */
	int currentPosition = 5;
	boolean isForward = true;
	
	ImageSwitcher iSwitcherAds;
	AdvertiseGallery galleryAds;
	Button btPromotion;
	
	AdvertiseGalleryAdapter advertiseGalleryAdapter;
	BannerParser bannerParser;
	
	private ImageLoader imageLoader;
	
	/**
	 * Set only in slideImg, from currentPosition wrapped modulo 4.
	 */
	int slot1,slot2,slot3;
	
	public HomeView(ChatujakMarketController controller) {
		super(controller);
		mController = (HomeController) controller;
	}

	@Override
	protected void initLayout(){
		act.bindView();
		btPromotion = (Button)act.findViewById(R.id.bt_home_promotion);
		iSwitcherAds = (ImageSwitcher) act.findViewById(R.id.is_home);
		galleryAds = (AdvertiseGallery)act.findViewById(R.id.gallery_home);
		// The adapter starts empty; getBanners hands it the banner list later.
		advertiseGalleryAdapter = new AdvertiseGalleryAdapter(act);
		galleryAds.setAdapter(advertiseGalleryAdapter);
	}

	@Override
	protected void initValue() {
		
		imageLoader = new ImageLoader(act,"jjapp");
		
		// The switcher asks this factory (makeView) for its child image views, so it must be set
		// before any setImageDrawable call.
		iSwitcherAds.setFactory(this);
		iSwitcherAds.setInAnimation(AnimationUtils.loadAnimation(act, android.R.anim.fade_in));
		iSwitcherAds.setOutAnimation(AnimationUtils.loadAnimation(act, android.R.anim.fade_out));
		iSwitcherAds.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Before the banners arrive, or when none came, a tap opens nothing.
				if(Param.bannerList == null || Param.bannerList.isEmpty()){
					return;
				}
				Intent i = new Intent(act,BannerLinkActivity.class);
				// The banner index is (currentPosition+1)%size, the same index slideImg uses for
				// the picture, so the link and the log entry belong to the banner on screen.
				i.putExtra("url", Param.bannerList.get((currentPosition+1)%Param.bannerList.size()).getLink());
				act.addActivity();
				act.startActivity(i);
				// The click is logged with the banner's id after the link activity has been
				// started.
				new LogParser().sendBanner(Param.bannerList.get((currentPosition+1)%Param.bannerList.size()).getId());
			}
		});
		
		btPromotion.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				act.addActivity();
				Intent i = new Intent(act, AllPromotionsActivity.class);
				act.startActivity(i);
			}
		});
		// Called last, after both listeners are set, so a tap that comes before the download
		// finishes meets the empty check above.
		getBanners();
	}

	@Override
	public void cleanUp() {
		advertiseGalleryAdapter.cleanUp();
	}
	
	/**
	 * Advances the gallery one step, keeps its selection away from the first positions, and shows
	 * the banner picture that matches the new position.
	 */
	public void slideImg() {
		// simulate a swipe to advance the gallery by one item
		galleryAds.onFling(null, null, 1000, 0);
		// A selection at position 0 or 1 jumps back to 5; for example, a fling that lands on 1
		// leaves the gallery at 5.
		if(galleryAds.getSelectedItemPosition()<=1){
			galleryAds.setSelection(5);
		}
		currentPosition = galleryAds.getSelectedItemPosition();
		// slot1 wraps below zero to 3; for currentPosition 5 the slots are (4)%4=0, 5%4=1 and
		// 6%4=2, and for 0 they are 3, 0 and 1.
		slot1 = currentPosition - 1 < 0 ? 3 : (currentPosition-1)%4;
		slot2 = currentPosition%4;
		slot3 = (currentPosition+1)%4;
		
		// With four banners, currentPosition 2 shows banner (2+1)%4 = 3.
		iSwitcherAds.setImageDrawable(Param.bannerList.get((currentPosition+1)%Param.bannerList.size()).getSlideImg());
	}
	
	@Override
	public View makeView() {
		// Each view the switcher asks for is an ImageView that fills its parent and scales the
		// picture to fit inside it.
		ImageView iView = new ImageView(act);
		iView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		iView.setLayoutParams(lp);
		return iView;
	}
	
	private void getBanners(){
		bannerParser = new BannerParser(act);
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Runs on the background thread and replaces the shared static list that the click
				// handler and slideImg read on the UI thread.
				Param.bannerList = bannerParser.getResultList();
				if(Param.bannerList!=null && Param.bannerList.size() >0 ){
					
					for(int i=0;i<Param.bannerList.size();i++){
						// Images are fetched one after another on this thread; a banner whose
						// download fails keeps a null slide image.
						Param.bannerList.get(i).setSlideImg(ImageOperations(act, Param.bannerList.get(i).getImgUrl(), "switchImg"+i+".png"));
					}
					
					// The list is handed over here, but notifyDataSetChanged runs on the UI thread
					// below, since adapter changes must be announced there.
					advertiseGalleryAdapter.setBannerList(Param.bannerList);
					act.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							advertiseGalleryAdapter.notifyDataSetChanged();
							galleryAds.setSelection(5);
							iSwitcherAds.setImageDrawable(Param.bannerList.get((currentPosition+1)%Param.bannerList.size()).getSlideImg());
							// The timer and the gallery touch handling start only once a non-empty
							// banner list exists.
							mController.initTimer();
							galleryAds.setOnTouchListener(mController);
						}
					});
					
					
				}
			}
			
			// Returns null when the URL is malformed or the read throws IOException; both are
			// printed and swallowed.
			private Drawable ImageOperations(Context ctx, String url, String saveFilename) {
			    
			Drawable drawable = null;
			    try {
			    	// The cast assumes getContent returns a stream; any other content type throws
			    	// ClassCastException, which is not caught here and ends the thread.
			    	InputStream is = (InputStream) this.fetch(url);
			    	drawable = Drawable.createFromStream(is, "src");
			    	is.close();
			    } catch (MalformedURLException e) {
			        e.printStackTrace();
			    } catch (IOException e) {
			        e.printStackTrace();
			    }   
			     
			    return drawable;
			}
			
			public Object fetch(String address) throws MalformedURLException,IOException {
				URL url = new URL(address);
				Object content = url.getContent();
				return content;
			}
		});
		thread.start();
	}
	
	/**
	 * Sizes itself to the width it is given and a height that keeps the drawable's proportions: a
	 * 480-pixel width with a 200×100 drawable gives 480*100/200 = 240. It needs a drawable with a
	 * non-zero intrinsic width, and the integer division rounds down.
	 */
	class AspectRatioImageView extends ImageView {

		public AspectRatioImageView(Context context) {
		super(context);
		}

		public AspectRatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		}

		public AspectRatioImageView(Context context, AttributeSet attrs,
		int defStyle) {
		super(context, attrs, defStyle);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = width * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth();
		setMeasuredDimension(width, height);
		}

		}
}
