package com.jaltelix.utility.text;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Reads blocks of lines separated by blank lines from a text file; errors are reported by dialog,
 * not thrown.
 */
public class TextDBParser {
	
	/**
	 * 텍스트 파일을 읽어서 List&ltString&gt의 List&ltList&ltString&gt&gt로 변환해 줍니다.
	 * 텍스트 구성에서 각 라인이 List&ltString&gt을 이루며, 다른 List&ltString&gt 은 공백으로 구분합니다.
	 * 
	 * @param filePath
	 * @return	formatting 된 List&ltList&ltString&gt&gt
	 */
	public static List<List<String>> parseFileToStringList(String filePath){
		return parseFileToStringList(filePath,null);
	}
	/**
	 * 텍스트 파일을 읽어서 List&ltString&gt의 List&ltList&ltString&gt&gt로 변환해 줍니다.
	 * 텍스트 구성에서 각 라인이 List&ltString&gt을 이루며, 다른 List&ltString&gt 은 공백으로 구분합니다.
	 * 
	 * @param filePath
	 * @param encoding
	 * @return	formatting 된 List&ltList&ltString&gt&gt
	 */
	public static List<List<String>> parseFileToStringList(String filePath, String encoding){
		File file = new File(filePath);
        return parseFileToStringList(file,encoding);
	}
	/**
	 * 텍스트 파일을 읽어서 List&ltString&gt의 List&ltList&ltString&gt&gt로 변환해 줍니다.
	 * 텍스트 구성에서 각 라인이 List&ltString&gt을 이루며, 다른 List&ltString&gt 은 공백으로 구분합니다.
	 * 
	 * @param file
	 * @return	formatting 된 List&ltList&ltString&gt&gt
	 */
	public static List<List<String>> parseFileToStringList(File file){
		return parseFileToStringList(file,null);
	}
	/**
	 * 텍스트 파일을 읽어서 List&ltString&gt의 List&ltList&ltString&gt&gt로 변환해 줍니다.
	 * 텍스트 구성에서 각 라인이 List&ltString&gt을 이루며, 다른 List&ltString&gt 은 공백으로 구분합니다.
	 * 
	 * @param file
	 * @param encoding
	 * @return	formatting 된 List&ltList&ltString&gt&gt
	 */
	public static List<List<String>> parseFileToStringList(File file, String encoding){
		List<List<String>> result = new ArrayList<List<String>>();
        int lineNumber = 0;
        FileInputStream fi = null;
        try {
			fi = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(new JFrame(), 
					"File \"" + file + "\" is not found... " +
					"Please check file location", 
					"File not found", JOptionPane.ERROR_MESSAGE);
		}
        // A missing file leaves fi null, so the method returns an empty list after the dialog.
        if(fi != null){
	        try {
	        	
	        	InputStreamReader isr;
	        	// A null encoding uses the platform default charset.
	        	if(encoding == null)
	        		isr = new InputStreamReader(fi);
	        	else
	        		isr = new InputStreamReader(fi,encoding);
	        	BufferedReader br = new BufferedReader(isr);
	            String line = br.readLine();
	            List<String> unit = new LinkedList<String>();
	            while (line != null)
	            {
	            	lineNumber++;
	            	// an empty line closes the current unit
	            	if(line.isEmpty()){
	            		// Copied before clearing because unit is reused for the next block.
	            		result.add(new LinkedList<String>(unit));
	            		unit.clear();
	            	} else {
	            		unit.add(line);
	            	}
	                line = br.readLine();
	            }
	            // The last block is always added, so an empty file gives one empty list and a
	            // trailing blank line gives a trailing empty list; consecutive blank lines also
	            // add empty lists.
	            result.add(new LinkedList<String>(unit));
	        }catch (Exception e) {
	        	e.printStackTrace();
	    		// Blocks read before the failure stay in the result; lineNumber is the count of
	    		// lines read so far.
	    		JOptionPane.showMessageDialog(new JFrame(), 
	    				"Exception occered LINE " + lineNumber , 
	    				"Line Error", JOptionPane.ERROR_MESSAGE);
	        }
        }
		try {
			if(fi != null)
				fi.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return result;
	}
}
