/*
 * Controller for the share-settings screen: it builds a ShareSettingsView bound to itself and
 * exposes the view through getView.
 */
package com.galdaria.jj.controllers;

import com.galdaria.jj.ChatujakMarketActivity;
import com.galdaria.jj.views.ShareSettingsView;

public class ShareSettingsController extends ChatujakMarketController {
	
	ShareSettingsView mView;

	public ShareSettingsController(ChatujakMarketActivity act) {
		super(act);
	}

	@Override
	void initLayout() {
		mView = new ShareSettingsView(this);
	}

	@Override
	void initValue() {
	}

	@Override
	public void cleanUp() {
	}
	
	/**
	 * Returns the view created in initLayout during construction.
	 */
	public ShareSettingsView getView(){
		return mView;
	}

}
