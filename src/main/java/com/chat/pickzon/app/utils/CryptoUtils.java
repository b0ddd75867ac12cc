package com.chat.pickzon.app.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Socket message encryption: AES-256/CBC with a random IV, sent as Base64(IV + ciphertext). The key
 * is the first 32 characters of the hex SHA-256 of the session token (the session's "token hash"),
 * so DecryptUtils.decrypt(tokenHash, text) reverses encryptSimple(text, token, ..).
 */
public class CryptoUtils {

    /** purpose names the channel ("chat"); it does not change the key. */
    public String encryptSimple(String plainText, String token, String purpose) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keyFromHash(sha256Hex(token)), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return Base64.encodeToString(out, Base64.DEFAULT);
    }

    static SecretKeySpec keyFromHash(String tokenHash) {
        byte[] key = tokenHash.substring(0, 32).getBytes(StandardCharsets.UTF_8);
        return new SecretKeySpec(key, "AES");
    }

    static String sha256Hex(String text) throws GeneralSecurityException {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
