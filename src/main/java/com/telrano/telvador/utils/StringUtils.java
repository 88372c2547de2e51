/*
 * Small text checks: whether a string carries no value, whether it holds one character from the
 * pattern's range anywhere (find() needs only one), and whether TeleNumberUtils judges it a mobile
 * number. Null gives false for the last two.
 */
package com.telrano.telvador.utils;

import com.telrano.telvador.news.utils.TeleNumberUtils;

import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

    /**
     * null, blank and the text "null" count as no value.
     */
    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    public static boolean isContainsChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }

    public static boolean isPhoneNumber(String phone) {
        return phone != null && TeleNumberUtils.isMobileNo(phone);
    }
}
