/*
 * Receives the init outcome: a success message, or a failure code and message.
 */
package com.bradatro.baselibrary.event;

/**
 * 初始化结果监听
 */
public interface ISdkInitListener {

    void onInitSucess(String msg);

    void onInitFail(int code, String failMsg);
}
