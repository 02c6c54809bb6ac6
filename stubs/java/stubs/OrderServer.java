// Stand-in for the game's order server, not rebuilt here: an HTTP server on this machine's loopback,
// port chosen at start. Each order request gets ret 0 and a notify URL on itself naming that order.
// Start it alone with: java -cp target/classes stubs.OrderServer
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class OrderServer {
	/** Starts the server; its order URL is url(server). */
	public static HttpServer start() throws IOException {
		final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			String orderId = "";
			String query = exchange.getRequestURI().getRawQuery();
			for (String pair : query == null ? new String[0] : query.split("&")) {
				if (pair.startsWith("orderId=")) {
					orderId = pair.substring("orderId=".length());
				}
			}
			byte[] body = ("{\"ret\":0,\"notifyUrl\":\"" + url(server) + "/notify?orderId=" + orderId + "\"}").getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static String url(HttpServer server) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/order";
	}

	public static void main(String[] args) throws IOException {
		System.out.println("order server: " + url(start()));
	}
}
