/*
 * Shows the store_list layout with a PromotionController created in initLayout and cleaned up when
 * the activity is destroyed. The btn_rec menu button is disabled, and each resume moves focus off
 * the search box and clears Param.activityList.
 */
package com.galdaria.jj.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galdaria.jj.ChatujakMarketActivity;
import com.galdaria.jj.R;
import com.galdaria.jj.controllers.PromotionController;
import com.galdaria.jj.utils.Param;

public class PromotionActivity extends ChatujakMarketActivity{
	PromotionController procon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.store_list);
		super.onCreate(savedInstanceState);
		initActivity();
		setOn_btn(1);
		
	}
	
	@Override
	protected void onDestroy(){
		cleanUp();
		try{
			Param.activityList.remove(this);
	    }catch(Exception exMessage){
	    	
	    }
		super.onDestroy();
	}
	
	@Override
    protected void initLayout() {
		procon = new PromotionController(this);
    }

   @Override
   protected void initValue() {
    
   }

   @Override
   protected void cleanUp() {
	   procon.cleanUp();
	   System.out.println("#####cleanpromotion######");
   }
   @Override
	public void setEvent_menubtn(){
		btn_rec.setEnabled(false);
	}
   @Override
	protected void onResume(){
		// Clearing the search field's focus and handing it to the dummy layout keeps the search
		// box from holding focus when the screen comes back.
		EditText searchETempty = (EditText)findViewById(R.id.et_search);
		searchETempty.clearFocus();
		LinearLayout dummy = (LinearLayout)findViewById(R.id.dummy);
		dummy.requestFocus();
		Param.activityList.clear();
		super.onResume();
	}
   @Override
   protected void onPause() {
	   super.onPause();
   }
}
