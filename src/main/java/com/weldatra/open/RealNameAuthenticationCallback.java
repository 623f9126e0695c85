/*
 * Single-method callback that receives the outcome of a real-name authentication check.
 */
package com.weldatra.open;

public interface RealNameAuthenticationCallback {
    void authenticationResult(AuthenticationResult result);
}
