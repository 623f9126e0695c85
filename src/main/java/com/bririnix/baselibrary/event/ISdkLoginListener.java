/*
 * Callback that receives the login result object, with user data on success.
 */
package com.bririnix.baselibrary.event;

import com.bririnix.baselibrary.entity.SdkLoginResult;

/**
 * 登录结果监听：errorCode 0 成功
 */
public interface ISdkLoginListener {

    void loginResult(SdkLoginResult result);
}
