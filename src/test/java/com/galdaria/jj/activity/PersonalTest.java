/*
 * Each test starts the app through Driver and writes favourites straight into the database. It
 * then drives the favourites list, its letter index, the add screen and the share settings with
 * taps, wheel drags and looper waits. The checks read the list adapter, the total label,
 * Param.shopDetail, Param.currentPins and the database afterwards.
 */
package com.galdaria.jj.activity;

import static com.galdaria.jj.Driver.idleUntil;
import static com.galdaria.jj.Driver.nextStarted;
import static com.galdaria.jj.Driver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galdaria.jj.Driver;
import com.galdaria.jj.R;
import com.galdaria.jj.db.FavoriteDbManager;
import com.galdaria.jj.db.SelectFavoriteShopDbManager;
import com.galdaria.jj.db.ShopDbManager;
import com.galdaria.jj.utils.FavoriteData;
import com.galdaria.jj.utils.Param;
import com.galdaria.jj.utils.ShopData;
import com.twitter.android.TwitterSessionStore;

import java.util.ArrayList;
import java.util.Arrays;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import twitter4j.auth.AccessToken;

/** Jobs 8 and 9: my favourites and the share settings. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
	@Before
	public void setUp() throws Exception {
		Driver.startApp();
	}

	/** Adds the shops as favourites the way the shop detail's star does. */
	private static void addFavourites(int... shopIds) {
		ShopDbManager shops = new ShopDbManager(RuntimeEnvironment.getApplication());
		for (int id : shopIds) {
			ShopData shop = shops.getShopByShopId(id);
			// The values after the map id are built by string concatenation, so a null field is
			// stored as the text "null".
			new SelectFavoriteShopDbManager(RuntimeEnvironment.getApplication()).insertFavoriteRow(shop.map_id, "",
					shop.section + "", shop.number + "", shop.name + "", shop.category + "", shop.x + "", shop.y + "",
					shop.phone + "", shop.shop_id + "");
		}
	}

	@Test
	public void favouritesListPagesEditsAndOpensShops() {
		// Shops 1 to 27 make 27 favourites, two more than the 25 rows of the first page.
		int[] ids = new int[27];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = i + 1;
		}
		addFavourites(ids);
		PersonalActivity personal = Robolectric.setupActivity(PersonalActivity.class);
		tap(personal.findViewById(R.id.btn_my_fav));
		FavoriteActivity favourites = Robolectric.buildActivity(FavoriteActivity.class, nextStarted()).setup().get();
		ListView list = (ListView) favourites.findViewById(R.id.lv_favorite);
		TextView total = (TextView) favourites.findViewById(R.id.textView_total_fav);
		// At this point only the first page is loaded, and the label reads 25.
		idleUntil(() -> list.getAdapter().getCount() == 25);
		assertEquals("Total of Favorite Shops : 25", total.getText().toString());
		// Selecting the last row on each pass scrolls to the end, which loads the next page. The
		// loading row added meanwhile has isProcess set, so the wait ends only when row 26 is a
		// real shop.
		idleUntil(() -> {
			list.setSelection(list.getAdapter().getCount() - 1);
			return list.getAdapter().getCount() == 27 && !((FavoriteData) list.getAdapter().getItem(26)).getIsProcess();
		});

		list.setSelection(0);
		// Scrolling back to the top needs a layout pass before child 0 is the first row.
		idleUntil(() -> list.getFirstVisiblePosition() == 0 && list.getChildCount() > 0);
		View first = list.getChildAt(0);
		String name = ((TextView) first.findViewById(R.id.shopLine)).getText().toString();
		tap(first);
		assertEquals(ShopDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
		// Tapping a row sets Param.shopDetail to that row's shop before the detail opens.
		assertEquals(name, Param.shopDetail.name);
		tap(first.findViewById(R.id.btn_iconmap));
		assertEquals(MapActivity.class.getName(), nextStarted().getComponent().getClassName());
		// The map icon makes the row's shop the first current pin and opens the map.
		assertEquals(name, Param.currentPins.get(0).name);

		tap(favourites.findViewById(R.id.btn_edit));
		View delete = first.findViewById(R.id.btn_delete);
		assertEquals(View.VISIBLE, delete.getVisibility());
		tap(delete);
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		// After the delete the label reads 25 again, while 26 favourites stay in the database.
		idleUntil(() -> total.getText().toString().equals("Total of Favorite Shops : 25"));
		assertEquals(26, new FavoriteDbManager(favourites).getAllNameFavorite(0, 50).size());
	}

	@Test
	public void theLetterIndexFollowsTheRows() {
		// The shops are added out of order, yet the rows come back with first letters A, B, P, W,
		// so five shops give four sections.
		addFavourites(22, 3, 2, 1, 12);
		FavoriteActivity favourites = Robolectric.setupActivity(FavoriteActivity.class);
		ListView list = (ListView) favourites.findViewById(R.id.lv_favorite);
		idleUntil(() -> list.getAdapter().getCount() == 5);
		// The first letters in the order of the rows, each section at its first row.
		SectionIndexer index = (SectionIndexer) list.getAdapter();
		ArrayList<String> letters = new ArrayList<>();
		for (int row = 0; row < 5; row++) {
			String letter = ((FavoriteData) list.getAdapter().getItem(row)).getName().substring(0, 1);
			if (!letters.contains(letter)) {
				letters.add(letter);
				// Each new letter's section must start at the row where the letter first appears,
				// for example section 0 at row 0.
				assertEquals(row, index.getPositionForSection(letters.size() - 1));
			}
			assertEquals(letters.size() - 1, index.getSectionForPosition(row));
		}
		assertEquals(Arrays.asList("A", "B", "P", "W"), letters);
		assertEquals(letters, Arrays.asList(index.getSections()));
	}

	@Test
	public void addFavouriteByWheelsWithTheServiceShopAndANote() {
		FavoriteActivity favourites = Robolectric.setupActivity(FavoriteActivity.class);
		tap(favourites.findViewById(R.id.btn_add));
		Intent add = nextStarted();
		ActivityController<Favorite_subActivity> controller = Robolectric.buildActivity(Favorite_subActivity.class, add).setup();
		Favorite_subActivity sub = controller.get();
		EditText name = (EditText) sub.findViewById(R.id.edt_shopname);
		// The name field is filled before any wheel moves, and the test waits for that first
		// value.
		idleUntil(() -> name.getText().toString().equals("Amber Threads"));
		// The last shop of the first section can be picked.
		WheelView numbers = (WheelView) sub.findViewById(R.id.number);
		numbers.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
		numbers.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 80, 0));
		numbers.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 80, 0));
		// The 320 px upward drag, from 400 to 80, must stop on index 7, the eighth item.
		assertEquals(7, numbers.getCurrentItem());
		idleUntil(() -> name.getText().toString().equals("Home Glow"));
		// Picking a number refills the shop id and category fields as well as the name.
		assertEquals("108", ((EditText) sub.findViewById(R.id.edt_shopid)).getText().toString());
		assertEquals("8", ((EditText) sub.findViewById(R.id.edt_shop_cat)).getText().toString());
		((EditText) sub.findViewById(R.id.edt_note)).setText("lamps for the hall");
		tap(sub.findViewById(R.id.button2));
		assertTrue(sub.isFinishing());

		// The saved row appears only after onResume reloads the list.
		favourites.onResume();
		ListView list = (ListView) favourites.findViewById(R.id.lv_favorite);
		idleUntil(() -> list.getAdapter().getCount() == 1);
		FavoriteData saved = (FavoriteData) list.getAdapter().getItem(0);
		assertEquals("Home Glow", saved.getName());
		// The note is stored by map id, apart from the list row, and read back the same way.
		assertEquals("lamps for the hall", new FavoriteDbManager(favourites).getNoteByMapId(saved.getMap_id() + ""));
	}

	@Test
	public void shareSettingsSignInStateSignInAndSignOut() {
		ShareSettingsActivity settings = Robolectric.setupActivity(ShareSettingsActivity.class);
		TextView facebook = (TextView) settings.findViewById(R.id.tv_setting_facebook);
		TextView twitter = (TextView) settings.findViewById(R.id.tv_setting_twitter);
		assertEquals("Please Login !", facebook.getText().toString());
		// Under the test run this sign-in fails, and the failure is written into the status text.
		tap(settings.findViewById(R.id.bt_setting_facebook));
		assertTrue(facebook.getText().toString().startsWith("Login Failed: "));

		// The toast record is reset before each tap, so each of the two signed-out taps must raise
		// its own toast.
		for (int i = 0; i < 2; i++) {
			ShadowToast.reset();
			tap(settings.findViewById(R.id.bt_setting_twitter));
			assertTrue(ShadowToast.getTextOfLatestToast() != null);
		}

		// A saved token makes a new settings screen start signed in and fetching account info; a
		// tap then signs out and clears the stored token.
		TwitterSessionStore.save(new AccessToken("12345-token", "secret"), settings);
		ShareSettingsActivity again = Robolectric.setupActivity(ShareSettingsActivity.class);
		TextView twitterAgain = (TextView) again.findViewById(R.id.tv_setting_twitter);
		assertEquals("Fetching Info...", twitterAgain.getText().toString());
		tap(again.findViewById(R.id.bt_setting_twitter));
		assertEquals("Please Login !", twitterAgain.getText().toString());
		assertNull(TwitterSessionStore.restore(again));

		// The sign-in callback arrives as a view intent with a custom scheme, and the manifest
		// must route it back to the settings screen.
		Intent callback = new Intent(Intent.ACTION_VIEW, Uri.parse("jjmarket://settings?oauth_verifier=v"));
		assertEquals(ShareSettingsActivity.class.getName(),
				settings.getPackageManager().resolveActivity(callback, 0).activityInfo.name);
	}
}
