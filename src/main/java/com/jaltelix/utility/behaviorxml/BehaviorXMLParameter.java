/*
 * Holds one name, type and value fixed by the constructor, with no setters, and renders them as a
 * self-closing parameter element.
 */
package com.jaltelix.utility.behaviorxml;

/**
 * One named, typed value of a device command, written as a parameter element.
 */
public class BehaviorXMLParameter {
	private String name;
	private String type;
	private String value;
	
	public BehaviorXMLParameter(String name, String type, String value){
		this.name = name;
		this.type = type;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Indented twelve spaces, one step deeper than the device element; ends with a newline.
	 */
	public String toXML(){
		// Attributes take the strings exactly as stored, so "12.5" is written back as "12.5" and
		// is never reformatted as a number.
		return "            <parameter name=\""+name+"\" type=\""+type+"\" value=\""+value+"\"/>\n";
	}
}
