/*
 * Holds one promotion's id, shop id, image URL and its two dates, all set once by the constructor;
 * only the image URL can be read back.
 */
package com.galdaria.jj.utils;

/**
 * A promotion from the web service.
 */
public class PromotionData {
	private int id;
	private String shopId;
	private String imgUrl;
	private String createDate;
	private String expireDate;

	public PromotionData(int id, String shopId, String imgUrl, String createDate, String expireDate) {
		this.id = id;
		this.shopId = shopId;
		this.imgUrl = imgUrl;
		this.createDate = createDate;
		this.expireDate = expireDate;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
