/*
 * Shared helpers for the activity tests. idleUntil is the polling loop that nextStarted and
 * nameOfNext are built on. tap clicks a view and then flushes the main looper. startApp starts the
 * service and runs the splash only while Param.mapRef is still null, then resets the static
 * activity list and the current pins so no test sees another's screens or pins.
 */
package com.galdaria.jj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import android.widget.VideoView;

import com.galdaria.jj.activity.NewSplashActivity;
import com.galdaria.jj.utils.Param;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import jjservice.MarketService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the app as a user would under Robolectric: lets background work and the main looper run
 * until what the user waits for shows, and reads which screen the app opened.
 */
public class Driver {
	/** Runs the main looper, while background threads work, until the condition holds. */
	public static void idleUntil(BooleanSupplier condition) {
		// The wait is bounded by 20 seconds of wall-clock time, not looper time, and is checked
		// after each pass, so a condition that never holds fails the test instead of hanging it.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// A little time passes on the looper's clock too, so animations and timers move on.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			try {
				// The short real sleep gives background threads time to post their results to the
				// looper before the next pass.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The next screen the app started, waiting for it when a background thread starts it. */
	public static Intent nextStarted() {
		// A one-element array lets the lambda keep the intent it found, because a lambda cannot
		// assign to a local variable.
		Intent[] next = new Intent[1];
		// getNextStartedActivity takes the intent off the queue, so each intent is seen once; a
		// caller that needs it again must keep the returned value.
		idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	public static String nameOfNext() {
		return nextStarted().getComponent().getClassName();
	}

	/** A tap as the user makes it, with the looper run after it. */
	public static void tap(View view) {
		// performClick returns false when the view has no click listener, so tapping a view that
		// nothing listens to fails the test.
		assertTrue(view.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Starts the app for a test as its host does: the web service's stand-in up, and once per run
	 * the launcher splash, which loads the map, the overlays and the shared clients that later
	 * screens rely on; the screens a test opened before are forgotten.
	 */
	public static MarketService startApp() throws Exception {
		MarketService service = MarketService.start();
		if (Param.mapRef == null) {
			NewSplashActivity splash = Robolectric.setupActivity(NewSplashActivity.class);
			// The splash moves on only from this completion callback, which loads Param.mapRef and
			// the shared state that the check above relies on.
			shadowOf((VideoView) splash.findViewById(R.id.vv_splash)).getOnCompletionListener().onCompletion(null);
			// Taking the splash's home intent off the queue here keeps it from being mistaken for
			// the first screen the test expects.
			nextStarted();
		}
		Param.activityList = new ArrayList<>();
		Param.currentPins.clear();
		return service;
	}
}
