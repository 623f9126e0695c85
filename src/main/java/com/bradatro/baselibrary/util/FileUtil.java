/*
 * Reads three entries from the same properties-format config asset on each call: the game key,
 * which is returned decrypted through BridgeAESUtil, plus the game name and the joint ID, which
 * are returned as read. Each method opens, parses and closes the asset independently, so nothing
 * is cached and callers such as GetMetaData should keep what they need. Any failure, including a
 * missing entry or a failed decryption, is printed and turned into a null return.
 */
package com.bradatro.baselibrary.util;

import android.content.Context;

import com.bradatro.baselibrary.constant.Contants;
import com.yzjz.jh.bridge.uitl.BridgeAESUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class FileUtil {

    /**
     * 读取 assets 下的 szhtjhconfig.ini。
     * key 游戏标识key，解密后返回
     *
     * @param context 上下文
     */
    public static String getJhConfigGameKey(Context context) {
        Properties properties = new Properties();
        try {
            // The asset is reopened and reparsed on every call, so repeated lookups each pay the
            // full file read.
            InputStream inputStream = context.getResources().getAssets().open(Contants.CONFIGPARAMETERFILENAME);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            // Reading through an InputStreamReader with UTF-8 lets non-ASCII values load
            // correctly, unlike Properties.load on a raw stream, which uses ISO-8859-1.
            properties.load(inputStreamReader);
            inputStream.close();
            inputStreamReader.close();
            // A missing key makes get return null, and toString then throws a
            // NullPointerException; the generic catch below absorbs it, so the caller gets null.
            return BridgeAESUtil.decrypt(properties.get("yzyz_game_key").toString());
        } catch (final IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so null means the asset, the key or the decryption
        // failed.
        return null;
    }


    /**
     * 读取 assets 下的 szhtjhconfig.ini。
     * game_name 游戏名称
     *
     * @param context 上下文
     */
    public static String getJhConfigGameName(Context context) {
        Properties properties = new Properties();
        try {
            InputStream inputStream = context.getResources().getAssets().open(Contants.CONFIGPARAMETERFILENAME);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            properties.load(inputStreamReader);
            inputStream.close();
            inputStreamReader.close();
            // Returned as stored, without decryption; a missing key ends in null through the same
            // exception path.
            return properties.get("yzyz_game_name").toString();
        } catch (final IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读取 assets 下的 szhtjhconfig.ini。
     * joint_id 渠道ID
     *
     * @param context 上下文
     */
    public static String getJhConfigJointId(Context context) {
        Properties properties = new Properties();
        try {
            InputStream inputStream = context.getResources().getAssets().open(Contants.CONFIGPARAMETERFILENAME);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            properties.load(inputStreamReader);
            inputStream.close();
            inputStreamReader.close();
            // GetMetaData stores this as the channel ID, where an empty or "0" value marks a test
            // package.
            return properties.get("yzyz_joint_id").toString();
        } catch (final IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
