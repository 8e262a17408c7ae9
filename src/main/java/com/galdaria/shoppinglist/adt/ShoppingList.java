/*
 * Holds one shopping list (its items, text size, id, theme colour, name and background image) and
 * carries it between Android components as a Parcelable. writeToParcel flattens the list into a
 * fixed sequence of values, and CREATOR.createFromParcel reads the same sequence back in the same
 * order to rebuild an equal object, so any field added to one side must be added to the other at
 * the same position. Items are held in insertion order and addressed by index.
 */
package com.galdaria.shoppinglist.adt;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;

public class ShoppingList implements Parcelable {

	/**
	 * Reads the item count first, then seven values per item, then the five list fields; this must
	 * mirror writeToParcel exactly, or every later value is read into the wrong field.
	 */
	public static final Parcelable.Creator<ShoppingList> CREATOR = new Parcelable.Creator<ShoppingList>() {

		@Override
		public ShoppingList createFromParcel(Parcel in) {
			ShoppingList shopList = new ShoppingList();
			ListItem item;
			int size = in.readInt();
			for(int i=0; i<size; i++) {
				item = new ListItem();
				
				item.setCategoryId(in.readInt());
				Log.i("shopListRead", ""+item.getCategoryId());
				item.setCategoryName(in.readString());
				item.setComment(in.readString());
				item.setId(in.readInt());
				item.setName(in.readString());
				item.setNumOfItem(in.readInt());
				// The marked flag travels as an int, where 1 means true and any other value means
				// false.
				item.setMarked(in.readInt()==1);
				
				shopList.addItem(item);
			}
			
			shopList.setTextSize(in.readInt());
			shopList.setId(in.readInt());
			shopList.setThemeColor(in.readInt());
			shopList.setName(in.readString());
			shopList.setBgImage(in.readInt());
			
			return shopList;
		}

		@Override
		public ShoppingList[] newArray(int size) {
			return new ShoppingList[size];
		}
	};
	
	/**
	 * Starts empty in the constructor and is never null, so the size and loop methods work on a
	 * fresh list.
	 */
	private ArrayList<ListItem> itemList;
	private int textSize;
	private int id;
	private int themeColor;
	private String name;
	private int bgImage;
	
	public ShoppingList()
	{
		itemList = new ArrayList<ListItem>();
	}
	
	public int getTextSize() {
		return textSize;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}
	
	public void addItem(ListItem item) {
		itemList.add(item);
	}
	
	/**
	 * The index must be in the range 0 to size-1, or ArrayList throws IndexOutOfBoundsException;
	 * the same holds for removeItem and getItem.
	 */
	public void setItem(int index, ListItem item)
	{
		itemList.set(index, item);
	}
	
	public void removeItem(int index)
	{
		itemList.remove(index);
	}
	
	public ListItem getItem(int index)
	{
		return itemList.get(index);
	}
	
	public int getItemListSize()
	{
		return itemList.size();
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public int getId() {
		return this.id;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}

	public int getBgImage() {
		return bgImage;
	}

	public void setBgImage(int bgImage) {
		this.bgImage = bgImage;
	}

	public void setThemeColor(int themeColor) {
		this.themeColor = themeColor;
	}

	public int getThemeColor() {
		return themeColor;
	}
	
	public void setAllMark(boolean mark) {
		for(ListItem item : itemList)
			item.setMarked(mark);
	}
	
	public int getNumberOfMarkedItem() {
		int num=0;
		for(ListItem item : itemList)
			if(item.isMarked()) num++;
		return num;
	}
	
	/**
	 * Marked items are gathered first and then removed by object rather than by index, so removing
	 * one item does not shift the positions still being scanned.
	 */
	public void deleteAllMarkedItem() {
		ArrayList<ListItem> removeList = new ArrayList<ListItem>();
		
		for(int i=0; i<itemList.size(); i++) {
			ListItem item = itemList.get(i);
			if(item.isMarked()) removeList.add(item);
		}
		
		for(int i=0; i<removeList.size(); i++)
			itemList.remove(removeList.get(i));
		
	}
	
	public void deleteAllItem() {
		itemList.clear();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ListItem item;
		// The count goes first so the reader knows how many item records follow before the list
		// fields.
		dest.writeInt(itemList.size());
		for(int i=0; i<itemList.size(); i++) {
			item = itemList.get(i);
			Log.i("shopList", ""+item.getCategoryId());
			
			dest.writeInt(item.getCategoryId());
			
			dest.writeString(item.getCategoryName());
			dest.writeString(item.getComment());
			dest.writeInt(item.getId());
			dest.writeString(item.getName());
			dest.writeInt(item.getNumOfItem());
			dest.writeInt(item.isMarked() ? 1 : 0);
		}
		dest.writeInt(textSize);
		dest.writeInt(id);
		dest.writeInt(themeColor);
		dest.writeString(name);
		dest.writeInt(bgImage);
	}

}
