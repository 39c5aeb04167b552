/*
 * Checks ResponseDecryptInterceptor on OkHttp calls to BackendStub: an encrypted body comes out as
 * plain JSON, and a statistic endpoint's already plain body passes unchanged without setting an
 * error. post() sends "{}" to a path with or without the interceptor, so each test can compare the
 * raw body with the intercepted one.
 */
package com.callenia.baselibrary.utils.http.interceptor

import backendstub.BackendStub
import com.callenia.baselibrary.utils.http.exception.ExceptionHandle
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.experimental.LazyApplication(org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON)
class ResponseDecryptInterceptorTest {

    @org.junit.Before
    fun pointAtTheStandIn() = tools.App.point()

    private fun post(path: String, decrypt: Boolean): String {
        val builder = OkHttpClient.Builder()
        if (decrypt) builder.addInterceptor(ResponseDecryptInterceptor())
        val request = Request.Builder().url(BackendStub.start() + path).post("{}".toRequestBody()).build()
        // execute runs the call on the test thread, and the body is read whole as one string.
        return builder.build().newCall(request).execute().body!!.string()
    }

    @Test
    fun encryptedBodyComesOutPlain() {
        val raw = post("user/getUserInfo", false)
        val plain = post("user/getUserInfo", true)
        assertNotEquals(raw, plain)
        // The intercepted body must equal BackendStub's own decryption of the raw body, with
        // surrounding whitespace trimmed.
        assertEquals(BackendStub.decrypt(raw).trim(), plain)
        assertTrue(plain.startsWith("{"))
    }

    @Test
    fun statisticEndpointPassesThrough() {
        val raw = post("statistic/uploadEvent", false)
        assertTrue(raw.startsWith("{"))
        // errorMsg is cleared first so that a message left by an earlier call cannot pass for one
        // set here; after the call it must still be empty.
        ExceptionHandle.errorMsg = ""
        assertEquals(raw.trim(), post("statistic/uploadEvent", true))
        assertEquals("", ExceptionHandle.errorMsg)
    }
}
