package com.shjuhe.sdk.callback;

/**
 * 聚合宿主闪屏结束回调的替身（插件只接收，不调用其方法）。
 */
public interface OnSplashFinishListener {
}
