/*
 * Holds one timed block of a behavior timeline, a time string plus the device commands that start
 * at that time, and renders it as a start element. The constructor and setDatas store the given
 * list itself, and getDatas returns it, so a caller that adds to it changes every block sharing
 * the list.
 */
package com.jaltelix.utility.behaviorxml;

import java.util.ArrayList;
import java.util.List;

public class BehaviorXMLStartData {
	
	private String time;
	private List<BehaviorXMLDeviceData> datas;
	
	public BehaviorXMLStartData(String time, List<BehaviorXMLDeviceData> datas){
		this.time = time;
		this.datas = datas;
	}
	
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public List<BehaviorXMLDeviceData> getDatas() {
		return datas;
	}

	public void setDatas(List<BehaviorXMLDeviceData> datas) {
		this.datas = datas;
	}
	
	public void addDatas(BehaviorXMLDeviceData data) {
		this.datas.add(data);
	}

	/**
	 * Emits the block indented by four spaces, with the time as given, and wraps each device's own
	 * XML in order; an empty list yields just the opening and closing tags.
	 */
	public String toXML(){
		
		StringBuilder sb = new StringBuilder();
		
		sb.append("    <start time=\""+time+"\">\n");
		
		for(BehaviorXMLDeviceData data : datas){
			sb.append(data.toXML());
		}
				
		sb.append("    </start>\n");
				
		return sb.toString();
		
	}
	
	/**
	 * Prints a sample block with two devices that share one parameter list.
	 */
	public static void main(String[] args) {
		BehaviorXMLParameter p = new BehaviorXMLParameter("111", "222", "333");
		BehaviorXMLParameter p2 = new BehaviorXMLParameter("aaa", "bbb", "ccc");
		BehaviorXMLParameter p3 = new BehaviorXMLParameter("qqq", "www", "eee");
		
		List<BehaviorXMLParameter> paramList = new ArrayList<BehaviorXMLParameter>();
		paramList.add(p);
		paramList.add(p2);
		paramList.add(p3);
		
		BehaviorXMLDeviceData d = new BehaviorXMLDeviceData("dname","dmethod", paramList);
		BehaviorXMLDeviceData d2 = new BehaviorXMLDeviceData("dname111","dmethod111", paramList);
		
		List<BehaviorXMLDeviceData> datas = new ArrayList<BehaviorXMLDeviceData>();
		datas.add(d);
		datas.add(d2);
		
		BehaviorXMLStartData s = new BehaviorXMLStartData("time",datas);
		
		System.out.println(s.toXML());
	}
	
	
	
}
