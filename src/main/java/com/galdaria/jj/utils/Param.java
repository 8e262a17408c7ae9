/*
 * Holds process-wide static state that the app's screens read and write instead of passing it to
 * each other: string keys and message codes, screen and mode flags, the selected shop and map
 * pins, category overlay pictures, a Twitter session, and category icon and name tables. Nothing
 * here synchronizes access, so a value one screen sets is simply what the next reader sees, and
 * all of it returns to these initial values when the process restarts.
 */
package com.galdaria.jj.utils;

import android.app.Activity;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;

import kankan.wheel.R;

import twitter4j.Twitter;
import twitter4j.auth.RequestToken;

public class Param {
	/**
	 * Built when the class loads, from the external storage root plus the folder name, so a root R
	 * gives R/jjmarket; it can use SDCARD_FOLDER before that field's declaration because a static
	 * final String literal is a compile-time constant and is inlined.
	 */
	public static final String PATH_PROJECT = Environment.getExternalStorageDirectory().getPath()+"/"+Param.SDCARD_FOLDER;
	public static String MAP_POINT = "mappoint";
	public static final int FINISH_WHEREAMI = 5;
	public static Drawable mapRef = null;
	public static String TYPE = "type";
	public static String State = "";
	public static boolean is_pressfromhome = false;
	public static String Section = "section";
	public static String Soi = "soi";
	public static String Number = "number";
	public static int ModeOff = 801;
	public static boolean stateGPS = false;
	public static boolean is_preesfromwhereami = false;
	public static boolean is_Recom_point = false;
	public static String msg_choose_recomment="msg_choose_recomment";
	public static int Position_list_rec = -1;
	public static String Cat = "";
	public static String Sub_Cat = "";
	public static String Nameshop="nameshop";
	public static String PHONE = "0000000000";
	public static String PROMOTION = "-";
	public static boolean isBackFromSelectFav = false;
	public static boolean is_addpin = false;
	public static boolean is_prees_detail = false;
	public static boolean is_clear = false;
	public static String Shopnamelistsearch="";
	
	public static final String MSG_ID_FILTER = "MSG_ID_FILTER";
	public static final int Key_ID_FILTER = 401;
	public static final int MSG_PRESS_PIN = 0;
	public static final int MSG_DISSMISS_PIN = 1;
	
	public static String fromSearch = "fromSearch";
	public static String fromShoplist = "fromShoplist";
	/**
	 * Records which screen opened the shop details; FavoriteView stores the string favourite here
	 * before starting ShopDetailActivity.
	 */
	public static String from;
	
	public static String WhereamiName = "name";
	public static String tx = "tx";
	public static String ty = "ty";
	public static float px=0;
	public static float py=0;
	public static String KEY_PRESS_PIN_REC = "press pin rec";
	
	public static boolean is_update_marker_me = false;
	public static boolean is_whereami = false;
	public static boolean is_list_shop = false;
	public static boolean is_list_search = false;
	public static boolean is_press_section = false;
	
	public static boolean fav = false;
	public static boolean isEdit = false;
	public static boolean fav_not_have = false;
	public static String SHOWALLPIN_FAV = "no";
	public static String SHOWALLPIN_REC = "";

	public static boolean isShowEdit = false;
	public static boolean isShowEditList = false;
	
	/**
	 * Both start at Float.MAX_VALUE rather than 0, so an unset position cannot be mistaken for a
	 * point at the origin.
	 */
	public static float whereX = Float.MAX_VALUE;
	public static float whereY = Float.MAX_VALUE;
	
	/**
	 * FavoriteView appends the chosen favorite here just before starting MapActivity; appending
	 * does not clear earlier pins.
	 */
	public static ArrayList<ShopData> currentPins = new ArrayList<ShopData>();
	public static ArrayList<FacilityData> facPins = new ArrayList<FacilityData>();
	/**
	 * The shop the detail screen shows; FavoriteView replaces it with a converted favorite before
	 * starting ShopDetailActivity.
	 */
	public static ShopData shopDetail = new ShopData();
	
	public static final String SDCARD_FOLDER = "jjmarket";

	public static Picture animalsOverlay;
	public static Picture artsOverlay;
	public static Picture booksOverlay;
	public static Picture ceramicsOverlay;
	public static Picture clothingOverlay;
	public static Picture collectivesOverlay;
	public static Picture emptyOverlay;
	public static Picture foodOverlay;
	public static Picture handmadeOverlay;
	public static Picture homeOverlay;
	public static Picture oddsOverlay;
	public static Picture plantsOverlay;
	
	//HashMap<Category, category_Name>
	public static HashMap<Picture, String> overlayHashMap = new HashMap<Picture, String>();
	/**
	 * These three lists start as null, so each must be assigned before anything adds to it;
	 * FavoriteView's row binding appends to listDeleteBtn on every call.
	 */
	public static ArrayList<ImageView> listBtnDeleteItem;
	public static ArrayList<ImageView> listBtnDeleteList;
	public static ArrayList<Button> listDeleteBtn;
	public static final int Key_Favsub = 2;
	public static final int key_remove_row_fav = 301;
	/**
	 * Being static, any activity added here stays referenced until it is removed from the list.
	 */
	public static ArrayList<Activity> activityList = new ArrayList<Activity>();
	
	public static ArrayList<BannerData> bannerList = new ArrayList<BannerData>();
	
	/**
	 * The Twitter client and its OAuth request token are kept statically so any screen can reach
	 * them.
	 */
	public static Twitter twitter;
	public static RequestToken requestToken;
	
	 /**
	  * Twelve category icons; FavoriteView indexes a copy of this order by category minus one, so
	  * category 1 gives clothing and category 12 gives promotions.
	  */
	 public static Integer[] catList = {R.drawable.icon_cell_clothing,
	    		R.drawable.icon_cell_books,
	    		R.drawable.icon_cell_animals,
	    		R.drawable.icon_cell_hand_made,
	    		R.drawable.icon_cell_collectives,
	    		R.drawable.icon_cell_ceramics,
	    		R.drawable.icon_cell_odds,
	    		R.drawable.icon_cell_home,
	    		R.drawable.icon_cell_plants,
	    		R.drawable.icon_cell_food,
	    		R.drawable.icon_cell_arts,
	    		R.drawable.icon_cell_promotions
	 };	 
	 
	 /**
	  * Eleven names that pair by index with the first eleven icons of catList; the promotions icon
	  * has no name entry, so index 11 is out of range here.
	  */
	 public static String[] catNameList = {"Clothing & Accessories",
			 	"Books",
				"Animals",
				"Handmade Products",
				"Collectives and Antiques",
				"Ceramics",
				"Odds and Ends",
				"Home Decorations",
				"Plants",
				"Food and Drinks",
				"Arts"
		};
}
