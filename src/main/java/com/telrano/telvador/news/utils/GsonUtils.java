/*
 * Holds one shared Gson built by createGson and wraps its toJson and fromJson calls.
 * serializeNulls makes toJson write null fields as JSON null instead of leaving them out.
 */
package com.telrano.telvador.news.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.lang.reflect.Type;

public abstract class GsonUtils {

    private static final Gson GSON = createGson();

    /**
     * Returns a new instance on each call; only the one held in GSON is shared by the wrappers.
     */
    public static Gson createGson() {
        return new GsonBuilder().serializeNulls().create();
    }

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <V> V fromJson(String json, Class<V> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <V> V fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <V> V fromJson(Reader reader, Class<V> clazz) {
        return GSON.fromJson(reader, clazz);
    }

    public static <V> V fromJson(Reader reader, Type type) {
        return GSON.fromJson(reader, type);
    }
}
