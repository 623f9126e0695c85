package com.shjuhe.sdk.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

/**
 * 聚合宿主插件Activity基类的替身：宿主把游戏Activity的事件转给插件。
 */
public abstract class IPluginActivity {

    protected Activity mActivity;

    /** 最近一次收到的权限请求码，-1 表示未收到 */
    public int lastPermissionRequestCode = -1;

    public IPluginActivity(Activity activity) {
        this.mActivity = activity;
    }

    public abstract void onCreate();
    public abstract void onStart();
    public abstract void onRestart();
    public abstract void onResume();
    public abstract void onPause();
    public abstract void onStop();
    public abstract void onDestroy();
    public abstract void finish();
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
    public abstract void onNewIntent(Intent intent);
    public abstract void startActivityForResult(Intent intent, int requestCode);
    public abstract void startActivityForResult(Intent intent, int requestCode, Bundle options);
    public abstract void startActivity(Intent intent);
    public abstract void startActivity(Intent intent, Bundle options);
    public abstract void onConfigurationChanged(Configuration newConfig);

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        lastPermissionRequestCode = requestCode;
        Log.i("IPluginActivity", "onRequestPermissionsResult " + requestCode + " permissions=" + permissions.length);
    }
}
