package com.yzjz.jh.bridge.channel.aylxreflection;

import com.yzjz.jh.bridge.channel.ChannelSDKReflection;

/**
 * 聚合桥接库渠道反射入口的替身（小型可用实现）：首次使用时通过反射创建 AYLX 渠道适配器 com.evlaro.channel.longzhanwl.LongZhanWlSDK，
 * 把上层的每个调用转给它，并保存上层设置的各个监听，供适配器回调时读取。
 */
public class AYLXSDKReflection extends ChannelSDKReflection<IAYLXSdkProxy> {

    private static class Holder {
        private static final AYLXSDKReflection INSTANCE = new AYLXSDKReflection();
    }

    private AYLXSDKReflection() {
        super("com.evlaro.channel.longzhanwl.LongZhanWlSDK");
    }

    public static AYLXSDKReflection getInstance() {
        return Holder.INSTANCE;
    }
}
