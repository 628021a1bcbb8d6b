/*
 * Key and value pair holding one GigaSlaVo under a string key; both stay null until their setters
 * run.
 */
package com.kt.ag.sl.entity;

public class GigaSlaMapVo {
	private String key;		// clientKey*api
	private GigaSlaVo value;
	
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public GigaSlaVo getValue() {
		return value;
	}
	public void setValue(GigaSlaVo value) {
		this.value = value;
	}
}
