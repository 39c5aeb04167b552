/*
 * Checks that EncryptUtil.decrypt undoes AesCipher encryption of a JSON response body, non-ASCII
 * text included, when it is handed the hex text's UTF-8 bytes.
 */
package com.callenia.baselibrary.utils;

import static org.junit.Assert.assertEquals;

import app.crypto.AesCipher;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class EncryptUtilTest {
    private static final String KEY = "RESPONSE_DECRYPT_KEY";
    private static final String BODY = "{\"code\":0,\"msg\":\"成功\",\"data\":{\"a\":1}}";

    @Test
    public void serverBodyEncryptedWithAesCipherDecryptsToPlainJson() {
        // Encryption uses only the key's first 16 characters while decrypt gets the whole key, so
        // the round trip holds only if decrypt derives the same key.
        String hex = AesCipher.crypt(true, BODY.getBytes(StandardCharsets.UTF_8), KEY.substring(0, 16));
        byte[] plain = EncryptUtil.decrypt(hex.getBytes(StandardCharsets.UTF_8), KEY);
        assertEquals(BODY, new String(plain, StandardCharsets.UTF_8));
    }
}
