/*
 * Lets the user pick conversations and delete them after confirming. onCreateContentView inflates
 * and stores the binding. initView then sets up the list, the click handlers and the flow
 * collectors, and initData asks the view model for the first page. Tapping a row replaces it with
 * a copy whose isSelect is flipped. The select-all icon and the pop menu change the view model's
 * select-all flag. View-model flows are collected in lifecycleScope by collector classes in this
 * package that reach back into the activity's internal members. Selection lists are built on
 * Dispatchers.Default, and the results are applied to views back in lifecycleScope.
 */
package com.daltavia.module_message.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import com.daltavia.frame.utils.StatusBarUtils
import com.daltavia.frame.utils.ktx.appViewModels
import com.daltavia.frame.utils.ktx.click
import com.daltavia.module_message.R
import com.daltavia.module_message.databinding.MessageActivityMessageClearBinding
import com.daltavia.module_message.viewmodel.MessageClearViewModel
import com.daltavia.pins_common.base.BaseActivity
import com.daltavia.pins_conversation.adapter.ConversationAdapter
import com.daltavia.pins_conversation.dialog.ConversationAlertDialog
import com.daltavia.pins_conversation.viewmodel.ConversationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

/**
 * 消息清除页面
 */
class MessageClearActivity : BaseActivity() {

    /**
     * Set only in onCreateContentView. Any read before that throws, and this includes reads from
     * the collector classes.
     */
    internal lateinit var binding: MessageActivityMessageClearBinding

    internal val viewModel: MessageClearViewModel by viewModels()
    internal val conversationViewModel: ConversationViewModel by appViewModels()

    /**
     * Built lazily so the view model exists first; the adapter is handed
     * viewModel.adapterList, and NONE is fine since it is touched only on the main thread.
     */
    internal val adapter: ConversationAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ConversationAdapter(true, viewModel.adapterList)
    }

    /**
     * Resolved once, on first use in updateDeleteView. This color is used while at least one
     * conversation is selected.
     */
    private val tvDeleteSelectColor: Int by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getColor(this, R.color.color_ff58c9)
    }
    private val tvDeleteUnSelectColor: Int by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getColor(this, R.color.color_9f7af3)
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // A null context is ignored and nothing is started.
            context?.let {
                it.startActivity(Intent(it, MessageClearActivity::class.java))
            }
        }
    }

    /**
     * Stores the binding before returning its root, so initView and the collectors can use it.
     */
    override fun onCreateContentView(): ConstraintLayout = MessageActivityMessageClearBinding.inflate(layoutInflater).also {
        binding = it
    }.root

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setTitleBarTranslucent(binding.titleBar)

        initRecyclerView()
        initClick()
        // Collectors start after the adapter is attached, so the first emissions find the list
        // ready.
        observerFlow()
    }

    private fun initRecyclerView() {
        binding.apply {
            recyclerView.apply {
                setHasFixedSize(true)
                itemAnimator?.run {
                    (this as? SimpleItemAnimator)?.apply {
                        supportsChangeAnimations = false
                    }
                    changeDuration = 0
                    addDuration = 0
                    moveDuration = 0
                    removeDuration = 0
                }
                // The tuned animator is dropped here, so setData swaps rows without any change
                // animation.
                itemAnimator = null
                // The label is required because inside recyclerView.apply a bare `adapter` means
                // the RecyclerView's own property.
                adapter = this@MessageClearActivity.adapter
            }
            refreshLayout.apply {
                setOnRefreshListener {
                    // Pull-to-refresh reloads from scratch, the same call as initData. Both
                    // indicators are closed later by LoadMoreCompleteCollector.
                    viewModel.initConversationList()
                }
                setOnLoadMoreListener {
                    viewModel.loadMoreConversationList()
                }
            }
            adapter.setOnItemClickListener { _, _, position ->
                // 防止列表数据出现问题时崩溃
                adapter.data.getOrNull(position)?.let {
                    // Rows are immutable copies, so a toggle replaces the item at the same
                    // position instead of mutating it.
                    this@MessageClearActivity.adapter.setData(position, it.copy(isSelect = !it.isSelect))

                    // The delete button is recounted after every toggle.
                    updateDeleteView()
                }
            }
        }
    }

    private fun initClick() {
        binding.apply {
            titleBar.click {
                finish()
            }
            ivAllCheck.click {
                // The icon updates at once, and selectAllCoroutine is then run in lifecycleScope,
                // so it is cancelled with the activity.
                viewModel.updateSelectAll(!viewModel.isSelectAll)
                updateCheckView()
                lifecycleScope.launch {
                    selectAllCoroutine()
                }
            }
            tvAllConversation.click {
                binding.popMenu.apply {
                    // Each tap alternates the pop menu between VISIBLE and GONE.
                    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
            }
            binding.popMenu.setOnItemClickListener { clearType ->
                viewModel.updateSelectAll(true)
                // Picking a clear type always forces select-all on. It also shows the chosen label
                // and hands the type to the view model.
                updateCheckView()
                binding.tvAllConversation.text = clearType
                viewModel.updateClearType(clearType)
            }
            tvDelete.click {
                // The dialog opens only if alertItemList returns a non-empty list.
                showAlertDialog()
            }
        }
    }

    private fun observerFlow() {
        // 初始化数据
        lifecycleScope.launch {
            // Each flow gets its own coroutine because collect suspends, and a single coroutine
            // would never reach the second collect.
            viewModel.initLoadFlow.collect(InitLoadCollector(this@MessageClearActivity))
        }

        // 加载更多数据
        lifecycleScope.launch {
            viewModel.loadMoreFlow.collect(LoadMoreCollector(this@MessageClearActivity))
        }

        // 加载更多完成
        lifecycleScope.launch {
            viewModel.loadMoreCompleteFlow.collect(LoadMoreCompleteCollector(this@MessageClearActivity))
        }

        lifecycleScope.launch {
            // flowOn moves everything above it, including mapNotNull, onto Default. Null mappings
            // are dropped, and the collector still runs in lifecycleScope's context.
            viewModel.conversationDeletedFlow
                .mapNotNull { mapDeletedConversation(it) }
                .flowOn(Dispatchers.Default)
                .collect(ConversationDeletedCollector(this@MessageClearActivity))
        }
    }

    override fun initData() {
        viewModel.initConversationList()
    }

    private fun showAlertDialog() {
        lifecycleScope.launch {
            val resultList = withContext(Dispatchers.Default) {
                alertItemList()
            }
            // With no items, nothing is shown. With 3 items, the title reads 确定删除这3个会话吗？.
            if (resultList.isEmpty()) return@launch
            val dialog = ConversationAlertDialog.newInstance()
                .setTitle("确定删除这${resultList.size}个会话吗？")
                .setContent("删除对话将永久删除聊天记录")
                .setOnClickListener {
                    // The confirm button passes the list captured before the dialog opened, so
                    // later selection changes do not alter it.
                    deleteConfirmListener(resultList)
                }
            dialog.show(supportFragmentManager, "ConversationDeleteAlertDialog")
        }
    }

    private fun updateCheckView() {
        binding.ivAllCheck.setImageResource(
            if (viewModel.isSelectAll) R.mipmap.conversion_ic_clear_check
            else R.mipmap.conversion_ic_clear_un_check
        )
    }

    internal fun updateDeleteView() {
        // If deleteItemList yields 2 items, the button becomes clickable, reads 删除(2), and uses
        // the selected color and background. With 0 items, it reads 删除 and is not clickable.
        lifecycleScope.launch {
            val largeConversationList = withContext(Dispatchers.Default) {
                deleteItemList()
            }
            binding.tvDelete.apply {
                isClickable = largeConversationList.isNotEmpty()
                text = if (largeConversationList.isNotEmpty()) "删除(${largeConversationList.size})"
                else "删除"
                setTextColor(
                    if (largeConversationList.isNotEmpty()) tvDeleteSelectColor
                    else tvDeleteUnSelectColor
                )
                setBackgroundResource(
                    if (largeConversationList.isNotEmpty()) R.drawable.message_shape_clear_delete_check_bg
                    else R.drawable.message_shape_clear_delete_un_check_bg
                )
            }
        }
    }
}
