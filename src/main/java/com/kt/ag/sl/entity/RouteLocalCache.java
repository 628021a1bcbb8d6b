/*
 * Maps string keys to Route objects in one static ConcurrentHashMap, exposed through the
 * ROUTE_LOCAL_CACHE instance.
 */
package com.kt.ag.sl.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RouteLocalCache {
	public final static RouteLocalCache ROUTE_LOCAL_CACHE = new RouteLocalCache();
	private static Map<String, Route> cmap = new ConcurrentHashMap<String, Route>();

	public static RouteLocalCache getInstance() { 
		return ROUTE_LOCAL_CACHE;
	}

	public void clear(){
		cmap.clear(); 
	}

	public int getDataSize(){
		return cmap.size(); 
	}

	public void putData(String key, Route value){
		cmap.put(key, value); 
	}

	public Route getData(String key){
		return cmap.get(key);
	}

	public void delData(String key){
		cmap.remove(key); 
	}
	
	public boolean isExistsKey(String key){
		return cmap.containsKey(key); 
	}
	
	public boolean isExistsValue(Route value){
		return cmap.containsValue(value); 
	}

	/**
	 * Copies each pair into the cache and replaces values under existing keys, while a null map or
	 * any null key or value throws NullPointerException.
	 */
	public void putAllData(Map<String, Route> value){
		cmap.putAll(value); 
	}
}
