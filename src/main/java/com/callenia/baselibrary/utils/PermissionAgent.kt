/*
 * Asks for runtime permissions and reports the outcome as an int through CallbackInt. The four
 * request methods all lead to checkRequest, while checkPermission and locationIsOpen only read the
 * current grant state.
 */
package com.callenia.baselibrary.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.callenia.baselibrary.callback.CallbackInt
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.base.IPermission

/**
 * Runtime permissions through XXPermissions: the callback gets 1 when every permission asked for is
 * granted, else 0. Only a FragmentActivity can show the system request.
 */
object PermissionAgent {

    @JvmStatic
    fun checkRequest(activity: Activity?, block: CallbackInt?, vararg permission: String) {
        // A null activity returns without calling block.
        activity ?: return
        val request = XXPermissions.with(activity)
        permission.forEach { name -> request.permission(IPermission { name }) }
        // Only the denied list decides the result: empty gives 1, and anything denied gives 0.
        request.request { _, denied -> block?.onBack(if (denied.isEmpty()) 1 else 0) }
    }

    @JvmStatic
    fun checkRequest2(activity: Activity?, block: CallbackInt?, vararg permission: String) =
        checkRequest(activity, block, *permission)

    @JvmStatic
    fun check(activity: Activity?, block: CallbackInt?, vararg permission: String) =
        checkRequest(activity, block, *permission)

    @JvmStatic
    fun request(activity: Activity?, block: CallbackInt?, vararg permission: String) =
        checkRequest(activity, block, *permission)

    /** Reports whether all are granted already, without asking. */
    @JvmStatic
    fun checkPermission(context: Context, block: CallbackInt?, permission: List<String>) {
        // An empty list counts as all granted and reports 1.
        block?.onBack(if (permission.all { isGranted(context, it) }) 1 else 0)
    }

    /**
     * True when either fine or coarse location is granted; it checks the permission, not whether
     * location services are on.
     */
    @JvmStatic
    fun locationIsOpen(context: Context): Boolean =
        isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
            isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun isGranted(context: Context, name: String) =
        ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED
}
