/*
 * Receives lifecycle callbacks for every activity once registered with the Application and logs
 * each one under the tag GlobalAppConfigModule. Only create, resume and stop are forwarded to
 * PageManager. On resume it also stamps Constants.pageVisitTime and asks the chat-room service
 * from TheRouter to handle its minimized view for that activity. The service call is skipped when
 * the router returns null.
 */
package zyxd.fish.live.app.global

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.callenia.baselibrary.manager.PageManager
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.therouter.TheRouter
import com.daltavia.pins_common.router.service.IChatRoomService

class GlobalActivityLifecycleCallbacksImpl : Application.ActivityLifecycleCallbacks {

    /**
     * PageManager.onCreate runs before the log line, so the page is tracked even if logging fails.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        PageManager.onCreate(activity)
        LogUtil.d(
            "GlobalAppConfigModule",
            "onActivityCreated   :" + activity.javaClass.name + " TaskId = " + activity.taskId
        )
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        LogUtil.d("GlobalAppConfigModule", "onSaveInstanceState :" + activity.javaClass.name)
    }

    override fun onActivityStarted(activity: Activity) {
        LogUtil.d("GlobalAppConfigModule", "onActivityStarted   :" + activity.javaClass.name)
    }

    override fun onActivityPaused(activity: Activity) {
        LogUtil.d("GlobalAppConfigModule", "onActivityPaused    :" + activity.javaClass.name)
    }

    override fun onActivityResumed(activity: Activity) {
        PageManager.onResume(activity)
        // This is overwritten on every resume, so it holds the millisecond time at which the most
        // recently resumed activity came to the foreground.
        Constants.pageVisitTime = System.currentTimeMillis()
        LogUtil.d("GlobalAppConfigModule", "onActivityResumed   :" + activity.javaClass.name)

        // 检查聊天室悬浮窗恢复
        TheRouter.get(IChatRoomService::class.java)?.handleChatRoomMinimizeView(activity, "GlobalActivityLifecycle")
    }

    override fun onActivityStopped(activity: Activity) {
        PageManager.onStop(activity)
        LogUtil.d("GlobalAppConfigModule", "onActivityStopped   :" + activity.javaClass.name)
    }

    override fun onActivityDestroyed(activity: Activity) {
        LogUtil.d("GlobalAppConfigModule", "onActivityDestroyed :" + activity.javaClass.name)
    }

}
