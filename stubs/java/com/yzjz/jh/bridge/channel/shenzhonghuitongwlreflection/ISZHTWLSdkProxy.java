package com.yzjz.jh.bridge.channel.shenzhonghuitongwlreflection;

import com.yzjz.jh.bridge.channel.IChannelSdkProxy;

/**
 * 聚合桥接库渠道代理接口的替身：SZHT 渠道适配器（FenFaAoYouLongXaingWl）实现它，由 SZHTWLSDKReflection 通过反射创建并调用。
 */
public interface ISZHTWLSdkProxy extends IChannelSdkProxy {
}
