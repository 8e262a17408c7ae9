/*
 * Plays a packaged splash video while a background thread parses the SVG market map and its twelve
 * category overlays into static fields of Param, prepares the on-disk map folder, and then waits
 * up to three seconds. A second thread animates a "Loading" label once a second until loading
 * ends. The home screen opens only once the video has finished and loading is done. onCompletion
 * and the loader's finally block each clear their own flag, then check the other's while holding
 * the activity's lock, and whichever runs second starts NewHomeActivity.
 */
package com.galdaria.jj.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.galdaria.jj.R;
import com.galdaria.jj.utils.ApplicationConfigs;
import com.galdaria.jj.utils.FileSystemManager;
import com.galdaria.jj.utils.Param;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.facebook.android.SessionStore;
import com.facebook.android.Utility;
import com.larvalabs.svgandroid.SVGParser;

import java.io.File;
import java.util.ArrayList;

import twitter4j.TwitterFactory;

public class NewSplashActivity extends Activity implements ApplicationConfigs, MediaPlayer.OnCompletionListener {
	/**
	 * _active and _splashTime bound the final wait loop, which runs while _active is true and
	 * until 3000 ms have been counted in 100 ms steps.
	 */
	protected boolean _active = true;
	protected int _splashTime = 3000;
	TextView tvLoading;
	/**
	 * The label thread reads this flag without taking the lock, hence volatile; the loader's
	 * finally block is what turns it false.
	 */
	volatile boolean isLoading = true;
	/**
	 * Read and written only while holding the activity's monitor, in onCompletion and in the
	 * loader's finally block.
	 */
	boolean isVideoPlaying = true;
	private VideoView videoView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before loadResources, which looks up the loading label that its
		// threads update.
		setContentView(R.layout.splash_video);
		loadResources();
		videoView = (VideoView)findViewById(R.id.vv_splash);
		String uriPath = "android.resource://" + getPackageName() + "/" + R.raw.splash_jj;
		Uri uri = Uri.parse(uriPath);
		videoView.setVideoURI(uri);
		videoView.setOnCompletionListener(this);
		videoView.start();
	}
	
	/**
	 * Synchronized on the activity, the same lock the loader's finally block takes, so the two
	 * flag checks cannot interleave. If loading is still running, only the video is hidden, and
	 * the finally block opens the home screen later.
	 */
	public synchronized void onCompletion(MediaPlayer mp) {
		isVideoPlaying = false;
		videoView.setVisibility(View.GONE);
		if(!isLoading){
			isLoading = false;	
	    	Intent i = new Intent(NewSplashActivity.this, NewHomeActivity.class);
	        startActivity(i);
	        finish();
		}
	}
	
	/**
	 * Builds the shared Facebook and Twitter clients, resets Param.listDeleteBtn to an empty list,
	 * and starts the loader thread, returning at once so onCreate can start the video.
	 */
	private void loadResources(){
		Utility.mFacebook = new Facebook("YOUR_FACEBOOK_APP_ID");
		Utility.mAsyncRunner = new AsyncFacebookRunner(Utility.mFacebook);
		SessionStore.restore(Utility.mFacebook, NewSplashActivity.this);
		Param.twitter = new TwitterFactory().getInstance();
		Param.listDeleteBtn = new ArrayList<>();
		tvLoading = (TextView)findViewById(R.id.tv_splash_loading);
    	// thread that loads the map resources while the splash is shown
    	Thread splashThread = new Thread() {
			public void run() {
				try {
					try {		
						Thread loading = new Thread(new Runnable() {								
									@Override
									public void run() {
										// Starting from "Loading", the label steps each second to
										// Loading., Loading.., Loading... and back to Loading;
										// after isLoading turns false, one more sleep and update
										// can still happen before the loop exits.
										while (isLoading) {
											try {
												sleep(1000);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
											NewSplashActivity.this.runOnUiThread(new Runnable() {
												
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
							Param.mapRef = SVGParser.getSVGFromResource(getResources(),R.raw.map_jj).createPictureDrawable();
							//Animals Overlay
							Param.animalsOverlay = SVGParser.getSVGFromResource(getResources(), R.raw.animals).getPicture();
							// Each overlay Picture becomes a key in Param.overlayHashMap with the
							// value "false", so twelve entries are added when every parse
							// succeeds.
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
						// Any exception from the SVG steps lands here. Overlays parsed before the
						// failure keep their values, the rest are not loaded, and the map falls
						// back to the bitmap drawable.
						Param.mapRef = getResources().getDrawable(R.drawable.map_jj);
					}
					
					// Copy the map archive from the assets into the project folder and extract it
					String mntPath = Param.PATH_PROJECT;					
					File file = new File(mntPath);					
					 // Only the folder's existence is checked, so once Param.PATH_PROJECT exists,
					 // copying and extraction are skipped on later launches.
					 if (!file.exists()) { 
						 System.out.println(" NOT EXIST !!!!! "); 
						 FileSystemManager.moveFileFromAssets(NewSplashActivity.this, "map_jj.png", mntPath);
						 FileSystemManager.extractZipFile(mntPath + "/" + "map_jj.png", true); 
					} 					
					int waited = 0;
					// This wait starts only after parsing and file work, so the splash lasts their
					// time plus up to 3000 ms, which is 30 sleeps of 100 ms while _active stays
					// true.
					while (_active && (waited < _splashTime)) {
						sleep(100);
						if (_active) {
							waited += 100;
						}
					}

				} catch (InterruptedException e) {
					// do nothing
				} finally {
					// loading is done; if the video is still playing, onCompletion opens the home screen.
					// Both sides check and set under the activity's lock, so exactly one opens it.
					synchronized (NewSplashActivity.this) {
					isLoading = false;
					if(!isVideoPlaying){
				    	Intent i = new Intent(NewSplashActivity.this, NewHomeActivity.class);
				        startActivity(i);
				        finish();
					}
					}
				}
			}
		};
		splashThread.start();
	}
}
