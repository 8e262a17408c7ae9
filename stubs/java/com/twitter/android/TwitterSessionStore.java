/*
 * Stand-in for com.twitter.android.TwitterSessionStore (not served by any registry): keeps the
 * signed-in Twitter access token in the app's shared preferences across runs.
 */
package com.twitter.android;

import android.content.Context;
import android.content.SharedPreferences;

import twitter4j.auth.AccessToken;

public class TwitterSessionStore {
	private static final String PREFS = "twitter-session";
	private static final String TOKEN = "token";
	private static final String SECRET = "secret";

	public static boolean save(AccessToken token, Context context) {
		return prefs(context).edit().putString(TOKEN, token.getToken())
				.putString(SECRET, token.getTokenSecret()).commit();
	}

	/**
	 * Returns null when no token is kept.
	 */
	public static AccessToken restore(Context context) {
		SharedPreferences prefs = prefs(context);
		String token = prefs.getString(TOKEN, null);
		String secret = prefs.getString(SECRET, null);
		return token == null || secret == null ? null : new AccessToken(token, secret);
	}

	public static void clear(Context context) {
		prefs(context).edit().clear().commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
