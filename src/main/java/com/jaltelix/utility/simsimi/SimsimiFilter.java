/*
 * Rewrites chat text on its way to and from a chat server. filterRequestText maps 메로, 에로, 메론, 메롱,
 * mero and MERO to 심심이. filterResponseText runs getDisplayText, which keeps the first line and
 * swaps names and words, then collapses + markers. getBehaviorText applies the FilterData tables
 * in four stages: literal replacements, repeated-run matches, + spacing and a character whitelist.
 * Its emoticons become tokens such as +57+.
 */
package com.jaltelix.utility.simsimi;

import java.util.List;
import java.util.Map;

/**
 * SimsimiFilter 클래스 
 */
public class SimsimiFilter {

	
	/**
	 * Java's default \\w matches only ASCII letters, digits and underscore. No character before 이모
	 * in this sample is one of those, so it prints unchanged.
	 */
	public static void main(String[] args) {
		String temp = "이모 착해 영미이모 이뻐 이모 언제와? 사랑이모야?ㅇ_ㅇ*\n지수이모야미안";
		// (\w)(이모) : replace
		temp = temp.replaceAll("(\\w)(이모)", " 너");
		System.out.println(temp);
		
	}

	/** get instance */
	private static final SimsimiFilter __instance = new SimsimiFilter();
	/** return instance */
	public static SimsimiFilter getInstance(){
		return __instance;
	}

	/** constructor */
	private SimsimiFilter(){
	}


	/** filter request text for simsimi server */
	public String filterRequestText(String text){
		text = getRequestText(text);
		return text;
	}

	/** filter reponse text from simsimi server */
	public String filterResponseText(String text){
		// process simsimi filter
		text = getDisplayText(text);

		// process whitespace filter
		text = __filtering_whiteSpace(text);

		return text;
	}


	/** get request text for simsimi server */
	public String getRequestText(String inText){
		// These replaces are literal and case-sensitive, so a mixed-case form such as Mero passes
		// through.
		inText = inText.replace("메로", "심심이"); 
		inText = inText.replace("에로", "심심이");
		inText = inText.replace("메론", "심심이");
		inText = inText.replace("메롱", "심심이");
		inText = inText.replace("mero", "심심이");
		inText = inText.replace("MERO", "심심이");

		return inText;
	}
	
	/** get behavior text from sub-text */
	public String getBehaviorText(String inText){
		System.out.println("org : " + inText);
		// process rule filter
		String temp1 = __filtering_replace(inText);

		// process matching filter
		String temp2 = __filtering_match(temp1);

		// process whitespace filter
		String temp3 = __filtering_whiteSpace(temp2);

		// process other filter
		String temp4 = __filtering_others(temp3);

		System.out.println("result \t\t: " + temp4);

		return temp4;
	}

	/** get display text from simsimi server text */
	public String getDisplayText(String inText){
		// A word that ends in 이모 after a whitespace, such as " 영미이모", becomes " 친구".
		inText = inText.replaceAll("(\\s)\\S*이모(\\b)", " 친구");		// \b는 word boundary
		// Every \n together with the rest of its line matches, so only the first line survives. A
		// \r before that \n stays until the \r removal below.
		inText = inText.replaceAll("(\\n).*", "");						// 두번째 줄은 사용하지 않는다.
		//    !!! 심심이 변형 및 케릭터 변환  !!!    //
		inText = inText.replaceAll("심심아", "메로");
		inText = inText.replaceAll("심시미", "메로");
		inText = inText.replaceAll("심심이", "메로");
		inText = inText.replaceAll("심심인", "메로는");
		inText = inText.replaceAll("심심입", "메로입");
		inText = inText.replaceAll("심심일", "메로를");
		inText = inText.replaceAll("심심임", "메로임");
		inText = inText.replaceAll("심심잎", "메로잎");

		inText = inText.replaceAll("심심유치원", "메로유치원");
		inText = inText.replaceAll("심심유아원", "메로유아원");
		inText = inText.replaceAll("심심초등학교", "메로초등학교");
		inText = inText.replaceAll("심심중학교", "메로중학교");
		inText = inText.replaceAll("심심고등학교", "메로고등학교");
		inText = inText.replaceAll("심심대학교", "메로대학교");



		// This catches 이모 that the whitespace-led pattern above missed, such as at the very start:
		// "이모 착해" becomes "친구 착해".
		inText = inText.replaceAll("이모", "친구");
		inText = inText.replaceAll("삼촌", "친구");
		inText = inText.replaceAll("삼춘", "친구");
		inText = inText.replaceAll("삼삼이", "마로");





		inText = inText.replaceAll("\r", "");
		// Whole emoticons are removed first so that their inner characters go too. The single >
		// and < passes then strip any bracket that is left.
		inText = inText.replaceAll(">_<", "");
		inText = inText.replaceAll(">0<", "");
		inText = inText.replaceAll(">ㅂ <", "");
		inText = inText.replaceAll(">ㅂ<", "");
		inText = inText.replaceAll(">", "");
		inText = inText.replaceAll("<", "");
		inText = inText.replaceAll("~", "");
		// A run of eight or more ㅠ removes every ㅠ in the text and appends exactly two. For
		// example, "슬퍼" followed by nine ㅠ becomes "슬퍼ㅠㅠ".
		if( inText.contains( "ㅠㅠㅠㅠㅠㅠㅠㅠ")){
			inText = inText.replace("ㅠ", "");
			inText += "ㅠㅠ";
		}

		inText = inText.replaceAll("뒤져버리겠음", "너무 좋아");
		inText = inText.replaceAll("병시나", "");
		inText = inText.replaceAll("존나", "정말로");
		
		

		return inText;
	}


	/** filtering replace */
	private String __filtering_replace(String inText){
		// Keys are applied literally in list order, and later keys see the earlier outputs. For
		// example, "^^" becomes " +57+ ".
		List<String> keyList = FilterData.getInstance().getReplaceKeyList();
		Map<String, String> dataMap = FilterData.getInstance().getReplaceDataMap();

		// replace process
		for( String key : keyList ){
			inText = inText.replace(key, dataMap.get(key));
		}

		return inText; 
	}

	/** filtering match */
	private String __filtering_match(String inText){
		List<String> keyList = FilterData.getInstance().getMatchKeyList();
		Map<String, String> dataMap = FilterData.getInstance().getMatchDataMap();


		for( String key : keyList ){
			// Appending "+" makes the key's last character repeatable, so "ㅋㅋㅋ" becomes a single "
			// +69+ ". Keys act as regex, and an empty value deletes the match.
			inText = inText.replaceAll(key + "+", dataMap.get(key));
		}

		return inText; 
	}

	/** filtering whitespace */
	private String __filtering_whiteSpace(String inText){
		// A + followed by optional whitespace and another + collapses to " + ". For example, "
		// +57+  +69+ " becomes " +57 + 69+ ".
		inText = inText.replaceAll("[+](\\s)*[+]", " + ");

		return inText;
	}

	/** filtering others */
	private String __filtering_others(String inText){
		// 한글, 숫자, 영문, 공백, + ! ? ~ , . 만 남기고, 나머지는 모두 제거
		String other = "[^가-힣xfe0-9a-zA-Z\\s+!?~,.]";
		// The whitelist keeps 가-힣 syllables, ASCII letters and digits, whitespace and + ! ? ~ , .
		// Jamo such as ㅋ are dropped, so ㅋ survives only as the token the match step produced.
		inText = inText.replaceAll(other, "");

		return inText;
	}



	private final String TEST_STRING = "!@#$%^&*(){}[] ㅎㅎ 안녕~? ㅋ ^^ ㅎㅎㅎㅎㅋㅋㅋㅋㅎㅎㅎㅎㅎ 난 심심이라고해 =-= ㅎㅎ 만나서 반가워 >.< ㅋㅋ !";
	

	/** process test */
	public void test(){
		// Runs the same four stages as getBehaviorText on TEST_STRING and prints each intermediate
		// result.
		System.out.println("org : " + TEST_STRING);

		// process rule filter
		String temp1 = __filtering_replace(TEST_STRING);

		// process matching filter
		String temp2 = __filtering_match(temp1);

		// process whitespace filter
		String temp3 = __filtering_whiteSpace(temp2);

		// process other filter
		String temp4 = __filtering_others(temp3);

		// print result
		System.out.println("new : " + temp1);
		System.out.println("new : " + temp2);
		System.out.println("new : " + temp3);
		System.out.println("new : " + temp4);
	}
	
	
	/** print unicode test */
	public void test_print_unicode(){
		System.out.println((int)'A');
		System.out.println((int)'a');
		System.out.println((int)'가');
		System.out.println((int)'갸');
		System.out.println((int)'거');
		System.out.println((int)'겨');

		System.out.println((int)'나');
		System.out.println((int)'다');
		System.out.println((int)'라');
		System.out.println((int)'마');
		
		
		System.out.format( "0x%02X%n", (int)'A' );
		System.out.println("!!!");
		
		System.out.format( "0x%04X%n", (int)'가' );
		System.out.format( "0x%04X%n", (int)'갸' );
		System.out.format( "0x%04X%n", (int)'거' );
		System.out.format( "0x%04X%n", (int)'겨' );
	
		System.out.format( "0x%04X%n", (int)'나' );
		System.out.format( "0x%04X%n", (int)'다' );
		System.out.format( "0x%04X%n", (int)'라' );
		System.out.format( "0x%04X%n", (int)'마' );
		System.out.format( "0x%04X%n", (int)'바' );
		System.out.format( "0x%04X%n", (int)'사' );
		
		
		System.out.println("!!!");
		System.out.println('A');
		System.out.println('A');
		System.out.println('가');
		System.out.println((int)'-');
		System.out.println((int)'_');
		System.out.println((int)'ㅡ');
		System.out.format( "0x%04X%n", (int)'ㅡ' );
		System.out.println((int)'^');	
		
		
		System.out.format( "0x%04X%n", (int)'!' );
		System.out.format( "0x%04X%n", (int)'?' );
		System.out.format( "0x%04X%n", (int)'.' );
		
	}
}
