/*
 * Activity base that looks up layout and view resource IDs by name in the app's own package.
 */
package com.bririnix.baselibrary.privacy.activity.base;

import android.app.Activity;

/**
 * 按名称查找资源的Activity基类
 */
public class JHBaseActivity extends Activity {

    public int getLayout(String name) {
        // getIdentifier returns 0 when no resource has that name, so callers should check before
        // inflating.
        return getResources().getIdentifier(name, "layout", getPackageName());
    }

    /**
     * Same lookup for view IDs; 0 means not found.
     */
    public int getId(String name) {
        return getResources().getIdentifier(name, "id", getPackageName());
    }
}
