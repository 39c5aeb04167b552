/*
 * Sends gifts in a room through the repository and keeps a short window in which the last
 * successful send can be repeated. sendGift starts a run with count 1, and continueSendGift
 * resends the stored request with the count raised by one. Each success stores the request and
 * gift, posts the result and the gift/count pair, and restarts one shared countdown. When that
 * countdown runs out, the stored request is cleared and count 0 is posted.
 * playGiftDeliverScaleAnim is a view animation that touches none of this state.
 */
package com.daltavia.module_chatroom.viewmodel

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.lifecycle.viewModelScope
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.frame.livedata.MutableResult
import com.daltavia.module_chatroom.bean.ChatRoomSendGiftResultBean
import com.daltavia.module_chatroom.repository.ChatRoomRepository
import com.daltavia.module_chatroom.repository.request.ChatRoomSendGiftReq
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.BaseViewModel
import com.daltavia.pins_gift.bean.GiftItemInfoBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Gifts sent in a room. After a send the same gift can be sent again ("combo") until the
 * countdown runs out; mLiveData4SendGiftConfigPair holds the gift and how many times it went.
 */
class ChatRoomGiftViewModel : BaseViewModel() {
    private val repository by lazy { ChatRoomRepository() }
    /**
     * Set only by a successful send and cleared when the countdown ends; while null,
     * continueSendGift does nothing.
     */
    private var lastSend: ChatRoomSendGiftReq? = null
    /**
     * Not cleared at the end of the countdown, so the final pair posted with count 0 still names
     * the gift.
     */
    private var lastGift: GiftItemInfoBean? = null
    /**
     * Holds the single running countdown; every new success cancels it before starting another.
     */
    private var countdownJob: Job? = null

    /**
     * The second value is the run count: 1 after a fresh send, one more for each repeat, and 0
     * once the window closes.
     */
    val mLiveData4SendGiftConfigPair: MutableResult<Pair<GiftItemInfoBean?, Long>> = MutableResult()
    /**
     * Runs from 100 down to 0 in steps of 2 while the repeat window is open.
     */
    val mLiveData4SendGiftEffectTimeProgress: MutableResult<Int> = MutableResult()
    val mLiveData4SendGiftResult: MutableResult<ChatRoomSendGiftResultBean> = MutableResult()

    fun sendGift(roomId: Long, targetIds: List<Long>, roomLogTag: String, giftInfo: GiftItemInfoBean?, giftNum: Int) {
        // A null gift builds no request and posts nothing.
        giftInfo ?: return
        val req = ChatRoomSendGiftReq(AppAccountHelper.getUserId(), roomId, targetIds, roomLogTag, giftInfo.giftId.toLong(), giftNum)
        // Every call through sendGift restarts the count at 1, even during a running window.
        send(req, giftInfo, 1L)
    }

    fun continueSendGift() {
        val req = lastSend ?: return
        // The count is read from the last pair posted. For example, a first send posts 1, and the
        // next two repeats post 2 and then 3; with no pair yet, the count starts from 0 and
        // becomes 1.
        send(req, lastGift, (mLiveData4SendGiftConfigPair.value?.second ?: 0L) + 1)
    }

    /**
     * times is posted only on success. On failure the stored request, the count and any running
     * countdown are left as they were.
     */
    private fun send(req: ChatRoomSendGiftReq, giftInfo: GiftItemInfoBean?, times: Long) {
        viewModelScope.launch {
            when (val result = repository.requestSendGift(req)) {
                is HttpResult.Success -> {
                    // Stored after success only, so a failed send never replaces the request that
                    // continueSendGift repeats.
                    lastSend = req
                    lastGift = giftInfo
                    // The server result gets the gift and recipients from the request before it is
                    // posted. Null data skips this post, but the count and countdown below still
                    // update.
                    result.data?.let { mLiveData4SendGiftResult.postValue(it.apply { this.giftInfo = giftInfo; toUserIds = req.toUserIds }) }
                    mLiveData4SendGiftConfigPair.postValue(Pair(giftInfo, times))
                    startCountdown()
                }
                is HttpResult.Failure -> ToastUtil.showToast(result.errorMsg)
            }
        }
    }

    private fun startCountdown() {
        // Cancelling first means each success restarts the window from 100, so every repeat
        // extends the time to repeat again.
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            // This loop runs 51 steps with a 60 ms delay each, so the window lasts about 3.06
            // seconds.
            for (progress in 100 downTo 0 step 2) {
                mLiveData4SendGiftEffectTimeProgress.postValue(progress)
                delay(60)
            }
            // A cancelled countdown stops inside delay and never gets here, so only a window that
            // fully ran out clears the request.
            lastSend = null
            mLiveData4SendGiftConfigPair.postValue(Pair(lastGift, 0L))
        }
    }

    /**
     * Scales the view from 1.4 back to normal size on both axes at once, over 200 ms.
     */
    fun playGiftDeliverScaleAnim(view: View) {
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1.4f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.4f, 1f)
            )
            duration = 200
            start()
        }
    }
}
