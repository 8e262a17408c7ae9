package com.galdaria.jj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.galdaria.jj.R;
import com.galdaria.jj.utils.ApplicationConfigs;
import com.galdaria.jj.utils.FileSystemManager;
import com.galdaria.jj.utils.Param;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.facebook.android.Utility;
import com.larvalabs.svgandroid.SVGParser;

import java.io.File;
import java.util.ArrayList;

import twitter4j.TwitterFactory;

/**
 * Splash screen without video. It opens the home screen after loading plus a wait of up to
 * _splashTime. A touch ends the wait early, and back is ignored.
 */
public class SplashScreenActivity extends Activity implements ApplicationConfigs {
	protected volatile boolean _active = true;
	protected int _splashTime = 3000;
	TextView tvLoading;
	volatile boolean isLoading = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
	
		// Unlike NewSplashActivity, no stored Facebook session is restored here.
		Utility.mFacebook = new Facebook("YOUR_FACEBOOK_APP_ID");
		Utility.mAsyncRunner = new AsyncFacebookRunner(Utility.mFacebook);
		Param.twitter = new TwitterFactory().getInstance();
		Param.listDeleteBtn = new ArrayList<>();
		tvLoading = (TextView)findViewById(R.id.tv_splash_loading);
    	// thread that loads the map resources while the splash is shown
    	Thread splashThread = new Thread() {
			public void run() {
				try {
					try {						Thread loading = new Thread(new Runnable() {								
							@Override
							public void run() {
								// Label animation runs once a second until isLoading is cleared:
								// "Loading" gains a dot per tick and resets after "Loading...".
								while (isLoading) {
									try {
										sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									SplashScreenActivity.this.runOnUiThread(new Runnable() {
										
										@Override
										public void run() {

											if (!tvLoading.getText().toString().equals("Loading...")) {
												tvLoading.setText(tvLoading.getText().toString()+ ".");
											} else {
												tvLoading.setText("Loading");	
											}
										}
									});
								}	
							}
						});
						loading.start();

						// Any failing SVG switches to the bitmap map. Overlays loaded before the
						// failure stay set, and later ones stay unset.
						Param.mapRef = SVGParser.getSVGFromResource(getResources(),R.raw.map_jj).createPictureDrawable();
						//Animals Overlay
						Param.animalsOverlay = SVGParser.getSVGFromResource(getResources(), R.raw.animals).getPicture();
						Param.overlayHashMap.put(Param.animalsOverlay, "false");
						//Arts Overlay
						Param.artsOverlay = SVGParser.getSVGFromResource(getResources(), R.raw.arts).getPicture();
						Param.overlayHashMap.put(Param.artsOverlay, "false");
						//Books Overlay
						Param.booksOverlay = SVGParser.getSVGFromResource(getResources(), R.raw.books).getPicture();
						Param.overlayHashMap.put(Param.booksOverlay, "false");
						//Ceramics Overlay
						Param.ceramicsOverlay = SVGParser.getSVGFromResource(getResources(), R.raw.ceramics).getPicture();
						Param.overlayHashMap.put(Param.ceramicsOverlay, "false");
						//Clothing Overlay
						Param.clothingOverlay = SVGParser.getSVGFromResource(getResources(), R.raw.clothing).getPicture();
						Param.overlayHashMap.put(Param.clothingOverlay, "false");
						//Collectives Overlay
						Param.collectivesOverlay = SVGParser.getSVGFromResource(getResources(), R.raw.collectives).getPicture();
						Param.overlayHashMap.put(Param.collectivesOverlay, "false");
						//Empty Overlay
						Param.emptyOverlay = SVGParser.getSVGFromResource(getResources(), R.raw.empty).getPicture();
						Param.overlayHashMap.put(Param.emptyOverlay, "false");
						//Food Overlay
						Param.foodOverlay = SVGParser.getSVGFromResource(getResources(), R.raw.food).getPicture();
						Param.overlayHashMap.put(Param.foodOverlay, "false");
						//Handmade Overlay
						Param.handmadeOverlay = SVGParser.getSVGFromResource(getResources(), R.raw.hand_made).getPicture();
						Param.overlayHashMap.put(Param.handmadeOverlay, "false");
						//Home Overlay
						Param.homeOverlay = SVGParser.getSVGFromResource(getResources(), R.raw.home).getPicture();
						Param.overlayHashMap.put(Param.homeOverlay, "false");
						//Odds Overlay
						Param.oddsOverlay = SVGParser.getSVGFromResource(getResources(), R.raw.odds).getPicture();
						Param.overlayHashMap.put(Param.oddsOverlay, "false");
						//Plants Overlay
						Param.plantsOverlay = SVGParser.getSVGFromResource(getResources(), R.raw.plants).getPicture();
						Param.overlayHashMap.put(Param.plantsOverlay, "false");
					} catch (Exception mapError) {
						Param.mapRef = getResources().getDrawable(R.drawable.map_jj);
					}
					
					// Copy the map archive from the assets into the project folder and extract it
					String mntPath = Param.PATH_PROJECT;					
					File file = new File(mntPath);					
					 // Copies and extracts the asset only when the project folder does not exist
					 // yet.
					 if (!file.exists()) { 
						 System.out.println(" NOT EXIST !!!!! "); 
						 FileSystemManager.moveFileFromAssets(SplashScreenActivity.this, "map_jj.png", mntPath);
						 FileSystemManager.extractZipFile(mntPath + "/" + "map_jj.png", true); 
					} 					
					
					int waited = 0;
					// Waits in 100 ms steps for up to 3000 ms. After a touch clears _active, the
					// time is no longer counted and the loop exits at the next check.
					while (_active && (waited < _splashTime)) {
						sleep(100);
						if (_active) {
							waited += 100;
						}
					}

				} catch (InterruptedException e) {
					// do nothing
				} finally {
					// Runs even after an interruption, so the home screen always opens once.
					// finish is called before the home activity starts.
					isLoading = false;
					finish();
                    startActivity(new Intent(SplashScreenActivity.this, NewHomeActivity.class)); 
				}
			}
		};
		splashThread.start();
	}
	
	/**
	 * Back is swallowed so the splash cannot be left while loading.
	 */
	@Override
	public void onBackPressed() {
		// DO NOTHING...
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN ends the wait, and every touch event is consumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			_active = false;
		}
		return true;
	}
}
