/*
 * Controls the map screen around MapView. A Handler receives pin events from the view: a pin press
 * opens a balloon with the shop name and a favorite star, and a dismiss event clears it. The
 * balloon links to the shop detail screen and lets the user add or remove the shop from favorites.
 * Pins, the press position and the selected shop are shared through Param static fields. Other
 * methods forward positions to the view, clear pins and release the map canvas.
 */
package com.galdaria.jj.controllers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdaria.jj.ChatujakMarketActivity;
import com.galdaria.jj.activity.ShopDetailActivity;
import com.galdaria.jj.canvas.CanvasMap;
import com.galdaria.jj.canvas.PointPosition;
import com.galdaria.jj.db.FavoriteDbManager;
import com.galdaria.jj.db.SelectFavoriteShopDbManager;
import com.galdaria.jj.db.ShopDbManager;
import com.galdaria.jj.parsers.LogParser;
import com.galdaria.jj.utils.Param;
import com.galdaria.jj.utils.ShopData;
import com.galdaria.jj.views.MapView;

import java.util.ArrayList;

import kankan.wheel.R;

public class MapController extends ChatujakMarketController {

	/**
	 * Created in initLayout; initValue then hands it the handler.
	 */
	public MapView mView;

	/**
	 * Receives pin events from MapView: MSG_PRESS_PIN opens a balloon for a pressed pin,
	 * MSG_DISSMISS_PIN closes it.
	 */
	public Handler bhandler;

	public CanvasMap view;

	public int x = 0;
	public int y = 0;

	LayoutInflater inflater;
	ImageView btn_favorite;

	/**
	 * Shop under the most recently pressed pin; the balloon's click listeners read it later.
	 */
	ShopData shopData;

	/**
	 * Favorite state of the shop shown in the balloon; the star click and the dialog's No button
	 * update it.
	 */
	Boolean is_shopfav = false;

	String name = "";

	LinearLayout l_box_pin;

	public MapController(ChatujakMarketActivity act) {
		super(act);
	}

	@Override
	void initLayout() {
		mView = new MapView(MapController.this);
	}

	@Override
	void initValue() {
		// The handler must exist before sendcon passes it to the view.
		inithan();
		mView.sendcon(bhandler);
	}

	public void inithan() {
		// The no-argument Handler binds to the looper of the thread running the constructor.
		bhandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case Param.MSG_PRESS_PIN:
					String point = msg.getData().getString(Param.KEY_PRESS_PIN_REC);
					// The pin key is expected as "x&&y". For example, "120.7&&80.2" gives x 120
					// and y 80 after the float-to-int cast.
					String px = point.split("&&")[0];
					String py = point.split("&&")[1];

					float touchX = msg.getData().getFloat(Param.tx);
					float touchY = msg.getData().getFloat(Param.ty);

					inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					final View v = inflater.inflate(R.layout.balloon_overlay,(ViewGroup) act.findViewById(R.id.balloon_main_layout));
					TextView tv_name = (TextView) v.findViewById(R.id.balloon_item_title);
					btn_favorite = (ImageView) v.findViewById(R.id.button_favorite_balloon);
					LinearLayout L_inner = (LinearLayout) v.findViewById(R.id.balloon_inner_layout);
					x = (int) Float.parseFloat(px);
					y = (int) Float.parseFloat(py);

					// Finds the pin whose stored coordinates equal the parsed ones; when several
					// match, the last one wins.
					for (ShopData temp : Param.currentPins) {
						if (temp.getX() == x && temp.getY() == y) {
							shopData = temp;
						}
					}

					if (shopData != null) {

						tv_name.setText(shopData.getName());
						// Favorite state is read from ShopDbManager, and the star image is set to
						// match it.
						is_shopfav = new ShopDbManager(act).isShopFavorite(shopData.map_id);
						if (is_shopfav) {
							setpicstar(true);
						} else {
							setpicstar(false);
						}

						btn_favorite.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Removal asks for confirmation, but the star and flag turn off at
								// once; the dialog's No button turns them back on. Adding writes
								// the row and sends a favorite log entry for the map id.
								if (is_shopfav) {
									removeFav(shopData.map_id);
									setpicstar(false);
									is_shopfav = false;									
								} else {
									addFav(shopData);
									setpicstar(true);
									is_shopfav = true;
									new LogParser().sendFavorite(shopData.map_id);
								}
							}
						});

						// ############### add view ############

						LinearLayout l_pin = new LinearLayout(act);

						// Fixed 300x100 px wrapper for the inflated balloon.
						LinearLayout.LayoutParams linearlayout = new LinearLayout.LayoutParams(300, 100);
						l_pin.setLayoutParams(linearlayout);

						l_box_pin = mView.l_box_pin;

						// Both branches add the new balloon; the first also removes the previous
						// one, so only one balloon is shown at a time.
						if (l_box_pin.getChildCount() > 0) {
							l_box_pin.removeAllViews();
							l_pin.addView(v);
							l_box_pin.addView(l_pin);
						} else {
							l_pin.addView(v);
							l_box_pin.addView(l_pin);
						}

						// Padding moves the balloon up and left of the touch point by 150 px on
						// each axis. For example, a touch at (400, 300) gives padding (250, 150).
						l_box_pin.setPadding((int) (touchX - 150), (int) (touchY - 150), 0, 0);

						L_inner.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Acts only while the balloon is still shown. It clears the
								// balloon, stores the shop in Param.shopDetail with Param.from
								// "map", and opens the detail screen with request code 1.
								if (l_box_pin.getChildCount() > 0) {
									l_box_pin.removeAllViews();
									Param.shopDetail=shopData;
									Param.from = "map";
									act.addActivity();
									Intent it = new Intent(act, ShopDetailActivity.class);
									it.putExtra("fromap", "clickpin");
									act.startActivityForResult(it, 1);
								}
							}
						});
					}

					break;
				// Clears any balloon currently shown.
				case Param.MSG_DISSMISS_PIN:
					
					l_box_pin = mView.l_box_pin;
					if (l_box_pin.getChildCount() > 0) {
						l_box_pin.removeAllViews();
					}

					break;
				}

			}

		};

	}
	
	@Override
	public void cleanUp() {

	}


	public void setposition(String px, String py) {
		mView.setposition(px, py);
	}

	public void addPosition(int x, int y) {

	}

	public void clearlist() {
		PointPosition.clearlist();
	}

	/**
	 * Clears the drawing canvas and frees the map layout's drawing cache.
	 */
	public void destroy() {
		mView.view.clear();
		mView.R_map.destroyDrawingCache();
	}

	/**
	 * Needs btn_favorite, which is set only after a pin press has built a balloon.
	 */
	public void setpicstar(boolean b) {
		if (b) {
			btn_favorite.setImageResource(R.drawable.button_favorite_balloon_select);
		} else {
			btn_favorite.setImageResource(R.drawable.button_favorite_balloon_none);
		}
	}


	public Boolean check_shopfav(String name) {

		ArrayList<String> name_shop = new ArrayList<String>();
		Boolean is_shopfav = false;

		for (String temp_search : name_shop) {
			if (temp_search.equals(name)) {
				is_shopfav = true;
				break;
			} else {
				is_shopfav = false;
			}

		}
		return is_shopfav;
	}
	
	public void addFav(ShopData shop){
		SelectFavoriteShopDbManager dbManager = new SelectFavoriteShopDbManager(act); 
		System.out.println(shop.category);
		// The second argument is stored as an empty string. All other shop fields are converted
		// with String.valueOf, so a null field becomes the text "null".
		dbManager.insertFavoriteRow(shop.map_id, "", String.valueOf(shop.section), String.valueOf(shop.number), String.valueOf(shop.name), String.valueOf(shop.category), String.valueOf(shop.x), String.valueOf(shop.y), String.valueOf(shop.phone), String.valueOf(shop.shop_id));
	}
	
	/**
	 * The row is deleted only when the user answers Yes. No restores the star and the favorite
	 * flag that the balloon click had already cleared.
	 */
	public void removeFav(final int mapId){//for balloon click 
		final FavoriteDbManager favoriteDbManager = new FavoriteDbManager(act);
		
		 AlertDialog.Builder builder = new AlertDialog.Builder(act);
	    	builder.setMessage("Are you sure you want to delete this shop from favorite?")
	    			.setCancelable(false)
	    			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	    				@Override
						public void onClick(DialogInterface dialog, int id) {
						    	favoriteDbManager.removeFavoriteRow(mapId+"");
						    	dialog.dismiss();
						}
					})
	    			.setNegativeButton("No", new DialogInterface.OnClickListener() {
	    				@Override
						public void onClick(DialogInterface dialog, int id) {
						    setpicstar(true);
						    is_shopfav = true;
						    dialog.cancel();
						}
					});
	    	AlertDialog alert = builder.create();
	    	alert.show();	    	
	}

	public void removePins() {
		// Float.MAX_VALUE is written to both Param.whereX and Param.whereY before the pin lists
		// and the map's recommended-shop overlay are cleared.
		Param.whereX = Float.MAX_VALUE;
		Param.whereY = Float.MAX_VALUE;
		Param.currentPins.clear(); //remove recommend shop
		Param.facPins.clear(); //remove  facilities collection
		
		mView.view.clear_rec(); //for clearing recommend shop
	}
	
	public boolean getIsManualOn(){
		return mView.isManualOn;
	}
	public MapView getView(){
		return mView;
	}
}
