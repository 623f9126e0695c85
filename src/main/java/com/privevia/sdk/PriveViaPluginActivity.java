/*
 * Forwards the host activity's lifecycle and system callbacks to SZHTApi, passing the activity
 * given to the constructor. onStart, onRestart, onResume, onPause, onStop, onConfigurationChanged,
 * onActivityResult and onNewIntent each make one matching SZHTApi call. Permission results go
 * first to the superclass and then to SZHTApi. onCreate, onDestroy, finish and the startActivity
 * overloads do nothing.
 */
package com.privevia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.shjuhe.sdk.plugin.IPluginActivity;
import com.bradatro.baselibrary.SZHTApi;

public class PriveViaPluginActivity extends IPluginActivity {


    private Activity activity;


    /**
     * The activity goes to the superclass and is also kept in this field, which every SZHTApi call
     * here uses.
     */
    public PriveViaPluginActivity(Activity activity) {
        super(activity);

        this.activity = activity;

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {
        SZHTApi.getInstance().onStart(activity);
    }

    @Override
    public void onRestart() {
        SZHTApi.getInstance().onRestart(activity);
    }
    @Override
    public void onResume() {
        SZHTApi.getInstance().onResume(activity);
    }
    @Override
    public void onPause() {
        SZHTApi.getInstance().onPause(activity);
    }
    @Override
    public void onStop() {
        SZHTApi.getInstance().onStop(activity);
    }


    @Override
    public void onDestroy() {

    }

    @Override
    public void finish() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        SZHTApi.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // New intents are handed to SZHTApi's handleIntent method.
        SZHTApi.getInstance().handleIntent(activity, intent);
    }



    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {

    }

    @Override
    public void startActivity(Intent intent) {

    }

    @Override
    public void startActivity(Intent intent, Bundle options) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SZHTApi.getInstance().onConfigurationChanged(activity, newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SZHTApi.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

}
