/*
 * Stand-in for the Facebook Android SDK classes that the app uses (a sign-in service, not
 * rebuilt here). Nobody can sign in through it: every session is invalid, a sign-in attempt
 * fails, and a feed dialog completes without posting.
 */
package com.facebook.android;

import java.util.ArrayList;

public class SessionEvents {
	private static final ArrayList<AuthListener> authListeners = new ArrayList<AuthListener>();
	private static final ArrayList<LogoutListener> logoutListeners = new ArrayList<LogoutListener>();

	public static void addAuthListener(AuthListener listener) {
		authListeners.add(listener);
	}

	public static void addLogoutListener(LogoutListener listener) {
		// Stored only: no call here reaches them, while the SDK sample notifies them around a
		// logout.
		logoutListeners.add(listener);
	}

	public static void onLoginError(String error) {
		for (AuthListener listener : new ArrayList<AuthListener>(authListeners)) {
			listener.onAuthFail(error);
		}
	}

	public interface AuthListener {
		void onAuthSucceed();

		void onAuthFail(String error);
	}

	public interface LogoutListener {
		void onLogoutBegin();

		void onLogoutFinish();
	}
}
