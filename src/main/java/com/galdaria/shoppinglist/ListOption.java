/*
 * Offers two actions on a list and reports the choice to its caller through the activity result.
 * Editing opens EditList with the caller's listName and color extras; on RESULT_OK it forwards
 * EditList's result with optionCode 0 added. Deleting asks for confirmation and answers optionCode
 * 1. Choosing No, or EditList returning anything other than RESULT_OK, keeps this screen open
 * without setting a result.
 */
package com.galdaria.shoppinglist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import kankan.wheel.R;

public class ListOption extends Activity {
	private static final int EDITLIST_ACTIVITY = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listoption);
		
		TextView tvEditList = (TextView) findViewById(R.id.optionEditListTxt);
		tvEditList.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent(ListOption.this, EditList.class);
					i.putExtra("listName", getIntent().getStringExtra( "listName" ) );
					i.putExtra("color", getIntent().getStringExtra("color"));
				startActivityForResult(i, EDITLIST_ACTIVITY);
				
			}
		});
		
		TextView tvDelList = (TextView) findViewById(R.id.optionDelListTxt);
		tvDelList.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(final View v) {
				new AlertDialog.Builder(ListOption.this)
				.setIcon(android.R.drawable.ic_menu_delete)
				.setTitle("Are you sure to remove this list?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int whichButton) {
								// When click yes
								Intent result = new Intent();
								result.putExtra("optionCode", 1);
								setResult(RESULT_OK, result);
								finish();
							}
						})
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int whichButton) {
							}
						}).create().show();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK) {
			if(requestCode == EDITLIST_ACTIVITY) {
				// Reuses EditList's returned intent, so every extra it carries reaches this
				// screen's caller together with optionCode 0.
				data.putExtra("optionCode", 0);
				setResult(RESULT_OK, data);
				finish();
			}
		}
	}

	
	
}
