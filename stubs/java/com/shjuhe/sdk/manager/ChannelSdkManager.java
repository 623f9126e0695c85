package com.shjuhe.sdk.manager;

/**
 * 聚合宿主渠道管理器的替身：记录并打印插件报给宿主的登录、支付结果（0 表示尚未收到）。
 */
public class ChannelSdkManager {

    private static final ChannelSdkManager INSTANCE = new ChannelSdkManager();

    public int loginCode;
    public String loginMsg;
    public int payCode;
    public String payMsg;

    public static ChannelSdkManager getInstance() {
        return INSTANCE;
    }

    public void onChannelLogined(int code, String msg, Object data) {
        loginCode = code;
        loginMsg = msg;
        System.out.println("host onChannelLogined " + code + " " + msg);
    }

    public void onChannelPay(int code, String msg, Object data) {
        payCode = code;
        payMsg = msg;
        System.out.println("host onChannelPay " + code + " " + msg);
    }
}
