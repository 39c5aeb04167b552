/*
 * Bottom dialog offering a photo or a video upload. Each of its three rows, photo, video or
 * cancel, dismisses the dialog and then hands the matching code to the callback given to
 * newInstance.
 */
package zyxd.fish.live.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.callenia.baselibrary.callback.CallbackInt
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle
import com.zysj.tcyda.R
import zyxd.fish.live.R as LiveR

class UploadCustomPhotoVideoDialog : BaseDialogFragment() {
    /**
     * 点击回调：1 图片，2 视频，0 取消
     */
    private var mCallBackInt: CallbackInt? = null

    override val dialogWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onCreateContentView(): Any {
        return R.layout.dialog_uplod_custom_photo_video
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initArgs()
        setDialogInfo()
    }

    private fun initArgs() = arguments?.apply {

    }

    private fun setDialogInfo() = requireView().apply {
        findViewById<LinearLayout>(LiveR.id.uploadCustomPhotoLl).setOnClickListener {
            finishSelf(1)
        }
        findViewById<LinearLayout>(LiveR.id.uploadCustomVideoLl).setOnClickListener {
            finishSelf(2)
        }
        findViewById<TextView>(LiveR.id.uploadCustomCancel).setOnClickListener {
            finishSelf()
        }

    }

    override fun initData() {

    }

    override fun lazyLoad() {}

    /**
     * The cancel row relies on the default of 0, while the photo and video rows pass 1 and 2. With
     * a null callback the choice is dropped after the dismiss.
     */
    private fun finishSelf(clickType:Int=0) {
        dismiss()
        mCallBackInt?.onBack(clickType)
    }

    companion object {
        private const val TAG = "自定义打招呼：图片、视频招呼上传弹窗_"

        fun newInstance(ci: CallbackInt?) = UploadCustomPhotoVideoDialog().also {
            it.arguments = Bundle()
            it.mCallBackInt = ci
            // Both cancel flags are false, so the cancel row is the exit this code wires up for
            // backing out.
            it.setConfig(ConfigStyle.BOTTOM.apply {
                cancelable = false
                canceledOnTouchOutside = false
                dimAmount = 0.5f
            })
        }
    }


}
