package com.chen.apilibrary.util;

import com.chen.apilibrary.contact.MainConstant;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES/ECB/PKCS5Padding over UTF-8 text. The key is the first eight bytes of the given secret; the
 * cipher text travels as upper-case hex, so it passes a URL query, a form and JSON unchanged.
 */
public class DesECBUtil {

    /** Encrypts a request parameter with MainConstant.URL_SECRET_KEY; null stays null. */
    public static String EncryptParam(String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, MainConstant.URL_SECRET_KEY)
                    .doFinal(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(out.length * 2);
            for (byte b : out) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Decrypts a user name with MainConstant.NAME_SECRET_KEY. A name that is not such hex, or that
     * the key does not open (an unset key included), is returned as it came.
     */
    public static String DecryptName(String name) {
        if (name == null || name.isEmpty() || name.length() % 2 != 0) {
            return name;
        }
        try {
            byte[] in = new byte[name.length() / 2];
            for (int i = 0; i < in.length; i++) {
                in[i] = (byte) Integer.parseInt(name.substring(i * 2, i * 2 + 2), 16);
            }
            return new String(cipher(Cipher.DECRYPT_MODE, MainConstant.NAME_SECRET_KEY).doFinal(in),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            return name;
        }
    }

    private static Cipher cipher(int mode, String secret) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(secret.getBytes(StandardCharsets.UTF_8))));
        return cipher;
    }
}
