/*
 * Acts as an OkHttp interceptor that runs the request, stores its status code in
 * CacheData3.respondCode, logs it and then rewrites successful bodies. A successful body is read
 * in full and decrypted with EncryptUtil, except for two statistic endpoints that pass through as
 * is. The result is put back as a new body with the same content type. Failed status codes and
 * decryption errors go to ExceptionHandle.handleException, and a response is still returned in
 * both cases.
 */
package com.callenia.baselibrary.utils.http.interceptor

import com.callenia.baselibrary.utils.CacheData3
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.EncryptUtil
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.http.exception.ExceptionHandle
import com.callenia.baselibrary.utils.http.log.HttpLoggerHelper
import java.io.IOException
import java.net.ConnectException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class ResponseDecryptInterceptor : Interceptor {
    private val TAG = "ResponseDecryptInterceptor_"

    /**
     * 响应结果解密等处理
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        val requestURL=request.url
        // The URL is built from scheme, host and encoded path only, so the query string and port
        // are left out and the endpoint checks below match on the path.
        var url = (("${requestURL.scheme}://${requestURL.host}${requestURL.encodedPath}")).trim()
        if (ConfigValue.openLog()){
            LogUtil.logLogic(TAG,"网络请求：$response")
        }
        CacheData3.respondCode=response.code
        HttpLoggerHelper.logForResponseBase(response, requestURL.toString())
        //请求成功时处理返回内容
        if (response.isSuccessful) {


            val responseBody = response.body
            if (responseBody != null) {
                try {
                    val source = responseBody.source()
                    // Buffers the whole body. Reading from a clone of the buffer leaves the
                    // original bytes unread, so the response returned from the catch block still
                    // carries its original body.
                    source.request(java.lang.Long.MAX_VALUE)
                    val buffer = source.buffer
                    val UTF8 = Charset.forName("UTF-8")
                    val contentType = responseBody.contentType()
                    var charset: Charset? = null
                    if (null != contentType) charset = contentType.charset(UTF8)
                    if (null == charset) charset = UTF8
                    var bodyText = buffer.clone().readString(charset!!)
                    var plainText =""
                  if (url.contains("statistic/reportUserBehavior")){
                      plainText = bodyText
                      bodyText = plainText
                  }else   if (url.contains("statistic/uploadEvent")){
                      plainText = bodyText
                      bodyText = plainText
                  }else{
                      // The decrypted bytes are always decoded as UTF-8, whatever charset the
                      // content type gave for reading the cipher text.
                      plainText = String(EncryptUtil.decrypt(bodyText.toByteArray(Charsets.UTF_8), "RESPONSE_DECRYPT_KEY"),Charsets.UTF_8)
                      bodyText = plainText
                  }

                    HttpLoggerHelper.logForResponseData(plainText.trim(),requestURL.toString())

                    val body =
                        ResponseBody.create(contentType, bodyText.trim())
                    response = response.newBuilder()
                        .body( body
                        )
                        .build()

                } catch (e: Exception) {
                    if (ConfigValue.openLog()){
                        LogUtil.d(TAG,"netError解密异常====》$e")
                    }
                    ExceptionHandle.handleException(e, response.code)
                    // Returning here skips logForResponseEnd, so that call is made only when no
                    // exception was thrown.
                    return response
                }
            } else {  if (ConfigValue.openLog()){
                LogUtil.d(TAG,"netError响应体为空")
            }
            }
        } else {
            //服务器异常/网络异常等
            val code = response.code
            if (ConfigValue.openLog()){
                LogUtil.d(TAG,   "请求异常 状态码:$code" )
            }
            // Any non-2xx code is reported as a ConnectException with that code, and the response
            // goes on unchanged.
            ExceptionHandle.handleException(ConnectException(), code)
        }

        HttpLoggerHelper.logForResponseEnd()
        return response

    }

}
