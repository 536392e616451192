// A stand-in for the tender feed server that MainActivity posts to (/feed/paa.php), for local runs.
// It answers the chosen categories' open tenders from stubs/tenders.tsv (category number, category
// name, id, title, text, closing date), with the days left until each closes.
// Start from the project root: java stubs/FeedServer.java [port] [current app version, default 1]

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FeedServer {
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		int current = args.length > 1 ? Integer.parseInt(args[1]) : 1;
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/feed/paa.php", exchange -> {
			Map<String, String> form = new HashMap<>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				String[] field = pair.split("=", 2);
				if (field.length == 2)
					form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
			}
			byte[] body = answer(form, current).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("FeedServer on localhost:" + port + ", current app version " + current);
	}

	static String answer(Map<String, String> form, int current) throws IOException {
		if (Integer.parseInt(form.getOrDefault("v", "0")) < current)
			return "{\"update\":[" + tender("0", "market://details?id=com.torlevio.expandablelistdemo",
					"A newer version of the app is needed.", "outdated") + "]}";
		Map<String, StringBuilder> categories = new LinkedHashMap<>();
		for (String line : Files.readAllLines(Path.of("stubs", "tenders.tsv"))) {
			String[] t = line.split("\t");
			long daysLeft = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(t[5]));
			if (!"true".equals(form.get("name" + t[0])) || daysLeft < 0)
				continue;
			StringBuilder tenders = categories.computeIfAbsent(t[1], name -> new StringBuilder());
			tenders.append(tenders.length() == 0 ? "" : ",").append(tender(t[2], t[3], t[4], String.valueOf(daysLeft)));
		}
		StringBuilder json = new StringBuilder();
		categories.forEach((name, tenders) ->
				json.append(json.length() == 0 ? "{" : ",").append(quote(name)).append(":[").append(tenders).append("]"));
		return json.length() == 0 ? "{}" : json.append("}").toString();
	}

	static String tender(String id, String title, String content, String daysLeft) {
		return "{\"t_id\":" + quote(id) + ",\"title\":" + quote(title) + ",\"content\":" + quote(content)
				+ ",\"new\":" + quote(daysLeft) + "}";
	}

	static String quote(String text) {
		StringBuilder quoted = new StringBuilder("\"");
		for (char c : text.toCharArray()) {
			if (c == '"' || c == '\\')
				quoted.append('\\').append(c);
			else if (c < ' ')
				quoted.append(String.format("\\u%04x", (int) c));
			else
				quoted.append(c);
		}
		return quoted.append('"').toString();
	}
}
