package com.yzjz.jh.bridge.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.yzjz.jh.bridge.callback.IBridgeAllowPrivacyAgreementCallBack;
import com.yzjz.jh.bridge.callback.IBridgeAuthenticationCallBack;
import com.yzjz.jh.bridge.callback.IBridgeExitGameCallBack;
import com.yzjz.jh.bridge.callback.IBridgeInitCallBack;
import com.yzjz.jh.bridge.callback.IBridgeLoginCallBack;
import com.yzjz.jh.bridge.callback.IBridgeLogoutCallBack;
import com.yzjz.jh.bridge.callback.IBridgePaymentCallBack;
import com.yzjz.jh.bridge.callback.IBridgeUploadRoleCallBack;
import com.yzjz.jh.bridge.entity.BridgePaymentEntity;
import com.yzjz.jh.bridge.entity.BridgeRoleInfoEntity;

/**
 * 聚合桥接库渠道反射入口的替身（小型可用实现）：通过反射创建渠道适配器，
 * 把上层的每个调用转给它，并保存上层设置的各个监听，供适配器回调时读取。
 */
public class ChannelSDKReflection<P extends IChannelSdkProxy> {

    protected final P proxy;

    private IBridgeInitCallBack initListener;
    private IBridgeLoginCallBack loginListener;
    private IBridgeLogoutCallBack logoutListener;
    private IBridgePaymentCallBack payListener;
    private IBridgeUploadRoleCallBack roleListener;
    private IBridgeExitGameCallBack exitListener;
    private IBridgeAuthenticationCallBack authenticationListener;
    private IBridgeAllowPrivacyAgreementCallBack allowPrivacyAgreementListener;

    @SuppressWarnings("unchecked")
    protected ChannelSDKReflection(String proxyClass) {
        try {
            proxy = (P) Class.forName(proxyClass).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("渠道适配器创建失败: " + proxyClass, e);
        }
    }

    public void setSdkInitListener(IBridgeInitCallBack l) { initListener = l; }
    public void setSdkLoginListener(IBridgeLoginCallBack l) { loginListener = l; }
    public void setSdkLogoutListener(IBridgeLogoutCallBack l) { logoutListener = l; }
    public void setSdkPayListener(IBridgePaymentCallBack l) { payListener = l; }
    public void setSdkRoleListener(IBridgeUploadRoleCallBack l) { roleListener = l; }
    public void setSdkExitListener(IBridgeExitGameCallBack l) { exitListener = l; }
    public void setSDKRealnameListener(IBridgeAuthenticationCallBack l) { authenticationListener = l; }
    public void setSdkAllowPrivacyAgreementListener(IBridgeAllowPrivacyAgreementCallBack l) { allowPrivacyAgreementListener = l; }

    public IBridgeInitCallBack getSdkChannelInitListener() { return initListener; }
    public IBridgeLoginCallBack getSdkChannelLoginListener() { return loginListener; }
    public IBridgeLogoutCallBack getSdkChannelLogoutListener() { return logoutListener; }
    public IBridgePaymentCallBack getSdkChannelPayListener() { return payListener; }
    public IBridgeUploadRoleCallBack getSdkChannelRoleListener() { return roleListener; }
    public IBridgeExitGameCallBack getSdkChannelExitListener() { return exitListener; }
    public IBridgeAuthenticationCallBack getSdkChannelAuthenticationListener() { return authenticationListener; }
    public IBridgeAllowPrivacyAgreementCallBack getSdkChannelAllowPrivacyAgreementListener() { return allowPrivacyAgreementListener; }

    public void initApplication(Application application) { proxy.initApplication(application); }
    public void attachBaseContext(Application application, Context base) { proxy.attachBaseContext(application, base); }
    public void privacyAuthorization(Activity activity) { proxy.privacyAuthorization(activity); }
    public void init(Activity activity) { proxy.init(activity); }
    public void login(Activity activity) { proxy.login(activity); }
    public void logout(Activity activity) { proxy.logout(activity); }
    public void pay(Activity activity, BridgePaymentEntity paymentInfo) { proxy.pay(activity, paymentInfo); }
    public void submitRoleInfo(Activity activity, BridgeRoleInfoEntity roleInfo) { proxy.submitRoleInfo(activity, roleInfo); }
    public void queryRealname(Activity activity) { proxy.queryRealname(activity); }
    public void exit(Activity activity) { proxy.exit(activity); }
    public void onStart(Activity activity) { proxy.onStart(activity); }
    public void onResume(Activity activity) { proxy.onResume(activity); }
    public void onPause(Activity activity) { proxy.onPause(activity); }
    public void onStop(Activity activity) { proxy.onStop(activity); }
    public void onRestart(Activity activity) { proxy.onRestart(activity); }
    public void onDestroy(Activity activity) { proxy.onDestroy(activity); }
    public void onBackPressed(Activity activity) { proxy.onBackPressed(activity); }
    public void onTerminate(Application application) { proxy.onTerminate(application); }
    public void handleIntent(Activity activity, Intent intent) { proxy.handleIntent(activity, intent); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        proxy.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        proxy.onConfigurationChanged(activity, newConfig);
    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {
        proxy.onApplcationConfigurationChanged(application, newConfig);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        proxy.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
