/*
 * Settings screen for signing in to Facebook and Twitter and showing each account's name and
 * picture. Facebook uses a LoginButton and SessionEvents listeners; a valid session triggers a
 * "me" request whose reply is posted back through mHandler. Twitter uses the shared Param.twitter
 * client: the button either opens the browser authorization page or clears the stored token. A
 * stored token found in initValue restores the signed-in state and loads the profile on a
 * background thread.
 */
package com.galdaria.jj.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdaria.jj.controllers.ChatujakMarketController;
import com.galdaria.jj.controllers.ShareSettingsController;
import com.galdaria.jj.utils.ApplicationConfigs;
import com.galdaria.jj.utils.Param;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.LoginButton;
import com.facebook.android.SessionEvents;
import com.facebook.android.Utility;
import com.twitter.android.TwitterSessionStore;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import kankan.wheel.R;

import org.json.JSONException;
import org.json.JSONObject;

import twitter4j.ProfileImage;
import twitter4j.TwitterException;

public class ShareSettingsView extends ChatujakMarketView implements ApplicationConfigs, View.OnClickListener
{
	ImageView ivFacebook, ivTwitter;
	TextView tvFacebook, tvTwitter;
	LoginButton btFacebook;
	Button btTwitter;
	ShareSettingsController mController;
	
	/**
	 * Created in the constructor, so it posts to the looper of the thread that builds the view.
	 */
	private Handler mHandler;
	
	/**
	 * Tracks Twitter only; it decides whether the Twitter button signs in or signs out.
	 */
	boolean isSignOn;
	
	public ShareSettingsView(ChatujakMarketController controller) {
		super(controller);
		
		mController = (ShareSettingsController)controller;
		
		mHandler = new Handler();
	}

	@Override
	protected void initLayout() {
		act.bindView();
		ivFacebook = (ImageView) act.findViewById(R.id.iv_setting_facebook);
		tvFacebook = (TextView) act.findViewById(R.id.tv_setting_facebook);
		btFacebook = (LoginButton) act.findViewById(R.id.bt_setting_facebook);
		ivTwitter = (ImageView) act.findViewById(R.id.iv_setting_twitter);
		tvTwitter = (TextView) act.findViewById(R.id.tv_setting_twitter);
		btTwitter = (Button) act.findViewById(R.id.bt_setting_twitter);
	}

	@Override
	protected void initValue() {
		// Permission names passed to the LoginButton for the Facebook sign-in it starts.
		String[] permissions = {"offline_access", "publish_stream", "user_photos", "publish_checkins",
		           "photo_upload"};
		btFacebook.init(act,0,Utility.mFacebook, permissions);
		
		SessionEvents.addAuthListener(new FbAPIsAuthListener());
		SessionEvents.addLogoutListener(new FbAPIsLogoutListener());
		
		// An existing session skips the sign-in flow, so the button shows sign-out and the profile
		// loads at once.
		if(Utility.mFacebook.isSessionValid())
		{
			btFacebook.setImageResource(R.drawable.button_sign_out);
			requestUserData();
		}
		
		btTwitter.setOnClickListener(this);
		
		// A saved access token is reapplied to the shared client; the consumer must be set first
		// so the client can use the token.
		if(TwitterSessionStore.restore(act) != null)
		{
			setOAuthConsumer();
			Param.twitter.setOAuthAccessToken(TwitterSessionStore.restore(act));
			onOAuthSuccess();
		}
	}

	@Override
	protected void cleanUp() {
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.bt_setting_twitter:
			if(!isSignOn)
				OAuthLogin();
			else
				twitterLogout();
				
			break;
		}
		
	}
	
	public class FbAPIsAuthListener implements SessionEvents.AuthListener {

		@Override
		public void onAuthSucceed() {
			requestUserData();
		}

		@Override
		public void onAuthFail(String error) {
			tvFacebook.setText("Login Failed: " + error);
			
		}	
	}

	public class FbAPIsLogoutListener implements SessionEvents.LogoutListener {

		@Override
		public void onLogoutBegin() {
			tvFacebook.setText("Logging out...");
			
		}

		@Override
		public void onLogoutFinish() {
			tvFacebook.setText("Please login ! ");
			ivFacebook.setImageResource(R.drawable.icon_facebook_setting);
		}
	}
	
	public void setFacebookText(String text)
	{
		tvFacebook.setText(text);
	}
	
	public void setFacebookImage(int resid)
	{
		ivFacebook.setImageResource(resid);
	}
	
	public void requestUserData() {
		tvFacebook.setText("Fetching info...");
		Bundle params = new Bundle();
		params.putString("fields", "name, picture");
		// The reply arrives in UserRequestListener.onComplete rather than here.
		Utility.mAsyncRunner.request("me", params, new UserRequestListener());
	}
	
	public class UserRequestListener extends BaseRequestListener {

		@Override
		public void onComplete(final String response, final Object state) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(response);

				// A missing "picture", "name" or "id" key throws JSONException and the label stays
				// at "Fetching info...".
				final String picURL = jsonObject.getString("picture");
				final String name = jsonObject.getString("name");
				Utility.userUID = jsonObject.getString("id");
					
					// Widget updates are posted through mHandler instead of being made directly in
					// the request callback.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							tvFacebook.setText(name);
							ivFacebook.setImageBitmap(Utility.getBitmap(picURL));
						}
					});

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	void OAuthLogin() {
		try {
			setOAuthConsumer();
			Param.requestToken = Param.twitter.getOAuthRequestToken("jjmarket://settings");
			String authUrl = Param.requestToken.getAuthenticationURL();
			
			act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(authUrl)));
			
		} catch (TwitterException ex) {
			act.showToast(ex.getMessage(), Toast.LENGTH_LONG);
			Log.e("in Main.OAuthLogin", ex.getMessage());
		}
	}

	/**
	 * Twitter takes the consumer key once per client and refuses it again with an
	 * IllegalStateException; the shared client keeps the one it has.
	 */
	private void setOAuthConsumer() {
		try {
			Param.twitter.setOAuthConsumer("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
		} catch (IllegalStateException alreadySet) {
		}
	}

	public void onOAuthSuccess() {
		tvTwitter.setText("Fetching Info...");
		btTwitter.setBackgroundResource(R.drawable.button_sign_out);
		
		// Set before the profile loads, so the button works as sign-out even while the fetch is
		// still running.
		isSignOn = true;
		// Network calls on Param.twitter run off the UI thread; results come back through
		// runOnUiThread.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final String screenName = Param.twitter.getScreenName();
					ProfileImage image = Param.twitter.getProfileImage(screenName ,ProfileImage.BIGGER);
					final Drawable d = imageOperations(act, image.getURL(), "picture.jpg");
					
					act.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							tvTwitter.setText(screenName);
							ivTwitter.setImageDrawable(d);
						}
					});
					
				} catch (TwitterException e) {
					e.printStackTrace();
				}
			}
		});
		thread.start();
	}

	void twitterLogout() {
		// Clears both the client token and the saved session, so the next initValue will not
		// restore the sign-in.
		Param.twitter.setOAuthAccessToken(null);
		TwitterSessionStore.clear(act);
		tvTwitter.setText("Please Login !");
		ivTwitter.setImageResource(R.drawable.icon_twitter_setting);
		btTwitter.setBackgroundResource(R.drawable.button_sign_in);
		isSignOn = false;
	}

	private Drawable imageOperations(Context ctx, String url, String saveFilename) {
		Drawable drawable = null;
		try {
			// Any MalformedURLException or IOException is printed and null is returned, leaving
			// the Twitter image empty.
			InputStream is = (InputStream) this.fetch(url);
			drawable = Drawable.createFromStream(is, "src");
			is.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return drawable;
	} 
	
	public Object fetch(String address) throws MalformedURLException,IOException {
		URL url = new URL(address);
		// The type returned by URL.getContent depends on the content handler; imageOperations
		// casts it to an InputStream.
		Object content = url.getContent();
		return content;
	}
}
