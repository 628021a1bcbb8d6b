/*
 * Holds an endpoint url, which the only constructor requires, and a long timeout that is set
 * separately through setTimeout.
 */
package com.kt.ag.sl.entity;

public class EndpointInfo {
	private String url;
	private long timeout;	// timeout, 0 if not set
	
	public EndpointInfo(String url) {
		this.url = url;
	}
	
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public long getTimeout() {
		return timeout;
	}
	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}
}
