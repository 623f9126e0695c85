/*
 * Holds PayCreateRequest's parse of a successful order creation. Each field falls back to an empty
 * string or false when data lacks it, so a missing order_no arrives as "" and not null.
 */
package com.bradatro.baselibrary.http.entity;

/**
 * 创建订单返回：分发订单号、是否走渠道支付、透传参数
 */
public class PayCreateEntity {

    private String orderNo;
    private boolean channelPay;
    private String extraParam;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public boolean isChannelPay() {
        return channelPay;
    }

    public void setChannelPay(boolean channelPay) {
        this.channelPay = channelPay;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }
}
