package com.kt.ag.sl.example;

import com.kt.ag.logger.AgLogger;
import com.kt.ag.sl.client.ProxyClient;
import com.kt.ag.sl.entity.ApiInfo;
import com.kt.ag.sl.entity.EndpointInfo;

/**
 * Short example: loads ProxyClient from an SL server (the stand-in in stubs/) and prints what a few checks answer.
 * Arguments: SL server ip, port
 */
public class Example {
	public static void main(String[] args) throws Exception {
		ProxyClient client = new ProxyClient(args[0], args[1], 3000, AgLogger.getLogger(Example.class));

		ApiInfo apiInfo = new ApiInfo();
		apiInfo.setUserName("partner1");
		apiInfo.setPasswd("partner1pw");
		apiInfo.setApiName("getWeather");
		apiInfo.setIp("10.1.7.5");
		System.out.println("checkAuth(partner1, getWeather, 10.1.7.5): " + client.checkAuth(apiInfo));
		for (int i = 1; i <= 4; i++) {
			System.out.println("checkSLA(partner1, getWeather) call " + i + ": " + client.checkSLA(apiInfo));
		}

		EndpointInfo endpoint = client.getCustomEndpointUrl("partner1", "getNews", "http://news.example/v1", 3000);
		System.out.println("getCustomEndpointUrl(partner1, getNews): " + endpoint.getUrl() + " timeout " + endpoint.getTimeout());

		ApiInfo giga = new ApiInfo();
		giga.setUserName("gk-alpha");
		System.out.println("checkGigaSLA(gk-alpha, tts): " + client.checkGigaSLA(giga, "tts", "key"));
		System.out.println("getUageInfo(gk-alpha): " + client.getUageInfo("gk-alpha"));
	}
}
