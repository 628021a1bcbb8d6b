/*
 * Keeps InstAuth values by string key in one process-wide concurrent map, reached through a
 * singleton. Every method reads or writes that single static map.
 */
package com.kt.ag.sl.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AuthLocalCache {
	public final static AuthLocalCache AUTH_LOCAL_CACHE = new AuthLocalCache();
	/**
	 * The map is static, so any other instance made through the implicit public constructor shares
	 * the same entries. Being a ConcurrentHashMap, it rejects null keys and values.
	 */
	private static Map<String, InstAuth> cmap = new ConcurrentHashMap<String, InstAuth>();

	public static AuthLocalCache getInstance() { 
		return AUTH_LOCAL_CACHE;
	}

	public void clear(){
		cmap.clear(); 
	}

	public int getDataSize(){
		return cmap.size(); 
	}

	public void putData(String key, InstAuth value){
		cmap.put(key, value); 
	}

	public InstAuth getData(String key){
		return cmap.get(key);
	}

	public void delData(String key){
		cmap.remove(key); 
	}
	
	public boolean isExistsKey(String key){
		return cmap.containsKey(key); 
	}
	
	public boolean isExistsValue(InstAuth value){
		return cmap.containsValue(value); 
	}

	public void putAllData(Map<String, InstAuth> value){
		cmap.putAll(value); 
	}
}
