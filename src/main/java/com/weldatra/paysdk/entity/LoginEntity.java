/*
 * Holds the data object of the login response, read key by key in the constructor and never
 * changed afterwards. Missing keys take the optString and optInt defaults: empty strings, age
 * status 0, and "0" for the real-name status, so an absent status reads as not verified.
 * UserSession.login copies every field into the session.
 */
package com.weldatra.paysdk.entity;

import org.json.JSONObject;

//SDK服务器登录应答的data
public class LoginEntity {
    private final String userId;
    private final String token;
    private final String username;
    private final String realNameStatus;
    private final int ageStatus;
    private final String birthday;
    private final String extraParam;

    /**
     * data must not be null, because every field is read through it; LoginTask passes
     * json.optJSONObject("data") straight in.
     */
    public LoginEntity(JSONObject data) {
        userId = data.optString("user_id");
        token = data.optString("token");
        username = data.optString("username");
        realNameStatus = data.optString("real_name_status", "0");
        ageStatus = data.optInt("age_status");
        birthday = data.optString("birthday");
        extraParam = data.optString("extra_param");
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    //"0"未实名 "1"已实名
    public String getRealNameStatus() {
        return realNameStatus;
    }

    //0未实名 1未成年 2成年
    public int getAgeStatus() {
        return ageStatus;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getExtraParam() {
        return extraParam;
    }
}
