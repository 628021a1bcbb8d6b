/*
 * Sends GET, PUT, POST and DELETE requests to one base address and returns each response body as a
 * UTF-8 string. Each public method appends its uri to the base and calls execute, and PUT and POST
 * first attach the body as JSON through withBody. Connection refusals and I/O timeouts become
 * StorageServerConnectionFailException, while other I/O errors propagate unchanged.
 */
package com.kt.ag.sl.http;

import com.kt.ag.sl.exception.StorageServerConnectionFailException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * SL 서버와의 HTTP 통신을 위한 클라이언트<br />
 * 모든 요청은 http://ip:port + contextPath + uri 로 전송되고 응답 body를 문자열로 반환
 */
public class HttpClient {
	private final String baseUrl;
	private final CloseableHttpClient client;
	
	public HttpClient(String ip, String port, String contextPath, int timeout) {
		this.baseUrl = "http://" + ip + ":" + port + contextPath;
		// RequestConfig takes timeout in milliseconds and applies it both to connecting and to
		// waiting for data; a value of 0 means no limit.
		RequestConfig config = RequestConfig.custom()
				.setConnectTimeout(timeout)
				.setSocketTimeout(timeout)
				.build();
		this.client = HttpClients.custom().setDefaultRequestConfig(config).build();
	}
	
	public String get(String uri) throws ClientProtocolException, StorageServerConnectionFailException, IOException {
		return execute(new HttpGet(this.baseUrl + uri));
	}
	
	public String put(String uri, String body) throws ClientProtocolException, StorageServerConnectionFailException, IOException {
		return execute(withBody(new HttpPut(this.baseUrl + uri), body));
	}
	
	public String post(String uri, String body) throws ClientProtocolException, StorageServerConnectionFailException, IOException {
		return execute(withBody(new HttpPost(this.baseUrl + uri), body));
	}
	
	public String delete(String uri) throws ClientProtocolException, StorageServerConnectionFailException, IOException {
		return execute(new HttpDelete(this.baseUrl + uri));
	}
	
	private HttpRequestBase withBody(HttpEntityEnclosingRequestBase request, String body) {
		request.setEntity(new StringEntity(body, ContentType.APPLICATION_JSON));
		return request;
	}
	
	private String execute(HttpRequestBase request) throws ClientProtocolException, StorageServerConnectionFailException, IOException {
		try (CloseableHttpResponse response = this.client.execute(request)) {
			// A response with no entity yields an empty string. The status code is not inspected,
			// so error responses are returned as text too. The try-with-resources block closes the
			// response, which releases the connection.
			return response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (ConnectException | InterruptedIOException e) {
			throw new StorageServerConnectionFailException("Failed to connect to SL server: " + request.getURI(), e);
		}
	}
}
