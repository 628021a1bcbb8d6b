/*
 * Mutable bean holding a user's name, password, API name and IP, plus a list of Notification code
 * and message pairs, each exposed through a plain getter and setter with no validation.
 */
package com.kt.ag.sl.entity;

import java.util.ArrayList;
import java.util.List;

public class ApiInfo {
	private String userName;
	private String passwd;
	private String apiName;
	private String ip;
	
	/**
	 * Starts as an empty ArrayList so callers can add entries without a null check, but the setter
	 * replaces the reference and accepts null.
	 */
	private List<Notification> notificationList = new ArrayList<Notification>();
	
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPasswd() {
		return passwd;
	}
	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}
	public String getApiName() {
		return apiName;
	}
	public void setApiName(String apiName) {
		this.apiName = apiName;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public List<Notification> getNotificationList() {
		return notificationList;
	}
	public void setNotificationList(List<Notification> notificationList) {
		this.notificationList = notificationList;
	}
}
