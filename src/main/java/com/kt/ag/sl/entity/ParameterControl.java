/*
 * Wraps a list of string entries; the list stays null until setData is called.
 */
package com.kt.ag.sl.entity;

import java.util.List;

public class ParameterControl {
	private List<String> data;	// "apiName:param1,param2"
	
	public List<String> getData() {
		return data;
	}
	public void setData(List<String> data) {
		this.data = data;
	}
}
