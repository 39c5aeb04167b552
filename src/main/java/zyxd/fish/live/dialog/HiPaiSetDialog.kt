package zyxd.fish.live.dialog

import android.app.Activity
import com.callenia.baselibrary.bean.InteractReq
import com.callenia.baselibrary.bean.MyHelloContentCfg
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.manager.DialogManger
import com.zysj.tcyda.R
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.data.CacheData

/**
 * Confirms a pat ("拍一拍") to a friend. Confirming answers code 1 with the request to send;
 * closing answers 0. One such dialog is on screen at a time.
 */
class HiPaiSetDialog {

    fun isShow(): Boolean = shown?.isShowing == true

    fun showHiPaiSetDialog(activity: Activity, friendId: Long, helloInfo: MyHelloContentCfg, back: CallBackAny) {
        if (activity.isFinishing) return
        shown = AlertDialog.Builder(activity)
            .setContentView(R.layout.dialog_hi_pai_set)
            .setOnClickListener(R.id.hi_pai_sure) {
                dismiss()
                back.onBack(1, "", InteractReq(CacheData.mUserId, friendId))
            }.setOnClickListener(R.id.hi_pai_close) {
                dismiss()
                back.onBack(0, "", null)
            }.show()
    }

    private fun dismiss() {
        DialogManger.dismiss(shown)
        shown = null
    }

    companion object {
        private var shown: AlertDialog? = null
    }
}
