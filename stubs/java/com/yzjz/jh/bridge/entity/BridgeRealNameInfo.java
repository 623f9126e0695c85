package com.yzjz.jh.bridge.entity;

/**
 * 聚合桥接库实名信息的替身：渠道实名结果（stauts 为渠道给出的年龄状态）。
 */
public class BridgeRealNameInfo {
    public int stauts;
    public String idcard;
    public String realname;
    public String birthday;
}
