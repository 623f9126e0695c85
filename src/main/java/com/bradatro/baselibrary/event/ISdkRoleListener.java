/*
 * Receives the role upload outcome: success, or failure with code and message.
 */
package com.bradatro.baselibrary.event;

/**
 * 角色上报结果监听
 */
public interface ISdkRoleListener {

    void onUploadRoleInfoSucess();

    void onUploadRoleInfoFail(int code, String failMsg);
}
