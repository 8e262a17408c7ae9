/*
 * Favorites screen. It sets Param.fav while alive, highlights and disables the favorites menu
 * button, and reloads the list through FavoriteController on resume when Param.isBackFromSelectFav
 * is set. The delete dialog looks up the shop id for the name field in FavoriteDbManager and
 * removes that row. onDestroy clears Param.fav and takes this activity out of Param.activityList.
 */
package com.galdaria.jj.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.galdaria.jj.ChatujakMarketActivity;
import com.galdaria.jj.controllers.FavoriteController;
import com.galdaria.jj.db.FavoriteDbManager;
import com.galdaria.jj.utils.FavoriteData;
import com.galdaria.jj.utils.Param;

import java.util.ArrayList;

import kankan.wheel.R;

public class FavoriteActivity extends ChatujakMarketActivity {
	/**
	 * Static, so it holds the controller created by the latest instance; onResume reparses through
	 * it.
	 */
	private static FavoriteController favcon;
	ArrayList<FavoriteData> ShopnameList = new ArrayList<FavoriteData>();
	String name;
	private FavoriteDbManager favoriteDbManager;

	AlertDialog alertDialog;
	AlertDialog.Builder builder;
	/**
	 * Distinct from the base class dialog ids 1 and 2.
	 */
	public static final int DIALOG_DELETE_ID = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.favorite);
		super.onCreate(savedInstanceState);
		Param.fav = true;
		
		initActivity();
		// Index 3 highlights btn_fav.
		setOn_btn(3);
	}

	@Override
	protected void initLayout() {
		favcon = new FavoriteController(this);

	}

	@Override
	protected void initValue() {
		favoriteDbManager = new FavoriteDbManager(this);
	}

	@Override
	protected void cleanUp() {

	}

	@Override
	public void setEvent_menubtn() {
		btn_fav.setEnabled(false);
	}

	@Override
	protected void onResume() {
		// The flag is cleared after reparsing so the list reloads only once per return.
		if (Param.isBackFromSelectFav) {
			favcon.parsingList();
			Param.isBackFromSelectFav = false;
		}
		super.onResume();

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_DELETE_ID:
			builder = new AlertDialog.Builder(this);

			builder.setMessage("Delete this shop").setCancelable(false)
					.setPositiveButton("YES", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Resolves the shop id from the name, then deletes that row.
							favoriteDbManager.removeFavoriteRow(favoriteDbManager.getShopId(name));
							removefromadapter(name);
						}
					}).setNegativeButton("NO", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			AlertDialog alert_exit = builder.create();
			alert_exit.show();
			break;

		default:
			break;
		}

		// The delete dialog is already shown above; the returned value comes from the base class,
		// which returns null for id 0.
		return super.onCreateDialog(id);
	}

	public void removefromadapter(String name) {

	}

	@Override
	protected void onDestroy() {
		Param.fav = false;
		Log.d("Data", Param.activityList.size() + "");
		try{
		// Errors during removal are ignored so super.onDestroy still runs.
		Param.activityList.remove(this);
		}catch(Exception e){}
		super.onDestroy();
	}
}
