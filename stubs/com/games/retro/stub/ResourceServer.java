// Stand-in for the app's resource server (the host of BuildHelper.DEFAULT_RES_INFO_URL), which
// cannot be had here. It serves the files under stubs/resource-server (index, resources, covers,
// ROM images, cheat lists) on a free loopback port and makes itself the JVM's HTTP proxy, so the
// code's http URLs of that host reach it (java.net.URL, OkHttp and Picasso honour http.proxyHost).
package com.games.retro.stub;

import com.games.retro.build.BuildHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

public final class ResourceServer {

    /** Folder served; the system property resource.server.dir overrides it. */
    public static final String DEFAULT_DIR = "stubs/resource-server";

    private static HttpServer server;

    private ResourceServer() {
    }

    /**
     * Starts the server once (later calls keep it) and points http.proxyHost/http.proxyPort at it.
     * Returns its port.
     */
    public static synchronized int start() throws IOException {
        if (server == null) {
            Path root = new File(System.getProperty("resource.server.dir", DEFAULT_DIR))
                    .getCanonicalFile().toPath();
            String host = URI.create(BuildHelper.DEFAULT_RES_INFO_URL).getHost();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> serve(exchange, root, host));
            server.start();
        }
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    /**
     * Stops the server. The proxy setting stays on the closed loopback port, so the code's host
     * is then unreachable instead of being looked up outside.
     */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void serve(HttpExchange exchange, Path root, String host) throws IOException {
        URI uri = exchange.getRequestURI();
        // A proxied request names the host in its URI; a direct one in the Host header.
        String requestHost = uri.getHost() != null ? uri.getHost()
                : String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":80$", "");
        Path file = root.resolve("." + uri.getPath()).normalize();
        if (!host.equalsIgnoreCase(requestHost) || !file.startsWith(root) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", contentType(file.toString()));
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".html")) return "text/html";
        return "application/octet-stream";
    }
}
