/*
 * Carries one banner's fields as the service sent them, plus the picture once it has been
 * downloaded.
 */
package com.galdaria.jj.utils;

import android.graphics.drawable.Drawable;

/**
 * A banner from the web service; slideImg is the downloaded picture that the home screen shows.
 */
public class BannerData {
	private int id;
	private int bannerType;
	private String shopId;
	private String link;
	private String imgUrl;
	private String thumbUrl;
	/**
	 * Stays null until setSlideImg is called, so callers must handle a banner that has no picture
	 * yet.
	 */
	private Drawable slideImg;

	public BannerData(int id, int bannerType, String shopId, String link, String imgUrl, String thumbUrl) {
		this.id = id;
		this.bannerType = bannerType;
		this.shopId = shopId;
		this.link = link;
		this.imgUrl = imgUrl;
		this.thumbUrl = thumbUrl;
	}

	public int getId() {
		return id;
	}

	public String getLink() {
		return link;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public Drawable getSlideImg() {
		return slideImg;
	}

	public void setSlideImg(Drawable slideImg) {
		this.slideImg = slideImg;
	}
}
