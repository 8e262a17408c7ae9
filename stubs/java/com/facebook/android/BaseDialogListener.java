/*
 * Stand-in for the Facebook Android SDK classes that the app uses (a sign-in service, not
 * rebuilt here). Nobody can sign in through it: every session is invalid, a sign-in attempt
 * fails, and a feed dialog completes without posting.
 */
package com.facebook.android;

import android.os.Bundle;

public abstract class BaseDialogListener {
	public abstract void onComplete(Bundle values);
}
