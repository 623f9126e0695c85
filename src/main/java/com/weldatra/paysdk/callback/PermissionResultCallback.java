/*
 * Two-method callback: one method runs when permission is granted, the other when it is denied.
 */
package com.weldatra.paysdk.callback;

public interface PermissionResultCallback {
    void onGranted();

    void onDenied();
}
