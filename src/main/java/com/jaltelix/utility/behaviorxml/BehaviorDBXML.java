/*
 * Holds one behavior database (a root name, a type string and an ordered list of start entries)
 * and turns it into XML text. toXML writes the XML declaration and a fixed comment line. It then
 * opens a DB element with the name and type as attributes, appends each start entry's own XML in
 * list order, and closes the element. The parser, converter, joint remover and merger in this
 * package all return instances of this class.
 */
package com.jaltelix.utility.behaviorxml;

import java.util.ArrayList;
import java.util.List;

public class BehaviorDBXML {

	private List<BehaviorXMLStartData> datas;
	private String name;
	private String type;
	
	/**
	 * The list is stored by reference, so later changes the caller makes to it show up in toXML.
	 */
	public BehaviorDBXML(String name, String type, List<BehaviorXMLStartData> datas){
		this.datas = datas;
		this.name = name;
		this.type = type;
	}
	
	public List<BehaviorXMLStartData> getDatas() {
		return datas;
	}

	public void setDatas(List<BehaviorXMLStartData> datas) {
		this.datas = datas;
	}

	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String toXML(){
		StringBuilder sb=new StringBuilder();
		sb.append("<?xml version=\"1.0\" ?>\n");
		sb.append("<!-- Behavior DB by KIST BehaviorEditor ver 1.0 -->\n");
		sb.append("<DB name=\""+name+"\" type=\""+type+"\">\n");
		for (BehaviorXMLStartData data : datas) {
			sb.append(data.toXML());
		}
		
		// No newline follows the closing tag, so the text ends exactly at </DB>.
		sb.append("</DB>");
		
		return sb.toString();
	}
	
	/**
	 * Builds a sample tree where all three start entries share one device list and both devices
	 * share one parameter list, so the printed XML repeats the same device blocks under each
	 * start.
	 */
	public static void main(String[] args) {
		
		BehaviorXMLParameter p = new BehaviorXMLParameter("111","222", "333");
		BehaviorXMLParameter p2 = new BehaviorXMLParameter("aaa","bbb", "ccc");
		BehaviorXMLParameter p3 = new BehaviorXMLParameter("qqq","www", "eee");
		
		List<BehaviorXMLParameter> paramList = new ArrayList<BehaviorXMLParameter>();
		paramList.add(p);
		paramList.add(p2);
		paramList.add(p3);
		
		BehaviorXMLDeviceData d = new BehaviorXMLDeviceData("dname","dmethod",paramList); 
		
		BehaviorXMLDeviceData d2 = new BehaviorXMLDeviceData("dname111","dmethod111",paramList); 
		
		List<BehaviorXMLDeviceData> datas = new ArrayList<BehaviorXMLDeviceData>();
		datas.add(d);
		datas.add(d2);
		
		BehaviorXMLStartData s = new BehaviorXMLStartData("time",datas);
		BehaviorXMLStartData s2 = new BehaviorXMLStartData("time222",datas);
		BehaviorXMLStartData s3 = new BehaviorXMLStartData("time333",datas);
		
		List<BehaviorXMLStartData> starts = new ArrayList<BehaviorXMLStartData>();
		starts.add(s);
		starts.add(s2);
		starts.add(s3);
		
		BehaviorDBXML xml = new BehaviorDBXML("behavior_dance_jinglebellrock_long", "Engkey",starts);
		
		System.out.println(xml.toXML());
		
	}
}
