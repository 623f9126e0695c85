package com.yzjz.jh.bridge.callback;

/** 聚合桥接库回调接口的替身：渠道注销结果 */
public interface IBridgeLogoutCallBack {
    void onLogoutSucess();

    void onLogoutCancel();

    void onLogoutFail(int code, String message);
}
