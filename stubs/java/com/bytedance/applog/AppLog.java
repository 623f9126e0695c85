package com.bytedance.applog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 巨量引擎 AppLog 统计SDK的替身：把收到的调用记入 EVENTS（如 "init:appId:channel"、"resume"），供测试检查。
 */
public class AppLog {

    /**
     * EVENTS and config are stub-only fields; the real AppLog has neither.
     */
    public static final List<String> EVENTS = new ArrayList<>();
    public static InitConfig config;

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        EVENTS.add("init:" + initConfig.appId + ":" + initConfig.channel);
    }

    public static void onResume(Context context) {
        EVENTS.add("resume");
    }

    public static void onPause(Context context) {
        EVENTS.add("pause");
    }
}
