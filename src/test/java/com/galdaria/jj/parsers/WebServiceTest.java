/*
 * Calls the web parsers against a MarketService started before each test. They read shop pages,
 * keyword and category filters, a shop by section and number, banners, promotions and shop
 * pictures, and they send feedback and logs. Expected URLs are built from service.url(), so they
 * follow whatever address the service got. The service's feedback and logs lists show what the
 * parsers sent. The last test stops the service, expects every reading parser to return null, and
 * then starts a new one.
 */
package com.galdaria.jj.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galdaria.jj.utils.BannerData;
import com.galdaria.jj.utils.FavoriteShopDeatilData;
import com.galdaria.jj.utils.PromotionData;
import com.galdaria.jj.utils.ShopData;
import com.galdaria.jj.utils.ShopDetailData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import jjservice.MarketService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private MarketService service;

	@Before
	public void startService() throws Exception {
		// A fresh service for each test; the field builds expected URLs and reads what was sent.
		service = MarketService.start();
	}

	@Test
	public void shopListPagesInNameOrderUntilPastTheEnd() {
		ShopParser parser = new ShopParser();
		ArrayList<ShopData> first = parser.getResultList(0, 25);
		ArrayList<ShopData> second = parser.getResultList(25, 25);
		assertEquals(25, first.size());
		// There are 32 shops in all, 25 then 7. A start of 50 is past the end and gives an empty
		// list, not null.
		assertEquals(7, second.size());
		assertEquals("Amber Threads", first.get(0).getName());
		assertTrue(first.get(24).getName().compareToIgnoreCase(second.get(0).getName()) < 0);
		assertTrue(parser.getResultList(50, 25).isEmpty());
	}

	@Test
	public void keywordAndCategoryFilters() {
		ShopParser parser = new ShopParser();
		ArrayList<ShopData> corners = parser.getResultList(0, 25, "Corner");
		assertEquals(3, corners.size());
		for (ShopData shop : corners) {
			assertTrue(shop.getName().contains("Corner"));
		}
		// A keyword also matches the shop number.
		assertEquals(4, parser.getResultList(0, 25, "103").size());

		ArrayList<ShopData> books = parser.getResultList(0, 25, new ArrayList<Integer>(Arrays.asList(2)));
		assertEquals(3, books.size());
		for (ShopData shop : books) {
			assertEquals(2, shop.getCategory());
		}
		// Categories combine: 3 shops of category 2 plus 3 of category 3 give 6.
		assertEquals(6, parser.getResultList(0, 25, new ArrayList<Integer>(Arrays.asList(2, 3))).size());
	}

	@Test
	public void shopAtSectionAndNumberAgreesWithTheAppDatabase() {
		// Section and number are passed here as strings, while MapDbManager takes a section name
		// and an int. Every field comes back as a string and is compared with the local row.
		FavoriteShopDeatilData shop = new FavouriteShopDetailParser(context).getResultList("2", "103");
		ShopData local = new com.galdaria.jj.db.MapDbManager(context).getShopBySecNum("Section 2", 103);
		assertEquals(local.name, shop.getShopName());
		assertEquals(local.map_id + "", shop.getMap_id());
		assertEquals(local.x + "", shop.getX());
		assertEquals(local.y + "", shop.getY());
		assertEquals(local.category + "", shop.getShopCat());
		assertEquals("2", shop.getSection());
		// A section and number with no shop give null.
		assertNull(new FavouriteShopDetailParser(context).getResultList("9", "999"));
	}

	@Test
	public void bannersPromotionsAndShopPictures() {
		ArrayList<BannerData> banners = new BannerParser(context).getResultList();
		assertEquals(5, banners.size());
		// The banner at index 3 has id 4, and its link, image and thumbnail all sit under the
		// service address.
		assertEquals(4, banners.get(3).getId());
		assertEquals(service.url() + "banner/4.html", banners.get(3).getLink());
		assertEquals(service.url() + "img/banner_4.png", banners.get(3).getImgUrl());
		assertEquals(service.url() + "img/thumb_4.png", banners.get(3).getThumbUrl());

		ArrayList<PromotionData> promotions = new PromotionParser(context).getResultList();
		assertEquals(3, promotions.size());
		assertEquals(service.url() + "img/promotion_all_2.png", promotions.get(1).getImgUrl());

		// Shop 5, opened from the list, has three product pictures and one promotion picture, in
		// that order.
		ShopDetailData detail = new ShopDetailParser(context).getResultList(5, "list");
		assertEquals(Arrays.asList(service.url() + "img/product_5_1.png", service.url() + "img/product_5_2.png",
				service.url() + "img/product_5_3.png"), detail.getProductImg());
		assertEquals(Arrays.asList(service.url() + "img/promotion_5.png"), detail.getPromotionImg());
	}

	@Test
	public void feedbackAndLogsReachTheService() throws Exception {
		int feedbackBefore = service.feedback.size();
		int logsBefore = service.logs.size();
		// The sends may return before the service has the data. The loop therefore waits up to 100
		// × 50 ms, 5 seconds, for a new form and at least two new log lines.
		new FeedbackParser().sendResult("Ann", "ann@example.com", "Maps", "More maps please");
		new LogParser().sendBanner(3);
		new LogParser().sendFavorite(12);
		for (int i = 0; i < 100 && (service.feedback.size() == feedbackBefore || service.logs.size() < logsBefore + 2); i++) {
			Thread.sleep(50);
		}
		Map<String, String> form = service.feedback.get(service.feedback.size() - 1);
		assertEquals("Ann", form.get("name"));
		assertEquals("ann@example.com", form.get("email"));
		assertEquals("Maps", form.get("subject"));
		assertEquals("More maps please", form.get("message"));
		// Only log lines added during this test are checked, in any order.
		assertTrue(service.logs.subList(logsBefore, service.logs.size()).containsAll(Arrays.asList("banner 3", "favorite 12")));
	}

	@Test
	public void unreachableServiceGivesNoResult() throws Exception {
		// With the service stopped, every reading parser returns null. The finally block starts a
		// new service for later tests, and the next setUp stores it in the field.
		service.stop();
		try {
			assertNull(new ShopParser().getResultList(0, 25));
			assertNull(new BannerParser(context).getResultList());
			assertNull(new PromotionParser(context).getResultList());
			assertNull(new ShopDetailParser(context).getResultList(5, "list"));
			assertNull(new FavouriteShopDetailParser(context).getResultList("2", "103"));
		} finally {
			MarketService.start();
		}
	}
}
