/*
 * Holds one process-wide set of startup settings taken from the config asset and the manifest
 * meta-data. readConfig fills each public field once: it decrypts the game key, splits it on "#"
 * to get the domain, reads the joint ID, and reads the DEBUG meta-data that switches logging in
 * MyLog and BridgeLog. Fields already filled are kept on later calls, so the first successful
 * values stay. isTestPacket depends on readConfig having run first.
 */
package com.bradatro.baselibrary.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.yzjz.jh.bridge.uitl.BridgeLog;

public class GetMetaData {

    private final static String TAG = "dyna_GetMetaData";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile GetMetaData instance = null;

    /**
     * 平台渠道ID: 0-测试包 
     */
    public String gameChannelId = "";

    /**
     * 综合平台实际接口域名
     */
    public String sdkDemainUrl = "";

    /**
     * 是否测试包 0-正式包 1-测试包
     */
    public String isDebugState = "";


    /**
     * key 游戏标识key
     */
    private String gameKey = null;

    /**
     * gameKey参数解析
     */
    private String[] gameJhParameter = null;

    /**
     * Cached after the first successful lookup; a failed lookup leaves it null so the next call
     * tries again.
     */
    private ApplicationInfo applicationInfo = null;


    /**
     * 获取AndroidManifest中application meta-data标签配置内容
     */
    public String getMetaDataByName(Context context, String key, MetaDataType type) {
        if (null == applicationInfo) {
            try {
                applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (Exception exception) {
                MyLog.w(TAG, key + " 获取失败,请检查配置信息");
                return "";
            }
        }
        // metaData is null when the manifest application declares no meta-data entries at all.
        if (null == applicationInfo.metaData) {
            MyLog.w(TAG, key + " 获取失败,请检查配置信息");
            return "";
        }
        String value = "";
        switch (type) {
            case META_DATA_STRING:
                value = applicationInfo.metaData.getString(key, "");
                break;
            case META_DATA_INT:
                // getInt yields 0 for a missing key, so an absent DEBUG entry gives "0", not "",
                // and counts as release.
                value = String.valueOf(applicationInfo.metaData.getInt(key));
                break;
            default:
                break;
        }

        MyLog.w(TAG, key + "=" + value);
        return value;
    }

    public enum MetaDataType {
        META_DATA_STRING,
        META_DATA_INT
    }


    private GetMetaData() {

    }

    public static GetMetaData getInstance() {
        if (instance == null) {
            // 双重检查加锁，锁定类对象
            synchronized (GetMetaData.class) {
                if (instance == null) {
                    //生成实例
                    instance = new GetMetaData();
                }
            }
        }
        return instance;
    }


    /**
     * 读取配置参数数据
     *
     * @param isDebug 是否测试包
     */
    public void readConfig(Context context, boolean isDebug) {
        // Every field below is filled only while empty, so calling readConfig again never
        // overwrites earlier values.
        if (TextUtils.isEmpty(this.gameKey)) {
            this.gameKey = FileUtil.getJhConfigGameKey(context);
        }
        if (TextUtils.isEmpty(this.gameKey)) {
            MyLog.e(TAG, "gameKey参数为空");
            return;
        }

        if (null == gameJhParameter) {
            // Splitting "a#b#c#d#e#f" gives six pieces, and index 5 ("f") becomes the domain.
            gameJhParameter = this.gameKey.split("#");
        }
        // An early return here leaves gameChannelId unset and the logging flags unchanged.
        if (null == gameJhParameter || gameJhParameter.length < 6) {
            MyLog.e(TAG, "gameKey参数解析的数组为空或者长度异常");
            return;
        }

        if (TextUtils.isEmpty(sdkDemainUrl)) {
            sdkDemainUrl = gameJhParameter[5];
        }

        if (TextUtils.isEmpty(gameChannelId)) {
            gameChannelId = FileUtil.getJhConfigJointId(context);
        }

        if (TextUtils.isEmpty(isDebugState)) {
            isDebugState = getMetaDataByName(context, "DEBUG", MetaDataType.META_DATA_INT);
        }
        // A manifest value overrides the isDebug argument, and only "1" enables debug; an empty
        // value keeps the argument.
        if (!TextUtils.isEmpty(isDebugState)) {
            isDebug = "1".equals(isDebugState);
        }

        // Logging through MyLog is silent until this runs, so the earlier error messages show only
        // if logging was already on.
        MyLog.isDebug = isDebug;
        BridgeLog.isDebug = isDebug;
    }


    /**
     * 是否为测试包  true 是测试包；false 正式包；
     */
    public boolean isTestPacket() {
        // Also true before readConfig has filled the channel ID.
        return "0".equals(gameChannelId) || TextUtils.isEmpty(gameChannelId);
    }
}
