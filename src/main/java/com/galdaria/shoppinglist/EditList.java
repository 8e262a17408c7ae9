/*
 * Reuses NewList's screen to edit an existing list. It retitles the screen, fills in the name and
 * colour passed in the intent, and returns the edited values as a RESULT_OK intent when Done is
 * tapped with a non-empty name.
 */
package com.galdaria.shoppinglist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import kankan.wheel.R;

public class EditList extends NewList {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//change title
		((TextView)findViewById(R.id.newlistHeadTxt)).setText("Edit List");
		
		//set previous name and color
		final EditText etName = (EditText)findViewById(R.id.newlistListNameEt);
		etName.setText(getIntent().getStringExtra("listName"));
		
		String strColor = getIntent().getStringExtra("color");
		// strColor must be present; a missing "color" extra makes equals throw
		// NullPointerException. Each letter maps to a tag number, for example "R" to 1. A detached
		// View with that tag is passed to the inherited onClick. An unknown letter leaves the
		// colour as NewList set it.
		if (strColor.equals("O")){			
			View v = new View(this);
			v.setTag(2);
			onClick(v);			
		} else if (strColor.equals("R")){
			View v = new View(this);
			v.setTag(1);
			onClick(v);						
		} else if (strColor.equals("G")){
			View v = new View(this);
			v.setTag(3);
			onClick(v);						
		} else if (strColor.equals("B")){
			View v = new View(this);
			v.setTag(5);
			onClick(v);			
		} else if (strColor.equals("C")){
			View v = new View(this);
			v.setTag(4);
			onClick(v);			
		}
		setExamThemeColor();

		//		change listener
		Button btnDone = (Button)findViewById(R.id.newlistDoneBtn);
		btnDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//check if name valid or not
				name=etName.getText().toString();

				// An empty name shows a toast and keeps the screen open; only a non-empty name
				// returns a result.
				if (name.length()>0){

					Intent result = new Intent();
					result.putExtra("name", name);
					result.putExtra("color",color);
					result.putExtra("textSize", textSize);
					// optionCode 0 goes back with the inherited name, color and textSize fields.
					result.putExtra("optionCode",0);
					setResult(RESULT_OK,result);
					finish();
				} else {
					Toast.makeText(EditList.this, "List name invalid", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
