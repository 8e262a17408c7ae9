/*
 * Runs the market map screen: a CanvasMap placed into R_map by sendcon, a "find me" panel whose
 * two wheels pick a section and a shop number from MapDbManager, a manual image that fades in and
 * out, and a category filter popup. The filter popup works by setting entries of the static
 * Param.overlayHashMap to "true" or "false" and then invalidating the canvas. The view field is
 * set only in sendcon, so the yes button, the filter actions and setposition need sendcon to have
 * run first. initValue relies on widgets and the popup built in initLayout.
 */
package com.galdaria.jj.views;

import android.graphics.Picture;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galdaria.jj.canvas.CanvasMap;
import com.galdaria.jj.controllers.ChatujakMarketController;
import com.galdaria.jj.db.MapDbManager;
import com.galdaria.jj.quickaction.ActionItem3D;
import com.galdaria.jj.quickaction.QuickAction3D;
import com.galdaria.jj.utils.Param;
import com.galdaria.jj.utils.ShopData;

import java.util.ArrayList;
import java.util.Map;

import kankan.wheel.R;
import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class MapView extends ChatujakMarketView implements View.OnClickListener{
	
	/**
	 * Reused for each slide-in and slide-out of the "find me" panel.
	 */
	Animation animate = null ;
	/**
	 * True while the manual image is shown; the info button and closeManual toggle it.
	 */
	public boolean isManualOn;
	
	/**
	 * True from the moment the panel slides in until a slide-out animation ends or the yes button
	 * hides it.
	 */
	boolean chk_frame_findme = false;
	/**
	 * Set when either fade starts, and cleared only when the fade-in ends.
	 */
	boolean isAnimation;
	
	public Button btn_back,btn_findme,btn_cancel,btn_yes,btn_promotion,btn_filter,btn_manual_info;
	
	public RelativeLayout R_map,R_findme,R_fill,R_rec;
	public GridView Grid_rec;
	public EditText edt_search;
	public LinearLayout l_box_pin;
	public LinearLayout L_inner;
	public ImageView ivMapManual;
	
	ChatujakMarketController con;
	
	private boolean scrolling_cat = false;
	
	WheelView Wheel_sec;
	WheelView Wheel_num;
	
	String[] sectionArray;
	String[] numberArray;
	
	QuickAction3D quickAction3D;
	
	MapDbManager mapDbManager;
	
	/**
	 * Positions of the popup items that were selected at the last filter or dismiss.
	 */
	private ArrayList<Integer> index;
	
	/**
	 * Created once by sendcon and reused on later calls.
	 */
	public  CanvasMap view;
	
	Animation fadeIn,fadeOut;
	
	/**
	 * Only ID_ALL and ID_FILTER are compared with click ids. Clothing and books are built with
	 * each other's ids, 2 and 1.
	 */
	private static final int ID_CLOTHING = 1;
	private static final int ID_BOOK = 2;
	private static final int ID_ANIMALS = 3;
	private static final int ID_HANDMADE = 4;
	private static final int ID_COLLECTIVES = 5;
	private static final int ID_CERAMICS = 6;
	private static final int ID_ODDSANDENDS = 7;
	private static final int ID_HOME = 8;
	private static final int ID_PLANTS = 9;
	private static final int ID_FOOD = 10;
	private static final int ID_ART = 11;
	private static final int ID_ALL = 12;
	private static final int ID_FILTER = 13;
	
	public MapView(ChatujakMarketController controller) {
		super(controller);
		con = controller;		
	}

	@Override
	protected void initLayout(){
		act.bindView();
		R_map = (RelativeLayout)act.findViewById(R.id.R_map);
		btn_cancel = (Button)act.findViewById(R.id.btn_cancel);
		btn_yes = (Button)act.findViewById(R.id.btn_yes);
		btn_filter = (Button)act.findViewById(R.id.btn_map_filter);
		btn_findme = (Button)act.findViewById(R.id.btn_find);
		
		R_findme = (RelativeLayout)act.findViewById(R.id.R_findme);
		Wheel_sec = (WheelView) act.findViewById(R.id.section);
		Wheel_num = (WheelView) act.findViewById(R.id.number);
		l_box_pin = (LinearLayout) act.findViewById(R.id.l_box_pin);
		L_inner = (LinearLayout) act.findViewById(R.id.balloon_inner_layout);
		
		btn_manual_info = (Button) act.findViewById(R.id.bt_map_manual_info);
		ivMapManual = (ImageView) act.findViewById(R.id.iv_map_manual);
		ivMapManual.setVisibility(View.GONE);
		
		// Needs btn_filter, so it runs after the lookups above.
		this.setUpQuickAction();
	}

	@Override
	protected void initValue() {
		// Hidden at start to match chk_frame_findme being false.
		R_findme.setVisibility(View.GONE);
		createAnim(R.anim.appear, R.anim.disappear);
		mapDbManager = new MapDbManager(act);
		sectionArray = mapDbManager.getSectionNames();
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(act, sectionArray);
		adapter.setTextSize(20);
		adapter.setTextColor(0x77222222);
		Wheel_sec.setViewAdapter(adapter);
		// Fills the number wheel for the section the wheel shows at start; later section changes
		// are handled by initWheel's scroll listener.
		numberArray = mapDbManager.getShopNumBySection(adapter.getItemText(Wheel_sec.getCurrentItem()).toString());
		ArrayWheelAdapter<String> adapter2 = new ArrayWheelAdapter<String>(act, numberArray);
		adapter2.setTextSize(20);
		Wheel_num.setViewAdapter(adapter2);
		initWheel();
		btn_findme.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		btn_yes.setOnClickListener(this);
		btn_manual_info.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
			case R.id.btn_map_filter:
				quickAction3D.show(v);				
				
				break;
	
			case R.id.btn_find:
				
				// Slides the panel up from 600 pixels below its place over 400 ms; a second tap
				// slides it back down.
				if(!chk_frame_findme){
					animate = new TranslateAnimation(0,0,600, 0);
					animate.setDuration(400);
					R_findme.setVisibility(View.VISIBLE);
					R_findme.startAnimation(animate);
					chk_frame_findme = true;
				}else{
					// The flag is cleared only when the slide-out ends, so a tap during the
					// slide-out starts another slide-out rather than a slide-in.
					animate = new TranslateAnimation(0,0,0,600);
					animate.setAnimationListener(new Animation.AnimationListener() {

						public void onAnimationStart(Animation animation) {}
						
						public void onAnimationRepeat(Animation animation) {}
						
						public void onAnimationEnd(Animation animation) {
							R_findme.setVisibility(View.GONE);
							chk_frame_findme = false;

						}
					});
					animate.setDuration(500);
					R_findme.startAnimation(animate);
				}
				break;
			case R.id.bt_map_manual_info:
				if(!isManualOn){
					ivMapManual.setVisibility(View.VISIBLE);
					ivMapManual.startAnimation(fadeIn);
					btn_manual_info.setBackgroundResource(R.drawable.icon_manual_info_act);
					isManualOn = true;
				}else{
					closeManual();
				}
				break;
			case R.id.btn_yes:
				// Hides the panel at once, with no animation.
				chk_frame_findme = false;
				R_findme.setVisibility(View.GONE);				
				// A number that will not parse, a missing shop or a canvas not yet created throws;
				// the catch swallows all of it and leaves the marker where it was.
				try {
					// The chosen section and number are stored as strings before the shop lookup,
					// so they are set even when the lookup fails.
					Param.Section = ""+sectionArray[Wheel_sec.getCurrentItem()];
					Param.Number = ""+numberArray[Wheel_num.getCurrentItem()];	
					ShopData shop = mapDbManager.getShopBySecNum(sectionArray[Wheel_sec.getCurrentItem()], Integer.parseInt(numberArray[Wheel_num.getCurrentItem()]));
					int px = shop.x;
					int py  = shop.y;
					view.set_where_am_i(px, py);
					// The marker position is set first, then the canvas's render Runnable runs on
					// a new thread.
					new Thread(view.R_render_where_am_i).start();
				} catch (Exception e) {}
				break;
		
			case R.id.btn_cancel:
				animate = new TranslateAnimation(0,0,0,600);
				animate.setAnimationListener(new Animation.AnimationListener() {

					public void onAnimationStart(Animation animation) {}
					
					public void onAnimationRepeat(Animation animation) {}
					
					public void onAnimationEnd(Animation animation) {
						R_findme.setVisibility(View.GONE);
						chk_frame_findme = false;

					}
				});
				animate.setDuration(500);
				R_findme.startAnimation(animate);
				break;
				
			default:
				break;
			}
		}
	
	/**
	 * Parses both strings as floats; a non-numeric string throws NumberFormatException to the
	 * caller, and nothing is caught here.
	 */
	public void setposition(String px, String py){
		
			float pxf = Float.parseFloat(px);
			float pyf = Float.parseFloat(py);
			 
			view.set_Recommend_point(pxf, pyf);
			
			new Thread(view.R_render_Recom).start();		
	}
	
	public void sendcon(Handler bhandler){
		// The scale is a static field on CanvasMap, so this resets the zoom of every CanvasMap to
		// 0.37; a new canvas's first pinch starts from it.
		CanvasMap.mScaleFactor  = 0.37f;
		// Repeated calls keep the existing canvas and only reset the scale.
		if(view==null){
			view = new CanvasMap(act,bhandler);
		}
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT , ViewGroup.LayoutParams.FILL_PARENT));
		// Removing all children first leaves the canvas as R_map's only child and lets the same
		// canvas be added again on a later call.
		R_map.removeAllViews();
		R_map.addView(view);
	}
	
	public void initWheel(){
		// This listener does nothing; the number wheel is refreshed only when a scroll of the
		// section wheel finishes.
		Wheel_sec.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			}
		});
		
		Wheel_sec.addScrollingListener(new OnWheelScrollListener() {
			
			@Override
			public void onScrollingStarted(WheelView wheel) {
				scrolling_cat = true;
			}
			
			@Override
			public void onScrollingFinished(WheelView wheel) {
				scrolling_cat = false;
				// Looks up the numbers for the section the wheel stopped on and gives the number
				// wheel a fresh adapter.
				numberArray = mapDbManager.getShopNumBySection(sectionArray[Wheel_sec.getCurrentItem()]);
				ArrayWheelAdapter<String> adapter2 = new ArrayWheelAdapter<String>(act, numberArray);
				adapter2.setTextSize(20);
				Wheel_num.setViewAdapter(adapter2);
			}
		});
		
	}

	@Override
	public void cleanUp() {
	}
	
	/**
	 * Builds the category popup and wires its clicks, its dismissal and the filter button that
	 * opens it.
	 */
	public void setUpQuickAction(){
		
		// "all" and "filter" have no icon and no checkbox; every category item is sticky.
		final ActionItem3D all = new ActionItem3D(ID_ALL,"Select All/ Deselect All");
		ActionItem3D clothing = new ActionItem3D(2,"Clothing & accessories",act.getResources().getDrawable(R.drawable.icon_cell_clothing));
		ActionItem3D book = new ActionItem3D(1,"Books",act.getResources().getDrawable(R.drawable.icon_cell_books));
		ActionItem3D animals = new ActionItem3D(ID_ANIMALS,"Animals",act.getResources().getDrawable(R.drawable.icon_cell_animals));
		ActionItem3D handmade = new ActionItem3D(ID_HANDMADE,"Handmade products",act.getResources().getDrawable(R.drawable.icon_cell_hand_made));
		ActionItem3D collectives = new ActionItem3D(ID_COLLECTIVES,"Collectives and antiques",act.getResources().getDrawable(R.drawable.icon_cell_collectives));
		ActionItem3D ceramics = new ActionItem3D(ID_CERAMICS,"Ceramics",act.getResources().getDrawable(R.drawable.icon_cell_ceramics));
		ActionItem3D oddsAndEnds = new ActionItem3D(ID_ODDSANDENDS,"Odds and ends",act.getResources().getDrawable(R.drawable.icon_cell_odds));
		ActionItem3D home = new ActionItem3D(ID_HOME,"Home decorations",act.getResources().getDrawable(R.drawable.icon_cell_home));
		ActionItem3D plants = new ActionItem3D(ID_PLANTS,"Plants",act.getResources().getDrawable(R.drawable.icon_cell_plants));
		ActionItem3D food = new ActionItem3D(ID_FOOD,"Food and drinks",act.getResources().getDrawable(R.drawable.icon_cell_food));
		ActionItem3D art = new ActionItem3D(ID_ART,"Arts",act.getResources().getDrawable(R.drawable.icon_cell_arts));
		ActionItem3D filter = new ActionItem3D(ID_FILTER,"DO FILTERS");
		
		all.setSticky(true);
		all.setCheckbox(false);
		clothing.setSticky(true);
		book.setSticky(true);
		animals.setSticky(true);
		handmade.setSticky(true);
		collectives.setSticky(true);
		ceramics.setSticky(true);
		oddsAndEnds.setSticky(true);
		home.setSticky(true);
		plants.setSticky(true);
		food.setSticky(true);
		art.setSticky(true);
		filter.setCheckbox(false);
		
		quickAction3D = new QuickAction3D(act, 1);
		
		
		// The order of these calls fixes each item's position, 0 for "all" through 12 for
		// "filter", and those positions, not the ids, are what getSelectedItemIndex returns and
		// convertIndexToImage maps; reordering them changes which overlay each item switches on.
		quickAction3D.addActionItem(all,0);
		quickAction3D.addActionItem(clothing,0);	
		quickAction3D.addActionItem(book,0);	
		quickAction3D.addActionItem(animals,0);	
		quickAction3D.addActionItem(handmade,0);	
		quickAction3D.addActionItem(collectives,0);	
		quickAction3D.addActionItem(ceramics,0);	
		quickAction3D.addActionItem(oddsAndEnds,0);	
		quickAction3D.addActionItem(home,0);	
		quickAction3D.addActionItem(plants,0);	
		quickAction3D.addActionItem(food,0);	
		quickAction3D.addActionItem(art,0);	
		quickAction3D.addActionItem(filter,0);
			
		quickAction3D.setOnActionItemClickListener(new QuickAction3D.OnActionItemClickListener(){

			@Override
			public void onItemClick(QuickAction3D source, int pos, int actionId) {
				// Toggles every item and flips every overlay value; the canvas is not invalidated
				// here, so the map shows the change at the next filter or dismiss.
				if(actionId == ID_ALL){
					if(all.isSelected()){
						quickAction3D.setSelectedAll(false);
						all.setSelected(false);
						// Only the values of keys already in the map are replaced while iterating,
						// so no entries are added or removed.
						for(Map.Entry<Picture, String> entry : Param.overlayHashMap.entrySet()) {
							Picture key = entry.getKey();
							if(entry.getValue().equals("true"))
								 Param.overlayHashMap.put(key,"false");
						}
					}else{
						quickAction3D.setSelectedAll(true);					
						all.setSelected(true);
						for(Map.Entry<Picture, String> entry : Param.overlayHashMap.entrySet()) {
							Picture key = entry.getKey();
							if(entry.getValue().equals("false"))
								 Param.overlayHashMap.put(key,"true");
						}
					}
				}else if(actionId == ID_FILTER){
					// Clears every overlay, then turns on one for each selected position; with
					// positions 0 and 2 selected, 0 maps to nothing and 2 turns on booksOverlay.
					clearOverlay();
					index = getSelectedItemIndex(quickAction3D);
					for(int i : index){
						Picture key = convertIndexToImage(i);
						if(key!=null){
							 Param.overlayHashMap.put(key,"true");
						}
					}
					view.invalidate();
				}
			}						
		});
		// Closing the popup applies the current selection the same way the filter item does.
		quickAction3D.setOnDismissListener(new QuickAction3D.OnDismissListener(){
			
			@Override
			public void onDismiss(){

				clearOverlay();

				index = getSelectedItemIndex(quickAction3D);
				for(int i : index){
					Picture key = convertIndexToImage(i);
					if(key!=null){
						 Param.overlayHashMap.put(key,"true");
					}
				}
				view.invalidate();
			}
		});
		
		btn_filter.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {
				quickAction3D.show(v);
			}
		});
		
	}
	
	/**
	 * Returns list positions in ascending order, not action ids; an empty list means nothing is
	 * selected.
	 */
	public ArrayList<Integer> getSelectedItemIndex(QuickAction3D quickAction3D){
		
		ArrayList<Integer> index = new ArrayList<Integer>();
		for(int i=0;i<quickAction3D.getActionItemSize();i++){
			if(quickAction3D.getActionItem(i).isSelected()){
				index.add(i);
			}
		}
		return index;
	}
	
	/**
	 * Positions 1 to 11 map to the category overlays; 0 ("all"), 12 ("filter") and any other value
	 * return null, which callers skip.
	 */
	public Picture convertIndexToImage(int index){
		Picture page = null;
		switch (index) {
		
			case 1:
				page = Param.clothingOverlay;
				break;
			case 2:
				page = Param.booksOverlay;
				break;
	
			case 3:
				page = Param.animalsOverlay;
				break;
	
			case 4:
				page = Param.handmadeOverlay;
				break;
	
			case 5:
				page = Param.collectivesOverlay;
				break;
	
			case 6:
				page = Param.ceramicsOverlay;
				break;
	
			case 7:
				page = Param.oddsOverlay;
				break;
	
			case 8:
				page = Param.homeOverlay;
				break;
	
			case 9:
				page = Param.plantsOverlay;
				break;
	
			case 10:
				page = Param.foodOverlay;
				break;
	
			case 11:
				page = Param.artsOverlay;
				break;
			default:
				break;
		}
		return page;
	}
	
	/**
	 * Sets each "true" value to "false" and keeps every key; any other value is left as it is.
	 */
	public void clearOverlay(){
		for(Map.Entry<Picture, String> entry : Param.overlayHashMap.entrySet()) {
			Picture key = entry.getKey();
			if(entry.getValue().equals("true"))
				 Param.overlayHashMap.put(key,"false");
		}
	}
	
	private void createAnim(int resourceFadeIn,int resourceFadeOut) {
		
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
				// Only the fade-out hides the image when it ends; the fade-in leaves it visible.
				ivMapManual.setVisibility(View.GONE);
			}
		});
		
		
	}
	
	/**
	 * Fades the manual out, restores the idle icon and clears the flag, so the next tap on the
	 * info button shows the manual again.
	 */
	public void closeManual(){
		ivMapManual.startAnimation(fadeOut);
		btn_manual_info.setBackgroundResource(R.drawable.icon_manual_info);
		isManualOn = false;
	}
}
