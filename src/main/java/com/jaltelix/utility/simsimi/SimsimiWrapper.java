package com.jaltelix.utility.simsimi;

import java.io.BufferedReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * SimsimiWrapper
 * 
 * Simsimi와 연동하기 위한 기능 모음입니다.
 * 응답 문장을 생성을 조절하기 위해 SimsimiFilter와 함께 사용하는 것이 효율적입니다.
 * ex)
 * String testText1 = "만나서 반가워요";
 * String requestText1 = SimsimiFilter.getInstance().filterRequestText(testText1);
 * System.out.println(requestText1);
 * String responseText1 = getInstance().makeResponseSentence(requestText1);
 * String responseFilterText = SimsimiFilter.getInstance().filterResponseText(responseText1);
 * System.out.println(responseFilterText);
 *
 */
public class SimsimiWrapper {
	
	private Logger conLogger = Logger.getLogger(SimsimiWrapper.class);
	
	/**
	 * Created eagerly once; the constructor builds the API client and both word lists, so every
	 * caller shares them.
	 */
	private static final SimsimiWrapper instance = new SimsimiWrapper();
	public static SimsimiWrapper getInstance() {
		return instance;
	}
	
	private String parameter = null;
    private URLConnection con = null;
    private OutputStreamWriter wr = null;
    private BufferedReader rd = null;
    private String myKey = "YOUR_SIMSIMI_API_KEY"; // api key
    private boolean isLinux = true;
    
    private List<String> whoIsMakeList;
    private List<String> responseFilter;
    
    private SimsimiAPI conn = null;
    
    private SimsimiWrapper() {
    	this.conn = new SimsimiAPI();
    	// Decides below how the raw reply is printed: directly on Linux, through a UTF-8 stream
    	// elsewhere.
    	isLinux = System.getProperty("os.name").contains("Linux");
    	initWhoIsMakeList();
    	initResponseFilter();
    }
    
    private void initResponseFilter(){
    	responseFilter = new ArrayList<String>();
    	responseFilter.add("병신");
    	responseFilter.add("게세끼");
    	responseFilter.add("개새끼");
    	responseFilter.add("뒤짐");
    	responseFilter.add("씨발");
    	// Some of these repeat words added above; a duplicate only repeats the same contains
    	// check.
    	String[] FILTER_WORDS = new String[] {"시발","씨발","개색끼","개새끼",
    			"개쌔끼","병신","빙신","븅신","섹스","섹쓰","쎅스","셱스","좆","엠창","보지",
    			"자지","슴가","씹창","십창","지랄","꺼져","미친"};
    	for(String word : FILTER_WORDS){
    		responseFilter.add(word);
    	}
    }
    
    private void initWhoIsMakeList() {
    	this.whoIsMakeList = new ArrayList<String>();
		whoIsMakeList.add("만들었어");
		whoIsMakeList.add("만들었니");
		whoIsMakeList.add("만들었냐");
		whoIsMakeList.add("만들었을까");
		whoIsMakeList.add("만드셨어");
		whoIsMakeList.add("만드셨니");
		whoIsMakeList.add("만드셨냐");
		whoIsMakeList.add("만드셨을까");
	}

	public String makeResponseSentence(String text) {
    	return makeResponseSentence(text, "ko");
    }
    
    public String makeResponseSentence(String text, String lc) {
    	
    	text = SimsimiFilter.getInstance().filterRequestText(text);
    	text = queryToSimsimi(text, lc);
    	// queryToSimsimi returns this exact English sentence on every failure; only Korean
    	// requests swap it for a Korean retry prompt, and other languages get it unchanged.
    	if(text.equals("I cannot understand your words") && lc.equals("ko")){
    		return "어떤 말인지 알아듣지 못했어요. 다시한번 물어봐 주세요.";
    	}
    	text = SimsimiFilter.getInstance().filterResponseText(text);
    	return text;
    }
    
    private String queryToSimsimi(String text, String lc) {
    	conLogger.info("original text : " + text);
    	try {
            RequestParam requestParam = new RequestParam();
            requestParam.setLc(lc);
            requestParam.setText(text);
            String line = conn.request(requestParam);
            if(isLinux) System.out.println("line : " + line);
            else{
                PrintStream out = new PrintStream(System.out, true, "UTF-8");
                out.println("line : " + line);
            }
            // The JSON reply is flattened by hand: braces, quotes and literal backslash-n pairs
            // are removed before splitting on the commas that start the id, result and msg fields.
            line = line.replace("{", "");
            line = line.replace("}", "");
            line = line.replace("\"", "");
            line = line.replace("\\n", "");
            StringTokenizer st = new StringTokenizer(line.replaceAll(",(?=(id|result|msg):)", "\n"), "\n");
            try{
            	// Tokens are read by position as response, id, result, msg; fewer than four throws
            	// NoSuchElementException and ends in the fallback sentence.
            	String response = st.nextToken().replace("response:","");
            	// A reply containing any listed word anywhere is replaced whole by a fixed polite
            	// sentence.
            	for(String word : responseFilter){
            		if(response.contains(word)){
            			response = "바르고 고운말만 사용하도록 해요!";
            		}
            	}
            	String id = st.nextToken().replace("id:","");
            	String result = st.nextToken().replace("result:","");
            	String msg = st.nextToken().replace("msg:","");
            	SimSimiData data = new SimSimiData(response, id, result, msg);
            	conLogger.info("reply text : " + response);
            	return data.getResponse();
            }catch(NoSuchElementException e){
            	e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    	conLogger.info("reply text : " + "I cannot understand your words");
		return "I cannot understand your words";
	}

	public static void main(String[] args){
		
    	String testText1 = "만나서 반가워요";
    	String requestText1 = SimsimiFilter.getInstance().filterRequestText(testText1);
    	System.out.println(requestText1);
    	String responseText1 = getInstance().makeResponseSentence(requestText1);
    	String responseFilterText = SimsimiFilter.getInstance().filterResponseText(responseText1);
    	System.out.println(responseFilterText);
    }
}
