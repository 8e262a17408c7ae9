/*
 * Shows the shop_detail layout and creates a ShopDetailController in initLayout; initValue and
 * cleanUp do nothing, and onStart and onPause only call the superclass.
 */
package com.galdaria.jj.activity;

import android.os.Bundle;

import com.galdaria.jj.ChatujakMarketActivity;
import com.galdaria.jj.R;
import com.galdaria.jj.controllers.ShopDetailController;
import com.galdaria.jj.utils.Param;

public class ShopDetailActivity extends ChatujakMarketActivity{
	ShopDetailController shopDetailController;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_detail);
		initActivity();
		setOn_btn(1);
    } 
    
	 @Override
	    protected void onStart(){
	    	super.onStart();
	    }
	    
	 @Override
	  protected void initLayout() {
		 shopDetailController = new ShopDetailController(this);
	  }
	
		 @Override
		  protected void initValue() {
		  }
	
		 @Override
		 protected void cleanUp() {
		 }
		 
		 @Override
		 protected void onPause() {
			 super.onPause();
		 }
	
		 @Override
		 protected void onDestroy(){
			 // Any exception from removing this activity from Param.activityList is ignored so
			 // that super.onDestroy still runs.
			 try{
				 Param.activityList.remove(this);
	    }catch(Exception exMessage){
	    	
	    }
			 super.onDestroy();
	}
}
