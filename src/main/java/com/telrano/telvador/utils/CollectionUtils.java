package com.telrano.telvador.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's settings: typecode to valuecode (3000 font size, 3001 read mode, 2000-2003 pushes).
 * The server sends them as [[typecode,valuecode],...]; the user row keeps the map's toString form,
 * e.g. {3000=2, 3001=1}.
 */
public class CollectionUtils {

    public static Map<Integer, Integer> convertListToMap(List<List<String>> configList) {
        Map<Integer, Integer> map = new HashMap<>();
        if (configList != null) {
            for (List<String> config : configList) {
                if (config != null && config.size() >= 2) {
                    map.put(Integer.valueOf(config.get(0).trim()), Integer.valueOf(config.get(1).trim()));
                }
            }
        }
        return map;
    }

    public static Map<Integer, Integer> convertStringToMap(String configList) {
        Map<Integer, Integer> map = new HashMap<>();
        if (TextUtils.isEmpty(configList)) {
            return map;
        }
        String body = configList.trim().replace("{", "").replace("}", "");
        for (String pair : body.split(",")) {
            String[] keyValue = pair.split("=");
            if (keyValue.length == 2) {
                map.put(Integer.valueOf(keyValue[0].trim()), Integer.valueOf(keyValue[1].trim()));
            }
        }
        return map;
    }
}
