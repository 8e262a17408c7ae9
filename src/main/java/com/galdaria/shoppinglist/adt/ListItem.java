/*
 * Mutable holder for one shopping list entry, with a getter and setter per field and no checks. A
 * new item has id 0, a count of 0 and is unmarked, and its name, category name and comment stay
 * null until set.
 */
package com.galdaria.shoppinglist.adt;

/**
 * One item of a ShoppingList: a catalogue item with its category, how many to buy, a comment and
 * whether it is marked as bought.
 */
public class ListItem {
	private int id;
	private String name;
	private int categoryId;
	private String categoryName;
	private String comment;
	/**
	 * Nothing here rejects zero or negative counts; any limit is up to the caller.
	 */
	private int numOfItem;
	private boolean marked;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public int getNumOfItem() {
		return numOfItem;
	}

	public void setNumOfItem(int numOfItem) {
		this.numOfItem = numOfItem;
	}

	public boolean isMarked() {
		return marked;
	}

	public void setMarked(boolean marked) {
		this.marked = marked;
	}
}
