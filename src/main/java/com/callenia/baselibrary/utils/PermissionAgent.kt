package com.callenia.baselibrary.utils

import android.app.Activity
import android.content.Context
import com.callenia.baselibrary.callback.CallbackInt
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.base.IPermission

/** Runtime permissions for the app's screens: answers 1 when all are granted, else 0. */
object PermissionAgent {

    private fun ask(context: Context, permissions: Array<out String>, back: (Int) -> Unit) {
        val x = XXPermissions.with(context)
        permissions.forEach { name -> x.permission(IPermission { name }) }
        x.request { _, denied -> back(if (denied.isEmpty()) 1 else 0) }
    }

    @JvmStatic
    fun check(activity: Activity, callback: CallbackInt?, vararg permissions: String) =
        ask(activity, permissions) { callback?.onBack(it) }

    @JvmStatic
    fun checkRequest2(activity: Activity, callback: CallbackInt?, vararg permissions: String) =
        ask(activity, permissions) { callback?.onBack(it) }

    /** Only checks, without asking: the callback gets 1 when all are already granted. */
    @JvmStatic
    fun checkPermission(context: Context, callback: CallbackInt?, permissions: List<String>) {
        val granted = permissions.all {
            androidx.core.content.ContextCompat.checkSelfPermission(context, it) ==
                android.content.pm.PackageManager.PERMISSION_GRANTED
        }
        callback?.onBack(if (granted) 1 else 0)
    }
}
