/*
 * Looks up one shop by its section and number: getResultList posts both as a form to
 * getShopBySec.php, reads the reply body as text and passes it to the inner Parser. Parser walks
 * each Parameters block and builds a FavoriteShopDeatilData from a block named jj.shop.info. It
 * reads the child elements in document order, because each lookup cuts the consumed text from
 * data. If several such blocks come back the last one wins; if none does, or the request fails,
 * the result is null.
 */
package com.galdaria.jj.parsers;

import android.content.Context;
import android.util.Log;

import com.galdaria.jj.utils.FavoriteShopDeatilData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class FavouriteShopDetailParser extends ChatujakMarketParser {
	Context context;

	public FavouriteShopDetailParser(Context context) {
		this.context = context;
	}

	public FavoriteShopDeatilData getResultList(String section, String number) {
		FavoriteShopDeatilData result = null;
		String url = SERVICE_URL + "getShopBySec.php";
		Log.d("url", url);
		String data = null;
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);
		try {
			Log.d("parser", "###############");
			Log.d("parser", "###############");
			Log.d("parser", "###############");
			Log.d("parser", "###############");
			Log.d("parser", "section:" + section);
			Log.d("parser", "number: " + number);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("section", section));
			nameValuePairs.add(new BasicNameValuePair("number", number));
			// Execute HTTP Post Request

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			data = EntityUtils.toString(entity);
			System.out.println("data :::::" + data);
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}

		// data stays null only when the request threw; an empty body still reaches Parser and
		// yields null.
		if (data != null) {
			System.out.println("data not null");
			Parser parser = new Parser(data);
			result = parser.getResultList();
		}
		return result;
	}

	public class Parser {
		private String data = "";

		private Parser(String data) {
			this.data = data;
		}

		private FavoriteShopDeatilData getResultList() {
			FavoriteShopDeatilData result = null;

			// The loop ends once no Parameters block is left in the unread text.
			while (data.indexOf("<Parameters ") > -1) {
				try {
					String attName = getAttributeValue("name");
					if (attName.equals("jj.shop.info")) {
						try {
							// Fields are read in the order the service writes them; reading one
							// out of order would skip past the earlier ones and leave them empty.
							String shop_id = getXMLValues("shop_id");
							String shopName = getXMLValues("name");
							String map_id = getXMLValues("map_id");
							String section = getXMLValues("section");
							String number = getXMLValues("number");
							String shopCat = getXMLValues("cat_id");
							String x = getXMLValues("x");
							String y = getXMLValues("y");
							String phone = getXMLValues("phone");

							result = new FavoriteShopDeatilData(section, number, x, y, shopName, shopCat,shop_id,map_id,phone);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					String cData = "</Parameters>";
					data = data.substring(data.indexOf(cData) + cData.length());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return result;
		}

		public String getXMLValues(String aName) {
			String result_ = "";
			try {
				String startTAG_ = "<" + aName + ">";
				String endTAG_ = "</" + aName + ">";

				int startIndex_ = data.indexOf(startTAG_);

				int endIndex_ = data.indexOf(endTAG_);

				if (startIndex_ > -1 && endIndex_ > -1) {
					result_ = data.substring(startIndex_ + startTAG_.length(),
							endIndex_);
					// Keeps the text from one past the end tag's '<', so the next search starts
					// after this element.
					data = data.substring(endIndex_ + 1);
				}
			} catch (Exception e) {
				System.out.println("getXMLValue() error");
			}
			return result_;
		}

		public String getAttributeValue(String aName) {
			String result = "";
			if (data.indexOf(aName) > -1) {
				try {
					// Adds two for the '=' and the opening quote: for name="jj.shop.info" the
					// start lands on the 'j'.
					int startIndex = data.indexOf(aName) + aName.length() + 1
							+ 1;

					int endIndex = data.indexOf("\"", startIndex);

					result = data.substring(startIndex, endIndex);
					data = data.substring(endIndex + 1);
				} catch (Exception e) {
					System.out.println("getAttributeValue() error");
				}
			}
			return result;
		}
	}
}
