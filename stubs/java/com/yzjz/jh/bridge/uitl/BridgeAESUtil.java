package com.yzjz.jh.bridge.uitl;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 聚合桥接库AES工具的替身：配置文件中的游戏key以 AES/ECB/PKCS5Padding 加密后 Base64 保存。
 */
public class BridgeAESUtil {

    private static final String KEY = "yzjzBridgeKey016";

    public static String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
        return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), "UTF-8");
    }
}
