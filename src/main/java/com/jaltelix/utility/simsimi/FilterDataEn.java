package com.jaltelix.utility.simsimi;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * FilterDataEn 클래스 
 */
public class FilterDataEn {

	
	public static void main(String[] args) {
		FilterDataEn.getInstance().printFilterData();
	}


	/** instance */
	private static final FilterDataEn __instance = new FilterDataEn();
	/** return instance */
	public static FilterDataEn getInstance(){
		return __instance;
	}


	/** map replace data */
	private Map<String, String> __replaceDataMap		= null;
	/** map replace key */
	private List<String> 		__replaceKeyList		= null;
	/** map match data */
	private Map<String, String> __matchDataMap		= null;
	/** map match key */
	private List<String> 		__matchKeyList		= null;
	
	
	/** constructor */	
	private FilterDataEn(){
		// This instance is separate from FilterData, though it holds the same entries; editing one
		// leaves the other unchanged. The getters return these collections themselves, so changes
		// made by callers are shared.
		__replaceDataMap	= new HashMap<String, String>();
		__replaceKeyList	= new LinkedList<String>();
		__matchDataMap		= new HashMap<String, String>();
		__matchKeyList		= new LinkedList<String>();
		__initData();
	}
	
	/** add replace data */
	private void __addReplaceData(String key, String value){
		// The list carries the application order, which the HashMap lacks. Values keep their
		// surrounding spaces and plus signs, so adjacent tokens can be merged later, e.g. "^^^^"
		// gives " +57+  +57+ ". A repeated key appears twice in the list, but the map keeps only
		// the later value.
		__replaceKeyList.add(key);
		__replaceDataMap.put(key, value);
	}

	/** add match data */
	private void __addMatchData(String key, String value){
		// Used as a regex with "+" appended, so the quantifier binds only to the last character: a
		// run of "ㅋ" collapses to one " +69+ ", and an empty value deletes the run. Regex
		// metacharacters in a key would alter the match.
		__matchKeyList.add(key);
		__matchDataMap.put(key, value);
	}
	
	/** remove replace data */
	private void __removeReplaceData(String key){
		// Only the first list occurrence of a repeated key is removed; the map entry is removed
		// fully.
		__replaceKeyList.remove(key);
		__replaceDataMap.remove(key);
	}
	
	/** init replace data */
	private void __initData(){
		/////////////////////////////////////////////////
		// add replace keyword
		/////////////////////////////////////////////////
		// ^^ 동음한글
		__addReplaceData("^^", " +57+ ");
		// :) 동음한글
		__addReplaceData(":)", " +58+ ");
		// :D 동음한글
		__addReplaceData(":D", " +61+ ");
		// ^.^ 동음한글
		__addReplaceData("^.^", " +60+ ");
		// ^-^ 동음한글
		__addReplaceData("^-^", " +75+ ");
		// ^_^
		__addReplaceData("^_^", " +61+ ");
		// ^ㅡ^ 
		__addReplaceData("^ㅡ^", " +69+ ");
		// -_- 동음한글
		__addReplaceData("-_-", " +269+ ");
		// ㅡㅡ
		__addReplaceData("ㅡㅡ", " +123+ ");
		// ㅡ_ㅡ
		__addReplaceData("ㅡ_ㅡ", " +475+ ");
		// ㅡ.ㅡ
		__addReplaceData("ㅡ.ㅡ", " +82+ ");

		// -o- 동음한글
		__addReplaceData("-o-", " +310+ ");
		// -ㅇ- 동음한글
		__addReplaceData("-ㅇ-", " +310+ ");
		// -- 동음한글
		__addReplaceData("--", " +224+ ");

		// T_T
		__addReplaceData("T_T", " +96+ ");
		// T.T
		__addReplaceData("T.T", " +99+ ");

		// ㅠoㅠ
		__addReplaceData("ㅠoㅠ", " +91+ ");
		// ㅠㅇㅠ
		__addReplaceData("ㅠㅇㅠ", " +91+ ");
		// ㅠㅠ
		__addReplaceData("ㅠㅠ", " +91+ ");
		// ㅠ.ㅠ
		__addReplaceData("ㅠ.ㅠ", " +96+ ");
		// ㅠ_ㅠ
		__addReplaceData("ㅠ_ㅠ", " +95+ ");

		// ㅜoㅜ
		__addReplaceData("ㅜoㅜ", " +91+ ");
		// ㅜㅇㅜ
		__addReplaceData("ㅜㅇㅜ", " +91+ ");
		// ㅜㅜ
		__addReplaceData("ㅜㅜ", " +98+ ");
		// ㅜ.ㅜ
		__addReplaceData("ㅜ.ㅜ", " +92+ ");
		// ㅜ_ㅜ
		__addReplaceData("ㅜ_ㅜ", " +96+ ");

		// =_= 동음한글
		__addReplaceData("=_=", " +266+ ");
		// =-= 동음한글
		__addReplaceData("=-=", " +266+ ");

		// 심심이
		__addReplaceData("심심이", " 메로 ");
		// 심심인
		__addReplaceData("심심인", " 메로는 ");
		// 심심아
		__addReplaceData("심심아", " 메로야 ");
		
		
		/////////////////////////////////////////////////
		// add replace filter match
		/////////////////////////////////////////////////
		// ㅎ 동음한글 
		__addMatchData("ㅎ", " +60+ ");
		// ㅋ 동음한글
		__addMatchData("ㅋ", " +69+ ");

		// >0<
		__addMatchData(">0<", "");
		// >_<
		__addMatchData(">_<", "");
		// ㅠ0ㅠ
		__addMatchData("ㅠ0ㅠ", "");
		// -_-a
		__addMatchData("-_-a", "");
		
		// 물결 동음한글
		__addMatchData("~", "");

		// >ㅂ < 동음한글
		__addMatchData(">ㅂ <", "");
		// >ㅂ< 동음한글
		__addMatchData(">ㅂ<", "");
		
	}

	/** return replace key list */
	public List<String> getReplaceKeyList(){
		return __replaceKeyList;
	}
	/** return replace data list */
	public Map<String, String> getReplaceDataMap(){
		return __replaceDataMap;
	}

	/** return match key list */
	public List<String> getMatchKeyList(){
		return __matchKeyList;
	}
	/** return match data list */
	public Map<String, String> getMatchDataMap(){
		return __matchDataMap;
	}

	/** print FilterData */
	public void printFilterData(){
		// Sizes differ between list and map once any key has been added twice.
		System.out.println("===============================");
		System.out.println(" KeyList size ");
		System.out.println(" \t - replace key :" + __replaceKeyList.size());
		System.out.println(" \t - match key   :" + __matchKeyList.size());
		System.out.println(" DataMap size ");
		System.out.println(" \t - replace data :" + __replaceDataMap.size());
		System.out.println(" \t - match data   :" + __matchDataMap.size());
		System.out.println("-------------------------------");
		System.out.println(" < replace data >");
		for( String key : __replaceKeyList ){
			System.out.println("  Key : " + key + "  , value : " + __replaceDataMap.get(key));
		}
		System.out.println("-------------------------------");
		System.out.println(" < match data >");
		for( String key : __matchKeyList ){
			System.out.println("  Key : " + key + "  , value : " + __matchDataMap.get(key));
		}
		System.out.println("===============================");
	}
}
