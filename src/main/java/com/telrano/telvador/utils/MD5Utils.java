/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters. It returns null for null or
 * empty input and when MD5 is unavailable, printing a message to standard error in both cases.
 */
package com.telrano.telvador.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 加密工具类
 *
 */
public class MD5Utils {

    /**
     * MD5 加密
     *
     * @param source
     *            需要加密的字符串 null 或者"" 返回 null
     * @return 加密后的MD5 字符串
     */
    public static String encryptForMD5(String source) {
        if (source == null || source.length() == 0) {
            System.err.println("警告 ： 空字符串不可以作MD5加密 !");
            return null;
        }
        String result = null;
        StringBuffer hexString = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the same text hashes differently
            // under another charset.
            md.update(source.getBytes()); // 需要转为字节才行
            byte[] hash = md.digest();

            for (int i = 0; i < hash.length; i++) {
                // Masking with 0xff turns a signed byte such as -1 into 255; bytes below 0x10 get
                // a leading zero, e.g. 0x0a gives 0a, so each byte adds two digits.
                if ((0xff & hash[i]) < 0x10) {
                    hexString.append("0"
                            + Integer.toHexString((0xFF & hash[i])));
                } else {
                    hexString.append(Integer.toHexString(0xFF & hash[i]));
                }
            }
            result = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            System.err.println("当请求特定的加密算法<MD5>而它在该环境中不可用时抛出此异常");
        }
        return result;
    }
}
