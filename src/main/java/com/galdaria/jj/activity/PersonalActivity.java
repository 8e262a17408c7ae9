/*
 * Shows a personal menu whose three buttons open favourites, the shopping list and share settings,
 * each click calling addActivity before starting the target. Creation sets Param.fav to true, and
 * each resume empties the shared Param.activityList.
 */
package com.galdaria.jj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.galdaria.jj.ChatujakMarketActivity;
import com.galdaria.jj.R;
import com.galdaria.jj.utils.Param;
import com.galdaria.shoppinglist.MainShop;

public class PersonalActivity extends ChatujakMarketActivity {

	private Button btnMyFav;
	private Button btnMyShopList;
	private Button btnShareSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal);
		bindView();
		Param.fav = true;
		initActivity();
		setOn_btn(3);
	}

	@Override
	protected void initLayout() {
		// These lookups must happen before initValue, which dereferences the buttons to attach
		// listeners.
		btnMyFav = (Button) findViewById(R.id.btn_my_fav);
		btnMyShopList = (Button) findViewById(R.id.btn_my_shopping_list);
		btnShareSettings = (Button) findViewById(R.id.btn_share_setting);
	}

	@Override
	protected void initValue() {
		btnMyFav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addActivity();
				Intent i = new Intent(PersonalActivity.this, FavoriteActivity.class);
	    		startActivity(i);
			}
		});
		btnMyShopList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addActivity();
				Intent i = new Intent(PersonalActivity.this, MainShop.class);
	    		startActivity(i);
			}
		});
		btnShareSettings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addActivity();
				Intent i = new Intent(PersonalActivity.this, ShareSettingsActivity.class);
	    		startActivity(i);
			}
		});
	}

	@Override
	protected void cleanUp() {
		
	}
	
	@Override
    protected void onResume(){
		// Cleared before super.onResume, so the shared list is empty each time this screen returns
		// to the foreground.
		Param.activityList.clear();
		super.onResume();
	}
	
	@Override
	protected void onDestroy(){
		// Any exception from the removal is ignored so that super.onDestroy still runs.
		try{
			Param.activityList.remove(this);
	    }catch(Exception exMessage){
	    	
	    }
		super.onDestroy();
	}
}
