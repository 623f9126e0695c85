/*
 * Keeps strings in the private preferences file mch_sdk; getString gives an empty string for an
 * absent key, and putString saves through apply.
 */
package com.weldatra.paysdk.utils;

import android.content.Context;

//SDK的键值存储(帐号、密码等)
public class PrefUtil {
    private static final String NAME = "mch_sdk";

    public static String getString(String key, Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(String key, String value, Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
