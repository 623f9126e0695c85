/*
 * Callback that reports, as an integer code, whether a role report succeeded.
 */
package com.bririnix.baselibrary.event;

/**
 * 角色上报结果监听：0 成功，其他失败
 */
public interface ISdkRoleListener {

    void submitResult(int resultCode);
}
