/*
 * Shows a centered, cancelable dialog where the user types a room password into a code field. Once
 * input is complete, the code is sent with the room id to the view model. A true value from the
 * password-result LiveData calls the callback given to newInstance and closes the dialog. Error or
 * empty results only show a toast. The room id travels in the fragment arguments, while the
 * callback is held in a field set by newInstance.
 */
package com.daltavia.pins_chatroom.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.pins_chatroom.databinding.ChatroomDialogVerifyRoomPasswordBinding
import com.daltavia.pins_chatroom.viewmodel.ChatRoomPinsViewModel
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle
import com.daltavia.pins_common.widget.VerifyCodeEditText
import kotlinx.coroutines.delay

class ChatRoomVerifyRoomPasswordDialog : BaseDialogFragment() {

    private val mViewModel: ChatRoomPinsViewModel by viewModels()
    private lateinit var mBinding: ChatroomDialogVerifyRoomPasswordBinding
    private var mRoomId = 0L
    private var mVerifyRoomPasswordResultCallBack: ((Boolean) -> Unit)? = null

    /**
     * The binding is stored before its root is returned, so initView, the listeners and the
     * observers can reach the views.
     */
    override fun onCreateContentView() = ChatroomDialogVerifyRoomPasswordBinding.inflate(
        layoutInflater
    ).also {
        mBinding = it
    }.root

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // 初始化参数
        initArgs()
        // 验证码流程初始化
        initVerifyCode()
        // 初始化View点击事件
        registerViewClick()
    }

    override fun initData() {
        // 事件监听
        observeLiveDataChange()
    }

    override fun lazyLoad() {
        lifecycleScope.launchWhenResumed {
            // Focus is requested only after the fragment is resumed and 50 ms have passed.
            delay(50)
            mBinding.verifyCode.requestFocus()
        }
    }

    private fun initArgs() {
        arguments?.run {
            // If the argument is missing, the current value is kept, so the room id stays 0.
            mRoomId = getLong("intent_room_id", mRoomId)
        }
    }

    private fun initVerifyCode() {
        mBinding.verifyCode.setOnVerifyCodeChangedListener(object :
            VerifyCodeEditText.OnVerifyCodeChangedListener {
            override fun onVerCodeChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // 输入实时监听
            }

            // The password request starts only from this completion callback; per-character
            // changes above are ignored.
            override fun onInputCompleted(text: CharSequence) {
                // 验证码输入完成
                verifyRoomPsw(text)
            }
        })
    }

    private fun registerViewClick() {
        // 关闭
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    private fun observeLiveDataChange() {
        // toast
        mViewModel.mLiveData4DataErrorOrEmpty.observe(this) {
            ToastUtil.showToast(it.second)
        }

        // 验证房间密码回调结果
        mViewModel.mLiveData4VerifyRoomPasswordResult.observe(this) {
            // Only a true result is acted on; false leaves the dialog open and calls nothing.
            if (it) {
                // 通知结果
                mVerifyRoomPasswordResultCallBack?.let { function -> function(true) }
                dismiss()
            }
        }
    }

    private fun verifyRoomPsw(verifyCode: CharSequence) {
        // The room id is the one read in initArgs; the code is converted to a String for the
        // request.
        mViewModel.verifyRoomPassword(mRoomId, verifyCode.toString())
    }

    companion object {

        fun newInstance(
            roomId: Long,
            callback: ((Boolean) -> Unit)?
        ): ChatRoomVerifyRoomPasswordDialog {
            // Only the room id goes into the arguments Bundle; the callback is assigned straight
            // to the field.
            return ChatRoomVerifyRoomPasswordDialog().apply {
                // 设置参数
                arguments = Bundle().apply {
                    putLong("intent_room_id", roomId)
                }
                // 注册验证密码执行后的结果回调
                mVerifyRoomPasswordResultCallBack = callback
                // 弹框配置
                setConfig(ConfigStyle.CENTER.apply {
                    // apply sets these flags on ConfigStyle.CENTER itself and passes that same
                    // value to setConfig, making the dialog dismissible by back press and outside
                    // touch.
                    cancelable = true
                    canceledOnTouchOutside = true
                })
            }
        }
    }
}
