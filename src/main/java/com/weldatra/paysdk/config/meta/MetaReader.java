/*
 * read opens the file as a zip, copies the one entry into memory and decodes it as UTF-8. readMap
 * parses that text as JSON and turns each top-level value into a string. Any failure in either
 * step becomes null rather than an exception, so callers must check for null.
 */
package com.weldatra.paysdk.config.meta;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 读取安装包(apk/zip)里的 META-INF/mchmeta.json(一个JSON对象)；没有该条目或读取失败时返回null
 */
public final class MetaReader {
    private static final String ENTRY = "META-INF/mchmeta.json";

    public static MetaConfig read(File file) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(file);
            ZipEntry entry = zip.getEntry(ENTRY);
            if (entry == null) {
                return null;
            }
            InputStream in = zip.getInputStream(entry);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            // Copies in 1024-byte chunks until end of stream, so the entry size need not be known
            // in advance.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            // Decoded as UTF-8 regardless of the platform's default charset.
            return new MetaConfig(out.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        } finally {
            // The zip is closed on every path, including the early return for a missing entry;
            // errors from close are ignored.
            try {
                if (zip != null) zip.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static Map<String, String> readMap(File file) {
        MetaConfig config = read(file);
        if (config == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(config.getValue());
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString turns numbers, booleans and nested values into their string form, so 5
                // becomes "5".
                map.put(key, json.optString(key));
            }
            return map;
        } catch (Exception e) {
            // Invalid JSON returns null, the same result as a missing entry.
            return null;
        }
    }
}
