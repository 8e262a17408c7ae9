/*
 * Drives the paged shop list in PromotionActivity against the MarketService that Driver.startApp
 * runs. setUp waits for the first page of 25 rows. The tests cover paging at the end of the list,
 * keyword search, the category filter popup, a stopped service, and opening a row. Rows are read
 * back as ShopData from the list adapter. Taps leave the chosen shop, its origin and the map pins
 * in the Param statics that the detail and map screens read.
 */
package com.galdaria.jj.activity;

import static com.galdaria.jj.Driver.idleUntil;
import static com.galdaria.jj.Driver.nextStarted;
import static com.galdaria.jj.Driver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galdaria.jj.Driver;
import com.galdaria.jj.R;
import com.galdaria.jj.utils.Param;
import com.galdaria.jj.utils.ShopData;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jjservice.MarketService;

/** Job 4: the store's shop list. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	private PromotionActivity store;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		Driver.startApp();
		store = Robolectric.setupActivity(PromotionActivity.class);
		list = (ListView) store.findViewById(R.id.lv_shop);
		// The first page holds 25 rows, the page size used by every list call in these tests.
		idleUntil(() -> list.getAdapter().getCount() == 25);
	}

	private ShopData row(int position) {
		return (ShopData) list.getAdapter().getItem(position);
	}

	/** Scrolls to the end of the list, which asks for the next page. */
	private void showEnd() {
		// setSelection is repeated inside the wait because the adapter may grow and layout may
		// lag. The wait ends only when the last row is actually visible.
		idleUntil(() -> {
			list.setSelection(list.getAdapter().getCount() - 1);
			return list.getLastVisiblePosition() == list.getAdapter().getCount() - 1;
		});
	}

	@Test
	public void pagesLoadAtTheEndUntilTheLastPage() {
		assertEquals("Amber Threads", row(0).getName());
		showEnd();
		// Reaching the end asks for the next page. The list holds 32 shops, and the wait also
		// needs row 31 to report getIsProcess false.
		idleUntil(() -> list.getAdapter().getCount() == 32 && !row(31).getIsProcess());
		// Scrolling to the end of the last page must add nothing. The always-true wait lets any
		// further load run before the count is checked.
		showEnd();
		idleUntil(() -> true);
		assertEquals(32, list.getAdapter().getCount());
	}

	@Test
	public void keywordSearchAndCategoryFilter() {
		EditText search = (EditText) store.findViewById(R.id.et_search);
		assertEquals("Search Keyword", search.getText().toString());
		// Search runs on the IME search action, and three shop names contain Corner.
		search.setText("Corner");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		idleUntil(() -> list.getAdapter().getCount() == 3);
		assertTrue(row(0).getName().contains("Corner"));

		// The box is set back to its hint text, so that only the category filter narrows the list.
		search.setText("Search Keyword");
		tap(store.findViewById(R.id.btn_filter));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The popup's content holds a group whose children are the category rows.
		ViewGroup items = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
		tap(items.getChildAt(2)); // Books, category 2
		tap(items.getChildAt(9)); // Plants, category 9
		// After the popup is dismissed, the list must settle on the six shops of categories 2 and
		// 9.
		popup.dismiss();
		idleUntil(() -> list.getAdapter().getCount() == 6);
		for (int i = 0; i < 6; i++) {
			assertTrue(row(i).getCategory() == 2 || row(i).getCategory() == 9);
		}

		// With the box emptied and both categories unchecked, every shop is listed again.
		search.setText("");
		tap(store.findViewById(R.id.btn_filter));
		tap(items.getChildAt(2));
		tap(items.getChildAt(9));
		popup.dismiss();
		idleUntil(() -> list.getAdapter().getCount() == 25);
	}

	@Test
	public void aServiceThatIsDownLeavesNoSpinner() throws Exception {
		// This test starts the service itself to get a handle it can stop. The finally block
		// starts a fresh one so later tests find it running.
		MarketService service = Driver.startApp();
		service.stop();
		try {
			// The dialog shown before the activity is recorded so the wait can tell when the
			// activity's own dialog appears. That dialog must then close, even though loading
			// cannot reach the service.
			Dialog before = ShadowDialog.getLatestDialog();
			Robolectric.setupActivity(PromotionActivity.class);
			idleUntil(() -> ShadowDialog.getLatestDialog() != before);
			Dialog spinner = ShadowDialog.getLatestDialog();
			idleUntil(() -> !spinner.isShowing());
		} finally {
			MarketService.start();
		}
	}

	@Test
	public void rowOpensTheDetailAndItsMapIconTheMap() {
		// Row 2's view is tapped. The detail screen gets the same ShopData object, not an equal
		// copy, through Param.shopDetail, and Param.from becomes "list".
		ShopData third = row(2);
		View view = list.getChildAt(2);
		tap(view);
		assertEquals(ShopDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertSame(third, Param.shopDetail);
		assertEquals("list", Param.from);

		tap(view.findViewById(R.id.btn_map_cell));
		assertEquals(MapActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(Param.currentPins.contains(third));
	}
}
