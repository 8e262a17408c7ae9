/*
 * Robolectric tests that drive the shopping-list screens by tapping their views, starting from the
 * PersonalActivity button that launches MainShop. Each screen a caller starts is taken from
 * Driver.nextStarted and built by open; once it has finished, answer carries its result back to
 * the caller, doing by hand what the framework does on a device. open must come before answer for
 * the same screen, because answer needs the intent that open stored. State outlives a single
 * screen in MainShop's static textSize and dbHelp, in the database and in the setting file on
 * external storage.
 */
package com.galdaria.shoppinglist;

import static com.galdaria.jj.Driver.nextStarted;
import static com.galdaria.jj.Driver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galdaria.jj.R;
import com.galdaria.jj.activity.PersonalActivity;
import com.galdaria.jj.utils.Param;
import com.galdaria.shoppinglist.adt.ShoppingList;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 10: shopping lists. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListTest {
	/**
	 * Kept so a test can recreate the lists screen; after a recreate, main must be read from it
	 * again.
	 */
	private ActivityController<MainShop> controller;
	private MainShop main;

	@Before
	public void setUp() {
		// Static, so it is reset here rather than left over from an earlier test.
		Param.activityList = new ArrayList<>();
		PersonalActivity personal = Robolectric.setupActivity(PersonalActivity.class);
		tap(personal.findViewById(R.id.btn_my_shopping_list));
		// MainShop is built from the intent that PersonalActivity started, so it gets the extras
		// that launch carried.
		controller = Robolectric.buildActivity(MainShop.class, nextStarted()).setup();
		main = controller.get();
	}

	/** Opens the screen the caller started, lets the user act on it, and hands its answer back. */
	private <T extends Activity> T open(Class<T> screen) {
		Intent intent = nextStarted();
		// Fails if the next started intent names another screen, so a test can't carry on with the
		// wrong one.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T opened = Robolectric.buildActivity(screen, intent).setup().get();
		// The starting intent is stored as an extra so that answer can hand it back; receiveResult
		// matches it against the started intents to find the request code.
		opened.getIntent().putExtra("startedFor", intent);
		return opened;
	}

	private static void answer(Activity caller, Activity screen) {
		// Only a screen that has called finish is answered.
		assertTrue(screen.isFinishing());
		shadowOf(caller).receiveResult((Intent) screen.getIntent().getParcelableExtra("startedFor"),
				shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		// Runs any work the caller posted while handling the result, before the test reads its
		// views.
		ShadowLooper.idleMainLooper();
	}

	private ListView lists() {
		ListView list = (ListView) ((FrameLayout) main.findViewById(R.id.mainListFL)).getChildAt(0);
		// Measured and laid out by hand at 320 by 400 pixels, because these views get no real
		// layout pass and getChildAt finds no rows until the list has been laid out.
		list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 320, 400);
		return list;
	}

	private void addList(String name, int colourButton) {
		tap(main.findViewById(R.id.mainImgAdd));
		NewList newList = open(NewList.class);
		// The colour is picked before the name is typed; Done then finishes NewList, and its
		// result goes back to main.
		tap(newList.findViewById(colourButton));
		((EditText) newList.findViewById(R.id.newlistListNameEt)).setText(name);
		tap(newList.findViewById(R.id.newlistDoneBtn));
		answer(main, newList);
	}

	private void tapRow(ListView list, int position) {
		// performItemClick calls the item listener directly; the list must already be laid out (as
		// lists() does) for getChildAt to return the row.
		list.performItemClick(list.getChildAt(position), position, 0);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void listsAreAddedEditedResizedAndDeleted() {
		tap(main.findViewById(R.id.mainImgAdd));
		NewList empty = open(NewList.class);
		// Done with no name only shows a toast; NewList stays open and is never answered.
		tap(empty.findViewById(R.id.newlistDoneBtn));
		assertEquals("List name invalid", ShadowToast.getTextOfLatestToast());
		assertFalse(empty.isFinishing());

		addList("Weekend", R.id.newlistBlue);
		addList("Party", R.id.newlistOrange);
		// Rows keep the order in which the lists were added, and a new list shows 0 items not
		// bought.
		View row = lists().getChildAt(0);
		assertEquals("Weekend", ((TextView) row.findViewById(R.id.listNameTxt)).getText().toString());
		assertEquals("0", ((TextView) row.findViewById(R.id.listNotBuyTxt)).getText().toString());

		tap(main.findViewById(R.id.bt_setting_list));
		Setting setting = open(Setting.class);
		((SeekBar) setting.findViewById(R.id.settingTextSizeSeek)).setProgress(12);
		tap(setting.findViewById(R.id.settingSaveBtn));
		answer(main, setting);
		// Once Setting's result reaches main, a progress of 12 must come back as a text size of
		// 22.
		assertEquals(22, MainShop.textSize);

		tap(main.findViewById(R.id.btn_edit));
		// In edit mode every row shows its delete button, and a row tap opens ListOption for that
		// list.
		assertEquals(View.VISIBLE, lists().getChildAt(0).findViewById(R.id.btn_delete).getVisibility());
		tapRow(lists(), 0);
		ListOption option = open(ListOption.class);
		tap(option.findViewById(R.id.optionEditListTxt));
		EditList edit = open(EditList.class);
		// EditList uses the same name field id as NewList and starts filled with the list's
		// current name.
		EditText name = (EditText) edit.findViewById(R.id.newlistListNameEt);
		assertEquals("Weekend", name.getText().toString());
		name.setText("");
		tap(edit.findViewById(R.id.newlistDoneBtn));
		assertEquals("List name invalid", ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());
		name.setText("Sunday");
		tap(edit.findViewById(R.id.newlistGreen));
		tap(edit.findViewById(R.id.newlistDoneBtn));
		// Answers go back in the reverse order of opening: first EditList to ListOption, then
		// ListOption to main.
		answer(option, edit);
		answer(main, option);
		assertEquals("Sunday", ((TextView) lists().getChildAt(0).findViewById(R.id.listNameTxt)).getText().toString());
		// The colour is checked in the database, where the green choice must be stored as the
		// LT_GREEN resource value.
		assertEquals(main.getResources().getColor(R.color.LT_GREEN), storedColour("Sunday"));

		tapRow(lists(), 1);
		option = open(ListOption.class);
		tap(option.findViewById(R.id.optionDelListTxt));
		// Deleting asks for confirmation first; after the positive button only one list is left,
		// and Party has no row, which storedColour reports as -1.
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		answer(main, option);
		assertEquals(1, lists().getAdapter().getCount());
		assertEquals(-1, storedColour("Party"));
	}

	@Test
	public void aListOpenedBeforeTheScreenIsRecreatedGetsItsOwnResult() {
		addList("Weekend", R.id.newlistBlue);
		addList("Party", R.id.newlistOrange);
		tapRow(lists(), 1);
		List list = open(List.class);
		((EditText) list.findViewById(R.id.edt_item_name)).setText("Balloons");
		((EditText) list.findViewById(R.id.edt_item_num)).setText("10");
		// This adds 10 balloons to Party; back then finishes List with its result.
		tap(list.findViewById(R.id.mainImgAdd));
		list.onBackPressed();
		// Turned while the list was open: the lists screen comes back as a new instance.
		controller.recreate();
		main = controller.get();
		// The result reaches the new MainShop, which must still credit Party at row 1 with one
		// item not bought and leave Weekend at 0.
		answer(main, list);
		assertEquals("Weekend", ((TextView) lists().getChildAt(0).findViewById(R.id.listNameTxt)).getText().toString());
		assertEquals("0", ((TextView) lists().getChildAt(0).findViewById(R.id.listNotBuyTxt)).getText().toString());
		assertEquals("Party", ((TextView) lists().getChildAt(1).findViewById(R.id.listNameTxt)).getText().toString());
		assertEquals("1", ((TextView) lists().getChildAt(1).findViewById(R.id.listNotBuyTxt)).getText().toString());
	}

	@Test
	public void anUnreadableSettingFileKeepsTheTextSize() throws Exception {
		File setting = new File(Environment.getExternalStorageDirectory(), "ShoppingList/setting.txt");
		// Each pass writes the file, then builds a fresh MainShop: one pass writes an empty file,
		// the other a non-numeric value, and neither may change the size.
		for (String text : new String[] { "", "textsize=big" }) {
			setting.getParentFile().mkdirs();
			Files.write(setting.toPath(), text.getBytes());
			// textSize is static, so it is set before each build; a change can then only come from
			// that pass's setup.
			MainShop.textSize = 18;
			Robolectric.buildActivity(MainShop.class).setup();
			assertEquals(18, MainShop.textSize);
		}
	}

	private int storedColour(String name) {
		Cursor c = MainShop.dbHelp.selectList(new String[] { "Color" }, "Name='" + name + "'");
		// Returns -1 when no list has that name.
		int colour = c.moveToFirst() ? c.getInt(0) : -1;
		c.close();
		return colour;
	}

	/** Whether the item is marked as bought in the stored list. */
	private static boolean marked(String item) {
		// Walks every item joined to the list that getLastListID names; column 7 holds the item
		// name, and the last row with a matching name decides the answer.
		Cursor c = MainShop.dbHelp.selectItemJoin(MainShop.dbHelp.getLastListID());
		boolean marked = false;
		while (c.moveToNext()) {
			if (item.equals(c.getString(7))) {
				marked = c.getInt(c.getColumnIndex("Marked")) == 1;
			}
		}
		c.close();
		return marked;
	}

	@Test
	public void itemsAreAddedMarkedDeletedAndPickedFromTheCatalogueAndKept() {
		addList("Market", R.id.newlistRed);
		tapRow(lists(), 0);
		List list = open(List.class);
		((EditText) list.findViewById(R.id.edt_item_name)).setText("Mango");
		((EditText) list.findViewById(R.id.edt_item_num)).setText("3");
		tap(list.findViewById(R.id.mainImgAdd));
		((EditText) list.findViewById(R.id.edt_item_name)).setText("Rice");
		((EditText) list.findViewById(R.id.edt_item_num)).setText("1");
		tap(list.findViewById(R.id.mainImgAdd));
		// The item list is the second child of mainListFL on the List screen.
		ListView items = (ListView) ((ViewGroup) list.findViewById(R.id.mainListFL)).getChildAt(1);
		assertEquals(2, items.getAdapter().getCount());
		((EditText) list.findViewById(R.id.edt_item_num)).setText("99999999999");
		tap(list.findViewById(R.id.mainImgAdd));
		assertEquals("Invalid number of items", ShadowToast.getTextOfLatestToast());
		assertEquals(2, items.getAdapter().getCount());

		// The listener needs no view here; one click on Mango and two on Rice leave Mango marked
		// and Rice unmarked, so each click toggles.
		items.performItemClick(null, 0, 0);
		items.performItemClick(null, 1, 0);
		assertTrue(marked("Rice"));
		items.performItemClick(null, 1, 0);
		assertFalse(marked("Rice"));
		assertTrue(marked("Mango"));

		// Edit mode is switched on, then the list is laid out by hand so that row 1 (Rice) exists
		// and its bullet can be tapped to delete it after confirmation.
		tap(list.findViewById(R.id.btn_edit_item));
		ShadowLooper.idleMainLooper();
		items.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		items.layout(0, 0, 320, 400);
		View bullet = items.getChildAt(1).findViewById(R.id.itemBullet);
		assertEquals(View.VISIBLE, bullet.getVisibility());
		tap(bullet);
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(1, items.getAdapter().getCount());

		// The catalogue: a new category and a new item in it.
		list.onOptionsItemSelected(new RoboMenuItem(1));
		SearchItem search = open(SearchItem.class);
		search.onOptionsItemSelected(new RoboMenuItem(1));
		android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("Fruit");
		tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		EditText itemName = (EditText) search.findViewById(R.id.selectitemItemEt);
		itemName.requestFocus();
		itemName.setText("Durian");
		// Adds Durian under the new Fruit category and finishes SearchItem; its result puts Durian
		// on the list, bringing the count back to 2.
		tap(search.findViewById(R.id.selectitemAddItemBtn));
		answer(list, search);
		assertEquals(2, items.getAdapter().getCount());

		list.onBackPressed();
		answer(main, list);
		View row = lists().getChildAt(0);
		// Mango, which is marked, counts as 1 bought and Durian as 1 not bought.
		assertEquals("1", ((TextView) row.findViewById(R.id.listBoughtTxt)).getText().toString());
		assertEquals("1", ((TextView) row.findViewById(R.id.listNotBuyTxt)).getText().toString());

		// Kept in the database across a restart of the lists screen.
		main = Robolectric.buildActivity(MainShop.class).setup().get();
		row = lists().getChildAt(0);
		assertEquals("Market", ((TextView) row.findViewById(R.id.listNameTxt)).getText().toString());
		assertEquals("1", ((TextView) row.findViewById(R.id.listBoughtTxt)).getText().toString());
		assertEquals("1", ((TextView) row.findViewById(R.id.listNotBuyTxt)).getText().toString());
		tapRow(lists(), 0);
		list = open(List.class);
		// List receives the whole list as the shopList parcelable, with its items in the order
		// they were added.
		ShoppingList kept = (ShoppingList) list.getIntent().getParcelableExtra("shopList");
		assertEquals("Mango", kept.getItem(0).getName());
		assertTrue(kept.getItem(0).isMarked());
		assertEquals("Durian", kept.getItem(1).getName());
		assertEquals("Fruit", kept.getItem(1).getCategoryName());

		// Picked from the catalogue: Rice, typed in before and deleted from the list since.
		list.onOptionsItemSelected(new RoboMenuItem(1));
		search = open(SearchItem.class);
		ExpandableListView catalogue = (ExpandableListView) search.findViewById(R.id.selectitemExpanList);
		EditText keyword = (EditText) search.findViewById(R.id.selectitemItemEt);
		keyword.requestFocus();
		keyword.setText("Rce");
		// The catalogue filters on the keyword: Rce matches no group, while inserting i to make
		// Rice shows one group.
		assertEquals(0, catalogue.getExpandableListAdapter().getGroupCount());
		keyword.getText().insert(1, "i");
		assertEquals(1, catalogue.getExpandableListAdapter().getGroupCount());
		// The group is found by name, so the test does not depend on group order; Rice, typed in
		// by hand earlier, must sit under Other.
		int other = -1;
		for (int g = 0; g < catalogue.getExpandableListAdapter().getGroupCount(); g++) {
			if ("Other".equals(catalogue.getExpandableListAdapter().getGroup(g))) {
				other = g;
			}
		}
		assertEquals(1, catalogue.getExpandableListAdapter().getChildrenCount(other));
		assertEquals("Rice", catalogue.getExpandableListAdapter().getChild(other, 0));
		// The child is clicked at its flat position, which is worked out from its packed group and
		// child position.
		catalogue.performItemClick(null, catalogue.getFlatListPosition(ExpandableListView.getPackedPositionForChild(other, 0)), 0);
		answer(list, search);
		items = (ListView) ((ViewGroup) list.findViewById(R.id.mainListFL)).getChildAt(1);
		// Picking Rice finishes SearchItem and puts Rice back on the list, giving 3 items.
		assertEquals(3, items.getAdapter().getCount());

		// Typed again, a name the catalogue holds goes on the list and stays one catalogue row.
		((EditText) list.findViewById(R.id.edt_item_name)).setText("Mango");
		((EditText) list.findViewById(R.id.edt_item_num)).setText("2");
		tap(list.findViewById(R.id.mainImgAdd));
		assertEquals(4, items.getAdapter().getCount());
		Cursor mangoes = MainShop.dbHelp.selectItem(new String[] { "ID" }, "Name='Mango'", null, null);
		// Mango has been added to the list twice by name, but the catalogue must still hold a
		// single row for it.
		assertEquals(1, mangoes.getCount());
		mangoes.close();
	}
}
