/*
 * Returns the Android ID from secure settings, read through the given context's content resolver.
 */
package com.weldatra.paysdk.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

    //设备id：Android ID
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
