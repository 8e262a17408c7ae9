/*
 * Shows the promotion shop list as an endlessly scrolling page, with a keyword search box and a
 * category filter popup. Searching or closing the filter resets the paging state and asks
 * PromotionController for a fresh list, which comes back through upDateList. When the adapter
 * draws the last row it calls nextPage, which appends a placeholder row and asks the controller
 * for the next page using the current keyword or categories. removeLoadingItem takes that
 * placeholder out again. The paging fields index, countPerPage, lastestIndex, isLastestList and
 * lastestItemInfo are shared by all of these paths.
 */
package com.galdaria.jj.views;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdaria.jj.activity.MapActivity;
import com.galdaria.jj.activity.ShopDetailActivity;
import com.galdaria.jj.controllers.ChatujakMarketController;
import com.galdaria.jj.controllers.PromotionController;
import com.galdaria.jj.quickaction.ActionItem3D;
import com.galdaria.jj.quickaction.QuickAction;
import com.galdaria.jj.quickaction.QuickAction3D;
import com.galdaria.jj.utils.Param;
import com.galdaria.jj.utils.ShopData;

import java.util.ArrayList;
import java.util.HashMap;

import kankan.wheel.R;

public class PromotionView extends ChatujakMarketView {

	private static final int ID_ALL = 12;

	public ListView lv_shop;
	public Button btn_filter ;
	private EditText search;
	ShopData selectedShop = new ShopData();
	ArrayList<ShopData> shopList ;
	private ListView listView;
	private ListIndexAdapter listAdapter;	
	/**
	 * Popup positions whose items were selected when the filter last closed; an empty list means
	 * no category filter.
	 */
	private ArrayList<Integer> index;
	/**
	 * The placeholder row shown while a page loads; non-null only while it sits in shopList.
	 */
	public ShopData lastestItemInfo;
	public boolean isLastestList = false;
	/**
	 * Page counter handed to the controller's nextLists, which returns the value to use next;
	 * paging stops once it reaches 1000.
	 */
	private int countPerPage = 1;

	/**
	 * shopList size recorded when a page was last requested, so the same end-of-list redraw cannot
	 * trigger a second request.
	 */
	private int lastestIndex = 0;	

	public PromotionView(ChatujakMarketController controller) {
		super(controller);
	}

	@Override
	protected void initLayout() {
		act.bindView();
		lv_shop = (ListView) act.findViewById(R.id.lv_shop);
		btn_filter = (Button) act.findViewById(R.id.btn_filter);
			search = (EditText) act.findViewById(R.id.et_search);
			// Looks up the same lv_shop widget again; the adapter and fast scroll are attached
			// through this reference.
			listView = (ListView) act.findViewById(R.id.lv_shop);
			listView.setFastScrollEnabled(true);
	}
	@Override
	protected void initValue() {
		shopList = new ArrayList<ShopData>();
		
			// The adapter is built on shopList itself, so rows change whenever that list is
			// mutated and notified.
			listAdapter = new ListIndexAdapter(act, R.layout.adap_shop_list, shopList);
			listView.setAdapter(listAdapter);
			search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// Only the keyboard's search action is handled; returning false lets other
					// editor actions through unchanged.
					if (actionId == EditorInfo.IME_ACTION_SEARCH){
						isLastestList = false;
						countPerPage = 1; 
						lastestIndex = 0;
						// Any previous category selection is dropped, so a typed keyword search is
						// never combined with categories.
						if(index == null)
							index = new ArrayList<Integer>();
						else{
							index = new ArrayList<Integer>();
						}
						// The hint text "Search Keyword" counts as empty, so it loads the
						// unfiltered list instead of searching for that phrase.
						if(search.getText().toString().equals("Search Keyword") || search.getText().toString().equals("")){
							((PromotionController)controller).parsingList();
						}else if(!search.getText().toString().equals("Search Keyword")){
							((PromotionController)controller).parsingList(search.getText().toString());
						}
						return true;
					} else {
						return false;
					}
				}
			});
		setUpQuickAction();
		
	}

	@Override
	public void cleanUp() {
	}

	QuickAction mQuickAction;
	public void setUpQuickAction(){
		// Category ids 1 to 11 and 13 sit around ID_ALL (12), so the toggle item cannot collide
		// with a category id.
		final ActionItem3D all 				= new ActionItem3D(ID_ALL, "Select All/ Deselect All");
		final ActionItem3D clothing			= new ActionItem3D(2, "Clothing & accessories", act.getResources().getDrawable(R.drawable.icon_cell_clothing));
		final ActionItem3D book 			= new ActionItem3D(1, "Books", act.getResources().getDrawable(R.drawable.icon_cell_books));
		final ActionItem3D animals 			= new ActionItem3D(3, "Animals", act.getResources().getDrawable(R.drawable.icon_cell_animals));
		final ActionItem3D handmade 		= new ActionItem3D(4, "Handmade products", act.getResources().getDrawable(R.drawable.icon_cell_hand_made));
		final ActionItem3D collectives 		= new ActionItem3D(5, "Collectives and antiques", act.getResources().getDrawable(R.drawable.icon_cell_collectives));
		final ActionItem3D ceramics 		= new ActionItem3D(6, "Ceramics", act.getResources().getDrawable(R.drawable.icon_cell_ceramics));
		final ActionItem3D oddsAndEnds 		= new ActionItem3D(7, "Odds and ends", act.getResources().getDrawable(R.drawable.icon_cell_odds));
		final ActionItem3D home 			= new ActionItem3D(8, "Home decorations", act.getResources().getDrawable(R.drawable.icon_cell_home));
		final ActionItem3D plants 			= new ActionItem3D(9, "Plants", act.getResources().getDrawable(R.drawable.icon_cell_plants));
		final ActionItem3D food 			= new ActionItem3D(10, "Food and drinks", act.getResources().getDrawable(R.drawable.icon_cell_food));
		final ActionItem3D art 				= new ActionItem3D(11, "Arts", act.getResources().getDrawable(R.drawable.icon_cell_arts));
		final ActionItem3D promotion 		= new ActionItem3D(13, "Promotions", act.getResources().getDrawable(R.drawable.icon_cell_promotions));
		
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
		promotion.setSticky(true);
		
		// Items are added in this order, so the select-all item is added before the categories.
		final QuickAction3D quickAction3D 	= new QuickAction3D(act, 1);
		quickAction3D.addActionItem(all, 0);
		quickAction3D.addActionItem(clothing, 0);
		quickAction3D.addActionItem(book, 0);
		quickAction3D.addActionItem(animals, 0);
		quickAction3D.addActionItem(handmade, 0);
		quickAction3D.addActionItem(collectives, 0);
		quickAction3D.addActionItem(ceramics, 0);
		quickAction3D.addActionItem(oddsAndEnds, 0);
		quickAction3D.addActionItem(home, 0);
		quickAction3D.addActionItem(plants, 0);
		quickAction3D.addActionItem(food, 0);
		quickAction3D.addActionItem(art, 0);
		quickAction3D.addActionItem(promotion, 0);
		
		//setup the action item click listener
		quickAction3D.setOnActionItemClickListener(new QuickAction3D.OnActionItemClickListener() {
			
			@Override
			public void onItemClick(QuickAction3D source, int pos, int actionId) {
				// ID_ALL is the id given to the "all" item, so this branch toggles every item at
				// once.
				if (actionId == ID_ALL) { //Select/Deselect all
					// The select-all item's own selected flag records which way the last toggle
					// went, and it flips on each click.
					if(all.isSelected() ){
						quickAction3D.setSelectedAll(false);
						all.setSelected(false);
					}else{
						quickAction3D.setSelectedAll(true);
						all.setSelected(true);
					}

				}
			}
		});
	
		quickAction3D.setOnDismissListener(new QuickAction3D.OnDismissListener() {		
			@Override
			public void onDismiss() {
				// Selections are read once, when the popup closes, so several taps produce a
				// single reload.
				index = getSelectedItemIndex(quickAction3D);
				isLastestList = false;
				countPerPage = 1; 
				lastestIndex = 0;
				if(index == null)
					index = new ArrayList<Integer>();
				// Checked categories filter the list. With none checked, the "Search Keyword" text or
				// an empty box falls through to the full list; any other text makes no request.
				if((!index.isEmpty() && !(index.size() == 0)) || !(search.getText().toString().equals("Search Keyword") || search.getText().toString().equals(""))){ //search
					if(!index.isEmpty() || !(index.size() == 0))
						((PromotionController)controller).parsingList(index);
				}else if(index.isEmpty() || index.size() == 0){
					((PromotionController)controller).parsingList();
				}

			}
		});
		
		btn_filter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				quickAction3D.show(v);
			}
		});
	}
	//get list of categories
	public ArrayList<Integer> getSelectedItemIndex(QuickAction3D quickAction3D){
		// Collects each position i from 0 up to getActionItemSize() - 1 whose item reports itself
		// selected; nothing selected gives an empty list, never null.
		ArrayList<Integer> index  = new ArrayList<Integer>();
		for(int i=0;i<quickAction3D.getActionItemSize();i++){
			if(quickAction3D.getActionItem(i).isSelected())
				index.add(i);
		}
		return index;
	}

	public void upDateList(ArrayList shopList){
		if(this.shopList == null){
			this.shopList = new ArrayList<ShopData>();
		}
		// The contents are replaced in place, keeping the same list object the adapter was built
		// with.
		this.shopList.clear();
		this.shopList.addAll(shopList);
		listAdapter.notifyDataSetChanged();
	}


	public void nextPage() {
		// Example: 20 rows with lastestIndex 0 passes the check, lastestIndex becomes 20, and the
		// placeholder makes both the size and lastestIndex 21. Redrawing that last row then finds
		// 21 == 21 and sends no duplicate request.
		if( shopList!=null && shopList.size() > 0 && this.lastestIndex != shopList.size() && !isLastestList && this.countPerPage < 1000){ //page
			lastestIndex  = shopList.size();
			System.out.println("============================nextPage Add Loading=====================\n");
			addLoadingItem();
			if(index == null)
				index = new ArrayList<Integer>();
			System.out.println("Search--->>"+search.getText().toString() );			
			// Default or empty text pages by categories when some are selected, otherwise through
			// the whole list; any other text pages through keyword results.
			if(search.getText().toString().equals("Search Keyword") || search.getText().toString().equals("") ){
				if(!index.isEmpty() && !(index.size() == 0))
					countPerPage = ((PromotionController)controller).nextLists(this.countPerPage,index);
				else{
					// The controller's return value replaces countPerPage and becomes the page
					// number for the next request.
					countPerPage = ((PromotionController)controller).nextLists(this.countPerPage);
				}
			}else if(!search.getText().toString().equals("Search Keyword")){
				countPerPage = ((PromotionController)controller).nextLists(this.countPerPage,search.getText().toString());
			}	

		}

	}
	public void removeLoadingItem(){
		new Runnable(){

			@Override
			public void run() {
				// With no placeholder present, this does nothing, so extra calls do no harm.
				if(lastestItemInfo !=null){
					listAdapter.notifyDataSetChanged();
					shopList.remove(lastestItemInfo);
					// Undoes the increment from addLoadingItem. If no new rows arrive, the size
					// equals lastestIndex again and nextPage stops asking.
					lastestIndex --;
					lastestItemInfo = null;
					System.out.println("============================lastestItemInfo IS NULL=====================\n");
				}
			}
		}.run();
	}
	private void addLoadingItem(){
		new Runnable(){

			@Override
			public void run() {
				// At most one placeholder exists at a time; a second call while loading adds
				// nothing.
				if(lastestItemInfo == null){
					lastestItemInfo = new ShopData();
					lastestItemInfo.setIsProcess(true);
					shopList.add(lastestItemInfo);
					System.out.println("============================Add Loading=====================\n");
					listAdapter.notifyDataSetChanged();
					lastestIndex ++;
				}
			}
		}.run();
	}
	public class ListIndexAdapter extends ArrayAdapter<ShopData> {
		private HashMap<String, Integer> alphaIndexer;
		private String[] sections;
	

		public ListIndexAdapter(Context context, int textViewResourceId, ArrayList<ShopData> items) {
			super(context, textViewResourceId, items);
		}	

		@Override
		public int getCount() {
			// Counts the view's shopList field, not the list given to super, so a list created in
			// upDateList is also counted.
			return shopList == null ? 0 : shopList.size();
		}	
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// Drawing the final row is the trigger for loading more; nextPage's guards keep
			// repeated redraws from re-requesting.
			if(shopList != null && position == shopList.size() - 1)
			nextPage(); //call nextPage
			if( getCount() != 0 )
			{
				LayoutInflater vi = (LayoutInflater)act.getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				// Placeholder rows get a progress layout; real shops get the full row, inflated
				// fresh and not reused from convertView.
				if(!shopList.get(position).getIsProcess()){
					v = vi.inflate(R.layout.adap_promotion, null);
					TextView shopLine = (TextView) v.findViewById(R.id.shopLine);
					TextView sectionLine = (TextView) v.findViewById(R.id.sectionLine);
					TextView shopNoLine = (TextView) v.findViewById(R.id.shopnoLine);
					ImageView iconLine = (ImageView) v.findViewById(R.id.iconLine);
					ImageView icon_pro_line =(ImageView) v.findViewById(R.id.icon_pro_line);
					Button btnMapCell = (Button)v.findViewById(R.id.btn_map_cell);
					
					shopLine.setText(shopList.get(position).getName());
					shopNoLine.setText("Shop No. : " + shopList.get(position).getNumber());
					sectionLine.setText("Section No. : " + shopList.get(position).getSection());
					
					// Categories are 1-based while catList is 0-based, so category 1 shows
					// catList[0].
					iconLine.setImageResource(Param.catList[shopList.get(position).getCategory()-1]);
					
					btnMapCell.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							act.addActivity();
							// The shop is added to the shared Param.currentPins before MapActivity
							// starts.
							Param.currentPins.add(shopList.get(position));
							Intent i = new Intent(act,MapActivity.class);
							act.startActivity(i);
						}
					});
					
				}else{
					v = vi.inflate(R.layout.item_loading_progress2, null);
				}
			}
			// The loading placeholder row opens nothing.
			if(!shopList.get(position).getIsProcess())
			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The selected shop and the source "list" go through Param rather than the
					// Intent, so ShopDetailActivity reads them from there.
					selectedShop = shopList.get(position);
					Param.shopDetail = selectedShop;
					Param.from = "list";
					act.addActivity();
					Intent i = new Intent(act, ShopDetailActivity.class);
					act.startActivity(i);
				}
			});
			return v;
		}
	}

}
