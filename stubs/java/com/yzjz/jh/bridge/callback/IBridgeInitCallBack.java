package com.yzjz.jh.bridge.callback;

/** 聚合桥接库回调接口的替身：渠道初始化结果 */
public interface IBridgeInitCallBack {
    void onInitSucess(String msg);

    void onInitFail(int code, String message);
}
