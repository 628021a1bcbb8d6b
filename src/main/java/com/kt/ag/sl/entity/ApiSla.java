/*
 * Holds one API's limits as plain mutable fields: an id, a quota count, a rate period and a rate
 * count, and two Y/N flags. All of them are read and written only through getters and setters.
 */
package com.kt.ag.sl.entity;

public class ApiSla {
	private String apiId = null;
	/**
	 * The three count fields start at -1 and keep that value until their setters are called, while
	 * apiId, allowYN and notifyYN start null.
	 */
	private long quotaCount = -1;	// quota count			
	private long ratePeriod = -1; 	// rate period	
	private long rateCount = -1;	// rate count	
	private String allowYN; 		// allow Y / N	
	private String notifyYN; 		// notify Y / N 

	public String getApiId() {
		return apiId;
	}
	public void setApiId(String apiId) {
		this.apiId = apiId;
	}
	public long getQuotaCount() {
		return quotaCount;
	}
	public void setQuotaCount(long quotaCount) {
		this.quotaCount = quotaCount;
	}
	public long getRatePeriod() {
		return ratePeriod;
	}
	public void setRatePeriod(long ratePeriod) {
		this.ratePeriod = ratePeriod;
	}
	public long getRateCount() {
		return rateCount;
	}
	public void setRateCount(long rateCount) {
		this.rateCount = rateCount;
	}
	public String getAllowYN() {
		return allowYN;
	}
	public void setAllowYN(String allowYN) {
		this.allowYN = allowYN;
	}
	public String getNotifyYN() {
		return notifyYN;
	}
	public void setNotifyYN(String notifyYN) {
		this.notifyYN = notifyYN;
	}
	
	
	
	
}
