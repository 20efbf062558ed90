/*
 * Converts strings to Base64 AES ciphertext and back. Each call builds a new Cipher from the key's
 * UTF-8 bytes. encrypt2 and decrypt2 are a matching pair; they print the stack trace and return
 * null on any failure. decrypt lets its exceptions reach the caller.
 */
package cn.dranevex.fso.crediteasemanager.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密，16位密钥，密文为Base64。
 * encrypt2/decrypt2: AES/CBC/PKCS5Padding with the key as IV (network envelope and the stored
 * user); they return null when the text can't be handled. decrypt: AES/ECB/PKCS5Padding.
 */
public class AESUtil {
    private static final String CBC = "AES/CBC/PKCS5Padding";
    private static final String ECB = "AES/ECB/PKCS5Padding";
    private static final String CHARSET = "UTF-8";

    public static String encrypt2(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance(CBC);
            // The key bytes serve as both key and IV. CBC needs a 16-byte IV, so a key whose UTF-8
            // form is not exactly 16 bytes makes init throw, and the method returns null.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(CHARSET), "AES"),
                    new IvParameterSpec(key.getBytes(CHARSET)));
            // NO_WRAP keeps the Base64 on one line, and decrypt2 decodes it with the same flag.
            return Base64.encodeToString(cipher.doFinal(content.getBytes(CHARSET)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt2(String content, String key) {
        if (content == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(CBC);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(CHARSET), "AES"),
                    new IvParameterSpec(key.getBytes(CHARSET)));
            return new String(cipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), CHARSET);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The key comes first here, the reverse of decrypt2. Bad Base64, a wrong key length or bad
     * padding all throw to the caller.
     */
    public static String decrypt(String key, String content) throws Exception {
        Cipher cipher = Cipher.getInstance(ECB);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(CHARSET), "AES"));
        return new String(cipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), CHARSET);
    }
}
