/*
 * Serves a feed from a loopback HTTP server whose condition code echoes the w query value, so each
 * test picks the code through the location it asks for. weather.url points WeatherInfoCollector at
 * the server and is cleared after each test.
 */
package com.jaltelix.utility.weather;

import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * The test plays the forecast feed on a loopback port; the location code is the condition code.
 */
public class WeatherInfoCollectorTest {

	@After
	public void clearFeed() {
		System.clearProperty("weather.url");
	}

	@Test
	public void conditionCodeOfTheFeedGivesTheWeather() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/forecastrss", exchange -> {
			// The pattern matches from "w=" to the end of the query, so when w= starts the query
			// only its value is left.
			String location = exchange.getRequestURI().getQuery().replaceAll("w=([^&]*).*", "$1");
			String condition = location.isEmpty() ? "" : "<yweather:condition code=\"" + location + "\"/>";
			byte[] body = ("<rss xmlns:yweather=\"urn:test\"><channel><item>" + condition + "</item></channel></rss>").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			System.setProperty("weather.url", "http://localhost:" + server.getAddress().getPort() + "/forecastrss");
			// Code 32 gives sunny, while 3200 gives not_available.
			assertEquals(WeatherInfo.WeatherCode.sunny, WeatherInfoCollector.getInstance().getWeatherInfo("32").getCode());
			assertEquals(WeatherInfo.WeatherCode.not_available, WeatherInfoCollector.getInstance().getWeatherInfo("3200").getCode());
			// a feed without a condition, as for an unknown location
			assertEquals(WeatherInfo.WeatherCode.not_available, WeatherInfoCollector.getInstance().getWeatherInfo("").getCode());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void unreachableFeedGivesNotAvailable() throws Exception {
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		System.setProperty("weather.url", "http://localhost:" + closedPort + "/forecastrss");
		// A refused connection gives not_available rather than an exception.
		assertEquals(WeatherInfo.WeatherCode.not_available, WeatherInfoCollector.getInstance().getWeatherInfo(WeatherInfoCollector.SeoulCode).getCode());
	}
}
