/*
 * Shows the user's favorite shops in a fast-scrolling ListView whose sections are the first
 * letters of the shop names. The controller supplies rows through upDateList; when the last row is
 * drawn, nextPage appends a loading placeholder and asks the controller for more, and
 * removeLoadingItem takes the placeholder out again. favList is shared by the view and its inner
 * adapter, which read it for rows and sections. Tapping a row opens shop details, the map icon
 * opens the map with that shop as a pin, and the delete button, shown only in edit mode, removes
 * the favorite after confirmation.
 */
package com.galdaria.jj.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galdaria.jj.activity.MapActivity;
import com.galdaria.jj.activity.ShopDetailActivity;
import com.galdaria.jj.controllers.ChatujakMarketController;
import com.galdaria.jj.controllers.FavoriteController;
import com.galdaria.jj.db.FavoriteDbManager;
import com.galdaria.jj.quickaction.QuickAction;
import com.galdaria.jj.utils.FavoriteData;
import com.galdaria.jj.utils.Param;
import com.galdaria.jj.utils.ShopData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import kankan.wheel.R;

public class FavoriteView extends ChatujakMarketView {
	QuickAction mQuickAction;
	public Button btn_add;
	public Button btn_edit;
	public ListView lv_shop ; 
	private TextView textTotalListFav;
	private ListView listView;
	/**
	 * Replaced with the tapped row's data on each row or map-icon click.
	 */
	FavoriteData selectedFav = new FavoriteData();
	private FavoriteDbManager favoriteDbManager;
	
	//Loading item
	public FavoriteData lastestItemInfo;
	/**
	 * When true, nextPage requests no further pages.
	 */
	public boolean isLastestList = false;
	/**
	 * Starts at 1 and is replaced by whatever the controller's nextLists returns; paging stops
	 * once it reaches 1000.
	 */
	private int countPerPage = 1;
	/**
	 * The list size recorded at the last page request; nextPage skips a request while the size
	 * still equals it.
	 */
	private int lastestIndex = 0;
	private ArrayList<FavoriteData> favList;
	private ListIndexAdapter listAdapter;
	private ChatujakMarketController mController;
	 /**
	  * Indexed by category minus one, so only categories 1 to 12 have an icon.
	  */
	 private Integer[] catList = {R.drawable.icon_cell_clothing,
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
	 * mController is assigned only after super returns, so initLayout and initValue cannot use it.
	 */
	public FavoriteView(ChatujakMarketController controller) {
		super(controller);
		this.mController = controller;
	}

	@Override
	protected void initLayout() {
		act.bindView();
		btn_add = (Button) act.findViewById(R.id.btn_add);
		btn_edit = (Button) act.findViewById(R.id.btn_edit);
		// lv_shop and listView are looked up by the same id, so both refer to one ListView.
		lv_shop = (ListView) act.findViewById(R.id.lv_favorite);
		textTotalListFav = (TextView)act.findViewById(R.id.textView_total_fav);
		listView = (ListView)act.findViewById(R.id.lv_favorite);
		// Fast scroll takes its section labels from the adapter's SectionIndexer methods.
		listView.setFastScrollEnabled(true);

	}

	@Override
	protected void initValue() {
		//Favorite Data List			
		Param.isEdit = false;	
		
		// Clears edit mode so delete buttons start hidden, and gives the adapter this same
		// ArrayList as its backing list; favList has no field initializer, so the base-constructor
		// ordering does not reset it.
		favList = new ArrayList<FavoriteData>(); 
		listAdapter = new ListIndexAdapter(act, R.layout.adap_favorite, favList);
		listView.setAdapter(listAdapter);
	}

	@Override
	protected void cleanUp() {

	}
	
	/**
	 * Copies into the existing list instead of replacing the reference, so the adapter keeps
	 * reading the same list; the section index is rebuilt before notifying so fast scroll matches
	 * the new rows.
	 */
	public void upDateList(ArrayList<FavoriteData> favList){
		if(this.favList == null){
			this.favList = new ArrayList<FavoriteData>();
		}
		this.favList.clear();
		this.favList.addAll(favList);
		
		listAdapter.upDateAlphaIndexer();
		listAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Example: with 20 rows and lastestIndex 0, it records 20, the placeholder makes 21 rows and
	 * lastestIndex 21, so drawing the last row again finds 21 equal to 21 and sends no second
	 * request.
	 */
	public void nextPage() {
		if ((favList!=null && favList.size()>0 && lastestIndex != favList.size()) && !isLastestList && countPerPage < 1000) {
			lastestIndex = favList.size();
			System.out.println("============================nextPage Add Loading=====================\n");
			addLoadingItem();
			countPerPage = ((FavoriteController)controller).nextLists(countPerPage);
		}
	}
	
	public void removeLoadingItem() {
		// Calling run directly executes the body at once on the caller's thread. If no rows
		// arrived since the placeholder went in, removing it and decrementing leave size and
		// lastestIndex equal again (21 to 20 each), so no repeat request follows.
		new Runnable() {
			public void run() {
				if (lastestItemInfo != null) {
					
					listAdapter.notifyDataSetChanged();
					favList.remove(lastestItemInfo);
					lastestIndex--;
					lastestItemInfo = null;
					System.out.println("============================lastestItemInfo IS NULL=====================\n");
				} 
			}
		}.run();
	}
	
	/**
	 * The null check allows at most one placeholder at a time; its setIsProcess flag makes getView
	 * draw a loading row instead of shop data.
	 */
	private void addLoadingItem() {
		new Runnable() {
			public void run() {
				if (lastestItemInfo == null) {
					lastestItemInfo = new FavoriteData();
					lastestItemInfo.setIsProcess(true);
					favList.add(lastestItemInfo);
					System.out.println("============================Add Loading=====================\n");
					listAdapter.notifyDataSetChanged();
					lastestIndex++;
				}
			}
		}.run();
	}

/**
 * Inner class: it reads the outer favList, act and nextPage directly rather than its own copy of
 * the items.
 */
public class ListIndexAdapter extends ArrayAdapter<FavoriteData> implements 
	SectionIndexer {
    private HashMap<String,Integer> alphaIndexer;
    private String[] sections;
	
	public ListIndexAdapter(Context context, int textViewResourceId,	ArrayList<FavoriteData> items) {
		super(context, textViewResourceId, items);
		upDateAlphaIndexer();
	}

	/**
	 * Walks from the last row to the first so the final put for each letter is its smallest index;
	 * e.g. Apple(0), Avocado(1), Banana(2) leave A→0 and B→2. Each name needs at least one
	 * character, or two when it starts with one of the listed vowels.
	 */
	public void upDateAlphaIndexer() {
	 	
        alphaIndexer = new HashMap<String, Integer>();
        int size = favList.size();
        
        for (int i = size-1; i >= 0; i--) { 
            String element = favList.get(i).getName();
            // Thai leading vowels are skipped so the index uses the following consonant
            if(element.substring(0, 1).endsWith("เ") || 
            		element.substring(0, 1).endsWith("แ") || 
            		element.substring(0, 1).endsWith("ใ") || 
            		element.substring(0, 1).endsWith("ไ") || 
            		element.substring(0, 1).endsWith("โ")){
            	 alphaIndexer.put(element.substring(1, 2), i);
            	 System.out.println("Key " + i +" :" +element.substring(1, 2));
            }else{
            	 System.out.println("Key " + i +" :" +element.substring(0, 1));
            	 alphaIndexer.put(element.substring(0, 1), i);
            }
           
        }
        // Sections follow the rows: each letter in the order of its first row.
        Set<String> keys = alphaIndexer.keySet();         
        Iterator<String> it = keys.iterator();
        
        ArrayList<String> keyList = new ArrayList<String>();
        while (it.hasNext()) {
           String key =it.next();
             keyList.add(key);
        }
        // Subtracting the two first-row indices cannot overflow because both are non-negative
        // positions.
        Collections.sort(keyList, (a, b) -> alphaIndexer.get(a) - alphaIndexer.get(b));
        sections = new String[keyList.size()];
        keyList.toArray(sections);
	}
	
	@Override
	public int getCount() {
        // Reads the outer favList, which is the same list the ArrayAdapter was built on, so both
        // counts agree.
        return favList == null ? 0 : favList.size();
    }

	@Override
 	public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if(favList!=null && position == favList.size()-1) {
        	nextPage();
        }
        if(getCount()!=0){

        LayoutInflater vi = (LayoutInflater)act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Placeholder rows get the loading-progress layout and none of the shop fields.
        if (!favList.get(position).getIsProcess()) {
             v = vi.inflate(R.layout.adap_favorite, null);
		
		TextView shopLine = (TextView) v.findViewById(R.id.shopLine);
		TextView sectionLine = (TextView) v.findViewById(R.id.sectionLine);
		TextView shopNoLine = (TextView) v.findViewById(R.id.shopnoLine);
		ImageView iconLine = (ImageView) v.findViewById(R.id.iconLine);
		ImageView view = (ImageView) v.findViewById(R.id.icon_pro_line);
		ImageView iconLineiconmaps = (ImageView) v.findViewById(R.id.btn_iconmap);
		
		Button btn_delete = (Button) v.findViewById(R.id.btn_delete);
		
		
		// Each call appends another button, so the list grows with every bind, including repeat
		// binds of the same position.
		Param.listDeleteBtn.add(btn_delete);
		
		
		// Visibility is set only at bind time, so a change of Param.isEdit shows once rows are
		// bound again.
		if(Param.isEdit){
			btn_delete.setVisibility(View.VISIBLE);
		}else{
			btn_delete.setVisibility(View.GONE);
		}
		
		
		btn_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				favoriteDbManager = new FavoriteDbManager(mController.getAct());
			    
			    AlertDialog.Builder builder = new AlertDialog.Builder(mController.getAct());
				builder.setMessage("Are you sure you want to delete this shop?")
				       .setCancelable(false)
				       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				        	   // Deletes by the map_id of the row captured when the view was
				        	   // bound, then asks the controller to parse the favorites again.
				        	   favoriteDbManager.removeFavoriteRow(String.valueOf(favList.get(position).getMap_id()));
				   			((FavoriteController)mController).parsingList();
				   			dialog.dismiss();
				           }
				       })
				       .setNegativeButton("No", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				                dialog.cancel();
				           }
				       });
				builder.show();
				
			}
		});
		
		shopLine.setText(favList.get(position).getName());
		shopNoLine.setText("Shop No. "+":"+" "+favList.get(position).getNumber());
		sectionLine.setText("Section No. "+":"+" "+favList.get(position).getSection());
		// A category of 0 or above 12 falls outside catList and throws
		// ArrayIndexOutOfBoundsException.
		iconLine.setImageResource(catList[favList.get(position).getCategory()-1]);
		iconLineiconmaps.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		    	
				selectedFav = favList.get(position);
				
				// The converted shop is appended to the shared pin list before MapActivity starts,
				// and act.addActivity runs first.
				Param.currentPins.add(favoriteDataToShopData(selectedFav));
				
				act.addActivity();
				Intent i = new Intent(act, MapActivity.class);
				act.startActivity(i);
			}
		});
		
        } else {
            v = vi.inflate(R.layout.item_loading_progress2, null);
        }
        }
        // Applies to every row, placeholder rows included; the detail screen reads
        // Param.shopDetail and Param.from, so both are set before the activity starts.
        v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectedFav = favList.get(position);
				
				Param.shopDetail = favoriteDataToShopData(selectedFav);

				Param.from = "favourite";
				act.addActivity();
				Intent i = new Intent(act, ShopDetailActivity.class);
				act.startActivity(i);
			}
		});
        return v;
	}

	/**
	 * this is how we get the positon from a particular section
	         * we have to make sure the section index and the 
	         * sectionIndexIndices arrays are in synch
	 */
	@Override
	public int getPositionForSection(int section) {

		// Returns the first row whose index letter is sections[section].
		String letter = sections[section];
        // Example: with sections A and B and first rows A→0, B→2, section 1 returns 2; a section
        // outside the array throws.
        return alphaIndexer.get(letter);
	}

	@Override
	public int getSectionForPosition(int position) {

		Log.v("getSectionForPosition", "called");
		// The last section whose first row is at or before this row.
		int section = 0;
		// Relies on sections being ordered by first row; with A→0 and B→2, position 1 stays in
		// section 0 because B starts at 2, while position 2 moves to section 1.
		while (section + 1 < sections.length && alphaIndexer.get(sections[section + 1]) <= position) {
			section++;
		}
        return section;
	}

	@Override
	public Object[] getSections() {
		return sections;
	}

}

/**
 * Copies the favorite's fields one by one into a new ShopData, converting number to a String.
 */
private ShopData favoriteDataToShopData(FavoriteData favoriteData) {
	ShopData shopData = new ShopData(
			favoriteData.shop_id, 
			favoriteData.category, 
			favoriteData.name, 
			favoriteData.phone, 
			favoriteData.map_id, 
			favoriteData.section, 
			String.valueOf(favoriteData.number),
			favoriteData.x, 
			favoriteData.y
			);
	return shopData;
}
}
