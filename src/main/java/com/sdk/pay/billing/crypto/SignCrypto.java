/*
 * Encrypts and decrypts strings with AES under one fixed 16-byte key, converting between UTF-8
 * text and unwrapped Base64 so that results fit in JSON fields. Each call builds a fresh Cipher,
 * so no cipher state is shared between calls.
 */
package com.sdk.pay.billing.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The billing protocol's encoding of request and response text: AES with the protocol's key, in
 * Base64.
 */
public class SignCrypto {
    private static final byte[] KEY = "k7Qm2xVr9LpT4wZc".getBytes(StandardCharsets.UTF_8);

    public static String encrypt(String text) throws GeneralSecurityException {
        byte[] bytes = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static String decrypt(String text) throws GeneralSecurityException {
        // Input must be Base64 of a whole number of 16-byte blocks made under the same key;
        // otherwise the decode or the padding check throws.
        byte[] bytes = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        // ECB with PKCS5 padding needs no IV, so both directions agree given only the key.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"));
        return cipher;
    }
}
