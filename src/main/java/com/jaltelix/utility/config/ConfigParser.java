/*
 * Parses one XML config file at construction and keeps its param elements from any depth under the
 * root. getParam then scans them in document order for a matching name attribute and returns that
 * element's value attribute. A missing or malformed file is only logged, not thrown, so the object
 * still exists and every lookup answers an empty string, which ConfigViewerTest relies on for an
 * absent file.
 */
package com.jaltelix.utility.config;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the param elements of one config file once, in the format Config reads.
 */
public class ConfigParser {
	private static final Logger logger = Logger.getLogger(ConfigParser.class);
	
	/**
	 * Stays null when the file is missing or does not parse, so every name then gives "".
	 */
	private NodeList paramList;
	
	public ConfigParser(String filePath){
		try {
			DocumentBuilderFactory dfactory = DocumentBuilderFactory.newInstance();
			// external entities are not resolved
			dfactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			dfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			paramList = dfactory.newDocumentBuilder().parse(new File(filePath)).getDocumentElement().getElementsByTagName("param"); //$NON-NLS-1$
		} catch (Exception e) {
			logger.error("Config Parsing Error.. [" + filePath + "] " + e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	/**
	 * The first matching param wins. An unknown name, such as an "@" group label, gives "".
	 */
	public String getParam(String name){
		// Testing paramList in the loop condition makes a failed parse skip the scan and fall
		// through to "".
		for(int inx = 0; paramList != null && inx < paramList.getLength(); inx++){
			Element paramElement = (Element)paramList.item(inx);
			if(paramElement.getAttribute("name").equals(name)){ //$NON-NLS-1$
				return paramElement.getAttribute("value"); //$NON-NLS-1$
			}
		}
		return ""; //$NON-NLS-1$
	}
}
