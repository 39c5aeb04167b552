/*
 * Queues floating-screen IM messages on a private HandlerThread and plays them one at a time by
 * posting an EventFloatScreen for each on EventBus. receive checks a message and hands it to the
 * worker, which appends it to dataList and calls play. play uses hasPlay so only one play request
 * is in flight, and sends a play message that takes the head of the list. isStop makes receive,
 * play and the worker drop their work. quick tears the thread down and resets both flags, so the
 * next message starts a fresh thread.
 */
package com.callenia.baselibrary.manager

import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import com.callenia.baselibrary.bean.FloatScreenInfo
import com.callenia.baselibrary.eventbus.EventFloatScreen
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.tencent.imsdk.v2.V2TIMMessage
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class HomePageFloatScreenHelper {
    private val TAG = "HomePageFloatScreenHelper_"

    private val typeAdd = 1
    private val typePlay = 2

    /**
     * 是否在显示当中
     **/
    val hasPlay = AtomicBoolean(false)

    /**
     * 是否停止任务
     **/
    val isStop = AtomicBoolean(false)


    private val tag = "FloatScreenHelper_"

    // 数据
    private val dataList = CopyOnWriteArrayList<V2TIMMessage?>()

    private var threadTask: HandlerThread? = null
    private var handler: Handler? = null

    fun receive(
        conversation: V2TIMMessage,
    ) {

        //页面已结束时不处理
        if(AppUtils.isPageFinish(ZyBaseAgent.getActivity()))
            return

        // A message whose content does not parse is dropped here; the parsed result is discarded
        // and parsed again when the message is played.
        getFlatFloatInfo(conversation)?:kotlin.run {
            return
        }

        //如果当前是停止状态
        if (isStop.get())
            return

        // The HandlerThread and Handler are created on first use and reused until quick().
        initThreadTask()
        // The add goes through the worker, so dataList is only changed on that thread.
        val message = Message()
        val bundle = Bundle()
        bundle.putSerializable("floatScreenConversation", conversation)
        message.data = bundle
        message.what = typeAdd
        handler?.sendMessage(message)
    }


    /**
     * 播放
     **/
    fun play() {
        // compareAndSet lets only one caller through, and every early return below puts the flag
        // back.
        if (!hasPlay.compareAndSet(false, true))
            return

        //如果是停止状态
        if (isStop.get()) {
            hasPlay.set(false)
            return
        }

        // An empty queue also stops the worker thread; the next receive starts a new one.
        if (dataList.size == 0) {
            hasPlay.set(false)
            quick()
            return
        }
        hasPlay.set(true)
        initThreadTask()
        handler?.sendEmptyMessage(typePlay)

    }

    @Synchronized
    private fun initThreadTask() {
        // Synchronized with quick, so a thread is not created while another is being torn down.
        if (threadTask != null && handler != null)
            return
        threadTask = HandlerThread("FloatScreenTask")
        threadTask!!.start()
        handler = object : Handler(threadTask!!.looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)

                if (isStop.get())
                    return

                val what = msg.what
                if (what == typeAdd) {

                    // A missing entry, or one of another type, is ignored.
                    val serializable = msg.data.getSerializable("floatScreenConversation") ?: return
                    if (serializable is V2TIMMessage) {

                        //存入数据
                        dataList.add(serializable)

                        //尝试唤醒播放
                        play()
                    }

                } else if (what == typePlay) {
                    // Entries are taken from the head, so events go out in arrival order.
                    if (dataList.size <= 0) {
                        hasPlay.set(false)
                        quick()
                        return
                    }
                    val message = dataList[0]
                    dataList.removeAt(0)
                    // A null or unparsable entry is skipped by resetting hasPlay and calling play
                    // again, which queues the next play message.
                    if (message == null) {
                        hasPlay.set(false)
                        play()
                        return
                    }
                    val info = getFlatFloatInfo(message)
                    if (info == null) {
                        hasPlay.set(false)
                        play()
                        return
                    }

                    // Posted from the worker thread, and hasPlay stays true, so later play calls
                    // return early until the flag is set false.
                    EventBus.getDefault().post(EventFloatScreen(info))
                }
            }
        }
    }

    /**
     * 得到info
     **/
    private fun getFlatFloatInfo(message: V2TIMMessage): FloatScreenInfo? {
        // The content must be JSON with a "body" field that holds the FloatScreenInfo JSON; a
        // JSONException or JsonParseException returns null.
        val content = ConversationParseUtil.getContent(message)
        if (TextUtils.isEmpty(content) || content == null) {
            return null
        }

        try {
            val json = JSONObject(content)
            // A missing body gives an empty string rather than an exception.
            val body = json.optString("body")

            val info = Gson().fromJson<FloatScreenInfo>(body, FloatScreenInfo::class.java)

            if (ConfigValue.isOpenLog){
                LogUtil.print(TAG, "当前接收到的飘屏信息 1:$content")
                LogUtil.print(TAG, "当前接收到的飘屏信息 2:$body")
                LogUtil.print(TAG, "当前接收到的飘屏信息 3:$info")
            }

            return info
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: JsonParseException) {
            e.printStackTrace()
        }
        return null
    }

    @Synchronized
    fun quick() {
        if (threadTask != null) {
            // quitSafely lets messages that are already due run before the looper stops.
            threadTask!!.quitSafely()
        }
        // Nulling both fields lets initThreadTask build a new thread. dataList is not cleared, so
        // entries left in it play once the worker restarts.
        threadTask = null
        handler = null
        hasPlay.set(false)
        isStop.set(false)
    }

}
