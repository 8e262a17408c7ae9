/*
 * Checks the local database layer and a parcel round trip without the web service. Favourites are
 * added through SelectFavoriteShopDbManager and read or removed through FavoriteDbManager and
 * ShopDbManager.isShopFavorite, with paging and name order. The tests also cover MapDbManager's
 * section and number pickers, shop rows joined to map rows, category filters, and facility lookups
 * by grid index. The managers share the same app data, so a row written through ShopDb is seen by
 * the others. The last test writes a ShoppingList to a Parcel and reads it back.
 */
package com.galdaria.jj.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import com.galdaria.jj.utils.FacilityData;
import com.galdaria.jj.utils.FavoriteData;
import com.galdaria.jj.utils.ShopData;
import com.galdaria.shoppinglist.adt.ListItem;
import com.galdaria.shoppinglist.adt.ShoppingList;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** Adds the shop as ShopDetailController does, with the note that ShopDetailView saves. */
	private void addFavorite(ShopData shop, String note) {
		// Every column is passed as a string built with + "". The map id comes first and is the
		// key used later by the note lookup and removal.
		new SelectFavoriteShopDbManager(context).insertFavoriteRow(shop.map_id, note, shop.section + "",
				shop.number + "", shop.name + "", shop.category + "", shop.x + "", shop.y + "",
				shop.phone + "", shop.shop_id + "");
	}

	@Test
	public void favouriteIsListedWithItsNoteAndRemoved() {
		ShopData shop = new ShopDbManager(context).getShopByShopId(3);
		// The favourite check takes the map id, not the shop id.
		assertFalse(new ShopDbManager(context).isShopFavorite(shop.map_id));
		// The same shop is added twice, yet only one row is listed and the later note is the one
		// read back.
		addFavorite(shop, "");
		addFavorite(shop, "buy a collar");

		FavoriteDbManager favorites = new FavoriteDbManager(context);
		ArrayList<FavoriteData> list = favorites.getAllNameFavorite(0, 25);
		assertEquals(1, list.size());
		assertEquals(shop.name, list.get(0).getName());
		assertEquals(shop.section, list.get(0).getSection());
		// The favourite holds the shop number as an int, so ShopData's string number is parsed
		// before comparing.
		assertEquals(Integer.parseInt(shop.number), list.get(0).getNumber());
		assertEquals("buy a collar", favorites.getNoteByMapId(shop.map_id + ""));
		assertTrue(new ShopDbManager(context).isShopFavorite(shop.map_id));

		// Removal is keyed by the map id as a string. Afterwards the list is empty and the note
		// lookup returns null.
		favorites.removeFavoriteRow(shop.map_id + "");
		assertTrue(favorites.getAllNameFavorite(0, 25).isEmpty());
		assertNull(favorites.getNoteByMapId(shop.map_id + ""));
		assertFalse(new ShopDbManager(context).isShopFavorite(shop.map_id));
	}

	@Test
	public void favouritesComeInPagesInNameOrder() {
		ShopDbManager shops = new ShopDbManager(context);
		// Thirty shops, ids 1 to 30, are added, so the second page of 25 holds the remaining 5.
		for (int id = 1; id <= 30; id++) {
			addFavorite(shops.getShopByShopId(id), "");
		}
		FavoriteDbManager favorites = new FavoriteDbManager(context);
		ArrayList<FavoriteData> first = favorites.getAllNameFavorite(0, 25);
		ArrayList<FavoriteData> second = favorites.getAllNameFavorite(25, 25);
		assertEquals(25, first.size());
		assertEquals(5, second.size());
		// Pages continue one order: the last name of page one sorts before the first of page two,
		// ignoring case.
		assertTrue(first.get(24).getName().compareToIgnoreCase(second.get(0).getName()) < 0);
		assertEquals("Amber Threads", first.get(0).getName());
	}

	@Test
	public void findPickerReadsSectionsNumbersAndTheShopThere() {
		MapDbManager map = new MapDbManager(context);
		// There are four section names, and the second has eight numbers starting at "101".
		String[] sections = map.getSectionNames();
		assertEquals(4, sections.length);
		String[] numbers = map.getShopNumBySection(sections[1]);
		assertEquals(8, numbers.length);
		assertEquals("101", numbers[0]);

		// The section is passed by name and the number as an int; sections[1] is section 2, as
		// shop.section shows.
		ShopData shop = map.getShopBySecNum(sections[1], Integer.parseInt(numbers[2]));
		assertEquals(2, shop.section);
		assertEquals(numbers[2], shop.number);
		ShopData same = new ShopDbManager(context).getShopByShopId(shop.shop_id);
		assertEquals(same.x, shop.x);
		assertEquals(same.y, shop.y);
		// An unknown section gives null, not an empty shop.
		assertNull(map.getShopBySecNum("no such section", 101));

		// The favourite picker returns lists that match MapDbManager's arrays, takes the section
		// as its number, and gives pixels as an "x&&y" string.
		SelectFavoriteShopDbManager select = new SelectFavoriteShopDbManager(context);
		assertEquals(Arrays.asList(sections), select.getSection());
		assertEquals(Arrays.asList(numbers), select.getShopNumberBySection(2));
		assertEquals(Arrays.asList(shop.x + "&&" + shop.y), select.getPixel("2", numbers[2]));
	}

	@Test
	public void joinedShopAndMapRowsKeepTheirOwnIds() {
		// Shop 40 is written with map row 77, so its shop_id and map_id differ and any mix-up
		// between them would show.
		ShopDb db = new ShopDb(context);
		db.openDataBase();
		db.myDB.execSQL("INSERT INTO shop VALUES (40, 40, 3, 'Parrot Perch', '021110040')");
		db.myDB.execSQL("INSERT INTO map VALUES (77, 40, 4, 999, 640, 480)");
		db.close();

		// Found by section name and number, and by shop id, the shop keeps shop id 40, map id 77
		// and number "999".
		ShopData bySecNum = new MapDbManager(context).getShopBySecNum("Section 4", 999);
		ShopData byId = new ShopDbManager(context).getShopByShopId(40);
		for (ShopData shop : Arrays.asList(bySecNum, byId)) {
			assertEquals(40, shop.shop_id);
			assertEquals(77, shop.map_id);
			assertEquals("999", shop.number);
		}
		boolean listed = false;
		// The list for category 3 must also hold the new shop with both of its ids.
		for (ShopData shop : new ShopDbManager(context).getShopsByCat(3)) {
			listed |= shop.shop_id == 40 && shop.map_id == 77;
		}
		assertTrue(listed);
		assertEquals(Arrays.asList("640&&480"), new SelectFavoriteShopDbManager(context).getPixel("4", "999"));
		// A number with no map row gives an empty list, not null.
		assertTrue(new SelectFavoriteShopDbManager(context).getPixel("4", "998").isEmpty());
	}

	@Test
	public void categoryFilterHoldsOnlyTheCategoriesOfTheLastCall() {
		ShopDbManager shops = new ShopDbManager(context);
		// Category 2 and then category 3 are asked for on the same manager. The second call
		// returns only category 3 shops, so the first call's category is not kept.
		assertEquals(3, shops.getAllShops(0, 25, new ArrayList<Integer>(Arrays.asList(2))).size());
		ArrayList<ShopData> animals = shops.getAllShops(0, 25, new ArrayList<Integer>(Arrays.asList(3)));
		assertEquals(3, animals.size());
		for (ShopData shop : animals) {
			assertEquals(3, shop.category);
		}
		// The keyword overload narrows category 3 to a single shop.
		assertEquals(1, shops.getAllShops(0, 25, new ArrayList<Integer>(Arrays.asList(3)), "Puppy").size());
	}

	@Test
	public void facilitiesByGridIndex() {
		FacilityDbManager facilities = new FacilityDbManager(context);
		// Grid index 1 is the toilet icon, facility type 2, which has two places on the map.
		ArrayList<FacilityData> toilets = facilities.getFacilityById(1);
		assertEquals(2, toilets.size());
		// Grid indexes 0 to 13 all have places; index 14 gives an empty list, not null.
		for (int index = 0; index < 14; index++) {
			assertFalse(facilities.getFacilityById(index).isEmpty());
		}
		assertTrue(facilities.getFacilityById(14).isEmpty());
	}

	@Test
	public void shoppingListSurvivesParcel() {
		ShoppingList list = new ShoppingList();
		list.setId(7);
		list.setName("Weekend");
		list.setTextSize(18);
		list.setThemeColor(0xFF3050D0);
		list.setBgImage(2);
		for (int i = 0; i < 2; i++) {
			ListItem item = new ListItem();
			item.setId(i + 1);
			item.setName("item " + i);
			item.setCategoryId(3);
			item.setCategoryName("Fruit");
			item.setComment("ripe");
			item.setNumOfItem(i + 2);
			// Only item 1 is marked, so one marked item is expected after the round trip.
			item.setMarked(i == 1);
			list.addItem(item);
		}
		Parcel parcel = Parcel.obtain();
		list.writeToParcel(parcel, 0);
		// The read position is rewound to 0 before CREATOR reads; otherwise reading would start
		// after the written data.
		parcel.setDataPosition(0);
		ShoppingList copy = ShoppingList.CREATOR.createFromParcel(parcel);
		assertEquals("Weekend", copy.getName());
		assertEquals(7, copy.getId());
		assertEquals(18, copy.getTextSize());
		assertEquals(0xFF3050D0, copy.getThemeColor());
		assertEquals(2, copy.getBgImage());
		assertEquals(2, copy.getItemListSize());
		assertEquals(1, copy.getNumberOfMarkedItem());
		// Item order survives the round trip: index 1 is the second item, with count 1 + 2 = 3.
		assertEquals("item 1", copy.getItem(1).getName());
		assertEquals(3, copy.getItem(1).getNumOfItem());
		assertEquals("Fruit", copy.getItem(0).getCategoryName());
	}
}
