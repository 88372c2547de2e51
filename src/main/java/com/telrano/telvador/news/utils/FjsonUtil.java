/*
 * Wraps fastjson parsing so that callers get null instead of an exception when the text cannot be
 * parsed into the requested list, object or generic JSON object.
 */
package com.telrano.telvador.news.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * fastjson 解析，数据为空或解析失败时返回null
 */
public class FjsonUtil {

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        try {
            return JSON.parseArray(json, clazz);
        } catch (Exception e) {
            // Any exception, such as malformed JSON or a type mismatch, is swallowed here, so
            // callers must null-check the result.
            return null;
        }
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject parseObject(String json) {
        try {
            return JSON.parseObject(json);
        } catch (Exception e) {
            return null;
        }
    }
}
