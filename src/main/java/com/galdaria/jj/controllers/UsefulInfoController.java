/*
 * Connects the useful-info grid to its view: a grid tap shows the tapped id as a short toast and
 * then asks UsefulInfoView to show the matching info.
 */
package com.galdaria.jj.controllers;

import android.widget.Toast;

import com.galdaria.jj.ChatujakMarketActivity;
import com.galdaria.jj.views.UsefulInfoView;

public class UsefulInfoController extends ChatujakMarketController implements
		UsefulInfoView.OnGridClickListener {
	UsefulInfoView mView;

	public UsefulInfoController(ChatujakMarketActivity act) {
		super(act);
	}

	@Override
	void initLayout() {
		mView = new UsefulInfoView(this);

	}

	@Override
	void initValue() {

	}

	@Override
	public void cleanUp() {

	}

	@Override
	public void onGridClickListener(int id) {
		act.showToast(id + "", Toast.LENGTH_SHORT);
		mView.setInfoView(id);
	}

	public void clean(){
		// Needs initLayout to have run first, since mView is null until then.
		mView.adap_faci.clean();
	}

	public UsefulInfoView getView() {
		return mView;
	}

}
