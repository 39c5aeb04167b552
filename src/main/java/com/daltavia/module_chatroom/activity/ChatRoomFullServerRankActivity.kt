/*
 * Shows the full-server contribution rank in a RecyclerView: onCreate inflates the binding and
 * attaches the adapter, then requests the rank once for the signed-in user, filling the adapter on
 * success or showing the error message as a toast.
 */
package com.daltavia.module_chatroom.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.module_chatroom.adapter.ChatRoomOnlineUserAdapter
import com.daltavia.module_chatroom.databinding.ChatroomActivityFullServerRankBinding
import com.daltavia.module_chatroom.repository.ChatRoomRepository
import com.daltavia.module_chatroom.repository.request.ChatRoomFullRankReq
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import kotlinx.coroutines.launch

/** The rank of all rooms' users by contribution, the first three marked. */
class ChatRoomFullServerRankActivity : AppCompatActivity() {
    private lateinit var mBinding: ChatroomActivityFullServerRankBinding
    private val repository by lazy { ChatRoomRepository() }
    private val mAdapter by lazy { ChatRoomOnlineUserAdapter(false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ChatroomActivityFullServerRankBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.rvRank.layoutManager = LinearLayoutManager(this)
        // The adapter is attached before the request so results can go straight into it.
        mBinding.rvRank.adapter = mAdapter
        // lifecycleScope cancels the request when the activity is destroyed, so no result reaches
        // a destroyed screen.
        lifecycleScope.launch {
            // A null list from a success is passed to setList as is; results that are neither
            // Success nor Failure are ignored.
            when (val result = repository.requestFullServerRank(ChatRoomFullRankReq(AppAccountHelper.getUserId(), 0))) {
                is HttpResult.Success -> mAdapter.setList(result.data?.list)
                is HttpResult.Failure -> ToastUtil.showToast(result.errorMsg)
            }
        }
    }
}
