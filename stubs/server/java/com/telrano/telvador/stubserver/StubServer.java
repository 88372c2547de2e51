package com.telrano.telvador.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

/**
 * Stand-in server (stubs/server): replaces the app's servers, which can't be had here, for runs and
 * tests. It answers the Retrofit API ({@code .../JurisprudenceInterface/<path>}), the news API
 * ({@code .../fz_jhxt/api.php?s=/Ctrl/action} and index.php) and the pages, images and files the app
 * loads, computing every answer from its store (started from stubs/server/data.json). The app reaches
 * it through the system property {@code telvador.server}. This class is the HTTP part.
 */
public class StubServer {
    private final Store store;
    private final ApiHandlers api;
    private final NewsHandlers news;

    private StubServer(Store store) {
        this.store = store;
        this.api = new ApiHandlers(store);
        this.news = new NewsHandlers(store);
    }

    /** Starts the server once per JVM on a free 127.0.0.1 port, sets telvador.server to it, returns its base URL. */
    public static synchronized String startForTests() {
        // kept in a property, so a second class loader (another Robolectric sandbox) finds the running server
        String url = System.getProperty("telvador.stubserver");
        if (url == null) {
            url = start(0);
            System.setProperty("telvador.stubserver", url);
        }
        System.setProperty("telvador.server", url);
        return url;
    }

    public static void main(String[] args) throws InterruptedException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.setProperty("telvador.server", url);
        System.out.println("Stand-in server at " + url + " (run the app with -Dtelvador.server=" + url + ")");
        Thread.currentThread().join();
    }

    private static String start(int port) {
        try {
            StubServer s = new StubServer(Store.load());
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            http.createContext("/", s::handle);
            http.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            return "http://127.0.0.1:" + http.getAddress().getPort();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = Req.parse(ex);
            String path = ex.getRequestURI().getPath(), type = "application/json; charset=UTF-8";
            byte[] body;
            synchronized (store) {
                int api = path.indexOf("/JurisprudenceInterface/");
                if (path.endsWith("/views/protocol.jsp")) {
                    type = "text/html; charset=UTF-8";
                    body = utf8(Pages.agreement(store));
                } else if (api >= 0) {
                    body = utf8(r.abs(this.api.handle(path.substring(api + 24), r).toString()));
                } else if (path.endsWith("/api.php") || path.endsWith("/index.php")) {
                    Object o = news.handle(r);
                    if (o instanceof String) type = "text/html; charset=UTF-8";
                    body = utf8(r.abs(o.toString()));
                } else if (path.startsWith("/img/")) {
                    type = "image/png";
                    body = store.image(path);
                } else if (path.startsWith("/files/report-") && (body = Pages.pdf(store, path)) != null) {
                    type = "application/pdf";
                } else {
                    body = null;
                }
            }
            if (body == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
