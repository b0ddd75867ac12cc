package com.chat.pickzon.app.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Opens socket payloads made as CryptoUtils.encryptSimple does. The key is given as the hex SHA-256
 * hash of the security token (SessionManager.getSecurityTokenHash).
 */
public final class DecryptUtils {
    private DecryptUtils() {
    }

    public static String decrypt(String securityTokenHash, String encryptedMessage) throws Exception {
        byte[] key = new byte[securityTokenHash.length() / 2];
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) Integer.parseInt(securityTokenHash.substring(2 * i, 2 * i + 2), 16);
        }
        byte[] data = Base64.decode(encryptedMessage, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOfRange(data, 0, 16)));
        return new String(cipher.doFinal(Arrays.copyOfRange(data, 16, data.length)), StandardCharsets.UTF_8);
    }
}
