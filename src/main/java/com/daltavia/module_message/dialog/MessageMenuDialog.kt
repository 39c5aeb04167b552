/*
 * Shows a full-width bottom menu for the message list, with one list of sort modes and one list of
 * extra actions. Picking a sort mode writes it to the shared ConversationViewModel, reloads the
 * conversations, shows a toast for the known modes and closes the menu. The action list is rebuilt
 * from the global switch flow, so the do-not-disturb entry tracks the switch. A tap on an action
 * is passed, with its id, to the listener the caller set through setOnMoreClickListener.
 */
package com.daltavia.module_message.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.frame.utils.ktx.appViewModels
import com.daltavia.module_message.R
import com.daltavia.module_message.adapter.MessageMenuMoreAdapter
import com.daltavia.module_message.adapter.MessageMenuSortAdapter
import com.daltavia.module_message.databinding.MessageDialogMenuBinding
import com.daltavia.pins_appconfig.helper.GlobalSwitchHelper
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle
import com.daltavia.pins_conversation.viewmodel.ConversationViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MessageMenuDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateContentView; initView reads it, so it relies on that method having run
     * first.
     */
    private lateinit var binding: MessageDialogMenuBinding

    /**
     * Gets the dialog itself and the tapped item's id (1 to 5, from the list built in
     * initFlowCollect).
     */
    private var onMoreClickListener: ((dialog: BaseDialogFragment, itemClickId: Int) -> Unit)? = null

    private val conversationViewModel: ConversationViewModel by appViewModels()

    /**
     * The view model is only read inside the callback, so building the adapter at field init does
     * not touch it early.
     */
    private val sortAdapter = MessageMenuSortAdapter().apply {
        setOnUpdateSortListener {
            conversationViewModel.updateSort(it.sortType)
            // Reloads the list right after the sort change so the new order or filter takes effect
            // at once.
            conversationViewModel.initConversationList()
            // Only sort types 0 to 4 show a toast; any other value changes the sort without
            // feedback.
            when (it.sortType) {
                0 -> {
                    ToastUtil.showToast("消息已按照聊天时间排序")
                }
                1 -> {
                    ToastUtil.showToast("消息已按照亲密度排序")
                }
                2 -> {
                    ToastUtil.showToast("已优先展示当前在线用户")
                }
                3 -> {
                    ToastUtil.showToast("已筛出待我回复消息")
                }
                4 -> {
                    ToastUtil.showToast("已筛出待对方回复消息")
                }
                else -> {}
            }
            // The menu closes after every sort pick, whatever its type.
            dismiss()
        }
    }

    private val moreAdapter = MessageMenuMoreAdapter()

    companion object {
        // Sets the BOTTOM style before the dialog is returned, so callers should create it here
        // rather than with the constructor.
        fun newInstance(): MessageMenuDialog {
            val dialog = MessageMenuDialog()
            dialog.setConfig(ConfigStyle.BOTTOM)
            return dialog
        }
    }

    override val dialogWidth: Int
        get() {
            return ViewGroup.LayoutParams.MATCH_PARENT
        }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The animator is removed, so rebinding rows (for example when the sort selection changes)
        // shows no animation.
        binding.sortRv.apply {
            itemAnimator?.apply {
                if (this is SimpleItemAnimator) {
                    supportsChangeAnimations = false
                }
                changeDuration = 0
                addDuration = 0
                moveDuration = 0
                removeDuration = 0
            }
            itemAnimator = null
        }
        binding.sortRv.adapter = sortAdapter

        binding.moreRv.apply {
            itemAnimator?.apply {
                if (this is SimpleItemAnimator) {
                    supportsChangeAnimations = false
                }
                changeDuration = 0
                addDuration = 0
                moveDuration = 0
                removeDuration = 0
            }
            itemAnimator = null
        }
        binding.moreRv.adapter = moreAdapter

        // Collection starts here, so the action list stays empty until the switch flow emits its
        // first value.
        initFlowCollect()
        initClick()
    }

    override fun initData() {

    }

    override fun onCreateContentView(): ConstraintLayout {
        binding = MessageDialogMenuBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun lazyLoad() {

    }

    private fun initClick() {
        // getItemOrNull guards against a position that no longer matches the list after it is
        // replaced.
        moreAdapter.setOnItemClickListener { _, _, i ->
            val item = moreAdapter.getItemOrNull(i) ?: return@setOnItemClickListener
            onMoreClickListener?.invoke(this, item.id)
        }
    }

    private fun initFlowCollect() {
        lifecycleScope.launch {
            // A null config counts as switch off; distinctUntilChanged rebuilds the list only when
            // the boolean flips, e.g. false→true relabels item 3 as on.
            GlobalSwitchHelper.switchConfigFlow.map {
                it?.disturbSwitch ?: false
            }.distinctUntilChanged().collect {
                moreAdapter.setList(
                    mutableListOf(
                        MessageMenuMoreAdapter.MoreBean(1, R.mipmap.message_ic_more_1, "一键已读", "告别小红点"),
                        MessageMenuMoreAdapter.MoreBean(2, R.mipmap.message_ic_more_2, "清理消息", "减少卡顿"),
                        MessageMenuMoreAdapter.MoreBean(3, R.mipmap.message_ic_more_3, if (it) "勿扰模式 (已开启)" else "勿扰模式", "免受消息打扰"),
                        MessageMenuMoreAdapter.MoreBean(4, R.mipmap.message_ic_more_4, "消息通知", "掌控消息动态"),
                        MessageMenuMoreAdapter.MoreBean(5, R.mipmap.message_ic_more_5, "消息设置", "更多消息管理"),
                    )
                )
            }
        }
    }

    /**
     * Returns the dialog so it can be chained after newInstance.
     */
    fun setOnMoreClickListener(listener: (dialog: BaseDialogFragment, itemClickId: Int) -> Unit): MessageMenuDialog {
        onMoreClickListener = listener
        return this
    }
}
