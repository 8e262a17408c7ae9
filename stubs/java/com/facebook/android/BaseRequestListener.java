/*
 * Stand-in for the Facebook Android SDK classes that the app uses (a sign-in service, not
 * rebuilt here). Nobody can sign in through it: every session is invalid, a sign-in attempt
 * fails, and a feed dialog completes without posting.
 */
package com.facebook.android;

import android.util.Log;

public abstract class BaseRequestListener {
	public abstract void onComplete(String response, Object state);

	public void onFacebookError(String error) {
		Log.e("Facebook", error);
	}
}
