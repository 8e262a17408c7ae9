/*
 * Drives the shop detail screen under Robolectric. Each test puts a shop from the app's shop
 * database into Param.shopDetail and then builds ShopDetailActivity, so the shop must be in place
 * before the activity exists. Taps go through Driver.tap, waits use Driver.idleUntil until a
 * condition holds, and started intents are read back with Driver.nextStarted. The tests cover the
 * header fields, the product and promotion tabs, a favourite with a note, and the call, share and
 * map buttons. They use shop 5 and shop 4, which has no phone number and no product pictures.
 */
package com.galdaria.jj.activity;

import static com.galdaria.jj.Driver.idleUntil;
import static com.galdaria.jj.Driver.nextStarted;
import static com.galdaria.jj.Driver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdaria.jj.Driver;
import com.galdaria.jj.R;
import com.galdaria.jj.db.FavoriteDbManager;
import com.galdaria.jj.db.ShopDbManager;
import com.galdaria.jj.utils.Param;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 5: the shop detail screen. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailTest {
	@Before
	public void setUp() throws Exception {
		// Every test starts the app first. Param.from is a shared static that the detail screen
		// reads; "list" is the value StoreTest sees set when a row of the shop list is opened.
		Driver.startApp();
		Param.from = "list";
	}

	/**
	 * Stores the shop before setupActivity, which creates, starts and resumes the activity, so the
	 * screen finds its shop already set.
	 */
	private ShopDetailActivity open(int shopId) {
		Param.shopDetail = new ShopDbManager(RuntimeEnvironment.getApplication()).getShopByShopId(shopId);
		return Robolectric.setupActivity(ShopDetailActivity.class);
	}

	@Test
	public void showsTheShopWithItsPicturesAndKeepsItAsFavouriteWithANote() {
		ShopDetailActivity detail = open(5);
		assertEquals("Old Clock Antiques", ((TextView) detail.findViewById(R.id.tv_shopdetail_name)).getText().toString());
		assertEquals("1", ((TextView) detail.findViewById(R.id.tv_shopdetail_section)).getText().toString());
		assertEquals("105", ((TextView) detail.findViewById(R.id.tv_shopdetail_shopno)).getText().toString());
		ImageView icon = (ImageView) detail.findViewById(R.id.iv_shopdetail_cat_icon);
		// The category icon is checked by the drawable resource it was created from; shop 5 shows
		// the collectives icon.
		assertEquals(R.drawable.icon_cell_collectives, shadowOf(icon.getDrawable()).getCreatedFromResId());
		Gallery products = (Gallery) detail.findViewById(R.id.shopdetail_coverflow);
		// The product pictures arrive later, so the wait ends only once the gallery has an adapter
		// with all three pictures, the same three product URLs WebServiceTest expects for shop 5.
		idleUntil(() -> products.getAdapter() != null && products.getAdapter().getCount() == 3);
		// Choosing the promotion tab must show its frame with an image already set.
		tap(detail.findViewById(R.id.bt_shopdetail_promotion));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.fl_shopdetail_promotion).getVisibility());
		assertNotNull(((ImageView) detail.findViewById(R.id.iv_shopdetail_promotion)).getDrawable());

		FavoriteDbManager favorites = new FavoriteDbManager(detail);
		// The first tap on the add-favourite button marks the shop as favourite and opens the note
		// panel. isShopFavorite takes the map id, which is 5 for this shop.
		tap(detail.findViewById(R.id.bt_shopdetail_addfav));
		assertTrue(new ShopDbManager(detail).isShopFavorite(5));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.fl_note).getVisibility());
		EditText note = (EditText) detail.findViewById(R.id.edt_note);
		// The note is committed by the Done editor action after the text is set. It is then read
		// back from the favourite table under map id "5".
		note.requestFocus();
		note.setText("ask for the brass clock");
		note.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("ask for the brass clock", favorites.getNoteByMapId("5"));

		// A second tap asks for confirmation. Pressing the positive button of the latest alert
		// removes the favourite, so the first page of favourites comes back empty.
		tap(detail.findViewById(R.id.bt_shopdetail_addfav));
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertFalse(new ShopDbManager(detail).isShopFavorite(5));
		assertTrue(favorites.getAllNameFavorite(0, 25).isEmpty());
	}

	@Test
	public void aTabChosenWhileLoadingShowsOnceLoadedAlsoWithoutProductPictures() {
		// Hand & Loom has no product pictures.
		for (int shopId : new int[] { 5, 4 }) {
			// The activity is only created, not resumed, so the tab is tapped while loading is
			// still going on.
			Param.shopDetail = new ShopDbManager(RuntimeEnvironment.getApplication()).getShopByShopId(shopId);
			// The tab is tapped before the main looper runs what the loader posts.
			ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class).create().get();
			// The progress frame is still visible right after create, which shows that loading has
			// not finished when the tab is tapped.
			View progress = detail.findViewById(R.id.fl_progress_shopdetail);
			assertEquals(View.VISIBLE, progress.getVisibility());
			tap(detail.findViewById(R.id.bt_shopdetail_promotion));
			// Once the progress frame is GONE, the tab chosen earlier must still be showing. This
			// holds for shop 4 too, which has no product pictures.
			idleUntil(() -> progress.getVisibility() == View.GONE);
			assertEquals(View.VISIBLE, detail.findViewById(R.id.fl_shopdetail_promotion).getVisibility());
			assertNotNull(((ImageView) detail.findViewById(R.id.iv_shopdetail_promotion)).getDrawable());
		}
		// Back to the products while they load: they show once loaded.
		Param.shopDetail = new ShopDbManager(RuntimeEnvironment.getApplication()).getShopByShopId(5);
		ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class).create().get();
		// performClick returns true only when a click listener ran, so these asserts also show
		// both tabs are wired before loading ends. Products, the last tab chosen, must be the one
		// shown afterwards.
		assertTrue(detail.findViewById(R.id.bt_shopdetail_promotion).performClick());
		assertTrue(detail.findViewById(R.id.bt_shopdetail_product).performClick());
		idleUntil(() -> detail.findViewById(R.id.fl_progress_shopdetail).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.shopdetail_coverflow).getVisibility());
	}

	@Test
	public void callShareAndMap() {
		ShopDetailActivity detail = open(5);
		tap(detail.findViewById(R.id.bt_shopdetail_call));
		// The dial intent carries shop 5's phone number as a tel: URI.
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:021110005", dial.getDataString());

		// Share shows the row of Facebook, Twitter and Mail; a second tap hides it.
		View row = detail.findViewById(R.id.ll_shopdetail_share);
		// The share row starts hidden and the first tap on share shows it.
		assertEquals(View.GONE, row.getVisibility());
		tap(detail.findViewById(R.id.bt_shopdetail_share));
		assertEquals(View.VISIBLE, row.getVisibility());
		// Facebook and Twitter are checked only through the toast each one leaves.
		tap(row.findViewById(R.id.bt_shopdetail_facebook));
		assertEquals("No message posted on the wall.", ShadowToast.getTextOfLatestToast());
		tap(row.findViewById(R.id.bt_shopdetail_twitter));
		assertEquals("Post tweet failed. Please sign in !", ShadowToast.getTextOfLatestToast());
		tap(row.findViewById(R.id.bt_shopdetail_mail));
		// Mail goes through a chooser. The wrapped intent in EXTRA_INTENT carries text that names
		// the shop.
		Intent mail = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
		assertTrue(((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("Old Clock Antiques"));
		View share = detail.findViewById(R.id.bt_shopdetail_share);
		// The second tap waits until the share button is enabled again, and the row must then go
		// back to GONE.
		idleUntil(share::isEnabled);
		tap(share);
		idleUntil(() -> row.getVisibility() == View.GONE);

		// The map button starts MapActivity and puts the current shop among Param.currentPins.
		tap(detail.findViewById(R.id.bt_shopdetail_map));
		assertEquals(MapActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(Param.currentPins.contains(Param.shopDetail));

		// Hand & Loom has no phone number.
		ShopDetailActivity noPhone = open(4);
		// With no phone number, the call button only shows the no-number toast.
		tap(noPhone.findViewById(R.id.bt_shopdetail_call));
		assertEquals(noPhone.getString(R.string.alert_no_number), ShadowToast.getTextOfLatestToast());
	}
}
