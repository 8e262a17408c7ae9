/*
 * Home screen: it sets the home2 layout, creates a HomeController in initLayout, and passes
 * cleanUp on to it.
 */
package com.galdaria.jj.activity;

import android.os.Bundle;

import com.galdaria.jj.ChatujakMarketActivity;
import com.galdaria.jj.controllers.HomeController;

public class NewHomeActivity extends ChatujakMarketActivity{


	HomeController mController;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.home2);
		super.onCreate(savedInstanceState);
		initActivity();
		
		setOn_btn(0);
	}

	@Override
	protected void initLayout() {
		mController = new HomeController(this);
	}

	@Override
	protected void initValue() {
		
	}

	@Override
	protected void cleanUp() {
		mController.cleanUp();
	}
	
	@Override
	public void setEvent_menubtn() {
		// Disables the home menu button while the home screen is shown.
		btn_home.setEnabled(false);
	}
}
