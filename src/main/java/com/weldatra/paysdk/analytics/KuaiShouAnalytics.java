/*
 * Reports game events to the KuaiShou TurboAgent SDK, but only when the current channel is the
 * KuaiShou channel. init() decides this from UserInfoHolder and, when it holds, configures
 * TurboAgent with the KuaiShou app id and name and a "<channelId>||<channelName>" channel, then
 * marks the app active. Every report and page method checks the enabled flag first, so calls made
 * before init() or on another channel do nothing. reportRegister() also posts a record through
 * ThirdRecordUtil before the TurboAgent event.
 */
package com.weldatra.paysdk.analytics;

import android.app.Activity;
import android.app.Application;

import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.weldatra.paysdk.pay.UserInfoHolder;
import com.weldatra.paysdk.utils.LogUtils;

/**
 * Lazy singleton. Stays disabled, and every report is a no-op, until init() finds the KuaiShou
 * channel.
 */
public class KuaiShouAnalytics {

    /**
     * Created on the first getInstance() call and then shared by every caller.
     */
    private static KuaiShouAnalytics instance;
    private boolean enabled = false;

    private KuaiShouAnalytics() {
    }

    public static KuaiShouAnalytics getInstance() {
        if (instance == null) {
            instance = new KuaiShouAnalytics();
        }

        return instance;
    }

    /**
     * A registration produces two reports: a ThirdRecordUtil record that carries the KuaiShou app
     * id as roleId and "1" as serverCode, then the TurboAgent register event.
     */
    public void reportRegister() {
        if (!enabled) return;

        ThirdRecordUtil.getInstance().reportEvent(
                UserInfoHolder.getInstance().getKuaiShouAppId(), "1", "", "", "", "");

        TurboAgent.onRegister();
    }

    public void init(Application application) {
        // Recomputed on every init() call. It is the inverse of DouYinAnalytics.refreshEnabled(),
        // so for one channel value the two classes are never both enabled.
        enabled = UserInfoHolder.getInstance().isKuaiShouChannel();
        LogUtils.log("KuaiShouLogin", "isKuaiShou is " + enabled + ", "
                + UserInfoHolder.getInstance().getKuaiShouAppId());

        // TurboAgent is only initialized inside this branch, so the enabled guards in the other
        // methods keep them from calling a TurboAgent this class never set up.
        if (enabled) {
            TurboAgent.init(TurboConfig.TurboConfigBuilder
                    .create(application.getApplicationContext())
                    .setAppId(UserInfoHolder.getInstance().getKuaiShouAppId())
                    .setAppName(UserInfoHolder.getInstance().getKuaiShouAppName())
                    .setAppChannel(UserInfoHolder.getInstance().getChannelId() + "||" + UserInfoHolder.getInstance().getChannelName())
                    .setEnableDebug(true)
                    .build());
            // Sent once for each init() call that finds the KuaiShou channel.
            TurboAgent.onAppActive();
        }
    }

    public void reportPassKeyCard() {
        if (!enabled) return;
        TurboAgent.onPassKeyGameCard();
    }

    public void reportVipLevelUp(int level) {
        if (!enabled) return;
        TurboAgent.onVipLevelUp(level);
    }

    /**
     * Pair with pausePage() for the same activity.
     */
    public void resumePage(Activity activity) {
        if (!enabled) return;
        TurboAgent.onPageResume(activity);
    }

    /**
     * The price is passed on unchanged as a double, unlike DouYinAnalytics.trackPurchase, which
     * takes a whole int amount.
     */
    public void reportPay(double price) {
        if (!enabled) return;
        TurboAgent.onPay(price);
    }

    public void reportCreateRole(String roleName) {
        if (!enabled) return;
        TurboAgent.onGameCreateRole(roleName);
    }

    public void reportUpgradeRole(int level) {
        if (!enabled) return;
        TurboAgent.onGameUpgradeRole(level);
    }

    public void pausePage(Activity activity) {
        if (!enabled) return;
        TurboAgent.onPagePause(activity);
    }

    public boolean isEnabled() {
        return enabled;
    }

}
