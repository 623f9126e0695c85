package com.weldatra.paysdk.analytics;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.weldatra.paysdk.pay.UserInfoHolder;
import com.weldatra.paysdk.utils.LogUtils;

/**
 * Lazy singleton. Stays disabled, so every call is a no-op, until refreshEnabled() runs; only one
 * of this and KuaiShouAnalytics is enabled for a given channel.
 */
public class DouYinAnalytics {

    private static DouYinAnalytics instance;
    private boolean enabled = false;
    private String appId = "";

    private DouYinAnalytics() {

    }

    public static DouYinAnalytics getInstance() {
        if (instance == null) {
            instance = new DouYinAnalytics();
        }

        return instance;
    }

    public void resume(Context context) {
        if (enabled) AppLog.onResume(context);
    }

    /**
     * Call refreshEnabled() first: enabled starts false, so an earlier call returns without
     * initialising. appId stays "" until this runs.
     */
    public void init(Context context) {
        LogUtils.log("DouYinLogin", "isDouYin:" + enabled);
        if (!enabled) return;

        ThirdRecordUtil.getInstance().initOaid();
        appId = UserInfoHolder.getInstance().getDouYinAppId();
        LogUtils.log("DouYinLogin", "dyAppId:" + appId);

        // The channel is sent as "<channelId>||<channelName>", e.g. "12||test", the same format
        // KuaiShouAnalytics uses.
        InitConfig config = new InitConfig(appId,
                UserInfoHolder.getInstance().getChannelId() + "||" + UserInfoHolder.getInstance().getChannelName());
        config.setUriConfig(0);
        config.setEnablePlay(true);
        config.setAbEnable(true);
        config.setAutoStart(true);
        AppLog.init(context, config);
    }

    public void refreshEnabled() {
        // Exactly the opposite of KuaiShouAnalytics, which enables itself only on that channel.
        enabled = !UserInfoHolder.getInstance().isKuaiShouChannel();
    }

    public void pause(Context context) {
        if (enabled) AppLog.onPause(context);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void trackRegister(String account, boolean success) {
        if (!enabled) return;

        // The app id goes into the roleId slot of the record, with "1" as serverCode and the other
        // fields empty.
        ThirdRecordUtil.getInstance().reportEvent(appId, "1", "", "", "", "");
        GameReportHelper.onEventRegister(account, success);
    }

    /**
     * amount is a whole number of yuan, e.g. 6 yuan is 6. The id "1", the count 1 and the
     * "¥" currency are fixed.
     */
    public void trackPurchase(String contentType, String contentName, String paymentChannel, boolean success, int amount) {
        if (!enabled) return;

        GameReportHelper.onEventPurchase(contentType, contentName, "1", 1, paymentChannel, "¥", success, amount);
    }

    public String getAppId() {
        return appId;
    }
}
