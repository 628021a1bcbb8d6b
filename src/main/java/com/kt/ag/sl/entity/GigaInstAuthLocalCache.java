/*
 * Caches GigaInstAuth values by string key in one static concurrent map behind a singleton, so all
 * callers see the same entries.
 */
package com.kt.ag.sl.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GigaInstAuthLocalCache {
	public final static GigaInstAuthLocalCache GIGA_LOCAL_CACHE = new GigaInstAuthLocalCache();
	/**
	 * getData returns null for a missing key, and putData and putAllData overwrite existing keys.
	 * Null keys or values make ConcurrentHashMap throw NullPointerException.
	 */
	private static Map<String, GigaInstAuth> cmap = new ConcurrentHashMap<String, GigaInstAuth>();

	public static GigaInstAuthLocalCache getInstance() { 
		return GIGA_LOCAL_CACHE;
	}

	public void clear(){
		cmap.clear(); 
	}

	public int getDataSize(){
		return cmap.size(); 
	}

	public void putData(String key, GigaInstAuth value){
		cmap.put(key, value); 
	}

	public GigaInstAuth getData(String key){
		return cmap.get(key);
	}

	public void delData(String key){
		cmap.remove(key); 
	}
	
	public boolean isExistsKey(String key){
		return cmap.containsKey(key); 
	}
	
	public boolean isExistsValue(GigaInstAuth value){
		return cmap.containsValue(value); 
	}

	public void putAllData(Map<String, GigaInstAuth> value){
		cmap.putAll(value); 
	}
}
