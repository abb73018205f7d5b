package com.zalderio.basebusiness.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the "ciphertext" fields of member requests with AES-128 in CBC mode with PKCS#5 padding
 * under the key shared with the backend ({@link #KEY}). The result is Base64 (no line breaks) of a
 * fresh random 16-byte IV followed by the encrypted UTF-8 bytes; the backend takes the first 16
 * bytes as the IV and decrypts the rest with the same key.
 */
public class EncryptUtil {

    /**
     * The 16-byte AES key; the backend holds the same one.
     */
    public static final String KEY = "scales-member-k1";

    private static final SecureRandom RANDOM = new SecureRandom();

    public static String encrypt(String plain) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // AES/CBC/PKCS5Padding is present on every Android device
            throw new IllegalStateException(e);
        }
    }
}
