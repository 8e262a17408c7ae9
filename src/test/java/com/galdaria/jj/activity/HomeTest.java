/*
 * Each test starts a fresh service and then drives activities under Robolectric. It checks what
 * they started, what they stored in Param and what the service logged. The banner tests rely on
 * the service's banner count, five by default, and on the gallery holding twice that many cells,
 * where cell p stands for banner p % count. The menu test walks the five tabs in turn, building
 * each screen from the intent the previous one started.
 */
package com.galdaria.jj.activity;

import static com.galdaria.jj.Driver.idleUntil;
import static com.galdaria.jj.Driver.nameOfNext;
import static com.galdaria.jj.Driver.nextStarted;
import static com.galdaria.jj.Driver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.VideoView;

import com.galdaria.jj.ChatujakMarketActivity;
import com.galdaria.jj.Driver;
import com.galdaria.jj.R;
import com.galdaria.jj.utils.BannerData;
import com.galdaria.jj.utils.Param;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import jjservice.MarketService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 1 to 3: the start, the home screen and the bottom menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private MarketService service;

	@Before
	public void setUp() throws Exception {
		service = MarketService.start();
		// The activity list is static Param state shared by all tests, so each test starts with a
		// new, empty one.
		Param.activityList = new ArrayList<>();
	}

	@Test
	public void splashLoadsTheMapUnpacksTheArchiveAndOpensHome() {
		NewSplashActivity splash = Robolectric.setupActivity(NewSplashActivity.class);
		shadowOf((VideoView) splash.findViewById(R.id.vv_splash)).getOnCompletionListener().onCompletion(null);
		assertEquals(NewHomeActivity.class.getName(), nameOfNext());
		assertTrue(Param.mapRef instanceof PictureDrawable);
		assertEquals(4000, Param.mapRef.getIntrinsicWidth());
		for (Picture overlay : new Picture[] { Param.animalsOverlay, Param.artsOverlay, Param.emptyOverlay, Param.plantsOverlay }) {
			// Every overlay starts hidden, stored as the string "false" rather than as a boolean.
			assertEquals("false", Param.overlayHashMap.get(overlay));
		}
		// The unpacked map image must end up in the map folder, not in the project root.
		assertTrue(new File(Param.PATH_PROJECT, "map/map_jj.png").isFile());
		assertFalse(new File(Param.PATH_PROJECT, "map_jj.png").exists());
	}

	@Test
	public void splashScreenEndsEarlyOnATouch() {
		SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
		splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertFalse(splash._active);
		assertEquals(NewHomeActivity.class.getName(), nameOfNext());
		assertTrue(splash.isFinishing());
		assertTrue(Param.mapRef instanceof PictureDrawable);
	}

	@Test
	public void homeShowsAndSlidesBannersAndOpensTheirLinks() {
		NewHomeActivity home = Robolectric.setupActivity(NewHomeActivity.class);
		Gallery gallery = (Gallery) home.findViewById(R.id.gallery_home);
		ImageSwitcher switcher = (ImageSwitcher) home.findViewById(R.id.is_home);
		// Five banners give 10 cells; the wait also needs at least one laid-out child before the
		// selection and views are read.
		idleUntil(() -> gallery.getAdapter().getCount() == 10 && gallery.getChildCount() > 0);
		assertEquals(5, gallery.getSelectedItemPosition());
		// The first picture is the banner that a tap opens and the service logs.
		Drawable first = ((ImageView) switcher.getCurrentView()).getDrawable();
		assertNotNull(first);
		tap(switcher);
		Intent firstLink = nextStarted();
		// The banner is matched by its link rather than by index, so the check does not depend on
		// which banner the switcher shows first.
		BannerData banner = Param.bannerList.stream().filter(b -> b.getLink().equals(firstLink.getStringExtra("url"))).findFirst().get();
		assertSame(banner.getSlideImg(), first);
		idleUntil(() -> service.logs.contains("banner " + banner.getId()));

		// A finger resting on a thumbnail holds the slides; they come back 4 seconds after it lifts.
		View thumbnail = gallery.getSelectedView();
		float x = thumbnail.getLeft() + thumbnail.getWidth() / 2f, y = thumbnail.getTop() + thumbnail.getHeight() / 2f;
		// An ACTION_DOWN with no UP leaves the finger resting; six seconds of looper time then
		// pass, and the selection must not move.
		gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(5, gallery.getSelectedItemPosition());
		gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		// Lifting the finger taps the thumbnail. Cell 5 maps to banner 5 % 5 = 0 when there are
		// five banners.
		assertEquals(Param.bannerList.get(5 % Param.bannerList.size()).getLink(), nextStarted().getStringExtra("url"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		// After the four seconds the slides resume, and this waits for the first move away from
		// cell 5.
		idleUntil(() -> gallery.getSelectedItemPosition() != 5);
		// The switcher shows the banner after the selected cell. For example, selection 6 with
		// five banners gives shown = 7 % 5 = 2, linked as banner/3.html.
		int shown = (gallery.getSelectedItemPosition() + 1) % Param.bannerList.size();

		tap(switcher);
		Intent link = nextStarted();
		assertEquals(BannerLinkActivity.class.getName(), link.getComponent().getClassName());
		assertEquals(service.url() + "banner/" + (shown + 1) + ".html", link.getStringExtra("url"));
		idleUntil(() -> service.logs.contains("banner " + (shown + 1)));
		// Only setup runs here, so the check is that the link screen opens from this intent
		// without throwing.
		Robolectric.buildActivity(BannerLinkActivity.class, link).setup();

		tap(home.findViewById(R.id.bt_home_promotion));
		AllPromotionsActivity promotions = Robolectric.buildActivity(AllPromotionsActivity.class, nextStarted()).setup().get();
		ListView list = (ListView) promotions.findViewById(R.id.lv_allpromotion);
		idleUntil(() -> list.getAdapter().getCount() == 3);
		assertNotNull(list.getAdapter().getItem(2));
	}

	@Test
	public void fewOrNoBannersShowWithoutACrashAndTheSlidesStopOnExit() throws Exception {
		// With the service down, the banner load ends with Param.bannerList null, which the wait
		// below detects. The empty list set first keeps an earlier test's banners from counting.
		service.stop();
		Param.bannerList = new ArrayList<>();
		NewHomeActivity home = Robolectric.setupActivity(NewHomeActivity.class);
		idleUntil(() -> Param.bannerList == null);
		tap(home.findViewById(R.id.is_home));
		// With no banners, a tap on the switcher must start nothing.
		assertNull(shadowOf(home.getApplication()).getNextStartedActivity());

		MarketService.start();
		service.bannerCount = 2;
		try {
			home = Robolectric.setupActivity(NewHomeActivity.class);
			Gallery gallery = (Gallery) home.findViewById(R.id.gallery_home);
			// Two banners give four cells, the same doubling as with five.
			idleUntil(() -> gallery.getAdapter().getCount() == 4 && gallery.getChildCount() > 0);
			assertNotNull(((ImageView) ((ImageSwitcher) home.findViewById(R.id.is_home)).getCurrentView()).getDrawable());
			// For example, selection 2 gives (2 + 1) % 2 = 1, so the link is banner/2.html.
			int shown = (gallery.getSelectedItemPosition() + 1) % 2;
			tap(home.findViewById(R.id.is_home));
			assertEquals(service.url() + "banner/" + (shown + 1) + ".html", nextStarted().getStringExtra("url"));
		} finally {
			// Restores the default so later tests get five banners again, even if an assertion
			// above fails.
			service.bannerCount = 5;
		}

		// Leaving the app stops the slides.
		Gallery gallery = (Gallery) home.findViewById(R.id.gallery_home);
		int position = gallery.getSelectedItemPosition();
		// With the list empty, back shows the exit dialog, whose positive button is tapped next.
		Param.activityList.clear();
		home.onBackPressed();
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		// Nine seconds of looper time would move a running slide show, so an unchanged selection
		// shows the slides stopped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		assertEquals(position, gallery.getSelectedItemPosition());
	}

	@Test
	public void menuButtonsOpenAndMarkTheirTabsAndBackAsksToExit() throws Exception {
		// Each row holds a menu button id, the activity it opens, and the background that marks it
		// as the current tab on that screen; the last row returns to home.
		Object[][] tabs = { { R.id.btn_rec, PromotionActivity.class, R.drawable.menu_store_act },
				{ R.id.btn_whereamI, MapActivity.class, R.drawable.menu_map_act },
				{ R.id.btn_fav, PersonalActivity.class, R.drawable.menu_personal_act },
				{ R.id.btn_usefulinfo, UsefulInfoActivity.class, R.drawable.menu_info_act },
				{ R.id.btn_home, NewHomeActivity.class, R.drawable.menu_home_act } };
		Driver.startApp();
		ChatujakMarketActivity screen = Robolectric.setupActivity(NewHomeActivity.class);
		for (Object[] tab : tabs) {
			// Each tap must finish the current screen and start the next one, which is built from
			// that intent so its own button can be checked.
			tap(screen.findViewById((Integer) tab[0]));
			assertTrue(screen.isFinishing());
			Intent next = nextStarted();
			assertEquals(((Class<?>) tab[1]).getName(), next.getComponent().getClassName());
			screen = (ChatujakMarketActivity) Robolectric.buildActivity((Class<? extends ChatujakMarketActivity>) tab[1], next).setup().get();
			Button own = (Button) screen.findViewById((Integer) tab[0]);
			// getCreatedFromResId gives the drawable resource the background came from, which must
			// be the active variant for this tab.
			assertEquals((int) (Integer) tab[2], shadowOf(own.getBackground()).getCreatedFromResId());
		}
		Param.activityList.clear();
		screen.onBackPressed();
		assertEquals(screen.getString(R.string.alert_exit), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
