/*
 * Opens RelationActivity with the relation value, the operation-button flag and the source string
 * packed as intent extras.
 */
package com.daltavia.module_mine.router

import android.content.Intent
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.module_mine.activity.RelationActivity

object MineRouter {
    /** 启动用户关系页 (RelationActivity 的 mRelation / mShowOperation / mSource) */
    fun launchMineRelationActivity(userRelation: Int, showOperationBtn: Boolean, source: String) {
        // This shared context need not be an Activity, and Android refuses such a start unless
        // FLAG_ACTIVITY_NEW_TASK is set, hence the flag added below.
        val context = ArmsUtils.getContext()
        context.startActivity(
            Intent(context, RelationActivity::class.java)
                .putExtra("mRelation", userRelation)
                .putExtra("mShowOperation", showOperationBtn)
                .putExtra("mSource", source)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
