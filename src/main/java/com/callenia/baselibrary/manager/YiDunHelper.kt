/*
 * Fetches HTProtect tokens for register, login, send, video call and video answer, and hands each
 * token to a CallbackString supplied by the caller. Each public entry point stores its callback
 * under a fixed key in callbackMap, makes sure the worker HandlerThread exists, and posts a
 * message code. The worker handler maps codes 0 to 6 onto the private fetch methods, so requests
 * posted through it run one at a time. Until HTProtect.init reports code 200, the send, update and
 * video requests post code 0 instead; the success callback then re-posts one message for each key
 * still waiting in callbackMap.
 */
package com.callenia.baselibrary.manager

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils

import com.callenia.baselibrary.callback.CallbackString
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.NetWorkUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.netease.htprotect.HTProtect
import com.netease.htprotect.result.AntiCheatResult

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

object YiDunHelper {

    var tag = "YiDunHelper_"

    /**
     * Bound to the worker thread's looper. Every post goes through ?., so while this is null a
     * request is silently dropped.
     */
    private var handler: Handler? = null
    private var threadTask: HandlerThread? = null
    /**
     * Set only after HTProtect.init reports code 200. It is atomic because callers read it on
     * their own threads while the init callback writes it.
     */
    private val hasInit = AtomicBoolean(false)

    /**
     * Holds one pending callback per request type. A second call before delivery replaces the
     * earlier callback, which then never fires. Callers write the map and the worker reads and
     * removes entries, which is why it is concurrent.
     */
    private val callbackMap = ConcurrentHashMap<String, CallbackString>()

    /**
     * Cached video tokens. An empty value means no token is held, which makes initVideoCall and
     * initVideoAnswer register a placeholder callback.
     */
    private var callVideoToken = ""
    private var answerVideoToken = ""

    fun init() {
        // When ConfigValue.isCheckServerHuaWei() returns true, no worker thread is created and no
        // init is posted.
        if (ConfigValue.isCheckServerHuaWei()) {
            if (ConfigValue.openLog()) {
                LogUtil.print(tag, "unNeed")
            }
            return
        }

        initThreadTask()

        if (ConfigValue.openLog()) LogUtil.print(tag, "start init")
        handler?.sendEmptyMessage(0)
    }

    fun register(callback: CallbackString) {
        callbackMap["registerCheckKey"] = callback
        initThreadTask()
        // Register (code 4) and login (code 1) are posted even before init has succeeded. A key
        // that is still present after a later successful init is posted again.
        handler?.sendEmptyMessage(4)
    }

    fun login(callback: CallbackString) {
        callbackMap["loginCheckKey"] = callback
        initThreadTask()
        handler?.sendEmptyMessage(1)
    }

    fun send(callback: CallbackString) {
        callbackMap["sendCheckKey"] = callback
        initThreadTask()
        // Before init, code 0 is posted instead. The stored key makes the init success handler
        // post code 2 afterwards.
        if (hasInit.get()) {
            handler?.sendEmptyMessage(2)
        } else {
            handler?.sendEmptyMessage(0)
        }
    }

    fun initVideoCall() {
        // The no-op callback only makes the key present, so that initCheck re-posts code 5 after
        // init; callbackCallCheck later removes it. It is added only while no token is cached.
        if (TextUtils.isEmpty(callVideoToken)) callbackMap["videoCallKey"] = CallbackString {}

        initThreadTask()
        if (hasInit.get()) {
            handler?.sendEmptyMessage(5)
        } else {
            handler?.sendEmptyMessage(0)
        }
    }

    fun getVideoCall(): String {
        if (ConfigValue.openLog()) LogUtil.d(tag, "当前正在初始化的视频信息 aa:$callVideoToken[upload]")
        return callVideoToken
    }

    fun resetVideoCall() {
        callVideoToken = ""
        // Clearing the token first makes initVideoCall register its placeholder and fetch a fresh
        // one.
        initVideoCall()
    }

    fun initVideoAnswer() {
        if (ConfigValue.openLog()) LogUtil.d(tag, "initVideoAnswer")
        if (TextUtils.isEmpty(answerVideoToken)) {
            if (ConfigValue.openLog()) LogUtil.d(tag, "initVideoAnswer put")
            callbackMap["videoAnswerKey"] = CallbackString {}
        }

        initThreadTask()
        if (hasInit.get()) {
            if (ConfigValue.openLog()) LogUtil.d(tag, "initVideoAnswer send 1")
            handler?.sendEmptyMessage(6)
        } else {
            if (ConfigValue.openLog()) LogUtil.d(tag, "initVideoAnswer send 2")
            handler?.sendEmptyMessage(0)
        }
    }

    fun getVideoAnswer(): String {
        if (ConfigValue.openLog()) LogUtil.d(tag, "当前正在初始化的视频信息 bb:$answerVideoToken[upload]")
        return answerVideoToken
    }

    fun resetVideoAnswer() {
        // Only clears the cache. No fetch is posted here.
        answerVideoToken = ""
    }

    fun update() {
        // This check throttles fetches. With the last fetch at t=10000 ms, a call at t=50000
        // returns (40000 < 63000), while a call at t=80000 proceeds. updateSendTime is written on
        // the worker and read here on the caller's thread.
        if (updateSendTime != 0L && System.currentTimeMillis() - updateSendTime < 63000) return
        initThreadTask()

        if (hasInit.get()) {
            handler?.sendEmptyMessage(3)
        } else {
            // Update is not recorded in callbackMap, so the init success handler never re-posts
            // code 3. It runs only if update is called again after init.
            handler?.sendEmptyMessage(0)
        }
    }

    private fun initThreadTask() {
        // The thread is rebuilt if it was never created, has died, or has no looper. The old
        // handler is dropped along with it, so messages queued on the old thread are not carried
        // over.
        if (threadTask == null || !threadTask!!.isAlive
            || threadTask!!.looper == null
        ) {
            threadTask = null
            handler = null

            threadTask = HandlerThread("checkAgentTask").apply {
                start()
                // If the looper is null, the handler stays null and later posts do nothing.
                looper?.also {
                    handler = object : Handler(it) {
                        override fun handleMessage(msg: Message) {
                            super.handleMessage(msg)
                            if (ConfigValue.openLog()) LogUtil.print(tag, "receiver:${msg.what}")
                            when (msg.what) {
                                0 -> initCheck()
                                1 -> getLoginCheck()
                                2 -> getSendCheck()
                                3 -> updateSend()
                                4 -> getRegisterCheck()
                                5 -> getVideoCallCheck()
                                6 -> getVideoAnswerCheck()
                                else -> {}
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initCheck() {
        // With no network, initCheck re-posts itself every 2000 ms until connected. Each code 0
        // already queued runs this check on its own.
        if (!NetWorkUtil.isNetworkConnected()) {//等待网络连接恢复
            if (ConfigValue.openLog()) LogUtil.print(tag, "no network")
            handler?.sendEmptyMessageDelayed(0, 2000)
            return
        }

        if (ConfigValue.openLog()) LogUtil.print(tag, "initCheck")

        HTProtect.init(
            KBaseAgent.application.applicationContext, "YOUR_YIDUN_APP_ID",
            { code, message ->
                if (ConfigValue.openLog()) LogUtil.print(tag, "init result:${code}_$message")
                if (code == 200) {//初始化成功
                    // initLoginCheck blocks on a token fetch before hasInit is set. Callers
                    // therefore keep seeing false, and keep posting code 0, until that fetch
                    // returns.
                    initLoginCheck()

                    hasInit.set(true)

                    // Once init succeeds, any pending login or register runnable on
                    // ZyBaseAgent.HANDLER is cancelled.
                    checkLoginTask?.also {
                        ZyBaseAgent.HANDLER.removeCallbacks(it)
                        checkLoginTask = null
                    }
                    checkRegisterTask?.also {
                        ZyBaseAgent.HANDLER.removeCallbacks(it)
                        checkRegisterTask = null
                    }

                    // 重新派发初始化完成前已登记的请求
                    if (callbackMap.size > 0) {
                        // Keys are not removed here. Each key stays until its fetch method
                        // delivers on the worker.
                        callbackMap.keys()?.asSequence()?.forEach {
                            when (it) {
                                "registerCheckKey" -> handler?.sendEmptyMessage(4)
                                "loginCheckKey" -> handler?.sendEmptyMessage(1)
                                "sendCheckKey" -> handler?.sendEmptyMessage(2)
                                "videoAnswerKey" -> handler?.sendEmptyMessage(6)
                                "videoCallKey" -> handler?.sendEmptyMessage(5)
                                else -> {}
                            }
                        }
                    }
                }
            }, null
        )
    }

    private var checkRegisterTask: Runnable? = null
    private fun getRegisterCheck() {
        // Any runnable held in checkRegisterTask is removed from ZyBaseAgent.HANDLER before
        // fetching.
        checkRegisterTask?.also {
            ZyBaseAgent.HANDLER.removeCallbacks(it)
            checkRegisterTask = null
        }

        // The token starts empty, so a null result and a thrown exception both reach the callback
        // as "".
        var token: String? = ""
        try {
            val start = System.currentTimeMillis()
            val result: AntiCheatResult? = HTProtect.getToken(3000, "YOUR_REGISTER_BUSINESS_ID")
            if (ConfigValue.openLog()) LogUtil.print(tag, "register time:${System.currentTimeMillis() - start}")
            if (result != null) {
                token = result.token
                if (ConfigValue.openLog()) LogUtil.print(tag, "register data:${token}")
            }
            callbackRegisterCheck(token)
        } catch (e: Exception) {
            token = ""
            e.printStackTrace()
            callbackRegisterCheck(token)
        }
    }

    private var checkLoginTask: Runnable? = null
    private fun getLoginCheck() {
        checkLoginTask?.also {
            ZyBaseAgent.HANDLER.removeCallbacks(it)
            checkLoginTask = null
        }

        var token: String? = ""
        try {
            val start = System.currentTimeMillis()
            val result: AntiCheatResult? = HTProtect.getToken(3000, "YOUR_LOGIN_BUSINESS_ID")
            if (ConfigValue.openLog()) LogUtil.print(tag, "login time:${System.currentTimeMillis() - start}")
            if (result != null) {
                token = result.token
                if (ConfigValue.openLog()) LogUtil.print(tag, "login data:${token}")
            }
            callbackLoginCheck(token)
        } catch (e: Exception) {
            token = ""
            callbackLoginCheck(token)
        }
    }

    private fun callbackRegisterCheck(value: String?) {
        // Delivers the value and then removes the key. If no callback is stored, the token is
        // dropped.
        callbackMap["registerCheckKey"]?.also{
            if (ConfigValue.openLog()) LogUtil.print(tag, "register callback")
            it.onBack(value)
            callbackMap.remove("registerCheckKey")
        }
    }

    private fun callbackLoginCheck(value: String?) {
        callbackMap["loginCheckKey"]?.also{
            if (ConfigValue.openLog()) LogUtil.print(tag, "login callback")
            it.onBack(value)
            callbackMap.remove("loginCheckKey")
        }
    }

    /**
     * As with login and register, an exception from getToken is caught and the callback receives
     * an empty string.
     */
    private fun getSendCheck() {
        val start = System.currentTimeMillis()
        // Any exception becomes a null result, which callbackSendCheck passes on as "".
        val result: AntiCheatResult? = try {
            HTProtect.getToken(3000, "YOUR_SEND_BUSINESS_ID")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (ConfigValue.openLog()) LogUtil.print(tag, "send time:${System.currentTimeMillis() - start}")

        var token: String? = ""
        if (result != null) {
            token = result.token
            if (ConfigValue.openLog()) LogUtil.print(tag, "send data:${token}")
        }

        callbackSendCheck(token)
    }

    private fun callbackSendCheck(value: String?) {
        callbackMap["sendCheckKey"]?.also{
            if (ConfigValue.openLog()) LogUtil.print(tag, "send callback")
            it.onBack(value)
            callbackMap.remove("sendCheckKey")
        }
    }

    private var updateSendTime = 0L
    private fun updateSend() {
        val page = ZyBaseAgent.getActivity()

        // Leaves when the current activity is finishing or is not the screen whose simple class
        // name is "IMNChatActivity". Code 3 is not rescheduled on either path, so the periodic
        // loop ends.
        if (AppUtils.isPageFinish(page)) {
            if (ConfigValue.openLog()) LogUtil.print(tag, "updateSend ")
            return
        }

        if ("IMNChatActivity" != page.javaClass.simpleName) return

        if (updateSendTime != 0L && System.currentTimeMillis() - updateSendTime < 63000) {
            // Inside the window the run is deferred by a full 63000 ms, not by the time remaining.
            handler?.sendEmptyMessageDelayed(3, 63000)
            return
        }
        try {
            // The time is stamped before the fetch, so a failed fetch still starts a new 63-second
            // window.
            updateSendTime = System.currentTimeMillis()

            val start = System.currentTimeMillis()
            val result: AntiCheatResult? = HTProtect.getToken(3000, "YOUR_SEND_BUSINESS_ID")
            if (ConfigValue.openLog()) LogUtil.print(tag, "updateSend time:${System.currentTimeMillis() - start}")
            // A null result throws here and is caught below. That skips the reschedule and ends
            // the loop. The token is only logged.
            val token = result!!.token
            if (ConfigValue.openLog()) LogUtil.print(tag, "updateSend data:${token}")
            // Schedules the next run, which repeats the fetch every 63 seconds while the chat page
            // stays current.
            handler?.sendEmptyMessageDelayed(3, 63000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initLoginCheck() {
        try {
            val start = System.currentTimeMillis()
            val result: AntiCheatResult? = HTProtect.getToken(3000, "YOUR_LOGIN_BUSINESS_ID")
            val page = ZyBaseAgent.getActivity()
            if (page != null && ConfigValue.openLog()) {
                LogUtil.print(tag, "initLoginCheck time:${System.currentTimeMillis() - start}")
                LogUtil.print(tag, "initLoginCheck page:${page.javaClass.simpleName}")
            }
            // A null result throws at result!! and is swallowed by the catch. The token is only
            // logged, not stored or passed to any callback.
            val token = result!!.token
            if (ConfigValue.isOpenLog) LogUtil.print(tag, "initLoginCheck data:${token}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getVideoCallCheck() {
        val start = System.currentTimeMillis()
        val result: AntiCheatResult? = try {
            HTProtect.getToken(3000, "YOUR_VIDEO_CALL_BUSINESS_ID")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (ConfigValue.openLog()) LogUtil.print(tag, "videoCall time:${System.currentTimeMillis() - start}")

        // On failure, callVideoToken keeps its previous value and the callback receives "".
        if (result == null) {
            callbackCallCheck("")
            return
        }

        val token = result.token
        if (ConfigValue.openLog()) LogUtil.d(tag, "当前正在初始化的视频信息 aa:$token")
        // The token is cached for getVideoCall before the callback runs.
        callVideoToken = token
        callbackCallCheck(token)
    }

    private fun callbackCallCheck(value: String?) {
        callbackMap["videoCallKey"]?.also{
            if (ConfigValue.openLog()) LogUtil.print(tag, "call callback")
            it.onBack(value)
            callbackMap.remove("videoCallKey")
        }
    }

    private fun getVideoAnswerCheck() {
        val start = System.currentTimeMillis()
        val result: AntiCheatResult? = try {
            HTProtect.getToken(3000, "YOUR_VIDEO_ANSWER_BUSINESS_ID")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (ConfigValue.openLog()) LogUtil.print(tag, "videoAnswer time:${System.currentTimeMillis() - start}")

        // On failure, answerVideoToken keeps its previous value and the callback receives "".
        if (result == null) {
            callbackAnswerCheck("")
            return
        }

        // The token is cached for getVideoAnswer before callbackAnswerCheck delivers it.
        answerVideoToken = result.token
        if (ConfigValue.openLog()) LogUtil.d(tag, "当前正在初始化的视频信息 bb:" + answerVideoToken)
        callbackAnswerCheck(answerVideoToken)
    }

    private fun callbackAnswerCheck(value: String) {
        // Delivers the value once and removes the key. If no callback is stored, the token stays
        // only in answerVideoToken.
        callbackMap["videoAnswerKey"]?.also{
            if (ConfigValue.openLog()) LogUtil.print(tag, "answer callback")
            it.onBack(value)
            callbackMap.remove("videoAnswerKey")
        }
    }
}
