package com.callenia.baselibrary.utils

import app.crypto.AesCipher

/**
 * The backend's body encryption: AES (see [AesCipher]) with the text sent as hex. A key whose length AES does not
 * take is cut or padded with '0' to 16 bytes.
 */
object EncryptUtil {
    @JvmStatic
    fun encrypt(data: ByteArray, key: String): ByteArray = AesCipher.crypt(true, data, fitKey(key)).toByteArray(Charsets.UTF_8)

    @JvmStatic
    fun decrypt(data: ByteArray, key: String): ByteArray {
        val hex = String(data, Charsets.UTF_8).trim()
        val raw = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        return AesCipher.crypt(false, raw, fitKey(key)).toByteArray(Charsets.UTF_8)
    }

    private fun fitKey(key: String) = if (key.length == 16 || key.length == 24 || key.length == 32) key else key.padEnd(16, '0').take(16)
}
