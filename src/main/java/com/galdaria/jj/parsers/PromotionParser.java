/*
 * Downloads the promotion feed from getPromotion.php and turns each Parameters block named
 * jj.promotion into a PromotionData. getResultList fetches the body with a 17-second connect
 * timeout and hands it to the inner Parser. Parser finds values by plain string search and cuts
 * the consumed text from data after each lookup, so fields must be read in document order. A
 * failed download gives null, while a feed without matching blocks gives an empty list.
 */
package com.galdaria.jj.parsers;

import android.content.Context;
import android.util.Log;

import com.galdaria.jj.utils.PromotionData;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class PromotionParser extends ChatujakMarketParser{
	Context context;
	public PromotionParser(Context context) {
		this.context = context;
	}
	public ArrayList<PromotionData> getResultList() {
		ArrayList<PromotionData> result = null;
		String url = SERVICE_URL + "getPromotion.php";
		Log.d("url", url);
		String data = null;
		try {
				URL myURL = new URL(url);
		        URLConnection ucon = myURL.openConnection();
		        ucon.setConnectTimeout(17000);
		        InputStream is = ucon.getInputStream();
				data = convertStreamToString(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (data != null) {
			Parser parser = new Parser(data);
			result = parser.getResultList();
		}
		return result;
	}	
	
	public class Parser
	{
		private String data = "";

		private Parser(String data){this.data = data;}	
		
		private ArrayList<PromotionData> getResultList() {
			ArrayList<PromotionData> result = new ArrayList<PromotionData>();
			while(this.data.indexOf("<Parameters ")> -1){
				try {
					String attName = getAttributeValue("name");
					// A block whose index or id is not an integer throws before the add and is
					// dropped without a log.
					if(attName.equals("jj.promotion")){

							try {
								// The index attribute is read before the child elements because it
								// precedes them and each read discards the text ahead of it.
								int index = Integer.parseInt(getAttributeValue("index"));
								int id = Integer.parseInt(getXMLValues("id"));
								String shopId = getXMLValues("shop_id");
								String imgUrl = getXMLValues("img_url");
								String createDate = getXMLValues("create_date");
								String expireDate = getXMLValues("expire_date");
								
								PromotionData promotionItem = new PromotionData(id,shopId,imgUrl,createDate,expireDate);
							
								result.add(promotionItem);
							} catch (Exception e) {
							}

					}
					String cData = "</Parameters>";
					// Jumps past this block's closing tag so the next pass starts at the following
					// block.
					data = data.substring(data.indexOf(cData)+cData.length());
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
		
				if(startIndex_ > -1 && endIndex_ > -1){
					result_ = data.substring(startIndex_ + startTAG_.length(),endIndex_);
					// Keeps the text from one past the end tag's '<', so a repeated tag name finds
					// its next occurrence.
					data = data.substring(endIndex_ + 1);
				}
			}catch (Exception e) {
				System.out.println("getXMLValue() error");
			}
			return result_;
		}
		public String getAttributeValue(String aName){
			String result = "";
			if(data.indexOf(aName) > -1){
				try {
					// The two extra characters step over '=' and the opening quote: for index="2"
					// the value starts at '2'.
					int startIndex = data.indexOf(aName) + aName.length() + 1 + 1;
					int endIndex = data.indexOf("\"", startIndex);
		
					result = data.substring(startIndex, endIndex);
					data = data.substring(endIndex + 1);
				}catch (Exception e) {
					System.out.println("getAttributeValue() error");
				}
			}
			return result;
		}
	}
}
