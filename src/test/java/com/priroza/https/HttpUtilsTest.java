/*
 * Runs HttpUtils.postByHttpClient against a JDK HttpServer on a free loopback port. The /login
 * handler stores the request method, content type and raw body in fields that the test thread
 * checks after the call, then replies with a fixed UTF-8 JSON body. The /missing handler answers
 * 500 with no body, to show that an HTTP error surfaces as an exception.
 */
package com.priroza.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpUtilsTest {

	private HttpServer server;
	private String url;
	/**
	 * These fields are volatile because the handler writes them on the server's thread and the
	 * test thread reads them.
	 */
	private volatile String received, contentType, method;

	@Before
	public void setUp() throws IOException {
		// Port 0 lets the system pick a free port, which is read back when the URL is built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/iphone/login", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				method = ex.getRequestMethod();
				contentType = ex.getRequestHeaders().getFirst("Content-Type");
				InputStream in = ex.getRequestBody();
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				int c;
				while ((c = in.read()) != -1) {
					b.write(c);
				}
				received = b.toString("UTF-8");
				byte[] out = "{\"status\":1,\"result\":{\"name\":\"张三\"}}".getBytes("UTF-8");
				ex.sendResponseHeaders(200, out.length);
				OutputStream os = ex.getResponseBody();
				os.write(out);
				os.close();
			}
		});
		server.createContext("/iphone/missing", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				// A length of -1 sends the status with no response body.
				ex.sendResponseHeaders(500, -1);
				ex.close();
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/iphone/";
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	@Test
	public void postsUtf8FormAndReturnsBody() throws Exception {
		String body = HttpUtils.postByHttpClient(null, url + "login",
				new BasicNameValuePair("userName", "张 三&x"), new BasicNameValuePair("sourcePort", "android"));
		assertEquals("{\"status\":1,\"result\":{\"name\":\"张三\"}}", body);
		assertEquals("POST", method);
		assertEquals("application/x-www-form-urlencoded; charset=UTF-8", contentType);
		// The space becomes "+", the "&" inside the value becomes "%26" so it cannot split the
		// form, and the Chinese characters are percent-encoded as UTF-8 bytes.
		assertEquals("userName=%E5%BC%A0+%E4%B8%89%26x&sourcePort=android", received);
	}

	@Test
	public void httpErrorThrows() throws Exception {
		try {
			// If the call returns normally instead of throwing IOException for the 500, fail()
			// ends the test.
			HttpUtils.postByHttpClient(null, url + "missing", new BasicNameValuePair("uid", "1"));
			fail();
		} catch (IOException expected) {
		}
	}
}
