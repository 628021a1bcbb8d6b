/*
 * Mutable bean pairing a cpId with a serviceId through plain getters and setters, with no
 * validation.
 */
package com.kt.ag.sl.entity;

public class CpIdInfo {
	private String cpId;
	private String serviceId;
	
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
}
