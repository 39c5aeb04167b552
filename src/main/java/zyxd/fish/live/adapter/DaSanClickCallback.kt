package zyxd.fish.live.adapter

import com.callenia.baselibrary.bean.QuickAccostUserManBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import zyxd.fish.live.callback.CallBackAny

/** After a greeting went out (code 0) the row's button turns from "greet" into "private chat". */
class DaSanClickCallback(
    private val item: QuickAccostUserManBean,
    private val adapter: AccostAideManAdapter,
    private val helper: BaseViewHolder
) : CallBackAny {
    override fun onBack(code: Int, msg: String?, data: Any?) {
        if (code != 0) return
        item.n = false
        adapter.updateDaSanView(helper, item)
    }
}
