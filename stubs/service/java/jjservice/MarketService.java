/*
 * Stand-in for the market's web service (jj_project), which can't be reached from here. It serves
 * the pages the app's parsers call, on this machine, computing every answer from data: the
 * shops from the same market.sql that the app bundles, and its own small lists of banners,
 * promotions and product pictures. Pictures are plain placeholders made on request. Feedback and
 * logs are kept in memory for the run to read back, and printed.
 */
package jjservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class MarketService {
	public static final String PROPERTY = "jj.service.url";
	private static MarketService running;

	/** Each form sent to sendFeedback.php, in arrival order. */
	public final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	/** "banner ID" or "favorite MAP_ID" for each log call, in arrival order. */
	public final List<String> logs = Collections.synchronizedList(new ArrayList<String>());
	/** How many of its banners the service hands out; a test may set fewer. */
	public volatile int bannerCount = BANNERS.length;

	private HttpServer server;
	private final Connection db;
	private final String base;

	private static final String[][] BANNERS = { { "1", "1", "3" }, { "2", "1", "9" }, { "3", "2", "14" },
			{ "4", "1", "20" }, { "5", "2", "27" } };
	private static final String[][] PROMOTIONS = { { "1", "5", "2026-12-01", "2027-01-31" },
			{ "2", "12", "2026-12-05", "2027-02-28" }, { "3", "21", "2026-12-10", "2027-03-31" } };

	private MarketService(int port) throws IOException, SQLException {
		db = DriverManager.getConnection("jdbc:sqlite::memory:");
		String script = new String(Files.readAllBytes(Paths.get("src/main/assets/market.sql")), StandardCharsets.UTF_8);
		try (Statement statement = db.createStatement()) {
			for (String sql : script.split(";\\s*\n")) {
				if (!sql.trim().isEmpty()) {
					statement.execute(sql);
				}
			}
		}
		listen(port);
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/jj_project/";
	}

	private void listen(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/jj_project/", this::handle);
		server.start();
	}

	/**
	 * Starts the service once for this process on a free port and points the app at it through
	 * the jj.service.url property. Call it before the app's first web service call.
	 */
	public static synchronized MarketService start() throws IOException, SQLException {
		if (running == null) {
			running = new MarketService(0);
			System.setProperty(PROPERTY, running.base);
		} else if (running.server == null) {
			running.listen(Integer.parseInt(running.base.replaceAll(".*:(\\d+)/.*", "$1")));
		}
		return running;
	}

	/** Takes the service off the network, as when it can't be reached; start brings it back. */
	public synchronized void stop() {
		server.stop(0);
		server = null;
	}

	public String url() {
		return base;
	}

	public static void main(String[] args) throws Exception {
		MarketService service = new MarketService(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("market service at " + service.base);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String page = exchange.getRequestURI().getPath().substring("/jj_project/".length());
		Map<String, String> form = readForm(exchange);
		try {
			if (page.startsWith("img/")) {
				send(exchange, "application/octet-stream", picture(page));
			} else if (page.startsWith("banner/")) {
				send(exchange, "text/html", ("<html><body><h1>Banner " + page.replaceAll("\\D", "")
						+ "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
			} else {
				String answer = answer(page, form);
				if (answer == null) {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
				} else {
					send(exchange, "text/xml; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
				}
			}
		} catch (SQLException e) {
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		}
	}

	private String answer(String page, Map<String, String> form) throws SQLException {
		StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<Result>\n");
		switch (page) {
		case "getBanner.php":
			for (int i = 0; i < bannerCount; i++) {
				String[] b = BANNERS[i];
				out.append("<Parameters name=\"jj.banner\" index=\"").append(i).append("\">")
						.append(tag("id", b[0])).append(tag("type", b[1])).append(tag("shop_id", b[2]))
						.append(tag("link", base + "banner/" + b[0] + ".html"))
						.append(tag("img_url", base + "img/banner_" + b[0] + ".png"))
						.append(tag("thumb_url", base + "img/thumb_" + b[0] + ".png")).append("</Parameters>\n");
			}
			break;
		case "getPromotion.php":
			for (int i = 0; i < PROMOTIONS.length; i++) {
				String[] p = PROMOTIONS[i];
				out.append("<Parameters name=\"jj.promotion\" index=\"").append(i).append("\">")
						.append(tag("id", p[0])).append(tag("shop_id", p[1]))
						.append(tag("img_url", base + "img/promotion_all_" + p[0] + ".png"))
						.append(tag("create_date", p[2])).append(tag("expire_date", p[3])).append("</Parameters>\n");
			}
			break;
		case "getShopList.php":
			shopList(out, form);
			break;
		case "getShopBySec.php":
			shopAt(out, form.get("section"), form.get("number"));
			break;
		case "getProductAndPromotion.php":
			int mapId = Integer.parseInt(form.getOrDefault("map_id", "0"));
			// Every fourth shop has no product pictures yet.
			int count = mapId % 4 == 0 ? 0 : 1 + mapId % 3;
			out.append("<Parameters name=\"jj.shop.product\"><img_path img_count=\"").append(count).append("\">");
			for (int i = 1; i <= count; i++) {
				out.append(tag("img", base + "img/product_" + mapId + "_" + i + ".png"));
			}
			out.append("</img_path></Parameters>\n<Parameters name=\"jj.shop.promotion\">")
					.append(tag("promotion_image_path", base + "img/promotion_" + mapId + ".png"))
					.append("</Parameters>\n");
			break;
		case "logBanner.php":
			record("banner " + form.get("banner_id"));
			out.append("<Parameters name=\"jj.log\">").append(tag("result", "ok")).append("</Parameters>\n");
			break;
		case "logFavorite.php":
			record("favorite " + form.get("map_id"));
			out.append("<Parameters name=\"jj.log\">").append(tag("result", "ok")).append("</Parameters>\n");
			break;
		case "sendFeedback.php":
			feedback.add(form);
			System.out.println("feedback: " + form);
			out.append("<Parameters name=\"jj.feedback\">").append(tag("result", "ok")).append("</Parameters>\n");
			break;
		default:
			return null;
		}
		return out.append("</Result>\n").toString();
	}

	private void record(String log) {
		logs.add(log);
		System.out.println("log: " + log);
	}

	private static final String SHOP_COLUMNS = "SELECT shop.id, shop.cat_id, shop.name, shop.phone, map.id, map.section, map.number, map.x, map.y "
			+ "FROM shop JOIN map ON map.shop_id = shop.id ";

	/** A page of shops in name order, by keyword (name, phone, section, number) and categories. */
	private void shopList(StringBuilder out, Map<String, String> form) throws SQLException {
		List<String> args = new ArrayList<String>();
		StringBuilder sql = new StringBuilder(SHOP_COLUMNS + "WHERE 1 = 1 ");
		String keyword = form.getOrDefault("keyword", "");
		if (!keyword.isEmpty()) {
			sql.append("AND (shop.name LIKE ? OR shop.phone LIKE ? OR map.section LIKE ? OR map.number LIKE ?) ");
			for (int i = 0; i < 4; i++) {
				args.add("%" + keyword + "%");
			}
		}
		String catIds = form.getOrDefault("cat_ids", "");
		if (!catIds.isEmpty()) {
			String[] ids = catIds.split(",");
			sql.append("AND shop.cat_id IN (").append(String.join(",", Collections.nCopies(ids.length, "?"))).append(") ");
			Collections.addAll(args, ids);
		}
		sql.append("ORDER BY shop.name COLLATE NOCASE LIMIT ? OFFSET ?");
		args.add(form.getOrDefault("count", "25"));
		args.add(form.getOrDefault("start", "0"));
		try (PreparedStatement statement = db.prepareStatement(sql.toString())) {
			for (int i = 0; i < args.size(); i++) {
				statement.setString(i + 1, args.get(i));
			}
			ResultSet rs = statement.executeQuery();
			for (int index = 0; rs.next(); index++) {
				out.append("<Parameters name=\"jj.shop\" index=\"").append(index).append("\">")
						.append(tag("shop_id", rs.getString(1))).append(tag("cat_id", rs.getString(2)))
						.append(tag("name", rs.getString(3))).append(tag("phone", rs.getString(4)))
						.append(tag("map_id", rs.getString(5))).append(tag("section", rs.getString(6)))
						.append(tag("number", rs.getString(7))).append(tag("x", rs.getString(8)))
						.append(tag("y", rs.getString(9))).append("</Parameters>\n");
			}
		}
	}

	/** The shop at a section id and number, in the field order FavouriteShopDetailParser reads. */
	private void shopAt(StringBuilder out, String section, String number) throws SQLException {
		try (PreparedStatement statement = db.prepareStatement(SHOP_COLUMNS + "WHERE map.section = ? AND map.number = ?")) {
			statement.setString(1, section);
			statement.setString(2, number);
			ResultSet rs = statement.executeQuery();
			if (rs.next()) {
				out.append("<Parameters name=\"jj.shop.info\">").append(tag("shop_id", rs.getString(1)))
						.append(tag("name", rs.getString(3))).append(tag("map_id", rs.getString(5)))
						.append(tag("section", rs.getString(6))).append(tag("number", rs.getString(7)))
						.append(tag("cat_id", rs.getString(2))).append(tag("x", rs.getString(8)))
						.append(tag("y", rs.getString(9))).append(tag("phone", rs.getString(4)))
						.append("</Parameters>\n");
			}
		}
	}

	private static String tag(String name, String value) {
		return "<" + name + ">" + (value == null ? "" : value) + "</" + name + ">";
	}

	/** A plain one-colour picture whose colour follows its name. */
	private static byte[] picture(String page) throws IOException {
		BufferedImage image = new BufferedImage(page.contains("thumb") ? 96 : 240, page.contains("thumb") ? 64 : 160,
				BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = image.createGraphics();
		g.setColor(Color.getHSBColor((page.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.dispose();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(image, "png", bytes);
		return bytes.toByteArray();
	}

	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String query = exchange.getRequestURI().getRawQuery();
		for (String source : new String[] { body, query }) {
			if (source == null || source.isEmpty()) {
				continue;
			}
			for (String pair : source.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return form;
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
