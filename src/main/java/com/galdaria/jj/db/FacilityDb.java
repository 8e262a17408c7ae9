/*
 * Reads facility positions from the shared app database. For a facility type id, it joins facility
 * rows to their map rows and returns each position as a FacilityData. The constructor runs
 * createDatabase and logs any IOException instead of throwing. Callers must still call
 * openDataBase before querying and close afterwards.
 */
package com.galdaria.jj.db;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galdaria.jj.utils.FacilityData;

import java.io.IOException;
import java.util.ArrayList;

public class FacilityDb extends Database {
	public FacilityDb(Context context) {
		super(context);
		try {
			createDatabase();
		} catch (IOException e) {
			Log.d("Data", "CREATE ERROR");
			e.printStackTrace();
		}
	}

	public ArrayList<FacilityData> getFacilityById(int id) {
		ArrayList<FacilityData> facilityList = new ArrayList<FacilityData>();
		Cursor c = null;

		try {
			// The int id is concatenated into the SQL. Each matching row adds one (x, y) pair, and
			// no match gives an empty list.
			String queryCmd = "SELECT " + "map.x, map.y " + "FROM "
					+ "facility, map " + "WHERE " + "facility.facility_type_id = "
					+ id + " " + "AND " + "facility.map_id = map.id;";

			Log.d("Data", queryCmd);

			c = myDB.rawQuery(queryCmd, null);

			if (c.moveToFirst()) {
				do {
					int x = c.getInt(c.getColumnIndex("map.x"));
					int y = c.getInt(c.getColumnIndex("map.y"));

					Log.d("Data", x + " | " + y);

					facilityList.add(new FacilityData(x, y));
				} while (c.moveToNext());

			}
		} catch (CursorIndexOutOfBoundsException ex) {
			// Any error returns the points read so far; the finally block still closes the cursor.
			return facilityList;
		} catch (Exception e) {
			return facilityList;
		} finally {
			if (c != null) {
				c.deactivate();
				c.close();
			}
		}
		return facilityList;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
