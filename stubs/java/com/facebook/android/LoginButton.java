/*
 * Stand-in for the Facebook Android SDK classes that the app uses (a sign-in service, not
 * rebuilt here). Nobody can sign in through it: every session is invalid, a sign-in attempt
 * fails, and a feed dialog completes without posting.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

public class LoginButton extends ImageButton implements View.OnClickListener {
	private Facebook facebook;

	public LoginButton(Context context) {
		super(context);
	}

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(Activity activity, int activityCode, Facebook facebook, String[] permissions) {
		this.facebook = facebook;
		setOnClickListener(this);
	}

	/**
	 * A tap asks to sign in; the service is not available here, so the attempt fails.
	 */
	@Override
	public void onClick(View v) {
		SessionEvents.onLoginError("Facebook sign-in is not available");
	}
}
