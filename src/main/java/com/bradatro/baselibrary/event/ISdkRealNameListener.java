/*
 * Receives the RealNameInfo once real-name verification succeeds; no failure callback exists.
 */
package com.bradatro.baselibrary.event;

import com.bradatro.baselibrary.entity.RealNameInfo;

/**
 * 实名认证结果监听
 */
public interface ISdkRealNameListener {

    void onAuthenticationSucess(RealNameInfo realNameInfo);
}
