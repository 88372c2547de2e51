package com.telrano.telvador.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in server (stubs/server): one request's parameters, from the query and from a JSON, form or
 * multipart body, and the base URL the client used (images and pages are named on it).
 */
final class Req {
    final Map<String, String> p = new HashMap<>();
    byte[] file;
    String base;

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        r.form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.contains("json")) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                    JsonElement v = en.getValue();
                    r.p.put(en.getKey(), v.isJsonNull() ? "" : unescape(v.isJsonPrimitive() ? v.getAsString() : v.toString()));
                }
            }
        } else if (ct.contains("multipart/")) {
            r.multipart(body, ct);
        } else {
            r.form(new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    /** The app URL-encodes values holding Chinese before it puts them in a JSON body (ParamUtils). */
    private static String unescape(String v) {
        if (!v.matches("(?s).*%[0-9A-Fa-f]{2}.*")) return v;
        try {
            String d = URLDecoder.decode(v, "UTF-8");
            return d.chars().anyMatch(c -> c > 127) ? d : v;
        } catch (IllegalArgumentException | IOException e) {
            return v;
        }
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void multipart(byte[] body, String ct) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (!b.find()) return;
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        // bytes kept one to one as ISO-8859-1 characters, so a file part survives the split
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher m = name.matcher(h < 0 ? "" : part.substring(0, h));
            if (!m.find()) continue;
            String v = part.substring(h + 4);
            byte[] bytes = (v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, h).contains("filename=")) file = bytes;
            else p.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    String s(String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    long l(String k) {
        try {
            return s(k).matches("-?\\d+") ? Long.parseLong(s(k)) : (long) Double.parseDouble(s(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int i(String k) {
        return (int) l(k);
    }

    /** Makes the store's relative image, file and page paths absolute on this request's base URL. */
    String abs(String text) {
        return text.replace("\"/img/", "\"" + base + "/img/").replace("\"/files/", "\"" + base + "/files/")
                .replace("\"/fz_jhxt/", "\"" + base + "/fz_jhxt/");
    }
}
