package com.callenia.baselibrary.utils.http.interceptor

import com.callenia.baselibrary.utils.EncryptUtil
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

/**
 * Encrypts the body of each request of the check client with the backend's cipher (EncryptUtil, the key of the
 * response decryption), keeping its content type.
 */
class RequestEncryptCheckIosInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body ?: return chain.proceed(request)
        val buffer = Buffer()
        body.writeTo(buffer)
        val encrypted = EncryptUtil.encrypt(buffer.readByteArray(), "RESPONSE_DECRYPT_KEY")
        return chain.proceed(request.newBuilder().method(request.method, encrypted.toRequestBody(body.contentType())).build())
    }
}
