package com.yzjz.jh.bridge.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.yzjz.jh.bridge.entity.BridgePaymentEntity;
import com.yzjz.jh.bridge.entity.BridgeRoleInfoEntity;

/**
 * 聚合桥接库渠道代理接口的替身：两个渠道适配器共有的调用，由 ChannelSDKReflection 转发。
 */
public interface IChannelSdkProxy {
    void initApplication(Application application);
    void attachBaseContext(Application application, Context base);
    void privacyAuthorization(Activity activity);
    void init(Activity activity);
    void login(Activity activity);
    void logout(Activity activity);
    void pay(Activity activity, BridgePaymentEntity paymentInfo);
    void submitRoleInfo(Activity activity, BridgeRoleInfoEntity roleInfo);
    void queryRealname(Activity activity);
    void exit(Activity activity);
    void onStart(Activity activity);
    void onResume(Activity activity);
    void onPause(Activity activity);
    void onStop(Activity activity);
    void onRestart(Activity activity);
    void onDestroy(Activity activity);
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    void onBackPressed(Activity activity);
    void onConfigurationChanged(Activity activity, Configuration newConfig);
    void onApplcationConfigurationChanged(Application application, Configuration newConfig);
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
    void onTerminate(Application application);
    void handleIntent(Activity activity, Intent intent);
}
