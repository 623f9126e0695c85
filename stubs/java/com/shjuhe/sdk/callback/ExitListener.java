package com.shjuhe.sdk.callback;

/**
 * 聚合宿主退出回调的替身：插件告诉宿主玩家确认或取消了退出。
 */
public interface ExitListener {
    void onConfirm();
    void onCancel();
}
