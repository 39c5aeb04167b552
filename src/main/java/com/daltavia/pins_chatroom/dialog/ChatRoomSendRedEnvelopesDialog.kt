/*
 * Lets the user send a red envelope into a room. It shows the coin count and default title from
 * the bean given to newInstance, reads the share count and title the user types, and asks the
 * parent fragment's view model to send. The dialog must be built through newInstance, which puts
 * the room id in the arguments and the bean in a field. initView parses the id, and initData
 * closes the dialog once the view model posts a send result.
 */
package com.daltavia.pins_chatroom.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.bean.ChatRoomRedEnvelopesBean
import com.daltavia.pins_chatroom.databinding.ChatroomDialogSendRedEnvelopesBinding
import com.daltavia.pins_chatroom.viewmodel.ChatRoomRedEnvelopesViewModel
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle

/** Sends a red envelope into a room: how many shares and its title, paid from the user's coins. */
class ChatRoomSendRedEnvelopesDialog : BaseDialogFragment() {
    /** The room screen's, which tells the room of a sent envelope. */
    private val mViewModel: ChatRoomRedEnvelopesViewModel by viewModels({ requireParentFragment() })
    private lateinit var mBinding: ChatroomDialogSendRedEnvelopesBinding
    /**
     * Set only by newInstance; when it is null, initView shows 0 coins and an empty title.
     */
    private var mInfo: ChatRoomRedEnvelopesBean? = null
    private var mRoomId = 0L

    override fun onCreateContentView() = ChatroomDialogSendRedEnvelopesBinding.inflate(layoutInflater).also {
        mBinding = it
    }.root

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The id arrives as a string: "123" becomes 123, while a missing or non-numeric value
        // falls back to 0.
        mRoomId = arguments?.getString("intent_room_id")?.toLongOrNull() ?: 0L
        mBinding.tvCoin.text = (mInfo?.coin ?: 0L).toString()
        mBinding.etTitle.setText(mInfo?.title ?: "")
        mBinding.btnSend.setOnClickListener { send() }
    }

    override fun initData() {
        mViewModel.sendRedEnvelopesResult.observe(this) { dismiss() }
    }

    private fun send() {
        val num = mBinding.etNum.text.toString().toIntOrNull()
        // toIntOrNull gives null for empty text and for counts beyond Int range, such as
        // "3000000000". Those cases, and 0 or negative counts, only show a toast and send no
        // request.
        if (num == null || num <= 0) {
            ToastUtil.showToast("请输入红包个数")
            return
        }
        mViewModel.sendRedEnvelopes(AppAccountHelper.getUserId(), mRoomId, num, 0, 0, mBinding.etTitle.text.toString(), 0)
    }

    companion object {
        fun newInstance(info: ChatRoomRedEnvelopesBean, roomId: String, source: String): ChatRoomSendRedEnvelopesDialog {
            return ChatRoomSendRedEnvelopesDialog().apply {
                arguments = Bundle().apply {
                    putString("intent_room_id", roomId)
                    putString("intent_open_source", source)
                }
                mInfo = info
                setConfig(ConfigStyle.BOTTOM)
            }
        }
    }
}
