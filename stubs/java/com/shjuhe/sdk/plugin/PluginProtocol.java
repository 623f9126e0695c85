package com.shjuhe.sdk.plugin;

import android.content.Context;

import com.shjuhe.sdk.callback.ExitListener;
import com.shjuhe.sdk.callback.OnSplashFinishListener;
import com.shjuhe.sdk.callback.RealNameCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 聚合宿主插件接口的替身（宿主不随本项目提供）：宿主通过它调用渠道插件。
 */
public interface PluginProtocol {
    void initApplication(Context anything);
    void splashAction(Context anything);
    void splashAction(Context anything, OnSplashFinishListener listener);
    void initActivity(Context anything);
    void login(Context anything);
    void login(Context anything, int callback);
    boolean isLogined();
    void accountSwitch(Context anything);
    void pay(JSONObject data) throws JSONException;
    void loginDataCallback(JSONObject data);
    JSONObject getLoginData();
    JSONObject getPayData();
    void uploadRole(Map dataInfo);
    HashMap<String, Object> getLoginResult();
    HashMap<String, Object> geyPayResult();
    void passPayInfo(Map payInfo);
    void onDestory(Context anything);
    void logout();
    void onExit(ExitListener listener);
    void ownLogined(JSONObject data);
    Map<String, Object> getIdentityInfo();
    void verifyRealName(RealNameCallBack callBack);
    HashMap<String, Object> getLoginExt();
    HashMap<String, Object> getPayExt();
}
