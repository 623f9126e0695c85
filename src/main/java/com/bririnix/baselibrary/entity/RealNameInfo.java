package com.bririnix.baselibrary.entity;

/**
 * 实名认证信息
 */
public class RealNameInfo {

    //认证状态
    public int stauts;
    //生日
    public String birthday;
    //身份证号码
    public String idcard;
    //真实姓名
    public String realname;
}
