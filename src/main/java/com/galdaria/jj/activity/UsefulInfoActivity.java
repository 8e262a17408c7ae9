/*
 * Shows the useful_info layout through a UsefulInfoController and disables the btn_usefulinfo menu
 * button. The back key first closes a visible child of the controller's view before it leaves the
 * screen.
 */
package com.galdaria.jj.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.galdaria.jj.ChatujakMarketActivity;
import com.galdaria.jj.R;
import com.galdaria.jj.controllers.UsefulInfoController;
import com.galdaria.jj.utils.Param;

public class UsefulInfoActivity extends ChatujakMarketActivity{ 
	UsefulInfoController mController;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.useful_info);
		super.onCreate(savedInstanceState);
		initActivity();
		setOn_btn(4);
		
	}

    @Override
    protected void initLayout() {
        mController = new UsefulInfoController(this);
    }

   @Override
   protected void initValue() {
    
   }

   @Override
   protected void cleanUp() {
	   mController.clean();
   }
   
   @Override
   public void setEvent_menubtn(){
	   btn_usefulinfo.setEnabled(false);
   }
   
   @Override
	protected void onDestroy(){
		try{
			Param.activityList.remove(this);
	    }catch(Exception exMessage){
	    	
	    }
		super.onDestroy();
	}
   
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
	   boolean handled = true;
	   View webView = mController.getView().getChild();
	   // A back press while the child is non-null and shown only removes that child and counts as
	   // handled. Otherwise a back press goes to the superclass's onBackPressed. Then any key in
	   // this branch is passed to super.onKeyDown, whose result is returned.
	   if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.isShown()) {
		   mController.getView().removeChild(webView);
		   handled = true;
	   } else {
		   if (keyCode == KeyEvent.KEYCODE_BACK){
			   super.onBackPressed();
		   }
		   handled = super.onKeyDown(keyCode, event);
	   }
	   return handled;
   }
}
