/*
 * Lazily creates a single shared holder on the first getInstance call; its integer stage starts at
 * 0 until setState replaces it.
 */
package com.weldatra.paysdk.utils;

//SDK当前所处阶段(1: 隐私授权)
public class SdkStateHolder {
    private static SdkStateHolder instance;
    private int state = 0;

    private SdkStateHolder() {
    }

    public static SdkStateHolder getInstance() {
        if (instance == null) {
            instance = new SdkStateHolder();
        }
        return instance;
    }

    public void setState(int state) {
        this.state = state;
    }
}
