/*
 * Shows a full-screen, two-step newcomer guide inside the room. Tapping the guide area moves from
 * step one to step two. A second tap marks the guide as shown, stores the completion time from
 * ServerTimeUtil in MMKV and dismisses. The skip button writes the same two keys and dismisses at
 * once. When the view is torn down, onDestroyView posts a mic-guide event and runs the optional
 * dismiss callback.
 */
package com.daltavia.module_chatroom.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.callenia.baselibrary.event.EventMicGuideInfo
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.utils.MMKVCommonKey
import com.callenia.baselibrary.utils.MMKVCommonUtils
import com.callenia.baselibrary.utils.ServerTimeUtil
import com.daltavia.frame.utils.ktx.click
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.databinding.ChatroomDialogGuideBinding
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle
import org.greenrobot.eventbus.EventBus

/**
 * 房间内新人引导弹层
 *
 */
class ChatRoomGuideDialog : BaseDialogFragment() {
    private lateinit var mBinding: ChatroomDialogGuideBinding
    private var mSource: String? = null
    /**
     * Holds 1 before the first tap on the guide area and 2 afterwards; no other value is ever set.
     */
    private var step = 1
    /**
     * Set either by newInstance or by setOnDismissListener, with the later call replacing the
     * earlier one; invoked from onDestroyView.
     */
    private var mOnDismissListener: (() -> Unit)? = null

    companion object {

        fun newInstance(
            source: String = "",
            onDismiss: (() -> Unit)? = null
        ): ChatRoomGuideDialog {
            val fragment = ChatRoomGuideDialog()
            val args = Bundle()
            args.putString("source", source)
            fragment.arguments = args
            fragment.mOnDismissListener = onDismiss
            val configStyle = ConfigStyle.CENTER.apply {
                dimAmount = 0.5f
                cancelable = true  //返回键取消弹窗
                // Only back or the guide's own buttons can close it, since touches outside are
                // ignored.
                isCanceledOnTouchOutside = false //点击弹窗外部不取消弹窗
            }
            fragment.setConfig(configStyle)
            return fragment
        }
    }

    override val dialogWidth: Int = WindowManager.LayoutParams.MATCH_PARENT

    override val dialogHeight: Int = WindowManager.LayoutParams.MATCH_PARENT

    fun setOnDismissListener(listener: () -> Unit) {
        mOnDismissListener = listener
    }

    override fun onCreateContentView(): Any {
        mBinding = ChatroomDialogGuideBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initArgs()
        registerClickListener()
    }

    override fun initData() {
    }

    override fun lazyLoad() {
    }

    private fun initArgs() {
        arguments?.let { bundle ->
            mSource = bundle.getString("source", mSource)
        }
    }

    private fun registerClickListener() {
        mBinding.guideParent.click {
            // handleClick runs before step is bumped, so the first tap does the step-one work
            // while step is still 1, and the second tap sees 2.
            handleClick()
            if (step == 1) {
                step = 2
            }
        }

        mBinding.tvJumpGuide.click {
            // Skipping counts the same as finishing, so the same flag and time are stored.
            MMKVCommonUtils.putBoolean(MMKVCommonKey.IS_SHOW_CHAT_ROOM_NEW_COMER_GUIDE, true)// 是否展示过
            // 记录完成时间
            MMKVCommonUtils.putLong(MMKVCommonKey.COMPLETE_NEW_COMER_GUIDE_TIME, ServerTimeUtil.now())
            dismissAllowingStateLoss()
        }
    }

    /**
     * Fires on teardown through skip, finish or back press, but not on recreation. The mic
     * guide event carries 5000 ms, and the dismiss callback runs each time.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (activity?.isChangingConfigurations == true) return
        EventBus.getDefault().post(EventMicGuideInfo(5000L))
        mOnDismissListener?.invoke()
    }

    private fun handleClick() {
        when (step) {
            1 -> {
                // The step views are looked up by id under guideParent; the first tap hides step
                // one and reveals step two.
                mBinding.guideParent.findViewById<View>(R.id.rlGuideStepOne).gone()
                mBinding.guideParent.findViewById<View>(R.id.rlGuideStepTwo).visible()
            }
            2 -> {
                MMKVCommonUtils.putBoolean(MMKVCommonKey.IS_SHOW_CHAT_ROOM_NEW_COMER_GUIDE, true)// 是否展示过
                // 记录完成时间
                MMKVCommonUtils.putLong(MMKVCommonKey.COMPLETE_NEW_COMER_GUIDE_TIME, ServerTimeUtil.now())
                // dismissAllowingStateLoss lets the dismiss go through even if the fragment state
                // was already saved.
                dismissAllowingStateLoss()
            }
        }
    }
}
