/*
 * Carries the result of an SDK login: token, user ID, extra login parameters, real-name
 * verification flag and birthday. The token and user ID setters also pass the same value to the
 * LoginContants singleton, so they affect state beyond this object.
 */
package com.bradatro.baselibrary.entity;

import com.bradatro.baselibrary.constant.LoginContants;

import java.util.HashMap;

public class SdkLoginResult {

    //登录令牌
    private String token;
    //用户ID
    private String userId;
    //登录参数
    private HashMap<String, String> loginParams;
    //是否已进行实名认证
    private boolean userCertification;
    //用户生日参数
    private String userBirthday;

    public HashMap<String, String> getLoginParams() {
        return loginParams;
    }

    public String getToken() {
        return token;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isUserCertification() {
        return userCertification;
    }

    public void setLoginParams(HashMap<String, String> loginParams) {
        this.loginParams = loginParams;
    }

    public void setToken(String token) {
        // The value goes to LoginContants first and to the field second, exactly as given.
        LoginContants.getInstance().setToken(token);
        this.token = token;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public void setUserCertification(boolean userCertification) {
        this.userCertification = userCertification;
    }

    public void setUserId(String userId) {
        LoginContants.getInstance().setUserId(userId);
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Only token, userId and loginParams are printed; userCertification and userBirthday are
        // left out.
        return "SdkLoginResult{" +
                ", token='" + token + '\'' +
                ", userId='" + userId + '\'' +
                ", loginParams=" + loginParams +
                '}';
    }
}
