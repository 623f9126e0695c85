package com.yzjz.jh.bridge.callback;

import com.yzjz.jh.bridge.entity.BridgeRealNameInfo;

/** 聚合桥接库回调接口的替身：实名认证结果 */
public interface IBridgeAuthenticationCallBack {
    void onAuthenticationSucess(BridgeRealNameInfo info);
}
