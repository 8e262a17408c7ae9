/*
 * Tracks favorite ids as decimal strings in a static list, with a counter and a flag for the last
 * add.
 */
package com.galdaria.jj.utils;

import java.util.LinkedList;

public class ShopFavorite {
	
	
	public static String  map_id ="mapid";
	public static String  shop_name ="shopname";
	public static String  shop_id = "";
	public static LinkedList<String> _id = new LinkedList<String>();	
	public static boolean  is_add_favorite = false;
	public static int Id = 1;
	
	/**
	 * Resets Id to 0 for any id above 4, then adds id only if absent; e.g. set_id(3) on an empty
	 * list adds "3", moves Id from 1 to 2 and returns true, and a second set_id(3) returns false.
	 */
	public static boolean set_id(int id){
		if(id>4){Id=0;}
		
		 if(!_id.contains(id+"")){	 	
			 	_id.add(id+"");
				is_add_favorite = true; 
				Id++;
	        }
		 else {
			   is_add_favorite = false;
			}
		return is_add_favorite;
	}	
}
