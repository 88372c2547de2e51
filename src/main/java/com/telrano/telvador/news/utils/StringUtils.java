/*
 * Holds a blank-string test that treats whitespace-only text as empty.
 */
package com.telrano.telvador.news.utils;

public class StringUtils {

    /**
     * null、空串或只有空白时为true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
