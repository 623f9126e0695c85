/*
 * Callback that receives the initialization result object once init completes.
 */
package com.bririnix.baselibrary.event;

import com.bririnix.baselibrary.entity.SdkInitResult;

/**
 * 初始化结果监听：errorCode 0 成功
 */
public interface ISdkInitListener {

    void initResult(SdkInitResult result);
}
