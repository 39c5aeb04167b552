/*
 * Handles two ways out of the live room: exitLiveRoom only records a tracking event, while
 * openLiveRed asks the server to end the live session and, when the server accepts, opens
 * EndLiveActivity with the result and finishes the current activity.
 */
package zyxd.fish.live.ui.activity

import android.content.Intent
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.bean.endLiveData
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import java.io.Serializable
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.LiveRoomListener

class LiveRoomExitCallback(private val fragment: LiveRoomFragment) : LiveRoomListener {
    override fun exitLiveRoom() {
        AppUtil.trackEvent(KBaseAgent.context, "pop_zaidengdeng_tuichu_SignIn")
    }

    override fun openLiveRed() {
        val compose =
            fragment.apiService!!.endLive(UserId(CacheData.mUserId))
                .compose(SchedulerUtils.ioToMain())
        val retryWithDelay = RetryWithDelay()
        val retryWhen = compose.retryWhen(retryWithDelay)
        // A failure that outlasts the retries is taken by the error handler, and the user stays in
        // the room.
        retryWhen.subscribe({ httpResult: HttpResult<endLiveData> ->
            fragment.logIfEnabled(EndLiveLog(fragment, httpResult))
            // Only code 0 moves on, and any other code is just logged.
            if (httpResult.code == 0) {
                val intent = Intent(
                    fragment.getActivity(),
                    EndLiveActivity::class.java
                )
                intent.putExtra("userid", CacheData.anchorId)
                intent.putExtra("type", 1)
                // The response data is cast to Serializable so it can travel as an intent extra,
                // alongside the anchor id and type 1.
                intent.putExtra("end_live_data", httpResult.data as Serializable?)
                fragment.startActivity(intent)
                // The end screen is started before the current activity is finished.
                fragment.finishActivity()
            }
        }, { })
        // This event is recorded as soon as the request is subscribed, before any response arrives
        // and whether or not ending succeeds.
        AppUtil.trackEvent(KBaseAgent.context, "pop_henxintuichu_tuichu_SignIn")
    }
}
