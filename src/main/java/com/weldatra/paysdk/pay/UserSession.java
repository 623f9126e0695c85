/*
 * Process-wide holder of the logged-in user. login swaps in a fresh UserInfo built from a
 * LoginEntity and clear swaps in an empty one. Other classes read the public userInfo field
 * directly or get the token through getToken, and RealNameDialog also updates the object in place
 * after verification. Because login and clear replace the object rather than reset it, a reference
 * taken earlier keeps the old values.
 */
package com.weldatra.paysdk.pay;

import com.weldatra.paysdk.entity.LoginEntity;

//当前登录会话
public class UserSession {
    private static UserSession instance;
    /**
     * Public and reassigned by login and clear, so read it through getInstance each time rather
     * than keeping a reference.
     */
    public UserInfo userInfo = new UserInfo();

    private UserSession() {
    }

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public String getToken() {
        return userInfo.getToken();
    }

    //登录成功时写入整份登录信息
    public void login(LoginEntity entity) {
        // Starting from a new object means no field from a previous user survives the login.
        userInfo = new UserInfo();
        userInfo.setToken(entity.getToken());
        userInfo.setUserId(entity.getUserId());
        userInfo.setUsername(entity.getUsername());
        userInfo.setRealNameStatus(entity.getRealNameStatus());
        userInfo.ageStatus = entity.getAgeStatus();
        userInfo.birthday = entity.getBirthday();
        userInfo.extraParam = entity.getExtraParam();
    }

    public void clear() {
        userInfo = new UserInfo();
    }

    /**
     * The defaults mean no login: empty token and ids, realNameStatus "0" and ageStatus 0.
     */
    public static class UserInfo {
        private String token = "";
        private String userId = "";
        private String username = "";
        private String realNameStatus = "0";
        public int ageStatus;
        public String birthday = "";
        public String extraParam = "";

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getRealNameStatus() {
            return realNameStatus;
        }

        public void setRealNameStatus(String realNameStatus) {
            this.realNameStatus = realNameStatus;
        }
    }
}
