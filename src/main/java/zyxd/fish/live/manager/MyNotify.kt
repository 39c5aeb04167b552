package zyxd.fish.live.manager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.callenia.baselibrary.bean.ImMsgPushInfo
import com.callenia.baselibrary.utils.KBaseAgent
import com.zysj.tcyda.R
import zyxd.fish.live.ui.activity.SplashActivity

/**
 * System notifications for the IM pushes MyNotifyManager hands over; tapping one opens the app
 * through the splash screen's notification path. A call invite's notice is withdrawn once a page of
 * the app comes up, where the call is shown itself.
 */
object MyNotify {
    private const val CHANNEL = "im_push"
    private const val CALL_ID = 1
    private var callShown = false

    fun showNotification(context: Context, info: ImMsgPushInfo) {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_HIGH))
        }
        val intent = Intent(context, SplashActivity::class.java)
            .putExtra("fromPage", "notify").putExtra("userId", info.userId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pending = PendingIntent.getActivity(context, info.msgType, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val isCall = !info.inviteId.isNullOrEmpty()
        if (isCall) callShown = true
        nm.notify(if (isCall) CALL_ID else CALL_ID + 1 + info.msgType, NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.mipmap.app_icon).setContentTitle(context.getString(R.string.mapp_name))
            .setContentIntent(pending).setAutoCancel(true).setWhen(info.msgTimeStamp).build())
    }

    fun checkCallState() {
        if (!callShown) return
        callShown = false
        (KBaseAgent.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(CALL_ID)
    }
}
