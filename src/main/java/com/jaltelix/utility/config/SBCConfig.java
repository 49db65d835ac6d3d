/*
 * Holds a name, an operating system, an IP address and a component list, all set once in the
 * constructor. The list reference passed in is stored and returned as is, so changes the caller
 * makes show through.
 */
package com.jaltelix.utility.config;

import java.util.List;

public class SBCConfig {
	
	private String name;

	private String os;
	
	private String ipAddress;
	
	private List<String> components;

	public SBCConfig(String name, String os, String ipAddress,
			List<String> components) {
		this.name = name;
		this.os = os;
		this.ipAddress = ipAddress;
		this.components = components;
	}

	public String getName() {
		return name;
	}

	public String getOs() {
		return os;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public List<String> getComponents() {
		return components;
	}
	
}
