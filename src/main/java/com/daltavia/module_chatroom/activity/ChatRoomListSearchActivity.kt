/*
 * Loads the user's search history when the screen is created and runs a keyword search when the
 * search text is tapped. Both requests go through ChatRoomRepository inside lifecycleScope, and
 * both put their lists into the one adapter with setList. The flag searched links the two
 * coroutines: search sets it before its request starts, and the history reply checks it before
 * touching the list. A tapped row opens that row's room through ChatRoomPinsRouter.
 */
package com.daltavia.module_chatroom.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.module_chatroom.adapter.ChatRoomSearchAdapter
import com.daltavia.module_chatroom.databinding.ChatroomActivityListSearchBinding
import com.daltavia.module_chatroom.repository.ChatRoomRepository
import com.daltavia.module_chatroom.repository.request.ChatRoomSearchHistoryReq
import com.daltavia.module_chatroom.repository.request.ChatRoomSearchReq
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.router.ChatRoomPinsRouter
import kotlinx.coroutines.launch

/** Search voice rooms by name or id; before a search it lists the rooms searched before. */
class ChatRoomListSearchActivity : AppCompatActivity() {
    private lateinit var mBinding: ChatroomActivityListSearchBinding
    private val repository by lazy { ChatRoomRepository() }
    private val mAdapter by lazy { ChatRoomSearchAdapter() }
    /** Once a search was made, the history answering later does not replace its results. */
    private var searched = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ChatroomActivityListSearchBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.rvResult.layoutManager = LinearLayoutManager(this)
        mBinding.rvResult.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            ChatRoomPinsRouter.launchChatRoomActivity(this, mAdapter.getItem(position).roomId, 3, "聊天室搜索")
        }
        // Trimming turns input of only spaces into an empty keyword, which search drops.
        mBinding.tvSearch.setOnClickListener { search(mBinding.etSearch.text.toString().trim()) }
        lifecycleScope.launch {
            val result = repository.requestSearchHistory(ChatRoomSearchHistoryReq(AppAccountHelper.getUserId()))
            // A failed history request shows no message and leaves the list as it was.
            if (result is HttpResult.Success && !searched) mAdapter.setList(result.data?.list)
        }
    }

    private fun search(keyword: String) {
        // Returns before setting searched, so an empty keyword still lets the history fill the
        // list.
        if (keyword.isEmpty()) return
        // Set before the request starts, so history arriving while the search runs is dropped; it
        // stays set even if the search fails.
        searched = true
        lifecycleScope.launch {
            // Each tap starts its own request; whichever reply arrives last fills the list, and a
            // failure keeps the current rows.
            when (val result = repository.requestSearchResult(ChatRoomSearchReq(AppAccountHelper.getUserId(), keyword))) {
                is HttpResult.Success -> mAdapter.setList(result.data?.list)
                is HttpResult.Failure -> ToastUtil.showToast(result.errorMsg)
            }
        }
    }
}
