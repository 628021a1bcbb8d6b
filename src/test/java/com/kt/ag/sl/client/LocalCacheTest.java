package com.kt.ag.sl.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kt.ag.sl.exception.LocalCacheLoadFailException;

import org.junit.Test;

/** Loading the caches, reloading them whole and one entry at a time. */
public class LocalCacheTest extends SlStandIn {

	@Test
	public void constructorLoadsEveryCache() {
		assertEquals("000", client.checkAuth(apiInfo("partner1", "partner1pw", "getWeather", "127.0.0.1")));
		assertEquals("http://weather.partner1.example/v1", client.getCustomEndpointUrl("partner1", "getWeather", "", 1000).getUrl());
		assertArrayEquals(new String[] {"trace"}, client.checkParameter("partner1", "getNews"));
		assertEquals("weather.partner1.example", client.getEndpointDomain("partner1", "getWeather").getUrl());
		assertEquals("alpha-secret;gid-alpha", client.getClientSecret("gk-alpha", "key"));
	}

	@Test
	public void constructorFailsWithoutServerOrAccounts() throws Exception {
		JsonObject data = data();
		data.add("instAuth", new JsonArray());
		save(data);
		try {
			newClient();
			fail("no account");
		} catch (LocalCacheLoadFailException expected) {
		}
		server.stop();
		try {
			newClient();
			fail("no server");
		} catch (LocalCacheLoadFailException expected) {
		}
	}

	@Test
	public void wholeReloadsTakeTheServersRecords() throws Exception {
		JsonObject data = data();
		data.getAsJsonArray("instAuth").remove(1);
		data.getAsJsonObject("route").getAsJsonObject("partner1").addProperty("getWeather", "http://weather2.example/v1");
		data.getAsJsonObject("parameterControl").remove("partner1");
		data.getAsJsonObject("domain").getAsJsonObject("domain_cache").addProperty("getWeather", "weather.shared.example");
		data.getAsJsonArray("GigaInstAuth").remove(1);
		save(data);

		client.initAuthLocalCache();
		client.initRouteLocalCache();
		client.initParameterLocalCache();
		client.initDomainLocalCache();
		client.initGigaInstAuthLocalCache();

		assertEquals("201", client.checkOAuth("partner2"));
		assertEquals("http://weather2.example/v1", client.getCustomEndpointUrl("partner1", "getWeather", "", 1000).getUrl());
		assertNull(client.checkParameter("partner1", "getNews"));
		assertEquals("weather.shared.example", client.getEndpointDomain("partner1", "getWeather").getUrl());
		assertEquals("201", client.getClientSecret("gid-beta", "id"));
	}

	@Test
	public void entryReloadsTakeTheCurrentRecordOrDropIt() throws Exception {
		JsonObject data = data();
		data.getAsJsonArray("instAuth").get(0).getAsJsonObject().addProperty("apiLists", "getNews");
		data.getAsJsonArray("instAuth").remove(1);
		data.getAsJsonArray("instAuth").get(3).getAsJsonObject().remove("cpId");
		data.getAsJsonArray("instAuth").get(3).getAsJsonObject().addProperty("startDate", "2020-01-01");
		data.getAsJsonObject("route").remove("partner1");
		data.getAsJsonObject("parameterControl").getAsJsonArray("partner1").set(1, new com.google.gson.JsonPrimitive("getNews:lang"));
		data.getAsJsonObject("domain").remove("partner1");
		data.getAsJsonArray("GigaInstAuth").get(0).getAsJsonObject().addProperty("client_secret", "new-secret");
		data.getAsJsonArray("GigaInstAuth").remove(1);
		save(data);

		client.initAuthLocalCache("partner1");
		client.initAuthLocalCache("partner2");
		client.initAuthLocalCache("noperiod");
		client.initRouteLocalCache("partner1");
		client.initPrameterLocalCache("partner1");
		client.initDomainLocalCache("partner1");
		client.initGigaInstAuthLocalCache("gk-alpha");
		client.initGigaInstAuthLocalCache("gk-beta");

		assertEquals("203", client.checkAuth(apiInfo("partner1", "partner1pw", "getWeather", "127.0.0.1")));
		assertEquals("201", client.checkOAuth("partner2"));
		assertEquals("000", client.checkOAuth("noperiod"));
		assertEquals("http://given.example", client.getCustomEndpointUrl("partner1", "getWeather", "http://given.example", 1000).getUrl());
		assertArrayEquals(new String[] {"lang"}, client.checkParameter("partner1", "getNews"));
		assertEquals("", client.getEndpointDomain("partner1", "getWeather").getUrl());
		assertEquals("new-secret;gid-alpha", client.getClientSecret("gk-alpha", "key"));
		assertNull(client.getGigagenieInfo("gid-beta", "id"));
		assertNotNull(client.getGigagenieInfo("gk-alpha", "key"));
	}
}
