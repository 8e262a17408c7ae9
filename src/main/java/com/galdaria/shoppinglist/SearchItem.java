/*
 * Lets the user pick an existing item or create a new one for a shopping list, and returns the
 * choice to the calling activity as its result. onCreate reads the parcelled ShoppingList, fills
 * the category spinner from MainShop.hmCat and wires the listeners. Choosing a category rebuilds
 * an expandable list of that category's items, or of every category for "All", leaving out items
 * already on the shopping list. Typing in the item box filters that list by name prefix and shows
 * an Add button labelled with the text. New items and categories go to the database through
 * MainShop.dbHelp and into the shared maps MainShop.hmCat and MainShop.hmItemCat, which must stay
 * in step with each other. Each path that finishes puts itemId, itemName, comment, numOfPiece,
 * catId and catName into the result intent.
 */
package com.galdaria.shoppinglist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.galdaria.shoppinglist.adt.ListItem;
import com.galdaria.shoppinglist.adt.ShoppingList;

import java.util.ArrayList;
import java.util.Iterator;

import kankan.wheel.R;

/**
 * Description: select item or add new item dialog. 
 */

public class SearchItem extends Activity {
	
	private EditText etItem, etCount;
	private ExpandableListView list;
	private Spinner spCat;
	/**
	 * Spinner position of the chosen category, where 0 is the "All" entry that setList always puts
	 * first; the text watcher passes it to searchItem.
	 */
	private int catIndex;
	/**
	 * Items whose ids appear in this list are hidden from the choices by isAddedItem, so it must
	 * be set before any list is built.
	 */
	private ShoppingList shopList;
	
	/**
	 * Id of the single menu entry, matched in onOptionsItemSelected.
	 */
	private final int NEW_CATEGORY = 1;
	
	
	  public boolean onCreateOptionsMenu(Menu menu) {
		  menu.add(1, NEW_CATEGORY, 1, "New Category")
		  	.setIcon(android.R.drawable.ic_menu_add);
		  return super.onCreateOptionsMenu(menu);
	  }

	  public boolean onOptionsItemSelected(MenuItem item) {
		  boolean r = true;
		  switch (item.getItemId()) {
		  case NEW_CATEGORY:
			  showNewCatDlg();
			  break;
		  default:
			  r = super.onOptionsItemSelected(item);
		  }
		  return r;
	  }
	  
	  /**
	   * Asks for a category name of at most 36 characters. A nonempty name other than "All" (in
	   * any case) is inserted unless hmCat already has it (the lookup is case-sensitive), then the
	   * spinner is refilled and moved to that name. "All" is refused because setList and
	   * showGroupList use it as the entry that shows every category.
	   */
	  private void showNewCatDlg() {
		  final EditText etCat = new EditText(this);
		  InputFilter[] filter = {new InputFilter.LengthFilter(36)};
		  etCat.setFilters(filter);
		  
		  new AlertDialog.Builder(this)
		  .setIcon(android.R.drawable.ic_menu_add)
		  .setTitle("Category Name")
		  .setView(etCat)
		  .setPositiveButton("Add", new DialogInterface.OnClickListener() {
			  public void onClick(DialogInterface dialog, int whichButton) {
				  String catName = etCat.getText().toString();
				  
				  if(catName.length() > 0 && !catName.equalsIgnoreCase("All")) {
					  Integer catId = MainShop.hmCat.get(catName);
					  
					  if(catId == null) {
						  catId = addNewCategory(catName);
						  
						  // Both maps need the new id, because showGroupList calls size() on
						  // hmItemCat.get(catId) for every category in hmCat; a missing list there
						  // would throw a NullPointerException.
						  MainShop.hmCat.put(catName, catId);
						  MainShop.hmItemCat.put(catId, new ArrayList<ListItem>());
						  
						  // The spinner is refilled before the loop below searches it, so the new
						  // name can be found and selected.
						  setList();
					  }
					  else {
						  Toast.makeText(SearchItem.this, "This category already exist.", Toast.LENGTH_SHORT).show();
					  }
					  
					  // Runs for new and existing names alike, so an existing category is selected
					  // too; a change of position reaches onItemSelected, which rebuilds the item
					  // list.
					  for(int i = 0; i < spCat.getCount(); i++) {
						  String cat = (String) spCat.getItemAtPosition(i);
						  if(cat.equals(catName)) {
							  spCat.setSelection(i);
							  break;
						  }
					  }
				  }
				  else {
					  Toast.makeText(SearchItem.this, "Add new category fail.", Toast.LENGTH_SHORT).show();
				  }
			  }
		  })
		  .create()
		  .show();

	  }
	  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The item box starts in LTGRAY, and that colour is the marker the focus and spinner
		// listeners test to tell untouched hint text from typed text.
		this.setContentView(R.layout.selectitem);
		
		list = (ExpandableListView) findViewById(R.id.selectitemExpanList);
		etItem = (EditText) findViewById(R.id.selectitemItemEt);
		spCat = (Spinner) findViewById(R.id.selectitemSpinner);
		etCount = (EditText) findViewById(R.id.selectitemNumItemEt);
		
		etItem.setTextColor(Color.LTGRAY);
		
		Intent i = getIntent();
		// isAddedItem reads shopList with no null check, so the caller must supply this extra.
		shopList = (ShoppingList) i.getParcelableExtra("shopList");
		
		setList();
		
		setViewHandler();
	}
	
	/**
	 * Entries are "All" at position 0, then the keys of MainShop.hmCat in that map's iteration
	 * order. showGroupList turns a position back into a name through the adapter, so the order
	 * here and the order in the map never need to match.
	 */
	private void setList() {
		ArrayAdapter<String> adapter  = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		adapter.add("All");
		for(Iterator<String> key = MainShop.hmCat.keySet().iterator();key.hasNext();) {
			String catName = key.next();
			
			adapter.add(catName);
		}
		spCat.setAdapter(adapter);
		
	}
	
	private void setViewHandler() {
		// Filters the list as the user types. beforeTextChanged records the old length and whether
		// the change only adds text at the end, so afterTextChanged can tell a keyword that extends
		// the old one from any other.
		final TextWatcher textItemWatch = new TextWatcher() {
			int before;
			boolean appended;
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)	{
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
				before = s.length();
				// True only when the change starts at the old end and replaces nothing. For
				// example, "mil" to "milk" gives start 3, old length 3, count 0, so it is true. A
				// backspace from "milk" to "mil" gives start 3 against a length of 4, so it is
				// false.
				appended = start == s.length() && count == 0;
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// text added at the end only narrows the current list, otherwise the list is rebuilt
				if(appended && s.length() > before) {
					// For example, typing from "mil" to "milk" filters the lists already shown,
					// while deleting text or inserting it mid-word rebuilds them through
					// showGroupList before filtering.
					searchItem(s + "", catIndex, false);
				} else {
					searchItem(s + "", catIndex, true);
				}
				
				// The button label follows the text; with an empty box the button is hidden.
				if(s.length() > 0) {
					showAddButton(s + "");
				}
				else
					hideAddButton();
				
			}
			
		};					   

		etItem.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus) {
					// grey text is the hint shown before the first focus
					if(etItem.getTextColors().getDefaultColor() == Color.LTGRAY) {
						Log.d("EditItemBox", "onFocus");
						etItem.setText("");
						etItem.setTextColor(Color.BLACK);
						// The watcher is attached only after the hint is cleared, so clearing it
						// starts no search. Switching to BLACK keeps this block from running
						// again, so the watcher is never added twice.
						etItem.addTextChangedListener(textItemWatch);
					}
				}
			}
		});
		
		spCat.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				Log.d("spinner onItemSelected", "selected: " + position);		
				catIndex = position;
				// Once the user has typed (BLACK text), setting the same text fires the watcher as
				// a non-append change. That rebuilds the list for the new catIndex and reapplies
				// the keyword. Before any typing the list is simply rebuilt.
				if(etItem.getCurrentTextColor() == Color.BLACK)
					etItem.setText(etItem.getText().toString());
				else
					showGroupList(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
				
			}
			
		});
		
		Button btnAdd = (Button) findViewById(R.id.selectitemAddItemBtn);
		btnAdd.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final String itemName = etItem.getText().toString();
				Log.i("Btn Add", "Click name: " + itemName);
				String catName = (String) spCat.getSelectedItem();
				// An empty count box means one piece; text that Integer.parseInt rejects shows a
				// toast and adds nothing.
				int num = 1;
		    	if(etCount.getText().toString().length() > 0) {
		    		try {
		    			num = Integer.parseInt(etCount.getText().toString());
		    		} catch (NumberFormatException e) {
		    			Toast.makeText(SearchItem.this, "Invalid number of items", Toast.LENGTH_SHORT).show();
		    			return;
		    		}
		    	}
		    	final int numOfPiece = num;

				// An empty name does nothing.
				if(itemName.length() > 0) {
					int catId;
			    	
			    	if (!catName.equals("All")) { // only allow to add when category isn't all, otherwise a warning dialog will be displayed 
			    		// Any spinner entry other than "All" came from hmCat's keys, so this
			    		// lookup finds an id.
			    		catId = MainShop.hmCat.get(catName);
			    		// A name counts as a duplicate only within the same category; the same
			    		// name under another category is accepted.
			    		int itemId = getItemId(itemName, catId);
						
						if(itemId >= 0) {
							Toast.makeText(SearchItem.this, "This item already exist", Toast.LENGTH_SHORT).show();
						}
						else {
							// The row is inserted into the database first, and its new id then
							// goes into the in-memory list in hmItemCat so later rebuilds show it.
							itemId = addNewItem(itemName, catId);
							addNewItemToList(itemId, itemName, catId, catName);
							Intent result = new Intent();
							
							result.putExtra("itemId", itemId);
							result.putExtra("itemName", itemName);
							result.putExtra("comment", "");
							result.putExtra("numOfPiece", numOfPiece);

							result.putExtra("catId", catId);
							result.putExtra("catName", catName);
							setResult(RESULT_OK, result);
							finish();
						}
			    		
			    	}
			    	else { // category is all 
			    		// With "All" chosen no category is implied, so "Yes" files the item under
			    		// "Other", creating that category in the database and both maps on first
			    		// use. "No" only closes the dialog.
			    		new AlertDialog.Builder(SearchItem.this)
						.setIcon(android.R.drawable.ic_menu_info_details)
						.setTitle("You want to specify this item in other category?")
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							int itemId;
							int catId;
							
							public void onClick(DialogInterface dialog, int whichButton) {
	
								Intent result = new Intent();
								
								Integer o = MainShop.hmCat.get("Other");
								
								if(o == null) {
									catId = addNewCategory("Other");
									
									MainShop.hmCat.put("Other", catId);
									
									MainShop.hmItemCat.put(catId, new ArrayList<ListItem>());
								}
								else {
									catId = o;
								}
								
								itemId = getItemId(itemName, catId);
								
								if(itemId >= 0) {
									Toast.makeText(SearchItem.this, "This item already exist", Toast.LENGTH_SHORT).show();
								}
								else {
									itemId = addNewItem(itemName, catId);
									addNewItemToList(itemId, itemName, catId, "Other");
									result.putExtra("itemId", itemId);
									result.putExtra("itemName", itemName);
									result.putExtra("comment", "");
									result.putExtra("numOfPiece", numOfPiece);

									result.putExtra("catId", catId);
									result.putExtra("catName", "Other");
									setResult(RESULT_OK, result);
									finish();
								}
								
							}
						})
						.setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								
							}
						})
						.create()
						.show();
			    	}
				}
			}
		});
		
		list.setOnChildClickListener(new OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				int numOfPiece = 1;
				
				// Reads from the adapter's current, possibly filtered, lists, so group and child
				// positions match the rows on screen.
				ArrayList<ListItem> itemList = ((ItemExpanAdapter) list.getExpandableListAdapter()).getItemList(groupPosition);
				ListItem item = itemList.get(childPosition);
				
				if(etCount.getText().toString().length() > 0) {
				   try {
					   numOfPiece = Integer.parseInt(etCount.getText().toString());
				   } catch (NumberFormatException e) {
					   Toast.makeText(SearchItem.this, "Invalid number of items", Toast.LENGTH_SHORT).show();
					   return false;
				   }
				}
				
				Intent result = new Intent();
				
				result.putExtra("itemId", item.getId());
				result.putExtra("itemName", item.getName());
				result.putExtra("comment", "");
				result.putExtra("numOfPiece", numOfPiece);
				result.putExtra("catId", item.getCategoryId());
				result.putExtra("catName", item.getCategoryName());
				setResult(RESULT_OK, result);
				
				
				finish();
				return false;
			}
		});
		
	}
	

	/**
	 * Takes the id from getLastItemID right after the insert, so no other item insert may come
	 * between the two calls.
	 */
	protected int addNewItem(String name, int catId) {
		MainShop.dbHelp.insertItem(name, catId);
		int id = MainShop.dbHelp.getLastItemID();
    	return id;
	}
	
	/**
	 * The id comes from getLastCatID right after the insert, so the two calls must run back to
	 * back.
	 */
	protected int addNewCategory(String name) {
		MainShop.dbHelp.insertCategory(name);
		int id = MainShop.dbHelp.getLastCatID();
		return id;
	}
	
	/**
	 * Returns -1 when no row has exactly this name in the category, otherwise the ID of the first
	 * row found. Single quotes are doubled so the name fits inside the SQL string literal; for
	 * example baker's becomes baker''s.
	 */
	protected int getItemId(String itemName, int catId) {
		int itemId = -1;

		Cursor sel =  MainShop.dbHelp.selectItem(new String[]{"ID"}, "Name='" + itemName.replace("'", "''") + "' AND CategoryID=" + catId, null, null);
		
		if(sel.moveToFirst()){
			itemId = sel.getInt(0);
		}
		sel.close();
		return itemId;
	}
	
	/**
	 * A linear scan by id. showGroupList calls it once per candidate item, so the cost grows with
	 * both lists.
	 */
	private boolean isAddedItem(int itemId) {
		int n = shopList.getItemListSize();
		
		for(int i = 0; i < n;i++) {
			ListItem item = shopList.getItem(i);
			
			if(item.getId() == itemId){ 
				return true;
			}
		}
		return false;	
	}
	
	/**
	 * Builds a new adapter on each call. If the chosen name is found in hmCat, only that category
	 * becomes a group. Otherwise, as with "All", every category in hmCat becomes one, in map
	 * order, and groups with no remaining items are still kept here.
	 */
	private void showGroupList(int catIndex) {
		String category;
		ItemExpanAdapter iea = new ItemExpanAdapter();
		Integer catId;
		

		category = (String) spCat.getAdapter().getItem(catIndex);
		catId = MainShop.hmCat.get(category);
		
		if(catId != null) {
			iea.addGroupName(category);
			
			ArrayList<ListItem> srcList = MainShop.hmItemCat.get(catId);
			ArrayList<ListItem> targetList = new ArrayList<ListItem>();
			
			for(int i = 0; i < srcList.size();i++) {
				// Items are copied field by field so that searchItem can remove entries from the
				// adapter's lists without changing the shared lists in hmItemCat.
				ListItem item = new ListItem();
				ListItem srcItem= srcList.get(i);
				
				if(!isAddedItem(srcItem.getId())) {
					item.setCategoryId(srcItem.getCategoryId());
					item.setCategoryName(srcItem.getCategoryName());
					item.setId(srcItem.getId());
					item.setName(srcItem.getName());
					targetList.add(item);
				}
			}
			
			iea.addItemList(targetList);
			
			list.setAdapter(iea);
			list.expandGroup(0);
		}
		else
		{

			for(Iterator<String> key = MainShop.hmCat.keySet().iterator();key.hasNext();) {
				category = key.next();
				Integer categoryId = MainShop.hmCat.get(category);
				
				iea.addGroupName(category);
				
				// Depends on hmItemCat holding a list for every id in hmCat.
				ArrayList<ListItem> srcList = MainShop.hmItemCat.get(categoryId);
				ArrayList<ListItem> targetList = new ArrayList<ListItem>();
				
				for(int i = 0; i < srcList.size();i++) {
					ListItem item = new ListItem();
					ListItem srcItem= srcList.get(i);

					if(!isAddedItem(srcItem.getId())) {
						item.setCategoryId(srcItem.getCategoryId());
						item.setCategoryName(srcItem.getCategoryName());
						item.setId(srcItem.getId());
						item.setName(srcItem.getName());
						targetList.add(item);
					}
				}
				iea.addItemList(targetList);
			}
	
			list.setAdapter(iea);
			for(int i = 0; i < iea.getGroupCount();i++)
				list.expandGroup(i);
		}

		
	}

	/**
	 * When searchNew is true, the list is rebuilt first so that items removed by earlier filtering
	 * come back. Otherwise the adapter already shown is narrowed, which works only because a
	 * longer keyword matches a subset of what the shorter one matched. Matching is a
	 * case-sensitive prefix test: "Mi" keeps "Milk" but not "milk" or "Almond milk", and an empty
	 * keyword keeps everything.
	 */
	private void searchItem (String keyword, int cat, boolean searchNew) {
		Log.i("searchItem", "keyword: [" + keyword + "] + searchNew: " + searchNew);
		
		if(searchNew)
			showGroupList(cat);
		
		ItemExpanAdapter iea = (ItemExpanAdapter) list.getExpandableListAdapter();
		ArrayList<String> removeGroupName = new ArrayList<String>();
		ArrayList<ArrayList<ListItem>> removeListItem = new ArrayList<ArrayList<ListItem>>();
		for(int i = 0; i < iea.getGroupCount();i++) {
			ArrayList<ListItem> itemList = iea.getItemList(i);
			// Removals are collected and applied after the scan, so the index loop never skips an
			// element.
			ArrayList<ListItem> removeList = new ArrayList<ListItem>();
			String groupName = (String) iea.getGroup(i);
			for(int j = 0; j < itemList.size();j++) {
				if(!(itemList.get(j)).getName().startsWith(keyword)) {
					removeList.add(itemList.get(j));
				}
			}
			
			for(int k = 0; k < removeList.size();k++) {
				itemList.remove(removeList.get(k));
			}
			
			if(itemList.isEmpty()) {
				removeGroupName.add(groupName);
				removeListItem.add(itemList);
			}
		}
		
		
		// Each emptied group is removed as a name-and-list pair, which keeps the adapter's two
		// lists the same length and index-aligned.
		for(int i = 0; i < removeGroupName.size();i++) {
			iea.removeGroupName(removeGroupName.get(i));
			iea.removeGroupItemList(removeListItem.get(i));
		}
		
		iea.notifyDataSetChanged();
	}
		
	/**
	 * Assumes hmItemCat already has a list for catId; both callers take catId from hmCat or create
	 * the map entry just before.
	 */
	private void addNewItemToList(int itemId, String itemName, int catId, String catName) {
		Log.i("addNewItemToList", "keyword: [" + itemName + "]");
		
		ArrayList<ListItem> itemList = MainShop.hmItemCat.get(catId);
		
		ListItem item = new ListItem();
		
		item.setCategoryId(catId);
		item.setCategoryName(catName);
		item.setId(itemId);
		item.setName(itemName);
		
		itemList.add(item);
	}
	
	private void showAddButton(String keyword) {
		Button btnAdd = (Button) findViewById(R.id.selectitemAddItemBtn);
		
		if(btnAdd.getVisibility() == View.GONE)
			btnAdd.setVisibility(View.VISIBLE);
		
		btnAdd.setText("Add \"" + keyword + "\"");
	}
	
	private void hideAddButton() {
		Button btnAdd = (Button) findViewById(R.id.selectitemAddItemBtn);
		
		if(btnAdd.getVisibility() == View.VISIBLE)
			btnAdd.setVisibility(View.GONE);
	}
		
	/**
	 * Holds two parallel lists: group names, and the items for each group. Index i of one belongs
	 * with index i of the other, which showGroupList keeps by adding them in pairs. Child rows
	 * show only the item name.
	 */
	class ItemExpanAdapter extends BaseExpandableListAdapter {
		private ArrayList<String> groupsList;
		private ArrayList<ArrayList<ListItem>> itemGroupList;
		
		public ItemExpanAdapter() {
			groupsList = new ArrayList<String>();
			itemGroupList = new ArrayList<ArrayList<ListItem>>(); 
		}
		
		public void addGroupName(String name) {
			new ArrayList<String>(groupsList);
			groupsList.add(name);
		}
		
		public void addItemList(ArrayList<ListItem> itemList) {
			itemGroupList.add(itemList);
		}
		
		public void removeGroupName(String name) {
			groupsList.remove(name);
		}
		
		public void removeGroupItemList(ArrayList<ListItem> itemList) {
			itemGroupList.remove(itemList);
		}

		
		public ArrayList<ListItem> getItemList(int index) {
			return itemGroupList.get(index);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			ArrayList<ListItem> itemList = (ArrayList<ListItem>) itemGroupList.get(groupPosition);
			
			return itemList.get(childPosition).getName();
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			TextView textView = getGenericView();
			textView.setText(getChild(groupPosition, childPosition).toString());
			return textView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return itemGroupList.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groupsList.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return groupsList.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			TextView textView = getGenericView();
			textView.setText(getGroup(groupPosition).toString());
			GradientDrawable GradientGroupDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.GRAY, Color.DKGRAY });
			textView.setBackgroundDrawable(GradientGroupDrawable);
			textView.setTextColor(Color.LTGRAY);
			return textView;
		}
		
		/**
		 * Builds each row the same way: fixed 64-pixel height and a 64-pixel left indent, both in
		 * raw pixels.
		 */
		public  TextView getGenericView() {
		    // Layout parameters for the ExpandableListView
		    AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
		    		ViewGroup.LayoutParams.FILL_PARENT, 64);

		    TextView textView = new TextView(SearchItem.this);
		    textView.setLayoutParams(lp);
		    // Center the text vertically
		    textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		    // Set the text starting position
		    textView.setPadding(64 , 0, 0, 0);
		    return textView;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			
			return true;
		}
	}
}
