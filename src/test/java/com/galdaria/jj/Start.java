/*
 * Two polling loops, each up to 30 seconds, step the main looper every 100 ms: the first until the
 * splash starts an activity, the second until the banner list fills. The home activity is built
 * from the splash's own intent, so it receives whatever extras the splash put in.
 */
package com.galdaria.jj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import com.galdaria.jj.activity.NewHomeActivity;
import com.galdaria.jj.activity.NewSplashActivity;
import com.galdaria.jj.utils.BannerData;
import com.galdaria.jj.utils.Param;

import jjservice.MarketService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host runs it: the market service's stand-in up, the launcher splash
 * shown, its video played to the end, the main looper run until the home screen shows; then
 * prints that screen and its banners. Run with the README's start command; it is not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		MarketService.start();
		NewSplashActivity splash = Robolectric.setupActivity(NewSplashActivity.class);
		VideoView video = (VideoView) splash.findViewById(R.id.vv_splash);
		// The host's player ends the video; Robolectric's VideoView plays nothing by itself.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		Intent next = null;
		// Idling the looper alone isn't enough: the sleep gives real background threads time to
		// post their results.
		for (long end = System.currentTimeMillis() + 30000; next == null && System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			Thread.sleep(100);
		}
		Activity home = Robolectric.buildActivity(NewHomeActivity.class, next).setup().get();
		// If no banners arrive in time the loop ends anyway, and the printout lists none.
		for (long end = System.currentTimeMillis() + 30000; Param.bannerList.isEmpty() && System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		// One more pass runs whatever the last banner load posted before the printout.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Showing: " + home.getClass().getSimpleName());
		for (BannerData banner : Param.bannerList) {
			System.out.println("  banner " + banner.getId() + ": " + banner.getLink());
		}
	}
}
