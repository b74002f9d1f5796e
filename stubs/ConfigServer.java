// Stand-in for the app's config and stats server, which can't be had here (JDK only):
//   java stubs/ConfigServer.java PORT DIR
// GET /<name>.js answers the file DIR/<name>.js (404 when there is none), whatever the query;
// GET /stats?... accepts a stats upload and prints it with its events decoded. It serves only
// what DIR holds.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class ConfigServer {
	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		Path dir = Paths.get(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try {
				handle(exchange, dir);
			} catch (Exception e) {
				e.printStackTrace();
				exchange.sendResponseHeaders(500, -1);
			}
			exchange.close();
		});
		server.start();
		System.out.println("serving " + dir.toAbsolutePath() + " on http://127.0.0.1:" + port);
	}

	static void handle(HttpExchange exchange, Path dir) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.equals("/stats")) {
			printStats(query(exchange.getRequestURI().getRawQuery()));
			exchange.sendResponseHeaders(200, -1);
			return;
		}
		Path file = dir.resolve(path.substring(1)).normalize();
		boolean found = path.matches("^/[^/]+\\.js$") && Files.isRegularFile(file);
		System.out.println("config " + path + " -> " + (found ? 200 : 404));
		if (!found) {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		byte[] body = Files.readAllBytes(file);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static Map<String, String> query(String rawQuery) {
		Map<String, String> params = new HashMap<>();
		if (rawQuery == null)
			return params;
		for (String pair : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return params;
	}

	static void printStats(Map<String, String> params) throws IOException {
		System.out.println("stats cfg=" + params.get("cfg") + " sid=" + params.get("sid")
				+ " events=" + params.get("events") + " time=" + params.get("time"));
		String data = params.get("data");
		if (data == null)
			return;
		byte[] gzipped = Base64.getMimeDecoder().decode(data);
		String log;
		try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(gzipped))) {
			log = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		for (String event : log.split("~\\.~")) {
			if (!event.isEmpty())
				System.out.println("  " + event);
		}
	}
}
