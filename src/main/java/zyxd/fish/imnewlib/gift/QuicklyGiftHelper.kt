package zyxd.fish.imnewlib.gift

import android.view.View
import android.view.ViewStub
import com.callenia.baselibrary.bean.QuickGiftRequest
import com.callenia.baselibrary.bean.QuicklyGiftInfo
import com.callenia.baselibrary.utils.RequestDataBack
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import zyxd.fish.imnewlib.chatpage.ChatPageModel
import zyxd.fish.imnewlib.chatpage.ChatPagePresenter

/**
 * The quick-gift button of a chat or call ([scene] 1 chat, 2 call) with [userId]: shown from its
 * ViewStub, a tap sends the quick gift and posts the result (QuicklyGiftInfo) for the page to play.
 */
class QuicklyGiftHelper(private val viewStub: ViewStub?, private val userId: Long, private val scene: Int) {
    var chatPresent: ChatPagePresenter? = null
    private var button: View? = null
    private val model = ChatPageModel()

    fun requestQuicklyGiftConfig() {
        if (button == null) button = viewStub?.inflate()
        button?.visibility = View.VISIBLE
        button?.setOnClickListener { send() }
    }

    private fun send() {
        model.sendQuicklyGift(QuickGiftRequest(userId), object : RequestDataBack {
            override fun onSuccess(resultData: Any?, msg: String?, tipsMsg: String?, code: Int, msgCode: Int?, customData: Any?, customFlag: Int) {
                resultData ?: return
                EventBus.getDefault().post(Gson().fromJson(Gson().toJson(resultData), QuicklyGiftInfo::class.java))
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {}
        })
    }

    fun onViewDestroy() {
        button?.setOnClickListener(null)
        chatPresent = null
    }
}
