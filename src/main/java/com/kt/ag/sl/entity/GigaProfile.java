/*
 * Groups a profile source, untyped options, an app id and a list of GigaLimit entries in one
 * mutable bean.
 */
package com.kt.ag.sl.entity;

import java.util.List;

public class GigaProfile {
	private String profile_source;
	private Object profile_options;
	/**
	 * Starts null and is replaced, not copied, by setApiArray, so the getter returns the caller's
	 * own list.
	 */
	private List<GigaLimit> apiArray;
	private String appid;
	
	public String getProfile_source() {
		return profile_source;
	}
	
	public void setProfile_source(String profile_source) {
		this.profile_source = profile_source;
	}
	
	public Object getProfile_options() {
		return profile_options;
	}
	
	public void setProfile_options(Object profile_options) {
		this.profile_options = profile_options;
	}
	
	public String getAppid() {
		return appid;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	
	public List<GigaLimit> getApiArray() {
		return apiArray;
	}

	public void setApiArray(List<GigaLimit> apiArray) {
		this.apiArray = apiArray;
	}
}
