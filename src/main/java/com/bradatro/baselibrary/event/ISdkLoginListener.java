/*
 * Receives the login outcome: an SdkLoginResult on success, a failure code and message, or a
 * cancel.
 */
package com.bradatro.baselibrary.event;

import com.bradatro.baselibrary.entity.SdkLoginResult;

/**
 * 登录结果监听
 */
public interface ISdkLoginListener {

    void onLoginSucess(SdkLoginResult loginResult);

    void onLoginFail(int code, String failMsg);

    void onLoginCancel();
}
