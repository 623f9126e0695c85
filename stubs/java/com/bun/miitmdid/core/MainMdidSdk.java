package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

/**
 * 移动安全联盟设备标识(OAID)服务的替身：由设备的 ANDROID_ID 算出固定的 OAID；
 * 没有 ANDROID_ID 时回答不支持（OAID 为空串）。
 */
public class MainMdidSdk {

    public void OnInit(Context context, IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final boolean supported = androidId != null && androidId.length() > 0;
        // The OAID here is an MD5 name-based UUID of the ANDROID_ID bytes, whereas the real MSA
        // SDK reads it from the phone maker's identifier service.
        final String oaid = supported ? UUID.nameUUIDFromBytes(androidId.getBytes()).toString() : "";
        listener.OnSupport(supported, new IdSupplier() {
            @Override
            public boolean isSupported() {
                return supported;
            }

            @Override
            public String getOAID() {
                return oaid;
            }
        });
    }
}
