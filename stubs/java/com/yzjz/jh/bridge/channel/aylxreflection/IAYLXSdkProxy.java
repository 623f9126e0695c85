package com.yzjz.jh.bridge.channel.aylxreflection;

import android.app.Activity;

import com.yzjz.jh.bridge.channel.IChannelSdkProxy;

/**
 * 聚合桥接库渠道代理接口的替身：AYLX 渠道适配器（LongZhanWlSDK）实现它，由 AYLXSDKReflection 通过反射创建并调用。
 */
public interface IAYLXSdkProxy extends IChannelSdkProxy {
    String getGameShareUrl(Activity activity);
}
