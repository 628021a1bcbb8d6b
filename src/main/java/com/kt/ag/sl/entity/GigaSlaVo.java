/*
 * Records an SLA id with its quota, a count and a timestamp string. It is built once through the
 * four-argument constructor and then changed by setters.
 */
package com.kt.ag.sl.entity;

public class GigaSlaVo {
	private String slaId;
	private int quotaCount = 0;				// quota count			
	private int count;			
	private String timeStamp;
	
	public GigaSlaVo( String slaId, long quotaCount, int count, String timeStamp) {
		this.slaId = slaId;
		// The long argument is narrowed to int here. getQuotaCount widens the stored int back to
		// long, while setQuotaCount takes an int.
		this.quotaCount = (int)quotaCount;			
		this.count = count;			
		this.timeStamp = timeStamp;	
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
	public void setQuotaCount(int quotaCount) {
		this.quotaCount = quotaCount;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getTimeStamp() {
		return timeStamp;
	}
	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}
	

}
