/*
 * Reads single keys from the Properties-format config file bundled in assets.
 */
package com.bririnix.baselibrary.util;

import android.content.Context;

import java.io.InputStreamReader;
import java.util.Properties;

public class MCFileUtil {

    /**
     * 读取 assets 下的 xgjhconfig.ini（Properties格式）中 key 的值，读取失败或没有该key时返回null
     */
    public static String getStrConfigFassets(Context context, String key) {
        Properties properties = new Properties();
        try {
            // The file is opened and parsed again on every call; nothing is cached.
            InputStreamReader reader = new InputStreamReader(context.getAssets().open("xgjhconfig.ini"), "UTF-8");
            properties.load(reader);
            reader.close();
            // Returns null when the key is not in the file.
            return properties.getProperty(key);
        } catch (Exception e) {
            // Any read error is printed and swallowed, so the caller sees only a null result.
            e.printStackTrace();
        }
        return null;
    }
}
