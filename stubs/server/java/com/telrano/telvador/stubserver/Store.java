package com.telrano.telvador.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Stand-in server (stubs/server): what the server knows, in memory. It starts from
 * stubs/server/data.json; records are JSON objects in named lists, changed by the handlers.
 */
final class Store {
    static final Gson G = new Gson();
    final JsonObject db;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom rnd = new SecureRandom();

    private Store(JsonObject db) {
        this.db = db;
    }

    static Store load() throws IOException {
        return new Store(JsonParser.parseString(Files.readString(Paths.get("stubs/server/data.json"))).getAsJsonObject());
    }

    List<JsonObject> all(String name) {
        return all(db, name);
    }

    JsonObject find(String name, String key, Object val) {
        for (JsonObject o : all(name)) if (s(o, key).equals(String.valueOf(val))) return o;
        return null;
    }

    JsonObject add(String name, JsonObject o) {
        arr(db, name).add(o);
        return o;
    }

    /** The next number of a sequence; starts past every id already in the list of the same name. */
    long next(String name, String key) {
        long n = 0;
        for (JsonObject o : all(name)) n = Math.max(n, num(o, key));
        JsonObject seq = db.has("seq") ? db.getAsJsonObject("seq") : new JsonObject();
        db.add("seq", seq);
        n = Math.max(n, seq.has(name) ? seq.get(name).getAsLong() : 0) + 1;
        seq.addProperty(name, n);
        return n;
    }

    JsonObject user(Object userId) {
        return find("users", "userId", userId);
    }

    String token() {
        return String.format("%032x", new java.math.BigInteger(128, rnd));
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        while (b.length() < n) b.append(rnd.nextInt(10));
        return b.toString();
    }

    String putImage(String name, byte[] bytes) {
        uploads.put("/img/" + name, bytes);
        return "/img/" + name;
    }

    /** An uploaded image, or else a plain placeholder PNG in a colour of its own for each name. */
    byte[] image(String path) throws IOException {
        if (uploads.containsKey(path)) return uploads.get(path);
        BufferedImage im = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) im.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        return out.toByteArray();
    }

    // ---- JSON record helpers ----

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String k) {
        try {
            return Long.parseLong(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    /** The objects of the list under k, as a new list. */
    static List<JsonObject> all(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(o, k)) l.add(e.getAsJsonObject());
        return l;
    }

    static boolean has(JsonArray a, Object v) {
        for (JsonElement e : a) if (e.getAsString().equals(String.valueOf(v))) return true;
        return false;
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : arr(o, k)) l.add(e.getAsString());
        return l;
    }

    /** A JSON object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], G.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonArray list(List<?> l) {
        return G.toJsonTree(l).getAsJsonArray();
    }

    /** Newest first by a date-like field. */
    static List<JsonObject> newest(List<JsonObject> l, String k) {
        return l.stream().sorted(Comparator.comparing((JsonObject o) -> s(o, k)).reversed()).collect(Collectors.toList());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }
}
