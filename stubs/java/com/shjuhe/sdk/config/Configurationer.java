package com.shjuhe.sdk.config;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

/**
 * 聚合宿主渠道配置的替身：宿主的渠道配置（JSON），宿主或测试可用 setChannelConf 替换。
 */
public class Configurationer {

    private static final Configurationer CHANNEL_CONF = new Configurationer();

    private JSONObject conf = new JSONObject(Collections.singletonMap("channel_sdk_version", "1.0.0"));

    public static Configurationer getChannelConf() {
        return CHANNEL_CONF;
    }

    public static void setChannelConf(JSONObject conf) {
        CHANNEL_CONF.conf = conf;
    }

    /** 缺少该键时抛出 JSONException */
    public Object getValue(String key) throws JSONException {
        return conf.get(key);
    }
}
