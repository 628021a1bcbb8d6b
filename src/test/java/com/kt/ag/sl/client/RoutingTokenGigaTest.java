package com.kt.ag.sl.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kt.ag.sl.entity.ApiInfo;
import com.kt.ag.sl.entity.EndpointInfo;

import org.junit.Test;

/** Endpoints, domains, parameters, token relays and GiGA clients. */
public class RoutingTokenGigaTest extends SlStandIn {

	@Test
	public void getCustomEndpointUrl() {
		EndpointInfo userRoute = client.getCustomEndpointUrl("partner1", "getWeather", "http://given.example", 1000);
		assertEquals("http://weather.partner1.example/v1", userRoute.getUrl());
		assertEquals(1000, userRoute.getTimeout());
		EndpointInfo sharedEntry = client.getCustomEndpointUrl("partner1", "getNews", "http://given.example", 1000);
		assertEquals("http://news-lb.partner1.example/v1", sharedEntry.getUrl());
		assertEquals(5000, sharedEntry.getTimeout());
		EndpointInfo defaultTimeout = client.getCustomEndpointUrl("partner2", "sendSms", "http://sms.example/v1", 1000);
		assertEquals("http://sms-lb.example/v1", defaultTimeout.getUrl());
		assertEquals(1000, defaultTimeout.getTimeout());
	}

	@Test
	public void getEndpointDomain() {
		assertEquals("weather.partner1.example", client.getEndpointDomain("partner1", "getWeather").getUrl());
		assertEquals("news.shared.example", client.getEndpointDomain("partner1", "getNews").getUrl());
	}

	@Test
	public void checkParameter() {
		assertArrayEquals(new String[] {"apiKey", "debug"}, client.checkParameter("partner1", "getWeather"));
		assertNull(client.checkParameter("partner1", "sendSms"));
		assertNull(client.checkParameter("partner2", "getWeather"));
	}

	@Test
	public void accessTokens() {
		client.accessTokenCreate("{\"username\":\"partner1\",\"accessToken\":\"A1\",\"refreshToken\":\"R1\"}");
		client.accessTokenRefresh("{\"username\":\"partner1\",\"accessToken\":\"A2\"}");
		JsonObject record = JsonParser.parseString(client.accessTokenSelect("partner1")).getAsJsonObject();
		assertEquals("A2", record.get("accessToken").getAsString());
		assertEquals("R1", record.get("refreshToken").getAsString());
		assertEquals(record.toString(), client.accessTokenAuthentication("A2"));
		assertEquals(record.toString(), client.refreshTokenAuthentication("R1"));
		assertEquals("null", client.accessTokenAuthentication("A1"));
		assertEquals(record.toString(), client.accessTokenDelete("partner1"));
		assertEquals("null", client.accessTokenSelect("partner1"));
	}

	@Test
	public void jsonWebTokens() {
		client.jsonWebTokenCreate("{\"username\":\"partner1\",\"jwt\":\"J1\"}");
		client.jsonWebTokenAppend("{\"username\":\"partner1\",\"scope\":\"read\"}");
		assertEquals("{\"username\":\"partner1\",\"jwt\":\"J1\",\"scope\":\"read\"}", client.jsonWebTokenSelect("partner1"));
		client.jsonWebTokenDelete("partner1");
		assertEquals("null", client.jsonWebTokenSelect("partner1"));
	}

	@Test
	public void checkGigaSlaCountsToTheDailyLimitAndRollsBack() throws Exception {
		ApiInfo byKey = apiInfo("gk-alpha", null, null, null);
		ApiInfo byId = apiInfo("gid-alpha", null, null, null);
		assertEquals("000", client.checkGigaSLA(byKey, "tts", "key"));
		assertEquals("000", client.checkGigaSLA(byId, "tts", "id"));
		assertEquals("301", client.checkGigaSLA(byKey, "tts", "key"));
		assertEquals("000", client.rollBackGigaSla(byId, "tts", "id"));
		assertEquals("000", client.checkGigaSLA(byKey, "tts", "key"));
		assertEquals("000", client.checkGigaSLA(byKey, "stt", "key"));
		ApiInfo unknown = apiInfo("gk-nobody", null, null, null);
		assertEquals("201", client.checkGigaSLA(unknown, "tts", "key"));
		assertEquals("201", client.rollBackGigaSla(unknown, "tts", "id"));
	}

	@Test
	public void getUageInfo() throws Exception {
		client.checkGigaSLA(apiInfo("gk-alpha", null, null, null), "tts", "key");
		long lastUse = Long.parseLong(sl.get("gigaInstauth/getGigaSla?clientKey=gk-alpha*tts").replaceAll(".*\"timeStamp\":(\\d+).*", "$1"));
		JsonObject usage = JsonParser.parseString(client.getUageInfo("gk-alpha")).getAsJsonObject();
		assertEquals(200, usage.get("resultCd").getAsInt());
		assertEquals("{\"target\":\"tts\",\"useCnt\":1}", usage.getAsJsonArray("usage").get(0).toString());
		assertEquals("{\"target\":\"stt\",\"useCnt\":0}", usage.getAsJsonArray("usage").get(1).toString());
		assertEquals(String.valueOf(lastUse), usage.get("lastUseTime").getAsString());
		assertEquals(404, JsonParser.parseString(client.getUageInfo("gk-nobody")).getAsJsonObject().get("resultCd").getAsInt());
	}

	@Test
	public void gigaClientLookups() {
		assertEquals("beta-secret;gid-beta", client.getClientSecret("gid-beta", "id"));
		assertEquals("201", client.getClientSecret("gk-nobody", "key"));
		assertEquals("000", client.checkGigaApi(apiInfo("gk-beta", null, null, null), "weather", "key"));
		assertEquals("203", client.checkGigaApi(apiInfo("gid-beta", null, null, null), "tts", "id"));
		assertEquals("201", client.checkGigaApi(apiInfo("gk-nobody", null, null, null), "tts", "key"));
		assertEquals("app-beta", client.getGigagenieInfo("gid-beta", "id").getProfile().getAppid());
		assertNull(client.getGigagenieInfo("gk-nobody", "key"));
	}
}
