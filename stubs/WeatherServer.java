// Stand-in for the forecast RSS feed, which can't be reached here; not the real feed.
// Start: java stubs/WeatherServer.java PORT   (then pass -Dweather.url=http://localhost:PORT/forecastrss)
// It answers the condition code of the w location from stubs/weather-codes.txt (location=code lines);
// a location the file doesn't list gets 3200, not available.

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class WeatherServer {

	private static final String CODES_FILE = "stubs/weather-codes.txt";

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", WeatherServer::answer);
		server.start();
		System.out.println("Forecast feed stand-in on http://localhost:" + port + "/forecastrss, codes file " + CODES_FILE);
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String location = "";
		String rawQuery = exchange.getRequestURI().getQuery();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			if (pair.startsWith("w=")) {
				location = pair.substring(2);
			}
		}
		// Read at each request, so edits to the codes file take effect at once.
		Properties codes = new Properties();
		try (InputStream in = new FileInputStream(CODES_FILE)) {
			codes.load(in);
		}
		String code = codes.getProperty(location, "3200");
		// The condition element carries only a code, whereas the real feed's condition also has
		// text, temp and date attributes.
		String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<rss version=\"2.0\" xmlns:yweather=\"urn:stub:yweather\">\n"
				+ "<channel>\n"
				+ "<item><yweather:condition code=\"" + code + "\"/></item>\n"
				+ "</channel></rss>\n";
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/rss+xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
		System.out.println("w=" + location + " -> code " + code);
	}
}
