/*
 * Handles the result of a red-packet open request. On code 0 it swaps the open button for an SVGA
 * animation, marks the chat message as claimed and reports 1 to the caller. After 700 ms it
 * refreshes the message list, opens the red-packet detail screen for logId and closes the dialog.
 * Any other code only closes the dialog.
 */
package zyxd.fish.live.utils

import android.app.Activity
import android.widget.ImageView
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.manager.DialogManger
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView
import com.zysj.tcyda.R
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.callback.CallbackInt

class FamilyRedCallback(private val helper:DialogHelper,private val message:V2TIMMessage,private val callback:CallbackInt,private val view: MessageRecyclerView,private val activity:Activity,private val logId:String): CallBackAny {
    override fun onBack(code: Int, msg: String?, data: Any?) {
        //打开红包跳转详情
        if (code == 0) {
            helper.dialog?.getView<ImageView>(R.id.open_red_btn)?.gone()
            helper.dialog?.getView<SVGAImageView>(R.id.open_red_svga)?.visible()
            helper.dialog?.getView<SVGAImageView>(R.id.open_red_svga)?.startAnimation()
            // Set before the delayed notifyDataSetChanged below, so that redraw already sees this
            // value.
            message.localCustomData = "已领取"
            callback.onCallback(1)
            // The dialog is dismissed only inside this delayed block, so the animation started
            // above stays on screen for 700 ms.
            ZyBaseAgent.HANDLER.postDelayed({
                view.adapter?.notifyDataSetChanged()
                MFGT.gotoFamilyRedPackInfoActivity(activity, logId, "1")
                DialogManger.dismiss(helper.dialog)
            }, 700)
        } else {
            DialogManger.dismiss(helper.dialog)
        }
    }
}
