package com.jaltelix.utility.weather;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class WeatherInfoCollector {
	
	private static WeatherInfoCollector instance = new WeatherInfoCollector();
	
	public static WeatherInfoCollector getInstance(){
		return instance;
	}
	
    /**
     * Location ids passed as the w query parameter.
     */
    public static final String ChooncheonCode = "1132463";
    public static final String ChangwonCode = "1132449";
    public static final String GwacheonCode = "1132518";
    public static final String DaejeonCode = "1132467";
    public static final String SeoulCode = "1132599";
	
	private URLConnection con;
	
	private WeatherInfoCollector(){
	}
	
	/**
	 * Falls back to not_available on I/O, URL or parse errors, and never returns null.
	 */
	public WeatherInfo getWeatherInfo(String locationCode){
		WeatherInfo.WeatherCode weatherCode = WeatherInfo.WeatherCode.not_available;
		try {
			// The feed address comes from the weather.url system property, read at each call.
			URL url = new URL(System.getProperty("weather.url", "http://weather.yahooapis.com/forecastrss")+"?w="+locationCode+"&u=c");
			con = url.openConnection();
		    con.setDoOutput(true);
		    BufferedReader rd = new BufferedReader(new InputStreamReader(con.getInputStream()));
		    String line = null;
		    StringBuilder sb = new StringBuilder();
		    while((line = rd.readLine()) != null){
		    	sb.append(line);
		    }
		    rd.close();
		    
		    System.out.println(sb.toString());
		    
		    DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
		    try{
		    	// External entities are off and entity references unexpanded, so parsing the
		    	// fetched feed resolves no outside references.
		    	df.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    	df.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    	df.setExpandEntityReferences(false);
		    	DocumentBuilder db = df.newDocumentBuilder();
		    	Document doc = db.parse(new InputSource(new StringReader(sb.toString())));
		    	
		    	// Only the first condition element is read; a feed without one reads as 3200.
		    	NodeList conditionNodeList = doc.getElementsByTagName("yweather:condition");
		    	Element conditionElement = (Element)conditionNodeList.item(0);

		    	String codeString = conditionElement == null ? "3200" : conditionElement.getAttribute("code");
		    	System.out.println(codeString);
		    	
		    	// code 3200 means the condition is not available
		    	int codeInt = Integer.parseInt(codeString);
		    	// 3200 keeps not_available. Any other value indexes the enum directly, so a
		    	// non-numeric code or one outside 0..48 throws an unchecked exception.
		    	if(codeInt != 3200){
		    		weatherCode = WeatherInfo.WeatherCode.values()[codeInt];
		    	}
		    	
		    	
		    }catch(ParserConfigurationException e){
		    	e.printStackTrace();
		    }catch(SAXException e){
		    	e.printStackTrace();
		    }
		    
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return new WeatherInfo(weatherCode);
	}
	
	public static void main(String[] argv){
		WeatherInfo info = getInstance().getWeatherInfo(WeatherInfoCollector.SeoulCode);
		System.out.println(info.getCode().toString());
	}
}
