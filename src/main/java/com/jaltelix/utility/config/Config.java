package com.jaltelix.utility.config;

import java.io.File;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

// Singleton Pattern 에 의한 구현..
// Config.xml 파일을 읽어 들인다. 
// xml 파일이 변경되면, 자동으로 변경된 내용을 share 할 수 있게 된다.
// 각 컴포넌트들은 변경된 정보를 읽어 들인다. 
// Config.xml 의 위치는 <project>/system/config/config.xml
public class Config {
	private static final Logger logger = Logger.getLogger(Config.class);
	
	private static final String CONFIG_FILE_NAME = "config.xml"; //$NON-NLS-1$
	
	private static Config singleObject;
	
	/**
	 * Built when the instance is created, so the first Config use also builds the Environment
	 * singleton. That can end the JVM if no project directory is found.
	 */
	private String configFilePath = Environment.getConfigDirectory() + Environment.getDirectorySeparator() + CONFIG_FILE_NAME;
	/**
	 * Starts at 0, so the first load() always parses an existing file.
	 */
	private long configModifiedTime;
	
	private Element rootElement;
	private NodeList paramList;
	
	private static Lock lock = new ReentrantLock();
	
	private Config(){
		load();
	}
	
	/**
	 * Lazy singleton. The class lock makes concurrent first calls create only one instance.
	 */
	public static synchronized Config getReference(){
		if(singleObject == null){
			singleObject = new Config();
		}
		
		return singleObject;		
	}
	
	/**
	 * If parsing fails, rootElement and paramList keep their previous values. An edit that breaks
	 * the file leaves the last parsed parameters in use.
	 */
	private void parse(){
		try {
			DocumentBuilderFactory dfactory = DocumentBuilderFactory.newInstance();
			// external entities are not resolved
			dfactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			dfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			DocumentBuilder builder = dfactory.newDocumentBuilder();
			Document documentNode = builder.parse(configFilePath);
			
			rootElement = documentNode.getDocumentElement();
			paramList = rootElement.getElementsByTagName("param"); //$NON-NLS-1$
			logger.info("Config Parsing OK.. [" + configFilePath + "]"); //$NON-NLS-1$ //$NON-NLS-2$
			logger.info("======================================="); //$NON-NLS-1$
			logger.info("Port Info : Monitor(4000), TM(4001), CM(4004), ChildCM(4005), CMMulticast(1001)..");
			logger.info("======================================="); //$NON-NLS-1$
		} catch (Exception e) {
			logger.error("Config Parsing Error.. [" + configFilePath + "]"); //$NON-NLS-1$ //$NON-NLS-2$
			e.printStackTrace();			
		}
	}
	
	private void load(){
		File configFile = new File(configFilePath);
		if(configFile.exists()){
			// Any change in the timestamp triggers a reload, even one to an older time.
			if(configModifiedTime != configFile.lastModified()){
				logger.info("Read Config - <" + configFilePath + ">"); //$NON-NLS-1$ //$NON-NLS-2$
				// Recorded before parse(), so a file that fails to parse is not retried until it
				// changes again.
				configModifiedTime = configFile.lastModified();
				parse();
			}
		}
		else{
			logger.error("Config XML File does not exist.." + configFilePath); //$NON-NLS-1$
		}	
	}
	
	/**
	 * Every call checks the file timestamp and re-parses if needed. The lock keeps reload and
	 * lookup together. The first matching param wins. An unknown name, a missing value attribute or
	 * a file that has never parsed gives "".
	 */
	public static String getParamValue(String paramName){
		try{
			lock.lock();
			getReference().load();
			
			// getElementsByTagName matches param elements at any depth under the root.
			for(int inx = 0; getReference().paramList != null && inx < getReference().paramList.getLength(); inx++){
				Element paramElement = (Element)getReference().paramList.item(inx); 
				String currParamName = paramElement.getAttribute("name"); //$NON-NLS-1$
				if(currParamName.equals(paramName)){
					return paramElement.getAttribute("value");  //$NON-NLS-1$
				}
			}
			
			return "";  //$NON-NLS-1$
		}
		finally{
			lock.unlock();
		}
	}
	
	/**
	 * Empty or missing gives -1, so an explicit "-1" looks the same. Non-numeric text such as
	 * "40a" throws NumberFormatException.
	 */
	public static int getParamValueInt(String paramName){
		String value = getParamValue(paramName);
		if( !"".equals(value)){  //$NON-NLS-1$
			return Integer.parseInt(value);
		}
		// must set -1
		else{
			return -1;
		}
	}
	
	public static double getParamValueDouble(String paramName){
		String value = getParamValue(paramName);
		if( !"".equals(value)){  //$NON-NLS-1$
			return Double.parseDouble(value);
		}
		// must set -1
		else{
			return -1;
		}
	}
	
	/**
	 * Only "true", in any case, gives true. "1" or "yes" gives false.
	 */
	public static boolean getParamValueBoolean(String paramName){
		String value = getParamValue(paramName);
		if( !"".equals(value)){  //$NON-NLS-1$
			return Boolean.parseBoolean(value);
		}
		else{
			return false;
		}
	}
	
	public static void main(String[] args){
		String id = Config.getParamValue("SPEAKER_ID");
		System.out.println(id);
	}

	

}
