/*
 * Carries one API's limit entry: the API, a target, a per-day count and an untyped option, each
 * set and read through plain accessors.
 */
package com.kt.ag.sl.entity;

public class GigaLimit {

    
	private String api;
	private String target;
	/**
	 * This is an int field, so it reads 0 until setLimitofday is called.
	 */
	private int limitofday;
	private Object option;

	public String getApi() {
		return api;
	}

	public void setApi(String api) {
		this.api = api;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public Object getOption() {
		return option;
	}

	public void setOption(Object option) {
		this.option = option;
	}

	public int getLimitofday() {
		return limitofday;
	}

	public void setLimitofday(int limitofday) {
		this.limitofday = limitofday;
	}
    
}
