/*
 * Opens the real-person page from the Application context, so FLAG_ACTIVITY_NEW_TASK is required
 * and ArmsUtils.init must already have run.
 */
package com.daltavia.module_authed.router

import android.content.Intent
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.module_authed.activity.AuthedRealPersonActivity

object AuthedRouter {
    /** 启动真人认证页 */
    fun launchRealPersonActivity() {
        val context = ArmsUtils.getContext()
        context.startActivity(
            Intent(context, AuthedRealPersonActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
