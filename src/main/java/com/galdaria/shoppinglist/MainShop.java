/*
 * Keeps a set of shopping lists stored through DataHelper, shows them in a ListView built in code,
 * and opens other screens to view, create, edit or delete a list. onCreate reads the text size
 * from a settings file, then loads the lists, each list's items and the category maps before it
 * builds the view, since the adapter draws from shopArrayList. That same ArrayList object is
 * handed to the adapter, so onActivityResult changes it and then calls updateList to redraw.
 * currentListIndex records which list was last tapped, and the LIST_ACTIVITY and OPTION_ACTIVITY
 * results act on that entry.
 */
package com.galdaria.shoppinglist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdaria.jj.utils.Param;
import com.galdaria.shoppinglist.adt.ListItem;
import com.galdaria.shoppinglist.adt.ShoppingList;
import com.galdaria.shoppinglist.database.DataHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;

import kankan.wheel.R;

public class MainShop extends Activity {

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult to tell which
	 * screen returned.
	 */
	private static final int NEW_LIST_ACTIVITY = 1;
	private static final int INFO_ACTIVITY = 2;
	protected static final int LIST_ACTIVITY = 3;
	private static final int SETTING_ACTIVITY = 4;
	private static final int EDITLIST_ACTIVITY = 5;
	private static final int OPTION_ACTIVITY = 0;

	private ArrayList<ShoppingList> shopArrayList = new ArrayList<ShoppingList>();
	private ListView foreList;
	private ListView backList;
	private ImageAdapter imgAdapter = new ImageAdapter(this);
	private Gallery listGall;
	private Button btnSettingList;

	public static DataHelper dbHelp;
	public static HashMap<String, Integer> hmCat;
	public static HashMap<Integer, ArrayList<ListItem>> hmItemCat;
	/**
	 * Position in shopArrayList of the list last tapped; it is kept across recreation through
	 * onSaveInstanceState and used by editList and removeList().
	 */
	private int currentListIndex;
	public static int textSize = 18;
	private Button btnEdit;

	@Override
	protected void onDestroy() {
		// The settings file is written before the database is closed; both run each time this
		// activity is destroyed.
		super.onDestroy();
		saveFileSetting();
		dbHelp.closeDB();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.selectlist);
		// getView appends every delete icon it inflates to this list, so it is emptied here before
		// any list row is drawn.
		Param.listBtnDeleteList = new ArrayList<ImageView>();
		Param.isShowEditList = false;

		btnSettingList = (Button) findViewById(R.id.bt_setting_list);
		btnSettingList.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainShop.this, Setting.class);
				startActivityForResult(i, SETTING_ACTIVITY);
			}
		});

		dbHelp = new DataHelper(this);
		dbHelp.createTable();
		// On a fresh start the index keeps its default 0.
		if (savedInstanceState != null) {
			currentListIndex = savedInstanceState.getInt("currentListIndex");
		}

		btnEdit = (Button) findViewById(R.id.btn_edit);
		btnEdit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Edit mode is a switch: each tap either shows or hides every delete icon
				// collected so far and swaps the button image. The image changes only when at
				// least one icon exists, but the flag flips every time.
				if (Param.isShowEditList == false) {

					if (Param.listBtnDeleteList.size() != 0) {
						for (int i = 0; i < Param.listBtnDeleteList.size(); i++) {
							Param.listBtnDeleteList.get(i).setVisibility(
									ImageView.VISIBLE);
						}
						btnEdit.setBackgroundResource(R.drawable.button_save);
					}

					Param.isShowEditList = true;

				} else {
					if (Param.listBtnDeleteList.size() != 0) {
						for (int i = 0; i < Param.listBtnDeleteList.size(); i++) {
							Param.listBtnDeleteList.get(i).setVisibility(
									ImageView.GONE);
						}
						btnEdit.setBackgroundResource(R.drawable.button_edit);
					}

					Param.isShowEditList = false;
				}

			}
		});

		ImageButton btnAdd = (ImageButton) findViewById(R.id.mainImgAdd);
		btnAdd.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(MainShop.this, NewList.class);
				startActivityForResult(i, NEW_LIST_ACTIVITY);
			}
		});

		// The order matters: getListItems needs the lists from getList, and setList needs
		// shopArrayList filled before it binds the adapter.
		loadSetting();
		getList();
		getListItems();
		getAllItems();
		setList();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("currentListIndex", currentListIndex);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == NEW_LIST_ACTIVITY) {
				// A missing color falls back to 0 and a missing text size to 18. addNewList
				// appends the new list, so the view scrolls to the last row to show it.
				addNewList(data.getStringExtra("name"),
						data.getIntExtra("color", 0),
						data.getIntExtra("textSize", 18));
				updateList();
				foreList.setSelection(foreList.getCount() - 1);
			} else if (requestCode == LIST_ACTIVITY) {
				ShoppingList shopList = null;
				// A null result intent makes getParcelableExtra throw; that is caught and logged,
				// and shopList stays null.
				try {
					shopList = data.getParcelableExtra("shopList");
				} catch (NullPointerException e) {
					Log.w("SelectList Main", "shopList return null from List");
				}

				// A returned list replaces the one that was opened; a null one removes that entry
				// from memory only.
				if (shopList != null) {
					shopArrayList.set(currentListIndex, shopList);
				} else {
					shopArrayList.remove(currentListIndex);
				}
				updateList();
			} else if (requestCode == SETTING_ACTIVITY) {
				updateList();
			} else if (requestCode == OPTION_ACTIVITY) {

				// Option code 0 edits the current list and 1 deletes it; any other value,
				// including the default -1, changes nothing.
				switch (data.getIntExtra("optionCode", -1)) {
				case 0:
					editList(data.getStringExtra("name"), data.getIntExtra(
							"color", 0), data.getIntExtra("textSize", 18));

					updateList();
					break;

				case 1:

					removeList();
					updateList();
					break;
				}

			}
		}
	}

	/**
	 * Reads only the first line, in the "name=value" form written by saveFileSetting. For
	 * "textsize=20", split("=")[1] is "20" and textSize becomes 20. An empty file (null line), a
	 * line with no '=' or a value that is not a number throws a RuntimeException, which is logged,
	 * and textSize keeps its previous value (18 by default).
	 */
	protected void loadSetting() {
		BufferedReader r;
		try {
			File f = new File(Environment.getExternalStorageDirectory()
					+ "/ShoppingList/setting.txt");
			FileInputStream fIn = new FileInputStream(f);
			InputStreamReader isr = new InputStreamReader(fIn);
			r = new BufferedReader(isr);
			String line = r.readLine();
			r.close();
			textSize = Integer.parseInt(line.split("=")[1]);
		} catch (FileNotFoundException e) {
			Log.e("initSetting", "FileNotFoundException");
		} catch (IOException e) {
			Log.e("initSetting", "IOException");
		} catch (RuntimeException e) {
			Log.e("initSetting", "invalid setting");
		}

	}

	protected void saveFileSetting() {
		// get external storage directory
		File shoppingDirectory = new File(Environment.getExternalStorageDirectory()
				+ "/ShoppingList/");
		// Creates the ShoppingList folder if it is not there, so the first save can open the file.
		shoppingDirectory.mkdirs();
		File outputFile = new File(shoppingDirectory, "setting.txt");

		try {
			// Open file writer
			FileOutputStream fos = new FileOutputStream(outputFile);
			OutputStreamWriter osw = new OutputStreamWriter(fos);

			// Write the text size setting
			String writeString = "textsize=" + textSize;
			osw.write(writeString);

			// Flush and close file writer
			osw.flush();
			osw.close();
		} catch (FileNotFoundException e) {
			Log.e("setSetting", "FileNotFoundException");
		} catch (IOException e) {
			Log.e("setSetting", "IOException");
		}
	}

	// **********************DATA**********************//
	// *Get from and save into database*//
	private void getList() {
		ShoppingList shoppingList;
		int id;
		String name;
		int themeColor;
		int tSize;
		// Columns are read by position: 0 id, 1 name, 2 theme color, 3 text size. Lists are added
		// in the order the cursor returns them, and that order is their position in the view.
		Cursor sel = dbHelp.selectList(null, null);
		if (sel.moveToFirst()) {
			do {
				shoppingList = new ShoppingList();
				// get id in database
				id = sel.getInt(0);
				// get name in database
				name = sel.getString(1);
				// get theme color in database
				themeColor = sel.getInt(2);
				// get text size in database
				tSize = sel.getInt(3);

				shoppingList.setId(id);
				shoppingList.setName(name);
				shoppingList.setThemeColor(themeColor);
				shoppingList.setTextSize(tSize);

				shopArrayList.add(shoppingList);
			} while (sel.moveToNext());
		}
		sel.close();
	}

	private void getListItems() {
		ListItem item;
		// Runs one join query per list, keyed by the list's database id, and adds each row to that
		// list as a ListItem.
		if (!shopArrayList.isEmpty()) {
			Cursor sel;
			for (int i = 0; i < shopArrayList.size(); i++) {
				ShoppingList sh = shopArrayList.get(i);
				sel = dbHelp.selectItemJoin(sh.getId());
				if (sel.moveToFirst()) {
					do {
						item = new ListItem();
						// getItem
						item.setId(sel.getInt(sel.getColumnIndex("ItemID")));
						item.setName(sel.getString(7));// get item name from join
						item.setComment(sel.getString(sel.getColumnIndex("Comment")));
						item.setNumOfItem(sel.getInt(sel.getColumnIndex("Count")));
						// The Marked column holds an int; only 1 counts as bought.
						item.setMarked((sel.getInt(sel.getColumnIndex("Marked")) == 1) ? true	: false);
						item.setCategoryId(sel.getInt(sel.getColumnIndex("CategoryID")));
						item.setCategoryName(sel.getString(10));// get category name from join

						sh.addItem(item);
					} while (sel.moveToNext());
				}
				sel.close();
			}
		}
	}

	/**
	 * Rebuilds both static maps from scratch: hmCat maps category name to id, and hmItemCat maps
	 * category id to the items in that category.
	 */
	private void getAllItems() {
		String name;
		int id;

		hmItemCat = new HashMap<Integer, ArrayList<ListItem>>();
		hmCat = new HashMap<String, Integer>();

		// get categories from database
		Cursor sel = dbHelp.selectCategory(null, null);

		// add all categories to hashmap
		if (sel.moveToFirst()) {
			do {
				name = sel.getString(1);
				id = sel.getInt(0);

				// If two categories share a name, hmCat keeps the id of the later row, while
				// hmItemCat still gets an entry for both ids.
				hmCat.put(name, id);
				// Each category starts with an empty list so the item loop below can add to it.
				hmItemCat.put(id, new ArrayList<ListItem>());

			} while (sel.moveToNext());
		}
		sel.close();

		// select all items with their categories from database
		sel = dbHelp.selectItemCat();
		ListItem item;
		ArrayList<ListItem> itemList;
		if (sel.moveToFirst()) {
			do {
				item = new ListItem();
				// getItem
				item.setId(sel.getInt(0));
				item.setName(sel.getString(1));
				item.setCategoryId(sel.getInt(sel.getColumnIndex("CategoryID")));
				item.setCategoryName(sel.getString(4));
				// add item to item category hashmap
				itemList = hmItemCat.get(item.getCategoryId());
				itemList.add(item);
			} while (sel.moveToNext());
		}
		sel.close();
	}

	private void addNewList(String name, int color, int textSize) {
		Log.i("addNewList", "Name: " + name + " Color: " + color
				+ " TextSeize: " + textSize);
		// The row is inserted first so that the last list id can be read back and given to the
		// in-memory list; later updates and deletes find the row by this id.
		dbHelp.insertList(name, color, textSize);

		ShoppingList shopList = new ShoppingList();
		shopList.setId(dbHelp.getLastListID());
		shopList.setName(name);
		shopList.setThemeColor(color);
		shopList.setTextSize(textSize);
		shopArrayList.add(shopList);
	}

	private void editList(String name, int color, int textSize) {
		Log.i("editList", "Name: " + name + " Color: " + color + " TextSeize: "
				+ textSize);

		// The in-memory list changes whether or not the database update succeeds; the result of
		// the update is only logged.
		ShoppingList shopList = shopArrayList.get(currentListIndex);
		shopList.setName(name);
		shopList.setThemeColor(color);
		shopList.setTextSize(textSize);

		if (dbHelp.updateList(shopList.getId(), name, color, textSize)) {
			Log.d("editList", "Edit DB complete");
		}

	}

	private void removeList() {
		ShoppingList removeList = shopArrayList.get(currentListIndex);
		// Deletes the list row and then the rows whose ListID points to it, before removing it
		// from memory.
		dbHelp.deleteList("ID=" + removeList.getId());
		dbHelp.deleteShopping("ListID=" + removeList.getId());
		// Only when the last entry is removed does the index step back. With 3 lists and index 2,
		// entry 2 goes and the index becomes 1. With a single list at index 0 the entry goes and
		// the index stays 0. A middle index stays put, so the next list slides into its place.
		if (currentListIndex == shopArrayList.size() - 1) {
			if ((currentListIndex - 1) >= 0) {
				if ((shopArrayList.size() - 1) > 0) {
					shopArrayList.remove(currentListIndex);
					currentListIndex = currentListIndex - 1;
				} else {
					shopArrayList.remove(currentListIndex);
				}
			} else {
				shopArrayList.remove(currentListIndex);
			}
		} else {
			shopArrayList.remove(currentListIndex);
		}
	}
	
	/**
	 * Deletes the list at the given position in the same way; the index adjustment still looks at
	 * currentListIndex, not listIndex.
	 */
	private void removeList(int listIndex) {
		ShoppingList removeList = shopArrayList.get(listIndex);
		dbHelp.deleteList("ID=" + removeList.getId());
		dbHelp.deleteShopping("ListID=" + removeList.getId());
		if (currentListIndex == shopArrayList.size() - 1) {
			if ((currentListIndex - 1) >= 0) {
				if ((shopArrayList.size() - 1) > 0) {
					shopArrayList.remove(listIndex);
					currentListIndex = currentListIndex - 1;
				} else {
					shopArrayList.remove(listIndex);
				}
			} else {
				shopArrayList.remove(listIndex);
			}
		} else {
			shopArrayList.remove(listIndex);
		}
	}

	// **************************************************//

	// *******Display*******//
	private void showList(int index) {
		Log.d("showList", "List display");

		// With no lists left, the header and footer go back to the GREEN color resource.
		if (!shopArrayList.isEmpty()) {
			ShoppingList shopList = shopArrayList.get(index);
			LinearLayout llHead = (LinearLayout) findViewById(R.id.mainHeadLL);
			llHead.setBackgroundColor(shopList.getThemeColor());

			LinearLayout  llBottom = (LinearLayout) findViewById(R.id.mainBottomLL);
			llBottom.setBackgroundColor(shopList.getThemeColor());

			listGall.setSelection(index);
		} else {
			LinearLayout llHead = (LinearLayout) findViewById(R.id.mainHeadLL);
			llHead.setBackgroundColor(getResources().getColor(R.color.GREEN));

			LinearLayout  llBottom = (LinearLayout) findViewById(R.id.mainBottomLL);
			llBottom.setBackgroundColor(getResources().getColor(R.color.GREEN));
		}
	}

	private void updateList() {
		// The adapter shares shopArrayList with this activity, so notifying it is enough to redraw
		// after any change to that list.
		ListAdapter adapter = (ListAdapter) foreList.getAdapter();
		adapter.notifyDataSetChanged();
	}

	// *******************//

	// *******ListView*******//

	class ListAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<ShoppingList> shoppingList = new ArrayList<ShoppingList>();
		private OnClickListener onItemBulletClick;

		public ListAdapter(Context context) {
			this.context = context;
		}

		public void setShoppingList(ArrayList<ShoppingList> shoppingList) {
			// Stores the given reference without copying it, so later changes made by the caller
			// show up in this adapter.
			this.shoppingList = shoppingList;
		}
		
		public void addShoppingList(ShoppingList shoppingList) {
			this.shoppingList.add(shoppingList);
		}
		
		public void setOnItemBulletClick(OnClickListener onItemBulletClick) {
			this.onItemBulletClick = onItemBulletClick;
		}
		
		public void removeShoppingList(int index) {
			this.shoppingList.remove(index);
		}

		@Override
		public int getCount() {
			return shoppingList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Inflates a new row on each call and ignores convertView, so a delete icon is added
			// to Param.listBtnDeleteList every time a row is drawn.
			View v = ((Activity) context).getLayoutInflater().inflate(
					R.layout.list, null);

			ShoppingList list = shoppingList.get(position);

			TextView tvName = (TextView) v.findViewById(R.id.listNameTxt);
			tvName.setText(list.getName());
			tvName.setTextSize(textSize);

			// The theme color picks the row background and a one-letter code that goes in the row
			// tag as "name,letter". A color that matches none of the five gets neither.
			if (list.getThemeColor() == getResources().getColor(R.color.RED)) {
				v.setBackgroundResource(R.drawable.tag_red);
				v.setTag(list.getName() + "," + "R");
			} else if (list.getThemeColor() == getResources().getColor(R.color.ORANGE)) {
				v.setBackgroundResource(R.drawable.tag_orange);
				v.setTag(list.getName() + "," + "O");
			} else if (list.getThemeColor() == getResources().getColor(R.color.LT_GREEN)) {
				v.setBackgroundResource(R.drawable.tag_green);
				v.setTag(list.getName() + "," + "G");
			} else if (list.getThemeColor() == getResources().getColor(R.color.CYAN)) {
				v.setBackgroundResource(R.drawable.tag_cyan);
				v.setTag(list.getName() + "," + "C");
			} else if (list.getThemeColor() == getResources().getColor(R.color.BLUE)) {
				v.setBackgroundResource(R.drawable.tag_blue);
				v.setTag(list.getName() + "," + "B");
			}
			 ImageView imgDelete = (ImageView) v.findViewById(R.id.btn_delete);
			 // Each new icon takes the current edit state, so rows drawn after a toggle still
			 // match the edit button.
			 Param.listBtnDeleteList.add(imgDelete);
			 if(Param.isShowEditList == false){
				 imgDelete.setVisibility(ImageView.GONE);
			 } else {
				 imgDelete.setVisibility(ImageView.VISIBLE);
			 }
			 imgDelete.setOnClickListener(onItemBulletClick);
			 // The row position is stored on the icon so the delete listener in setList knows
			 // which list to remove.
			 imgDelete.setTag(position);
			 
			TextView tvNumBought = (TextView) v.findViewById(R.id.listBoughtTxt);
			// Bought shows the number of marked items and not bought the rest; for 5 items with 2
			// marked, that is "2" and "3".
			int numBought = list.getNumberOfMarkedItem();
			tvNumBought.setText(numBought + "");
			tvNumBought.setTextSize(textSize);

			TextView tvNumNotBuy = (TextView) v.findViewById(R.id.listNotBuyTxt);
			tvNumNotBuy.setText((list.getItemListSize() - numBought) + "");
			tvNumNotBuy.setTextSize(textSize);

			return v;
		}

	}

	private void setList() {
		// Clears the frame and builds the ListView in code, so calling this again replaces the old
		// view.
		FrameLayout fl = (FrameLayout) findViewById(R.id.mainListFL);
		fl.removeAllViews();
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		foreList = new ListView(this);
		// A cache color hint of 0 keeps the row backgrounds from flashing a solid color while the
		// list scrolls.
		foreList.setCacheColorHint(0);
		foreList.setSelector(R.drawable.transparent_bg);
		foreList.setDividerHeight(0);
		foreList.setHeaderDividersEnabled(false);
		foreList.setVerticalFadingEdgeEnabled(true);

		ListAdapter listAdapter = new ListAdapter(this);
		listAdapter.setShoppingList(shopArrayList);
		listAdapter.setOnItemBulletClick(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The tag is the row position that getView set on the delete icon.
				removeList(Integer.parseInt(v.getTag().toString()));
				updateList();
			}
		});
		foreList.setAdapter(listAdapter);

		foreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				currentListIndex = position;
				ShoppingList shop = shopArrayList.get(position);

				// Outside edit mode, a tap opens the list itself; in edit mode it opens the
				// options screen for that list.
				if (Param.isShowEditList == false) {
					Intent i = new Intent(MainShop.this, List.class);
					i.putExtra("shopList", shop);
					startActivityForResult(i, LIST_ACTIVITY);
				} else {
					Intent i = new Intent(MainShop.this, ListOption.class);
					String tag = view.getTag().toString();
					// The tag is split at its last comma, so a name that contains commas stays
					// whole: "Milk, eggs,G" gives name "Milk, eggs" and color "G".
					String name = tag.substring(0, tag.lastIndexOf(','));
					String color = tag.substring(tag.lastIndexOf(',') + 1);
					i.putExtra("listName", name);
					i.putExtra("color", color);
					startActivityForResult(i, OPTION_ACTIVITY);
				}

			}
		});
		fl.addView(foreList, lp);
	}

}
