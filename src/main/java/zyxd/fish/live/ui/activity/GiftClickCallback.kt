/*
 * Sends a gift when the user taps one: it builds a single "id:count" entry, sends it with the
 * cached user id and fragment.otherid, retries failures through RetryWithDelay, and shows the
 * server message when the code is not zero.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.bean.GiftItem
import com.callenia.baselibrary.bean.SendGift
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.GiftClickCallBack
import zyxd.fish.live.utils.ToastUtil

class GiftClickCallback(private val fragment: LiveRoomFragment) : GiftClickCallBack {
    override fun clickGift(position: Int, giftItem: GiftItem, count: Int) {
        val arrayList = ArrayList<String>()
        // Each entry joins the gift's a value and the count with a colon, so a=12 with count=3
        // gives "12:3".
        arrayList.add(giftItem.a.toString() + ":" + count)
        val compose =
            fragment.apiService!!.sendGift(
                SendGift(
                    CacheData.mUserId,
                    arrayList,
                    fragment.otherid,
                    2
                )
            ).compose(SchedulerUtils.ioToMain())
        val retryWithDelay = RetryWithDelay()
        // The response and any error are both handed to fragment.logIfEnabled as deferred log
        // actions rather than logged directly.
        compose.retryWhen(retryWithDelay)
            .subscribe({ httpResult ->
                fragment.logIfEnabled { LogUtil.d(fragment.TAG, httpResult.toString()) }
                // Code 0 counts as success and ends quietly, any other code shows the server's
                // msg, and errors that outlast the retries are only logged.
                if (httpResult.code == 0) {
                    return@subscribe
                }
                ToastUtil.showToast(httpResult.msg)
            }) { th: Throwable ->
                fragment.logIfEnabled { LogUtil.d(fragment.TAG, th.toString()) }
            }
    }
}
