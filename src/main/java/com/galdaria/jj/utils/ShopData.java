/*
 * Holds one shop's record in public fields, filled either by the nine-argument constructor or
 * field by field after the empty one, with a getter for each. The processing flag can only be
 * changed through setIsProcess.
 */
package com.galdaria.jj.utils;

/**
 * One shop at one map position. isProcess marks the loading row that the list views append while
 * the next page loads.
 */
public class ShopData {
	public int shop_id;
	public int category;
	public String name;
	public String phone;
	public int map_id;
	public int section;
	public String number;
	public int x;
	public int y;
	/**
	 * A shop built by either constructor counts as a real row until setIsProcess(true) is called
	 * on it.
	 */
	private boolean isProcess = false;

	public ShopData() {
	}

	public ShopData(int shop_id, int category, String name, String phone, int map_id, int section,
			String number, int x, int y) {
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

	public int getShop_id() {
		return shop_id;
	}

	public int getCategory() {
		return category;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public int getMap_id() {
		return map_id;
	}

	public int getSection() {
		return section;
	}

	public String getNumber() {
		return number;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public boolean getIsProcess() {
		return isProcess;
	}

	public void setIsProcess(boolean isProcess) {
		this.isProcess = isProcess;
	}
}
