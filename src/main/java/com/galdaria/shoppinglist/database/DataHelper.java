/*
 * Wraps one SQLite database file holding four tables: lists, categories, items that belong to a
 * category, and Shopping rows that put an item on a list with a comment, a count and a marked
 * flag. The constructor opens the file for writing, but the helper's onCreate creates nothing, so
 * callers must run createTable before the first insert or query. Most select, delete and update
 * methods take a raw SQL condition string without the WHERE keyword, and the select methods hand
 * back open Cursors that the caller must close.
 */
package com.galdaria.shoppinglist.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

public class DataHelper {
	
	private static final String DATABASE_NAME = "Shopping.db";
	private static final int DATABASE_VERSION = 2;
	
	private static final String SHOPPING_TABLE = "Shopping";
	private static final String ITEM_TABLE = "Item";
	private static final String CATEGORY_TABLE = "Category";
	private static final String LIST_TABLE = "List";

	/**
	 * Declared here but not assigned anywhere in this class.
	 */
	private SQLiteStatement insertStmt;
	private Context context;
	private SQLiteDatabase db;

	/**
	 * Opening happens at construction, so the database stays open until closeDB is called.
	 */
	public DataHelper(Context context) {
		this.context = context;
		OpenHelper openHelper = new OpenHelper(this.context);
		this.db = openHelper.getWritableDatabase();
	}
	
	private static class OpenHelper extends SQLiteOpenHelper {
		OpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		// Tables are created through createTable()
		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w("Example",
					"Upgrading database, this will drop tables and recreate.");
		}
	}
	
	//****** Insert Method ******//
	public long insertCategory(String name) {
		
		ContentValues initialValues = new ContentValues();
		initialValues.put("Name", name);
		
		return db.insert(CATEGORY_TABLE, null, initialValues);
	}
	
	public long insertItem(String name, long catId) {
		
		ContentValues initialValues = new ContentValues();
		initialValues.put("Name", name);
		initialValues.put("CategoryID", catId);
		
		return db.insert(ITEM_TABLE, null, initialValues);
	}
	
	/**
	 * The row links the item and list IDs given here.
	 */
	public long insertShopping(long itemId, long listId, String comment, int count, boolean marked) {
		
		ContentValues initialValues = new ContentValues();
		initialValues.put("ItemID", itemId);
		initialValues.put("ListID", listId);
		initialValues.put("Marked", marked);
		initialValues.put("Comment", comment);
		initialValues.put("Count", count);
		
		return db.insert(SHOPPING_TABLE, null, initialValues);
	}
	
	public long insertList(String name, int color, int textSize) {
		
		ContentValues initialValues = new ContentValues();
		initialValues.put("Name", name);
		initialValues.put("Color", color);
		initialValues.put("TextSize", textSize);
		
		return db.insert(LIST_TABLE, null, initialValues);
	}
	//****** End Insert Method ******//
	
	//****** Select Method ******//
	public Cursor selectCategory(String[] collumns, String where) {
		return db.query(CATEGORY_TABLE, collumns, where, null, null, null, null);
	}
	
	public Cursor selectItem(String[] collumns, String where, String groupBy, String orderBy) {
		return db.query(ITEM_TABLE, collumns, where, null, groupBy, null, orderBy);
	}
	
	/**
	 * The result holds the columns of all three tables, so names such as ID and Name occur more
	 * than once in each row. Only Shopping rows whose item and category both exist are returned.
	 */
	public Cursor selectItemJoin(int listId) {
		String sql = "SELECT * FROM " + SHOPPING_TABLE + " s , " + ITEM_TABLE + " i , " + CATEGORY_TABLE + " c " +
						"WHERE " + "s.ItemID=i.ID AND i.CategoryID=c.ID AND " + "ListID=" + listId;
		return db.rawQuery(sql, null);
	}
	
	/**
	 * Rows come grouped by category, which lets a caller build category headers in one pass.
	 */
	public Cursor selectItemCat() {
		String sql = "SELECT * FROM " + ITEM_TABLE + " i , " + CATEGORY_TABLE + " c " +
        				"WHERE " + "i.CategoryID=c.ID " + "ORDER BY CategoryID";
		return db.rawQuery(sql, null);
	}
	
	public Cursor selectList(String[] collumns, String where) {
		return db.query(LIST_TABLE, collumns, where, null, null, null, null);
	}
	
	/**
	 * An aggregate query without GROUP BY returns one row even for an empty table, where the value
	 * is NULL. The same pattern is used by getLastItemID and getLastCatID.
	 */
	public int getLastListID() {
		int num = -1;
		Cursor res = db.rawQuery("SELECT MAX(ID) FROM " + LIST_TABLE, null);
		if(res.moveToFirst())
			num = res.getInt(0);
		res.close();
		return num;
	}
	
	public int getLastItemID() {
		int num = -1;
		Cursor res = db.rawQuery("SELECT MAX(ID) FROM " + ITEM_TABLE, null);
		if(res.moveToFirst())
			num = res.getInt(0);
		res.close();
		return num;
	}
	
	public int getLastCatID() {
		int num = -1;
		Cursor res = db.rawQuery("SELECT MAX(ID) FROM " + CATEGORY_TABLE, null);
		if(res.moveToFirst())
			num = res.getInt(0);
		res.close();
		return num;
	}
	
	public Cursor selectShopping(String[] collumns, String where) {
		return db.query(SHOPPING_TABLE, collumns, where, null, null, null, null);
	}
	
	//****** End Select Method ******//
	
	//****** Delete Method ******//
	public void deleteCategory(String where) {
		db.delete(CATEGORY_TABLE, where, null);
	}
	
	public void deleteItem(String where) {
		db.delete(ITEM_TABLE, where, null);
	}
	
	public void deleteList(String where) {
		db.delete(LIST_TABLE, where, null);
	}
	
	public void deleteShopping(String where) {
		db.delete(SHOPPING_TABLE, where, null);
	}
	//****** End Delete Method ******//
	
	//****** Update Method ******//
	public boolean updateList(int ID, String name, int color, int textSize) {
		ContentValues args = new ContentValues();
		if(name!=null) args.put("Name", name);
		args.put("Color", color);
		args.put("TextSize", textSize);
		
		return db.update(LIST_TABLE, args, "ID="+ID, null)>0;
	}
	
	public boolean updateItem(int ID, String name, int categoryId) {
		ContentValues args = new ContentValues();
		if(name!=null) args.put("Name", name);
		// Values of 0 or below keep the current category.
		if(categoryId>0) args.put("CategoryID", categoryId);
		
		return db.update(ITEM_TABLE, args, "ID="+ID, null)>0;
	}
	
	/**
	 * Marked is always written; a null comment or a count of 0 or below keeps the stored value. An
	 * itemId of 0 or below widens the update to every row of the list, e.g. updateShopping(3, 0,
	 * true, null, 0) marks all items on list 3.
	 */
	public boolean updateShopping(int listId, int itemId, boolean marked, String comment, int count) {
		ContentValues args = new ContentValues();
		args.put("Marked", marked);
		if(comment!=null) args.put("Comment", comment);
		if(count>0) args.put("Count", count);
		
		String where = "ListID="+listId;
		if(itemId>0) where += " AND ItemID=" + itemId;
			
		return db.update(SHOPPING_TABLE, args, where, null)>0;
	}
	//****** End Update Method ******//
	
	//****** Table Method ******//
	public void dropAllTable() {
		db.execSQL("DROP TABLE IF EXISTS " + SHOPPING_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + ITEM_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + LIST_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + CATEGORY_TABLE);
	}
	
	/**
	 * IF NOT EXISTS makes repeated calls harmless, so this can run at every start. No foreign keys
	 * are declared, so links between tables are kept only by the caller.
	 */
	public void createTable() {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + SHOPPING_TABLE + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, ItemID INT UNSIGNED NOT NULL, ListID INT UNSIGNED NOT NULL, Comment VARCHAR(128), Count INT UNSIGNED NOT NULL, Marked BOOL NOT NULL)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + ITEM_TABLE + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, Name VARCHAR(128), CategoryID INT UNSIGNED NOT NULL)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + CATEGORY_TABLE + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, Name VARCHAR(128))");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + LIST_TABLE + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, Name VARCHAR(128), Color INT, TextSize INT)");
		Log.d("DataHelper","Table Create");
	}
	
	/**
	 * After this the helper cannot run further queries; a new DataHelper must be built to reopen
	 * the file.
	 */
	public void closeDB() {
		db.close();
		Log.d("DataHelper","DB close");
	}
	//****** End Table Method ******//
}
