/*
 * Gives callers one-call access to FavoriteDb: each method opens the database, runs one FavoriteDb
 * query and closes it, so no connection stays open between calls.
 */
package com.galdaria.jj.db;

import android.content.Context;

import com.galdaria.jj.utils.FavoriteData;

import java.util.ArrayList;

public class FavoriteDbManager {
	private Context context;
	FavoriteDb favDb;

	public FavoriteDbManager(Context context) {
		this.context = context;
		favDb = new FavoriteDb(context);
	}

	public ArrayList<FavoriteData> getAllNameFavorite(int startCount, int resultCount) {
		favDb.openDataBase();
		ArrayList<FavoriteData> favNameList = new ArrayList<FavoriteData>();
		// Copies the result into a fresh list, so the caller gets a list separate from the one
		// FavoriteDb built.
		favNameList.addAll(favDb.getAllNameFavorite(startCount, resultCount));
		favDb.close();
		return favNameList;
	}

	public void removeFavoriteRow(String map_id) {
		favDb.openDataBase();
		favDb.removeFavoriteRow(map_id);
		favDb.close();
	}

	public String getShopId(String shop_name) {
		favDb.openDataBase();
		String shopId = favDb.getShopId(shop_name);
		favDb.close();
		return shopId;
	}
	
	public String getNoteByMapId(String mapId) {
		favDb.openDataBase();
		String note = favDb.getNoteByMapId(mapId);
		favDb.close();
		return note;
	}

}
