/*
 * Callback that receives the submitted real-name details as a RealNameInfo.
 */
package com.bririnix.baselibrary.event;

import com.bririnix.baselibrary.entity.RealNameInfo;

/**
 * 实名认证结果监听
 */
public interface ISdkRealNameListener {

    void submitResult(RealNameInfo realNameInfo);
}
