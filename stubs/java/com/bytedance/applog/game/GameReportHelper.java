package com.bytedance.applog.game;

import com.bytedance.applog.AppLog;

/**
 * 巨量引擎游戏事件上报的替身：事件记入 AppLog.EVENTS（如 "register:account:true"、"purchase:...:6"）。
 */
public class GameReportHelper {

    /**
     * This stub only appends to AppLog.EVENTS instead of reporting the event.
     */
    public static void onEventRegister(String method, boolean isSuccess) {
        AppLog.EVENTS.add("register:" + method + ":" + isSuccess);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean isSuccess, int amount) {
        AppLog.EVENTS.add("purchase:" + type + ":" + name + ":" + id + ":" + num + ":" + channel
                + ":" + currency + ":" + isSuccess + ":" + amount);
    }
}
