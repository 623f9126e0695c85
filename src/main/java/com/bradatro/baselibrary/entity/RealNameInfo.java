/*
 * Plain holder for a user's real-name verification data: name, ID card number, birthday and an
 * integer status, each set and read through matching accessors with no checks or conversion.
 */
package com.bradatro.baselibrary.entity;

/**
 * 实名认证实体类
 */
public class RealNameInfo {

    //真实姓名
    private String  realname;
    //身份证号码
    private String  idcard;
    //生日
    private String  birthday;
    //认证状态
    private int stauts;

    public String getBirthday() {
        return birthday;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getRealname() {
        return realname;
    }

    /**
     * The status values are not defined here; the int is 0 until it is set.
     */
    public int getStauts() {
        return stauts;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setStauts(int stauts) {
        this.stauts = stauts;
    }
}
