/*
 * Receives the outcome of exiting the game: success, failure with code, or cancel.
 */
package com.bradatro.baselibrary.event;

/**
 * 退出游戏结果监听
 */
public interface ISdkExitListener {

    void onExitGameSucess();

    void onExitGameFail(int code, String failMsg);

    void onExitGameCancel();
}
