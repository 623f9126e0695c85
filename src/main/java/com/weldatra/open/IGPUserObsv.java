/*
 * Callback that receives the login result once login finishes.
 */
package com.weldatra.open;

public interface IGPUserObsv {
    void onFinish(GPUserResult result);
}
