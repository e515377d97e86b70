// Stand-in for the blog's feed server, http://feedhost.example/feed, which can't be had here.
// It listens on port 80 of the loopback address that stubs/hosts gives feedhost.example, and
// answers the feed's address with the RSS 2.0 document that it is given.
package feedhost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class FeedServer implements AutoCloseable {

	private final HttpServer server;

	public FeedServer(final String rss) throws IOException {
		server = HttpServer.create(
				new InetSocketAddress(InetAddress.getByName("feedhost.example"), 80), 0);
		server.createContext("/feed", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = rss.getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/rss+xml; charset=UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
		});
		server.start();
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
