/*
 * Reads a behavior XML file into a BehaviorDBXML tree with the DOM API. parse takes the name and
 * type from the root element, then walks the start elements, the device elements under each, and
 * the parameter elements under each device. It builds parameter, device and start objects
 * bottom-up. Consecutive start elements with the same time string are merged into one entry. main
 * parses one file and writes it back out through toXML.
 */
package com.jaltelix.utility.behaviorxml;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class BehaviorDBXMLParser {
	
	public static BehaviorDBXML parse(String filePath){
		String dbName = "";
		String dbType = "";
		
		List<BehaviorXMLStartData> startDataList = new ArrayList<BehaviorXMLStartData>();
		
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        
        try {
        	/** 외부 엔티티 로딩 차단 **/
        	factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        	factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        	factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        	factory.setExpandEntityReferences(false);
        	
        	DocumentBuilder builder = factory.newDocumentBuilder();
        	// Configuration, parse and I/O failures are only printed below, and parse still
        	// returns a result built from whatever was read: empty strings and an empty list if
        	// the file could not be parsed at all.
        	Document doc = builder.parse(filePath);
        	
        	/** DB name, type **/
        	Element rootElement = doc.getDocumentElement();
        	// The DOM getAttribute returns an empty string for a missing attribute, so absent
        	// fields come through as empty text rather than null.
        	dbName = rootElement.getAttribute("name");
			dbType = rootElement.getAttribute("type");
			
			/** start check **/
			NodeList startElementList = rootElement.getElementsByTagName("start");
			// getElementsByTagName matches descendants at any depth in document order, and the
			// device and parameter lookups below work the same way.
			int startLength = startElementList.getLength();
			
			for (int i = 0; i < startLength; i++) {
				Element startElement = (Element) startElementList.item(i);
				String time = startElement.getAttribute("time");
				List<BehaviorXMLDeviceData> deviceDataList = new ArrayList<BehaviorXMLDeviceData>();
				
				/** device check **/
				NodeList deviceNodeList = startElement.getElementsByTagName("device");
				for(int j = 0; j < deviceNodeList.getLength(); j++){
					Element deviceElement = (Element)deviceNodeList.item(j);
					String deviceName =  deviceElement.getAttribute("name");
					String deviceMethod =  deviceElement.getAttribute("method");
					List<BehaviorXMLParameter> paramList = new ArrayList<BehaviorXMLParameter>();
					
					/** parameter check **/
					NodeList paramNodeList = deviceElement.getElementsByTagName("parameter");
					for (int k = 0; k< paramNodeList.getLength(); k++){
						Element paramElement = (Element)paramNodeList.item(k);
						String paramName= paramElement.getAttribute("name");
						String paramType = paramElement.getAttribute("type");
						String paramValue = paramElement.getAttribute("value");
						
						BehaviorXMLParameter param = new BehaviorXMLParameter(paramName, paramType, paramValue);
						paramList.add(param);
					}
					
					BehaviorXMLDeviceData deviceData = new BehaviorXMLDeviceData(deviceName, deviceMethod, paramList);
					deviceDataList.add(deviceData);
				}
				
				BehaviorXMLStartData startData = null;
				
				/** revision **/
				if(i != 0){
					//start 0 이 아닐때
					BehaviorXMLStartData beforeData = startDataList.get(startDataList.size()-1);
					// Only the last collected entry is compared, and on exact text, so only
					// consecutive equal times merge. Times 0.0, 0.0, 1.5 give two entries, the
					// first holding both device lists, while 0.0, 1.5, 0.0 give three. "1" and
					// "1.0" stay separate.
					String t = beforeData.getTime();
					if(time.equals(t)){
						//같은 시간 타임이라면
						for(BehaviorXMLDeviceData tempDData : deviceDataList){
							// The devices are appended to the earlier entry's own list, the same
							// list that entry was constructed with.
							beforeData.getDatas().add(tempDData);
						}
					}else{
						//다른시간 타임이면
						startData = new BehaviorXMLStartData(time, deviceDataList);
						startDataList.add(startData);
					}
				}else{
					//start 가 0일때
					startData = new BehaviorXMLStartData(time, deviceDataList);
					startDataList.add(startData);
				}
				
			}
        } catch (ParserConfigurationException e) {
        	e.printStackTrace();
        } catch (SAXException e) {
        	e.printStackTrace();
        } catch (IOException e) {
        	e.printStackTrace();
        }
        
        BehaviorDBXML result = new BehaviorDBXML(dbName, dbType, startDataList);
		return result;
	}
	
	public static void main(String[] args) {
		String name = "behavior_dance_ggokdu_long";
		// Reads from ./system/behavior and writes the round-tripped text to its result subfolder,
		// which must already exist for FileWriter to open the file.
		BehaviorDBXML db = parse("./system/behavior/"+name+".xml");
		try {
			FileWriter fileWriter = new FileWriter("./system/behavior/result/"+name+".xml");
			BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
			bufferedWriter.write(db.toXML());
			bufferedWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
