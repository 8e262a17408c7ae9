/*
 * Holds a shop's image references: product and promotion image string lists plus one shop image
 * string.
 */
package com.galdaria.jj.utils;

import java.util.ArrayList;

public class ShopDetailData {
	ArrayList <String> productImg = new ArrayList<String>();
	ArrayList <String> promotionImg = new ArrayList<String>();
	String shopImg;

	/**
	 * Replaces the empty lists from the field initializers with the caller's lists, so a null
	 * argument leaves that field null.
	 */
	public ShopDetailData(ArrayList <String> productImg, ArrayList <String> promotionImg, String shopImg){
		this.productImg = productImg;
		this.promotionImg = promotionImg;
		this.shopImg = shopImg;		
	}
	
	/**
	 * Returns the stored list itself, so changes made through it show up in this object.
	 */
	public ArrayList<String> getProductImg() {
		return productImg;
	}
	public void setProductImg(ArrayList<String> productImg) {
		this.productImg = productImg;
	}
	public ArrayList<String> getPromotionImg() {
		return promotionImg;
	}
	public void setPromotionImg(ArrayList<String> promotionImg) {
		this.promotionImg = promotionImg;
	}
	public String getShopImg() {
		return shopImg;
	}
	public void setShopImg(String shopImg) {
		this.shopImg = shopImg;
	}
}
