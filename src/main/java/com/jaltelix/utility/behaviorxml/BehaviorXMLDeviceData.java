/*
 * Holds one device step (a name, a method and an ordered parameter list) and renders it as an
 * indented device element whose body is each parameter's own XML in list order. getParameter lets
 * the converter pick parameters out by name.
 */
package com.jaltelix.utility.behaviorxml;

import java.util.ArrayList;
import java.util.List;

public class BehaviorXMLDeviceData {
	private String name;
	private String method;
	private List<BehaviorXMLParameter> paramList;
	
	public BehaviorXMLDeviceData(String name, String method, List<BehaviorXMLParameter> paramList){
		this.name = name;
		this.method = method;
		// The list is kept by reference, so addParameter also grows the caller's list and any
		// other device built from it.
		this.paramList = paramList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public List<BehaviorXMLParameter> getParamList() {
		return paramList;
	}

	public void setParamList(List<BehaviorXMLParameter> paramList) {
		this.paramList = paramList;
	}
	
	public void addParameter(BehaviorXMLParameter param){
		paramList.add(param);
	}
	
	public BehaviorXMLParameter getParameter(String name){
		// A linear scan returns the first parameter with exactly this name, or null if none
		// matches.
		for(BehaviorXMLParameter param : paramList){
			if(param.getName().equals(name)){
				return param;
			}
		}
		return null;
	}

	public String toXML(){
		StringBuilder sb=new StringBuilder();
		sb.append("        <device name=\""+name+"\" method=\""+method+"\">\n");
		for (BehaviorXMLParameter param : paramList) {
			sb.append(param.toXML());
		}
		sb.append("        </device>\n");
		
		return sb.toString();
	}
	
	public static void main(String[] args) {
		BehaviorXMLParameter p = new BehaviorXMLParameter("111","222", "333");
		BehaviorXMLParameter p2 = new BehaviorXMLParameter("aaa","bbb", "ccc");
		BehaviorXMLParameter p3 = new BehaviorXMLParameter("qqq","www", "eee");
		
		List<BehaviorXMLParameter> paramList = new ArrayList<BehaviorXMLParameter>();
		paramList.add(p);
		paramList.add(p2);
		paramList.add(p3);
		
		BehaviorXMLDeviceData d = new BehaviorXMLDeviceData("dname","dmethod",paramList); 
		
		System.out.println(d.toXML());
	}
}
