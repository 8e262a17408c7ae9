/*
 * Packs the four feedback fields into a url form under the names the service reads, and hands it
 * to the inherited postInBackground for sendFeedback.php.
 */
package com.galdaria.jj.parsers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sends the feedback form to the web service.
 */
public class FeedbackParser extends ChatujakMarketParser {

	public void sendResult(String name, String email, String subject, String message) {
		List<NameValuePair> form = new ArrayList<NameValuePair>(4);
		form.add(new BasicNameValuePair("name", name));
		form.add(new BasicNameValuePair("email", email));
		form.add(new BasicNameValuePair("subject", subject));
		form.add(new BasicNameValuePair("message", message));
		postInBackground("sendFeedback.php", form);
	}
}
