package com.chat.pickzon.app.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts socket payloads when the account has encryption on (SocketManager.send). The AES key is
 * the SHA-256 of the session's security token, so DecryptUtils opens the text with the token's
 * SHA-256 hash (SessionManager.getSecurityTokenHash). Output: Base64 of IV followed by the
 * AES/CBC/PKCS5 ciphertext.
 */
public class CryptoUtils {

    public String encryptSimple(String message, String securityToken, String purpose) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(securityToken.getBytes(StandardCharsets.UTF_8));
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(message.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }
}
