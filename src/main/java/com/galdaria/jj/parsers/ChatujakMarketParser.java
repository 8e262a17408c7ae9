package com.galdaria.jj.parsers;

import com.galdaria.jj.utils.ApplicationConfigs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ChatujakMarketParser implements ApplicationConfigs{
	protected String convertStreamToString(InputStream is) {
		StringBuilder sb = new StringBuilder();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String line = null;
			try {
				while ((line = reader.readLine()) != null) {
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
				result_ = data.substring(startIndex_ + startTAG_.length(),endIndex_);
			}
		}catch (Exception e) {
			System.out.println("getXMLValue() error");
		}
		return result_;
	}	
	
}
