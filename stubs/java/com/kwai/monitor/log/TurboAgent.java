package com.kwai.monitor.log;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手广告监测SDK的替身：把收到的事件记入 EVENTS（如 "init:appId:channel"、"pay:6.0"），供测试检查。
 */
public class TurboAgent {

    /**
     * EVENTS and config are stub-only fields; the real TurboAgent has neither.
     */
    public static final List<String> EVENTS = new ArrayList<>();
    public static TurboConfig config;

    public static void init(TurboConfig turboConfig) {
        config = turboConfig;
        EVENTS.add("init:" + turboConfig.appId + ":" + turboConfig.appChannel);
    }

    public static void onAppActive() { EVENTS.add("active"); }
    public static void onRegister() { EVENTS.add("register"); }
    public static void onPassKeyGameCard() { EVENTS.add("passKeyGameCard"); }
    public static void onVipLevelUp(int level) { EVENTS.add("vipLevelUp:" + level); }
    public static void onPay(double price) { EVENTS.add("pay:" + price); }
    public static void onGameCreateRole(String roleName) { EVENTS.add("createRole:" + roleName); }
    public static void onGameUpgradeRole(int level) { EVENTS.add("upgradeRole:" + level); }
    public static void onPageResume(Activity activity) { EVENTS.add("pageResume"); }
    public static void onPagePause(Activity activity) { EVENTS.add("pagePause"); }
}
