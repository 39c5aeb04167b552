package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.bean.HtmlInfo
import com.callenia.baselibrary.event.EventDispatchingHtmlInfo
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.request.RequestBack

/** Hands the H5 links that arrived to every page that shows them. */
class RequestHtmlInfoCallback : RequestBack() {
    override fun onSuccess(obj: Any?, msg: String?, code: Int, flag: Int) {
        super.onSuccess(obj, msg, code, flag)
        if (obj is HtmlInfo) EventBus.getDefault().post(EventDispatchingHtmlInfo(obj))
    }
}
