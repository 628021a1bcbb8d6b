package com.kt.ag.sl.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kt.ag.sl.entity.ApiInfo;
import com.kt.ag.sl.entity.CpIdInfo;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/** Account and OAuth checks, SLAs with their roll-back, CP ids. */
public class AccountTest extends SlStandIn {

	@Test
	public void checkAuthPassesAValidCall() {
		assertEquals("000", client.checkAuth(apiInfo("partner1", "partner1pw", "getWeather", "127.0.0.1")));
	}

	@Test
	public void checkAuthCodesForFieldsAccountAndPeriod() {
		assertEquals("101", client.checkAuth(apiInfo("", "partner1pw", "getWeather", "127.0.0.1")));
		assertEquals("102", client.checkAuth(apiInfo("partner1", null, "getWeather", "127.0.0.1")));
		assertEquals("103", client.checkAuth(apiInfo("partner1", "partner1pw", " ", "127.0.0.1")));
		assertEquals("201", client.checkAuth(apiInfo("nobody", "partner1pw", "getWeather", "127.0.0.1")));
		assertEquals("201", client.checkAuth(apiInfo("partner1", "partner2pw", "getWeather", "127.0.0.1")));
		assertEquals("202", client.checkAuth(apiInfo("badperiod", "badperiodpw", "getWeather", "127.0.0.1")));
		assertEquals("202", client.checkAuth(apiInfo("noperiod", "noperiodpw", "getWeather", "127.0.0.1")));
		assertEquals("205", client.checkAuth(apiInfo("expired", "expiredpw", "getWeather", "127.0.0.1")));
	}

	@Test
	public void checkAuthApiList() {
		assertEquals("000", client.checkAuth(apiInfo("partner1", "partner1pw", "GETNEWS", "127.0.0.1")));
		assertEquals("203", client.checkAuth(apiInfo("partner1", "partner1pw", "getStocks", "127.0.0.1")));
		assertEquals("000", client.checkAuth(apiInfo("partner2", "partner2pw", "getStocks", "127.0.0.1")));
	}

	@Test
	public void checkAuthIpForms() {
		assertEquals("000", client.checkAuth(apiInfo("partner1", "partner1pw", "getWeather", "10.1.200.5")));
		assertEquals("204", client.checkAuth(apiInfo("partner1", "partner1pw", "getWeather", "10.1.200.6")));
		assertEquals("000", client.checkAuth(apiInfo("partner1", "partner1pw", "getWeather", "192.168.0.9")));
		assertEquals("204", client.checkAuth(apiInfo("partner1", "partner1pw", "getWeather", "192.168.0.10")));
		assertEquals("000", client.checkAuth(apiInfo("partner2", "partner2pw", "getWeather", "8.8.4.4")));
	}

	@Test
	public void checkOAuthWithoutPassword() {
		assertEquals("000", client.checkOAuth(apiInfo("partner1", null, "getWeather", "127.0.0.1")));
		assertEquals("104", client.checkOAuth(apiInfo("partner1", null, "getWeather", "")));
		assertEquals("203", client.checkOAuth(apiInfo("partner1", null, "getStocks", "127.0.0.1")));
		assertEquals("204", client.checkOAuth(apiInfo("partner1", null, "getWeather", "127.0.0.2")));
		assertEquals("000", client.checkOAuth("partner1"));
		assertEquals("201", client.checkOAuth("nobody"));
		assertEquals("205", client.checkOAuth("expired"));
	}

	@Test
	public void checkSlaPassesThenRefusesPastTheQuotaWithANotification() throws Exception {
		ApiInfo call = apiInfo("partner1", "partner1pw", "getWeather", "127.0.0.1");
		for (int i = 0; i < 3; i++) {
			assertEquals("000", client.checkSLA(call));
		}
		assertTrue(call.getNotificationList().isEmpty());
		assertEquals("301", client.checkSLA(call));
		assertEquals("PL_QUOTA-EXCEED", call.getNotificationList().get(0).getCode());
		String log = new String(Files.readAllBytes(Paths.get("/applog/app/PL_SLA.log")), StandardCharsets.UTF_8);
		assertTrue(log.contains("Quota:partner1:getWeather:127.0.0.1:301"));
		// the refused call gave back its count on the user's own SLA; the CP's SLA, after it, counted the three passing calls only
		assertEquals("996", sl.get("quota/decrease?key=partner1*partner1"));
		assertEquals("9996", sl.get("groupquota/decrease?key=cp1"));
	}

	@Test
	public void checkSlaRefusesPastTheRateAndGivesBackTheOwnSla() throws Exception {
		ApiInfo call = apiInfo("partner1", "partner1pw", "getNews", "127.0.0.1");
		assertEquals("000", client.checkSLA(call));
		assertEquals("000", client.checkSLA(call));
		assertEquals("302", client.checkSLA(call));
		assertEquals("997", sl.get("quota/decrease?key=partner1*partner1"));
		assertEquals("97", sl.put("rate/decrease", "{\"key\":\"partner1*partner1\",\"value\":\"100\",\"ratePeriod\":\"60\"}"));
	}

	@Test
	public void checkSlaLetsACallPastTheQuotaWhereAllowed() {
		ApiInfo call = apiInfo("partner1", "partner1pw", "sendSms", "127.0.0.1");
		assertEquals("000", client.checkSLA(call));
		assertEquals("000", client.checkSLA(call));
		assertEquals("201", client.checkSLA(apiInfo("partner1", "wrong", "sendSms", "127.0.0.1")));
	}

	@Test
	public void rollBackQuotaAndRateGivesOneCallBack() throws Exception {
		ApiInfo call = apiInfo("partner1", "partner1pw", "getWeather", "127.0.0.1");
		assertEquals("000", client.checkSLA(call));
		assertEquals("000", client.rollBackQuotaAndRate(call));
		assertEquals("2", sl.get("quota/decrease?key=partner1*getWeather"));
		assertEquals("999", sl.get("quota/decrease?key=partner1*partner1"));
		assertEquals("4999", sl.get("groupquota/decrease?key=grpA"));
	}

	@Test
	public void getCpIdInfo() {
		CpIdInfo withServiceId = client.getCpIdInfo(apiInfo("partner1", "partner1pw", "getWeather", null));
		assertEquals("cp1", withServiceId.getCpId());
		assertEquals("svc-partner1", withServiceId.getServiceId());
		assertEquals("getNews", client.getCpIdInfo(apiInfo("partner2", "partner2pw", "getNews", null)).getServiceId());
		CpIdInfo wrongPassword = client.getCpIdInfo(apiInfo("partner1", "wrong", "getWeather", null));
		assertNull(wrongPassword.getCpId());
		assertNull(wrongPassword.getServiceId());
	}
}
