/*
 * Robolectric tests for two of the app's widgets. The first is the QuickAction3D popup, whose rows
 * are reached through the content view of the last popup window shown. The second is ImageLoader,
 * which fetches thumbnails from a MarketService the test starts and keeps them in a cache folder.
 * Each test builds its own activity, so the two share nothing.
 */
package com.galdaria.jj.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galdaria.jj.Driver;
import com.galdaria.jj.quickaction.ActionItem3D;
import com.galdaria.jj.quickaction.QuickAction3D;

import java.io.File;

import jjservice.MarketService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the app's own widgets that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

	@Test
	public void quickActionTogglesCheckboxItemsAndKeepsStickyOnesOpen() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		QuickAction3D popup = new QuickAction3D(activity, 1);
		ActionItem3D all = new ActionItem3D(12, "All");
		all.setSticky(true);
		all.setCheckbox(false);
		ActionItem3D books = new ActionItem3D(2, "Books");
		books.setSticky(true);
		ActionItem3D apply = new ActionItem3D(13, "Apply");
		apply.setCheckbox(false);
		popup.addActionItem(all, 0);
		popup.addActionItem(books, 0);
		popup.addActionItem(apply, 0);
		// Lambdas can't assign locals, so the listeners write into one-element arrays; clicked
		// ends up holding the last position and action id reported.
		int[] clicked = new int[2];
		boolean[] dismissed = new boolean[1];
		popup.setOnActionItemClickListener((source, pos, actionId) -> { clicked[0] = pos; clicked[1] = actionId; });
		popup.setOnDismissListener(() -> dismissed[0] = true);
		View anchor = activity.getWindow().getDecorView();
		popup.show(anchor);
		// The row container is the content view's first child, and rows keep the order of
		// addActionItem: 0 is All, 1 is Books, 2 is Apply.
		ViewGroup rows = (ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);

		Driver.tap(rows.getChildAt(1));
		assertTrue(books.isSelected());
		assertArrayEquals(new int[] { 1, 2 }, clicked);
		// Books is sticky, so the popup stays open after its tap.
		assertTrue(popup.isShowing());
		// An item without a checkbox is not selected by a tap.
		Driver.tap(rows.getChildAt(0));
		assertFalse(all.isSelected());
		popup.setSelectedAll(true);
		assertTrue(all.isSelected() && books.isSelected() && apply.isSelected());
		// setSelectedAll marks even the items without a checkbox; this tap then clears Books,
		// which shows that a tap toggles rather than sets.
		Driver.tap(rows.getChildAt(1));
		assertFalse(books.isSelected());

		// Apply is not sticky, so its tap reports position 2 and id 13, closes the popup and fires
		// the dismiss listener.
		Driver.tap(rows.getChildAt(2));
		assertArrayEquals(new int[] { 2, 13 }, clicked);
		assertFalse(popup.isShowing());
		assertTrue(dismissed[0]);
	}

	@Test
	public void imageLoaderShowsAPictureOnlyInTheViewStillWaitingForIt() throws Exception {
		MarketService service = MarketService.start();
		Activity activity = Robolectric.setupActivity(Activity.class);
		ImageLoader loader = new ImageLoader(activity, "test");
		String first = service.url() + "img/thumb_1.png";
		String second = service.url() + "img/thumb_2.png";
		ImageView waiting = new ImageView(activity);
		ImageView rebound = new ImageView(activity);
		waiting.setTag(first);
		rebound.setTag(first);
		loader.DisplayImage(first, activity, waiting, null);
		loader.DisplayImage(first, activity, rebound, null);
		// Retagged before any load finishes, as a recycled row would be; only the view still
		// tagged with the first URL may get its picture.
		rebound.setTag(second);
		Driver.idleUntil(() -> waiting.getDrawable() != null);
		Bitmap shown = ((BitmapDrawable) waiting.getDrawable()).getBitmap();
		assertEquals(96, shown.getWidth());
		assertNull(rebound.getDrawable());
		// The cache file is named by the URL's hashCode inside the folder passed to the
		// constructor.
		assertTrue(new File(activity.getCacheDir(), "test/" + first.hashCode()).isFile());
	}
}
