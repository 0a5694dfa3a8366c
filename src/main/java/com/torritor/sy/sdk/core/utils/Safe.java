/*
 * Provides DES decryption in CBC mode with PKCS5 padding through a small factory method.
 */
package com.torritor.sy.sdk.core.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 加解密工具
 */
public class Safe {
    public static Des des() {
        return new Des();
    }

    /**
     * DES/CBC/PKCS5Padding, 全零 IV
     */
    public static class Des {
        public byte[] decrypt(byte[] data, byte[] key) {
            return run(Cipher.DECRYPT_MODE, data, key);
        }

        private byte[] run(int mode, byte[] data, byte[] key) {
            try {
                Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
                // DESKeySpec reads the first 8 bytes of key and rejects shorter keys; that error,
                // a bad padding or a data length that is not a multiple of 8 surfaces as the
                // IllegalStateException below.
                cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)), new IvParameterSpec(new byte[8]));
                return cipher.doFinal(data);
            } catch (Exception e) {
                throw new IllegalStateException("des", e);
            }
        }
    }
}
