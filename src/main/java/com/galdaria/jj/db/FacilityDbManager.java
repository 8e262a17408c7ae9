/*
 * Wraps FacilityDb so that each lookup opens the database, runs one query and closes it again.
 */
package com.galdaria.jj.db;

import android.content.Context;

import com.galdaria.jj.utils.FacilityData;

import java.util.ArrayList;

public class FacilityDbManager {
	private Context context;
	FacilityDb facilityDb;

	public FacilityDbManager(Context context) {
		this.context = context;
		facilityDb = new FacilityDb(context);
	}

	public ArrayList<FacilityData> getFacilityById(int id) {
		facilityDb.openDataBase();
		// The type id is shifted by one, so a caller passing 0 queries facility_type_id 1.
		ArrayList<FacilityData> facilityList = facilityDb.getFacilityById(id + 1);
		facilityDb.close();
		return facilityList;
	}

}
