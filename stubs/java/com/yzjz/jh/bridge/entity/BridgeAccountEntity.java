package com.yzjz.jh.bridge.entity;

/**
 * 聚合桥接库账号实体的替身：渠道登录成功后交给上层的账号信息。
 */
public class BridgeAccountEntity {

    private String uid;
    private String token;
    private String birthday;
    private String loginExtend;
    private boolean authentication;
    private String age;
    private String iDCard;
    private String realName;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getLoginExtend() { return loginExtend; }
    public void setLoginExtend(String loginExtend) { this.loginExtend = loginExtend; }
    public boolean isAuthentication() { return authentication; }
    public void setAuthentication(boolean authentication) { this.authentication = authentication; }
    public String getAge() { return age; }
    public String getiDCard() { return iDCard; }
    public String getRealName() { return realName; }
}
