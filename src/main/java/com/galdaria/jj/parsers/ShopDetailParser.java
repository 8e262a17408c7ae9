/*
 * Fetches the product and promotion images of one shop: getResultList posts map_id and from to
 * getProductAndPromotion.php and passes the reply to the inner Parser. Parser collects the img
 * values from jj.shop.product blocks into the product list, and the promotion_image_path of each
 * jj.shop.promotion block into the promotion list. It then wraps both lists in a ShopDetailData
 * with a null shop image. Each lookup cuts the consumed text from data, so values are read in
 * order. The result is null only when the request fails.
 */
package com.galdaria.jj.parsers;

import android.content.Context;
import android.util.Log;

import com.galdaria.jj.utils.ShopDetailData;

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

public class ShopDetailParser extends ChatujakMarketParser{
	Context context;
	public ShopDetailParser(Context context) {
		this.context = context;
	}
	public ShopDetailData getResultList(int mapId, String from) {
		ShopDetailData result = null;
		String url = SERVICE_URL + "getProductAndPromotion.php";
		String data = null;
		HttpClient httpclient = new DefaultHttpClient();
	    HttpPost httppost = new HttpPost(url);
	    try {
	        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	        nameValuePairs.add(new BasicNameValuePair("map_id", mapId + ""));
	        nameValuePairs.add(new BasicNameValuePair("from", from));
	        // Execute HTTP Post Request
	   
	        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	        HttpResponse response = httpclient.execute(httppost);
	        HttpEntity entity = response.getEntity();
	        data = EntityUtils.toString(entity);
	        Log.d("Trace", mapId + " | " + data);
	   
	    } catch (ClientProtocolException e) {
	    } catch (IOException e) {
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
		
		private ShopDetailData getResultList() {
			ShopDetailData result;
			
			ArrayList<String> productList = new ArrayList<String>();
			ArrayList<String> promotionList = new ArrayList<String>();
			String shopImg = null;
			
			while(this.data.indexOf("<Parameters ")> -1){
				try {
					String attName = getAttributeValue("name");
					if(attName.equals("jj.shop.product")){
							// A product block may hold several img_path groups, each announcing
							// its image count in img_count.
							while(this.data.indexOf("<img_path")> -1){
								Log.d("Trace", this.data);
								int count = Integer.parseInt(getAttributeValue("img_count"));
								for(int i=0; i<count; i++){
									try {
										// If getXMLValues finds no img element it leaves data
										// untouched. An unchanged length therefore ends the loop
										// early instead of adding empty strings: with
										// img_count="3" and only two img elements, two images are
										// added.
										int remaining = data.length();
										String product_image = getXMLValues("img");
										if (data.length() == remaining) {
											break;
										}
										productList.add(product_image);
									} catch (Exception e) {
									}
								}
								String endTAG = "</img_path>";
								// Jumps past this group's closing tag so the while looks for the
								// next img_path.
								data = data.substring(data.indexOf(endTAG)+endTAG.length());
							}
					}else if(attName.equals("jj.shop.promotion")){
										try {
											// Takes the first promotion_image_path in the
											// remaining text; if there is none, an empty string is
											// added.
											String promotion_image = getXMLValues("promotion_image_path");
											promotionList.add(promotion_image);
									
										} catch (Exception e) {
										}
					}
					

					String cData = "</Parameters>";
					data = data.substring(data.indexOf(cData)+cData.length());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			result = new ShopDetailData(productList,promotionList,shopImg);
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
					// Value starts after the first quote following the attribute name
					int startIndex = data.indexOf("\"", data.indexOf(aName)) + 1;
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
