package com.cyroza.engine.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stands in for the engine's update and cloud server (not to be had), on 127.0.0.1. Serves what
 * AVLEngine asks of the base URL in its setting AVL_SERVER_URL: GET /version ({"version","size"}),
 * GET /sdk.conf (the signature library) and POST /cloud (one MD5 a line in; "md5 TAB threat" out
 * for each hash in its own list).
 */
public final class AvlServer {
    private final HttpServer server;

    public AvlServer(String version, String library, Map<String, String> threatsByHash) throws IOException {
        byte[] lib = library.getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/version", ex -> send(ex, ("{\"version\":\"" + version + "\",\"size\":" + lib.length + "}").getBytes(StandardCharsets.UTF_8)));
        server.createContext("/sdk.conf", ex -> send(ex, lib));
        server.createContext("/cloud", ex -> {
            StringBuilder out = new StringBuilder();
            for (String hash : read(ex.getRequestBody()).split("\n")) {
                String threat = threatsByHash.get(hash.trim().toLowerCase());
                if (threat != null) {
                    out.append(hash.trim()).append('\t').append(threat).append('\n');
                }
            }
            send(ex, out.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toString("UTF-8");
    }

    private static void send(HttpExchange ex, byte[] body) throws IOException {
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
