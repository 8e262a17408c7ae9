/*
 * setUp starts the app through Driver, clears the facility pins and makes shop 12 the only current
 * pin. It then opens the map and waits until the map has glided to that pin. Screen points come
 * from map units through one transform: subtract half the map size, add the pan offset, multiply
 * by the scale, then add half the size back. The tests read the static CanvasMap fields and Param
 * state after each looper pass.
 */
package com.galdaria.jj.activity;

import static com.galdaria.jj.Driver.idleUntil;
import static com.galdaria.jj.Driver.nextStarted;
import static com.galdaria.jj.Driver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdaria.jj.Driver;
import com.galdaria.jj.R;
import com.galdaria.jj.canvas.CanvasMap;
import com.galdaria.jj.db.ShopDbManager;
import com.galdaria.jj.utils.Param;
import com.galdaria.jj.utils.ShopData;

import java.time.Duration;
import java.util.ArrayList;

import jjservice.MarketService;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** Job 6: the market map. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
	private MarketService service;
	private MapActivity map;
	private CanvasMap canvas;
	private ShopData shop;

	@Before
	public void setUp() throws Exception {
		service = Driver.startApp();
		Param.facPins = new ArrayList<>();
		shop = new ShopDbManager(RuntimeEnvironment.getApplication()).getShopByShopId(12);
		Param.currentPins.add(shop);
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer has to exist before the map activity resumes, or the shake listener
		// has no sensor to register with.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		map = Robolectric.setupActivity(MapActivity.class);
		canvas = map.mapcon.mView.view;
		// The map glides to the shop's pin.
		idleUntil(() -> Math.abs(CanvasMap.mPosX + shop.x - MapActivity.W_map / 2) < 1);
	}

	/**
	 * Builds an event with one pointer per x, y pair, with pointer ids 0, 1 and so on in order.
	 * The pinch needs this because the single-pointer obtain cannot carry two fingers.
	 */
	private static MotionEvent event(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long t = SystemClock.uptimeMillis();
		// After the coordinates come meta and button state 0, x and y precision 1, and device,
		// edge flags, source and flags all 0.
		return MotionEvent.obtain(t, t, action, count, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private void touch(int action, float... xy) {
		canvas.onTouchEvent(event(action, xy));
		// Idling after each event runs any redraw or handler work that the touch posted.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void tapOnAPinShowsItsBalloonWhoseStarKeepsTheFavourite() {
		float s = CanvasMap.mScaleFactor;
		float x = (float) ((shop.x + CanvasMap.mPosX - MapActivity.W_map / 2) * s + MapActivity.W_map / 2);
		// The tap lands 50 / scale map units above the pin point, which is 50 screen pixels
		// whatever the zoom; at scale 0.37 that is about 135 map units.
		float y = (float) ((shop.y - 50 / s + CanvasMap.mPosY - MapActivity.H_map / 2) * s + MapActivity.H_map / 2);
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		ViewGroup box = (ViewGroup) map.findViewById(R.id.l_box_pin);
		// Exactly one balloon is added to the box, for the tapped pin.
		assertEquals(1, box.getChildCount());
		assertEquals(shop.name, ((TextView) box.findViewById(R.id.balloon_item_title)).getText().toString());

		tap(box.findViewById(R.id.button_favorite_balloon));
		// The first star tap adds the favourite at once, and the service logs it. The second tap
		// asks first, and the negative answer keeps the favourite.
		assertTrue(new ShopDbManager(map).isShopFavorite(shop.map_id));
		idleUntil(() -> service.logs.contains("favorite " + shop.map_id));
		tap(box.findViewById(R.id.button_favorite_balloon));
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
		assertTrue(new ShopDbManager(map).isShopFavorite(shop.map_id));
		tap(box.findViewById(R.id.button_favorite_balloon));
		// The third tap asks again, and the positive answer removes the favourite.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertFalse(new ShopDbManager(map).isShopFavorite(shop.map_id));

		tap(box.findViewById(R.id.balloon_inner_layout));
		assertEquals(ShopDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
		// Tapping the balloon body sets Param.shopDetail to the very same object, opens the shop
		// detail and empties the box.
		assertSame(shop, Param.shopDetail);
		assertEquals(0, box.getChildCount());
	}

	@Test
	public void aTapBetweenTwoPinsHitsTheNearerOne() {
		ShopData neighbour = new ShopDbManager(map).getShopByShopId(11);
		map.mapcon.setposition(neighbour.x + "", neighbour.y + "");
		Param.currentPins.add(neighbour);
		ShadowLooper.idleMainLooper();
		float s = CanvasMap.mScaleFactor;
		// 70 map units from the neighbour, the pin added last, and 80 from the shop: both hit boxes
		// (30 / scale = 81 units each way) hold the point.
		float mapX = neighbour.x + 70;
		float x = (float) ((mapX + CanvasMap.mPosX - MapActivity.W_map / 2) * s + MapActivity.W_map / 2);
		float y = (float) ((shop.y - 50 / s + CanvasMap.mPosY - MapActivity.H_map / 2) * s + MapActivity.H_map / 2);
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		ViewGroup box = (ViewGroup) map.findViewById(R.id.l_box_pin);
		// When both hit boxes hold the tap, the balloon must show the neighbour, 70 units away,
		// rather than the shop, 80 units away.
		assertEquals(neighbour.name, ((TextView) box.findViewById(R.id.balloon_item_title)).getText().toString());
	}

	@Test
	public void aFirstPinchZoomsInAndADragPans() {
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		// The second finger goes down at (200, 100), 100 px from the first; its pointer index sits
		// in the upper bits of the action.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
		touch(MotionEvent.ACTION_MOVE, 100, 100, 250, 100);
		// Moving the second finger to 250 makes the span 150, which is 1.5 times the starting 100,
		// so the scale goes from 0.37 to 0.555.
		assertEquals(0.37 * 1.5, CanvasMap.mScaleFactor, 0.001);
		touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 250, 100);
		touch(MotionEvent.ACTION_UP, 100, 100);

		double before = CanvasMap.mPosX;
		touch(MotionEvent.ACTION_DOWN, 10, 10);
		touch(MotionEvent.ACTION_MOVE, 47, 10);
		touch(MotionEvent.ACTION_UP, 47, 10);
		// A 37 px drag pans 37 / 0.555 ≈ 66.7 map units at the new scale.
		assertEquals(before + 37 / (0.37 * 1.5), CanvasMap.mPosX, 0.5);
	}

	/** Picks a section and a number on the find wheels, dragged by these many pixels, and confirms. */
	private void find(int sectionDrag, int numberDrag, int shopId) {
		tap(map.findViewById(R.id.btn_find));
		assertEquals(View.VISIBLE, map.findViewById(R.id.R_findme).getVisibility());
		WheelView sections = (WheelView) map.findViewById(R.id.section);
		WheelView numbers = (WheelView) map.findViewById(R.id.number);
		for (Object[] drag : new Object[][] { { sections, sectionDrag }, { numbers, numberDrag } }) {
			View wheel = (View) drag[0];
			wheel.onTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 100));
			// A drag of 0 leaves that wheel where it was, so one find can change just one wheel.
			wheel.onTouchEvent(event(MotionEvent.ACTION_MOVE, 10, 100 - (Integer) drag[1]));
			wheel.onTouchEvent(event(MotionEvent.ACTION_UP, 10, 100 - (Integer) drag[1]));
		}
		tap(map.findViewById(R.id.btn_yes));
		assertEquals(View.GONE, map.findViewById(R.id.R_findme).getVisibility());
		ShopData picked = new ShopDbManager(map).getShopByShopId(shopId);
		assertEquals(picked.x, Param.whereX, 0);
		assertEquals(picked.y, Param.whereY, 0);
		idleUntil(() -> Math.abs(CanvasMap.mPosX + picked.x - MapActivity.W_map / 2) < 1
				&& Math.abs(CanvasMap.mPosY + picked.y - MapActivity.H_map / 2) < 1);
	}

	@Test
	public void findPutsTheWhereAmIPinOnTheShopPickedAndCentresTheMapOnIt() {
		// From Section 2, shop 104 (the 12th shop): Section 3, shop 101 (the 17th) stands in its
		// row, and Section 3, shop 105 (the 21st) in the column of that one.
		find(80, 0, 17);
		// This find starts from the section the first one picked, because the wheels keep their
		// state between finds.
		find(0, 160, 21);
	}

	@Test
	public void filterShowsTheOverlaysOfThePickedCategories() {
		tap(map.findViewById(R.id.btn_map_filter));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ViewGroup items = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
		tap(items.getChildAt(1)); // clothing
		tap(items.getChildAt(3)); // animals
		popup.dismiss();
		// Each pick is stored as "true" at once, without any confirm step; books was not picked
		// and stays "false".
		assertEquals("true", Param.overlayHashMap.get(Param.clothingOverlay));
		assertEquals("true", Param.overlayHashMap.get(Param.animalsOverlay));
		assertEquals("false", Param.overlayHashMap.get(Param.booksOverlay));

		tap(map.findViewById(R.id.btn_map_filter));
		popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		items = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
		// Tapping clothing again turns it back off before the filters are applied, while animals
		// stays on.
		tap(items.getChildAt(1));
		tap(items.getChildAt(12)); // DO FILTERS
		assertEquals("false", Param.overlayHashMap.get(Param.clothingOverlay));
		assertEquals("true", Param.overlayHashMap.get(Param.animalsOverlay));
	}

	@Test
	public void manualShowsAndHidesAndAShakeRemovesAllPins() {
		View manual = map.findViewById(R.id.iv_map_manual);
		tap(map.findViewById(R.id.bt_map_manual_info));
		assertEquals(View.VISIBLE, manual.getVisibility());
		tap(map.findViewById(R.id.bt_map_manual_info));
		// A second of looper time passes so that hiding the manual can finish before its
		// visibility is checked.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(View.GONE, manual.getVisibility());

		SensorManager sensors = (SensorManager) map.getSystemService(Context.SENSOR_SERVICE);
		SensorEvent shake = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				new float[] { 30, 5, 9.8f }).build();
		// The event reaches every registered listener, and the dialog appears only after a looper
		// pass.
		shadowOf(sensors).sendSensorEventToListeners(shake);
		ShadowLooper.idleMainLooper();
		assertEquals("Remove all pins ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(Param.currentPins.isEmpty());
		// Removing all pins also resets Param.whereX to Float.MAX_VALUE.
		assertEquals(Float.MAX_VALUE, Param.whereX, 0);
	}
}
