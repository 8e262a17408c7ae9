/*
 * Reads shop listings from the bundled database by joining the shop and map tables, turning each
 * row into a ShopData. Three getAllShops overloads page through shops ordered by name without
 * regard to case. One lists all shops, one filters by category ids, and one also matches a search
 * word. Each getAllShops opens and closes the database itself. getShopsByCat, getShopByShopId,
 * getCategoryName and isShopFavorite use myDB as it is, so the caller must open it first. In every
 * row mapping, an empty or null name becomes "NULL", and rows with a negative shop id are left
 * out.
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

public class ShopDb extends Database {

	/**
	 * Constructor
	 * 
	 * @param context
	 *            application context
	 */
	public ShopDb(Context context) {
		super(context);
		try {
			createDatabase();
		} catch (IOException e) {
			Log.d("Data", "CREATE ERROR");
			e.printStackTrace();
		}
	}

/* (non-Javadoc)
 * @see com.galdaria.jj.db.Database#onCreate(android.database.sqlite.SQLiteDatabase)
 */
@Override
public void onCreate(SQLiteDatabase db) {

}

/* (non-Javadoc)
 * @see com.galdaria.jj.db.Database#onUpgrade(android.database.sqlite.SQLiteDatabase, int, int)
 */
@Override
public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
}

	/**
	 * Shared by the filtered getAllShops overloads; each call clears it and refills it, so it
	 * holds only the most recent filter.
	 */
	ArrayList<Integer> catids = new ArrayList<Integer>();
	public ArrayList<ShopData> getAllShops(int startCount, int resultCount) {

		ArrayList<ShopData> shopList = new ArrayList<ShopData>();
		Cursor c = null;

		try {
			openDataBase();
			String queryCmd = "SELECT SP.id AS shop_id,SP.cat_id,SP.name,SP.phone,MP.section,MP.number,MP.id AS map_id,MP.x,MP.y " +
					"FROM shop SP, map MP " +
					"WHERE MP.shop_id = SP.id " +
					"GROUP BY SP.id ORDER BY SP.name COLLATE NOCASE LIMIT "+startCount+","+resultCount+";";
			c = myDB.rawQuery(queryCmd, null);
			if (c.moveToFirst()) {
				do {
					int shop_id = c.getInt(c
							.getColumnIndex("shop_id"));
					int category = c.getInt(c
							.getColumnIndex("cat_id"));
					String name = c.getString(c
							.getColumnIndex("name"));
					String phone = c.getString(c
							.getColumnIndex("phone"));

					int map_id = c.getInt(c
							.getColumnIndex("map_id"));
					int section = c.getInt(c
							.getColumnIndex("section"));
					int number = c.getInt(c
							.getColumnIndex("number"));
					int x = c.getInt(c
							.getColumnIndex("x"));
					int y = c.getInt(c
							.getColumnIndex("y"));
					

					// A missing name becomes the text "NULL", so the list never holds a null or
					// empty name.
					if (name == null || name.equals("")) {
						name = "NULL";
					}
					if (shop_id >= 0) {
						shopList.add(new ShopData(shop_id, category, name,
								phone, map_id, section, number + "", x, y));
					}

				} while (c.moveToNext());
			}
		} catch (CursorIndexOutOfBoundsException ex) {

		} catch (Exception ex) {
			System.out.println("Exception :" + ex.toString());
		} finally {
			if (c != null) {
				c.deactivate();
				c.close();
			}
			// The finally block closes the database even after an exception, which matches the
			// openDataBase call at the start of the try.
			close();
		}
		return shopList;
	}
	
	/**
	 * catids must hold Integer values, because the loop below reads each element as an Integer.
	 */
	public ArrayList<ShopData> getAllShops(int startCount, int resultCount,ArrayList catids) {

		ArrayList<ShopData> shopList = new ArrayList<ShopData>();
		Cursor c = null;
		this.catids.clear();
		this.catids.addAll(catids);
		String condition = "(SP.cat_id IN (";
		for(Integer index:this.catids){
			condition += index +",";
		}
		// The trailing 0 closes the list after the last comma: ids [3, 7] give "(SP.cat_id IN
		// (3,7,0 )) ", and an empty list matches only category 0.
		condition +="0 )) ";
		try {
			openDataBase();
			String queryCmd = "SELECT SP.id AS shop_id,SP.cat_id,SP.name,SP.phone,MP.section,MP.number,MP.id AS map_id,MP.x,MP.y " +
					"FROM shop SP, map MP " +
					"WHERE MP.shop_id = SP.id AND "+ condition +
					"GROUP BY SP.id ORDER BY SP.name COLLATE NOCASE LIMIT "+startCount+","+resultCount+";";
			System.out.println(queryCmd);
			c = myDB.rawQuery(queryCmd, null);
			if (c.moveToFirst()) {
				do {
					int shop_id = c.getInt(c
							.getColumnIndex("shop_id"));
					int category = c.getInt(c
							.getColumnIndex("cat_id"));
					String name = c.getString(c
							.getColumnIndex("name"));
					String phone = c.getString(c
							.getColumnIndex("phone"));

					int map_id = c.getInt(c
							.getColumnIndex("map_id"));
					int section = c.getInt(c
							.getColumnIndex("section"));
					int number = c.getInt(c
							.getColumnIndex("number"));
					int x = c.getInt(c
							.getColumnIndex("x"));
					int y = c.getInt(c
							.getColumnIndex("y"));
					

					if (name == null || name.equals("")) {
						name = "NULL";
					}
					if (shop_id >= 0) {
						shopList.add(new ShopData(shop_id, category, name,
								phone, map_id, section, number + "", x, y));
					}

				} while (c.moveToNext());
			}
		} catch (CursorIndexOutOfBoundsException ex) {

		} catch (Exception ex) {
			System.out.println("Exception :" + ex.toString());
		} finally {
			if (c != null) {
				c.deactivate();
				c.close();
			}
			close();
		}
		return shopList;
	}
	
	public ArrayList<ShopData> getAllShops(int startCount, int resultCount,ArrayList catids, String searchWord) {

		ArrayList<ShopData> shopList = new ArrayList<ShopData>();
		Cursor c = null;
		this.catids.clear();
		this.catids.addAll(catids);
		String condition = "";
		// Unlike the previous overload, an empty id list here leaves out the category filter
		// altogether.
		if(!this.catids.isEmpty()){
			condition = " AND (SP.cat_id IN (";
			for(Integer index:this.catids){
				condition += index +",";
			}
			condition +="0 )) ";
		}
		try {
			openDataBase();
			String queryCmd = "SELECT SP.id AS shop_id,SP.cat_id,SP.name,SP.phone,MP.section,MP.number,MP.id AS map_id,MP.x,MP.y " +
					"FROM shop SP, map MP " +
					"WHERE MP.shop_id = SP.id "+ condition+ 
					"AND " +
					"( SP.name LIKE ?"+
					" OR SP.phone LIKE ?"+
					" OR MP.section LIKE ?"+
					" OR MP.number LIKE ?" + ")"+
					"GROUP BY SP.id ORDER BY SP.name COLLATE NOCASE LIMIT "+startCount+","+resultCount+";";
			System.out.println(queryCmd);
			// the search word is bound as a parameter for each LIKE pattern
			String pattern = "%" + searchWord + "%";
			c = myDB.rawQuery(queryCmd, new String[] { pattern, pattern, pattern, pattern });
			if (c.moveToFirst()) {
				do {
					int shop_id = c.getInt(c
							.getColumnIndex("shop_id"));
					int category = c.getInt(c
							.getColumnIndex("cat_id"));
					String name = c.getString(c
							.getColumnIndex("name"));
					String phone = c.getString(c
							.getColumnIndex("phone"));

					int map_id = c.getInt(c
							.getColumnIndex("map_id"));
					int section = c.getInt(c
							.getColumnIndex("section"));
					int number = c.getInt(c
							.getColumnIndex("number"));
					int x = c.getInt(c
							.getColumnIndex("x"));
					int y = c.getInt(c
							.getColumnIndex("y"));
					

					if (name == null || name.equals("")) {
						name = "NULL";
					}
					if (shop_id >= 0) {
						shopList.add(new ShopData(shop_id, category, name,
								phone, map_id, section, number + "", x, y));
					}

				} while (c.moveToNext());
			}
		} catch (CursorIndexOutOfBoundsException ex) {

		} catch (Exception ex) {
			System.out.println("Exception :" + ex.toString());
		} finally {
			if (c != null) {
				c.deactivate();
				c.close();
			}
			close();
		}
		return shopList;
	}
	public ArrayList<ShopData> getShopsByCat(int cat) {

		ArrayList<ShopData> shopList = new ArrayList<ShopData>();
		Cursor c = null;

		try {

			// With no GROUP BY, a shop that has several map rows appears once for each of them.
			// The shop_id read below comes from the map table's column, which the join makes equal
			// to shop.id.
			String queryCmd = "SELECT *, map.id AS map_id FROM shop" + ", map"
					+ " WHERE shop.cat_id = " + cat + " AND "
					+ "map.shop_id = shop.id "
					+ "ORDER BY shop.name COLLATE NOCASE;";
			c = myDB.rawQuery(queryCmd, null);
			if (c.moveToFirst()) {
				do {
					int shop_id = c.getInt(c
							.getColumnIndex("shop_id"));
					int category = c.getInt(c
							.getColumnIndex("shop.cat_id"));
					String name = c.getString(c
							.getColumnIndex("shop.name"));
					String phone = c.getString(c
							.getColumnIndex("shop.phone"));

					int map_id = c.getInt(c
							.getColumnIndex("map_id"));
					int section = c.getInt(c
							.getColumnIndex("map.section"));
					int number = c.getInt(c
							.getColumnIndex("map.number"));
					int x = c.getInt(c
							.getColumnIndex("map.x"));
					int y = c.getInt(c
							.getColumnIndex("map.y"));

					if (name == null || name.equals("")) {
						name = "NULL";
					}
					if (shop_id >= 0) {
						shopList.add(new ShopData(shop_id, category, name,
								phone, map_id, section, number + "", x, y));
					}

				} while (c.moveToNext());
			}
		} catch (CursorIndexOutOfBoundsException ex) {

		} catch (Exception ex) {

		} finally {
			if (c != null) {
				c.deactivate();
				c.close();
			}
		}
		return shopList;
	}

	public ShopData getShopByShopId(int id) {

		ShopData shop = null;
		Cursor c = null;

		try {

			String queryCmd = "SELECT *, map.id AS map_id FROM shop" + ", map"
					+ " WHERE shop.id = " + id + " AND "
					+ "map.shop_id = shop.id ";
			c = myDB.rawQuery(queryCmd, null);
			if (c.moveToFirst()) {
				do {
					int shop_id = c.getInt(c
							.getColumnIndex("shop_id"));
					int category = c.getInt(c
							.getColumnIndex("shop.cat_id"));
					String name = c.getString(c
							.getColumnIndex("shop.name"));
					String phone = c.getString(c
							.getColumnIndex("shop.phone"));

					int map_id = c.getInt(c
							.getColumnIndex("map_id"));
					int section = c.getInt(c
							.getColumnIndex("map.section"));
					int number = c.getInt(c
							.getColumnIndex("map.number"));
					int x = c.getInt(c
							.getColumnIndex("map.x"));
					int y = c.getInt(c
							.getColumnIndex("map.y"));

					if (name == null || name.equals("")) {
						name = "NULL";
					}
					if (shop_id >= 0) {
						shop = new ShopData(shop_id, category, name, phone,
								map_id, section, number + "", x, y);
					}

				} while (c.moveToNext());
			}
		} catch (CursorIndexOutOfBoundsException ex) {

		} catch (Exception ex) {

		} finally {
			if (c != null) {
				c.deactivate();
				c.close();
			}
		}
		return shop;
	}
	public String getCategoryName(int catId) {
		String category = null;
		Cursor c = null;

		try {

			// catId is joined into the SQL as an int; a missing row returns null, and an empty
			// name returns "NULL".
			String queryCmd = "SELECT name FROM category WHERE id = " + catId + ";";
					
			c = myDB.rawQuery(queryCmd, null);
			if (c.moveToFirst()) {
				do {
					category = c.getString(c.getColumnIndex("name"));
					if (category == null || category.equals("")) {
						category = "NULL";
					}
				} while (c.moveToNext());
			}
		} catch (CursorIndexOutOfBoundsException ex) {

		} catch (Exception ex) {

		} finally {
			if (c != null) {
				c.deactivate();
				c.close();
			}
		}
		return category;
	}
	
	public boolean isShopFavorite(int mapId) {
		boolean isShopFav = false;
		Cursor c = null;

		try {

			// mapId is joined into the SQL directly, e.g. 42 gives "WHERE map_id = 42;".
			String queryCmd = "SELECT * FROM favorite WHERE map_id = " + mapId + ";";
			System.out.println("cmd isfav : " + queryCmd);
			c = myDB.rawQuery(queryCmd, null);
			if (c.moveToFirst()) {
					do {
					String result = c.getString(c.getColumnIndex("id"));
					// The flag is set again on each row, so only the last matching row's id
					// decides the result; no rows at all gives false.
					if (result != null && !result.equals("")) {
						//item value is not null so the shop data is already in favorite table.
						 isShopFav = true;
						 System.out.println("true : intrue");
						}else {
							isShopFav = false;
							System.out.println("false : infalse");
						}
						
					} while (c.moveToNext());
			}
		} catch (CursorIndexOutOfBoundsException ex) {

		} catch (Exception ex) {

		} finally {
			if (c != null) {
				c.deactivate();
				c.close();
			}
		}
		return isShopFav;
	}
}
