/*
 * Works out, once per JVM, the host name, a non-loopback address and the project directory tree,
 * then serves them through static getters. The first getter that calls getReference builds the
 * singleton, which logs every value. Config and ErrorCode build their path fields by calling
 * getConfigDirectory, so creating either of them builds this singleton first. If no project
 * directory can be found, the constructor ends the process. getDirectorySeparator and
 * getTaskManagerRosURL return constants and do not build the singleton.
 */
package com.jaltelix.utility.config;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;

public class Environment {
	private static final Logger logger = Logger.getLogger(Environment.class);
	
	private static final String LOOPBACK_ADDRESS = "127.0.0.1"; //$NON-NLS-1$
	/**
	 * A forward slash is used on every platform; Java file APIs accept it on Windows too, and the
	 * user.dir path is normalised to it.
	 */
	private static final String DIRECTORY_SEPARATOR = "/"; //$NON-NLS-1$
	private static final String SYSTEM_DIRECTORY_NAME = "system"; //$NON-NLS-1$
	private static final String CONFIG_DIRECTORY_NAME = "config"; //$NON-NLS-1$
	private static final String DATA_DIRECTORY_NAME = "data"; //$NON-NLS-1$
	private static final String LIB_DIRECTORY_NAME = "lib"; //$NON-NLS-1$
	private static final String LOG_DIRECTORY_NAME = "log"; //$NON-NLS-1$
	private static final String MAKEFILES_DIRECTORY_NAME = "makefiles"; //$NON-NLS-1$
	
	private static final String MAIN_JAR_FILE_NAME = "silvermate.jar"; //$NON-NLS-1$
	
	private static final String DEFAULT_PROJECT_DIRECTORY_LINUX = "/home/silvermate"; //$NON-NLS-1$
	/**
	 * Evaluated when the class loads: it is the user.dir value itself when that property is set,
	 * otherwise the fixed path. Unlike projectDirectory, its backslashes are not replaced.
	 */
	private static final String DEFAULT_PROJECT_DIRECTORY_WINDOWS = System.getProperty("user.dir","D:/irobot/silvermate"); //$NON-NLS-1$ //$NON-NLS-2$
	
	private static final String TASKMANAGER_ROS_URL = "cir_taskmanager"; //$NON-NLS-1$
	
	private static Environment singleObject;
	
	private String hostAddress;
	private String hostName;
	private String projectDirectory;
	private String systemDirectory;
	private String configDirectory;	
	private String dataDirectory;
	private String libDirectory;
	private String logDirectory;
	private String makefilesDirectory;

	
	private Environment(){
		initializeHostInformation();
		initializeProjectEnvironmentInformation();
		logger.info("==============================================================");  //$NON-NLS-1$
		logger.info("Host Address        = [" + hostAddress + "]"); //$NON-NLS-1$ //$NON-NLS-2$
		logger.info("Host Name           = [" + hostName + "]"); //$NON-NLS-1$ //$NON-NLS-2$
		logger.info("Project Directory   = [" + projectDirectory + "]"); //$NON-NLS-1$ //$NON-NLS-2$
		logger.info("System Directory    = [" + systemDirectory + "]"); //$NON-NLS-1$ //$NON-NLS-2$
		logger.info("Config Directory    = [" + configDirectory + "]"); //$NON-NLS-1$ //$NON-NLS-2$
		logger.info("Data Directory      = [" + dataDirectory + "]"); //$NON-NLS-1$ //$NON-NLS-2$
		logger.info("Lib Directory       = [" + libDirectory + "]"); //$NON-NLS-1$ //$NON-NLS-2$
		logger.info("Log Directory       = [" + logDirectory + "]"); //$NON-NLS-1$ //$NON-NLS-2$
		logger.info("Makefiles Directory = [" + makefilesDirectory + "]"); //$NON-NLS-1$ //$NON-NLS-2$
		logger.info("==============================================================");  //$NON-NLS-1$
	}
	
	private void initializeHostInformation(){
		try{
			hostAddress = LOOPBACK_ADDRESS;
			hostName = InetAddress.getLocalHost().getHostName();
			InetAddress[] inetAddresses = InetAddress.getAllByName(hostName);
			for(int inx = 0; inx < inetAddresses.length; inx++){
				if( !inetAddresses[inx].getHostAddress().equals(LOOPBACK_ADDRESS)){
					hostAddress = inetAddresses[inx].getHostAddress();
					break;
				}
			}
		}
		catch(UnknownHostException e){
			logger.error("Fail to get Host Address.."); //$NON-NLS-1$
			e.printStackTrace();
		}
	}
	
	private void initializeProjectEnvironmentInformation(){
		// Backslashes become forward slashes, so a user.dir of C:\work\app yields C:/work/app and,
		// further down, a configDirectory of C:/work/app/system/config.
		projectDirectory = System.getProperty("user.dir").replace('\\', '/'); //$NON-NLS-1$ 
		
		String mainJarFilePath = projectDirectory + DIRECTORY_SEPARATOR + SYSTEM_DIRECTORY_NAME + DIRECTORY_SEPARATOR + LIB_DIRECTORY_NAME + DIRECTORY_SEPARATOR + MAIN_JAR_FILE_NAME;
		// The working directory counts as the project only if it holds system/lib plus the main
		// jar. Otherwise the Linux default and then the Windows default are tried, each only if it
		// exists and with no jar check.
		if(new File(mainJarFilePath).exists()){
			logger.info("Found project information.."); //$NON-NLS-1$
		}
		else{
			logger.info("Can't find project information.."); //$NON-NLS-1$
			logger.info("Find default information.."); //$NON-NLS-1$
			if(new File(DEFAULT_PROJECT_DIRECTORY_LINUX).exists()){
				projectDirectory = DEFAULT_PROJECT_DIRECTORY_LINUX;
			}
			else if(new File(DEFAULT_PROJECT_DIRECTORY_WINDOWS).exists()){
				projectDirectory = DEFAULT_PROJECT_DIRECTORY_WINDOWS;
			}
			else{
				logger.info("Fatal Error.."); //$NON-NLS-1$
				logger.info("Can't configure Project Information.."); //$NON-NLS-1$
				// This exits during construction, so the first call to any getter that builds the
				// singleton can end the process.
				System.exit(-1);
			}			
		}
		
		// All other directories hang off systemDirectory, so a different projectDirectory moves
		// the whole tree.
		systemDirectory = projectDirectory + DIRECTORY_SEPARATOR + SYSTEM_DIRECTORY_NAME;
		configDirectory = systemDirectory + DIRECTORY_SEPARATOR + CONFIG_DIRECTORY_NAME;
		dataDirectory = systemDirectory + DIRECTORY_SEPARATOR + DATA_DIRECTORY_NAME;
		libDirectory = systemDirectory + DIRECTORY_SEPARATOR + LIB_DIRECTORY_NAME;
		logDirectory = systemDirectory + DIRECTORY_SEPARATOR + LOG_DIRECTORY_NAME;
		makefilesDirectory = systemDirectory + DIRECTORY_SEPARATOR + MAKEFILES_DIRECTORY_NAME;
	}
	
	/**
	 * Synchronized so that concurrent first calls build and log only one instance; later calls
	 * return the same object.
	 */
	public static synchronized Environment getReference(){
		if(singleObject == null){
			singleObject = new Environment();
		}
		
		return singleObject;		
	}
	
	public static String getHostAddress(){
		return getReference().hostAddress;
	}
	
	public static String getHostName(){
		return getReference().hostName;
	}
	
	public static String getDirectorySeparator(){
		return DIRECTORY_SEPARATOR;
	}	
	
	public static String getProjectDirectory(){
		return getReference().projectDirectory;
	}
	
	public static String getSystemDirectory(){
		return getReference().systemDirectory;
	}
	
	public static String getConfigDirectory(){
		return getReference().configDirectory;
	}

	public static String getDataDirectory(){
		return getReference().dataDirectory;
	}
	
	public static String getLibDirectory(){
		return getReference().libDirectory;
	}
	
	public static String getLogDirectory(){
		return getReference().logDirectory;
	}
	
	public static String getMakefilesDirectory(){
		return getReference().makefilesDirectory;
	}
	
	/**
	 * Built from the config directory on every call, for example C:/work/app/system/config/jam.
	 */
	public static String getJAMDirectory(){
		return getConfigDirectory() + DIRECTORY_SEPARATOR + "jam"; //$NON-NLS-1$
	}	
	
	public static String getXPSDirectory(){
		return getConfigDirectory() + DIRECTORY_SEPARATOR + "xps"; //$NON-NLS-1$
	}		
	
	public static String getServiceDirectory(){
		return getConfigDirectory() + DIRECTORY_SEPARATOR + "service"; //$NON-NLS-1$
	}		
	
	public static String getTaskManagerRosURL(){
		return TASKMANAGER_ROS_URL;
	}

}
