/*
 * Encrypts a string with AES under a key taken from another string's UTF-8 bytes and returns the
 * result as Base64 text.
 */
package com.F1.ShinSG.utils;

import org.apache.commons.codec.binary.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES encryption of the member values that go to partner pages. */
public class CryptoUtil {

    /** text encrypted with AES (ECB, PKCS5 padding) under the key's bytes, as Base64. */
    public static String encrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key must encode to 16, 24 or 32 bytes, or init throws.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        return new String(Base64.encodeBase64(cipher.doFinal(text.getBytes("UTF-8"))), "UTF-8");
    }
}
