package com.yzjz.jh.bridge.callback;

import com.yzjz.jh.bridge.entity.BridgeAccountEntity;

/** 聚合桥接库回调接口的替身：渠道登录结果 */
public interface IBridgeLoginCallBack {
    void onLoginSucess(BridgeAccountEntity accountEntity);

    void onLoginCancel();

    void onLoginFail(int code, String message);
}
