/*
 * Holds the login and pay switches that InitRequest copies from login_status and pay_status in the
 * init response's data; both stay false until set.
 */
package com.bradatro.baselibrary.http.entity;

/**
 * 初始化返回：登录、支付开关
 */
public class InitEntity {

    private boolean loginStatus;
    private boolean payStatus;

    public boolean isLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public boolean isPayStatus() {
        return payStatus;
    }

    public void setPayStatus(boolean payStatus) {
        this.payStatus = payStatus;
    }

    @Override
    public String toString() {
        return "InitEntity{loginStatus=" + loginStatus + ", payStatus=" + payStatus + '}';
    }
}
