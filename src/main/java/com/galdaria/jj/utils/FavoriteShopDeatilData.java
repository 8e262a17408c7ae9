/*
 * Immutable carrier: the constructor sets all nine values once and they are only read back, still
 * as text. Callers parse numbers such as the section, x or y themselves.
 */
package com.galdaria.jj.utils;

/**
 * The shop at a section and number as the web service reports it, all fields as text.
 */
public class FavoriteShopDeatilData {
	private String section;
	private String number;
	private String x;
	private String y;
	private String shopName;
	private String shopCat;
	private String shop_id;
	private String map_id;
	private String phone;

	/**
	 * Arguments come in the order section, number, x, y, name, category, shop id, map id, phone,
	 * which differs from FavoriteData's. Because all of them are strings, a mix-up is not caught.
	 */
	public FavoriteShopDeatilData(String section, String number, String x, String y, String shopName,
			String shopCat, String shop_id, String map_id, String phone) {
		this.section = section;
		this.number = number;
		this.x = x;
		this.y = y;
		this.shopName = shopName;
		this.shopCat = shopCat;
		this.shop_id = shop_id;
		this.map_id = map_id;
		this.phone = phone;
	}

	public String getSection() {
		return section;
	}

	public String getNumber() {
		return number;
	}

	public String getX() {
		return x;
	}

	public String getY() {
		return y;
	}

	public String getShopName() {
		return shopName;
	}

	public String getShopCat() {
		return shopCat;
	}

	public String getShop_id() {
		return shop_id;
	}

	public String getMap_id() {
		return map_id;
	}

	public String getPhone() {
		return phone;
	}
}
