package com.shjuhe.sdk.wrapper;

/**
 * 聚合宿主监听容器的替身：记录并打印插件报给宿主的结果码（如注销 7/8，0 表示尚未收到）。
 */
public class ChannelListenerContainer {

    private static final ChannelListenerContainer INSTANCE = new ChannelListenerContainer();

    public int resultCode;
    public Object resultData;
    public Object resultExtra;

    public static ChannelListenerContainer getInstance() {
        return INSTANCE;
    }

    public void onResult(int code, Object data, Object extra) {
        resultCode = code;
        resultData = data;
        resultExtra = extra;
        System.out.println("host onResult " + code + " " + data + " " + extra);
    }
}
