/*
 * Finds resource ids by name in the app's own package with Resources.getIdentifier; getResId,
 * getId and getLayoutId all delegate to getResourceId, the last two fixing the type to id or
 * layout.
 */
package com.weldatra.paysdk.utils;

import android.content.Context;

//按名称查找资源id，找不到时为0
public class ResourceUtil {

    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getResId(Context context, String type, String name) {
        return getResourceId(context, type, name);
    }

    public static int getId(Context context, String name) {
        return getResourceId(context, "id", name);
    }

    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, "layout", name);
    }
}
