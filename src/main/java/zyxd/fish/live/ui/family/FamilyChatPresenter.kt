/*
 * Wraps the family chat's HTTP calls in one helper. The helper applies the ioToMain transformer,
 * retries through RetryWithDelay and reports code, msg and data to a callback, collecting each
 * subscription in disposables. The gift combo is shared state: a successful give stores the gift,
 * the count and the request, and startCombo restarts a countdown on the shared handler that drains
 * progress and finally clears the combo. continueGiveFamilyGift resends the stored request while
 * the countdown lasts. onFamilyGiftSelected needs lastFamilyId, set by the gift-list, check and
 * give calls.
 */
package zyxd.fish.live.ui.family

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.callenia.baselibrary.bean.CancelFollow
import com.callenia.baselibrary.bean.FamilyGiftInfo
import com.callenia.baselibrary.bean.FamilyGiftItem
import com.callenia.baselibrary.bean.FamilyImPageInfoReq
import com.callenia.baselibrary.bean.FamilyWishGiftInfoBean
import com.callenia.baselibrary.bean.FamilyWishGiftReq
import com.callenia.baselibrary.bean.Follow
import com.callenia.baselibrary.bean.ForbidFamilyReq
import com.callenia.baselibrary.bean.GameStartData
import com.callenia.baselibrary.bean.GameStartReq
import com.callenia.baselibrary.bean.GiveFamilyGiftReq
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.OutFamilyReq
import com.callenia.baselibrary.bean.SetRoleReq
import com.callenia.baselibrary.bean.getFamilyOnlineListData
import com.callenia.baselibrary.bean.getHistoryUnclaimedRedPackageReq
import com.callenia.baselibrary.event.FamilyGiftEvent
import com.callenia.baselibrary.manager.GiftPlayHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.callback.CallbackString
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.ApiCallback
import zyxd.fish.live.utils.showToast

/**
 * Family chat requests: sign-in, online members, gifts and the gift combo, member management,
 * games, follows and red packets. A failed request answers code -1.
 */
class FamilyChatPresenter(private val view: FamilyChatView? = null) {

    private val apiService by lazy { RetrofitHelper.getApiService(ApiService::class.java) }
    /**
     * Holds the subscription of each request so onDestroy can cancel them together.
     */
    private val disposables = CompositeDisposable()

    /** Sends made in the current combo; 0 when no combo is running. */
    val sendGiftTimes = MutableLiveData(0)

    /** Combo time left, 100 down to 0. */
    val sendGiftEffectTimeProgress = MutableLiveData(0)

    /** The gift and count of the last send, which a combo repeats. */
    var mSendGiftConfigPair: Pair<FamilyGiftItem, Int>? = null
    /**
     * The exact request of the last successful send, which continueGiveFamilyGift sends again
     * unchanged.
     */
    private var lastGiveReq: GiveFamilyGiftReq? = null
    /**
     * Countdown steps still to run, from COMBO_STEPS down to 0.
     */
    private var comboLeft = 0
    /**
     * A single Runnable instance, so removeCallbacks can find and cancel the pending tick.
     */
    private val comboTick = Runnable { tickCombo() }

    val mLiveData4FamilyWishGiftInfo = MutableLiveData<FamilyWishGiftInfoBean?>()

    /**
     * Once RetryWithDelay gives up, the throwable's message becomes msg and data is null, so
     * callers branch on code alone.
     */
    private fun <T> request(call: Observable<HttpResult<T>>, back: (code: Int, msg: String?, data: Any?) -> Unit) {
        disposables.add(
            call.compose(SchedulerUtils.ioToMain<HttpResult<T>>())
                .retryWhen(RetryWithDelay())
                .subscribe({ back(it.code, it.msg, it.data) }, { back(-1, it.message, null) })
        )
    }

    /**
     * Null or empty messages are skipped, so an answer without msg shows nothing.
     */
    private fun toastMsg(msg: String?) {
        if (!msg.isNullOrEmpty()) com.callenia.baselibrary.utils.ToastUtil.showToast(msg)
    }

    private fun pageReq(familyId: String) = FamilyImPageInfoReq(CacheData.mUserId, familyId)

    fun executeFamilySign(familyId: String, back: CallBackAny) {
        request(apiService.executeFamilySign(pageReq(familyId))) { code, msg, data ->
            if (code != 0) toastMsg(msg)
            back.onBack(code, msg, data)
        }
    }

    fun getFamilyOnlineList(familyId: String) {
        request(apiService.getFamilyOnlineList(pageReq(familyId))) { code, _, data ->
            if (code == 0) view?.updateFamilyOnlineInfo(data as? getFamilyOnlineListData)
        }
    }

    fun getFamilyGiftList(familyId: String, back: CallBackAny) {
        // The family is remembered so a later gift selection can look up wish-gift info.
        lastFamilyId = familyId
        request(apiService.getFamilyGiftList(pageReq(familyId))) { code, msg, data -> back.onBack(code, msg, data) }
    }

    fun getFamilyGiftList(familyId: String, back: (FamilyGiftInfo) -> Unit) {
        getFamilyGiftList(familyId, object : CallBackAny {
            override fun onBack(code: Int, msg: String?, data: Any?) {
                // A failure or data that is not FamilyGiftInfo only toasts the message and skips
                // the callback.
                if (code == 0 && data is FamilyGiftInfo) back(data) else toastMsg(msg)
            }
        })
    }

    /** Shows the wish-gift progress of the gift just picked in the panel. */
    fun onFamilyGiftSelected(userId: Long, item: FamilyGiftItem) {
        // Does nothing until a gift-list, check or give call has stored a family id.
        val familyId = lastFamilyId ?: return
        request(apiService.getFamilyWishGiftInfo(FamilyWishGiftReq(userId, familyId, item.a))) { code, _, data ->
            updateWishGiftInfo(if (code == 0) data as? FamilyWishGiftInfoBean else null)
        }
    }

    fun updateWishGiftInfo(info: FamilyWishGiftInfoBean?) {
        mLiveData4FamilyWishGiftInfo.value = info
    }

    private var lastFamilyId: String? = null

    fun checkSendGiftParams(req: GiveFamilyGiftReq, back: CallBackAny) {
        lastFamilyId = req.b
        request(apiService.checkSendGiftParams(req)) { code, msg, data -> back.onBack(code, msg, data) }
    }

    /** A successful send starts (or extends) the combo with this gift and count. */
    fun giveFamilyGift(event: FamilyGiftEvent, item: FamilyGiftItem, giftNum: Int, req: GiveFamilyGiftReq, back: CallBackAny) {
        lastFamilyId = req.b
        request(apiService.giveFamilyGift(req)) { code, msg, data ->
            if (code == 0) {
                // same requires the stored pair's item to have this a value and this count.
                // Sending X ×10 twice in a combo gives times 1 then 2, and switching to ×1
                // restarts at 1. After the countdown ends the pair is null, so the next send
                // starts at 1.
                val same = mSendGiftConfigPair?.let { it.first.a == item.a && it.second == giftNum } == true
                mSendGiftConfigPair = item to giftNum
                lastGiveReq = req
                startCombo(if (same) (sendGiftTimes.value ?: 0) + 1 else 1)
            }
            // The callback runs for every answer, after the combo state is updated on success.
            back.onBack(code, msg, data)
        }
    }

    /** Sends the combo's gift again; does nothing when no combo runs. */
    fun continueGiveFamilyGift(back: CallBackAny) {
        // These checks stop a resend once tickCombo has cleared the combo.
        mSendGiftConfigPair ?: return
        val req = lastGiveReq ?: return
        request(apiService.giveFamilyGift(req)) { code, msg, data ->
            if (code == 0) startCombo((sendGiftTimes.value ?: 0) + 1) else toastMsg(msg)
            back.onBack(code, msg, data)
        }
    }

    fun continueGiveFamilyGift(back: (FamilyGiftItem, Int) -> Unit) {
        continueGiveFamilyGift(object : CallBackAny {
            override fun onBack(code: Int, msg: String?, data: Any?) {
                // The pair is read when the answer arrives. If the combo ended meanwhile, the
                // callback is skipped.
                val pair = mSendGiftConfigPair
                if (code == 0 && pair != null) back(pair.first, pair.second)
            }
        })
    }

    /**
     * Pending ticks are removed before posting, so only one countdown chain runs, and progress
     * jumps back to 100.
     */
    private fun startCombo(times: Int) {
        sendGiftTimes.value = times
        comboLeft = COMBO_STEPS
        sendGiftEffectTimeProgress.value = 100
        ZyBaseAgent.HANDLER.removeCallbacks(comboTick)
        ZyBaseAgent.HANDLER.postDelayed(comboTick, COMBO_STEP_MS)
    }

    private fun tickCombo() {
        comboLeft--
        sendGiftEffectTimeProgress.value = comboLeft * 100 / COMBO_STEPS
        if (comboLeft > 0) {
            ZyBaseAgent.HANDLER.postDelayed(comboTick, COMBO_STEP_MS)
        } else {
            // At zero the combo is cleared, which stops resends and makes the next give start at
            // 1.
            sendGiftTimes.value = 0
            mSendGiftConfigPair = null
            lastGiveReq = null
        }
    }

    /**
     * Scales the view up to 1.2 and back on both axes over 300 ms; a null view is ignored.
     */
    fun playGiftDeliverScaleAnim(view: View?) {
        view ?: return
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f, 1f)
            )
            duration = 300
            start()
        }
    }

    /** Queues the gift's effect: c 2 is svga, 3 is mp4, f the file prefix. */
    fun addGiftAnimation(helper: GiftPlayHelper?, context: Context?, item: FamilyGiftItem) {
        helper ?: return
        when (item.c) {
            // The path is f, then a, then the extension, so f "x/" with a 12 gives "x/12.svga".
            // Any other c queues nothing.
            2 -> helper.addTask(item.f + item.a + ".svga", 7)
            3 -> helper.addTask(item.f + item.a + ".mp4", 8)
        }
    }

    /** Starts a family game and opens its page. */
    fun joinFamilyGame(type: Int, gameId: String, gameRoomNo: String) {
        request(apiService.gamestart(GameStartReq(CacheData.mUserId, type, gameId))) { code, msg, data ->
            val activity = ZyBaseAgent.getActivity()
            val url = (data as? GameStartData)?.a
            // A success without an activity or a url does nothing, and only failures toast.
            if (code == 0 && activity != null && !url.isNullOrEmpty()) {
                AppUtils.jumpToMyWebPage(activity, url, "家族小游戏", false)
            } else if (code != 0) {
                toastMsg(msg)
            }
        }
    }

    fun forbidSendMsg(req: ForbidFamilyReq, back: (code: Int, msg: String?) -> Unit) {
        request(apiService.forbidSendMsg(req)) { code, msg, _ ->
            toastMsg(msg)
            back(code, msg)
        }
    }

    fun setRole(req: SetRoleReq, back: (code: Int, msg: String?) -> Unit) {
        request(apiService.setRole(req)) { code, msg, _ ->
            toastMsg(msg)
            back(code, msg)
        }
    }

    fun kickOut(req: OutFamilyReq, back: (code: Int, msg: String?) -> Unit) {
        request(apiService.kickOut(req)) { code, msg, _ ->
            toastMsg(msg)
            back(code, msg)
        }
    }

    /** Blacklists the member (who leaves the family); the callback runs on success. */
    fun pullBlackUser(familyId: String, userId: Long, back: CallbackString) {
        // The request lists only this one user. A failure toasts and skips the callback.
        request(apiService.pullBlackUser(OutFamilyReq(CacheData.mUserId, familyId, listOf(userId), 1))) { code, msg, _ ->
            toastMsg(msg)
            if (code == 0) back.onCallback(msg)
        }
    }

    /** Follows or (when liked) unfollows the user; the callback gets the new state. */
    fun requestUpdateFollowStatus(activity: Activity?, isLiked: Boolean, userId: Long, back: (Boolean) -> Unit) {
        // One handler serves both calls, and success reports the flipped state. For example,
        // isLiked true unfollows, then calls back(false).
        val onResult: (Int, String?, Any?) -> Unit = { code, msg, _ -> if (code == 0) back(!isLiked) else toastMsg(msg) }
        if (isLiked) request(apiService.cancelFollow(CancelFollow(CacheData.mUserId, userId)), onResult)
        else request(apiService.follow(Follow(CacheData.mUserId, listOf(userId))), onResult)
    }

    fun getFamilyRedReceive(logId: String, back: ApiCallback<Boolean?>) {
        request(apiService.getFamilyRedReceive(getHistoryUnclaimedRedPackageReq(CacheData.mUserId, logId))) { code, msg, _ ->
            if (code == 0) back.onSuccess(true) else back.onError(Throwable(msg))
        }
    }

    fun onDestroy() {
        // Removing the tick stops the countdown from posting again. Clearing the disposables
        // cancels pending requests, so their callbacks do not run.
        ZyBaseAgent.HANDLER.removeCallbacks(comboTick)
        disposables.clear()
    }

    companion object {
        /**
         * 30 steps of 100 ms give each send a 3-second combo window.
         */
        private const val COMBO_STEPS = 30
        private const val COMBO_STEP_MS = 100L
    }
}
