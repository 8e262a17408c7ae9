/*
 * Hosts the shop map that MapController draws, sized to the screen width and height stored in
 * static fields. On each onStart it places a pin for every entry in Param.currentPins. Shaking the
 * device vibrates it and asks whether to remove all pins, unless a dialog from this screen is
 * already showing. Back closes the controller's manual view first, and onDestroy releases the
 * controller.
 */
package com.galdaria.jj.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;

import com.galdaria.jj.ChatujakMarketActivity;
import com.galdaria.jj.controllers.MapController;
import com.galdaria.jj.utils.Param;
import com.galdaria.jj.utils.ShakeListener;
import com.galdaria.jj.utils.ShopData;

public class MapActivity extends ChatujakMarketActivity {

	public MapController mapcon;
	/**
	 * Static copies of the screen size, set in initLayout just before MapController is
	 * constructed.
	 */
	public static float W_map, H_map;
	public static Drawable drawable ;

	public float x , y;

	public ProgressDialog dialog;
	public final int DIALOG_FAVORITE_ID = 0;	
	public final int DIALOG_REMOVE_PINS_ID = 3;
	AlertDialog.Builder builder;
	AlertDialog alertDialog;
	AlertDialog alert;
	private ShakeListener mShakeListener = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			setContentView(R.layout.findme_screen);
		super.onCreate(savedInstanceState);
		initActivity();

		
		setOn_btn(2);
		// Declared final so that the shake callback can capture it.
		final Vibrator vibrator = ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE));
		mShakeListener = new ShakeListener(this);
		mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
			public void onShake() {
				vibrator.vibrate(100);
			// alert holds the last dialog built by onCreateDialog; while it is showing, a shake
			// does nothing, so repeated shakes do not stack dialogs.
			if	(alert != null && alert.isShowing()){
		
			}else{
				// onCreateDialog builds and shows the dialog itself, so calling it directly
				// displays the prompt.
				onCreateDialog(DIALOG_REMOVE_PINS_ID);
	
				}
			}
		});
	}
	
	@Override
	protected void onStart() {
		super.onStart();	
		// Pins are placed again every time the screen starts, each with its x and y converted to
		// strings.
		if (Param.currentPins.size() > 0)
		{
			for (ShopData shopdata : Param.currentPins) {
				String px = "" + shopdata.x;
				String py = "" + shopdata.y;
				mapcon.setposition(px, py);
			}
		}
			
		
	}
	
	
	@Override
	protected void onDestroy() {
		// The controller is cleared and destroyed before this activity leaves Param.activityList.
		mapcon.clearlist();
		mapcon.destroy();
		try {
			Param.activityList.remove(this);
		} catch (Exception e) {

		}
		super.onDestroy();
	}
	
	@Override
	protected void initLayout() {
		
		W_map = screenWidth;
		H_map = screenHeight;
		mapcon = new MapController(this);
	}
	
	@Override
	protected void initValue() {
		
	}
	
	@Override
	protected void cleanUp() {
	
	}
	
	@Override
	public void setEvent_menubtn() {
		// Disables the menu button for this screen while it is the one shown.
		btn_where.setEnabled(false);
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The switch has only a default branch, so every result is ignored.
		switch (requestCode) {	

			default:
			break;
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		// YES copies the controller's current x and y into this activity and turns on the star
		// picture; NO only closes the dialog.
		case DIALOG_FAVORITE_ID:
			 builder = new AlertDialog.Builder(this);
				
			    builder.setMessage("Add to favorites ?")
			           .setCancelable(false)

			           .setPositiveButton("YES", new DialogInterface.OnClickListener() {
			               public void onClick(DialogInterface dialog, int id) {
			            	   	x = mapcon.x;
			        			y = mapcon.y;
			        			mapcon.setpicstar(true);
			               }
			           })
			           .setNegativeButton("NO", new DialogInterface.OnClickListener() {
			               public void onClick(DialogInterface dialog, int id) {			            	   
			                    
			               }
			           });
			    	alert = builder.create();
			    	alert.show();
				break;
				case DIALOG_REMOVE_PINS_ID:
					builder = new AlertDialog.Builder(this);
					builder.setMessage("Remove all pins ?")
					.setCancelable(false)
					.setPositiveButton("YES", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							mapcon.removePins();
						}	
					})
					.setNegativeButton("NO", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {			            	   
							
						}
				
					});
					alert = builder.create();
					alert.show();
				break;
			default:
				break;
			}
		// The dialog built above is not returned; the caller gets whatever the superclass returns.
		return super.onCreateDialog(id);
	}
	
	
	@Override
	protected void onResume() {
		// The shake listener is resumed and paused together with the activity.
		mShakeListener.resume();
		super.onResume();
	}
	@Override
	protected void onPause() {
		mShakeListener.pause();
		super.onPause();
	}
	
	@Override
	public void onBackPressed() {
			
		// While the manual is open, back closes it instead of leaving the screen.
		if(mapcon.getIsManualOn()){
			mapcon.mView.closeManual();
		}else{
			super.onBackPressed();
		}
	}

	
}
