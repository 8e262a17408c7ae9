/*
 * Exercises the useful-info screen, a grid of eight cells that each open a panel held by
 * info.mController; Done or the back key closes the panel. setUp starts MarketService directly and
 * gives Param.activityList a fresh list before building UsefulInfoActivity. Only the facility test
 * also runs Driver.startApp. openPanel clicks a cell through the grid's item listener and returns
 * the panel view the controller attached. The tests then check the about, numbers, facility,
 * manual and feedback panels.
 */
package com.galdaria.jj.activity;

import static com.galdaria.jj.Driver.idleUntil;
import static com.galdaria.jj.Driver.nextStarted;
import static com.galdaria.jj.Driver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.galdaria.jj.Driver;
import com.galdaria.jj.R;
import com.galdaria.jj.db.FacilityDbManager;
import com.galdaria.jj.utils.FacilityData;
import com.galdaria.jj.utils.HorizontalPager;
import com.galdaria.jj.utils.PagerControl;
import com.galdaria.jj.utils.Param;

import java.util.ArrayList;
import java.util.Map;

import jjservice.MarketService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 7: the useful-info panels. */
@RunWith(RobolectricTestRunner.class)
public class UsefulInfoTest {
	/**
	 * Kept so the feedback test can read the forms the service received.
	 */
	private MarketService service;
	private UsefulInfoActivity info;
	private GridView grid;

	@Before
	public void setUp() throws Exception {
		service = MarketService.start();
		// A new list each time, so nothing left in it by an earlier test carries over.
		Param.activityList = new ArrayList<>();
		info = Robolectric.setupActivity(UsefulInfoActivity.class);
		grid = (GridView) info.findViewById(R.id.gv_usefulinfo);
	}

	/** A tap on the grid's cell at this position, as the user makes it. */
	private View openPanel(int position) {
		// performItemClick calls the grid's item listener with the cell view, its position, and an
		// id equal to the position.
		grid.performItemClick(grid.getChildAt(position), position, position);
		// Idling the main looper lets work queued by the click run before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		// The screen toasts the position it handled, for example "3" for the about panel, which
		// confirms which cell was taken.
		assertEquals(position + "", ShadowToast.getTextOfLatestToast());
		// The panel is the child of the controller's view; a non-null parent means it is on
		// screen.
		View panel = info.mController.getView().getChild();
		assertNotNull(panel.getParent());
		return panel;
	}

	@Test
	public void panelsOpenAndDoneOrBackCloseThem() {
		assertEquals(8, grid.getChildCount());
		View about = openPanel(3);
		// Done detaches the panel and hides itself again.
		tap(info.findViewById(R.id.bt_info_done));
		assertNull(about.getParent());
		assertEquals(View.GONE, info.findViewById(R.id.bt_info_done).getVisibility());

		View numbers = openPanel(2);
		tap(numbers.findViewById(R.id.bt_call_191));
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:191", dial.getDataString());
		// Back is sent straight to onKeyDown. It closes the open panel rather than finishing the
		// activity.
		info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(numbers.getParent());
		assertTrue(!info.isFinishing());
	}

	@Test
	public void facilityOpensTheMapWithItsPins() throws Exception {
		// This test also starts the app before opening the facility panel, cell 0.
		Driver.startApp();
		GridView facilities = (GridView) openPanel(0).findViewById(R.id.gridView1);
		// The facility grid fills after the panel opens, so the wait needs more than one cell laid
		// out.
		idleUntil(() -> facilities.getChildCount() > 1);
		// The grid is dragged up to its last row, which recycles the cells of the first ones.
		int last = facilities.getCount() - 1;
		long t = SystemClock.uptimeMillis();
		// One down event, moves upward in 10-pixel steps from y 390 to 0, then up: a 400-pixel
		// drag all at one timestamp. The wait then lets the grid settle until its last position is
		// visible.
		facilities.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
		for (int y = 390; y >= 0; y -= 10) {
			facilities.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		facilities.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 0, 0));
		idleUntil(() -> facilities.getLastVisiblePosition() == last);
		// getChildAt takes an index among the visible children, so the adapter position is offset
		// by the first visible one. For example, if last is 13 and the first visible is 8, the
		// child is 5.
		tap(facilities.getChildAt(last - facilities.getFirstVisiblePosition()).findViewById(R.id.bt_grid_faci));
		assertEquals(MapActivity.class.getName(), nextStarted().getComponent().getClassName());
		// The pins must be the facility rows for the tapped cell's grid index. Only the count and
		// the first pin's coordinates are compared.
		ArrayList<FacilityData> expected = new FacilityDbManager(info).getFacilityById(last);
		assertEquals(expected.size(), Param.facPins.size());
		assertEquals(expected.get(0).x, Param.facPins.get(0).x);
		assertEquals(expected.get(0).y, Param.facPins.get(0).y);
		// Opening the map also finishes the info screen.
		assertTrue(info.isFinishing());
	}

	@Test
	public void manualPagesMoveTheIndicator() {
		View manual = openPanel(4);
		HorizontalPager pager = (HorizontalPager) manual.findViewById(R.id.manual_pager);
		PagerControl control = (PagerControl) manual.findViewById(R.id.control);
		assertEquals(6, pager.getChildCount());
		// A positive page width shows that layout has already run.
		int width = pager.getPageWidth();
		assertTrue(width > 0);
		long t = SystemClock.uptimeMillis();
		// A drag from 90% to 20% of the width moves left by 70% of a page; on a 1000-pixel page
		// that is 900 to 200. The pager then sits on page 1, with scrollX equal to one page width
		// and the indicator on page 1.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width * 0.9f, 50, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, width * 0.2f, 50, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, width * 0.2f, 50, 0));
		assertEquals(width, pager.getScrollX());
		assertEquals(1, control.getCurrentPage());
	}

	@Test
	public void feedbackReachesTheService() throws Exception {
		View form = openPanel(5);
		((EditText) form.findViewById(R.id.et_feedback_name)).setText("Bo");
		((EditText) form.findViewById(R.id.et_feedback_email)).setText("bo@example.com");
		((EditText) form.findViewById(R.id.et_feedback_subject)).setText("Toilets");
		((EditText) form.findViewById(R.id.et_feedback_message)).setText("Please add more signs");
		tap(form.findViewById(R.id.bt_feedback_send));
		// The form is sent in the background. The wait checks the name on the service's last
		// received form, so an older form in the list cannot end it early.
		idleUntil(() -> !service.feedback.isEmpty() && "Bo".equals(service.feedback.get(service.feedback.size() - 1).get("name")));
		Map<String, String> sent = service.feedback.get(service.feedback.size() - 1);
		assertEquals("Please add more signs", sent.get("message"));
		assertEquals("Toilets", sent.get("subject"));
	}
}
