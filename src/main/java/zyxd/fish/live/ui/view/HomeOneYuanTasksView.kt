/*
 * Shows the home-screen one-yuan task entry: a ConstraintLayout that inflates its item layout into
 * itself and, when that item is tapped, opens OneYuanNewbieTasksDialog over the top activity.
 */
package zyxd.fish.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.frame.utils.ActivityUtils
import com.zysj.tcyda.R

import zyxd.fish.live.R.id
import zyxd.fish.live.dialog.OneYuanNewbieTasksDialog

/**
 * 首页-1元任务
 */
class HomeOneYuanTasksView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    init {
        // Attaching to this view puts the item inside it, so findViewById finds it; the ?. call
        // skips the listener when the id is absent.
        LayoutInflater.from(context).inflate(R.layout.home_one_yuan_tasks_item, this, true)
        findViewById<ConstraintLayout>(R.id.oneYuanTasksItem)?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The top activity must be a FragmentActivity here, since the cast throws otherwise;
            // the dialog's callback does nothing.
            R.id.oneYuanTasksItem -> {
                //1元任务
                OneYuanNewbieTasksDialog.newInstance {  }.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager, "OneYuanNewbieTasksDialog")
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
