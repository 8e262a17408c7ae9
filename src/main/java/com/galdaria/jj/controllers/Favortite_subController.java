/*
 * Controller for the favorite sub-screen; its layout, value and cleanup hooks all do nothing.
 */
package com.galdaria.jj.controllers;

import com.galdaria.jj.ChatujakMarketActivity;

public class Favortite_subController extends ChatujakMarketController  {
	
	public Favortite_subController(ChatujakMarketActivity act) {
		super(act);
		
	}

	@Override
	void initLayout() {
	}

	@Override
	void initValue() {	
	}

	@Override
	public void cleanUp() {
	}

	
}
