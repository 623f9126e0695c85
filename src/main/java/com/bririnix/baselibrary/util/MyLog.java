/*
 * Android logging wrapper that writes only when isDebug is true, prefixing every tag with the SDK
 * version.
 */
package com.bririnix.baselibrary.util;

import android.util.Log;

import com.bririnix.baselibrary.constant.VersionContants;

public class MyLog {

    /**
     * Example: logName "dyna_PayCreateRequest" becomes the version prefix followed by that name as
     * the Log tag.
     */
    private final static String TAG = "xg_sdk_" + VersionContants.JHVERSION + " ";

    /**
     * Off by default; GetMetaData.readConfig copies the bridge layer's debug flag into it.
     */
    public static boolean isDebug = false;

    /**
     * Each level method checks isDebug at call time, so changing the flag takes effect at once.
     */
    public static void d(String logName, String msg) {
        if (isDebug) {
            Log.d(TAG + logName, msg);
        }
    }

    public static void e(String logName, String msg) {
        if (isDebug) {
            Log.e(TAG + logName, msg);
        }
    }

    public static void i(String logName, String msg) {
        if (isDebug) {
            Log.i(TAG + logName, msg);
        }
    }

    public static void w(String logName, String msg) {
        if (isDebug) {
            Log.w(TAG + logName, msg);
        }
    }
}
