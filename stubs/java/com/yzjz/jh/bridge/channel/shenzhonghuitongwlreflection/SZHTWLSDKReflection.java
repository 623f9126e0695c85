package com.yzjz.jh.bridge.channel.shenzhonghuitongwlreflection;

import com.yzjz.jh.bridge.channel.ChannelSDKReflection;

/**
 * 聚合桥接库渠道反射入口的替身（小型可用实现）：首次使用时通过反射创建 SZHT 渠道适配器 com.bradatro.channel.aylx.FenFaAoYouLongXaingWl，
 * 把上层的每个调用转给它，并保存上层设置的各个监听，供适配器回调时读取。
 */
public class SZHTWLSDKReflection extends ChannelSDKReflection<ISZHTWLSdkProxy> {

    private static class Holder {
        private static final SZHTWLSDKReflection INSTANCE = new SZHTWLSDKReflection();
    }

    private SZHTWLSDKReflection() {
        super("com.bradatro.channel.aylx.FenFaAoYouLongXaingWl");
    }

    public static SZHTWLSDKReflection getInstance() {
        return Holder.INSTANCE;
    }
}
