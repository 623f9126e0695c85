/*
 * Callback for logout outcomes; MCApi.loginout passes "1" on success and "0" on failure.
 */
package com.weldatra.open;

public interface LogoutCallback {
    //"1"注销成功，其他失败
    void logoutResult(String result);
}
