/*
 * Mirrors one favourite row with public fields that callers read and write directly; the getters
 * cover only some of them.
 */
package com.galdaria.jj.utils;

/**
 * One row of the favorite table. isProcess marks the loading row of the favourites list.
 */
public class FavoriteData {
	public int id;
	public String note;
	public int shop_id;
	public int category;
	public String name;
	public String phone;
	public int map_id;
	public int section;
	public int number;
	public int x;
	public int y;
	/**
	 * Starts false in both constructors; only setIsProcess changes it.
	 */
	private boolean isProcess = false;

	/**
	 * Leaves every field zero or null.
	 */
	public FavoriteData() {
	}

	public FavoriteData(int id, String note, int shop_id, int category, String name, String phone,
			int map_id, int section, int number, int x, int y) {
		this.id = id;
		this.note = note;
		this.shop_id = shop_id;
		this.category = category;
		this.name = name;
		this.phone = phone;
		this.map_id = map_id;
		this.section = section;
		this.number = number;
		this.x = x;
		this.y = y;
	}

	public int getCategory() {
		return category;
	}

	public String getName() {
		return name;
	}

	public int getMap_id() {
		return map_id;
	}

	public int getSection() {
		return section;
	}

	public int getNumber() {
		return number;
	}

	public boolean getIsProcess() {
		return isProcess;
	}

	public void setIsProcess(boolean isProcess) {
		this.isProcess = isProcess;
	}
}
