package com.yzjz.jh.bridge.uitl;

import android.util.Log;

/**
 * 聚合桥接库日志工具的替身：isDebug 为 true 时才输出。
 */
public class BridgeLog {

    public static boolean isDebug = false;

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (isDebug) Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, msg);
    }
}
