/*
 * Base class for the service parsers, giving them SERVICE_URL through ApplicationConfigs, plus
 * shared network helpers. convertStreamToString reads a response as UTF-8 text. getXMLValue pulls
 * one element's text without changing its input. postInBackground sends a form and discards the
 * reply.
 */
package com.galdaria.jj.parsers;

import com.galdaria.jj.utils.ApplicationConfigs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ChatujakMarketParser implements ApplicationConfigs{
	protected String convertStreamToString(InputStream is) {
		StringBuilder sb = new StringBuilder();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String line = null;
			try {
				while ((line = reader.readLine()) != null) {
						// Every line gets a trailing newline, the last one included.
						sb.append(line + "\n");
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
		return sb.toString();
	}	
	
	public String getXMLValue(String aName,String data){
		String result_ = "";
		try {
			String startTAG_ = "<" + aName + ">";
			String endTAG_ = "</" + aName + ">";
	
			int startIndex_ = data.indexOf(startTAG_);
			int endIndex_ = data.indexOf(endTAG_);
	
			if(startIndex_ > -1 && endIndex_ > -1){
				// Uses the first start tag and the first end tag, so only the first of several
				// repeated elements is returned; a missing tag gives an empty string.
				result_ = data.substring(startIndex_ + startTAG_.length(),endIndex_);
			}
		}catch (Exception e) {
			System.out.println("getXMLValue() error");
		}
		return result_;
	}	
	
	/**
	 * Posts the form to the web service page from a thread of its own, for the calls that the
	 * screens make on their UI thread and whose answer nobody reads.
	 */
	protected void postInBackground(final String page, final List<NameValuePair> form) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpPost httppost = new HttpPost(SERVICE_URL + page);
				try {
					httppost.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
					// consume reads the body to its end; the response itself is never examined.
					EntityUtils.consume(new DefaultHttpClient().execute(httppost).getEntity());
				} catch (IOException e) {
					System.out.println(page + " failed: " + e.getMessage());
				}
			}
		}).start();
	}
}
