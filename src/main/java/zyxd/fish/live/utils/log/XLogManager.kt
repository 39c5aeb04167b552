/*
 * Sets up Tencent Mars xlog to write encrypted, asynchronous INFO-level logs into a folder under
 * the app root, and uploads one day's log file to remote storage. initXLog opens the appender and
 * closeXLog closes it. loadLogFileUpload decides how many passes to run. loadLogFile turns a day
 * offset into a yyyy-MM-dd stamp and finds a file with that stamp. uploadLogFile then sends the
 * file on a background thread, under a folder named for today's date and the user id.
 */
package zyxd.fish.live.utils.log

import android.app.Activity
import com.callenia.baselibrary.extras.doOnNewThread
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.LogUtil
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import com.daltavia.frame.utils.ActivityUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.DataUtil
import zyxd.fish.live.utils.UploadListener
import zyxd.fish.live.utils.UploadUtils

object XLogManager {
    const val TAG = "XLogManager"

    private val logRootPath: String by lazy {
        FileManager.getRootPath()
    }

    private val logNamePrefix = "zyxd"

    /**
     * logPath and cachePath are built when the object is first used, so logRootPath is resolved at
     * that moment despite being lazy.
     */
    private val logPath = "$logRootPath/zyxd/log"
    private val cachePath = "$logRootPath/xlog"
    // xlog 日志加密公钥
    private val logPubKey =
        "4663a5e7073807bbb90a447e3d59d642140f3fdc33f42078ba72462b8c2227b0"

    private val logDateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    }

    fun initXLog() {
        if (!ConfigValue.useTencentXLog) return
        Log.setLogImp(Xlog())//初始化日志参数
        // Records below INFO are dropped. File names start with logNamePrefix, and their contents
        // are encrypted with logPubKey.
        Xlog.open(
            true, Xlog.LEVEL_INFO, Xlog.AppednerModeAsync,
            cachePath, logPath, logNamePrefix, logPubKey
        )
        // Console output is switched off, so records go only to the log files.
        Log.setConsoleLogOpen(false)
    }

    private fun loadLogFile(day: Int) { // day 为0更新最新一天的文件，为1更新昨天的，为N更新N天前的这个时间的文件
        val logDir = File(logPath)
        if (logDir.isDirectory && logDir.exists()) {
            // 上传N天前的文件
            val currentDay = Calendar.getInstance()
            // Calendar handles month and year rollover. For example, day = 2 on the 1st of a month
            // yields the second-to-last day of the previous month.
            currentDay.add(Calendar.DATE, day * -1)

            val dateFormat = AppUtils.millis2String(currentDay.timeInMillis, logDateFormat)
            // 在日志目录中查找文件名包含该日期的文件
            logDir.listFiles()?.let {
                for (file in it) {
                    // This is a substring match on the date stamp. Only the first match in
                    // listFiles order is uploaded, and later files with the same date are skipped.
                    if (file.name.contains(dateFormat)) {
                        uploadLogFile(file)
                        break
                    }
                }
            }
        }
    }

    // isFirst 为 true 时，若 reportLogData 标记为需要上报则额外上传一次并清除标记；之后总会上传一次
    fun loadLogFileUpload(day: Int, isFirst: Boolean = true) {
        // When isFirst is true and reportLogData is set, loadLogFile runs twice for the same day,
        // starting two uploads. The flag is cleared after the first run.
        if (isFirst) {
            if (CacheData.reportLogData) {
                loadLogFile(day)
                CacheData.reportLogData = false
            }
            loadLogFile(day)
        } else {
            loadLogFile(day)
        }
    }

    /**
     *  上传日志文件
     */
    private fun uploadLogFile(file: File) {
        doOnNewThread {
            try {
                val topActivity: Activity? = ActivityUtils.getTopActivity()
                topActivity?.let {
                    // Without an unfinished top Activity nothing is uploaded. The Activity is
                    // passed to the domain lookup and to the upload call.
                    if (AppUtils.isPageFinish(it)) return@doOnNewThread
                    // 获取最新的时间
                    val newDataTime = AppUtils.getNowString(SimpleDateFormat(logDateFormat.toPattern(), Locale.getDefault()))
                    // 上传目录：client/log/yyyy-MM-dd/【userId】/
                    val destPath = "client/log/${newDataTime}/${CacheData.mUserId}/"
                    val uploadListener = object : UploadListener {
                        override fun uploadSuccess(fileName: String, fileType: Int) {
                            val logUrl =
                                DataUtil.getSourceDomain(it) + destPath + "${CacheData.mUserId}_$fileName"
                            LogUtil.d("$TAG", "上传成功fileName：$fileName  logUrl：$logUrl")
                        }

                        override fun uploadProgress(uploadSize: Long, totalSize: Long) {
                        }

                        override fun uploadFail(errMsg: String) {
                            LogUtil.w("$TAG", "上传日志文件失败：${file.name} errMsg：$errMsg")
                        }
                    }

                    LogUtil.e("$TAG", "开始上传日志文件：${file.name}")

                    UploadUtils.upload(destPath, file.name, file.absolutePath, 3, uploadListener, it, CacheData.mUserId)
                }
            } catch (e: Exception) {
                LogUtil.e("$TAG", "上传日志发生异常：${file.name} Exception：${e.message}")
                e.printStackTrace()
            }
        }
    }

    fun closeXLog() {
        Log.appenderClose()
    }

}
