/*
 * Wraps SelectFavoriteShopDb so that each public method opens the database, runs one query or
 * insert on it, and closes it again. Callers therefore never handle the connection themselves. A
 * single SelectFavoriteShopDb is made in the constructor and reused for every call. List results
 * are copied into new lists, and the null that getPixel returns for no match becomes an empty
 * list. Single-value lookups pass a null result straight through.
 */
package com.galdaria.jj.db;

import android.content.Context;

import java.util.ArrayList;

public class SelectFavoriteShopDbManager {
	private Context context;
	SelectFavoriteShopDb selectFavDb;
	public SelectFavoriteShopDbManager(Context context){
		this.context = context;
		// Building the helper here runs its createDatabase step once per manager.
		selectFavDb = new SelectFavoriteShopDb(context);
	}
	
	public  ArrayList<String> getPixel(String secid, String number){
		selectFavDb.openDataBase();
		ArrayList<String> favNameList = new ArrayList<String>();
		ArrayList<String> pixels = selectFavDb.getPixel(secid, number);
		// The null check is needed because SelectFavoriteShopDb.getPixel returns null when no map
		// row matches.
		if (pixels != null) {
			favNameList.addAll(pixels);
		}
		// Closing after each call means no open handle is kept between calls.
		selectFavDb.close();
		return favNameList;
	}

	
	public void setFavoriteShopByShopPosition(float x, float y){
		selectFavDb.openDataBase();
		// Returns nothing; the name and map id it finds are left in the static ShopFavorite fields
		// for the caller to read.
		selectFavDb.setFavoriteShopByShopPosition(x, y);
		selectFavDb.close();
	}
	
	public void insertFavoriteRow(int map_id, String note, String secID,
			String numShop, String name, String catID, String x, String y, String phone,String shop_id){
		selectFavDb.openDataBase();
		selectFavDb.insertFavoriteRow( map_id,  note,  secID,
			 numShop,  name,  catID,  x,  y,  phone,shop_id);
		selectFavDb.close();
	}
	public  ArrayList<String> getSection(){
		selectFavDb.openDataBase();
		ArrayList<String> sectionNameList = new ArrayList<String>();
		// The copy into a new list gives the caller a list separate from the helper's result.
		sectionNameList.addAll(selectFavDb.getSection());
		selectFavDb.close();
		return sectionNameList;
	}
	
	public ArrayList<String> getCat(){
		selectFavDb.openDataBase();
		ArrayList<String> catNameList = new ArrayList<String>();
		catNameList.addAll(selectFavDb.getCat());
		selectFavDb.close();
		return catNameList;
	}
	
	public  ArrayList<String> getShopNumberBySection(int section){
		selectFavDb.openDataBase();
		ArrayList<String> shopNameList = new ArrayList<String>();
		shopNameList.addAll(selectFavDb.getShopNumberBySection(section));
		selectFavDb.close();
		return shopNameList;
	}
	/**
	 * @param shop_name
	 * @param map_id
	 * @return shop_id 
	 */
	public String getShopId(String shop_name,String map_id){
		selectFavDb.openDataBase();
		// The result is null when shop_name is null or nothing matches.
		String shopId = selectFavDb.getShopId(shop_name,map_id);
		selectFavDb.close();
		return shopId;
	}
	/**
	 * @param shop_id
	 * @return cat_id
	 */
	public String getCatId(String shop_id){
		selectFavDb.openDataBase();
		String catId =  selectFavDb.getCatId(shop_id);
		selectFavDb.close();
		return catId;
	}
	/**
	 * @param _id
	 * @return category name 
	 */
	public String getCatName(String _id){
		selectFavDb.openDataBase();
		String catName = selectFavDb.getCatName(_id);
		selectFavDb.close();
		return catName;
	}
}
