// Stand-in for the SimSimi chat service, which can't be reached here; not the real service.
// Start: java stubs/SimsimiServer.java PORT   (then pass -Dsimsimi.url=http://localhost:PORT/request)
// It answers the request's text in its lc from stubs/simsimi-talk.txt (lc<TAB>text<TAB>reply lines).

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class SimsimiServer {

	private static final Path TALK_FILE = Paths.get("stubs", "simsimi-talk.txt");

	/** id of the last reply; requests are answered one at a time */
	private static int lastId;

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", SimsimiServer::answer);
		server.start();
		System.out.println("SimSimi stand-in on http://localhost:" + port + "/request, talk file " + TALK_FILE);
	}

	private static void answer(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		String reply = null;
		// Read at each request, so edits to the talk file take effect at once.
		for (String line : Files.readAllLines(TALK_FILE, StandardCharsets.UTF_8)) {
			String[] cols = line.split("\t");
			// Only lc and text decide the reply; the key parameter is never checked here, unlike
			// the real service, which answers an invalid key with an error result.
			if (cols.length == 3 && cols[0].equals(query.get("lc")) && cols[1].equals(query.get("text"))) {
				reply = cols[2];
				break;
			}
		}
		String body = reply == null ? "{\"result\":404,\"msg\":\"Not Found\"}"
				: "{\"response\":\"" + reply.replace("\\", "\\\\").replace("\"", "\\\"") + "\",\"id\":" + (++lastId)
						+ ",\"result\":100,\"msg\":\"OK.\"}";
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
		System.out.println(query.get("lc") + " [" + query.get("text") + "] -> " + body);
	}
}
