/*
 * Code and message pair; the only constructor takes both values, and the setters can change either
 * one afterward.
 */
package com.kt.ag.sl.entity;

public class Notification {
	private String code;
	private String message;
	
	public Notification(String code, String message) {
		this.code = code;
		this.message = message;
	}
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
