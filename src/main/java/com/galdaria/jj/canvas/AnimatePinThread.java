package com.galdaria.jj.canvas;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class AnimatePinThread extends Thread {
	// State-tracking constants
	static final int STATE_DONE = 0;
	static final int STATE_RUNNING = 1;

	Handler mHandler;
	int mState;
	float yPos = 0.0f;
	float yDest;
	int pin;

	// Moves the pin's y position from 0 towards y, reporting each step to the handler
	AnimatePinThread(Handler h, int pin, float y) {

		mHandler = h;
		yDest = y;
		this.pin = pin;

	}

	@Override
	public void run() {
		mState = STATE_RUNNING;
		while (mState == STATE_RUNNING) {
					// Moves 20 units per tick, and the last step snaps to yDest. For yDest 50 the
					// steps are 20, 40, 50.
					if ((yPos + 20.0f) <= yDest)
						yPos += 20.0f;
					else if (Math.abs(yDest - yPos) < 20.0f)
						yPos = yDest;

					// The position is still posted on the tick that finishes, so for yDest >= 0
					// the last message carries yDest.
					if (yPos >= yDest)
						mState = STATE_DONE;
					else
						try {
							// Sleep to avoid hogging the device
							sleep(1);
						} catch (InterruptedException e) {
							// An interrupt is only logged; the loop keeps running until yDest is
							// reached.
							Log.e("ERROR", "Thread Interrupted");
						}

					Message msg = mHandler.obtainMessage();
					Bundle b = new Bundle();
					b.putFloat("yPos", yPos);
					b.putInt("pin", pin);
					msg.setData(b);
					mHandler.sendMessage(msg);
					
		}
	}


}
