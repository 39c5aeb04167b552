/*
 * Shows a centered prompt that leads the user to upload an avatar. initView wires the close and
 * confirm buttons, and both run finishSelf, which dismisses the dialog and tells the optional
 * callback 0. Confirm then also opens the edit page. Create the dialog through newInstance, the
 * only place the callback and the window style are set.
 */
package zyxd.fish.live.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.callenia.baselibrary.callback.CallbackInt
import com.callenia.baselibrary.widget.round.RoundTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle
import com.zysj.tcyda.R
import zyxd.fish.live.utils.MFGT

/**
 * 上传头像引导弹窗
 */
class AvatarTipDialog : BaseDialogFragment() {

    /**
     * Set only by newInstance and may stay null; then closing just dismisses.
     */
    private var mCallBackInt: CallbackInt? = null

    override fun onCreateContentView(): Any {
        return R.layout.dialog_avatar_tip
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initArgs()
        setDialogInfo(view)
    }

    override fun initData() {
    }

    override fun lazyLoad() {
    }

    private fun initArgs() {
        arguments?.let { bundle ->

        }
    }

    private fun setDialogInfo(view: View?) {
        view?.let { v ->
            v.findViewById<ImageView>(R.id.tip_close)?.let { tip_close ->
                tip_close.setOnClickListener {
                    finishSelf()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }

            v.findViewById<RoundTextView>(R.id.tip_sure)?.let { tip_sure ->
                tip_sure.setOnClickListener {
                    finishSelf()
                    // Opens the edit page with false and "openAlbumHead", after finishSelf has
                    // already dismissed the dialog.
                    MFGT.gotoEditActivity(activity, false, "openAlbumHead")
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }

        }
    }

    /**
     * Both buttons come through here, so the caller receives the same 0 whether the user closed or
     * confirmed.
     */
    private fun finishSelf() {
        dismiss()
        mCallBackInt?.onBack(0)
    }

    companion object {
        private const val TAG = "我的页面上传头像引导弹窗_"

        fun newInstance(
            ci: CallbackInt?
        ): AvatarTipDialog {
            val dialog = AvatarTipDialog()
            dialog.arguments = Bundle()
            dialog.mCallBackInt = ci
            val style: ConfigStyle = ConfigStyle.CENTER
            // With both flags off, back presses and outside taps do not close the dialog, so the
            // two buttons are the user's way out.
            style.isCancelable = false
            style.isCanceledOnTouchOutside = false
            style.dimAmount = 0.5f
            dialog.setConfig(style)
            return dialog
        }
    }
}
