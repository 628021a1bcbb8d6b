/*
 * Stores ParameterControl entries by string key in one static ConcurrentHashMap that every method
 * reads or changes directly.
 */
package com.kt.ag.sl.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ParameterLocalCache {
	public final static ParameterLocalCache PARAM_LOCAL_CACHE = new ParameterLocalCache();
	/**
	 * Shared by all instances because it is static, so clear empties it for every caller.
	 */
	private static Map<String, ParameterControl> cmap = new ConcurrentHashMap<String, ParameterControl>();

	public static ParameterLocalCache getInstance() { 
		return PARAM_LOCAL_CACHE;
	}

	public void clear(){
		cmap.clear(); 
	}

	public int getDataSize(){
		return cmap.size(); 
	}

	public void putData(String key, ParameterControl value){
		cmap.put(key, value); 
	}

	public ParameterControl getData(String key){
		return cmap.get(key);
	}

	public void delData(String key){
		cmap.remove(key); 
	}
	
	public boolean isExistsKey(String key){
		return cmap.containsKey(key); 
	}
	
	/**
	 * Scans every entry, so cost grows with the map size, and a null value throws
	 * NullPointerException.
	 */
	public boolean isExistsValue(ParameterControl value){
		return cmap.containsValue(value); 
	}

	public void putAllData(Map<String, ParameterControl> value){
		cmap.putAll(value); 
	}
}
