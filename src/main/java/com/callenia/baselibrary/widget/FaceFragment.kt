/*
 * Shows emoji names as a six-column grid in a RecyclerView inside a SmartRefreshLayout and reports
 * taps to an IChatHandle. newInstance stores the list and handler on fields, initViews builds the
 * adapter from them, and EmojiAdapter renders each name as an emoji spannable.
 */
package com.callenia.baselibrary.widget

import android.text.Spannable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.R
import com.callenia.baselibrary.base.BaseSimpleFragment
import com.callenia.baselibrary.extras.dp2px
import com.callenia.baselibrary.manager.LayoutManagerUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class FaceFragment : BaseSimpleFragment() {
    override fun attachLayoutRes(): Int {
        return R.layout.fragment_chat_face
    }

    companion object {
        fun newInstance(list: List<String>?, oIChatHandle: IChatHandle): FaceFragment {
            val fragment = FaceFragment()
            fragment.listData = list
            fragment.onFaceClickListener = oIChatHandle
            return fragment
        }
    }

    private var listData: List<String>? = null
    private var onFaceClickListener: IChatHandle? = null
    override fun initViews(view: View) {
        val mRecyclerView = view.findViewById<RecyclerView>(R.id.mRecyclerView)
        val mSmartRefreshLayout = view.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
        // Both pull gestures are off, so the refresh layout only wraps the list.
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setEnableRefresh(false)
        val adapter = EmojiAdapter()
        adapter.setList(listData)
        mRecyclerView.layoutManager = LayoutManagerUtil.getGridLayoutManager(context, 6)
        mRecyclerView.adapter = adapter
        // The tapped name is looked up by position and sent to onFaceClick; with no handler, the
        // tap is dropped.
        adapter.setOnItemClickListener { _, _, position ->
            val item: String = adapter.getItem(position)
            if (null != onFaceClickListener) {
                onFaceClickListener?.onFaceClick(item)
            }
        }
    }

    inner class EmojiAdapter() :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.holder_item_emoji) {
        override fun convert(holder: BaseViewHolder, item: String) {
            // EmojiHelper turns each name into a spannable at 24.dp2px() size, and the result is
            // shown in tvChatEmoji.
            val spannable: Spannable = EmojiHelper.buildEmotionSpannable(item, 24.dp2px())
            holder.setText(R.id.tvChatEmoji, spannable)
        }
    }


}
