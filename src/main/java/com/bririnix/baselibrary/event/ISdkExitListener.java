/*
 * Callback through which the caller learns whether the user confirmed exiting.
 */
package com.bririnix.baselibrary.event;

/**
 * 退出结果监听：0 确认退出，其他为取消或失败
 */
public interface ISdkExitListener {

    void exitResult(int resultCode);
}
