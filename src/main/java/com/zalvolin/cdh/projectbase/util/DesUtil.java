/*
 * Encrypts a string with DES in ECB mode with PKCS5 padding under the fixed KEY, and returns the
 * ciphertext as single-line Base64.
 */
package com.zalvolin.cdh.projectbase.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加密，密码以 DES(手机号+密码) 的Base64形式传给服务器
 */

public class DesUtil {
    private static final String KEY = "qbl#2017";

    public static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes("UTF-8"))));
            // Padding rounds the length up to 8-byte blocks, so an 11-byte input becomes 16 bytes,
            // which is 24 Base64 characters.
            return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a null input, is rethrown as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
