/*
 * A home-screen card that prompts the user to complete profile tasks. The owner sets completeData.
 * The action button passes two of its fields to GuideDialogPre.jumpPage, while the close icon
 * hides the card and saves today's date in shared preferences under a daily key. Every click is
 * then reported to the analytics tracker.
 */
package zyxd.fish.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.callenia.baselibrary.bean.IndexTabCompleteInfoRepo
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.utils.SpKey
import com.callenia.baselibrary.utils.SpUtils2
import com.callenia.baselibrary.widget.round.RoundConstraintLayout
import com.callenia.baselibrary.widget.round.RoundTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.zysj.tcyda.R

import zyxd.fish.live.R as LiveR
import zyxd.fish.live.mvp.presenter.GuideDialogPre
import zyxd.fish.live.utils.AppUtil

class CompleteInfoTasksView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Set by the owner before the card is used; while it is null, tapping the action button does
     * nothing.
     */
    var completeData: IndexTabCompleteInfoRepo? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.home_complete_info_tasks_item, this, true)
        findViewById<RoundTextView>(LiveR.id.completeTasksBtn)?.setOnClickListener(this)
        findViewById<ImageView>(LiveR.id.completeTasksClose)?.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        val viewId = v?.id
        when (viewId) {
            R.id.completeTasksBtn -> {
                completeData?.run { guideDialogPre.jumpPage(e, f) }
            }

            R.id.completeTasksClose -> {
                // Hides the inner card view by id, not this layout itself.
                findViewById<RoundConstraintLayout>(LiveR.id.completeInfoTasksItem).gone()
                // Saves the current day as a yyyy-MM-dd string, so every close on the same day
                // writes the same value.
                SpUtils2.putString(
                    SpKey.KEY_HOME_COMPLETE_INFO_TODAY,
                    AppUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd")
                )
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Created on the first tap of the action button; being lazy, it can be declared after the init
     * block, which never uses it.
     */
    private val guideDialogPre by lazy { GuideDialogPre() }

}
