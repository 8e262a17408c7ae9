/*
 * Opens the URL passed in the intent extra "url" in a JavaScript-enabled WebView, keeping link
 * navigation inside the view and showing a progress dialog until a page finishes loading. A
 * missing or empty URL closes the activity at once. The back key walks the WebView history before
 * leaving the screen.
 */
package com.galdaria.jj.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galdaria.jj.ChatujakMarketActivity;

import kankan.wheel.R;

/**
 * <p>
 * This activity has a webview which shows the content of the url with which
 * this activity was called.
 * </p>
 */

public class BannerLinkActivity extends ChatujakMarketActivity {

	WebView wvLink;
	String url;
	ProgressDialog progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.banner_link);

		// getExtras is dereferenced without a check, so callers must start this activity with
		// extras that include "url".
		url = getIntent().getExtras().getString("url");
		Log.d("url", String.valueOf(url));
		initActivity();
	}

	@Override
	protected void initLayout() {
		wvLink = (WebView) findViewById(R.id.wv_banner_link);
		wvLink.getSettings().setJavaScriptEnabled(true);
		wvLink.getSettings().setPluginsEnabled(true);

		wvLink.setWebViewClient(new WebViewClient() {
			// Loading in the same view and returning true keeps followed links inside this
			// WebView.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
			public void onPageFinished(WebView view, String url) {

				if (progress.isShowing()) {
					progress.dismiss();
				}
			}

		});
		// Shown after the client is attached and before any load; onPageFinished dismisses it.
		progress = ProgressDialog.show(this, "",
				"Loading. Please wait...", true);
		
		if(url == null || url.equalsIgnoreCase("")){
			if (progress.isShowing()) {
				progress.dismiss();
			}
			finish();
		}
		else{
			wvLink.loadUrl(url);
		}

		
	}

	@Override
	protected void initValue() {


	}

	@Override
	protected void cleanUp() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While history exists, back returns to the previous page; on the first page the key falls
		// through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && wvLink.canGoBack()) {
			wvLink.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
