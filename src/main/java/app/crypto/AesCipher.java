/*
 * Runs AES in CBC mode with PKCS5 padding, using the key string's bytes as the key and the shared
 * iv array as the vector. crypt returns ciphertext as hex from toHex, and returns decrypted bytes
 * as text in the platform default charset.
 */
package app.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesCipher {

    /**
     * 向量
     */
    public static final byte[] iv = "0000000000000000".getBytes();

    /**
     * AES加解密
     *
     * @param encrypt 加解密：true-加密；false-解密
     * @param byteMi  待加密或解密的数据
     * @param key     密钥
     * @return 加解密之后的结果；加密-十六进制字符串；解密-文本；失败时为空字符串
     */
    public static String crypt(boolean encrypt, byte[] byteMi, String key) {
        String cryptResult = "";
        byte[] raw = key.getBytes();
        SecretKeySpec skySpec;
        Cipher cipher;
        byte[] cipherText = null;
        try {
            skySpec = new SecretKeySpec(raw, "AES");
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            if (encrypt) {
                cipher.init(Cipher.ENCRYPT_MODE, skySpec, ivSpec);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, skySpec, ivSpec);
            }
            cipherText = cipher.doFinal(byteMi);
            if (encrypt) {
                cryptResult = toHex(cipherText);
            } else {
                cryptResult = new String(cipherText);
            }
        } catch (Exception ignored) {

        }
        return cryptResult;
    }

    /**
     * 二进制转十六进制字符串
     *
     * @param buffer 待转换的二进制数组
     * @return 十六进制字符串
     */
    public static String toHex(byte[] buffer) {
        StringBuilder sb = new StringBuilder();
        for (byte b : buffer) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, giving "ff" rather than
            // the sign-extended "ffffffff". A one-digit result such as "a" gets a leading zero, so
            // every byte becomes exactly two characters.
            String s = Integer.toHexString(b & 0xFF);
            if (s.length() == 1) {
                sb.append("0");
            }
            sb.append(s);
        }
        return sb.toString();
    }

}
