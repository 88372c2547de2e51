package com.telrano.telvador.utils;

import java.util.Comparator;

/**
 * Orders request parameters by key, as the secretcode signature needs.
 */
public class MapKeyComparator implements Comparator<String> {

    @Override
    public int compare(String str1, String str2) {
        return str1.compareTo(str2);
    }
}
