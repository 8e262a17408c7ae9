/*
 * Builds the app's SQLite database once from a SQL script in the assets, then opens it read-write
 * for subclasses through myDB. createDatabase must run before openDataBase, because opening does
 * not create the file. close releases both myDB and the helper's own connection.
 */
package com.galdaria.jj.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The market database that the managers share. It is built once from the bundled asset
 * market.sql (shops, map positions, sections, categories, facilities and an empty favorite
 * table) and then kept, so favourites last across runs.
 */
public abstract class Database extends SQLiteOpenHelper {
	public static final String DB_NAME = "jjmarket.db";
	public static final String DB_ASSET = "market.sql";

	protected SQLiteDatabase myDB;
	private final Context myContext;

	public Database(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	/**
	 * Builds the database from the asset when it is absent; an existing one is left as it is.
	 * Screens create their managers on several threads, so one builds it at a time.
	 */
	public void createDatabase() throws IOException {
		synchronized (Database.class) {
			buildIfAbsent();
		}
	}

	private void buildIfAbsent() throws IOException {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		if (dbFile.exists()) {
			return;
		}
		InputStream is = myContext.getAssets().open(DB_ASSET);
		String script = new String(is.readAllBytes(), "UTF-8");
		is.close();
		dbFile.getParentFile().mkdirs();
		// The script runs into a side file that is renamed into place only after it commits. An
		// interrupted build therefore never leaves a partial database under the real name, where
		// the exists check would accept it.
		File tmp = new File(dbFile.getPath() + ".tmp");
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(tmp, null);
		try {
			db.beginTransaction();
			// Statements split only where a semicolon ends a line, so a semicolon inside a line
			// does not split. A script of two lines, each ending in a semicolon, gives two
			// statements plus an empty tail, which is skipped.
			for (String statement : script.split(";\\s*\n")) {
				if (statement.trim().length() > 0) {
					db.execSQL(statement);
				}
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		} finally {
			db.close();
		}
		if (!tmp.renameTo(dbFile)) {
			throw new IOException("cannot create " + dbFile);
		}
	}

	public void openDataBase() {
		myDB = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		// Nulling myDB makes a second close harmless.
		if (myDB != null) {
			myDB.close();
			myDB = null;
		}
		super.close();
	}
}
