/*
 * Receives the logout outcome: success, cancel, or failure with code and message.
 */
package com.bradatro.baselibrary.event;

/**
 * 注销结果监听
 */
public interface ISdkLogoutListener {

    void onLogoutSucess();

    void onLogoutCancel();

    void onLogoutFail(int code, String failMsg);
}
