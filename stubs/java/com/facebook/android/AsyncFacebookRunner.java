/*
 * Stand-in for the Facebook Android SDK classes that the app uses (a sign-in service, not
 * rebuilt here). Nobody can sign in through it: every session is invalid, a sign-in attempt
 * fails, and a feed dialog completes without posting.
 */
package com.facebook.android;

import android.os.Bundle;

public class AsyncFacebookRunner {
	private final Facebook facebook;

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	public void request(String graphPath, Bundle parameters, BaseRequestListener listener) {
		// Fails every call here; the SDK sends the request.
		listener.onFacebookError("not signed in");
	}
}
