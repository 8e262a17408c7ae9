/*
 * Fetches pages of shops from getShopList.php and turns the reply into ShopData objects. The
 * public overloads differ only in the filter they send: an empty keyword together with empty
 * category ids means no filter. All of them end in the private method, which blocks the calling
 * thread until the reply arrives.
 */
package com.galdaria.jj.parsers;

import android.util.Log;

import com.galdaria.jj.utils.ShopData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Pages through the web service's shop list in name order: all shops, those matching a keyword,
 * or those of some categories. Each call returns null when the service can't be reached.
 */
public class ShopParser extends ChatujakMarketParser {

	public ArrayList<ShopData> getResultList(int start, int count) {
		return getResultList(start, count, "", "");
	}

	public ArrayList<ShopData> getResultList(int start, int count, String keyword) {
		return getResultList(start, count, keyword, "");
	}

	/**
	 * The category ids are sent as a comma list, for example "1,4".
	 */
	public ArrayList<ShopData> getResultList(int start, int count, ArrayList categoryIds) {
		// Each element is appended through its string form, so [1, 4] becomes 1,4. An empty list
		// becomes the empty string, which asks for all shops.
		StringBuilder ids = new StringBuilder();
		for (Object id : categoryIds) {
			ids.append(ids.length() > 0 ? "," : "").append(id);
		}
		return getResultList(start, count, "", ids.toString());
	}

	private ArrayList<ShopData> getResultList(int start, int count, String keyword, String catIds) {
		String url = SERVICE_URL + "getShopList.php";
		Log.d("url", url);
		String data = null;
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
			nameValuePairs.add(new BasicNameValuePair("start", start + ""));
			nameValuePairs.add(new BasicNameValuePair("count", count + ""));
			nameValuePairs.add(new BasicNameValuePair("keyword", keyword));
			nameValuePairs.add(new BasicNameValuePair("cat_ids", catIds));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			// An IOException here leaves data null, and the method returns null. A reply with no
			// shops instead gives an empty list.
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			data = EntityUtils.toString(entity, "UTF-8");
		} catch (IOException e) {
			Log.e("ShopParser", "" + e.getMessage());
		}
		if (data == null) {
			return null;
		}
		ArrayList<ShopData> result = new ArrayList<ShopData>();
		// The reply is cut at each closing Parameters tag. Only pieces holding a jj.shop opening
		// tag are read, so other parameter sets and the text after the last tag are dropped.
		String[] blocks = data.split("</Parameters>");
		for (String block : blocks) {
			if (block.indexOf("<Parameters name=\"jj.shop\"") > -1) {
				// A shop whose id, category, map id, section or coordinate is not a whole number
				// is skipped. The rest of the page is still returned.
				try {
					result.add(new ShopData(Integer.parseInt(getXMLValue("shop_id", block)),
							Integer.parseInt(getXMLValue("cat_id", block)), getXMLValue("name", block),
							getXMLValue("phone", block), Integer.parseInt(getXMLValue("map_id", block)),
							Integer.parseInt(getXMLValue("section", block)), getXMLValue("number", block),
							Integer.parseInt(getXMLValue("x", block)), Integer.parseInt(getXMLValue("y", block))));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
}
