/*
 * Reports single events to the service. Each method writes one id as decimal text into a one-field
 * form and passes it to the inherited postInBackground with its own script name.
 */
package com.galdaria.jj.parsers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Logs a banner tap or a favourite added on the map to the web service.
 */
public class LogParser extends ChatujakMarketParser {

	public void sendBanner(int bannerId) {
		List<NameValuePair> form = new ArrayList<NameValuePair>(1);
		form.add(new BasicNameValuePair("banner_id", bannerId + ""));
		postInBackground("logBanner.php", form);
	}

	public void sendFavorite(int mapId) {
		List<NameValuePair> form = new ArrayList<NameValuePair>(1);
		form.add(new BasicNameValuePair("map_id", mapId + ""));
		postInBackground("logFavorite.php", form);
	}
}
