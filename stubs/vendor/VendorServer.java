/*
 * A plain stand-in for the vendor's billing server, which cannot be reached here. It listens on
 * loopback only, keeps the trades it creates in memory and, being a billing stand-in, never
 * answers that a trade is paid. Point the app at it with the system property aldatia.server.
 * Run alone: java stubs/vendor/VendorServer.java PORT
 */
package vendor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class VendorServer {
	private final HttpServer server;
	private final Map<String, Map<String, String>> trades = new ConcurrentHashMap<>();
	private final AtomicLong lastTrade = new AtomicLong();

	public VendorServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/IAP/GoogleIAPCreate", exchange -> {
			String tradeid = "T" + lastTrade.incrementAndGet();
			trades.put(tradeid, parameters(exchange));
			reply(exchange, "{\"code\":0,\"message\":\"trade created\",\"tradeid\":\"" + tradeid + "\"}");
		});
		server.createContext("/IAP/Receipt", exchange -> reply(exchange,
				trades.containsKey(parameters(exchange).get("tradeid"))
						? "{\"code\":2,\"message\":\"trade unpaid\"}"
						: "{\"code\":1,\"message\":\"trade unknown\"}"));
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private static Map<String, String> parameters(HttpExchange exchange) {
		Map<String, String> parameters = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] nameValue = pair.split("=", 2);
			parameters.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
					nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
		}
		return parameters;
	}

	private static void reply(HttpExchange exchange, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		System.out.println("vendor stand-in on port " + new VendorServer(Integer.parseInt(args[0])).port());
	}
}
