/*
 * Queries the map, shop and section tables of the shared app database. It looks up shops by map
 * cell or by section and number, and lists section names and the shop numbers in a section.
 * getSectionIdByName turns section names into ids, which feed getShopNumBySection and
 * getShopBySecNum; MapDbManager chains these calls. Each method closes its own cursor but not the
 * database. Errors are caught and return whatever result was built so far.
 */
package com.galdaria.jj.db;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galdaria.jj.utils.ShopData;

import java.io.IOException;
import java.util.ArrayList;

public class MapDb extends Database {

	public MapDb(Context context) {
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

	public ShopData getShopByXY(int px, int py) {
		Cursor c = null;
		ShopData shop = null;
		try{
			// Joins each map row to its shop through map.shop_id and keeps only the cell at the
			// given coordinates; map.id is aliased to map_id.
			String queryCmd = "SELECT *, map.id AS map_id FROM "
					+ "shop, map " + "WHERE "
					+ "map.x = " + px + " AND map.y = " + py + " "
					+ "AND map.shop_id = shop.id ;";

			c = myDB.rawQuery(queryCmd, null);

			if (c.moveToFirst()) {
				do {
					int shop_id = c.getInt(c.getColumnIndex("shop_id"));
					int category = c.getInt(c.getColumnIndex("shop.cat_id"));
					String name = c.getString(c.getColumnIndex("shop.name"));
					String phone = c.getString(c.getColumnIndex("shop.phone"));
					
					int map_id = c.getInt(c.getColumnIndex("map_id"));
					int map_section = c.getInt(c.getColumnIndex("map.section"));
					int map_number = c.getInt(c.getColumnIndex("map.number"));

					int x = c.getInt(c.getColumnIndex("map.x"));
					int y = c.getInt(c.getColumnIndex("map.y"));

				} while (c.moveToNext());

			}
		}catch (CursorIndexOutOfBoundsException ex) {
			return shop;
		} catch (Exception e) {
			return shop;
		} finally {
			if (c != null) {
				c.deactivate();
				c.close();
			}
		}

		return shop;
	}

	/**
	 * Returns every section name in the order SQLite yields them, with null names replaced by
	 * "NULL". An empty table or an error gives an empty list.
	 */
	public ArrayList<String> getSectionNames() {
		ArrayList<String> sectionList = new ArrayList<String>();
		Cursor c = null;
		try {
			String queryCmd = "SELECT "
					+ "name "
					+ "FROM "
					+ "section;";					

			c = myDB.rawQuery(queryCmd, null);

			if (c.moveToFirst()) {
				do {
					String name = c.getString(c.getColumnIndex("name"));
					
					if (name == null) {
						name = "NULL";
					}

					sectionList.add(name);
				} while (c.moveToNext());

			}
		} catch (CursorIndexOutOfBoundsException ex) {
			return sectionList;
		} catch (Exception e) {
			return sectionList;
		} finally {
			if (c != null) {
				c.deactivate();
				c.close();
			}
		}
		return sectionList;
	}
	
	public int getSectionIdByName(String sectionName) {
		// The result is 0 when no section has that name or the query fails. With duplicate names,
		// the id of the last row read is kept. String.valueOf turns a null name into the text
		// "null", which is then matched like any other name.
		int id = 0;
		Cursor c = null;
		try {
			String queryCmd = "SELECT "
					+ "id "
					+ "FROM "
					+ "section "
					+ "WHERE "
					+ "name = ?;";					

			c = myDB.rawQuery(queryCmd, new String[] { String.valueOf(sectionName) });

			if (c.moveToFirst()) {
				do {
					id = c.getInt(c.getColumnIndex("id"));					
				} while (c.moveToNext());

			}
		} catch (CursorIndexOutOfBoundsException ex) {
			return id;
		} catch (Exception e) {
			return id;
		} finally {
			if (c != null) {
				c.deactivate();
				c.close();
			}
		}
		return id;
	}
	
	public ArrayList<String> getShopNumBySection(int section) {
		ArrayList<String> numberList = new ArrayList<String>();
		Cursor c = null;
		try {
			// The section id goes straight into the SQL. Each map row in that section adds its
			// number as text, so two rows numbered 12 and 13 give ["12", "13"].
			String queryCmd = "SELECT "
					+ "number "
					+ "FROM "
					+ "map "
					+ "WHERE "
					+ "section"
					+ " = " + section + ";";
			
			c = myDB.rawQuery(queryCmd, null);

			if (c.moveToFirst()) {
				do {
					String number = c.getString(c.getColumnIndex("number"));					
					numberList.add(number);
				} while (c.moveToNext());

			}
		} catch (CursorIndexOutOfBoundsException ex) {
			return numberList;
		} catch (Exception e) {
			return numberList;
		} finally {
			if (c != null) {
				c.deactivate();
				c.close();
			}
		}
		return numberList;
	}
	
	public ShopData getShopBySecNum(int pSection, int pNumber) {
		Cursor c = null;
		ShopData shop = null;
		try {
			// Same join as the coordinate lookup, filtered by section id and shop number instead
			// of x and y.
			String queryCmd = "SELECT *, map.id AS map_id FROM "
					+ "shop, map " + "WHERE "
					+ "map.section = " + pSection + " AND map.number = " + pNumber + " "
					+ "AND map.shop_id = shop.id ;";
			
			c = myDB.rawQuery(queryCmd, null);
			
			if (c.moveToFirst()) {
				do {
					int shop_id = c.getInt(c.getColumnIndex("shop_id"));
					int category = c.getInt(c.getColumnIndex("shop.cat_id"));
					String name = c.getString(c.getColumnIndex("shop.name"));
					String phone = c.getString(c.getColumnIndex("shop.phone"));
					
					int map_id = c.getInt(c.getColumnIndex("map_id"));
					int map_section = c.getInt(c.getColumnIndex("map.section"));
					int map_number = c.getInt(c.getColumnIndex("map.number"));

					int x = c.getInt(c.getColumnIndex("map.x"));
					int y = c.getInt(c.getColumnIndex("map.y"));
					
					// Rows with a negative shop_id are skipped, and each accepted row replaces the
					// previous one, so the last accepted row is returned. No match or an error
					// gives null. The shop number is passed on as a string.
					if (name == null) {
						name = "NULL";
					}					
					if (shop_id >= 0) {
						shop = new ShopData(shop_id,category,name,phone,map_id,map_section,map_number + "",x,y);
					}
				} while (c.moveToNext());
			}
		} catch (CursorIndexOutOfBoundsException ex) {
			return shop;
		} catch (Exception e) {
			return shop;
		} finally {
			if (c != null) {
				c.deactivate();
				c.close();
			}
		}
		return shop;
	}

}
