/*
 * Opens MapDb around each lookup and turns list results into arrays for callers. Lookups by
 * section name first resolve the name to an id with getSectionIdByName inside the same open
 * database, then query with that id.
 */
package com.galdaria.jj.db;

import android.content.Context;

import com.galdaria.jj.utils.ShopData;

import java.util.ArrayList;

public class MapDbManager {
	 private Context context;
	 MapDb mapDb;
	 
	 public MapDbManager(Context context){
	  this.context=context;
	  mapDb=new MapDb(context);
	 }
	 
	 public ShopData getShopByXY(int x, int y) {
		 ShopData shop = null;
		 mapDb.openDataBase();
		 shop = mapDb.getShopByXY(x, y);
		 mapDb.close();
		 return shop;
	 }
	 
	 public String[] getSectionNames() {
		 mapDb.openDataBase();
		 ArrayList<String> sectionList = mapDb.getSectionNames();
		 // The list is copied element by element into an array of the same size, keeping order; no
		 // sections gives an empty array.
		 String[] sectionArray = new String[sectionList.size()];
		 int i = 0;
		 for (String s : sectionList) {
			 sectionArray[i] = s;
			 i++;
		 }
		 mapDb.close();
			return sectionArray;
		}
	 
	 public String[] getShopNumBySection(String section) {
		 mapDb.openDataBase();
		 // An unknown name resolves to id 0, and section 0 is then queried as-is.
		 int id = mapDb.getSectionIdByName(section);
		 ArrayList<String> numList = mapDb.getShopNumBySection(id);
		 String[] numArray = new String[numList.size()];
		 int i = 0;
		 for (String s : numList) {
			 numArray[i] = s;
			 i++;
		 }
		 mapDb.close();
			return numArray;
		}
	 
	 public ShopData getShopBySecNum(String section, int number) {
		 mapDb.openDataBase();
		 int id = mapDb.getSectionIdByName(section);
		 ShopData shop = mapDb.getShopBySecNum(id, number);
		 mapDb.close();
		 return shop;
	 }
}
