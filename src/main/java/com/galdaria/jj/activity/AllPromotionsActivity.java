/*
 * Home screen built on the base activity: it sets its layout, hands setup to
 * AllPromotionsController, and highlights and disables the home menu button.
 */
package com.galdaria.jj.activity;

import android.os.Bundle;

import com.galdaria.jj.ChatujakMarketActivity;
import com.galdaria.jj.controllers.AllPromotionsController;

import kankan.wheel.R;

public class AllPromotionsActivity extends ChatujakMarketActivity {
	AllPromotionsController mController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before initActivity runs the hooks.
		setContentView(R.layout.all_promotions);
		super.onCreate(savedInstanceState);
		initActivity();
		
		// Index 0 highlights the home button.
		setOn_btn(0);
	}

	@Override
	protected void initLayout() {
		mController = new AllPromotionsController(this);
	}

	@Override
	protected void initValue() {

	}

	@Override
	protected void cleanUp() {

	}
	@Override
	public void setEvent_menubtn(){
		btn_home.setEnabled(false);
	}
}
