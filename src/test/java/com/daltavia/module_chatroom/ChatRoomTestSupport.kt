package com.daltavia.module_chatroom

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import java.time.Duration
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.callenia.baselibrary.helper.VideoDownloadHelper
import com.callenia.baselibrary.utils.KBaseAgent
import com.daltavia.frame.app.lifecycle.DefFragmentLifecycleCallback
import com.daltavia.frame.utils.ActivityUtils
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.bean.ChatRoomEnterDetailsBean
import com.daltavia.pins_chatroom.repository.ChatRoomPinsRepository
import com.daltavia.pins_chatroom.repository.request.ChatRoomBaseReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomCreateRoomReq
import com.daltavia.pins_chatroom.viewmodel.createGlobalRoomViewModel
import com.daltavia.pins_common.manager.GlobalAppConfigManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import com.tencent.mmkv.MMKV
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tools.Backend

/**
 * Points the app at the backend stand-in, signs user [me] in and does what the app's start
 * (AppLifecycleDelegate, still parked with the app) does for screens: activity stack and IFragment steps.
 */
fun signIn(me: Long) {
    GlobalAppConfigManager.updateBaseHttpUrl(Backend.point())
    AppAccountHelper.getAccountInfoBean().userId = me
    val app = RuntimeEnvironment.getApplication()
    ArmsUtils.init(app)
    KBaseAgent.context = app
    KBaseAgent.application = app
    MMKV.initialize(app)
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1"
    ARouter.init(app)
    app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            ActivityUtils.onCreated(activity)
            (activity as? FragmentActivity)?.supportFragmentManager
                ?.registerFragmentLifecycleCallbacks(DefFragmentLifecycleCallback(), true)
        }
        override fun onActivityDestroyed(activity: Activity) = ActivityUtils.onDestroyed(activity)
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    })
}

/** Runs the main looper, its clock with it ([step] at a time), until [done] holds (requests answer on other threads). */
fun waitUntil(step: Duration = Duration.ofMillis(20), done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(20)
    }
    assertTrue(done())
}

/** The room [owner] has at the stand-in, created under [name] if it has none. */
fun roomOf(owner: Long, name: String): ChatRoomEnterDetailsBean = runBlocking {
    val repository = ChatRoomPinsRepository.getInstance()
    repository.requestChatRoom(ChatRoomCreateRoomReq(owner, name, ""))
    room(repository.checkRoomCreate(ChatRoomBaseReq().apply { userId = owner }).let {
        (it as HttpResult.Success).data!!.roomId
    })
}

/** A room as the stand-in has it now. */
fun room(roomId: Long): ChatRoomEnterDetailsBean = runBlocking {
    val result = ChatRoomPinsRepository.getInstance().requestPreCheckRoomInfo(ChatRoomBaseReq().apply {
        this.roomId = roomId
        userId = AppAccountHelper.getUserId()
    })
    (result as HttpResult.Success).data!!
}

/** Puts a song where the room's music download keeps it, as a finished download would. */
fun cacheSong(url: String) {
    val file = java.io.File(VideoDownloadHelper("chatRoomSongDir").getCacheVideoPath(url))
    file.parentFile?.mkdirs()
    file.writeBytes(ByteArray(16))
}

/** The signed-in user is in [room] and on its mic, as the room screen leaves them after a seat is taken. */
fun onMicIn(room: ChatRoomEnterDetailsBean) = createGlobalRoomViewModel().run {
    mRoomDetails = room
    initChatRoomArgs()
    updateSeatAction(true)
}
