/*
 * Value pair with no setters, built by PayTask from real_name_pay and the reply's msg.
 */
package com.weldatra.paysdk.pay;

//支付配置：code 为 1 时需要实名认证后才能支付
public class PayResult {
    private int code;
    private String message;

    public PayResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
