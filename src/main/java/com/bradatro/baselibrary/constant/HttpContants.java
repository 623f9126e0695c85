/*
 * Holds result codes as distinct ints, one success/fail pair per step. Because they are hex, 0x10
 * is 16 and follows 0x09, so decimal 10 to 15 are never used.
 */
package com.bradatro.baselibrary.constant;

/**
 * 封装网络返回码常量类
 */

public class HttpContants {

    public static final int INIT_SUCCESS = 0x01;
    public static final int INIT_FAIL = 0x02;

    public static final int LOGIN_SUCCESS = 0x03;
    public static final int LOGIN_FAIL = 0x04;

    public static final int PAY_CREATE_SUCCESS = 0x05;
    public static final int PAY_CREATE_FAIL = 0x06;
    public static final int PAY_SUCCESS = 0x07;
    public static final int PAY_FAIL = 0x08;

    public static final int UP_ROLE_SUCCESS = 0x09;
    public static final int UP_ROLE_FAIL = 0x10;

    public static final int WAPPAY_RESULT_SUCCESS = 0x11;
    public static final int WAPPAY_RESULT_FAIL = 0x12;
}
