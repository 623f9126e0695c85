/*
 * Produces a lowercase hex MD5 string of the input with a fixed suffix appended, used as a
 * signature value.
 */
package com.bradatro.baselibrary.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sign {

    /**
     * 直接转md5，不走创建对象的方式
     */
    public static String strToMd5(String s) {
        // If MD5 is unavailable the digest stays empty, and the method returns an empty string.
        byte[] digesta = new byte[0];
        s += "YOUR_SIGN_SALT";
        // getBytes uses the platform default charset, so non-ASCII input hashes differently if
        // that charset differs.
        byte[] buff = s.getBytes();
        try {
            MessageDigest alga = MessageDigest.getInstance("MD5");
            alga.update(buff);
            digesta = alga.digest();
        } catch (NoSuchAlgorithmException e) {
            MyLog.w("MD5", "md5 error");
            MyLog.d("MD5", e.toString());
        }
        StringBuilder buf = new StringBuilder();
        for (byte aDigesta : digesta) {
            int digest = aDigesta & 0xff;
            // Padding keeps each byte at two hex digits, for example 0x0a becomes "0a", so the
            // result is always 32 characters when hashing succeeds.
            if (digest < 16) {
                buf.append("0");
            }
            buf.append(Integer.toHexString(digest));
        }
        return buf.toString();
    }

}
