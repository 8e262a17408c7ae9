/*
 * Lets the user choose a text size with a seek bar, previews it on a sample label, and stores it
 * in MainShop.textSize only when Save is pressed. The size is threshold plus progress, so progress
 * 0 gives 10 and progress 8 gives 18. Cancel finishes without setting a result.
 */
package com.galdaria.shoppinglist;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import kankan.wheel.R;

/**
 * Description: text size setting
 */
public class Setting extends Activity { 


	private TextView tvText;
	private SeekBar sbTextSize;
	private int textSize;
	private int threshold = 10;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.setting);
		
		tvText = (TextView) findViewById(R.id.settingTextSizeTxt);
		sbTextSize = (SeekBar) findViewById(R.id.settingTextSizeSeek);
		
		sbTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
		

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// This only changes the preview; shared state changes only when Save is pressed.
				textSize = threshold + progress; 
				tvText.setTextSize(textSize);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {	
				
			}
		});
		
		
		Button btnSave = (Button) findViewById(R.id.settingSaveBtn);
		btnSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainShop.textSize = textSize;
				setResult(RESULT_OK);
				finish();
			}
		});
		
		Button btnCancel = (Button) findViewById(R.id.settingCancelBtn);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// MainShop.textSize stays unchanged, and the result remains the default.
				finish();
			}
		});
		init();
	}
	
	protected void init() {
		textSize = MainShop.textSize;
		tvText.setTextSize(textSize);
		
		// Converts the stored size back to a position, for example 18 becomes progress 8, so the
		// slider, the preview and textSize agree.
		sbTextSize.setProgress(textSize - threshold);
	}
	

}
