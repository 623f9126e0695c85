/*
 * Reads configuration embedded in the installed app package: it takes the package file path from
 * the app's ApplicationInfo and passes it to MetaReader, which returns either one MetaConfig or a
 * key/value map. Every public lookup returns null, or the caller's default, when that path can't
 * be found, so callers must handle a missing result.
 */
package com.weldatra.paysdk.config.meta;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.File;
import java.util.Map;

public final class SdkConfigLoader {
    public static MetaConfig loadMetaConfig(Context context) {
        String sourceDir = getSourceDir(context);
        if (TextUtils.isEmpty(sourceDir)) {
            return null;
        }
        return MetaReader.read(new File(sourceDir));
    }

    public static String getMeta(Context context, String key) {
        Map<String, String> map = readMetaMap(context);
        if (map == null) {
            return null;
        }
        return map.get(key);
    }

    /**
     * Delegates with an empty default, so a missing package path gives "" instead of null.
     */
    public static String getMetaOrEmpty(Context context) {
        return getMetaOrDefault(context, "");
    }

    public static Map<String, String> readMetaMap(Context context) {
        String sourceDir = getSourceDir(context);
        if (TextUtils.isEmpty(sourceDir)) {
            return null;
        }
        return MetaReader.readMap(new File(sourceDir));
    }

    public static String getMetaOrDefault(Context context, String defaultValue) {
        MetaConfig config = loadMetaConfig(context);
        if (config == null) {
            return defaultValue;
        }
        return config.getValue();
    }

    /**
     * Any failure here, including a null context, is swallowed and reported as null, which callers
     * treat as no config.
     */
    private static String getSourceDir(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }

            return applicationInfo.sourceDir;
        } catch (Throwable ignored) {
        }
        return null;
    }
}
