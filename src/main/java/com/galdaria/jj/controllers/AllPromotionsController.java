/*
 * Controller whose only setup step builds an AllPromotionsView bound to itself; it loads no values
 * and has nothing to clean up.
 */
package com.galdaria.jj.controllers;

import com.galdaria.jj.ChatujakMarketActivity;
import com.galdaria.jj.views.AllPromotionsView;

public class AllPromotionsController extends ChatujakMarketController {
	AllPromotionsView mView;

	public AllPromotionsController(ChatujakMarketActivity act) {
		super(act);
	}

	@Override
	void initLayout() {
		mView = new AllPromotionsView(this);
	}

	@Override
	void initValue() {
	}

	@Override
	public void cleanUp() {
	}

}
