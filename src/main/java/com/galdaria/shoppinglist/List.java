/*
 * Shows one shopping list received in the launching intent and lets the user add, mark, edit and
 * delete its entries. Pressing Back returns the list, with those changes, to the caller. Each
 * change is applied both to the in-memory ShoppingList in shopArrayList and to the database
 * through the DataHelper taken from MainShop. The rows live in a foreground ListView built by
 * showListItem; a Gallery selection loads the chosen list into a background ListView, and
 * startAnimation slides it in and then rebuilds both views. Answers from other screens are
 * dispatched by request code in onActivityResult, which then refreshes the foreground adapter.
 */
package com.galdaria.shoppinglist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.shapes.Shape;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdaria.jj.utils.Param;
import com.galdaria.shoppinglist.adt.ListItem;
import com.galdaria.shoppinglist.adt.ShoppingList;
import com.galdaria.shoppinglist.database.DataHelper;

import java.util.ArrayList;

import kankan.wheel.R;

public class List extends Activity{
	/**
	 * Request codes compared against requestCode in onActivityResult to tell which screen
	 * answered.
	 */
	private static final int OPTION_ACTIVITY = 0;
	private static final int NEW_ITEM_ACTIVITY = 1;
	private static final int EDIT_ITEM_ACTIVITY = 2;
	private static final int SETTING_ACTIVITY = 3;
	protected static final int ITEM_OPTION_ACTIVITY = 4;
	/**
	 * Holds the lists shown here, and currentListIndex indexes into it; onCreate puts only the
	 * intent's list at index 0, and Gallery positions are used directly as indexes into it.
	 */
	private ArrayList<ShoppingList> shopArrayList = new ArrayList<ShoppingList>();
	/**
	 * Gallery adapter; addNewList and removeList call its add and remove alongside changes to
	 * shopArrayList, so the gallery and the lists stay the same length.
	 */
	private ImageAdapter imgAdapter = new ImageAdapter(this);
	private EditText edtItemName, edtItemNum;
	private TextView tvListName, title;
	private Gallery listGall;
	/**
	 * Assigned from MainShop.dbHelp in onCreate, so it is null until this activity has been
	 * created.
	 */
	public static DataHelper dbHelp;
	private Button btnEdit;
	/**
	 * Both are written by the Gallery listener; startAnimation compares them to choose the slide
	 * direction.
	 */
	private int currentListIndex, oldListIndex;
	private ListView foreList, backList; // use for slide listview when chang list
	/**
	 * Written by the scroll listener; lastItemIndex is one past the last visible row, e.g. first 3
	 * with 5 visible gives 8.
	 */
	int firstItemIndex, lastItemIndex;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Param.isShowEdit is shared static state that the edit button reads, so it is reset here
		// and each new screen starts with the delete buttons treated as hidden.
		Param.isShowEdit = false;// initally no edit
		// Hide title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.main_shop);
		
		edtItemName = (EditText) findViewById(R.id.edt_item_name);
		edtItemNum = (EditText) findViewById(R.id.edt_item_num);
		title = (TextView) findViewById(R.id.textView1);
	
		
		
		//force keyboard to hide when init
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edtItemName.getWindowToken(), 0);
		InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm2.hideSoftInputFromWindow(edtItemNum.getWindowToken(), 0);
		
		// Every call through dbHelp uses the helper MainShop opened; getItemId, addNewItem and
		// addNewCategory reach MainShop.dbHelp directly, which is the same object.
		dbHelp = MainShop.dbHelp;
		btnEdit = (Button) findViewById(R.id.btn_edit_item);
		// Shows or hides every delete button registered in Param.listBtnDeleteItem. The button
		// face changes only when that registry is non-empty, while isShowEdit flips on every
		// press.
		btnEdit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// toggle edit
				if (!Param.isShowEdit) {
					if(Param.listBtnDeleteItem.size() != 0) {
						for(int i=0;i<Param.listBtnDeleteItem.size();i++) {
							Param.listBtnDeleteItem.get(i).setVisibility(View.VISIBLE);							
						}
						btnEdit.setBackgroundResource(R.drawable.button_save);
					}
					
					Param.isShowEdit = true;
				}
				else {
					if(Param.listBtnDeleteItem.size() != 0) {
						for(int i=0;i<Param.listBtnDeleteItem.size();i++) {
							Param.listBtnDeleteItem.get(i).setVisibility(View.GONE);							
						}
						btnEdit.setBackgroundResource(R.drawable.button_edit);
					}
					
					Param.isShowEdit = false;
				}
				
				
			}
		});
		
		ImageButton btnAdd = (ImageButton) findViewById(R.id.mainImgAdd);
		btnAdd.setOnClickListener(new View.OnClickListener() {

			// Both fields must be non-empty, and the count an int.
			public void onClick(View v) {
				// check have item type
				if (!edtItemName.getText().toString().equals("") 
						&& !edtItemNum.getText().toString().equals("")) {
					// Entries typed into the quick-add bar are always filed under the category
					// named Other, whose id comes from MainShop's name-to-id map.
					Integer catId = MainShop.hmCat.get("Other");
					String catName = "Other";
					String itemName = edtItemName.getText().toString();
					int count;
					try {
						// Text such as "2.5" or " 3" throws here, so a toast is shown and nothing
						// is saved; "-2" parses and is accepted.
						count = Integer.parseInt(edtItemNum.getText().toString());
					} catch (NumberFormatException e) {
						Toast.makeText(List.this, "Invalid number of items", Toast.LENGTH_SHORT).show();
						return;
					}
					// check category is empty?
					if(catId == null) {
						// When Other has no id yet, it is inserted into the database and
						// registered in both MainShop maps with an empty item list, so later adds
						// find it.
						catId = addNewCategory("Other");
						MainShop.hmCat.put("Other", catId);
						MainShop.hmItemCat.put(catId, new ArrayList<>());
					}
					
					// Looks up a catalogue item with this exact name in Other, so this path reuses
					// an existing item row instead of inserting a second one with the same name.
					int foundId = getItemId(itemName, catId);
					// getItemId returns -1 when nothing matches, so any id of 0 or more is an
					// existing item.
					if (foundId >= 0) {
						// not have new item type in catagory
						// add shoppinglist (id)
						addNewShoppingItem(currentListIndex,
								foundId,itemName, "", count,
								catId, catName);
						((ItemAdapter) foreList.getAdapter()).notifyDataSetChanged();
						// New entries are appended at the end of the list, so selecting the last
						// position scrolls to the row just added.
						foreList.setSelection(foreList.getCount() - 1);
					} else {
						// have new item type
						// add item 
						// add shoppinglist (id)
						int itemId = addNewItem(itemName, catId);
						addNewShoppingItem(currentListIndex,
								itemId,itemName, "", count,
								catId, catName);
						((ItemAdapter) foreList.getAdapter()).notifyDataSetChanged();
						// set ListView to the bottom after added  
						foreList.setSelection(foreList.getCount() - 1);
					}

				} else {
					Toast.makeText(List.this, "Please type item ",
							Toast.LENGTH_LONG).show();
				}
				
			}
		});
		
		listGall = (Gallery) findViewById(R.id.mainGallery);
		listGall.setAdapter(imgAdapter);
		listGall.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
			// when chang list index
			public void onItemSelected(AdapterView<?> parent, View view, 
					int position, long id) {
				Log.d("Lis Gall", "select :" + position);
				// save current index
				oldListIndex = currentListIndex;
				// The previous position was saved into oldListIndex just above; startAnimation
				// relies on that order to compare the old and new index.
				currentListIndex = position;
				
				startAnimation(currentListIndex);
			}
		});
		
		// Get the shopping list passed in the intent
		shopArrayList.add((ShoppingList) getIntent().getParcelableExtra("shopList"));
		
		// The intent's list always sits at index 0, so these calls build its title and rows;
		// onBackPressed later returns that same index-0 object.
		if (shopArrayList.size() > 0) {
			showList(0);
			showListItem(0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that are not RESULT_OK, such as a cancelled screen, are ignored entirely.
		if (resultCode == RESULT_OK) {
			// เลือก Menu ว่า จะเป็นการ เพิ่ม, แก้ไข, หรือ ลบ List
			if (requestCode == OPTION_ACTIVITY) {
				// Option codes: 0 adds a list, 1 edits the current one, 2 deletes it, 3 unmarks
				// all rows, 4 deletes marked rows, 5 deletes all rows. A missing code reads as -1
				// and matches no case. Colour defaults to 0 and text size to 18.
				switch (data.getIntExtra("optionCode", -1)) {
				case 0:
					addNewList(data.getStringExtra("name"),
							data.getIntExtra("color", 0),
							data.getIntExtra("textSize", 18));
					// The new list was appended, so size - 1 is its index; only the title and
					// gallery move, and the rows are not rebuilt here.
					showList(shopArrayList.size() - 1);
					break;
				case 1:
					editList(data.getStringExtra("name"),
							data.getIntExtra("color", 0),
							data.getIntExtra("textSize", 18));
					showList(currentListIndex);
					showListItem(currentListIndex);
					break;
				case 2:
					removeList();
					setResult(RESULT_OK);
					// Closes this screen after the delete; unlike onBackPressed, the result
					// carries no list extra.
					finish();
					break;
				case 3:
					clearAllMark();
					((ItemAdapter) foreList.getAdapter()).notifyDataSetChanged();
					break;
				case 4:
					deleteMarkItem();
					((ItemAdapter) foreList.getAdapter()).notifyDataSetChanged();
					break;
				case 5:
					deleteAllItem();
					showListItem(currentListIndex);
					break;
				}
				
			} 
			// ใส่ของใน list ที่เลือก
			else if (requestCode == NEW_ITEM_ACTIVITY) {
				// Missing extras fall back to 0 for ids and counts and null for strings, and are
				// stored as given.
				int itemId = data.getIntExtra("itemId", 0); // retrive item ID
				String itemName = data.getStringExtra("itemName");
				String comment = data.getStringExtra("comment");
				int count = data.getIntExtra("numOfPiece", 0);
				int catId = data.getIntExtra("catId", 0);
				String catName = data.getStringExtra("catName");
				addNewShoppingItem(currentListIndex, itemId, itemName, comment, count,
						catId, catName);
				((ItemAdapter) foreList.getAdapter()).notifyDataSetChanged();
				// set ListView to the bottom after added 
				foreList.setSelection(foreList.getCount() - 1);
				
				
			}
			// ตอบกลับจาก เลือก Menu ใน item แล้ว
			else if(requestCode == ITEM_OPTION_ACTIVITY) {
				// Item options: 0 replaces the row at itemIndex with the returned values, 1
				// deletes that row; itemIndex defaults to -1 when absent.
				int optionCode = data.getIntExtra("optionCode", -1);
				// is Edit Item
				if(optionCode == 0) {
					int itemIndex = data.getIntExtra("itemIndex", -1);
					int itemId = data.getIntExtra("itemId", 0); // retrive item ID
					String itemName = data.getStringExtra("itemName");
					String comment = data.getStringExtra("comment");
					int count = data.getIntExtra("numOfPiece", 0);
					int catId = data.getIntExtra("catId", 0);
					String catName = data.getStringExtra("catName");
					boolean marked = data.getBooleanExtra("marked", false);
					
					editShoppingItem(itemIndex, currentListIndex,
							itemId, itemName, comment, count, catId, catName, marked);
					
				}
				// is delete item
				else if(optionCode == 1) {
					int itemIndex = data.getIntExtra("itemIndex", -1);
					// The item id is read before the row is removed, since afterwards the same
					// index refers to a different entry.
					int itemId = shopArrayList.get(currentListIndex).getItem(itemIndex).getId();
					shopArrayList.get(currentListIndex).removeItem(itemIndex);
					dbHelp.deleteShopping("ListID=" + 
							shopArrayList.get(currentListIndex).getId()
							+ " AND ItemID="
							+ itemId);
					
				}
				
				((ItemAdapter) foreList.getAdapter()).notifyDataSetChanged();
			}
			// ตอบกลับจาก ตั้งค่าในการแก้ไข List
			else if(requestCode == SETTING_ACTIVITY) {
				((ItemAdapter) foreList.getAdapter()).notifyDataSetChanged();
			}
		}
	}

	
	// When press Back button
	@Override
	public void onBackPressed() {
		Log.d("List", "Back pressed");
		Intent result = new Intent();
		// Always returns the list at index 0, the one received in onCreate, carrying the in-memory
		// edits made here, before super finishes the activity.
		result.putExtra("shopList", shopArrayList.get(0));
		setResult(RESULT_OK, result);
		super.onBackPressed();
	}

	// The catalogue (SearchItem) picks or adds an item for the list shown; its answer comes back
	// as NEW_ITEM_ACTIVITY.
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu item's id reuses NEW_ITEM_ACTIVITY, so onOptionsItemSelected can match the item
		// and the request with one constant.
		menu.add(0, NEW_ITEM_ACTIVITY, 0, "Add from catalogue").setIcon(android.R.drawable.ic_menu_add);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == NEW_ITEM_ACTIVITY) {
			Intent i = new Intent(this, SearchItem.class);
			// Passes the list currently shown, so the catalogue's answer is added to that list by
			// onActivityResult.
			i.putExtra("shopList", shopArrayList.get(currentListIndex));
			startActivityForResult(i, NEW_ITEM_ACTIVITY);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// not use yet!
	private void getList() {
		// Reads every list row, taking columns by position: 0 id, 1 name, 2 theme colour, 3 text
		// size. Each row adds one gallery entry.
		Cursor sel = dbHelp.selectList(null, null);
		if (sel.moveToFirst()) {
			do {
				ShoppingList shoppingList = new ShoppingList();
				shoppingList.setId(sel.getInt(0));
				shoppingList.setName(sel.getString(1));
				shoppingList.setThemeColor(sel.getInt(2));
				shoppingList.setTextSize(sel.getInt(3));
				shopArrayList.add(shoppingList);
				imgAdapter.add();
			} while (sel.moveToNext());
		}
		sel.close();
		listGall.setAdapter(imgAdapter);
	}

	/**
	 * For each list, reads its joined shopping rows. Most fields are read by column name, but the
	 * item name and category name come from positions 7 and 10, so they depend on the column order
	 * selectItemJoin returns.
	 */
	private void getListItems() {
		if (!shopArrayList.isEmpty()) {
			for (int i = 0; i < shopArrayList.size(); i++) {
				ShoppingList sh = shopArrayList.get(i);
				Cursor sel = dbHelp.selectItemJoin(sh.getId());
				if (sel.moveToFirst()) {
					do {
						ListItem item = new ListItem();
						item.setId(sel.getInt(sel.getColumnIndex("ItemID")));
						item.setName(sel.getString(7));
						item.setComment(sel.getString(sel.getColumnIndex("Comment")));
						item.setNumOfItem(sel.getInt(sel.getColumnIndex("Count")));
						// The Marked column is stored as an integer, and only 1 counts as marked.
						item.setMarked(sel.getInt(sel.getColumnIndex("Marked")) == 1);
						item.setCategoryId(sel.getInt(sel.getColumnIndex("CategoryID")));
						item.setCategoryName(sel.getString(10));
						sh.addItem(item);
					} while (sel.moveToNext());
				}
				sel.close();
			}
		}
	}

	/**
	 * Inserts the database row first so getLastListID returns its new id, then mirrors the list in
	 * memory. The adapter is set again afterwards so the Gallery picks up the added entry.
	 */
	private void addNewList(String name, int color, int textSize) {
		Log.i("addNewList", "Name: " + name + " Color: " + color + " TextSeize: " + textSize);
		dbHelp.insertList(name, color, textSize);
		imgAdapter.add();
		ShoppingList shopList = new ShoppingList();
		shopList.setId(dbHelp.getLastListID());
		shopList.setName(name);
		shopList.setThemeColor(color);
		shopList.setTextSize(textSize);
		shopArrayList.add(shopList);
		listGall.setAdapter(imgAdapter);
	}
	
	// get item id from item name and category, -1 if not found
	protected int getItemId(String itemName, int catId) {
		int itemId = -1;
		// escape quotes so the name stays a single SQL literal
		Cursor sel = MainShop.dbHelp.selectItem(new String[]{"ID"}, 
				"Name='" + itemName.replace("'", "''") + "' AND "
				+ "CategoryID=" + catId, null, null);
		if(sel.moveToFirst()) {
			itemId = sel.getInt(0);
		}
		sel.close();
		
		return itemId;
	}
	
	protected int addNewItem(String name, int catId) {
		// The new id is taken from getLastItemID straight after the insert, so no other item
		// insert may come between these two calls; addNewCategory follows the same pattern.
		MainShop.dbHelp.insertItem(name, catId);
		return MainShop.dbHelp.getLastItemID();
	}
	
	protected int addNewCategory (String name) {
		MainShop.dbHelp.insertCategory(name);
		
		return MainShop.dbHelp.getLastCatID();
	}
	

	// พอกดยืนยันว่าต้องการแก้ List
	private void editList(String name, int color, int textSize) {
		Log.i("editList", "Name: " + name + " Color: " + color + " TextSeize: " + textSize);
		// Memory is updated before the database; a false result from updateList only skips the
		// log, and the in-memory list keeps the new values.
		ShoppingList shopList = shopArrayList.get(currentListIndex);
		shopList.setName(name);
		shopList.setThemeColor(color);
		shopList.setTextSize(textSize);
		if (dbHelp.updateList(shopList.getId(), name, color, textSize)) {
			Log.d("editList", "Edit DB complete");
		}
	}

	// ลบหน้าที่กำลังเกิด ไม่สามารถย้อนกลับได้!
	private void removeList() {
		// Deletes the list row and all of its shopping rows before removing the list from memory.
		ShoppingList removeList = shopArrayList.get(currentListIndex);
		// delete list and item from database
		dbHelp.deleteList("ID=" + removeList.getId());
		dbHelp.deleteShopping("ListID=" + removeList.getId());
		// if current delete last list, not the only page, and more than one page
		if(currentListIndex == shopArrayList.size() - 1
				&& (currentListIndex-1) >= 0
				&& (shopArrayList.size()-1) > 0) {
			shopArrayList.remove(currentListIndex);
			currentListIndex--;
		}
		else {
			shopArrayList.remove(currentListIndex);
		}
		
		imgAdapter.remove();
		listGall.setAdapter(imgAdapter);
	}

	// พอกดยืนยันว่าจะใส่ของใน List
	private void addNewShoppingItem(int listIndex, int itemId, String name,
			String comment, int count, int catId, String catName) {
		// Stores the entry unmarked both in the database and in memory, appended after the
		// existing rows.
		ShoppingList shopList = shopArrayList.get(listIndex);
		dbHelp.insertShopping(itemId, shopList.getId(), comment, count, false);
		
		ListItem item = new ListItem();
		item.setId(itemId);
		item.setName(name);
		item.setComment(comment);
		item.setNumOfItem(count);
		item.setMarked(false);
		item.setCategoryId(catId);
		item.setCategoryName(catName);
		shopList.addItem(item);
	}
	
	// พอกดยืนยันว่าจะแก้ไข item ใน list
	private void editShoppingItem(int itemIndex, int listIndex,
			int itemId, String name,
			String comment, int count, int catId, String catName, boolean marked) {
		// The database row is found by list id and item id, and only marked, comment and count are
		// written. Name and category changes reach only the in-memory ListItem at itemIndex, which
		// is replaced by a new object.
		ShoppingList shopList = shopArrayList.get(listIndex);
		// update what change to DB
		dbHelp.updateShopping(shopList.getId(), itemId, marked, comment, count);
		
		ListItem item = new ListItem();
		item.setId(itemId);
		item.setName(name);
		item.setComment(comment);
		item.setNumOfItem(count);
		item.setMarked(marked);
		item.setCategoryId(catId);
		item.setCategoryName(catName);
		shopList.setItem(itemIndex, item);
	}

	// Set All list to unmark and update database
	private void clearAllMark() {
		ShoppingList shop = shopArrayList.get(currentListIndex);
		shop.setAllMark(false);
		// Unmarks every row in memory, then calls updateShopping with item id -1, a null comment
		// and a count of -1.
		dbHelp.updateShopping(shop.getId(), -1, false, null, -1);
	}
	
	// delete all marked item
	private void deleteMarkItem() {
		ShoppingList shop = shopArrayList.get(currentListIndex);
		shop.deleteAllMarkedItem();
		// Deletes the same rows in the database as in memory: those of this list with Marked=1.
		dbHelp.deleteShopping("ListID=" + shop.getId() + " AND Marked=1");
	}
	
	// delete all item
	private void deleteAllItem() {
		ShoppingList shop = shopArrayList.get(currentListIndex);
		shop.deleteAllItem();
		dbHelp.deleteShopping("ListID=" + shop.getId());
	}
		
	/**
	 * Shows the title of the list at index and moves the Gallery to it. When no lists remain, it
	 * clears tv_list_name and paints the header white.
	 */
	private void showList(int index) {
		Log.d("showList", "List display");
		TextView tvName = (TextView) findViewById(R.id.tv_list_name);

		if (!shopArrayList.isEmpty()) {
			ShoppingList shopList = shopArrayList.get(index);
			title.setText(shopList.getName());
			listGall.setSelection(index);
		} else {
			tvName.setText("");
			LinearLayout llHead = (LinearLayout) findViewById(R.id.tab_list);
			llHead.setBackgroundColor(getResources().getColor(R.color.WHITE));
		}

	}

	private void showListItem(int listIndex) {
		Log.d("showListItem", "addView list");
		FrameLayout fl = (FrameLayout) findViewById(R.id.mainListFL);
		// Rebuilds the row area from scratch: the old ListViews and their listeners are dropped
		// here, and both are recreated below.
		fl.removeAllViews();
		if (!shopArrayList.isEmpty()) {
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			foreList = new ListView(this); // Forground ListView
			// A cache colour hint of 0 is transparent, so scrolling rows do not paint a solid
			// cached background.
			foreList.setCacheColorHint(0); // set background when scrolling
			foreList.setVerticalFadingEdgeEnabled(true);
			// set a line between items
			int[] colors = { 0xFFCCCCCC, 0xFF444444, 0xFFCCCCCC };
			GradientDrawable gd = new GradientDrawable(
					GradientDrawable.Orientation.LEFT_RIGHT, colors);
			foreList.setDivider(gd);
			foreList.setDividerHeight(1);

			backList = new ListView(this); // Background ListView
			backList.setCacheColorHint(0);
			// set a line between items
			backList.setDivider(new GradientDrawable(
					GradientDrawable.Orientation.LEFT_RIGHT, colors));
			backList.setDividerHeight(1);

			// set adapter for foreground list
			final ItemAdapter ia = new ItemAdapter(this);
			ia.setShoppingList(shopArrayList.get(listIndex));
			ia.setColor(shopArrayList.get(listIndex).getThemeColor());
			ia.setTextSize(shopArrayList.get(listIndex).getTextSize());
			// The bullet asks for confirmation before deleting. The row index is taken from the
			// view's tag, stored as text, so "2" gives index 2.
			ia.setOnItemBulletClick(new View.OnClickListener() {

				public void onClick(final View v) {
					new AlertDialog.Builder(List.this)
					.setIcon(android.R.drawable.ic_menu_delete)
					.setTitle("Are you sure to remove this item?")
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
									// When click yes
									
									int itemIndex = Integer.parseInt(v.getTag().toString());
									// The item id is read before the row is removed, so the
									// database delete targets the right list and item pair.
									int itemId = shopArrayList.get(currentListIndex).getItem(itemIndex).getId();
									shopArrayList.get(currentListIndex).removeItem(itemIndex);
									dbHelp.deleteShopping("ListID=" + 
											shopArrayList.get(currentListIndex).getId()
											+ " AND ItemID="
											+ itemId);
									
									Toast.makeText(
											List.this,
											"Delete : " + v.getTag(),
											Toast.LENGTH_LONG)
											.show();
									((ItemAdapter) foreList
											.getAdapter())
											.notifyDataSetChanged();
									foreList.setSelection(foreList
											.getChildCount() - 1);
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
								}
							}).create().show();
				}
			});
			foreList.setAdapter(ia);
			// Only records the visible range; nothing else in this class is triggered by
			// scrolling.
			foreList.setOnScrollListener(new AbsListView.OnScrollListener() {

				public void onScrollStateChanged(AbsListView view,
						int scrollState) {

				}

				// when scrolling update you've see item from start to end
				public void onScroll(AbsListView view,
						int first_visible_item, int visible_item, int total_items) {
					firstItemIndex = first_visible_item;
					lastItemIndex = first_visible_item + visible_item;
					Log.i("onScroll", "1: " + first_visible_item
							+ " 2: " + (first_visible_item + visible_item));
				}
			});
			// Tapping a row flips its marked flag, redraws the rows, and writes the new flag for
			// this list and item pair, with null and -1 for comment and count.
			foreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					ShoppingList shop = shopArrayList.get(listIndex);
					boolean isMark;
					if(shop.getItem(position).isMarked()) {
						isMark = false;
					}
					else {
						isMark = true;
					}
					shop.getItem(position).setMarked(isMark);
					ia.notifyDataSetChanged();
					
					dbHelp.updateShopping(shop.getId(), shop.getItem(position).getId(), 
							isMark, null, -1);
					
				}
			});
			// backList is added first, so foreList is drawn on top of it.
			fl.addView(backList, lp);
			fl.addView(foreList, lp);
		}
	}

	/**
	 * Loads the newly selected list into backList and slides foreList out while backList slides
	 * in. Moving to an equal or higher index slides left; a lower index slides right, e.g. going
	 * from 2 to 1 gives -1, so push_right_out and push_left_in. Needs showListItem to have run
	 * first, because foreList and backList must already exist.
	 */
	protected void startAnimation(int newListIndex) {
		// set adapter for background list
		final ItemAdapter ia = new ItemAdapter(this);
		ia.setShoppingList(shopArrayList.get(newListIndex));
		ia.setColor(shopArrayList.get(newListIndex).getThemeColor());
		ia.setTextSize(shopArrayList.get(newListIndex).getTextSize());
		
		backList.setAdapter(ia);
		Animation outAnimation = null;
		Animation inAnimation = null;
		if (newListIndex - oldListIndex >= 0) {
			outAnimation = AnimationUtils.loadAnimation(List.this, R.anim.push_left_out);
			foreList.startAnimation(outAnimation);
			inAnimation = AnimationUtils.loadAnimation(List.this, R.anim.push_right_in);
			backList.startAnimation(inAnimation);
		}
		else {
			outAnimation = AnimationUtils.loadAnimation(List.this, R.anim.push_right_out);
			foreList.startAnimation(outAnimation);
			inAnimation = AnimationUtils.loadAnimation(List.this, R.anim.push_left_in);
			backList.startAnimation(inAnimation);
		}
		
		// Only the incoming animation carries this listener, so the title and both ListViews are
		// rebuilt once, for newListIndex, when the slide finishes.
		inAnimation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}
			public void onAnimationRepeat(Animation animation) {
			}
			public void onAnimationEnd(Animation animation) {
				showList(newListIndex);
				showListItem(newListIndex);
			}
		});
		new Shape() {

			public void draw(Canvas canvas, Paint paint) {
				canvas.drawColor(shopArrayList.get(oldListIndex).getThemeColor());
			}
			
		};
		
		new Shape() {

			public void draw(Canvas canvas, Paint paint) {
				canvas.drawColor(shopArrayList.get(newListIndex).getThemeColor());
			}
			
		};
	}

}
