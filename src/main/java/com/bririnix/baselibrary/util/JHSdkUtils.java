/*
 * Static helpers that read store-channel settings by key from a config asset through MCFileUtil,
 * and open a URL in JHWebviewActivity from a given Activity.
 */
package com.bririnix.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bririnix.baselibrary.privacy.activity.JHWebviewActivity;

public class JHSdkUtils {
    public static String getStoreChannelTagValue(Context context) {
        String data = MCFileUtil.getStrConfigFassets(context, "STORE_CHANNEL_TAG_VALUE");
        // A null or empty value becomes "", so callers never get null.
        return TextUtils.isEmpty(data) ? "" : data;
    }

    public static boolean isStoreChannel(Context context) {
        String data = MCFileUtil.getStrConfigFassets(context, "IS_STORE_CHANNEL");
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        // Boolean.valueOf returns true only for "true" in any letter case, so "1" or "yes" give
        // false.
        return Boolean.valueOf(data);
    }
    /**
     * The URL and the close flag go to the activity as extras keyed "url" and "close".
     */
    public static void startWebView(Activity activity, String url, boolean close) {
        Intent intent = new Intent(activity,JHWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("close", close);
        activity.startActivity(intent);
    }
}
