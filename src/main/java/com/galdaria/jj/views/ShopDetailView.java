/*
 * Shows one shop's details: its name, section, number and category icon, plus three panels
 * (product images in a cover flow, promotion images, and a note for favourite shops) with a
 * progress overlay. initLayout must run before initValue: it finds the views, reads the favourite
 * state from the database and selects the product tab. initValue then wires listeners, fills the
 * texts from the shared Param.shopDetail and starts a background thread. That thread parses the
 * shop data and downloads images, handing every view change to the UI thread. A tab button that is
 * disabled marks the selected tab, and finishLoading reads this to show the right panel once
 * loading ends.
 */
package com.galdaria.jj.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galdaria.jj.adapters.CoverFlowAdapter;
import com.galdaria.jj.controllers.ChatujakMarketController;
import com.galdaria.jj.db.FavoriteDbManager;
import com.galdaria.jj.db.SelectFavoriteShopDbManager;
import com.galdaria.jj.db.ShopDbManager;
import com.galdaria.jj.parsers.ShopDetailParser;
import com.galdaria.jj.utils.CoverFlow;
import com.galdaria.jj.utils.Param;
import com.galdaria.jj.utils.ShopDetailData;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import kankan.wheel.R;

public class ShopDetailView extends ChatujakMarketView implements android.view.View.OnClickListener{
	Button btMap, btCall, btShare, btFacebook, btTwitter, btMail, btProduct, btPromotion, btAddFav, btNote;
	ImageView ivCatIcon,ivPromotion;
	LinearLayout llShare, llDummy;
	EditText edtNote;
	ProgressBar progressBar;
	
	FrameLayout flPromotion, flNote, flProgress;

	OnButtonClickListener mListener;
	
	Animation fadeOut, fadeIn;
	/**
	 * isShareOn is true while the share row is shown; the fade listeners and AnimatedButton set it
	 * when an animation ends.
	 */
	boolean isAnimation, isShareOn;
	/**
	 * Id of the button that animateButtons last started, so AnimatedButton.onAnimationEnd can tell
	 * which step of the chain has ended.
	 */
	private int animatingButton;
	
	/**
	 * Written and read only on the UI thread; it becomes true after the first product image, after
	 * an empty product list, or after a failed parse.
	 */
	boolean isFinishLoading = false;
	
	TextView tvShopName, tvSection, tvShopNo;
	/**
	 * showNote tracks whether the shop is a favourite; it picks the "02" tab backgrounds and makes
	 * the note tab available, and onClick uses it to choose between adding and removing the
	 * favourite.
	 */
	boolean isFav, showNote;
	public ShopDetailView(ChatujakMarketController controller) {
		super(controller);
	}

	CoverFlow coverFlow;
	CoverFlowAdapter adap;

	@Override
	protected void initLayout() {
		act.bindView();
		btAddFav = (Button) act.findViewById(R.id.bt_shopdetail_addfav);
		btCall = (Button) act.findViewById(R.id.bt_shopdetail_call);
		btMap = (Button) act.findViewById(R.id.bt_shopdetail_map);
		btShare = (Button) act.findViewById(R.id.bt_shopdetail_share);
		btFacebook = (Button) act.findViewById(R.id.bt_shopdetail_facebook);
		btTwitter = (Button) act.findViewById(R.id.bt_shopdetail_twitter);
		btMail = (Button) act.findViewById(R.id.bt_shopdetail_mail);
		
		ivCatIcon = (ImageView) act.findViewById(R.id.iv_shopdetail_cat_icon);

		llShare = (LinearLayout) act.findViewById(R.id.ll_shopdetail_share);
		llShare.setVisibility(View.GONE);

		btProduct = (Button) act.findViewById(R.id.bt_shopdetail_product);
		btPromotion = (Button) act.findViewById(R.id.bt_shopdetail_promotion);
		
		tvShopName = (TextView) act.findViewById(R.id.tv_shopdetail_name);
		tvSection = (TextView) act.findViewById(R.id.tv_shopdetail_section);
		tvShopNo = (TextView) act.findViewById(R.id.tv_shopdetail_shopno);
		
		coverFlow = (CoverFlow) act.findViewById(R.id.shopdetail_coverflow);
		
		btNote = (Button) act.findViewById(R.id.bt_shopdetail_note);
		edtNote = (EditText) act.findViewById(R.id.edt_note);
		flPromotion = (FrameLayout) act.findViewById(R.id.fl_shopdetail_promotion);
		ivPromotion = (ImageView) act.findViewById(R.id.iv_shopdetail_promotion);
		flProgress = (FrameLayout) act.findViewById(R.id.fl_progress_shopdetail);

		progressBar = (ProgressBar) act.findViewById(R.id.progressBar_shopdetail);
		
		flNote = (FrameLayout) act.findViewById(R.id.fl_note);
		llDummy = (LinearLayout) act.findViewById(R.id.dummy);
		
		// Disabling the product button marks the product tab as selected, which finishLoading
		// later relies on.
		btProduct.setEnabled(false);
		isFav = new ShopDbManager(act).isShopFavorite(Param.shopDetail.map_id);
		if(!isFav){
			btAddFav.setBackgroundResource(R.drawable.button_favorite_none);
			showNote = false;
		}else{
			btAddFav.setBackgroundResource(R.drawable.button_favorite_select_act);
			showNote = true;
			FavoriteDbManager favoriteDbManager = new FavoriteDbManager(act);
			// The note is looked up by the map id as a string, while the favourite check above
			// takes the id itself.
			edtNote.setText(favoriteDbManager.getNoteByMapId(Param.shopDetail.map_id+""));
		}
		
		if(showNote){
			btNote.setEnabled(true);
			btNote.setBackgroundResource(R.drawable.button_notes);
			btNote.setVisibility(View.VISIBLE);
			
			btProduct.setBackgroundResource(R.drawable.button_products_02_act);
			btPromotion.setBackgroundResource(R.drawable.button_promotions_02);
		}else {
			btProduct.setBackgroundResource(R.drawable.button_products_01_act);
			btPromotion.setBackgroundResource(R.drawable.button_promotions_01);
		}
		
		// isFinishLoading is still false here, so this shows the progress overlay and hides the
		// promotion and note panels.
		showProduct();
	}

	@Override
	protected void initValue() {
		// The controller must implement OnButtonClickListener, or this cast throws
		// ClassCastException.
		mListener = (OnButtonClickListener) controller;
		
		// pump_top becomes fadeIn and pump_out becomes fadeOut, both used for the share row.
		createAnim(R.anim.pump_top, R.anim.pump_out);
		btMap.setOnClickListener(this);
		btCall.setOnClickListener(this);
		btShare.setOnClickListener(this);
		btFacebook.setOnClickListener(this);
		btTwitter.setOnClickListener(this);
		btMail.setOnClickListener(this);
		btProduct.setOnClickListener(this);
		btPromotion.setOnClickListener(this);
		btAddFav.setOnClickListener(this);
		btNote.setOnClickListener(this);
		
		edtNote.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Moving focus to the dummy layout takes it away from the note field, and the
				// focus listener below then saves the note.
				if(actionId == EditorInfo.IME_ACTION_DONE){
					edtNote.clearFocus();
					llDummy.requestFocus();
				}
				return false;
			}
		});
		
		edtNote.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	        @Override
	        public void onFocusChange(View v, boolean hasFocus) {
	        	// The note is saved whenever the field loses focus, whether from the Done key or
	        	// from a tap elsewhere.
	        	if(!hasFocus){
	        		editNote();
	        	}
	        }
		});

		tvShopName.setText(Param.shopDetail.name);
		// Categories count from 1, so category 3 uses catList[2]; a category of 0 or above the
		// list length throws ArrayIndexOutOfBoundsException.
		ivCatIcon.setImageResource(Param.catList[Param.shopDetail.getCategory() - 1]);
		// Appending "" makes the number a String, so setText takes it as text and not as a string
		// resource id.
		tvSection.setText(Param.shopDetail.section + "");
		tvShopNo.setText(Param.shopDetail.number + "");
		
		btProduct.setEnabled(false);
		flPromotion.setVisibility(View.GONE);
		flProgress.setVisibility(View.VISIBLE);
		
		adap = new CoverFlowAdapter(act);
		adap.setReflectionGap(4.0f);
		adap.setWidthRatio(0.2f);
		
		// Parsing and downloads run off the UI thread; every view change is handed to the UI
		// thread with runOnUiThread.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				ShopDetailParser shopDetailParser = new ShopDetailParser(act);
				ShopDetailData shopDetailData = shopDetailParser.getResultList(Param.shopDetail.map_id, Param.from);
				if(shopDetailData != null){
					final ArrayList<String> promotionList = shopDetailData.getPromotionImg();
					
					int imgNo = 0;
					// Each promotion image replaces the previous one in the same ImageView, so
					// with three URLs only the third stays on screen; a failed download sets a
					// null drawable.
					for(String url: promotionList){
						final Drawable dr = ImageOperations(act, url, "img" + imgNo + ".png");
						imgNo++;
						act.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ivPromotion.setImageDrawable(dr);
							}
						});
					}
					
					final ArrayList<String> imgList = shopDetailData.getProductImg();
					int i = 0;
					// The adapter is set again after each product image, so the cover flow fills
					// in one image at a time. Each image joins the adapter on the UI thread, which
					// reads it.
					for(String url: imgList){
						// A failed download gives null, and that null is still added to the
						// adapter's list below.
						final Drawable product = ImageOperations(act, url, "img" + i + ".png");
						i++;
						act.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								adap.mImageDrawables.add(product);
								coverFlow.setAdapter(adap);
								coverFlow.setSpacing(-25);
								coverFlow.setAnimationDuration(1000);
								// The first image ends loading; each later call only hides the
								// overlay again and re-shows the selected tab's panel.
								finishLoading();
							}
						});
					}
					// Without product images, loading ends here.
					if(imgList.isEmpty()){
						act.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								finishLoading();
							}
						});
					}
				}else {
					// When parsing returns null, loading ends with an error toast, and no panel is
					// made visible.
					act.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							isFinishLoading = true;
							flProgress.setVisibility(View.GONE);
							act.showToast(act.getString(R.string.alert_connection_error), Toast.LENGTH_SHORT);
						}
					});
				}
			}
		});
		
		thread.start();
	}
	
	/**
	 * Runs on the UI thread, the same thread that reads isFinishLoading in showProduct and
	 * showPromotion. Hides the progress overlay, and a tab chosen while loading shows its panel.
	 */
	private void finishLoading() {
		isFinishLoading = true;
		flProgress.setVisibility(View.GONE);
		// A disabled tab button is the selected tab. If the user picked Promotion during loading,
		// btPromotion is disabled and the promotion panel appears. When the note tab is selected,
		// both buttons are enabled and only the overlay is hidden.
		if(!btPromotion.isEnabled()){
			showPromotion();
		}else if(!btProduct.isEnabled()){
			showProduct();
		}
	}

	public void showProduct() {
		// Before loading ends, only the overlay appears; the cover flow is made visible once
		// finishLoading calls this again.
		if(!isFinishLoading){
			flProgress.setVisibility(View.VISIBLE);
		}else {
			if(coverFlow.getVisibility() != View.VISIBLE){
				coverFlow.setVisibility(View.VISIBLE);
			}
		}
		flPromotion.setVisibility(View.GONE);
		flNote.setVisibility(View.GONE);
	}
	
	public void showPromotion() {
		// Works like showProduct, but for the promotion panel, and it hides the cover flow.
		if(!isFinishLoading){
			flProgress.setVisibility(View.VISIBLE);
		}else {
			if(flPromotion.getVisibility() != View.VISIBLE){
				flPromotion.setVisibility(View.VISIBLE);
			}
		}
		coverFlow.setVisibility(View.GONE);
		flNote.setVisibility(View.GONE);
	}
	
	public void showNote() {
		// The note panel is shown at once, with no wait for loading, since it uses only local
		// data.
		flProgress.setVisibility(View.GONE);
				
		if(flNote.getVisibility() != View.VISIBLE){
			flNote.setVisibility(View.VISIBLE);
		}
		
		flProgress.setVisibility(View.GONE);
		flPromotion.setVisibility(View.GONE);
		coverFlow.setVisibility(View.GONE);
	}
	
	 private Drawable ImageOperations(Context ctx, String url, String saveFilename) {
		 Drawable drawable = null;
		 
		 try {
			// The cast assumes the URL's content is a stream. Only malformed URL and IO errors are
			// caught, and either leaves the result null.
			InputStream is = (InputStream) this.fetch(url);
			drawable = Drawable.createFromStream(is, "src");
			is.close();
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		    
		return drawable;
	 }

	 /**
	  * Opens the URL and returns whatever content object URL.getContent yields for it.
	  */
	 public Object fetch(String address) throws MalformedURLException,IOException {
	     URL url = new URL(address);
	     Object content = url.getContent();
	     return content;
	 }
	
	@Override
	protected void cleanUp() {
		
	}
	
	/**
	 * Drives a chained fade: as each button's animation ends, animatingButton picks the next
	 * button to animate through animateButtons.
	 */
	public class AnimatedButton extends Button{

		public AnimatedButton(Context context) {
			super(context);
		}

		@Override
		protected void onAnimationStart() {
			super.onAnimationStart();
		}
		
		@Override
		protected void onAnimationEnd() {
			// While the share row is hidden, buttons fade in as Facebook, then Twitter, then Mail,
			// and the Mail step re-enables Share. While it is shown, they fade out in reverse and
			// the Facebook step re-enables Share.
			if(!isShareOn){
				switch (animatingButton) {
				case R.id.bt_shopdetail_facebook:
					animateButtons(btTwitter, fadeIn);
					break;
					
				case R.id.bt_shopdetail_twitter:
					animateButtons(btMail, fadeIn);
					break;
					
				case R.id.bt_shopdetail_mail:
					btShare.setEnabled(true);
					isShareOn = true;
					break;

				default:
					break;
				}
			}else {
				switch (animatingButton) {
				case R.id.bt_shopdetail_facebook:
					btFacebook.setVisibility(View.GONE);
					btShare.setEnabled(true);
					isShareOn = false;
					break;

				case R.id.bt_shopdetail_twitter:
					btTwitter.setVisibility(View.GONE);
					animateButtons(btFacebook, fadeOut);
					break;

				case R.id.bt_shopdetail_mail:
					btMail.setVisibility(View.GONE);
					animateButtons(btTwitter, fadeOut);
					break;
					
				default:
					break;
				}
			}

			super.onAnimationEnd();
		}
	}

	/**
	 * ADD_FAV and REMOVE_FAV travel through the same callback as the view ids passed by onClick,
	 * so the controller tells actions apart by value alone.
	 */
	public interface OnButtonClickListener {
		public static final int ADD_FAV = 1;
		public static final int REMOVE_FAV = 2;

		void onButtonClickListener(int buttonId);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_shopdetail_addfav:
			// With showNote false the shop is not a favourite yet; adding it selects the note tab
			// by disabling btNote and enabling both other tabs.
			if(!showNote){
				mListener.onButtonClickListener(OnButtonClickListener.ADD_FAV);
				
				btAddFav.setBackgroundResource(R.drawable.button_favorite_select);
				
				btProduct.setBackgroundResource(R.drawable.button_products_02);
				btProduct.setEnabled(true);
				btPromotion.setBackgroundResource(R.drawable.button_promotions_02);
				btPromotion.setEnabled(true);
				
				btNote.setVisibility(View.VISIBLE);
				btNote.setBackgroundResource(R.drawable.button_notes_act);
				btNote.setEnabled(false);
				
				showNote();
				showNote = true;
			}else {
				// Removing the favourite hides the note button and panel and returns to the
				// product panel.
				mListener.onButtonClickListener(OnButtonClickListener.REMOVE_FAV);
				
				btAddFav.setBackgroundResource(R.drawable.button_favorite_none);
				btProduct.setBackgroundResource(R.drawable.button_products_01);
				btPromotion.setBackgroundResource(R.drawable.button_promotions_01);
				btNote.setVisibility(View.GONE);
				flNote.setVisibility(View.GONE);
				
				showProduct();
				showNote = false;
			}
			break;
		case R.id.bt_shopdetail_map: 
			mListener.onButtonClickListener(R.id.bt_shopdetail_map);
			break;
		case R.id.bt_shopdetail_call: 
			mListener.onButtonClickListener(R.id.bt_shopdetail_call);
			break;
		case R.id.bt_shopdetail_share: 
			// The row fades in, or out; the fades' listeners enable Share again and keep isShareOn.
			btShare.setEnabled(false);
			llShare.setVisibility(View.VISIBLE);
			llShare.startAnimation(isShareOn ? fadeOut : fadeIn);
			break;
		case R.id.bt_shopdetail_facebook:
			mListener.onButtonClickListener(R.id.bt_shopdetail_facebook);
			break;
		case R.id.bt_shopdetail_twitter: 
			mListener.onButtonClickListener(R.id.bt_shopdetail_twitter);
			break;
		case R.id.bt_shopdetail_mail:
			mListener.onButtonClickListener(R.id.bt_shopdetail_mail);
			break;
		case R.id.bt_shopdetail_product:
			// The controller is told first. This case only updates the tab buttons, marking
			// Product as selected by disabling it; the panels are not switched here.
			mListener.onButtonClickListener(R.id.bt_shopdetail_product);
			
			btProduct.setEnabled(false);
			btPromotion.setEnabled(true);
			
			// The note button is re-enabled only for a favourite, since only then is there a note
			// tab to leave.
			if(showNote){
				btNote.setEnabled(true);
				btNote.setBackgroundResource(R.drawable.button_notes);
				
				btProduct.setBackgroundResource(R.drawable.button_products_02_act);
				btPromotion.setBackgroundResource(R.drawable.button_promotions_02);
			}else {
				btProduct.setBackgroundResource(R.drawable.button_products_01_act);
				btPromotion.setBackgroundResource(R.drawable.button_promotions_01);
			}
			break;
		case R.id.bt_shopdetail_promotion:
			mListener.onButtonClickListener(R.id.bt_shopdetail_promotion);
			
			btPromotion.setEnabled(false);
			btProduct.setEnabled(true);
			
			if(showNote){
				btNote.setEnabled(true);
				btNote.setBackgroundResource(R.drawable.button_notes);
				
				btProduct.setBackgroundResource(R.drawable.button_products_02);
				btPromotion.setBackgroundResource(R.drawable.button_promotions_02_act);
			}else {
				btProduct.setBackgroundResource(R.drawable.button_products_01);
				btPromotion.setBackgroundResource(R.drawable.button_promotions_01_act);
			}
			break;
		case R.id.bt_shopdetail_note:
			// The note tab can only be reached for a favourite shop, so the "02" backgrounds
			// always apply here.
			mListener.onButtonClickListener(R.id.bt_shopdetail_note);
			
			btNote.setEnabled(false);
			btNote.setBackgroundResource(R.drawable.button_notes_act);
			
			btProduct.setEnabled(true);
			btProduct.setBackgroundResource(R.drawable.button_products_02);
			btPromotion.setEnabled(true);
			btPromotion.setBackgroundResource(R.drawable.button_promotions_02);
			break;
		default:
			break;
		}

	}

	/**
	 * The two listeners keep the share state. Fade-in ends with Share enabled and isShareOn true,
	 * and fade-out ends with the row gone and isShareOn false.
	 */
	private void createAnim(int resourceFadeIn, int resourceFadeOut) {
		fadeIn = AnimationUtils.loadAnimation(act, resourceFadeIn);
		fadeIn.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				isAnimation = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				isAnimation = false;
				btShare.setEnabled(true);
				isShareOn = true;
			}
		});

		fadeOut = AnimationUtils.loadAnimation(act, resourceFadeOut);
		fadeOut.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				isAnimation = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				llShare.setVisibility(View.GONE);
				btShare.setEnabled(true);
				isShareOn = false;
			}
		});
	}

	/**
	 * Function:animateButtons to make the buttons animate sequentially.
	 * @param currentbutton
	 * @param animation
	 */
	private void animateButtons(Button currentbutton,
			Animation animation) {
		// The id is stored before the animation starts, so the end callback sees which button
		// finished.
		animatingButton = currentbutton.getId();
		Log.d("Data", "animate : " + animatingButton);
		// Hidden buttons are made visible first, or their animation would not be seen.
		if (currentbutton.getVisibility() != Button.VISIBLE)
			currentbutton.setVisibility(Button.VISIBLE);
		currentbutton.startAnimation(animation);
	}
	
	/**
	 * Writes every shop field and the note text as strings in one favourite row, using the shared
	 * Param.shopDetail.
	 */
	public void editNote(){
		SelectFavoriteShopDbManager mngr = new SelectFavoriteShopDbManager(act);
    	mngr.insertFavoriteRow(Param.shopDetail.map_id, 
    			edtNote.getText().toString(), 
    			String.valueOf(Param.shopDetail.section),
             	String.valueOf(Param.shopDetail.number),
             	String.valueOf(Param.shopDetail.name),
             	String.valueOf(Param.shopDetail.category),
             	String.valueOf(Param.shopDetail.x),
             	String.valueOf(Param.shopDetail.y),
             	String.valueOf(Param.shopDetail.getPhone()),
             	String.valueOf(Param.shopDetail.getShop_id()));
	}
	
	/**
	 * Marks the shop as a favourite and shows the product panel with the note button enabled;
	 * setting showNote means the next star tap removes the favourite.
	 */
	public void setPicStar() {
		btAddFav.setBackgroundResource(R.drawable.button_favorite_select);
		
		btProduct.setBackgroundResource(R.drawable.button_products_02_act);
		btProduct.setEnabled(true);
		btPromotion.setBackgroundResource(R.drawable.button_promotions_02_inact);
		btPromotion.setEnabled(true);
		
		btNote.setVisibility(View.VISIBLE);
		btNote.setBackgroundResource(R.drawable.button_notes_inact);
		btNote.setEnabled(true);
		showProduct();
		showNote = true;
	}
	
}
