/*
 * Stand-in for the Facebook Android SDK classes that the app uses (a sign-in service, not
 * rebuilt here). Nobody can sign in through it: every session is invalid, a sign-in attempt
 * fails, and a feed dialog completes without posting.
 */
package com.facebook.android;

import android.content.Context;

public class SessionStore {
	/**
	 * No session is ever kept, so none is restored.
	 */
	public static boolean restore(Facebook session, Context context) {
		return false;
	}
}
