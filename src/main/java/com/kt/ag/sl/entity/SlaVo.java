/*
 * Holds one SLA's settings: an id, a quota count, a rate period and count, two Y/N flags and a
 * base URI. They are set together by the seven-argument constructor and changed afterwards by
 * setters.
 */
package com.kt.ag.sl.entity;

public class SlaVo {
	private String slaId;
	/**
	 * The -1 initializers run before the constructor body, which then overwrites every field.
	 * Since this is the only constructor, an instance never shows these -1 values.
	 */
	private long quotaCount = -1;	// quota count			
	private long ratePeriod = -1; 	// rate period	
	private long rateCount = -1;	// rate count	
	private String allowYN; 		// allow Y / N	
	private String notifyYN; 		// notify Y / N
	private String baseUri;
	
	/**
	 * Arguments are stored as given, with no checks on range or null.
	 */
	public SlaVo( String slaId, long quotaCount, long ratePeriod, long rateCount, String allowYN, String notifyYN, String baseUri ) {
		this.slaId = slaId;
		this.quotaCount = quotaCount;			
		this.ratePeriod = ratePeriod; 					
		this.rateCount = rateCount;		
		this.allowYN = allowYN; 			
		this.notifyYN = notifyYN; 		
		this.baseUri = baseUri;
	}
	
	public String getSlaId() {
		return slaId;
	}
	public void setSlaId(String slaId) {
		this.slaId = slaId;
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
	
	public String getBaseUri() {
		return baseUri;
	}
	public void setBaseUri(String baseUri) {
		this.baseUri = baseUri;
	}
	

}
