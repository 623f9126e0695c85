/*
 * Single-method callback that reports a privacy authorization outcome as an int.
 */
package com.weldatra.open;

public interface IPrivacyAuthorizationCallback {
    void privacyAuthorizationResult(int result);
}
