/*
 * Shows a centered, non-cancelable guide dialog with the guide text and two shortcuts, one to a
 * family page and one to a chat room. Both open through the app service found by the router.
 * newInstance puts the guide bean in a field and the source string in arguments. initView then
 * reads arguments, wires the buttons and fills the text. Each shortcut dismisses first, then picks
 * its destination from the guide's recommended ids.
 */
package com.daltavia.pins_conversation.dialog

import android.os.Bundle
import android.view.View
import com.daltavia.frame.utils.ktx.click
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle
import com.daltavia.pins_common.router.EABRouter
import com.daltavia.pins_common.router.PageRouter
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_conversation.bean.SwitchImTabBean
import com.daltavia.pins_conversation.databinding.ConversationDialogOperationBinding

class ConversationOperationDialog : BaseDialogFragment() {

    /**
     * Resolved on first use. as? yields null if no service is registered or it has another type,
     * and every navigation call is then skipped.
     */
    private val appModuleRouter: IAppService? by lazy {
        EABRouter.getInstance().getService(
            PageRouter.Service.AppService.VALUE
        ) as? IAppService
    }

    /**
     * This is not stored in arguments, so when it is null the text stays unset and the shortcut
     * buttons only dismiss.
     */
    private var mGuideInfo: SwitchImTabBean.GuideBean? = null
    private var mSource: String? = null
    private lateinit var mBinding: ConversationDialogOperationBinding

    private fun initArgs() {
        arguments?.apply {
            mSource = getString("source", mSource)
        }
    }

    override fun onCreateContentView(): Any {
        mBinding = ConversationDialogOperationBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initArgs()
        registerClickListener()
        loadContent()
    }

    private fun loadContent() {
        mGuideInfo?.apply {
            mBinding.tvConversationOperationContent.text = text
        }
    }

    private fun registerClickListener() {
        mBinding.apply {
            ivConversationOperationClose.click {
                dismissAllowingStateLoss()
            }
            tvConversationOperationFamily.click {
                // dismissAllowingStateLoss does not throw when the host state has already been
                // saved.
                dismissAllowingStateLoss()
                handleFamily()
            }
            tvConversationOperationChatRoom.click {
                dismissAllowingStateLoss()
                handleChatRoom()
            }
        }
    }

    private fun handleFamily() {
        mGuideInfo?.apply {
            mBinding.apply {
                // An id of 0 sends the user to the family plaza. Any other id opens that family's
                // home; for example, 42 gives "family_42".
                if (recFamilyId == 0L) {
                    appModuleRouter?.startFamilyPlazaActivity(
                        requireActivity(),
                        "会话列表运营弹窗推荐"
                    )
                } else {
                    appModuleRouter?.startFammilyHomeActivity(
                        requireActivity(),
                        "family_$recFamilyId"
                    )
                }
            }
        }
    }

    private fun handleChatRoom() {
        mGuideInfo?.apply {
            mBinding.apply {
                // An id of 0 opens the chat room list. Any other id launches that room directly.
                if (recVoiceRoomId == 0L) {
                    appModuleRouter?.startChatRoomListActivity(requireActivity())
                } else {
                    val activity = requireActivity()
                    appModuleRouter?.launchChatRoomActivity(
                        activity,
                        recVoiceRoomId,
                        13,
                        "消息列表引导弹窗"
                    )
                }
            }
        }
    }

    override fun initData() {
    }

    override fun lazyLoad() {
    }

    companion object {
        fun newInstance(guideInfo: SwitchImTabBean.GuideBean, source: String): ConversationOperationDialog {
            return ConversationOperationDialog().apply {
                arguments = Bundle().apply {
                    putString("source", source)
                }
                mGuideInfo = guideInfo
                // Half-strength dim and both cancel flags off, so only the close button or a
                // shortcut dismisses the dialog.
                setConfig(ConfigStyle.CENTER.apply {
                    dimAmount = 0.5f
                    isCancelable = false
                    isCanceledOnTouchOutside = false
                })
            }
        }
    }
}
