/*
 * Connects the picture picker's permission hook to PermissionChecker. requestPermission asks for
 * the whole array at once and reports one granted flag for all of it, along with the same array.
 * hasPermissions only checks the permissions and never asks for them.
 */
package com.callenia.baselibrary.utils

import androidx.fragment.app.Fragment
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.permissions.PermissionChecker
import com.luck.picture.lib.permissions.PermissionResultCallback

/** Lets the picture picker ask for its permissions the system way and tells it the outcome. */
class PicturePermissionListener : OnPermissionsInterceptListener {
    override fun requestPermission(fragment: Fragment, permissionArray: Array<String>, call: OnRequestPermissionListener?) {
        // The result arrives later through this callback; both branches use a safe call, so with a
        // null listener the outcome is dropped.
        PermissionChecker.getInstance().requestPermissions(fragment, permissionArray, object : PermissionResultCallback {
            override fun onGranted() {
                call?.onCall(permissionArray, true)
            }

            override fun onDenied() {
                call?.onCall(permissionArray, false)
            }
        })
    }

    override fun hasPermissions(fragment: Fragment, permissionArray: Array<String>): Boolean =
        PermissionChecker.checkSelfPermission(fragment.requireContext(), permissionArray)
}
