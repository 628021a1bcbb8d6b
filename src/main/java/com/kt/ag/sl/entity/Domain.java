/*
 * Mutable bean linking a userName to a string map; getMap returns the stored map itself, which is
 * null until setMap runs.
 */
package com.kt.ag.sl.entity;

import java.util.Map;

public class Domain {
	private String userName;
	private Map<String, String> map;	// API id - url
	
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public Map<String, String> getMap() {
		return map;
	}
	public void setMap(Map<String, String> map) {
		this.map = map;
	}
}
