/*
 * Keeps the privacy consent flag, whether the privacy dialog should show, and the last
 * phone-permission request time in the private preferences file mch_privacy. Each getter has its
 * own default: consent false and the time 0. Every setter saves through apply, so a read right
 * after it in the same process already sees the new value.
 */
package com.weldatra.paysdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

//隐私协议与权限申请的本地记录
public class PreferenceUtils {
    private static final String NAME = "mch_privacy";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean isPrivacyAgreed(Context context) {
        return sp(context).getBoolean("privacy_agreed", false);
    }

    public static void setPrivacyAgreed(Context context, boolean agreed) {
        sp(context).edit().putBoolean("privacy_agreed", agreed).apply();
    }

    //默认弹出隐私提示
    public static boolean shouldShowPrivacyDialog(Context context) {
        return sp(context).getBoolean("show_privacy_dialog", true);
    }

    public static void setShowPrivacyDialog(Context context, boolean show) {
        sp(context).edit().putBoolean("show_privacy_dialog", show).apply();
    }

    //上次申请电话权限的时间(毫秒)，没有申请过为0
    public static long getPhonePermissionRequestTime(Context context) {
        return sp(context).getLong("phone_permission_time", 0L);
    }

    /**
     * Stores the wall-clock time in epoch milliseconds, so a caller can compare it with
     * System.currentTimeMillis later.
     */
    public static void savePhonePermissionRequestTime(Context context) {
        sp(context).edit().putLong("phone_permission_time", System.currentTimeMillis()).apply();
    }
}
