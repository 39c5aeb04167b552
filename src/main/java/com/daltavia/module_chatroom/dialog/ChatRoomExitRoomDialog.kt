/*
 * Shows a top-anchored room menu for closing the broadcast, leaving, minimizing or sharing the
 * voice room. newInstance packs source, room type, room id and owner flag into arguments, and
 * initView reads them back, sets which actions are visible and wires up the clicks. Close and exit
 * both end in realExitRoom. It releases music, clears the user's mic state and asks the global
 * room view model to exit. The two paths differ only in whether the owner-close flag is sent and
 * whether the whole activity or just this menu is closed. The exit confirmation is limited by a
 * per-user timestamp kept in MMKV.
 */
package com.daltavia.module_chatroom.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import com.blankj.utilcode.util.TimeUtils
import com.callenia.baselibrary.dialog.CommonTipsDialog
import com.callenia.baselibrary.dialog.CommonTipsDialogConfig
import com.hjq.window.EasyWindowManager
import com.therouter.TheRouter
import com.daltavia.frame.utils.StatusBarUtils
import com.daltavia.module_chatroom.constant.MMKVRoomConstant
import com.daltavia.module_chatroom.databinding.ChatroomDialogChatRoomExitRoomBinding
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.constant.ChatRoomType
import com.daltavia.pins_chatroom.viewmodel.GlobalChatRoomMicManageViewModel
import com.daltavia.pins_chatroom.viewmodel.GlobalChatRoomViewModel
import com.daltavia.pins_chatroom.viewmodel.createGlobalRoomViewModel
import com.daltavia.pins_chatroom.viewmodel.createMicManageViewModel
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle
import com.daltavia.pins_common.router.service.IChatRoomService
import com.daltavia.pins_rtc.utils.MusicPlayerHelper
import java.util.Calendar

/**
 * 语音房-退出房间
 **/
class ChatRoomExitRoomDialog : BaseDialogFragment() {
    private lateinit var mBinding: ChatroomDialogChatRoomExitRoomBinding
    /**
     * Both view models are created lazily on first access, and here that only happens inside
     * realExitRoom, so opening and dismissing the menu never creates them.
     */
    private val globalRoomViewModel: GlobalChatRoomViewModel by lazy { createGlobalRoomViewModel() }
    private val micManageViewModel: GlobalChatRoomMicManageViewModel by lazy { createMicManageViewModel() }
    /**
     * These defaults hold when arguments are missing or lack a key: room type 0, empty source,
     * owner true, room id 0.
     */
    private var mRoomType = 0
    private var mSource = ""
    private var isRoomOwner = true
    private var mRoomId = 0L

    companion object {
        fun newInstance(
            source: String,
            roomType: Int,
            roomId: Long,
            isRoomOwner: Boolean
        ): ChatRoomExitRoomDialog {
            val fragment = ChatRoomExitRoomDialog()
            val argBundle = Bundle()
            argBundle.putString("intent_open_source", source)
            argBundle.putInt("intent_room_type", roomType)
            argBundle.putLong("intent_room_id", roomId)
            argBundle.putBoolean("room_user_owner", isRoomOwner)
            fragment.arguments = argBundle
            fragment.setConfig(ConfigStyle.TOP.apply {
                cancelable = true  //返回键取消弹窗
                isCanceledOnTouchOutside = true    //点击弹窗外部取消弹窗
                dimAmount = 0f //背景蒙层
            })
            return fragment
        }
    }

    override val dialogWidth: Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun onCreateContentView(): Any {
        mBinding = ChatroomDialogChatRoomExitRoomBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Arguments must be read first because exitRoomIconView depends on isRoomOwner and
        // mRoomType.
        initArgs()
        exitRoomIconView()
        registerViewClick()
    }

    override fun initData() {
        StatusBarUtils.setTopBarSafeMarginTop(mBinding.cosRoot)
    }

    override fun lazyLoad() {
    }

    override fun onStart() {
        super.onStart()
        fitsSystemWindows()
    }

    private fun initArgs() {
        arguments?.let { bundle ->
            mSource = bundle.getString("intent_open_source", mSource)
            mRoomId = bundle.getLong("intent_room_id", mRoomId)
            mRoomType = bundle.getInt("intent_room_type", mRoomType)
            isRoomOwner = bundle.getBoolean("room_user_owner", isRoomOwner)
        }
    }

    /**
     * 退出房间icon可见性
     */
    private fun exitRoomIconView() {
        // Owners see close. In a personal room, exit is the mirror of that and is shown only to
        // non-owners, for example a non-owner sees exit but not close. In other room types llExit
        // keeps whatever visibility the layout gives it.
        mBinding.llClose.isVisible = isRoomOwner
        if (mRoomType == ChatRoomType.CHAT_ROOM_PERSONAL.type) {
            mBinding.llExit.isVisible = !isRoomOwner
        }
    }

    private fun registerViewClick() {
        mBinding.llClose.setOnClickListener {
            showCloseRoomTipDialog()
        }
        mBinding.llExit.setOnClickListener {
            handleExitRoomAction()
        }
        mBinding.llMinimize.setOnClickListener {
            onToMinimize()
        }
        mBinding.llShare.setOnClickListener {
            // This menu is dismissed before the share dialog is shown on the same parent fragment
            // manager.
            closeDialog()
            showShareDialog()
        }
        // The spacer views around the menu act as tap-to-dismiss areas.
        mBinding.viewBarSpace.setOnClickListener {
            closeDialog()
        }
        mBinding.viewBottomSpace.setOnClickListener {
            closeDialog()
        }
    }

    /**
     * 处理退出操作
     */
    private fun handleExitRoomAction() {
        // The confirmation appears at most once per calendar day per user, because the timestamp
        // is written when the prompt is shown, whether or not the user confirms. Example: the
        // prompt is shown at 10:00 and cancelled; a second exit tap at 15:00 the same day leaves
        // at once, while a tap the next day prompts again.
        if (TimeUtils.isToday(MMKVRoomConstant.getShowExitRoomDialogStatus(AppAccountHelper.getUserId()))) {
            realExitRoom(true, false)
            return
        }
        showExitRoomTipDialog()
        MMKVRoomConstant.updateShowExitRoomDialogStatus(
            AppAccountHelper.getUserId(),
            Calendar.getInstance().timeInMillis
        )
    }


    /**
     * 退出房间提示dialog
     */
    private fun showExitRoomTipDialog() {
        val dialogConfig = CommonTipsDialogConfig(
            title = "确定退出房间",
            content = "退出房间将结束语聊房",
            leftBtnText = "再想想",
            rightBtnText = "确定"
        )
        val dialog =
            CommonTipsDialog.newInstance(dialogConfig, "房间内") { confirm ->
                if (confirm) {
                    // A confirmed exit takes the same path as the already-prompted case: the
                    // activity is finished, with no owner close.
                    realExitRoom(true, false)
                }
            }
        dialog.show(parentFragmentManager, "ExitRoomTipDialog")
    }

    /**
     * 关播提示dialog
     */
    private fun showCloseRoomTipDialog() {
        val dialogConfig = CommonTipsDialogConfig(
            title = "确定关播？",
            content = "关播后聊天室热度将减少，且不再对外展示",
            leftBtnText = "再想想",
            rightBtnText = "确定"
        )
        val dialog =
            CommonTipsDialog.newInstance(dialogConfig, "房间内") { confirm ->
                if (confirm) {
                    // Closing the broadcast sends the owner-close flag and only dismisses this
                    // menu, leaving the activity running.
                    realExitRoom(false, true)
                }
            }
        dialog.show(parentFragmentManager, "ExitRoomTipDialog")
    }

    /**
     * 真实退出房间
     */
    private fun realExitRoom(isCloseAct: Boolean, isOwnerCloseRoom: Boolean) {
        globalRoomViewModel.mRoomDetails
        // For both exit and close, music resources and the user's mic info and status are reset
        // before the view model is told to exit.
        MusicPlayerHelper.getInstance().recycleRes()
        micManageViewModel.updateSelfMicInfoResult(null, "关播退出房间")
        micManageViewModel.updateMicStatus(0)
        //退出房间
        globalRoomViewModel.handleExitRoom(isOwnerCloseRoom)
        if (isCloseAct) {
            closeAct()
        } else {
            closeDialog()
        }
        // Runs after the exit request and the finish or dismiss, cancelling every floating window
        // that EasyWindowManager holds.
        EasyWindowManager.cancelAllWindow()
    }

    private fun closeDialog() {
        dismiss()
    }

    private fun closeAct() {
        activity?.finish()
    }

    /**
     * 最小化
     */
    private fun onToMinimize() {
        // The activity is finished first. Then the router-provided chat room service, if one is
        // registered, handles minimizing, and the music helper flag records the minimized state.
        closeAct()
        TheRouter.get(IChatRoomService::class.java)?.handleRoomMinimize()
        MusicPlayerHelper.getInstance().isMinChatRoomState = true
    }

    /**
     * 分享dialog
     */
    private fun showShareDialog() {
        ChatRoomShareDialog.newInstance("分享弹窗连接", "VOICE_ROOM")
            .show(parentFragmentManager, "ChatRoomShareDialog")
    }
}
