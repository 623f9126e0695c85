/*
 * Process-wide singleton holding one privacy result as an int. getInstance creates the instance on
 * the first call, without locking, and setPrivacyResult stores any int without checking it.
 */
package com.weldatra.paysdk.pay;

//没有回调时保存的隐私授权结果：-1未知 1同意 0不同意
public class PrivacyState {
    private static PrivacyState instance;
    private int privacyResult = -1;

    private PrivacyState() {
    }

    public static PrivacyState getInstance() {
        if (instance == null) {
            instance = new PrivacyState();
        }
        return instance;
    }

    public void setPrivacyResult(int privacyResult) {
        this.privacyResult = privacyResult;
    }
}
