/*
 * Shows a modal red-bag reward dialog and plays an SVGA opening animation when the user taps open.
 * It reports the task result, fills in the reward, and closes the dialog five seconds later.
 * showRedBagDialog builds the dialog and wires its buttons. The open button leads to
 * loadAnimation, which reports through reportRedBagInfo and, once the animation finishes, shows
 * either redBagInfo or the reward passed to setOldRedBag. The dialog, the player callbacks and the
 * pending auto-close runnable live in fields, so one instance drives one dialog at a time.
 */
package com.callenia.baselibrary.manager

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.callenia.baselibrary.R
import com.callenia.baselibrary.bean.RewardInfo
import com.callenia.baselibrary.bean.TaskInfoResponds
import com.callenia.baselibrary.dialog.CustomDialog
import com.callenia.baselibrary.extras.invisible
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.helper.SvgaDownloadHelper
import com.callenia.baselibrary.helper.SwitchHelper
import com.callenia.baselibrary.model.GlobalRedModel
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.SvgaPlayUtil2
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.utils.trtc.RingToneHelper
import com.opensource.svgaplayer.SVGAImageView

class GlobalRedBagHelper {
    private var animationPath: String? = null
    /**
     * When set, the dialog shows this reward instead of redBagInfo, and no task result is
     * reported.
     */
    private var oldRedBag: RewardInfo? = null
    internal var redBagInfo: TaskInfoResponds? = null
    /**
     * Set once a task result has been sent and never cleared here, so a later dialog on the same
     * instance reports nothing.
     */
    private var isOpenRedBag = false
    internal var isAnimationFinish = false
    internal var isCloseDialog = false
    /**
     * The pending five-second auto-close, kept so it can be cancelled when a new dialog opens or
     * the dialog closes.
     */
    private var taskRunnable: Runnable? = null

    internal var isToast = false

    private val tag = "GlobalRedBagHelper_"

    private val playHelper: SvgaPlayUtil2 by lazy {
        SvgaPlayUtil2()
    }


    fun setOldRedBag(redBag: RewardInfo?) {
        oldRedBag = redBag
    }


    private val model: GlobalRedModel by lazy {
        GlobalRedModel()
    }


    internal var mDialog: CustomDialog? = null

    fun showRedBagDialog(title: String, taskId: Int) {
        // A close still pending from an earlier dialog would otherwise shut this new one.
        taskRunnable?.apply {
            ZyBaseAgent.HANDLER.removeCallbacks(this)
            taskRunnable = null
        }
        val context = ZyBaseAgent.getActivity()
        if(AppUtils.isPageFinish(context)) return
        animationPath = SwitchHelper.getRedBagAnimationUrl()
        mDialog = CustomDialog(context, R.layout.dialog_daily_reward_new, R.style.theme_dialog2)
        mDialog?.let { mDialog ->
            mDialog.setSvgaPlayer(playHelper)
            mDialog.unCancelable()
            mDialog.show()
            // Closing before opening still reports the task, with no dialog passed, so the result
            // is sent even when the user skips the animation.
            mDialog.findViewById<View>(R.id.redBagGlobalCloseIv).setOnClickListener {
                isCloseDialog = true
                if (!isOpenRedBag)
                    reportRedBagInfo(null,taskId)
                removeTask()
                playHelper.setFinishCallback(null)
                playHelper.setPrepareCallback(null)
                mDialog.closeDialog()
            }
            mDialog.findViewById<TextView>(R.id.redBagGlobalTitle).text = title
            mDialog.findViewById<View>(R.id.redBagGlobalRewardOpen).apply {
                setOnClickListener {
                    // The listener removes itself so a second tap cannot restart the animation or
                    // register the callbacks again.
                    this.setOnClickListener(null)
                    loadAnimation(mDialog,taskId)
                }
            }
            mDialog.apply {
                // Any dismissal repeats the close-button cleanup and also destroys the player;
                // clearing the callbacks first stops a finish callback from filling a closed
                // dialog.
                setOnDismissListener {
                    isCloseDialog = true
                    if (!isOpenRedBag)
                        reportRedBagInfo(null,taskId)
                    removeTask()
                    playHelper.setFinishCallback(null)
                    playHelper.setPrepareCallback(null)
                    playHelper.onDestroy()
                    playHelper.clear()
                }
            }
            // The animation download starts as soon as the dialog shows, ahead of the user's tap.
            SvgaDownloadHelper().addTask(animationPath)
        }

    }

    private fun loadAnimation(mDialog: CustomDialog, taskId: Int) {
        // The report is made before playback, so the result request runs while the animation
        // plays.
        reportRedBagInfo(mDialog,taskId)
        val svgaImageView = mDialog.findViewById<SVGAImageView>(R.id.redBagGlobalSvga)
        val title = mDialog.findViewById<TextView>(R.id.redBagGlobalTitle)
        // This is a one-shot callback: when playback is ready it hides the background and title
        // and plays the red-bag tone.
        playHelper.setPrepareCallback {
            mDialog.findViewById<View>(R.id.redBagGlobalBg).invisible()
            title.invisible()
            playHelper.setPrepareCallback(null)
            RingToneHelper.getInstance().playRedBag()
        }

        playHelper.setFinishCallback {
            isAnimationFinish = true
            playHelper.setFinishCallback(null)
            playHelper.clear()
            // With no old reward, redBagInfo is shown only if it is already set when the animation
            // ends; if it is still null, nothing is filled in here.
            if(oldRedBag == null){
                redBagInfo?.apply {
                    loadReadBagInfo(mDialog,this)
                }
            }else
                loadOldReadBagInfo(mDialog)
        }

        playHelper.playUrl(svgaImageView, animationPath, false)
    }

    private fun reportRedBagInfo(mDialog: CustomDialog?,taskId: Int) {
        if (isOpenRedBag)
            return
        // Nothing is sent for taskId 0 or when an old reward is set, and isOpenRedBag then stays
        // false, so a later call tries again.
        if(taskId !=0 && oldRedBag == null){
            isOpenRedBag = true
             model.sendTaskResult(taskId, RedBagReportCallback(mDialog,this))
        }
    }

    /**
     * Fills the title, count, unit and description from redBagInfo.b, then schedules the
     * auto-close.
     */
    internal fun loadReadBagInfo(mDialog: CustomDialog, redBagInfo: TaskInfoResponds) {
        val rewardView = mDialog.findViewById<View>(R.id.redBagRewardsView)
        mDialog.findViewById<View>(R.id.redBagGlobalBg).invisible()
        val title = mDialog.findViewById<TextView>(R.id.redBagGlobalTitle)
        val reward = rewardView.findViewById<TextView>(R.id.redBagGlobalRewardCount)
        val unit = rewardView.findViewById<TextView>(R.id.redBagGlobalRewardUnit)
        val desc = rewardView.findViewById<TextView>(R.id.redBagGlobalDesc)
        redBagInfo.b?.apply {
            title.text = this.a
            reward.text = AppUtils.toIntStr(this.c)
            unit.text = this.b
            // When d is empty, the description falls back to a string resource chosen by
            // CacheData.mSex: 1 picks the gold text and any other value the diamond text, both
            // formatted with b.
            if (TextUtils.isEmpty(this.d)) {
                val context = ZyBaseAgent.getActivity()
                // The fallback needs a live activity to read resources, so it is skipped when the
                // page has finished, and the layout's existing text stays.
                if(!AppUtils.isPageFinish(context)){
                    if (desc != null) {
                        val mSex = CacheData.mSex
                        val fallbackDesc = if (mSex == 1) {
                            context?.getString(R.string.reward_bag_gold, this.b)
                        } else {
                            context?.getString(R.string.reward_bag_diamond, this.b)
                        }

                        desc.text = fallbackDesc
                    }
                }
            } else {
                if(desc != null){
                    desc.text = this.d
                }
            }
        }
        title.visible()
        rewardView.visible()
        // Cancelling first keeps only one auto-close pending.
        removeTask()
        // After 5000 ms the model is destroyed and the dialog is closed.
        taskRunnable = Runnable {
            model.onDestroy()
            mDialog.closeDialog()
        }
        ZyBaseAgent.HANDLER.postDelayed(taskRunnable!!, 5000L)

    }

    private fun loadOldReadBagInfo(mDialog: CustomDialog) {
        if(oldRedBag == null)
            return
        val rewardView = mDialog.findViewById<View>(R.id.redBagRewardsView)

        val title = mDialog.findViewById<TextView>(R.id.redBagGlobalTitle)
        val reward = rewardView.findViewById<TextView>(R.id.redBagGlobalRewardCount)
        val unit = rewardView.findViewById<TextView>(R.id.redBagGlobalRewardUnit)
        val desc = rewardView.findViewById<TextView>(R.id.redBagGlobalDesc)
        if(oldRedBag != null){
            title.text = "恭喜获得"
            oldRedBag?.apply {
                reward.text = AppUtils.toIntStr(this.itemNum)
            }
            oldRedBag?.apply {
                val show_unit: String? = this.itemUnit
                // Unit and description are set only when they are non-null; otherwise the layout's
                // current text stays.
                show_unit?.apply {
                    unit.text = show_unit
                }

            }
            oldRedBag?.apply {
                val show_desc: String?= this.desc
                if (show_desc != null && desc != null) {
                    desc.text = show_desc
                }

            }
        }
        title.visible()
        rewardView.visible()
        removeTask()
        taskRunnable = Runnable {
            model.onDestroy()
            mDialog.closeDialog()
        }
        ZyBaseAgent.HANDLER.postDelayed(taskRunnable!!, 5000L)

    }

    /**
     * Does nothing when no close is pending, so every path can call it.
     */
    private fun removeTask(){
        if (taskRunnable != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(taskRunnable!!)
            taskRunnable = null
        }
    }
}
