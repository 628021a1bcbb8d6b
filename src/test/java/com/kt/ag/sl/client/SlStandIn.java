package com.kt.ag.sl.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kt.ag.logger.AgLogger;
import com.kt.ag.sl.entity.ApiInfo;
import com.kt.ag.sl.http.HttpClient;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Before;

import slserver.SlServerStub;

/**
 * Starts the SL stand-in in-process on a free port with its own copy of the sample data,
 * and a ProxyClient against it as the gateway creates one.
 */
public abstract class SlStandIn {
	protected File dataFile;
	protected SlServerStub server;
	protected ProxyClient client;
	protected HttpClient sl;

	@Before
	public void startStandIn() throws Exception {
		dataFile = File.createTempFile("sl-data", ".json");
		dataFile.deleteOnExit();
		Files.copy(Paths.get("stubs/sl-data.json"), dataFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
		server = new SlServerStub(0, dataFile);
		sl = new HttpClient("127.0.0.1", String.valueOf(server.getPort()), "/SL/", 3000);
		client = newClient();
	}

	@After
	public void stopStandIn() {
		server.stop();
	}

	protected ProxyClient newClient() throws Exception {
		return new ProxyClient("127.0.0.1", String.valueOf(server.getPort()), 3000, AgLogger.getLogger("sl-client-test"));
	}

	protected JsonObject data() throws Exception {
		return JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	protected void save(JsonObject data) throws Exception {
		Files.write(dataFile.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
	}

	protected static ApiInfo apiInfo(String userName, String passwd, String apiName, String ip) {
		ApiInfo apiInfo = new ApiInfo();
		apiInfo.setUserName(userName);
		apiInfo.setPasswd(passwd);
		apiInfo.setApiName(apiName);
		apiInfo.setIp(ip);
		return apiInfo;
	}
}
