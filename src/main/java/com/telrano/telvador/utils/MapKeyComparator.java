package com.telrano.telvador.utils;

import java.util.Comparator;

/**
 * Orders request parameters by key, as the secretcode signature needs.
 */
public class MapKeyComparator implements Comparator<String> {

    @Override
    public int compare(String key1, String key2) {
        return key1.compareTo(key2);
    }
}
