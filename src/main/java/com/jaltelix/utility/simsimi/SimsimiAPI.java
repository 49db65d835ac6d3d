/*
 * Builds a GET URL from the simsimi.url property and the URL-encoded key, language and text, then
 * reads the whole reply as UTF-8 and returns it unparsed. Any exception, such as an unset
 * simsimi.url or an unreachable host, is printed and becomes null.
 */
package com.jaltelix.utility.simsimi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;

/**
 * SimsimiAPI 클래스
 * 
 * Sends one request to the chat service and returns its reply body. The service address and the
 * API key are read from the system properties simsimi.url and simsimi.key at each request.
 */
public class SimsimiAPI {

	/** request : one JSON line from the service, or null on any failure */
	public String request(RequestParam requestParam){
		try{
			String query = "key=" + URLEncoder.encode(System.getProperty("simsimi.key", ""), "UTF-8")
					+ "&lc=" + URLEncoder.encode(requestParam.getLc(), "UTF-8")
					+ "&text=" + URLEncoder.encode(requestParam.getText(), "UTF-8");
			URL url = new URL(System.getProperty("simsimi.url") + "?" + query);
			BufferedReader rd = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line = null;
			// readLine drops line breaks, so a reply spread over several lines comes back joined
			// into one.
			while((line = rd.readLine()) != null){
				sb.append(line);
			}
			rd.close();
			return sb.toString();
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
}
