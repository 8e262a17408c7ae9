/*
 * Shows the share settings layout, with views reached through a ShareSettingsController. On resume
 * it shows a Facebook login prompt when the shared Facebook client has no valid session.
 * onNewIntent finishes the Twitter OAuth sign-in when the activity receives an intent carrying a
 * callback URI.
 */
package com.galdaria.jj.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.galdaria.jj.ChatujakMarketActivity;
import com.galdaria.jj.R;
import com.galdaria.jj.controllers.ShareSettingsController;
import com.galdaria.jj.utils.ApplicationConfigs;
import com.galdaria.jj.utils.Param;
import com.facebook.android.Utility;
import com.twitter.android.TwitterSessionStore;

import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;

public class ShareSettingsActivity extends ChatujakMarketActivity implements ApplicationConfigs {	
	ShareSettingsController mController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.share_setting);
	    initActivity();
	    setOn_btn(3);
	}
	
	@Override
	protected void initLayout() {
		mController = new ShareSettingsController(this);
	}

	@Override
	protected void initValue() {
		
	}
	
	@Override
	protected void cleanUp() {
		
	}	
	
	@Override
	public void onResume(){
		super.onResume();
		// Nothing changes when Utility.mFacebook is null or its session is still valid.
		if(Utility.mFacebook != null){
			if(!Utility.mFacebook.isSessionValid()){

				mController.getView().setFacebookText("Please Login !");
				mController.getView().setFacebookImage(R.drawable.icon_facebook_setting);
			}
		}
	}
	
	@Override
	protected void onDestroy(){
        Log.d("Data", Param.activityList.size() + "");
        try{
        	Param.activityList.remove(this);
        }catch(Exception exMessage){
        	
        }
        super.onDestroy();
    }
	
	@Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        Uri uri = intent.getData();
        // Intents without data are ignored.
        if (uri != null) {
                try {
                        // The verifier and Param.requestToken, which must hold the request token
                        // the user authorized, are exchanged for an access token. That token is
                        // set on Param.twitter, saved, and reported to the view.
                        String oauthVerifier = uri.getQueryParameter("oauth_verifier");
                        AccessToken accessToken = Param.twitter.getOAuthAccessToken(Param.requestToken, oauthVerifier);

                        Param.twitter.setOAuthAccessToken(accessToken);
                        TwitterSessionStore.save(accessToken, this);
                        mController.getView().onOAuthSuccess();
                } catch (TwitterException ex) {
                        // Only TwitterException is caught; on failure no token is saved and the
                        // view is not notified.
                        Log.e("Main.onNewIntent", "" + ex.getMessage());
                }
        }
    }
}
