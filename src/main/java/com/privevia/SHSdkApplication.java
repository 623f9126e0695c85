/*
 * Application class that hands the process-level lifecycle to the SZHTApi singleton.
 * attachBaseContext, onCreate, onTerminate and onConfigurationChanged each call the superclass
 * first. Each then passes this application, plus the base context or the new configuration where
 * there is one, to the matching SZHTApi method.
 */
package com.privevia;

import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDexApplication;

import com.bradatro.baselibrary.SZHTApi;

public class SHSdkApplication extends MultiDexApplication {
    
 
    @Override
    public void onCreate() {
        super.onCreate();
        SZHTApi.getInstance().initApplication(this);
    }
 

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SZHTApi.getInstance().attachBaseContext(this, base);
    }
    

    @Override
    public void onTerminate() {
        super.onTerminate();
        SZHTApi.getInstance().onTerminate(this);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SZHTApi.getInstance().onConfigurationChanged(this, newConfig);
    }

}
