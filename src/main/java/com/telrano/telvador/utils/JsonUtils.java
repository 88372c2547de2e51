/*
 * Converts between a JSON array of strings and a List<String> with Gson; null or empty text gives
 * a new empty list without parsing.
 */
package com.telrano.telvador.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {
    public static List<String> getStringList(String json){
        List<String> list = null;
        if(TextUtils.isEmpty(json)){
            list = new ArrayList<>();
        }else {
            Gson gson = new Gson();
            list = gson.fromJson(json, new TypeToken<List<String>>(){}.getType());
        }
        return list;
    }

    public static String setStringList(List<String> src){
        Gson gson = new Gson();
        // A null list is written as the text null, which getStringList parses back to null, not to
        // an empty list.
        return gson.toJson(src);
    }
}
