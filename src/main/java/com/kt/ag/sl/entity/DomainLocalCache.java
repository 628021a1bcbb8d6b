/*
 * Keeps Domain objects by string key in one process-wide ConcurrentHashMap, and each method passes
 * straight through to it.
 */
package com.kt.ag.sl.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DomainLocalCache {
	public final static DomainLocalCache DOMAIN_LOCAL_CACHE = new DomainLocalCache();
	/**
	 * Static, so every instance, not only DOMAIN_LOCAL_CACHE, shares this one map.
	 */
	private static Map<String, Domain> map = new ConcurrentHashMap<String, Domain>();

	public static DomainLocalCache getInstance() { 
		return DOMAIN_LOCAL_CACHE;
	}

	public void clear(){
		map.clear(); 
	}

	public int getDataSize(){
		return map.size(); 
	}

	/**
	 * A null key or value throws NullPointerException, and an existing key is replaced.
	 */
	public void putData(String key, Domain value){
		map.put(key, value); 
	}

	public Domain getData(String key){
		return map.get(key);
	}

	public void delData(String key){
		map.remove(key); 
	}
	
	public boolean isExistsKey(String key){
		return map.containsKey(key); 
	}
	
	public boolean isExistsValue(Domain value){
		return map.containsValue(value); 
	}

	public void putAllData(Map<String, Domain> value){
		map.putAll(value); 
	}
}
