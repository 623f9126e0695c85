/*
 * Process-wide holder for the config values read from assets: the server domain and the channel
 * ID. readConfig fills them from the assets file through MCFileUtil and copies the bridge layer's
 * debug flag into MyLog; isTestPacket then classifies the build from the channel ID.
 */
package com.bririnix.baselibrary.util;

import android.content.Context;
import android.text.TextUtils;

import com.yzjz.jh.bridge.uitl.BridgeLog;

public class GetMetaData {

    /**
     * Created on the first getInstance call with double-checked locking.
     */
    private static GetMetaData instance = null;

    /**
     * 平台渠道ID: 0或空-测试包
     */
    public String gameChannelId = "";

    /**
     * 本层服务器接口域名
     */
    public String sdkDemainUrl = "";

    private GetMetaData() {
    }

    public static GetMetaData getInstance() {
        if (instance == null) {
            synchronized (GetMetaData.class) {
                if (instance == null) {
                    instance = new GetMetaData();
                }
            }
        }
        return instance;
    }

    /**
     * 读取 xgjhconfig.ini 中的域名和渠道ID，已读到的值不再读取
     */
    public void readConfig(Context context) {
        // Only an empty value is read again, so a value set earlier or already loaded is never
        // overwritten by a later call.
        if (TextUtils.isEmpty(sdkDemainUrl)) {
            String url = MCFileUtil.getStrConfigFassets(context, "SDK_DOMAIN_URL");
            // A missing file or key gives null, stored as an empty string so the field is never
            // null.
            sdkDemainUrl = url == null ? "" : url;
        }
        if (TextUtils.isEmpty(gameChannelId)) {
            String id = MCFileUtil.getStrConfigFassets(context, "JOINT_ID");
            gameChannelId = id == null ? "" : id;
        }
        // 日志开关跟随桥接层（上层已按DEBUG配置设置）
        MyLog.isDebug = BridgeLog.isDebug;
    }

    /**
     * 是否为测试包  true 是测试包；false 正式包；
     */
    public boolean isTestPacket() {
        // Example: a missing config file leaves the ID empty and "0" is also accepted, so both
        // count as a test build; any other value, such as "12", counts as a release build.
        return "0".equals(gameChannelId) || TextUtils.isEmpty(gameChannelId);
    }
}
