/*
 * Stores and reads values in one private preferences file. Booleans are kept as booleans and every
 * other value as its toString text. So get returns a Boolean only when the default is a Boolean,
 * and otherwise a String, even for a number stored earlier. clear empties the whole file.
 */
package com.telrano.telvador.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences (tokencode, first_time_launch, magazineIsCustomization, isDownload).
 * A value is read back with the type of the default passed in.
 */
public class SPUtil {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putAndApply(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply() writes to disk in the background, but the in-memory preferences already hold the
        // value for the next get.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSharedPreferences(context);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void clear(Context context) {
        getSharedPreferences(context).edit().clear().apply();
    }
}
