/*
 * Callback that reports whether a logout succeeded, as an integer code.
 */
package com.bririnix.baselibrary.event;

/**
 * 注销结果监听：0 成功，其他失败
 */
public interface ISdkLogoutListener {

    void logoutResult(int resultCode);
}
