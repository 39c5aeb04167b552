package zyxd.fish.live.openinstall

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Install and wake-up parameters for the new share flow: keeps the link (the intent's data) that
 * opened the app; the attribution service behind it is not part of this build.
 */
object OpenInstallAgent {
    var wakeUpData: Uri? = null
        private set

    @JvmStatic
    fun initAndGetData(activity: Activity?, intent: Intent?) {
        onNewIntent(intent)
    }

    @JvmStatic
    fun onNewIntent(intent: Intent?) {
        intent?.data?.let { wakeUpData = it }
    }

    @JvmStatic
    fun onDestroy() {
        wakeUpData = null
    }
}
