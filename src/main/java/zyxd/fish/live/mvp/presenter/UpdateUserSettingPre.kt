package zyxd.fish.live.mvp.presenter

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import zyxd.fish.live.mvp.contract.UpdateUserSettingView
import zyxd.fish.live.ui.activity.HomePagePresenter

/**
 * After the user opened a permission (location, notifications): reports the location when it is
 * allowed, then tells the view so it can refresh what depends on it (the daily tasks).
 */
class UpdateUserSettingPre(private var view: UpdateUserSettingView? = null) {
    private val homePresenter by lazy { HomePagePresenter() }

    fun reportLocation(activity: Activity?) {
        activity ?: return
        val granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        if (granted) homePresenter.reportLocation()
        view?.updateUserSettingBack()
    }

    /** Called on return from the notification settings; the view refreshes once notifications are on. */
    fun reportPush(activity: Activity?) {
        activity ?: return
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) view?.updateUserSettingBack()
    }

    fun onDestroy() {
        view = null
    }
}
