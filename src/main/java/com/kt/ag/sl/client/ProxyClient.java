/*
 * Loads account, route, parameter, domain and client-key data from a server reached through
 * slHttpClient into local caches, then answers access checks from those caches: credentials,
 * validity period, allowed APIs, allowed IPs, and SLA quota and rate counters that live on the
 * server. The constructor fills the caches in a fixed order. The no-argument init methods build a
 * whole cache into a fresh map and then clear and refill it, while the one-argument overloads add,
 * replace or delete a single key. SLA checks ask the server to change a counter and remember each
 * SLA that passed, so a later failure can send the opposite request to undo them. Token and JWT
 * methods forward their input to the server and return its JSON reply as text.
 */
package com.kt.ag.sl.client;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.kt.ag.logger.AgLogLevel;
import com.kt.ag.logger.AgLogger;
import com.kt.ag.logger.AgLoggerManager;
import com.kt.ag.logger.config.AgLoggerConfig;
import com.kt.ag.sl.entity.ApiInfo;
import com.kt.ag.sl.entity.ApiSla;
import com.kt.ag.sl.entity.ApiSlaList;
import com.kt.ag.sl.entity.AuthLocalCache;
import com.kt.ag.sl.entity.CpIdInfo;
import com.kt.ag.sl.entity.Domain;
import com.kt.ag.sl.entity.DomainLocalCache;
import com.kt.ag.sl.entity.EndpointInfo;
import com.kt.ag.sl.entity.GigaClientIdLocalCache;
import com.kt.ag.sl.entity.GigaInstAuth;
import com.kt.ag.sl.entity.GigaInstAuthList;
import com.kt.ag.sl.entity.GigaInstAuthLocalCache;
import com.kt.ag.sl.entity.GigaSlaMapVo;
import com.kt.ag.sl.entity.GigaSlaVo;
import com.kt.ag.sl.entity.GigaSlaVoList;
import com.kt.ag.sl.entity.Group;
import com.kt.ag.sl.entity.GroupList;
import com.kt.ag.sl.entity.GroupSla;
import com.kt.ag.sl.entity.GroupSlaList;
import com.kt.ag.sl.entity.InstAuth;
import com.kt.ag.sl.entity.InstAuthList;
import com.kt.ag.sl.entity.Notification;
import com.kt.ag.sl.entity.ParameterControl;
import com.kt.ag.sl.entity.ParameterLocalCache;
import com.kt.ag.sl.entity.Route;
import com.kt.ag.sl.entity.RouteLocalCache;
import com.kt.ag.sl.entity.SlaVo;
import com.kt.ag.sl.exception.LocalCacheLoadFailException;
import com.kt.ag.sl.exception.StorageServerConnectionFailException;
import com.kt.ag.sl.http.HttpClient;
import com.kt.ag.sl.utils.ContextMessages;
import com.kt.ag.sl.utils.DateFormatter;
import com.kt.ag.sl.utils.SHA256_Encrypt;
import com.kt.ag.sl.utils.StringUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.http.client.ClientProtocolException;

/**
 * Keeps only a logger and the server client as its own state; cache contents are read and written
 * through the getInstance() objects of the cache classes at each call, not through fields of this
 * class.
 */
public class ProxyClient {
	/**
	 * Receives load failures and the exceptions caught by the check methods; createNotifyLog
	 * writes through a separately configured logger instead.
	 */
	private final AgLogger logger;
	/**
	 * All server calls go through this client, with request paths such as "instauth/getall" given
	 * relative to the "/SL/" prefix passed at construction.
	 */
	private final HttpClient slHttpClient;
	
	/**
	 * Number of worker tasks submitted by the two bulk loaders. Every task drains the same shared
	 * queue and only joins data in memory, because the bulk data is fetched before the tasks
	 * start.
	 */
	private static final int THREAD_COUNT = 8;
	
	/**
	 * Loads the auth, route, parameter, domain and client-key caches in that order. The first
	 * failing load throws LocalCacheLoadFailException out of the constructor, so no instance is
	 * returned unless all five succeed, and caches loaded before the failure keep their new
	 * contents.
	 */
	public ProxyClient(String slServerIp, String slPort, int slServerTimeout, AgLogger logger) throws LocalCacheLoadFailException {
		this.logger = logger;
		this.slHttpClient = new HttpClient(slServerIp, slPort, "/SL/", slServerTimeout);
		this.initAuthLocalCache();
		this.initRouteLocalCache();
		this.initParameterLocalCache();
		this.initDomainLocalCache();
		this.initGigaInstAuthLocalCache();
	}
	
	/**
	 * Replaces the client-key cache with the result of the bulk loader; the client-id cache has
	 * already been replaced inside that loader before this method clears and refills the
	 * client-key cache. A null result, which the loader returns when a worker task fails, is
	 * thrown inside the try, then caught, logged and rethrown wrapped with it as the cause.
	 */
	public void initGigaInstAuthLocalCache() throws LocalCacheLoadFailException {
		GigaInstAuthLocalCache instAuthLocalCache = GigaInstAuthLocalCache.getInstance();
		Map<String, GigaInstAuth> gigaInstAuthMap = null;
		try {
			gigaInstAuthMap = initParsesAllGigaInstAuthLocalCacheN();
			if(gigaInstAuthMap == null) {
				throw new LocalCacheLoadFailException("Failed to read parameter local cache");
			}
			
			instAuthLocalCache.clear();
			instAuthLocalCache.putAllData(gigaInstAuthMap);
		} catch(Exception e) {
			this.logger.error(new LocalCacheLoadFailException("Failed to read parameter local cache", e));
			throw new LocalCacheLoadFailException("Failed to read parameter local cache", e);
		}
	}
	
	/**
	 * Sequential form of the client-key load: one request for the key list, then one call to the
	 * single-key loader per key, which itself sends one more request per profile api. Entries the
	 * server returns as null are left out of both maps, and the client-id cache is replaced with
	 * the id-keyed map before the key-keyed map is returned.
	 */
	private Map<String, GigaInstAuth> initParsesAllGigaInstAuthLocalCache()
	throws JsonSyntaxException, ClientProtocolException, StorageServerConnectionFailException, IOException {
		GigaClientIdLocalCache clientIdLocalCache = GigaClientIdLocalCache.getInstance();
		Map<String, GigaInstAuth> clientIdMap = new ConcurrentHashMap<String, GigaInstAuth>();
		
		Map<String, GigaInstAuth> returnValue = new ConcurrentHashMap<String, GigaInstAuth>();
		GigaInstAuth gigaInstAuth = null;
		
		// Keys come back as a Set, so a key repeated in the response is loaded once.
		Set<String> clientKeys = StringUtils.ConvertSet(this.slHttpClient.get("gigaInstauth/getkey"));
		
		for(String clientKey : clientKeys) {
			gigaInstAuth = this.initParsesGigaInstAuthLocalCache(clientKey);
			if(gigaInstAuth != null) {
				returnValue.put(clientKey, gigaInstAuth);
				clientIdMap.put(gigaInstAuth.getClient_id(), gigaInstAuth);
			}
		}
		
		if(clientIdMap != null) {
			clientIdLocalCache.clear();
			clientIdLocalCache.putAllData(clientIdMap);
		}
		return returnValue;
	}
	
	/**
	 * Bulk form of the client-key load: two requests fetch every entry and every SLA counter, then
	 * worker tasks join them in memory with no further server calls. Both result maps are
	 * ConcurrentHashMaps because several tasks put into them at once. Returns null when a task
	 * fails, leaving the client-id cache untouched; otherwise the client-id cache is replaced
	 * before returning.
	 */
	private Map<String, GigaInstAuth> initParsesAllGigaInstAuthLocalCacheN()
	throws JsonSyntaxException, ClientProtocolException, StorageServerConnectionFailException, IOException {
		GigaClientIdLocalCache clientIdLocalCache = GigaClientIdLocalCache.getInstance();
		Map<String, GigaInstAuth> clientIdMap = new ConcurrentHashMap<String, GigaInstAuth>();
		
		Map<String, GigaInstAuth> returnValue = new ConcurrentHashMap<String, GigaInstAuth>();
		
		// A null or empty response body makes Gson return null, and the dereferences that follow
		// then throw; the caller reports that as a load failure.
		GigaInstAuthList gigaInstAuthList = new Gson().fromJson(this.slHttpClient.get("gigaInstauth/getall"), GigaInstAuthList.class);
        
        GigaSlaVoList gigaSlaVoList = new Gson().fromJson(this.slHttpClient.get("gigaInstauth/getSlaAll"), GigaSlaVoList.class);
        
        // The queue is filled completely before any task is submitted, so a task that gets null
        // from poll knows no work remains and can return; no blocking take is needed.
        BlockingQueue<GigaInstAuth> queue = new LinkedBlockingQueue<GigaInstAuth>();
		List<GigaInstAuth> list = gigaInstAuthList.getGigaInstAuth();
		for (GigaInstAuth gigaInstAuth : list) {
			queue.offer(gigaInstAuth);
		}
		ExecutorService executor = Executors.newFixedThreadPool(THREAD_COUNT);
		List<Future<String>> futureList = new ArrayList<Future<String>>();
		
		try {
			for (int i = 0; i < THREAD_COUNT; i++) {
				// A task keeps polling until the queue is empty, so how many entries it handles
				// depends on scheduling; an exception on one entry ends that task and is surfaced
				// through its Future.
				Future<String> future = executor.submit(new Callable<String>() {
					@Override
					public String call() throws IOException, JsonSyntaxException, StorageServerConnectionFailException {
						GigaInstAuth tmp = null;

						while ((tmp = queue.poll()) != null) {
							initParsesGigaInstAuthLocalCache(returnValue, clientIdMap, tmp, gigaSlaVoList.getGigaSla());
						}
						return null;
					}
				});
				futureList.add(future);
			}
			
			// get() waits for each task and rethrows a task's exception wrapped in
			// ExecutionException, which the catch below turns into a null result. shutdown() stops
			// new submissions but lets tasks still running keep draining the queue.
			for (Future<String> future : futureList) {
				future.get();
			}
			executor.shutdown();
		} catch (Exception e) {
			logger.error("SLClient auth local cache reload fail", e);
			executor.shutdown();
			return null;
		}
		
		// Reached only when every task completed without an exception.
		if(clientIdMap != null) {
			clientIdLocalCache.clear();
			clientIdLocalCache.putAllData(clientIdMap);
		}
		return returnValue;
	}
	
	/**
	 * Reloads one client key. When the server has no entry but the key is cached, the client id is
	 * read from the old cached object so its id-keyed entry can be removed along with the key
	 * entry. When the server has an entry, both caches receive it, under the key and under its
	 * client id. When neither the server nor the cache has the key, nothing changes.
	 */
	public void initGigaInstAuthLocalCache(String clientKey) throws LocalCacheLoadFailException {
		GigaInstAuthLocalCache authLocalCache = GigaInstAuthLocalCache.getInstance();
		GigaClientIdLocalCache clientIdLocalCache = GigaClientIdLocalCache.getInstance();
		GigaInstAuth gigaInstAuth = null;
		try {
			gigaInstAuth = initParsesGigaInstAuthLocalCache(clientKey);	//한건의 데이타를 서버로부터 로딩
			if(gigaInstAuth == null && authLocalCache.isExistsKey(clientKey)) {
				clientIdLocalCache.delData(authLocalCache.getData(clientKey).getClient_id());
				authLocalCache.delData(clientKey);
			} else if(gigaInstAuth  != null && authLocalCache != null) {
				authLocalCache.putData(clientKey, gigaInstAuth);
				clientIdLocalCache.putData(gigaInstAuth.getClient_id(), gigaInstAuth);
			}
		} catch(Exception e) {
			this.logger.error(new LocalCacheLoadFailException("Failed to read gigaInstAuth local cache", e));
			throw new LocalCacheLoadFailException("Failed to read gigaInstAuth local cache", e);
		}
	}
	
	/**
	 * Fetches one entry by client key and writes that key onto it from the argument. For every api
	 * in its profile, a separate request fetches the SLA counter stored under "clientKey*api";
	 * with key "k1" and apis "tts" and "stt" the keys are "k1*tts" and "k1*stt". The SLA list is
	 * set only when at least one counter was found; otherwise the entry keeps the list it was
	 * parsed with.
	 */
	private GigaInstAuth initParsesGigaInstAuthLocalCache(String client_key)
	throws JsonSyntaxException, ClientProtocolException, StorageServerConnectionFailException, IOException {
		GigaInstAuth gigaInstAuthFromServer = new Gson().fromJson(this.slHttpClient.get("gigaInstauth/get?clientKey="+URLEncoder.encode(client_key, "UTF-8")), GigaInstAuth.class);
		
		if (gigaInstAuthFromServer != null) {
			gigaInstAuthFromServer.setClient_key(client_key);
			// The blank test is applied to the profile's toString() result, so a null profile
			// throws here instead of skipping the block.
			if (!StringUtils.isNullorBlank(gigaInstAuthFromServer.getProfile().toString())) {
				List<GigaSlaVo> apiSlaList = new ArrayList<GigaSlaVo>();
				for (int i = 0; i < gigaInstAuthFromServer.getProfile().getApiArray().size(); i++) {
                    String apiSlaKey = gigaInstAuthFromServer.getClient_key() + "*" + gigaInstAuthFromServer.getProfile().getApiArray().get(i).getApi();
                    GigaSlaVo apiSla = new Gson().fromJson(this.slHttpClient.get("gigaInstauth/getGigaSla?clientKey="+URLEncoder.encode(apiSlaKey, "UTF-8")), GigaSlaVo.class);
                    if (apiSla != null) {
                    	apiSla.setSlaId(apiSlaKey);
                    	apiSlaList.add(apiSla);
					}
				}
                if (apiSlaList.size() > 0) {
                	gigaInstAuthFromServer.setGigaSlavo(apiSlaList);
                }
            }
		}
		this.logger.debug("initParsesGigaInstAuthLocalCache - ASIS : "+client_key);
		return gigaInstAuthFromServer;
	}
	
	/**
	 * In-memory counterpart of the single-key loader, run by the worker tasks: it builds the same
	 * "clientKey*api" keys from the entry's own client key and copies quota, count and timestamp
	 * from every bulk SLA record with exactly that key. The entry is then stored under its client
	 * key and under its client id; if two entries share a client id, the one stored last wins,
	 * which depends on task scheduling.
	 */
	private void initParsesGigaInstAuthLocalCache(Map<String, GigaInstAuth> returnValue, Map<String, GigaInstAuth> clientIdMap, GigaInstAuth gigaInstAuth, List<GigaSlaMapVo> gigaSlaMapVoList)
	throws JsonSyntaxException, ClientProtocolException, StorageServerConnectionFailException, IOException {
		if(gigaInstAuth != null) {
			if (!StringUtils.isNullorBlank(gigaInstAuth.getProfile().toString())) {
				List<GigaSlaVo> apiSlaList = new ArrayList<GigaSlaVo>();
				for (int i = 0; i < gigaInstAuth.getProfile().getApiArray().size(); i++) {
                    String apiSlaKey = gigaInstAuth.getClient_key() + "*" + gigaInstAuth.getProfile().getApiArray().get(i).getApi();
                    
                    // Every api scans the full SLA list, so the cost per entry is the number of
                    // profile apis times the number of SLA records.
                    for (GigaSlaMapVo apiSlaMap : gigaSlaMapVoList) {
                    	if (apiSlaKey.equals(apiSlaMap.getKey())) {
                    		apiSlaList.add(new GigaSlaVo(apiSlaMap.getKey(),apiSlaMap.getValue().getQuotaCount(),apiSlaMap.getValue().getCount(),apiSlaMap.getValue().getTimeStamp()));
                    	}
                    }
				}
                if (apiSlaList.size() > 0) {
                	gigaInstAuth.setGigaSlavo(apiSlaList);
                }
            }
			returnValue.put(gigaInstAuth.getClient_key(), gigaInstAuth);
			clientIdMap.put(gigaInstAuth.getClient_id(), gigaInstAuth);
			this.logger.debug("initParsesGigaInstAuthLocalCache - TOBE : "+gigaInstAuth.getClient_key());
		}
	}
	
	/**
	 * Replaces the parameter cache with a freshly built map. Unlike the auth load, an empty map is
	 * accepted and empties the cache; only a null result or an exception counts as failure.
	 */
	public void initParameterLocalCache() throws LocalCacheLoadFailException {
		ParameterLocalCache paramLocalCache = ParameterLocalCache.getInstance();
		Map<String, ParameterControl> paramMap = null;
		
		try {
			paramMap = initParsesAllParamLocalCache();	//parameter control 전체data load
			
			if(paramMap == null) {
				throw new LocalCacheLoadFailException("Failed to read parameter local cache");
			}
			
			paramLocalCache.clear();
			paramLocalCache.putAllData(paramMap);
		} catch(Exception e) {
			this.logger.error(new LocalCacheLoadFailException("Failed to read parameter local cache", e));
			throw new LocalCacheLoadFailException("Failed to read parameter local cache", e);
		}
	}
	
	/**
	 * One request returns the user names; each is then fetched on its own, and names the server
	 * returns as null are dropped.
	 */
	private Map<String, ParameterControl> initParsesAllParamLocalCache() 
	throws JsonSyntaxException, ClientProtocolException, StorageServerConnectionFailException, IOException {
		Map<String, ParameterControl> returnValue = new ConcurrentHashMap<String, ParameterControl>();
		ParameterControl parameterControl = null;
		
		Set<String> paramKeys = StringUtils.ConvertSet(this.slHttpClient.get("parametercontrol/getkey"));
		for(String paramKey : paramKeys) {
			parameterControl = this.initParsesParameterLocalCache(paramKey);
			if(parameterControl != null) {
				returnValue.put(paramKey, parameterControl);
			}
		}
		
		return returnValue;
	}
	
	
	/**
	 * Reloads one user's parameter entry: removes it when the server no longer has it, replaces it
	 * when the server does, and leaves the cache alone when neither has it.
	 */
	public void initPrameterLocalCache(String userName) throws LocalCacheLoadFailException {
		ParameterLocalCache paramLocalCache = ParameterLocalCache.getInstance();
		ParameterControl parameterControl = null;
		try {
			parameterControl = initParsesParameterLocalCache(userName);	//한건의 데이타를 서버로부터 로딩
			if(parameterControl == null && paramLocalCache.isExistsKey(userName)) {
				paramLocalCache.delData(userName);
			}else if(parameterControl  != null) {
				paramLocalCache.putData(userName, parameterControl);
			}
		} catch(Exception e) {
			this.logger.error(new LocalCacheLoadFailException("Failed to read parameter local cache", e));
			throw new LocalCacheLoadFailException("Failed to read parameter local cache", e);
		}
	}
	
	private ParameterControl initParsesParameterLocalCache(String userName)
	throws JsonSyntaxException, ClientProtocolException, StorageServerConnectionFailException, IOException {
		// Returns null when the response body is null or empty, which callers treat as "no entry".
		return new Gson().fromJson(this.slHttpClient.get("parametercontrol/get?userName="+URLEncoder.encode(userName, "UTF-8")), ParameterControl.class);
	}
	
	/**
	 * if api sla exists, set api sla to local cache<br />
	 * else no set api sla to local cache<br /><br />
	 * 
	 * if apiLists exists, set api sla to local cache<br />
	 * else no set api sla to local cache<br /><br />
	 * 
	 * if cpId exists, set cp and cpSla to local cache<br />
	 * else no set cp and cpSla to local cache<br /><br />
	 * 
	 * if cpGroupLists exists, check cpId and set list cp and cpSla to local cache<br />
	 * else no set list cp and cpSla to local cache<br /><br />
	 * 
	 * if apiSlaList exists, set list api sla to local cache<br />
	 * else no set list api sla to local cache<br /><br />
	 */
	public void initAuthLocalCache() throws LocalCacheLoadFailException {
		AuthLocalCache authLocalCache = AuthLocalCache.getInstance();
		Map<String, InstAuth> instAuthMap = null;
		
		try {
			instAuthMap = initParsesAllAuthLocalCacheN();	//auth local cache 전체data load
			// An empty result counts as failure here, unlike the other bulk loads, so construction
			// fails when the server returns no accounts.
			if(instAuthMap == null || instAuthMap.size() <= 0) {
				throw new LocalCacheLoadFailException("Failed to read auth local cache");
			}
			
			authLocalCache.clear();
			authLocalCache.putAllData(instAuthMap);
		} catch(Exception e) {
			this.logger.error(new LocalCacheLoadFailException("Failed to read auth local cache", e));
			throw new LocalCacheLoadFailException("Failed to read auth local cache", e);
		}
	}
	
	/**
	 * Sequential account load: one request for the user-name list, then one call per name to the
	 * single-user loader, which sends several more requests for that user's SLAs and groups.
	 */
	private Map<String, InstAuth> initParsesAllAuthLocalCache()
	throws JsonSyntaxException, ClientProtocolException, StorageServerConnectionFailException, IOException {
		Map<String, InstAuth> returnValue = new ConcurrentHashMap<String, InstAuth>();
		InstAuth instAuth = null;
		
		Set<String> instAuthKeys = StringUtils.ConvertSet(this.slHttpClient.get("instauth/getkey"));
		for(String instAuthKey : instAuthKeys) {
			instAuth = this.initParsesAuthLocalCache(instAuthKey);
			if(instAuth != null) {
				returnValue.put(instAuthKey, instAuth);
			}
		}
		return returnValue;
	}
	
	/**
	 * Bulk account load: four requests fetch all accounts, api SLAs, groups and group SLAs, then
	 * worker tasks attach SLAs and groups to each account in memory. Returns null when a task
	 * fails, which the caller turns into LocalCacheLoadFailException.
	 */
	private Map<String, InstAuth> initParsesAllAuthLocalCacheN()
	throws JsonSyntaxException, ClientProtocolException, StorageServerConnectionFailException, IOException {
		Map<String, InstAuth> returnValue = new ConcurrentHashMap<String, InstAuth>();
		InstAuthList instAuthList = new Gson().fromJson(this.slHttpClient.get("instauth/getall"), InstAuthList.class);
		ApiSlaList apiSlaList = new Gson().fromJson(this.slHttpClient.get("apisla/getall"), ApiSlaList.class);
		GroupList groupList = new Gson().fromJson(this.slHttpClient.get("group/getall"), GroupList.class);
		GroupSlaList groupSlaList = new Gson().fromJson(this.slHttpClient.get("groupsla/getall"), GroupSlaList.class);
		
		
		BlockingQueue<InstAuth> queue = new LinkedBlockingQueue<InstAuth>();
		List<InstAuth> list = instAuthList.getinstAuth();
		for (InstAuth instAuth : list) {
			queue.offer(instAuth);
		}
		ExecutorService executor = Executors.newFixedThreadPool(THREAD_COUNT);
		List<Future<String>> futureList = new ArrayList<Future<String>>();
		
		try {
			for (int i = 0; i < THREAD_COUNT; i++) {
				Future<String> future = executor.submit(new Callable<String>() {
					@Override
					public String call() throws IOException, JsonSyntaxException, StorageServerConnectionFailException {
						InstAuth tmp = null;

						while ((tmp = queue.poll()) != null) {
							// The bulk lists are shared by all tasks. Group objects taken from
							// them are updated and attached in place, so accounts with the same cp
							// id end up referring to one shared Group instance.
							initParsesAuthLocalCache(returnValue, tmp, apiSlaList.getapiSla(), groupList.getGroup(), groupSlaList.getGroupSla());
						}
						return null;
					}
				});
				futureList.add(future);
			}
			
			for (Future<String> future : futureList) {
				// A failure in any task surfaces here as ExecutionException, and the method
				// returns null after shutting the pool down.
				future.get();
			}
			executor.shutdown();
		} catch (Exception e) {
			logger.error("SLClient auth local cache reload fail", e);
			executor.shutdown();
			return null;
		}
		
		return returnValue;
	}
	
	/**
	 * Auth local cache reload by user<br /><br />
	 * 
	 * if api sla exists, set api sla to local cache<br />
	 * else no set api sla to local cache<br /><br />
	 * 
	 * if apiLists exists, set api sla to local cache<br />
	 * else no set api sla to local cache<br /><br />
	 * 
	 * if cpId exists, set cp and cpSla to local cache<br />
	 * else no set cp and cpSla to local cache<br /><br />
	 * 
	 * if cpGroupLists exists, check cpId and set list cp and cpSla to local cache<br />
	 * else no set list cp and cpSla to local cache<br /><br />
	 * 
	 * if apiSlaList exists, set list api sla to local cache<br />
	 * else no set list api sla to local cache<br /><br />
	 * 
	 * @param userName
	 */
	public void initAuthLocalCache(String userName) throws LocalCacheLoadFailException {
		// Reloads one account through the single-user loader, so its SLAs and groups are fetched
		// fresh from the server. Removal and replacement follow the same rule as the other one-key
		// reloads.
		AuthLocalCache authLocalCache = AuthLocalCache.getInstance();
		InstAuth instAuth = null;
		
		try {
			instAuth = initParsesAuthLocalCache(userName);	//한건의 데이타를 서버로부터 로딩
			
			if(instAuth == null && authLocalCache.isExistsKey(userName)) {
				authLocalCache.delData(userName);
			}else if(instAuth  != null) {
				authLocalCache.putData(userName, instAuth);
			}
		} catch(Exception e) {
			this.logger.error(new LocalCacheLoadFailException("Failed to read auth local cache", e));
			throw new LocalCacheLoadFailException("Failed to read auth local cache", e);
		}
	}
	
	/**
	 * Instance Management - Authentication and Security Management part by inst_id<br />
	 * progress sequence<br />
	 * 1. inst_id API info<br />
	 * 2. api sla info by apiId(instId*instId)<br />
	 * 3. group info by cpId<br />
	 * 3.1 if groupLists exists, reading the group info<br />
	 * 4. group sla info by GroupId(cpId)<br />
	 * 4.1 if groupLists exists, reading the group sla info<br />
	 * 
	 * @param userName
	 */
	private InstAuth initParsesAuthLocalCache(String userName)
	throws JsonSyntaxException, ClientProtocolException, StorageServerConnectionFailException, IOException {
		// Builds one account with a chain of requests. These fetch the account, its own SLA under
		// "user*user", and one SLA per apiLists entry under "user*api". They then fetch its cp
		// group with that group's SLA, and every group named in the cp's groupLists with its SLA.
		// With user "u1" and apiLists "a, b", the SLA keys are "u1*u1", "u1*a" and "u1*b".
		InstAuth instAuth = new Gson().fromJson(this.slHttpClient.get("instauth/get?userName="+URLEncoder.encode(userName, "UTF-8")), InstAuth.class);
		
		if (instAuth != null) {
			instAuth.setUserName(userName);
			
            String apiSlaKey = instAuth.getUserName() + "*" + instAuth.getUserName();
            SlaVo apiSla = new Gson().fromJson(this.slHttpClient.get("apisla/get?apiId="+URLEncoder.encode(apiSlaKey, "UTF-8")), SlaVo.class);
            if (apiSla != null) {
            	apiSla.setSlaId(apiSlaKey);
            	// Api SLAs get an empty base uri and group SLAs get "group". checkQuota and
            	// checkRate put this in front of the counter path, so an api SLA's quota goes
            	// through "quota/decrease" and a group SLA's through "groupquota/decrease".
            	apiSla.setBaseUri("");
				instAuth.setApiSla(apiSla);
			}
            
            if (!StringUtils.isNullorBlank(instAuth.getApiLists())) {
            	List<SlaVo> apiSlaList = new ArrayList<SlaVo>();
                // Entries are trimmed before the key is built, so "a, b" and "a,b" produce the
                // same keys.
                String[] apiArray = instAuth.getApiLists().split(",");
                for (int i = 0; i < apiArray.length; i++) {
                    apiSlaKey = instAuth.getUserName() + "*" + apiArray[i].trim();
                    apiSla = new Gson().fromJson(this.slHttpClient.get("apisla/get?apiId="+URLEncoder.encode(apiSlaKey, "UTF-8")), SlaVo.class);
                    if (apiSla != null) {
                    	apiSla.setSlaId(apiSlaKey);
                    	apiSla.setBaseUri("");
						apiSlaList.add(apiSla);
					}
				}
                if (apiSlaList.size() > 0) {
                	instAuth.setApiSlaList(apiSlaList);
                }
            }
            
            // No group request is sent when the account's cp id is blank.
            Group cp = StringUtils.isNullorBlank(instAuth.getCpId()) ? null : new Gson().fromJson(this.slHttpClient.get("group/get?groupId="+URLEncoder.encode(instAuth.getCpId(), "UTF-8")), Group.class);
            if (cp != null) {
            	cp.setGroupId(instAuth.getCpId());
                
                SlaVo cpSla = new Gson().fromJson(this.slHttpClient.get("groupsla/get?groupId="+URLEncoder.encode(cp.getGroupId(), "UTF-8")), SlaVo.class);
                if (cpSla != null) {
                	cpSla.setSlaId(cp.getGroupId());
                	cpSla.setBaseUri("group");
                	cp.setGroupSla(cpSla);
				}
                
                // Groups the server returns as null are left out; the list is set only when at
                // least one group was found.
                if (!StringUtils.isNullorBlank(cp.getGroupLists())) {
                	List<Group> groupList = new ArrayList<Group>();
                    String[] groupArray = cp.getGroupLists().split(",");
                    for (int i = 0; i < groupArray.length; i++) {
                        Group group = new Gson().fromJson(this.slHttpClient.get("group/get?groupId="+URLEncoder.encode(groupArray[i].trim(), "UTF-8")), Group.class);
                        if (group != null) {
                        	group.setGroupId(groupArray[i].trim());
                        	
                            SlaVo groupSla = new Gson().fromJson(this.slHttpClient.get("groupsla/get?groupId="+URLEncoder.encode(group.getGroupId(), "UTF-8")), SlaVo.class);
                            if (groupSla != null) {
                            	groupSla.setSlaId(group.getGroupId());
                            	groupSla.setBaseUri("group");
                            	group.setGroupSla(groupSla);
							}
                            groupList.add(group);
						}
					}
                    if (groupList.size() > 0) {
                    	cp.setGroupList(groupList);
                    }
                }
                instAuth.setCp(cp);
            }
		}
		this.logger.debug("initParsesAuthLocalCache - ASIS : "+userName);
		return instAuth;
	}
	
	/**
	 * In-memory counterpart used by the worker tasks, with the same keys as the single-user loader
	 * but matched against the bulk lists. The match loops do not stop at the first hit, so with
	 * duplicate ids the last match wins for single SLAs and every match is added to lists. The
	 * account is stored under the userName it carries in the bulk data.
	 */
	private void initParsesAuthLocalCache(Map<String, InstAuth> returnValue, InstAuth instAuth, List<ApiSla> tmpApiSlaList, List<Group> tmpGroupList, List<GroupSla> tmpGroupSlaList)
	throws JsonSyntaxException, ClientProtocolException, StorageServerConnectionFailException, IOException {
		
		// The account's own SLA is the one whose id repeats the user name, for example "u1*u1".
		String apiSlaKey = instAuth.getUserName() + "*" + instAuth.getUserName();
		for (ApiSla apiSla : tmpApiSlaList) {
			if (apiSlaKey.equals(apiSla.getApiId())) {
				instAuth.setApiSla(new SlaVo(apiSla.getApiId(), apiSla.getQuotaCount(), apiSla.getRatePeriod(), apiSla.getRateCount(), apiSla.getAllowYN(), apiSla.getNotifyYN(), ""));
			}
		}
		
		if (!StringUtils.isNullorBlank(instAuth.getApiLists())) {
			List<SlaVo> apiSlaList = new ArrayList<SlaVo>();
			String[] apiArray = instAuth.getApiLists().split(",");
			for (int i = 0; i < apiArray.length; i++) {
				apiSlaKey = instAuth.getUserName() + "*" + apiArray[i].trim();
				
				for (ApiSla apiSla : tmpApiSlaList) {
					if (apiSlaKey.equals(apiSla.getApiId())) {
						apiSlaList.add(new SlaVo(apiSla.getApiId(), apiSla.getQuotaCount(), apiSla.getRatePeriod(), apiSla.getRateCount(), apiSla.getAllowYN(), apiSla.getNotifyYN(), ""));
					}
				}
			}
			if (apiSlaList.size() > 0) {
				instAuth.setApiSlaList(apiSlaList);
			}
		}

		// The cp group and listed groups are the objects from the shared bulk list, given their
		// SLA in place, not copied.
		if (!StringUtils.isNullorBlank(instAuth.getCpId())) {
			for (Group cp : tmpGroupList) {
				if (instAuth.getCpId().equals(cp.getGroupId())) {
					// groupSla
					for (GroupSla cpSla : tmpGroupSlaList) {
						if (instAuth.getCpId().equals(cpSla.getGroupId())) {
							cp.setGroupSla(new SlaVo(cpSla.getGroupId(), cpSla.getQuotaCount(), cpSla.getRatePeriod(), cpSla.getRateCount(), cpSla.getAllowYN(), cpSla.getNotifyYN(), "group"));
						}
					}

					// group
					if (!StringUtils.isNullorBlank(cp.getGroupLists())) {
						List<Group> groupList = new ArrayList<Group>();
						String[] groupArray = cp.getGroupLists().split(",");
						for (int i = 0; i < groupArray.length; i++) {
							// Every listed id scans all groups and, on a match, all group SLAs, so
							// the work grows with the list length times the sizes of both bulk
							// lists.
							for (Group group : tmpGroupList) {
								if (groupArray[i].trim().equals(group.getGroupId())) {
									// groupSla
									for (GroupSla groupSla : tmpGroupSlaList) {
										if (groupArray[i].trim().equals(groupSla.getGroupId())) {
											group.setGroupSla(new SlaVo(groupSla.getGroupId(), groupSla.getQuotaCount(), groupSla.getRatePeriod(), groupSla.getRateCount(), groupSla.getAllowYN(),
													groupSla.getNotifyYN(), "group"));
										}
									}
									groupList.add(group);
								}
							}
						}
						if (groupList.size() > 0) {
							cp.setGroupList(groupList);
						}
					}
					instAuth.setCp(cp);
				}
			}
		}
		// ConcurrentHashMap rejects null keys, so an account with a null userName makes this put
		// throw and fails the whole load.
		returnValue.put(instAuth.getUserName(), instAuth);
		this.logger.debug("initParsesAuthLocalCache - TOBE : "+instAuth.getUserName());
	}
	
	/**
	 * Replaces the route cache with a fresh map; an empty map is accepted.
	 */
	public void initRouteLocalCache() throws LocalCacheLoadFailException {
		RouteLocalCache routeLocalCache = RouteLocalCache.getInstance();
		Map<String, Route> routeMap = null;
		try {
			routeMap = initParsesAllRouteLocalCache();
			
			if(routeMap == null) {
				throw new LocalCacheLoadFailException("Failed to read route local cache");
			}
			
			routeLocalCache.clear();
			routeLocalCache.putAllData(routeMap);
		} catch(Exception e) {
			this.logger.error(new LocalCacheLoadFailException("Failed to read route local cache", e));
			throw new LocalCacheLoadFailException("Failed to read route local cache", e);
		}
	}
	
	/**
	 * One request lists route keys, then each key is fetched separately; keys the server returns
	 * nothing for are dropped.
	 */
	private Map<String, Route> initParsesAllRouteLocalCache() 
	throws JsonSyntaxException, ClientProtocolException, StorageServerConnectionFailException, IOException {
		Map<String, Route> returnValue = new ConcurrentHashMap<String, Route>();
		Route route = null;
		
		Set<String> routeKeys = StringUtils.ConvertSet(this.slHttpClient.get("route/getkey"));
		for(String routeKey : routeKeys) {
			route = this.initParsesRouteLocalCache(routeKey);
			if(route != null) {
				returnValue.put(routeKey, route);
			}
		}
		
		return returnValue;
	}
	
	/**
	 * Reloads one route key, deleting, replacing or leaving it as the other one-key reloads do.
	 */
	public void initRouteLocalCache(String userName) throws LocalCacheLoadFailException {
		RouteLocalCache routeLocalCache = RouteLocalCache.getInstance();
		Route route = null;
		try {
			route = initParsesRouteLocalCache(userName);	//한건의 데이타를 서버로부터 로딩
			
			if(route == null && routeLocalCache.isExistsKey(userName)) {
				routeLocalCache.delData(userName);
			}else if(route  != null) {
				routeLocalCache.putData(userName, route);
			}
		} catch(Exception e) {
			this.logger.error(new LocalCacheLoadFailException("Failed to read route local cache", e));
			throw new LocalCacheLoadFailException("Failed to read route local cache", e);
		}
	}
	
	/**
	 * 접속 API별  해당기관정보에 대한 엔드포인트 처리를 위한 부분
	 * @param userName
	 */
	@SuppressWarnings("unchecked")
	private Route initParsesRouteLocalCache(String userName)
	throws JsonSyntaxException, ClientProtocolException, StorageServerConnectionFailException, IOException {
		// The response is an object whose "value" member is read as a string map; a null body or a
		// missing "value" member yields no route. Under a user's key the map goes from api id to
		// url, and under the key "endpoint" from url to EndpointInfo JSON text, as
		// getCustomEndpointUrl reads them.
		Route route = null;
		
		JsonObject routeJson = new Gson().fromJson(this.slHttpClient.get("route/get?key="+URLEncoder.encode(userName, "UTF-8")), JsonObject.class);
		if(routeJson != null) {
			HashMap<String, String> routeMap = new Gson().fromJson(routeJson.get("value"), HashMap.class);
			if(routeMap != null) {
				route = new Route();
				route.setUserName(userName);
				route.setMap(routeMap);
			}
		}
		
		return route;
	}
	
	/**
	 * Replaces the domain cache with a fresh map; an empty map is accepted.
	 */
	public void initDomainLocalCache() throws LocalCacheLoadFailException {
		DomainLocalCache domainLocalCache = DomainLocalCache.getInstance();
		Map<String, Domain> map = null;
		
		try {
			map = initParsesAllDomainLocalCache();
			
			if(map == null) {
				throw new LocalCacheLoadFailException("Failed to read domain local cache");
			}
			
			domainLocalCache.clear();
			domainLocalCache.putAllData(map);
		} catch(Exception e) {
			this.logger.error(new LocalCacheLoadFailException("Failed to read domain local cache", e));
			throw new LocalCacheLoadFailException("Failed to read domain local cache", e);
		}
	}
	
	/**
	 * Reloads one domain key by the same delete-or-replace rule.
	 */
	public void initDomainLocalCache(String userName) throws LocalCacheLoadFailException {
		DomainLocalCache domainLocalCache = DomainLocalCache.getInstance();
		Domain domain = null;
		try {
			domain = initParsesDomainLocalCache(userName);
			
			if(domain == null && domainLocalCache.isExistsKey(userName)) {
				domainLocalCache.delData(userName);
			}else if(domain  != null) {
				domainLocalCache.putData(userName, domain);
			}
		} catch(Exception e) {
			this.logger.error(new LocalCacheLoadFailException("Failed to read route local cache", e));
			throw new LocalCacheLoadFailException("Failed to read route local cache", e);
		}
	}
	
	private Map<String, Domain> initParsesAllDomainLocalCache()
	throws JsonSyntaxException, ClientProtocolException, StorageServerConnectionFailException, IOException {
		Map<String, Domain> map = new ConcurrentHashMap<String, Domain>();
		
		Set<String> set = StringUtils.ConvertSet(this.slHttpClient.get("domain/getkey"));
		
		for(String userName : set) {
			Domain domain = this.initParsesDomainLocalCache(userName);
			if(domain != null) {
				map.put(userName, domain);
			}
		}
		
		return map;
	}
	
	/**
	 * Same response shape as routes. The "value" member becomes the map that getEndpointDomain
	 * reads as api id to url, both under user names and under the shared key "domain_cache".
	 */
	private Domain initParsesDomainLocalCache(String userName)
	throws JsonSyntaxException, ClientProtocolException, StorageServerConnectionFailException, IOException {
		Domain domain = null;
		
		JsonObject jsonObject = new Gson().fromJson(this.slHttpClient.get("domain/get?key="+URLEncoder.encode(userName, "UTF-8")), JsonObject.class);
		if(jsonObject != null) {
			@SuppressWarnings("unchecked")
			HashMap<String, String> map = new Gson().fromJson(jsonObject.get("value"), HashMap.class);
			if(map != null) {
				domain = new Domain();
				domain.setUserName(userName);
				domain.setMap(map);
			}
		}
		
		return domain;
	}
	
	/**
	 * Runs the checks in order and returns the first code that is not SUCCESS: missing parameters,
	 * account and password, validity period, allowed apis, allowed IPs. When all pass, the result
	 * is the SUCCESS returned by checkIp. The supplied password goes through
	 * SHA256_Encrypt.Encrypt before it is compared, so the cached value must be in that same form.
	 */
	public String checkAuth(
			ApiInfo apiInfo
			) {
		InstAuth instAuth = null;
		String returnValue = null;
		boolean isInstAuth = false;
		
		String userName = apiInfo.getUserName();
		String passwd = apiInfo.getPasswd();
		String apiName = apiInfo.getApiName();
		String ip = apiInfo.getIp();
		
		try {	
			//1. 파라미터 검사
			if (StringUtils.isNullorBlank(userName)) {
				return ContextMessages.INVALID_PARAMETER_USERNAME; //아이디 없음
			}
			if (StringUtils.isNullorBlank(passwd)) {
				return ContextMessages.INVALID_PARAMETER_PASSWD; //패스워드 없음
			}
			if (StringUtils.isNullorBlank(apiName)) {
				return ContextMessages.INVALID_PARAMETER_APINAME; //API명 없음
			}
			
			//2. userName, passwd(SHA256 encrypt) 정보 유효성 검사
			AuthLocalCache authLocalCache = AuthLocalCache.getInstance();
			if (authLocalCache.isExistsKey(userName)) {
				instAuth = authLocalCache.getData(userName);
				
				passwd = SHA256_Encrypt.Encrypt(passwd);
				
				// A key can be present with a null value, so the account counts as found only when
				// the value is non-null and the hashes match.
				if (instAuth != null && passwd.equals(instAuth.getPasswd())) {
					isInstAuth = true;
				}
			}
			if (!isInstAuth) {
				return ContextMessages.AUTHENTICATION_FAILURE; //계정정보 오류
			}
			
			//3. 계정 유효기간 검사
			returnValue = checkPeriod(instAuth.getStartDate(), instAuth.getEndDate());
			if (!ContextMessages.SUCCESS.equals(returnValue)) {
				return returnValue;
			}
			
			//4. API접근가능여부 검사
			returnValue = checkApi(apiName, instAuth.getApiLists());
			if (!ContextMessages.SUCCESS.equals(returnValue)) {
				return returnValue;
			}
			
			//5. IP접근제한정보 검사
			returnValue = checkIp(ip, instAuth.getIpLists());
			if (!ContextMessages.SUCCESS.equals(returnValue)) {
				return returnValue;
			}
			
		} catch (NullPointerException e) {
			this.logger.error(e);
			returnValue = ContextMessages.NULL_POINTER_ERROR;
		} catch (Exception e) {
			this.logger.error(e);
			returnValue = ContextMessages.ETC_ERROR;
		}
		
		return returnValue;
	}
	
	/**
	 * Same sequence as checkAuth without a password; the account only has to exist in the cache.
	 * An IP is required here, whereas checkAuth passes a blank IP on to checkIp.
	 */
	public String checkOAuth(
			ApiInfo apiInfo
			) {
		InstAuth instAuth = null;
		String returnValue = null;
		boolean isInstAuth = false;
		
		String userName = apiInfo.getUserName();
		String apiName = apiInfo.getApiName();
		String ip = apiInfo.getIp();
		try {	
			//1. 파라미터 검사
			if (StringUtils.isNullorBlank(userName)) {
				return ContextMessages.INVALID_PARAMETER_USERNAME; //아이디 없음
			}
			
			if (StringUtils.isNullorBlank(apiName)) {
				return ContextMessages.INVALID_PARAMETER_APINAME; //API명 없음
			}
			
			if (StringUtils.isNullorBlank(ip)) {
				return ContextMessages.INVALID_PARAMETER_IP; //ip 없음
			}
			
			//2. userName 정보 유효성 검사
			AuthLocalCache authLocalCache = AuthLocalCache.getInstance();
			if (authLocalCache.isExistsKey(userName)) {
				instAuth = authLocalCache.getData(userName);
				if (instAuth != null) {
					isInstAuth = true;
				}
			}
			if (!isInstAuth) {
				return ContextMessages.AUTHENTICATION_FAILURE; //계정정보 오류
			}
			
			//3. 계정 유효기간 검사
			returnValue = checkPeriod(instAuth.getStartDate(), instAuth.getEndDate());
			if (!ContextMessages.SUCCESS.equals(returnValue)) {
				return returnValue;
			}
			
			//4. API접근가능여부 검사
			returnValue = checkApi(apiName, instAuth.getApiLists());
			if (!ContextMessages.SUCCESS.equals(returnValue)) {
				return returnValue;
			}
			
			//5. IP접근제한정보 검사
			returnValue = checkIp(ip, instAuth.getIpLists());
			if (!ContextMessages.SUCCESS.equals(returnValue)) {
				return returnValue;
			}
			
		} catch (NullPointerException e) {
			this.logger.error(e);
			returnValue = ContextMessages.NULL_POINTER_ERROR;
		} catch (Exception e) {
			this.logger.error(e);
			returnValue = ContextMessages.ETC_ERROR;
		}
		
		return returnValue;
	}
	
	/**
	 * OAuth check
	 * 
	 * @param userName
	 * @return
	 */
	public String checkOAuth(
			String userName
			) {
		InstAuth instAuth = null;
		String returnValue = null;
		boolean isInstAuth = false;
		
		// Only the account's presence and validity period are checked; with a valid period the
		// result is checkPeriod's SUCCESS.
		try {	
			//1. 파라미터 검사
			if (StringUtils.isNullorBlank(userName)) {
				return ContextMessages.INVALID_PARAMETER_USERNAME; //아이디 없음
			}
			
			//2. userName 정보 유효성 검사
			AuthLocalCache authLocalCache = AuthLocalCache.getInstance();
			if (authLocalCache.isExistsKey(userName)) {
				instAuth = authLocalCache.getData(userName);
				if (instAuth != null) {
					isInstAuth = true;
				}
			}
			if (!isInstAuth) {
				return ContextMessages.AUTHENTICATION_FAILURE; //계정정보 오류
			}
			
			//3. 계정 유효기간 검사
			returnValue = checkPeriod(instAuth.getStartDate(), instAuth.getEndDate());
			if (!ContextMessages.SUCCESS.equals(returnValue)) {
				return returnValue;
			}
		} catch (NullPointerException e) {
			this.logger.error(e);
			returnValue = ContextMessages.NULL_POINTER_ERROR;
		} catch (Exception e) {
			this.logger.error(e);
			returnValue = ContextMessages.ETC_ERROR;
		}
		
		return returnValue;
	}
	
	/**
	 * Access token 유효성 검사
	 * 
	 * @param tokenInfo
	 * @return
	 */
	public String accessTokenAuthentication(String tokenInfo) {
		// If the request throws, the empty JsonObject created here is kept and the caller gets
		// "{}". A null or empty response body makes Gson return null, which toJson writes as
		// "null".
		Gson gson = new Gson();
		JsonObject jsonObject = new JsonObject();
		
		try {
			jsonObject = new Gson().fromJson(this.slHttpClient.get("oauth/accessToken/authentication?accessToken="+URLEncoder.encode(tokenInfo, "UTF-8")), JsonObject.class);
		} catch (Exception exception) {
			this.logger.error(exception);
		}
		
		return gson.toJson(jsonObject);
	}
	
	/**
	 * refreshToken 유효성 검사
	 * 
	 * @param tokenInfo
	 * @return
	 */
	public String refreshTokenAuthentication(String tokenInfo) {
		Gson gson = new Gson();
		JsonObject jsonObject = new JsonObject();
		
		try {
			// Same server path as accessTokenAuthentication; the two differ only in the query
			// parameter name.
			jsonObject = new Gson().fromJson(this.slHttpClient.get("oauth/accessToken/authentication?refreshToken="+URLEncoder.encode(tokenInfo, "UTF-8")), JsonObject.class);
		} catch (Exception exception) {
			this.logger.error(exception);
		}
		
		return gson.toJson(jsonObject);
	}
	
	/**
	 * accessToken 생성
	 * 
	 * @param tokenInfo
	 * @return
	 */
	public String accessTokenCreate(String tokenInfo) {
		Gson gson = new Gson();
		JsonObject jsonObject = new JsonObject();
		
		try {
			// Creation sends tokenInfo as the body of a PUT, while accessTokenRefresh sends its
			// body by POST; both parse the reply the same way.
			jsonObject = new Gson().fromJson(this.slHttpClient.put("oauth/accessToken/create", tokenInfo), JsonObject.class);
		} catch (Exception exception) {
			this.logger.error(exception);
		}
		
		return gson.toJson(jsonObject);
	}
	
	/**
	 * accessToken 갱신
	 * 
	 * @param tokenInfo
	 * @return
	 */
	public String accessTokenRefresh(String tokenInfo) {
		Gson gson = new Gson();
		JsonObject jsonObject = new JsonObject();
		
		try {
			jsonObject = new Gson().fromJson(this.slHttpClient.post("oauth/accessToken/refresh", tokenInfo), JsonObject.class);
		} catch (Exception exception) {
			this.logger.error(exception);
		}
		
		return gson.toJson(jsonObject);
	}
	
	/**
	 * accessToken 삭제
	 * 
	 * @param username
	 * @return
	 */
	public String accessTokenDelete(String username) {
		Gson gson = new Gson();
		JsonObject jsonObject = new JsonObject();
		
		try {
			// The user name is URL-encoded into the query string of a DELETE request.
			jsonObject = new Gson().fromJson(this.slHttpClient.delete("oauth/accessToken/delete?username="+URLEncoder.encode(username, "UTF-8")), JsonObject.class);
		} catch (Exception exception) {
			this.logger.error(exception);
		}
		
		return gson.toJson(jsonObject);
	}
	
	/**
	 * accessToken 조회
	 * 
	 * @param username
	 * @return
	 */
	public String accessTokenSelect(String username) {
		Gson gson = new Gson();
		JsonObject jsonObject = new JsonObject();
		
		try {
			jsonObject = new Gson().fromJson(this.slHttpClient.get("oauth/accessToken/select?username="+URLEncoder.encode(username, "UTF-8")), JsonObject.class);
		} catch (Exception exception) {
			this.logger.error(exception);
		}
		
		return gson.toJson(jsonObject);
	}
	
	/**
	 * json web token 생성
	 * 
	 * @param tokenInfo
	 * @return
	 */
	public String jsonWebTokenCreate(String tokenInfo) {
		Gson gson = new Gson();
		JsonObject jsonObject = new JsonObject();
		
		try {
			// JWT creation uses PUT and jsonWebTokenAppend uses POST, the same pairing as the
			// access token methods.
			jsonObject = new Gson().fromJson(this.slHttpClient.put("oauth/jwt/create", tokenInfo), JsonObject.class);
		} catch (Exception exception) {
			this.logger.error(exception);
		}
		
		return gson.toJson(jsonObject);
	}
	
	/**
	 * json web token 추가
	 * 
	 * @param tokenInfo
	 * @return
	 */
	public String jsonWebTokenAppend(String tokenInfo) {
		Gson gson = new Gson();
		JsonObject jsonObject = new JsonObject();
		
		try {
			jsonObject = new Gson().fromJson(this.slHttpClient.post("oauth/jwt/add", tokenInfo), JsonObject.class);
		} catch (Exception exception) {
			this.logger.error(exception);
		}
		
		return gson.toJson(jsonObject);
	}
	
	/**
	 * json web token 삭제
	 * 
	 * @param username
	 * @return
	 */
	public String jsonWebTokenDelete(String username) {
		Gson gson = new Gson();
		JsonObject jsonObject = new JsonObject();
		
		try {
			// DELETE keyed by user name, as for access tokens.
			jsonObject = new Gson().fromJson(this.slHttpClient.delete("oauth/jwt/delete?username="+URLEncoder.encode(username, "UTF-8")), JsonObject.class);
		} catch (Exception exception) {
			this.logger.error(exception);
		}
		
		return gson.toJson(jsonObject);
	}
	
	/**
	 * json web token 조회
	 * 
	 * @param username
	 * @return
	 */
	public String jsonWebTokenSelect(String username) {
		Gson gson = new Gson();
		JsonObject jsonObject = new JsonObject();
		
		try {
			jsonObject = new Gson().fromJson(this.slHttpClient.get("oauth/jwt/select?username="+URLEncoder.encode(username, "UTF-8")), JsonObject.class);
		} catch (Exception exception) {
			this.logger.error(exception);
		}
		
		return gson.toJson(jsonObject);
	}
	
	/**
	 * Authenticates like checkAuth, then checks up to four SLA layers in order. These are the
	 * account's own SLA, the per-api SLA whose id equals "user*apiName" ignoring case, the cp
	 * group's SLA, and the SLA of every group in the cp's list. A passing check has already
	 * changed server counters, so it is remembered in slaRollback. When a later layer fails or an
	 * exception occurs, the remembered ones are undone and the failing code returned.
	 */
	public String checkSLA(
			ApiInfo apiInfo
			) {
		// Starts as SUCCESS, so an account with no SLAs at all passes.
		String returnValue = ContextMessages.SUCCESS;
		InstAuth instAuth = null;
		boolean isInstAuth = false;
		List<SlaVo> slaRollback = new ArrayList<SlaVo>();
		
		String userName = apiInfo.getUserName();
		String passwd = apiInfo.getPasswd();
		String apiName = apiInfo.getApiName();
		
		try {
			//1. 파라미터 검사
			if (StringUtils.isNullorBlank(userName)) {
				return ContextMessages.INVALID_PARAMETER_USERNAME; //아이디 없음
			}
			if (StringUtils.isNullorBlank(passwd)) {
				return ContextMessages.INVALID_PARAMETER_PASSWD; //패스워드 없음
			}
			if (StringUtils.isNullorBlank(apiName)) {
				return ContextMessages.INVALID_PARAMETER_APINAME; //API명 없음
			}
			
			//2. userName, passwd(SHA256 encrypt) 정보 유효성 검사
			AuthLocalCache authLocalCache = AuthLocalCache.getInstance();
			if (authLocalCache.isExistsKey(userName)) {
				instAuth = authLocalCache.getData(userName);

				passwd = SHA256_Encrypt.Encrypt(passwd);
				
				if (instAuth != null && passwd.equals(instAuth.getPasswd())) {
					isInstAuth = true;
				}
			}
			if (!isInstAuth) {
				return ContextMessages.AUTHENTICATION_FAILURE; //계정정보 오류
			}
			
			//3. SLA();
			if (instAuth.getApiSla() != null) {
				returnValue = checkSla(instAuth.getApiSla(), apiInfo);
				if (!ContextMessages.SUCCESS.equals(returnValue)) {
					return returnValue;
				}
				slaRollback.add(instAuth.getApiSla());
			}
			if (instAuth.getApiSlaList() != null) {
				// With user "u1" calling api "getUser", only an SLA whose id is "u1*getUser" in
				// any letter case is checked.
				String apiSlaName = instAuth.getUserName() + "*" + apiName;
				for (SlaVo apiSla : instAuth.getApiSlaList()) {
					if (apiSlaName.equalsIgnoreCase(apiSla.getSlaId())) {
						returnValue = checkSla(apiSla, apiInfo);
						if (!ContextMessages.SUCCESS.equals(returnValue)) {
							rollBackSla(slaRollback);
							return returnValue;
						}
						slaRollback.add(apiSla);
						// Only the first matching per-api SLA is charged.
						break;
					}
				}
			}
			Group cp = instAuth.getCp();
			if (cp != null) {
				if (cp.getGroupSla() != null) {
					returnValue = checkSla(cp.getGroupSla(), apiInfo);
					if (!ContextMessages.SUCCESS.equals(returnValue)) {
						rollBackSla(slaRollback);
						return returnValue;
					}
					slaRollback.add(cp.getGroupSla());
				}
				if (cp.getGroupList() != null) {
					for (Group group : cp.getGroupList()) {
						if (group.getGroupSla() != null) {
							returnValue = checkSla(group.getGroupSla(), apiInfo);
							if (!ContextMessages.SUCCESS.equals(returnValue)) {
								rollBackSla(slaRollback);
								return returnValue;
							}
							slaRollback.add(group.getGroupSla());
						}
					}
				}
			}
		} catch (StorageServerConnectionFailException e) {
			this.logger.error(e);
			rollBackSla(slaRollback);
			returnValue = ContextMessages.ETC_ERROR;
		}  catch (Exception e) {
			this.logger.error(e);
			rollBackSla(slaRollback);
			returnValue = ContextMessages.ETC_ERROR;
		}
		
		return returnValue;
	}
	
	/**
	 * Re-authenticates, then gathers every SLA that checkSLA would check for this api and restores
	 * quota and rate on each. It does not know which layers an earlier check actually charged, so
	 * it restores all of them.
	 */
	public String rollBackQuotaAndRate(
			ApiInfo apiInfo
			) {
		String returnValue = ContextMessages.SUCCESS;
		
		InstAuth instAuth = null;
		boolean isInstAuth = false;
		
		String userName = apiInfo.getUserName();
		String passwd = apiInfo.getPasswd();
		String apiName = apiInfo.getApiName();
		
		try {
			//1. 파라미터 검사
			if (StringUtils.isNullorBlank(userName)) {
				return ContextMessages.INVALID_PARAMETER_USERNAME; //아이디 없음
			}
			if (StringUtils.isNullorBlank(passwd)) {
				return ContextMessages.INVALID_PARAMETER_PASSWD; //패스워드 없음
			}
			if (StringUtils.isNullorBlank(apiName)) {
				return ContextMessages.INVALID_PARAMETER_APINAME; //API명 없음
			}
			
			//2. userName, passwd(SHA256 encrypt) 정보 유효성 검사
			AuthLocalCache authLocalCache = AuthLocalCache.getInstance();
			if (authLocalCache.isExistsKey(userName)) {
				instAuth = authLocalCache.getData(userName);
				
				passwd = SHA256_Encrypt.Encrypt(passwd);
				
				if (instAuth != null && passwd.equals(instAuth.getPasswd())) {
					isInstAuth = true;
				}
			}
			if (!isInstAuth) {
				return ContextMessages.AUTHENTICATION_FAILURE; //계정정보 오류
			}
			
			//3. SLA();
			List<SlaVo> slaRollback = new ArrayList<SlaVo>();
			if (instAuth.getApiSla() != null) {
				slaRollback.add(instAuth.getApiSla());
			}
			if (instAuth.getApiSlaList() != null) {
				String apiSlaName = instAuth.getUserName() + "*" + apiName;
				for (SlaVo apiSla : instAuth.getApiSlaList()) {
					if (apiSlaName.equalsIgnoreCase(apiSla.getSlaId())) {
						slaRollback.add(apiSla);
						break;
					}
				}
			}
			Group cp = instAuth.getCp();
			if (cp != null) {
				if (cp.getGroupSla() != null) {
					slaRollback.add(cp.getGroupSla());
				}
				if (cp.getGroupList() != null) {
					for (Group group : cp.getGroupList()) {
						if (group.getGroupSla() != null) {
							slaRollback.add(group.getGroupSla());
						}
					}
				}
			}
			rollBackSla(slaRollback);
		} catch (NullPointerException e) {
			this.logger.error(e);
			returnValue = ContextMessages.NULL_POINTER_ERROR;
		} catch (Exception e) {
			this.logger.error(e);
			returnValue = ContextMessages.ETC_ERROR;
		}
		
		return returnValue;
	}
	
	/**
	 * Quota is taken before rate. When the rate check fails, the quota just taken from the same
	 * SLA is given back, which is why checkSLA adds an SLA to its rollback list only after this
	 * returns SUCCESS.
	 */
	private String checkSla(
			SlaVo sla,
			ApiInfo apiInfo
			) throws ClientProtocolException, StorageServerConnectionFailException, IOException {
		String returnValue = ContextMessages.SUCCESS;
		
		returnValue = checkQuota(sla, apiInfo);
		if (!ContextMessages.SUCCESS.equals(returnValue)) {
			return returnValue;
		}
		
		returnValue = checkRate(sla, apiInfo);
		if (!ContextMessages.SUCCESS.equals(returnValue)) {
			rollBackQuota(sla);
			return returnValue;
		}
		
		return returnValue;
	}

	/**
	 * A blank start or end gives INVALID_PERIOD, and so does a negative DateFormatter.diffDate
	 * between them. Otherwise DateFormatter.isValidTerm must accept the current time, or
	 * PERIOD_EXCEEDED is returned. Both texts must be in the format simpleStringToDate parses.
	 */
	private String checkPeriod(
			String startDateStr,
			String endDateStr
			) {
		String returnValue = ContextMessages.SUCCESS;
		Date startDate = null;
		Date endDate = null;
		
		if (StringUtils.isNullorBlank(startDateStr) || StringUtils.isNullorBlank(endDateStr)) {
			returnValue = ContextMessages.INVALID_PERIOD;
		} else {
			startDate = DateFormatter.simpleStringToDate(startDateStr);
			endDate = DateFormatter.simpleStringToDate(endDateStr);
			if (DateFormatter.diffDate(startDate, endDate) < 0) {
				returnValue = ContextMessages.INVALID_PERIOD; // 계정 유효기간 설정오류
			} else if (!DateFormatter.isValidTerm(Calendar.getInstance().getTime(), startDate, endDate)) {
				returnValue = ContextMessages.PERIOD_EXCEEDED; // 유효 기간 만료
			}
		}
		
		return returnValue;
	}
	
	/**
	 * An apiLists of exactly "*" after trimming allows every api. Otherwise spaces are removed
	 * from the requested name and it is compared, ignoring case, with each trimmed entry; for
	 * example "Get User" against "getuser, other" matches the first entry. A blank list or blank
	 * name gives INVALID_API.
	 */
	private String checkApi(
			String apiName,
			String apiLists
			) {
		String temp = apiName;
		String returnValue = ContextMessages.INVALID_API;
		
		if (!StringUtils.isNullorBlank(apiLists)) {
			if ("*".equals(apiLists.trim())) {
				returnValue = ContextMessages.SUCCESS;
			} else {
				if (!StringUtils.isNullorBlank(temp)) {
					String[] apiListsArray = apiLists.split(",");
					for (int i = 0; i < apiListsArray.length; i++) {
						// Removing spaces inside the loop changes temp only on the first pass;
						// later passes find no spaces.
						if (temp.indexOf(" ") > -1) {
							temp = temp.replaceAll(" ", "");
						}
						if (temp.equalsIgnoreCase(apiListsArray[i].trim())) {
							returnValue = ContextMessages.SUCCESS;
							break;
						}
					}
				}
			}
		}
		
		return returnValue;
	}
	
	/**
	 * Runs only for a positive quotaCount. The server decreases the counter under the SLA id and
	 * returns what is left as text; a negative value means the quota is used up. With allowYN
	 * equal to YES the call still passes, and notification follows notifyYN either way. A blank
	 * reply counts as success, and a non-numeric one throws NumberFormatException to the caller.
	 */
	private String checkQuota(
			SlaVo sla,
			ApiInfo apiInfo
			) throws ClientProtocolException, StorageServerConnectionFailException, IOException {
		String returnValue = ContextMessages.SUCCESS;
		
		if (sla.getQuotaCount() > 0) {
			String quotaKey = sla.getSlaId();
			String quotaCount = this.slHttpClient.get(sla.getBaseUri() + "quota/decrease?key="+URLEncoder.encode(quotaKey, "UTF-8"));
			if (!StringUtils.isNullorBlank(quotaCount)) {
				if (Long.parseLong(quotaCount) < 0) {
					if (ContextMessages.YES.equalsIgnoreCase(sla.getAllowYN())) {
						returnValue = ContextMessages.SUCCESS;
					} else {
						returnValue = ContextMessages.QUOTA_EXCEEDED;
					}
					
					if (ContextMessages.YES.equalsIgnoreCase(sla.getNotifyYN())) {
						// The notification goes onto the request's own ApiInfo list for the
						// caller, and a line is also written to the notify log.
						apiInfo.getNotificationList().add(new Notification(ContextMessages.NOTIFICATION_QUOTA, "QUOTA \u73e5\ub347\ub0b5 : " + quotaKey));
					    this.createNotifyLog("Quota", apiInfo, returnValue);
					}
				} else {
					returnValue = ContextMessages.SUCCESS;
				}
			}
		}
		
		return returnValue;
	}
	
	/**
	 * Runs only when both rateCount and ratePeriod are positive. Key, limit and period are sent as
	 * JSON, for example {"key":"u1*getUser","value":"10","ratePeriod":"60"}, and the server
	 * replies with the remaining count; a negative reply is handled like an exhausted quota. There
	 * is no blank test here, so an empty reply throws from Long.parseLong.
	 */
	private String checkRate(
			SlaVo sla,
			ApiInfo apiInfo
			) throws ClientProtocolException, StorageServerConnectionFailException, IOException {
		String returnValue = ContextMessages.SUCCESS;
		
		if (sla.getRateCount() > 0 && sla.getRatePeriod() > 0) {
			String rateCountKey = sla.getSlaId();
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("key", rateCountKey);
			jsonObj.put("value", String.valueOf(sla.getRateCount()));
			jsonObj.put("ratePeriod", String.valueOf(sla.getRatePeriod()));
			String rateCount = this.slHttpClient.put(sla.getBaseUri() + "rate/decrease", jsonObj.toString());
			if (Long.parseLong(rateCount) < 0) {
				if (ContextMessages.YES.equalsIgnoreCase(sla.getAllowYN())) {
					returnValue = ContextMessages.SUCCESS;
				} else {
					returnValue = ContextMessages.RATE_EXCEEDED;
				}
				
				if (ContextMessages.YES.equalsIgnoreCase(sla.getNotifyYN())) {
					apiInfo.getNotificationList().add(new Notification(ContextMessages.NOTIFICATION_RATE, "RATE \u73e5\ub347\ub0b5 : " + rateCountKey));
					this.createNotifyLog("Rate", apiInfo, returnValue);
				}
			} else {
				returnValue = ContextMessages.SUCCESS;
			}
		}
		
		return returnValue;
	}
	
	/**
	 * Reconfigures the logging manager with the same file path, daily rotation and level on every
	 * call, then writes one colon-separated line "type:user:api:ip:code" through the logger named
	 * there, not through the instance logger.
	 */
	private void createNotifyLog(String logType, ApiInfo apiInfo, String returnCode) {
		AgLoggerConfig config = new AgLoggerConfig("com.kt.ag.sl");
		config.setLogFilePath(ContextMessages.LOG_FILE_PATH);
		config.setLogRotateTimeUnit(TimeUnit.DAYS);
		config.setLevel(AgLogLevel.valueOf(ContextMessages.LOG_LEVEL));
		
		AgLoggerManager.configure(config);
		
		AgLogger logger = AgLogger.getLogger("com.kt.ag.sl");
		logger.info(logType + ":" + apiInfo.getUserName() + ":" + apiInfo.getApiName() + ":" + apiInfo.getIp() + ":" + returnCode);
	}
	
	/**
	 * Returns an empty CpIdInfo when authentication fails or an exception is caught. When the
	 * account has no service id, the requested api name is used in its place.
	 */
	public CpIdInfo getCpIdInfo(
			ApiInfo apiInfo
			) {
		CpIdInfo cpInfo = new CpIdInfo();
		
		InstAuth instAuth = null;
		boolean isInstAuth = false;
		String userName = apiInfo.getUserName();
		String passwd = apiInfo.getPasswd();
		
		try {
			//1. userName, passwd(SHA256 encrypt) 정보 유효성 검사
			AuthLocalCache authLocalCache = AuthLocalCache.getInstance();
			if (authLocalCache.isExistsKey(userName)) {
				instAuth = authLocalCache.getData(userName);
				
				passwd = SHA256_Encrypt.Encrypt(passwd);
				
				if (instAuth != null && passwd.equals(instAuth.getPasswd())) {
					isInstAuth = true;
				}
			}
			if (!isInstAuth) {
				return cpInfo;
			}
			
			cpInfo.setCpId(instAuth.getCpId());
			if (StringUtils.isNullorBlank(instAuth.getServiceId())) {
				cpInfo.setServiceId(apiInfo.getApiName());
			} else {
				cpInfo.setServiceId(instAuth.getServiceId());
			}
		} catch (Exception e) {
			this.logger.error(e);
		}
		
		return cpInfo;
	}
	
	/**
	 * Quota and rate are restored in separate try blocks, so a failure on one counter is logged
	 * and the rest of the list is still processed.
	 */
	private void rollBackSla(List<SlaVo> slaRollback) {
		if (slaRollback != null) {
			for (SlaVo sla : slaRollback) {
				try {
					rollBackQuota(sla);
				} catch (Exception e) {
					this.logger.error(e);
				}
				try {
					rollBackRate(sla);
				} catch (Exception e) {
					this.logger.error(e);
				}
			}
		}
	}
	
	/**
	 * Gives quota back only when quotaCount is positive, the same condition under which checkQuota
	 * took it.
	 */
	private void rollBackQuota(
			SlaVo sla
			) throws ClientProtocolException, StorageServerConnectionFailException, IOException {
		String quotaKey = sla.getSlaId();
		
		if (sla.getQuotaCount() > 0) {
			this.slHttpClient.get(sla.getBaseUri() + "quota/increase?key="+URLEncoder.encode(quotaKey, "UTF-8"));
		}
	}
	
	/**
	 * The rate counter is restored by key alone; the limit and period sent by checkRate are not
	 * part of this request.
	 */
	private void rollBackRate(
			SlaVo sla
			) throws ClientProtocolException, StorageServerConnectionFailException, IOException {
		String rateKey = sla.getSlaId();
		
		if (sla.getRateCount() > 0) {
			this.slHttpClient.get(sla.getBaseUri() + "rate/increase?key="+URLEncoder.encode(rateKey, "UTF-8"));
		}
	}
	
	/**
	 * Resolves the endpoint of an API for the user from the route cache,<br />
	 * then applies the shared "endpoint" route entry for that url if one exists
	 * 
	 * @param userName
	 * @param apiId
	 * @param endpointUrl
	 * @param timeout
	 * @return
	 */
	public EndpointInfo getCustomEndpointUrl(
			String userName,
			String apiId,
			String endpointUrl,
			long timeout
			) {
		// Starts from the given url; if the user's route maps apiId to a url, that url replaces
		// it. Then, if the shared "endpoint" route has an entry for the resulting url, that entry
		// is parsed as a complete EndpointInfo. For example, a user route {"api1":"urlA"} and an
		// endpoint entry for "urlA" yield the object parsed from that entry.
		EndpointInfo endpointInfo = new EndpointInfo(endpointUrl);

		try {
			RouteLocalCache routeLocalCache = RouteLocalCache.getInstance();
			if (!StringUtils.isNullorBlank(userName)) {
				Route route = routeLocalCache.getData(userName);
				if (route != null && route.getMap().containsKey(apiId)) {
					endpointInfo = new EndpointInfo(route.getMap().get(apiId));
				}
			}
			
			Route route = routeLocalCache.getData("endpoint");
			if (route != null && route.getMap().containsKey(endpointInfo.getUrl())) {
				endpointInfo = new Gson().fromJson(route.getMap().get(endpointInfo.getUrl()), EndpointInfo.class);
			}
		} catch (Exception e) {
			this.logger.error(e);
		}
		
		// Runs after the try, so a lookup failure still returns the current url with the
		// argument's timeout when its own is zero or less.
		if (endpointInfo.getTimeout() <= 0) {
			endpointInfo.setTimeout(timeout);
		}
		
		return endpointInfo;
	}
	
	/**
	 * SOC 파라미터값 체크
	 * 
	 * @param userName
	 * @return
	 */
	public String[] checkParameter(
			String userName,
			String apiName
			) {
		// Stored entries have the form "apiName:params". The name part is trimmed and compared
		// ignoring case, and the last matching entry wins. Its text after the first colon is split
		// on commas without trimming, so "getUser: a,b" yields " a" and "b". Returns null when
		// nothing matches or the params are empty, and an entry with no colon throws inside the
		// try, also leaving null.
		ParameterLocalCache localCache = ParameterLocalCache.getInstance();
		ParameterControl parameterControl = null;
		String excludeParam = null;
		String[] splitParam = null;

		try {
			if(localCache.isExistsKey(userName)) {
				parameterControl = localCache.getData(userName);
				List<String> paramList = parameterControl.getData();

				for(int i=0;i<paramList.size();i++){
					if(apiName.equalsIgnoreCase(paramList.get(i).substring(0,paramList.get(i).indexOf(":")).trim())) {
						excludeParam = paramList.get(i).substring(paramList.get(i).indexOf(":")+1,paramList.get(i).length());
					}
				}
				if(excludeParam != null && !"".equals(excludeParam)){
					splitParam = excludeParam.split(",");
				}
			}
		} catch (Exception e) {
			this.logger.error(e);
		}

		return splitParam;
	}
	
	/**
	 * Domain 정보 조회
	 * 접속 API별  해당기관정보에 대한 엔드포인트 처리를 위한 부분
	 * 
	 * @param userName
	 * @return
	 */
	public EndpointInfo getEndpointDomain(
			String userName,
			String apiId
			) {
		// Starts from an empty url; the user's domain map can supply one for apiId, and the shared
		// "domain_cache" map, checked second, overrides it for the same apiId.
		EndpointInfo endpointInfo = new EndpointInfo("");

		try {
			DomainLocalCache domainLocalCache = DomainLocalCache.getInstance();
			if (!StringUtils.isNullorBlank(userName)) {
				Domain domain = domainLocalCache.getData(userName);
				if (domain != null && domain.getMap().containsKey(apiId)) {
					endpointInfo = new EndpointInfo(domain.getMap().get(apiId));
				}
			}
			
			Domain domain = domainLocalCache.getData("domain_cache");
			if (domain != null && domain.getMap().containsKey(apiId)) {
				endpointInfo = new EndpointInfo(domain.getMap().get(apiId));
			}
		} catch (Exception e) {
			this.logger.error(e);
		}
		
		return endpointInfo;
	}
	
	/**
	 * An authType of "key" in any case looks the caller up by client key, and anything else by
	 * client id; the SLA id is "clientKey*profile". Only the first SLA with that id, ignoring
	 * case, is checked. The result stays AUTHENTICATION_FAILURE when the caller is unknown, has no
	 * SLA list or has no SLA for the profile; a null authType throws and gives ETC_ERROR.
	 */
	public String checkGigaSLA(
			ApiInfo apiInfo,
			String profile,
			String authType
			) {
		String returnValue = ContextMessages.AUTHENTICATION_FAILURE;
		GigaInstAuth gigaInstAuth = null;
		String userName = apiInfo.getUserName();
		
		try {
			GigaInstAuthLocalCache authLocalCache = GigaInstAuthLocalCache.getInstance();
			GigaClientIdLocalCache clientIdLocalCache = GigaClientIdLocalCache.getInstance();
			
			String apiSlaName= null;
			if (authType.equalsIgnoreCase("key")) {
				if(authLocalCache.isExistsKey(userName)) {
					gigaInstAuth = authLocalCache.getData(userName);
					apiSlaName = gigaInstAuth.getClient_key() + "*" + profile;
				}
			}else {
				if(clientIdLocalCache.isExistsKey(userName)) {
					gigaInstAuth = clientIdLocalCache.getData(userName);
					apiSlaName = gigaInstAuth.getClient_key() + "*" + profile;
				}
			}
			if (gigaInstAuth != null && gigaInstAuth.getGigaSlavo() != null) {
				for (GigaSlaVo apiSla : gigaInstAuth.getGigaSlavo()) {
					if (apiSlaName.equalsIgnoreCase(apiSla.getSlaId())) {
						returnValue = checkGigaSla(apiSla, apiInfo, gigaInstAuth);
						if (!ContextMessages.SUCCESS.equals(returnValue)) {
							return returnValue;
						}
						break;
					}
				}
			}
		} catch (StorageServerConnectionFailException e) {
			this.logger.error(e);
			returnValue = ContextMessages.ETC_ERROR;
		}  catch (Exception e) {
			this.logger.error(e);
			returnValue = ContextMessages.ETC_ERROR;
		}
		
		return returnValue;
	}
	
	/**
	 * Counts the call by sending an increase request for the SLA id when quotaCount is zero or
	 * more, or exactly -1. The reply is read as a JSON string; any non-blank reply other than
	 * SUCCESS means QUOTA_EXCEEDED, and a blank one passes. This counter moves the opposite way to
	 * checkQuota's, so rollBackGigaQuota sends a decrease.
	 */
	private String checkGigaSla(
			GigaSlaVo sla,
			ApiInfo apiInfo,
			GigaInstAuth gigaInstAuth
			) throws ClientProtocolException, StorageServerConnectionFailException, IOException {
		String returnValue = ContextMessages.SUCCESS;
		if ( sla.getQuotaCount() >= 0 || sla.getQuotaCount() == -1 ) {
			String quotaKey = sla.getSlaId();
			String rtMsg = new Gson().fromJson(this.slHttpClient.get("gigaInstauth/increase?clientKey="+URLEncoder.encode(quotaKey, "UTF-8")), String.class);
			if (!StringUtils.isNullorBlank(rtMsg)) {
				if(!rtMsg.equals(ContextMessages.SUCCESS)) {
					returnValue = ContextMessages.QUOTA_EXCEEDED;
				}
			}
		}
		return returnValue;
	}
	
	/**
	 * Same lookup as checkGigaSLA. An unknown caller gives AUTHENTICATION_FAILURE, and a known one
	 * with no matching SLA gives SUCCESS without any server call.
	 */
	public String rollBackGigaSla(
			ApiInfo apiInfo,
			String profile,
			String authType
			) {
		String returnValue = ContextMessages.SUCCESS;
		GigaInstAuth gigaInstAuth = null;
		String userName = apiInfo.getUserName();
		
		try {
			GigaInstAuthLocalCache authLocalCache = GigaInstAuthLocalCache.getInstance();
			GigaClientIdLocalCache clientIdLocalCache = GigaClientIdLocalCache.getInstance();
			
			String apiSlaName= null;
			if (authType.equalsIgnoreCase("key")) {
				if(authLocalCache.isExistsKey(userName)) {
					gigaInstAuth = authLocalCache.getData(userName);
					apiSlaName = gigaInstAuth.getClient_key() + "*" + profile;
				}
			}else {
				if(clientIdLocalCache.isExistsKey(userName)) {
					gigaInstAuth = clientIdLocalCache.getData(userName);
					apiSlaName = gigaInstAuth.getClient_key() + "*" + profile;
				}
			}
			if (gigaInstAuth == null) {
				return ContextMessages.AUTHENTICATION_FAILURE; //계정정보 오류
			}
			if (gigaInstAuth.getGigaSlavo() != null) {
				for (GigaSlaVo apiSla : gigaInstAuth.getGigaSlavo()) {
					if (apiSlaName.equalsIgnoreCase(apiSla.getSlaId())) {
						rollBackGigaQuota(apiSla);
						break;
					}
				}
			}
		} catch (Exception e) {
			this.logger.error(e);
			returnValue = ContextMessages.ETC_ERROR;
		}
		
		return returnValue;
	}
	/**
	 * Sends the decrease only when quotaCount is above zero or exactly -1.
	 */
	private void rollBackGigaQuota(
			GigaSlaVo apiSla
			) throws ClientProtocolException, UnsupportedEncodingException, StorageServerConnectionFailException, IOException {
		String quotaKey = apiSla.getSlaId();
		
		if ( apiSla.getQuotaCount() > 0 || apiSla.getQuotaCount() == -1) {
			this.slHttpClient.get("gigaInstauth/decrease?clientKey="+URLEncoder.encode(quotaKey, "UTF-8"));
		}
	}
	
	/**
	 * Refreshes the cached entry's SLA list from the server, one request per profile api,
	 * replacing the list on the cached object when any counter is found. It then reports per-api
	 * use counts, the largest stored timestamp as lastUseTime ("0" when none) and the current time
	 * as yyyyMMddHHmmss, with resultCd 200. An unknown client key gives 404 with "Data not found".
	 */
	public String getUageInfo(
			String clientKey
			) throws JsonSyntaxException, ClientProtocolException, UnsupportedEncodingException, StorageServerConnectionFailException, IOException, ParseException {
		Gson gson = new Gson();
		JSONObject target = new JSONObject();
		JSONObject txJson = new JSONObject();
		JSONArray arr = new JSONArray();
		GigaInstAuth gigaInstAuth = null;
		
		 GigaInstAuthLocalCache authLocalCache = GigaInstAuthLocalCache.getInstance();
		
		 if(authLocalCache.isExistsKey(clientKey)) {
			 gigaInstAuth = authLocalCache.getData(clientKey);
		 }
		 
		 if (gigaInstAuth != null) {
			List<GigaSlaVo> apiSlaList = new ArrayList<GigaSlaVo>();
			for (int i = 0; i < gigaInstAuth.getProfile().getApiArray().size(); i++) {
                    String apiSlaKey = gigaInstAuth.getClient_key() + "*" + gigaInstAuth.getProfile().getApiArray().get(i).getApi();
                    GigaSlaVo apiSla = new Gson().fromJson(this.slHttpClient.get("gigaInstauth/getGigaSla?clientKey="+URLEncoder.encode(apiSlaKey, "UTF-8")), GigaSlaVo.class);
                    if (apiSla != null) {
                    	apiSla.setSlaId(apiSlaKey);
                    	apiSlaList.add(apiSla);
					}
			}
			 if (apiSlaList.size() > 0) {
				 gigaInstAuth.setGigaSlavo(apiSlaList);
			 }
			
			long lastTime = 0;
			for (GigaSlaVo apiSla : gigaInstAuth.getGigaSlavo()) {
				// The part after the first "*" is the api name, so "k1*tts" is reported as target
				// "tts".
				String [] api = apiSla.getSlaId().split("\\*");
				target.put("target", api[1]);
				target.put("useCnt", apiSla.getCount());
				arr.add(target);
				if(!StringUtils.isNullorBlank(apiSla.getTimeStamp())) {
					// Timestamps are compared as numbers; a non-numeric one throws
					// NumberFormatException out of the method.
					if(Long.parseLong(apiSla.getTimeStamp()) > lastTime) {
						lastTime = Long.parseLong(apiSla.getTimeStamp());
					}
				}
			}
			txJson.put("usage", arr);
			txJson.put("lastUseTime", Long.toString(lastTime));
			txJson.put("currentTime", new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(new Date()));
			txJson.put("resultCd", 200);
			txJson.put("resultMsg", "Success");
		 }else {
			 txJson.put("resultCd", 404);
			 txJson.put("resultMsg", "Data not found");
		 }
		 return gson.toJson(txJson);
	}
	
	/**
	 * API Call 시 client_secret 값 확인
	 * 
	 * @param clientKey
	 * @param authType
	 * @return
	 */
	public String getClientSecret(
			String clientKey,
			String authType
			) {
		// Returns "secret;clientId" for a known caller and AUTHENTICATION_FAILURE otherwise.
		// Nothing is caught here, so a null authType or a null cached value throws to the caller.
		GigaInstAuth gigaInstAuth = null;
		GigaInstAuthLocalCache authLocalCache = GigaInstAuthLocalCache.getInstance();
		GigaClientIdLocalCache clientIdLocalCache = GigaClientIdLocalCache.getInstance();
		if (authType.equalsIgnoreCase("key")) {
			if(authLocalCache.isExistsKey(clientKey)) {
				gigaInstAuth = authLocalCache.getData(clientKey);
			} else {
				return ContextMessages.AUTHENTICATION_FAILURE;
			}
		}else {
			if(clientIdLocalCache.isExistsKey(clientKey)) {
				gigaInstAuth = clientIdLocalCache.getData(clientKey);
			} else {
				return ContextMessages.AUTHENTICATION_FAILURE;
			}
		}
		return gigaInstAuth.getClient_secret() + ";" + gigaInstAuth.getClient_id();
	}
	
	/**
	 * The api must equal one of the profile's api names exactly, case included. An unknown caller
	 * gives AUTHENTICATION_FAILURE and no match gives INVALID_API.
	 */
	public String checkGigaApi(
			ApiInfo apiInfo,
			String api,
			String authType
			) {
		String returnValue = ContextMessages.INVALID_API;
		GigaInstAuth gigaInstAuth = null;
		String userName = apiInfo.getUserName();
		try {
			GigaInstAuthLocalCache authLocalCache = GigaInstAuthLocalCache.getInstance();
			GigaClientIdLocalCache clientIdLocalCache = GigaClientIdLocalCache.getInstance();
			
			if (authType.equalsIgnoreCase("key")) {
				if(authLocalCache.isExistsKey(userName)) {
					gigaInstAuth = authLocalCache.getData(userName);
				}
			}else {
				if(clientIdLocalCache.isExistsKey(userName)) {
					gigaInstAuth = clientIdLocalCache.getData(userName);
				}
			}
			if (gigaInstAuth == null) {
				return ContextMessages.AUTHENTICATION_FAILURE; //계정정보 오류
			}
			for(int i=0; i<gigaInstAuth.getProfile().getApiArray().size();i++) {
				if(api.equals(gigaInstAuth.getProfile().getApiArray().get(i).getApi())) {
					returnValue = ContextMessages.SUCCESS;
					return returnValue;
				}
			}
		} catch (Exception e) {
			this.logger.error(e);	
			returnValue = ContextMessages.ETC_ERROR;
		}
		return returnValue;
	}
	
	public GigaInstAuth getGigagenieInfo(
			String ClientKey,
			String authType
			) {
		// Returns the cached entry under the client key or client id chosen by authType, or null
		// when absent.
		GigaInstAuthLocalCache clientKeyLocalCache = GigaInstAuthLocalCache.getInstance();
		GigaClientIdLocalCache clientIdLocalCache = GigaClientIdLocalCache.getInstance();
		GigaInstAuth gigaInstAuth = null;
		
		if (authType.equalsIgnoreCase("key")) {
			if(clientKeyLocalCache.isExistsKey(ClientKey)) {
				gigaInstAuth = clientKeyLocalCache.getData(ClientKey);
			}
		}else {
			if(clientIdLocalCache.isExistsKey(ClientKey)) {
				gigaInstAuth = clientIdLocalCache.getData(ClientKey);
			}
		}
		return gigaInstAuth;
	}
	
	/**
	 * Removes all spaces, then allows any IP when "*" is the whole list or one of its items.
	 * Otherwise each item is tried against the IP as an exact string, as a four-part pattern with
	 * "*" for any part, or as an inclusive range "start~end". The first match returns SUCCESS and
	 * no match gives INVALID_IP, as does a blank list or a blank IP without a "*" item.
	 */
	private String checkIp(
			String ip,
			String ipLists
			) {
		String returnValue = ContextMessages.INVALID_IP;
		
		if (!StringUtils.isNullorBlank(ipLists)) {
			ipLists = ipLists.trim().replace(" ", "");
			
			// Together with the next branch, covers a lone "*" item anywhere in the list: "*,x" at
			// the start, "x,*" or "x,*," at the end, and ",*," in the middle.
			if ("*".equals(ipLists)) {
				returnValue = ContextMessages.SUCCESS;
				
			} else if (ipLists.startsWith("*,") 
					|| ipLists.endsWith(",*") 
					|| ipLists.endsWith(",*,") 
					|| ipLists.indexOf(",*,") > 0
					) {
				returnValue = ContextMessages.SUCCESS;
				
			} else if (!StringUtils.isNullorBlank(ip)) {
				String[] ipListsArray = ipLists.split(",");
				for (int i = 0; i < ipListsArray.length; i++) {
					String checkIp = ipListsArray[i].trim();
					
					String ipStart = "";
					String ipEnd = "";       
					
					int n;
					
					String[] splitCheck;
					String[] SplitIp;
					
					// 1. 단순IP체크
					if (ip.equalsIgnoreCase(checkIp)) {
						returnValue = ContextMessages.SUCCESS;
						break;
						
						// 2. 와일드카드(*) 사용
					} else if (checkIp.startsWith("*.") 
							|| checkIp.endsWith(".*") 
							|| checkIp.indexOf(".*.") > 0
							) {
						// Wildcard items that also contain "~" match nothing; neither the pattern
						// nor the range form is applied to them.
						if (checkIp.indexOf("~") < 0) {
							splitCheck = checkIp.split("\\.");
							SplitIp = ip.split("\\.");
							
							// Item and IP must both have exactly four dot-separated parts.
							if ((splitCheck.length == 4) && (SplitIp.length == 4)) {
								// The loop body is empty: n advances while each part is "*" or
								// equal after trimming, so n reaches 4 only when all four parts
								// match.
								for (n = 0; (n < 4) && (("*".equals(splitCheck[n].trim())) || (splitCheck[n].trim().equals(SplitIp[n].trim()))); n++) {
								}
								
								if (4 == n) {
									returnValue = ContextMessages.SUCCESS;
									break;
								}
							}
						}
						
						// 3. 범주(~) 사용
					} else {
						// Items without a wildcard pattern also land here; the range applies only
						// with exactly one "~" and no "*", so a plain address that did not match
						// above has no effect.
						int find = checkIp.indexOf("~");
						if (find >= 0 && checkIp.indexOf("~", find + 1) < 0 && checkIp.indexOf("*") < 0) {
							ipStart = checkIp.substring(0, find);
							ipEnd = checkIp.substring(find + 1);
							
							splitCheck = ipStart.split("\\.");
							String[] splitEnd = ipEnd.split("\\.");
							SplitIp = ip.split("\\.");
							
							if ((splitCheck.length == 4) && (splitEnd.length == 4) && (SplitIp.length == 4)) {
								// A non-numeric part throws NumberFormatException, which is
								// swallowed, so that item is skipped and the next one is tried.
								try {
									// 4294967295 is 2^32-1, the largest value four parts of 0 to
									// 255 can encode.
									long numMax = 4294967295L;
									// Each address becomes one number from its parts; parts 1, 2,
									// 3 and 4 give (1<<24)+(2<<16)+(3<<8)+4 = 16909060.
									long numStart = ((Long.parseLong(splitCheck[0])) << 24) + ((Long.parseLong(splitCheck[1])) << 16) + ((Long.parseLong(splitCheck[2])) << 8)
											+ Long.parseLong(splitCheck[3]);
									long numEnd = ((Long.parseLong(splitEnd[0])) << 24) + ((Long.parseLong(splitEnd[1])) << 16) + ((Long.parseLong(splitEnd[2])) << 8)
											+ Long.parseLong(splitEnd[3]);
									long numIp = ((Long.parseLong(SplitIp[0])) << 24) + ((Long.parseLong(SplitIp[1])) << 16) + ((Long.parseLong(SplitIp[2])) << 8)
											+ Long.parseLong(SplitIp[3]);
									
									// Accepts when all three numbers lie between 0 and 4294967295,
									// start is not above end, and the IP lies in the inclusive
									// range; when start equals end, the IP must equal it.
									if ((numStart <= numMax && numEnd <= numMax && numIp <= numMax)
											&& (numStart >= 0L && numEnd >= 0L && numIp >= 0L)
											&& (!((numStart == numEnd) && (numIp != numStart)))
											&& (numStart <= numEnd)
											&& ((numStart >= numEnd) || ((numIp >= numStart) && (numEnd >= numIp)))) {
										returnValue = ContextMessages.SUCCESS;
										break;
									}

								} catch (NumberFormatException e) {
								} catch(Exception e) {
								}
							}
						}
					}
				}
			}
		}
		
		return returnValue;
	}
}
