package com.weldatra.open;

//最近一次实名认证结果：AgeStatus 0未实名 1未成年 2成年
public class AuthenticationResult {
    public static int AgeStatus;
    public static String UserBirthday;
}
