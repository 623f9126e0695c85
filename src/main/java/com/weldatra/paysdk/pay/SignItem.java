/*
 * Value object for sign-in totals, filled by SignDetailRequest and read by MCSignDialog. It
 * implements Serializable because MCSignDialog stores it in the fragment's arguments bundle.
 */
package com.weldatra.paysdk.pay;

import java.io.Serializable;

//签到详情
public class SignItem implements Serializable {
    private int signDays;
    private int points;
    private boolean signedToday;

    public SignItem(int signDays, int points, boolean signedToday) {
        this.signDays = signDays;
        this.points = points;
        this.signedToday = signedToday;
    }

    public int getSignDays() {
        return signDays;
    }

    public int getPoints() {
        return points;
    }

    public boolean isSignedToday() {
        return signedToday;
    }
}
