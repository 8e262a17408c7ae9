/*
 * Reads and removes rows of the favorite table, and looks up shop ids by name in the shared app
 * database. getAllNameFavorite and getNoteByMapId close the whole database in their finally blocks
 * once a cursor exists, so it must be opened again before the next query on the same object.
 * removeFavoriteRow and getShopId close only their cursor. FavoriteDbManager wraps each call
 * between openDataBase and close.
 */
package com.galdaria.jj.db;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galdaria.jj.utils.FavoriteData;

import java.io.IOException;
import java.util.ArrayList;

public class FavoriteDb extends Database {

	public FavoriteDb(Context context) {
		super(context);
		try {
			createDatabase();
		} catch (IOException e) {
			Log.d("Data", "CREATE ERROR");
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * GROUP BY keeps one row per shop_id, and names sort without regard to case. LIMIT takes an
	 * offset, then a count: startCount 20 and resultCount 10 return the 21st to 30th grouped rows.
	 */
	public ArrayList<FavoriteData> getAllNameFavorite(int startCount, int resultCount) {
		ArrayList<FavoriteData> favList = new ArrayList<FavoriteData>();
		String queryCmd = "SELECT " + "fv.id,fv.note, "
				+ "fv.shop_id,fv.catID,fv.name,fv.phone," + "fv.secID,fv.numShop,"
				+ "fv.map_id,fv.x,fv.y " + "FROM " + " favorite fv "
				+ "GROUP BY fv.shop_id " + "ORDER BY fv.name COLLATE NOCASE "
				+ "LIMIT " + startCount + "," + resultCount + ";";
		Cursor c = myDB.rawQuery(queryCmd, null);
		try {
			if (c.moveToFirst()) {
				do {
					int id = c.getInt(c.getColumnIndex("id"));
					String note = c.getString(c.getColumnIndex("note"));
					int shop_id = c.getInt(c.getColumnIndex("shop_id"));
					int category = c.getInt(c.getColumnIndex("catID"));
					String name = c.getString(c.getColumnIndex("name"));
					String phone = c.getString(c.getColumnIndex("phone"));
					int map_id = c.getInt(c.getColumnIndex("map_id"));
					int section = c.getInt(c.getColumnIndex("secID"));
					int number = c.getInt(c.getColumnIndex("numShop"));
					int x = c.getInt(c.getColumnIndex("x"));
					int y = c.getInt(c.getColumnIndex("y"));

					// A null name becomes the text "NULL" and a null note becomes an empty string.
					// Rows with a negative shop_id are left out of the list.
					if (name == null) {
						name = "NULL";
					}
					if (note == null) {
						note = "";
					}
					if (shop_id >= 0) {
						favList.add(new FavoriteData(id, note,shop_id,category, name,
								phone, map_id, section, number, x, y));
					}
				} while (c.moveToNext());

			}
		} catch (CursorIndexOutOfBoundsException ex) {
			// On any error, the rows read so far are returned.
			return favList;
		} catch (Exception e) {
			return favList;
		} finally {
			if (c != null) {
				c.deactivate();
				c.close();
				// Closes the database itself as well as the cursor.
				close();
			}

		}
		return favList;
	}
	
	/**
	 * When several favorite rows share the map id, the loop keeps the last note read. No row or an
	 * error gives null.
	 */
	public String getNoteByMapId(String mapId) {
		Cursor c = null;
		String note = null;
		String queryCmd = "SELECT " + "note "
				+ "FROM " + "favorite "
				+ "WHERE map_id = ?;";
		try {
			c = myDB.rawQuery(queryCmd, new String[] { String.valueOf(mapId) });
			if (c.moveToFirst()) {
				do {
					note = c.getString(c.getColumnIndex("note"));					
				} while (c.moveToNext());

			}
		} catch (CursorIndexOutOfBoundsException ex) {
			return note;
		} catch (Exception e) {
			return note;
		} finally {
			if (c != null) {
				c.deactivate();
				c.close();
				close();
			}
		}
		return note;		
	}
	
	public void removeFavoriteRow(String map_id){
		Cursor c = null;
		// A null map_id skips the query entirely.
		if(map_id !=null){
			String queryCmd = "Delete " + "FROM favorite WHERE " + "map_id = ?;";
			try {
				c = myDB.rawQuery(queryCmd, new String[] { map_id });
			} catch (CursorIndexOutOfBoundsException ex) {
				ex.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// the statement only runs once the cursor is moved
				if (c != null) {
					c.moveToFirst();
					c.deactivate();
					c.close();
				}
			}
		}
	}
	/**
	 * Returns the _id of the shop whose name matches exactly, as a string. With several matches
	 * the last one read wins; a null name, no match or an error gives null. Only the cursor is
	 * closed here.
	 */
	public String getShopId(String shop_name){
		String result = null;
		Cursor c = null;
		if(shop_name != null){			
			String queryCmd = "SELECT _id FROM shop WHERE " + "name = ?;";
			System.out.println("query cmd :" + queryCmd);
			try {
				c = myDB.rawQuery(queryCmd, new String[] { shop_name });

				if (c.moveToFirst()) {
					do {
						String shop_id = c.getString(c.getColumnIndex("_id"));
						result = shop_id;
					} while (c.moveToNext());

				}
			} catch (CursorIndexOutOfBoundsException ex) {
				return result;
			} catch (Exception e) {
				return result;
			} finally {
				if (c != null) {
					c.deactivate();
					c.close();
				}
			}
		}
		return result;
	}

}
