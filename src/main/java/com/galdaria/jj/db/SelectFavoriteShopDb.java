/*
 * Reads and writes a bundled SQLite database through the inherited myDB handle. It looks up map
 * coordinates for a shop location, section and category names, shop numbers in a section, and shop
 * and category ids, and it inserts rows into the favorite table. The constructor calls
 * createDatabase once. Each query method expects myDB to be open already; the manager class opens
 * it before every call and closes it afterwards. Most read methods swallow their exceptions and
 * return whatever they had gathered, or null. setFavoriteShopByShopPosition returns nothing and
 * writes its result into static fields of ShopFavorite.
 */
package com.galdaria.jj.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galdaria.jj.utils.ShopFavorite;

import java.io.IOException;
import java.util.ArrayList;

public class SelectFavoriteShopDb extends Database {

	/**
	 * Constructor
	 * 
	 * @param context
	 *            application context
	 */
	public SelectFavoriteShopDb(Context context) {
		super(context);
		try {
			// A failure here is only logged, so the object is still built and later queries run
			// against whatever database file exists.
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
	
	public ArrayList<String> getPixel(String secid, String number) {
		ArrayList<String> pixels = new ArrayList<String>();
		Cursor c = null;
		
		try {
			// A number of "-" skips the query entirely, so the caller gets an empty list rather
			// than null.
			if (!number.equals("-") && secid != null && number != null) {
				String queryCmd = "SELECT * FROM map WHERE section = ?" +
						" AND  number = ?;";
				try {
					// Both values are bound as parameters, so the section and number are compared
					// as given strings.
					c = myDB.rawQuery(queryCmd, new String[] { secid, number });
					if (c.moveToFirst()) {
						do {
							String x = c.getString(c
									.getColumnIndex("x"));
							String y = c.getString(c
									.getColumnIndex("y"));
							// Each map row becomes one "x&&y" entry; for example, x 120 and y 45
							// give "120&&45". Callers must split on "&&".
							pixels.add(x + "&&" + y);

						} while (c.moveToNext());
					}
					else{
						// When no rows match, the method returns null instead of an empty list;
						// SelectFavoriteShopDbManager.getPixel checks for this null.
						pixels = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The cursor is closed after the inner try, so a cursor is still released when the
				// row loop throws.
				if (c != null) {
					c.deactivate();
					c.close();
				}
			}
		} catch (CursorIndexOutOfBoundsException e) {

		} catch (Exception e) {

		}
		return pixels;
	}
	public void setFavoriteShopByShopPosition(float x, float y) {

		// The floats are joined into the SQL as Java text, so 12f and 30.5f produce "x = 12.0 AND
		// y =30.5".
		String queryCmd = "SELECT name,map.id FROM map,shop WHERE shop.id = map.shop_id AND x = " + x
				+ " AND y =" + y + ";";

		Cursor c = myDB.rawQuery(queryCmd, null);
		try {
			// Every matching row overwrites the two static ShopFavorite fields, so the last row
			// wins. With no match, those fields keep their earlier values.
			if (c.moveToFirst()) {
				do {
					String name = c.getString(c.getColumnIndex("name"));
					ShopFavorite.shop_name = name;
					String map_id = c.getString(c.getColumnIndex("map.id"));
					ShopFavorite.map_id = map_id;
				} while (c.moveToNext());
			}

		} catch (CursorIndexOutOfBoundsException ex) {
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.deactivate();
				c.close();
			}
		}
	}

	/**
	 * Adds one favorite row whose column names match the parameter names. map_id is stored as an
	 * integer and every other value is stored as the string passed in.
	 */
	public void insertFavoriteRow(int map_id, String note, String secID, String numShop, String name, String catID,
			String x, String y, String phone, String shop_id) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("map_id", map_id);
		initialValues.put("note", note);
		initialValues.put("secID", secID);
		initialValues.put("numShop", numShop);
		initialValues.put("name", name);
		initialValues.put("catID", catID);
		initialValues.put("x", x);
		initialValues.put("y", y);
		initialValues.put("phone", phone);
		initialValues.put("shop_id", shop_id);

		myDB.insert("favorite", null, initialValues);
	}


	public ArrayList<String> getSection() {
		ArrayList<String> sec = new ArrayList<String>();
		Cursor c = null;

		try {
			String queryCmd = "SELECT * FROM section;";

			c = myDB.rawQuery(queryCmd, null);

			if (c.moveToFirst()) {
				do {
					String name = c
							.getString(c
									.getColumnIndex("name"));
					// The contains check drops repeated names and keeps the order of first
					// appearance, e.g. rows A, B, A give [A, B].
					if (!sec.contains(name)) {
						sec.add(name);
					}

				} while (c.moveToNext());
			}

		} catch (CursorIndexOutOfBoundsException ex) {

		} catch (Exception e) {

		} finally {
			if (c != null) {
				c.deactivate();
				c.close();
			}
		}
		return sec;
	}
	
	public ArrayList<String> getCat() {
		ArrayList<String> cat = new ArrayList<String>();
		Cursor c = null;

		try {
			String queryCmd = "SELECT * FROM category;";

			c = myDB.rawQuery(queryCmd, null);

			if (c.moveToFirst()) {
				do {
					String name = c
							.getString(c
									.getColumnIndex("name"));
					// Duplicates are removed the same way as in getSection, so each category name
					// appears once, in row order.
					if (!cat.contains(name)) {
						cat.add(name);
					}

				} while (c.moveToNext());
			}

		} catch (CursorIndexOutOfBoundsException ex) {

		} catch (Exception e) {

		} finally {
			if (c != null) {
				c.deactivate();
				c.close();
			}
		}
		return cat;
	}

	public ArrayList<String> getShopNumberBySection(int section) {

		Cursor c = null;
		ArrayList<String> shop_number = new ArrayList<String>();

		try {
			// The int section is joined directly into the SQL, e.g. 3 gives "WHERE section = 3;".
			String queryCmd = "SELECT number FROM map WHERE section = " + section + ";";
			c = myDB.rawQuery(queryCmd, null);
			if (c.moveToFirst()) {
				do {
					String num_shop = c.getString(c
							.getColumnIndex("number"));
					// Null numbers are skipped and repeats are dropped, so the list holds
					// distinct, non-null shop numbers in row order.
					if (!shop_number.contains(num_shop) && num_shop != null) {
						shop_number.add(num_shop);

					}
				} while (c.moveToNext());
			}
		} catch (CursorIndexOutOfBoundsException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (c != null) {
				c.deactivate();
				c.close();
			}
		}
		return shop_number;
	}


	public String getShopId(String shop_name,String map_id){
		String shop_id = null;
		Cursor c = null;
		// A null shop_name skips the query and returns null.
		if(shop_name!=null){
			String queryCmd = "SELECT map.shop_id FROM shop,map WHERE shop.name = ?"
					+ " AND map.id  = ?;";
			System.out.println("query cmd :" + queryCmd);
			try {
				c = myDB.rawQuery(queryCmd, new String[] { shop_name, String.valueOf(map_id) });
				// When several rows match, the last one's shop_id is returned; with none, the
				// result stays null.
				if (c.moveToFirst()) {
					do {
						shop_id = c.getString(c
								.getColumnIndex("map.shop_id"));
					} while (c.moveToNext());
				}
			} catch (CursorIndexOutOfBoundsException ex) {
				
			} catch (Exception ex) {

			}finally{
				if (c != null) {
					c.deactivate();
					c.close();
				}
			}
		}
		return shop_id;
	}
	
	public String getCatId(String shop_id){
		String cat_id = null;
		if(shop_id != null){
			String queryCmd = "SELECT cat_id FROM shop WHERE id = ?;";
			try {
				Cursor c = myDB.rawQuery(queryCmd, new String[] { shop_id });
				// The last matching row supplies cat_id; a null shop_id or no match yields null.
				if (c.moveToFirst()) {
					do {
						cat_id = c.getString(c.getColumnIndex("cat_id"));
					}while (c.moveToNext());
				}
				c.close();
			} catch (CursorIndexOutOfBoundsException ex) {
				ex.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return cat_id;
	}
	
	public String getCatName(String _id){
		String name = null;
		if(_id != null){
			String queryCmd = "SELECT name FROM category WHERE id = ?;";
			try {
				Cursor c = myDB.rawQuery(queryCmd, new String[] { _id });
				// The last matching row's name is returned; a null _id or no match yields null.
				if (c.moveToFirst()) {
					do {
						name = c.getString(c.getColumnIndex("name"));
					}while (c.moveToNext());
				}
				c.close();
			} catch (CursorIndexOutOfBoundsException ex) {
				ex.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return name;
	}
}
