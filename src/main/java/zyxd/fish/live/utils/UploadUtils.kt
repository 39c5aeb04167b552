/*
 * Uploads local files to an OSS bucket and downloads gift animation files from it, using the OSS
 * Android SDK. Each public entry point tunes the shared ClientConfiguration, launches a
 * GlobalScope coroutine and asks RequestOss for an endpoint. It then builds an OSSClient from that
 * endpoint with the shared credential provider and hands off to a private worker, which asks
 * RequestOss for the bucket name before issuing the asynchronous request. The three upload workers
 * differ in when they tell the UploadListener an upload succeeded: on SDK completion, on SDK
 * completion after a network check, or as soon as progress reaches the total. An empty endpoint or
 * bucket name ends the chain without any listener callback.
 */
package zyxd.fish.live.utils

import android.app.Activity
import android.util.Log

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.NetWorkUtil

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.request.RequestOss

object UploadUtils {

    private const val TAG = "UploadUtils"

    /**
     * Built when the object is initialised, so the server address InitConfig returns at that
     * moment is fixed into the credential URL; every OSSClient created below shares this provider
     * unless the var is reassigned.
     */
    var credentialProvider: OSSCredentialProvider = OSSAuthCredentialsProvider(InitConfig.getServer() + "core/getDaltaviaOssAuth")

    /**
     * One configuration instance is shared by all clients, and each of the four public entry
     * points rewrites the same four settings on it before building a client.
     */
    var conf = ClientConfiguration()

    /**
     * 上传文件
     */
    fun upload(
            destPath: String, fileName: String, srcPath: String, fileType: Int, listener: UploadListener, context: Activity, userId: Long
    ) {

        // 15 * 1000 is 15000 milliseconds, that is 15 seconds.
        conf.setConnectionTimeout(15 * 1000) // 连接超时

        conf.setSocketTimeout(15 * 1000) // Socket超时

        conf.setMaxConcurrentRequest(5) // 最大并发请求数

        conf.setMaxErrorRetry(2) // 最大重试次数

        // GlobalScope ties this coroutine to no lifecycle, so nothing here cancels the lookup if
        // the Activity goes away.
        GlobalScope.launch {
            RequestOss.getOssEndPoint(context, userId) { endPoint ->
                if (!AppUtils.isEmpty(endPoint)) {
                    // A new client is built on every call from the fetched endpoint; when the
                    // endpoint is empty no upload starts and the listener is never called.
                    val oss: OSS = OSSClient(context, endPoint, credentialProvider, conf)
                    startUpload(
                            context, destPath, fileName, srcPath, oss, fileType, listener, userId
                    )
                }
            }
        }
    }

    fun upload2(
            destPath: String, fileName: String, srcPath: String, fileType: Int, listener: UploadListener, context: Activity, userId: Long
    ) {

        conf.setConnectionTimeout(15 * 1000) // 连接超时

        conf.setSocketTimeout(15 * 1000) // Socket超时

        conf.setMaxConcurrentRequest(5) // 最大并发请求数

        conf.setMaxErrorRetry(2) // 最大重试次数

        GlobalScope.launch {
            // Same flow as upload, but the put goes through startUpload2, which reports success
            // from onSuccess and skips the network check.
            RequestOss.getOssEndPoint(context, userId) { endPoint ->
                if (!AppUtils.isEmpty(endPoint)) {
                    val oss: OSS = OSSClient(context, endPoint, credentialProvider, conf)
                    startUpload2(
                            context, destPath, fileName, srcPath, oss, fileType, listener, userId
                    )
                }
            }
        }
    }

    /**
     * Same setup as upload, routed to startUpload3, where success is inferred from progress rather
     * than from the SDK's completion callback.
     */
    fun upload3(
            destPath: String, fileName: String, srcPath: String, fileType: Int, listener: UploadListener, context: Activity, userId: Long
    ) {

        conf.setConnectionTimeout(15 * 1000) // 连接超时

        conf.setSocketTimeout(15 * 1000) // Socket超时

        conf.setMaxConcurrentRequest(5) // 最大并发请求数

        conf.setMaxErrorRetry(2) // 最大重试次数

        GlobalScope.launch {
            RequestOss.getOssEndPoint(context, userId) { endPoint ->
                if (!AppUtils.isEmpty(endPoint)) {
                    val oss: OSS = OSSClient(context, endPoint, credentialProvider, conf)
                    startUpload3(context, destPath, fileName, srcPath, oss, fileType, listener, userId
                    )
                }
            }
        }
    }


    /**
     * 下载
     *
     * 下载礼物svga文件到本地
     * .download(context, 1)
     *
     */
    fun download(context: Activity, index: Int) {
        conf.setConnectionTimeout(15 * 1000) // 连接超时
        conf.setSocketTimeout(15 * 1000) // Socket超时
        conf.setMaxConcurrentRequest(5) // 最大并发请求数
        conf.setMaxErrorRetry(2) // 失败后最大重试次数


        GlobalScope.launch {
            // Downloads pass 0 as the user id, here and again in the bucket lookup of
            // downloadSvgaFile.
            RequestOss.getOssEndPoint(context, 0) { endPoint ->
                if (!AppUtils.isEmpty(endPoint)) {
                    val oss: OSS = OSSClient(context, endPoint, credentialProvider, conf)
                    // No listener is involved, so the only outcomes are a file on disk or log
                    // lines.
                    downloadSvgaFile(oss, context, index)
                }
            }
        }

    }


    /**
     * 上传文件
     */
    private fun startUpload2(
            context: Activity, destPath: String, fileName: String, srcPath: String, oss: OSS, fileType: Int, listener: UploadListener, userId: Long
    ) {

        Log.i(TAG, "startUpload fileType = $fileType")
        RequestOss.getBucketName(context, userId) { bucketName ->
            if (!AppUtils.isEmpty(bucketName)) {
                // The object key joins destPath, userId, an underscore and fileName with no
                // separator, so destPath must carry its own trailing slash if one is wanted;
                // destPath "avatar/", userId 42 and fileName "a.jpg" give "avatar/42_a.jpg".
                val put = PutObjectRequest(bucketName, destPath + userId + "_" + fileName, srcPath)

                // Only fileType 2 gets progress updates here.
                put.progressCallback = OSSProgressCallback<PutObjectRequest?> { request, currentSize, totalSize ->
                    if (fileType == 2) {
                        listener.uploadProgress(currentSize, totalSize)
                    }

                    // In startUpload2 success comes from onSuccess, not the progress callback;
                    // a non-positive totalSize is reported as an image upload failure.
                    if (totalSize <= 0) {
                        listener.uploadFail("图片上传失败")
                    }
                }

                val task = oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    // Completion is reported here once the server accepts the put.
                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                        listener.uploadSuccess(fileName, fileType)
                    }

                    override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {

                        clientExcepion?.printStackTrace()

                        // The listener receives the service side raw message, or the client
                        // exception text when there is none.
                        val rawMessage = serviceException?.getRawMessage() ?: clientExcepion.toString()

                        // If both exceptions are null the listener receives the text "null",
                        // because toString on a null reference in Kotlin returns that string.
                        listener.uploadFail(rawMessage)

                        // The service error details go only to logcat; the listener has already
                        // been given the raw message.
                        if (serviceException != null) {
                            Log.e(TAG, serviceException.getErrorCode())
                            Log.e(TAG, serviceException.getRequestId())
                            Log.e(TAG, serviceException.getHostId())
                            Log.e(TAG, serviceException.getRawMessage())
                        }
                    }
                })

            }
        }
    }


    /**
     * 上传文件
     */
    private fun startUpload(
            context: Activity, destPath: String, fileName: String, srcPath: String, oss: OSS, fileType: Int, listener: UploadListener, userId: Long
    ) {
        // Unlike the other workers, this one logs only after a non-empty bucket name arrives, and
        // it checks connectivity before sending.
        RequestOss.getBucketName(context, userId) { bucketName ->
            if (!AppUtils.isEmpty(bucketName)) {
                Log.i(TAG, "startUpload fileType = $fileType")

                val put = PutObjectRequest(bucketName, destPath + userId + "_" + fileName, srcPath)

                // The connectivity check runs only after the bucket name has come back;
                // return@getBucketName leaves just this lambda, so no put is sent.
                if (!NetWorkUtil.isNetworkConnected(context)) {
                    listener.uploadFail("网络异常")
                    return@getBucketName
                }
                // Progress is forwarded for fileTypes 1 and 2; other types get no progress calls
                // but still get success or failure.
                put.progressCallback = OSSProgressCallback<PutObjectRequest?> { request, currentSize, totalSize ->
                    if (fileType == 2) {
                        listener.uploadProgress(currentSize, totalSize)
                    }
                    if (fileType == 1) {
                        listener.uploadProgress(currentSize, totalSize)
                    }
                }

                // asyncPutObject returns at once, and the outcome arrives only through the two
                // callbacks below.
                val task = oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                        // Here, as in startUpload2 but unlike startUpload3, success is reported
                        // only once the SDK confirms the whole put.
                        listener.uploadSuccess(fileName, fileType)
                    }

                    override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {

                        clientExcepion?.printStackTrace()

                        val rawMessage = serviceException?.getRawMessage() ?: clientExcepion.toString()

                        listener.uploadFail(rawMessage)

                        if (serviceException != null) {
                            Log.e(TAG, serviceException.getErrorCode())
                            Log.e(TAG, serviceException.getRequestId())
                            Log.e(TAG, serviceException.getHostId())
                            Log.e(TAG, serviceException.getRawMessage())
                        }
                    }
                })
            }
        }
    }


    /**
     * The SDK's success callback is ignored in this worker, while SDK failures still reach the
     * listener through onFailure.
     */
    private fun startUpload3(
            context: Activity, destPath: String, fileName: String, srcPath: String, oss: OSS, fileType: Int, listener: UploadListener, userId: Long
    ) {

        Log.i(TAG, "startUpload fileType = $fileType")
        RequestOss.getBucketName(context, userId) { bucketName ->
            if (!AppUtils.isEmpty(bucketName)) {
                val put = PutObjectRequest(bucketName, destPath + userId + "_" + fileName, srcPath)

                put.progressCallback = OSSProgressCallback<PutObjectRequest?> { request, currentSize, totalSize ->
                    if (fileType == 2) {
                        listener.uploadProgress(currentSize, totalSize)
                    }

                    // Success is judged from progress, when currentSize equals a positive
                    // totalSize, and a non-positive totalSize is reported as a failure.
                    if (totalSize > 0) {
                        // With totalSize 2048, only the call whose currentSize is 2048 reports
                        // success; fileTypes other than 2 see no progress but still get this
                        // success call.
                        if (currentSize == totalSize) {
                            listener.uploadSuccess(fileName, fileType)
                        }
                    } else {
                        listener.uploadFail("图片上传失败")
                    }
                }

                val task = oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    // Empty because the progress callback reports completion.
                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {}

                    override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {

                        clientExcepion?.printStackTrace()

                        val rawMessage = serviceException?.getRawMessage() ?: clientExcepion.toString()

                        listener.uploadFail(rawMessage)

                        if (serviceException != null) {
                            Log.e(TAG, serviceException.getErrorCode())
                            Log.e(TAG, serviceException.getRequestId())
                            Log.e(TAG, serviceException.getHostId())
                            Log.e(TAG, serviceException.getRawMessage())
                        }
                    }
                })

            }
        }
    }

    /**
     * 下载
     */
    private fun downloadSvgaFile(oss: OSS, context: Activity, index: Int) {
        // The bucket lookup also uses user id 0, matching the endpoint lookup in download.
        RequestOss.getBucketName(context, 0) { bucketName ->
            if (!AppUtils.isEmpty(bucketName)) {
                // The key is built from index alone, so index 1 fetches gift/1.svga and is later
                // saved as filesDir/gift/1.svga.
                val get = GetObjectRequest(bucketName, "gift/${index}.svga")

                val task = oss.asyncGetObject(get, object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {

                    override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult?) {

                        Log.i("downloadSvgaFile", "onSuccess=${context.filesDir.absolutePath}")

                        // The whole object is buffered in memory, in an array sized from
                        // contentLength converted to Int, before anything is written to disk.
                        val byArr = ByteArray(result!!.contentLength.toInt())

                        var offset = 0

                        while (offset < result.contentLength) {
                            try {

                                // Reads until offset reaches contentLength or the stream ends,
                                // since a single read
                                // may return fewer bytes than asked; each pass asks only for the
                                // bytes still missing, so with a length of 1000 and 400 read so
                                // far it requests 600 into byArr starting at 400.
                                val count = result.objectContent.read(byArr, offset, result.contentLength.toInt() - offset)
                                // A negative count means the stream has ended, which leaves offset
                                // short of contentLength.
                                if (count < 0) break
                                offset += count

                            } catch (e: Exception) {

                                OSSLog.logInfo(e.toString())
                                // Any read error ends the loop with whatever bytes were read so
                                // far.
                                break
                            }
                        }

                        try {
                            // The stream is closed however the loop ended, and a failure to close
                            // is only logged.
                            result.objectContent.close()
                        } catch (e: Exception) {
                            OSSLog.logInfo(e.toString())
                        }

                        // After a partial read nothing is written, so any gift file already on
                        // disk stays as it was.
                        if (offset < result.contentLength) return

                        val esName = File.separator

                        // mkdir creates only this single level under the app's internal files
                        // directory.
                        val file = File(context.filesDir.absolutePath + esName + "gift")

                        if (!file.exists()) {  //创建文件夹
                            file.mkdir()

                            Log.i("downloadSvgaFile", "创建文件夹" + file.absolutePath)
                        }

                        try {

                            // 创建输出流对象
                            val fos = FileOutputStream(file.absolutePath + esName + "$index.svga")
                            // The inner try/finally closes the stream even when write throws, and
                            // the outer catch then logs that error.
                            try {
                                // 执行写入操作
                                fos.write(byArr)
                            } finally {
                                // 关闭资源
                                fos.close()
                            }

                        } catch (e: Exception) {

                            OSSLog.logInfo(e.toString())
                        }
                    }

                    // Download failures only reach the log, not any caller.
                    override fun onFailure(request: GetObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {

                        // With a client-side failure serviceException is null, and the string
                        // template logs the text "null".
                        Log.i("downloadSvgaFile", "onFailure=${serviceException?.message}")
                    }
                })
            }
        }
    }
}
