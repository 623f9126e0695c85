package com.weldatra.paysdk.utils;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class DeviceUtils {

    //设备id：Android ID，取不到时生成一个并保存
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StringUtil.isEmpty(id)) {
            id = PrefUtil.getString("device_id", context);
            if (StringUtil.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                PrefUtil.putString("device_id", id, context);
            }
        }
        return id;
    }
}
