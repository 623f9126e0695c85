package com.yzjz.jh.bridge.callback;

/** 聚合桥接库回调接口的替身：角色上报结果 */
public interface IBridgeUploadRoleCallBack {
    void onUploadRoleSucess();

    void onUploadRoleFail(int code, String message);
}
