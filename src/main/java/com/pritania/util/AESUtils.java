/*
 * Encrypts text with AES under a fixed key built into the class and returns the cipher bytes as
 * Base64 text.
 */
package com.pritania.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    private static final String KEY = "pritania2021rank";

    /**
     * AES/ECB/PKCS5Padding with the app's key, as Base64 without line breaks; null if it fails.
     */
    public static String encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key string's UTF-8 bytes are used as the AES key directly, so their length sets
            // the key size and must be 16, 24 or 32. A null content throws inside the try and so
            // also returns null.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
