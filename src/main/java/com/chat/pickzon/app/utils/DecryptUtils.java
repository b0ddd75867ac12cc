/*
 * Decrypts text made by CryptoUtils.encryptSimple. The first 16 Base64-decoded bytes are the CBC
 * IV, and the rest is the ciphertext, decrypted with the key from CryptoUtils.keyFromHash. A wrong
 * hash usually fails with a padding exception rather than returning garbage.
 */
package com.chat.pickzon.app.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

/** Reverses CryptoUtils.encryptSimple, given the session's token hash. */
public final class DecryptUtils {
    private DecryptUtils() {
    }

    public static String decrypt(String tokenHash, String encryptedText) throws GeneralSecurityException {
        byte[] data = Base64.decode(encryptedText, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, CryptoUtils.keyFromHash(tokenHash), new IvParameterSpec(Arrays.copyOfRange(data, 0, 16)));
        return new String(cipher.doFinal(Arrays.copyOfRange(data, 16, data.length)), StandardCharsets.UTF_8);
    }
}
