package com.yzjz.jh.bridge.callback;

/** 聚合桥接库回调接口的替身：退出游戏结果 */
public interface IBridgeExitGameCallBack {
    void onExitGameSucess();

    void onExitGameFail(int code, String message);

    void onExitGameCancel();
}
