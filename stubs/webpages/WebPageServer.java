/*
 * Stand-in for the web sites whose pages the poker client shows in its web screens (cashier,
 * deposit, cashback, home games, help, ...: the app config's external_urls and poker_links). A
 * small HTTP server on 127.0.0.1 built on the JDK's HttpServer that serves the HTML files under a
 * folder by the path asked for (/en/cashier/deposit -> <folder>/en/cashier/deposit.html; the query
 * is not read); other paths get a 404 page. The start command starts it on a free port and points
 * the app's pages at it with the setting poker.webBase (see PokerAppConfig.atWebBase).
 */
package webpages;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class WebPageServer {

    private static HttpServer server;

    private WebPageServer() {
    }

    /** Starts the server once (port 0: a free one) and gives its address, e.g. http://127.0.0.1:40123. */
    public static synchronized String start(Path folder, int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            final Path root = folder.toAbsolutePath().normalize();
            server.createContext("/", exchange -> serve(root, exchange));
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void serve(Path folder, HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        final Path file = folder.resolve(path.substring(1) + ".html").normalize();
        final boolean found = file.startsWith(folder) && Files.isRegularFile(file);
        final byte[] body = found ? Files.readAllBytes(file)
                : ("<html><head><title>Not found</title></head><body><h1>Not found</h1><p>" + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        System.out.println("web page stand-in: GET " + exchange.getRequestURI() + " -> " + (found ? 200 : 404));
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
