/*
 * Controls the home screen's image slider. A CountDownTimer calls HomeView.slideImg every 4
 * seconds, and touches on a view pause the timer and restart it on release. cleanUp stops the
 * timer and passes cleanup on to the view.
 */
package com.galdaria.jj.controllers;

import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;

import com.galdaria.jj.ChatujakMarketActivity;
import com.galdaria.jj.views.HomeView;

public class HomeController extends ChatujakMarketController implements View.OnTouchListener {

	HomeView mView;
	CountDownTimer cTimer ;

	public HomeController(ChatujakMarketActivity act) {
		super(act);
	}

	@Override
	void initLayout() {
		mView = new HomeView(HomeController.this);
	}

	@Override
	void initValue() {
		
		
	}

	public void cleanUp() {
		// cTimer exists only once initTimer has been called, hence the null check.
		if (cTimer != null) {
			cTimer.cancel();
		}
		mView.cleanUp();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Down and move stop the auto-slide while the user drags. Up starts a fresh 4-second
		// countdown.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			cTimer.cancel();
			break;
		case MotionEvent.ACTION_UP:
			cTimer.start();
			break;

		case MotionEvent.ACTION_MOVE:
			cTimer.cancel();
			break;
		default:
			break;

		}
		// Returning false leaves the touch event unconsumed, so the view still handles it
		// normally.
		return false;
	}
	
	
	public void initTimer(){
		// Total 4000 ms with 1000 ms ticks. onTick does nothing, so only onFinish matters.
		cTimer = new CountDownTimer(4000L, 1000) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				
			}
			
			@Override
			public void onFinish() {
				
				act.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						mView.slideImg();
					}
				});			
				// Cancel, then start again, so the timer repeats every 4 seconds.
				cancel();
				cTimer.start();	
			}
		}.start();
	}
	
	

}
