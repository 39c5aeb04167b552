package com.callenia.baselibrary.manager

import com.callenia.baselibrary.bean.TaskInfoResponds
import com.callenia.baselibrary.dialog.CustomDialog
import com.callenia.baselibrary.utils.http.RequestBack
import com.callenia.baselibrary.utils.ToastUtil

/**
 * Answer to the red-bag report: keeps the reward, and shows it at once when the opening
 * animation has already ended and the dialog is still open.
 */
class RedBagReportCallback(
    private val dialog: CustomDialog?,
    private val helper: GlobalRedBagHelper
) : RequestBack() {

    override fun onSuccess(data: Any?, msg: String?, code: Int, requestCode: Int) {
        val info = data as? TaskInfoResponds ?: return
        helper.redBagInfo = info
        if (dialog != null && helper.isAnimationFinish && !helper.isCloseDialog) {
            helper.loadReadBagInfo(dialog, info)
        }
    }

    override fun onFail(msg: String?, code: Int, requestCode: Int) {
        if (helper.isToast || msg.isNullOrEmpty()) return
        helper.isToast = true
        ToastUtil.showToast(msg)
    }
}
