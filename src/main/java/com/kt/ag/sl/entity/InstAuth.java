/*
 * Mutable bean describing one user's access setup: credentials, a validity period, API and IP
 * lists, cpId and serviceId, plus a single SlaVo, a list of SlaVo and a Group. The dates are kept
 * as plain strings and are never parsed or checked here, so any format or ordering check belongs
 * to the code that fills or reads them.
 */
package com.kt.ag.sl.entity;

import java.util.List;

public class InstAuth {
	private String userName;
	private String passwd;			// SHA256 encrypt
	private String startDate;		// yyyy-MM-dd
	private String endDate;			// yyyy-MM-dd
	/**
	 * Kept as one String rather than a List, so splitting it into entries is left to whatever
	 * reads it; ipLists is handled the same way.
	 */
	private String apiLists;
	private String ipLists;
	private String cpId;
	private String serviceId;
	
	/**
	 * apiSla and apiSlaList are independent fields, and setting one does not change the other.
	 */
	private SlaVo apiSla;
	private List<SlaVo> apiSlaList;
	private Group cp;
	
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
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getApiLists() {
		return apiLists;
	}
	public void setApiLists(String apiLists) {
		this.apiLists = apiLists;
	}
	public String getIpLists() {
		return ipLists;
	}
	public void setIpLists(String ipLists) {
		this.ipLists = ipLists;
	}
	public String getCpId() {
		return cpId;
	}
	public void setCpId(String cpId) {
		this.cpId = cpId;
	}
	public String getServiceId() {
		return serviceId;
	}
	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}
	public SlaVo getApiSla() {
		return apiSla;
	}
	public void setApiSla(SlaVo apiSla) {
		this.apiSla = apiSla;
	}
	public List<SlaVo> getApiSlaList() {
		return apiSlaList;
	}
	public void setApiSlaList(List<SlaVo> apiSlaList) {
		this.apiSlaList = apiSlaList;
	}
	public Group getCp() {
		return cp;
	}
	public void setCp(Group cp) {
		this.cp = cp;
	}
}
