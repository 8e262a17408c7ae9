/*
 * Stand-in for the Facebook Android SDK classes that the app uses (a sign-in service, not
 * rebuilt here). Nobody can sign in through it: every session is invalid, a sign-in attempt
 * fails, and a feed dialog completes without posting.
 */
package com.facebook.android;

import android.content.Context;
import android.os.Bundle;

public class Facebook {
	private final String appId;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public boolean isSessionValid() {
		// Always false here; the SDK checks for an unexpired token.
		return false;
	}

	/**
	 * Nothing can be posted without a session: the dialog completes with no post id.
	 */
	public void dialog(Context context, String action, Bundle parameters, BaseDialogListener listener) {
		listener.onComplete(new Bundle());
	}
}
