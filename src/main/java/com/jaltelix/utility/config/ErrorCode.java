package com.jaltelix.utility.config;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

// Singleton Pattern 에 의한 구현..
// ErrorCode.txt 파일을 읽어 들인다. 
// ErrorCode.txt 파일이 변경되면, 자동으로 변경된 내용을 share 할 수 있게 된다.
// 각 컴포넌트들은 변경된 정보를 읽어 들인다. 
// ErrorCode.txt 파일의 위치는 <project>/system/config/errorCode.txt
public class ErrorCode {
	private static final Logger logger = Logger.getLogger(ErrorCode.class);
	
	private static final String ERROR_CODE_FILE_NAME = "errorCode.txt"; //$NON-NLS-1$
	private static ErrorCode singleObject;
	
	private String errorCodeFilePath = Environment.getConfigDirectory() + Environment.getDirectorySeparator() + ERROR_CODE_FILE_NAME;
	private long errorCodeFileModifiedTime;
	
	/**
	 * Static, but filled through the instance. It stays empty until the file has been found once.
	 */
	private static Properties errorCodes = new Properties();
	
	private ErrorCode(){
		load();
	}
	
	private synchronized static ErrorCode getReference(){
		if(singleObject == null){
			singleObject = new ErrorCode();
		}
		
		return singleObject;		
	}
	
	private synchronized void load(){
		File errorCodeFile = new File(errorCodeFilePath);
		if(errorCodeFile.exists()){
			// Timestamp is recorded before reading, so a read error is not retried until the file
			// changes again.
			if(errorCodeFileModifiedTime != errorCodeFile.lastModified()){
				// A new Properties replaces the old set once it is read. After a failed read, only
				// the entries read before the error remain.
				Properties newErrorCodes = new Properties();
				logger.info("Read ErrorCode File - <" + errorCodeFilePath + ">"); //$NON-NLS-1$ //$NON-NLS-2$
				errorCodeFileModifiedTime = errorCodeFile.lastModified();
				try(InputStream in = new BufferedInputStream(new FileInputStream(errorCodeFile))){
					newErrorCodes.load(in);
				}
				catch (Exception e) {
					logger.error("Error Code File load error.." + e); //$NON-NLS-1$
					e.printStackTrace();			
				}
				errorCodes = newErrorCodes;
			}
		}
		else{
			logger.error("Error Code File does not exist.." + errorCodeFilePath); //$NON-NLS-1$
		}		


	}
	
	/**
	 * Checks for file changes on every call. Returns null for a code not in the file.
	 */
	public static String getDescription(String errorCode){
		getReference().load();
		return errorCodes.getProperty(errorCode);
	}
	
}
