/*
 * Read-only view over a JSON object of device identifiers; each getter reads one fixed key with
 * optString.
 */
package com.weldatra.paysdk.bean;

import org.json.JSONObject;

//服务器登记的设备标识
public class PrivacyInfo {
    private final JSONObject data;

    public PrivacyInfo(JSONObject data) {
        // A null argument becomes an empty object, so the getters return an empty string instead
        // of throwing.
        this.data = data == null ? new JSONObject() : data;
    }

    public String getImei() {
        return data.optString("imei");
    }

    public String getImsi() {
        return data.optString("imsi");
    }

    public String getOaid() {
        return data.optString("oaid");
    }

    public String getMacAddress() {
        return data.optString("mac_address");
    }

    public String getAndroidId() {
        return data.optString("android_id");
    }

    public String getSerial() {
        return data.optString("serial");
    }
}
