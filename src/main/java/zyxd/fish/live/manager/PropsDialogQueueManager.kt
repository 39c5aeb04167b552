/*
 * Queues item-card popup bodies and shows them in a PropsDialog on the top activity, one at a
 * time. addProps enqueues a body and tries to show it. While a dialog is showing, the body waits,
 * and each dismissal schedules the next attempt through postDelay(3000).
 */
package zyxd.fish.live.manager

import com.callenia.baselibrary.bean.ItemCardPopupWindow
import com.callenia.baselibrary.bean.ItemCardPopupWindowBody
import com.callenia.baselibrary.extras.postDelay
import com.daltavia.frame.utils.ActivityUtils
import java.util.concurrent.LinkedBlockingQueue
import zyxd.fish.live.dialog.PropsDialog

// 道具弹框队列
object PropsDialogQueueManager {

    private val propsDataQueue by lazy {
        LinkedBlockingQueue<ItemCardPopupWindowBody>()
    }
    private var propsDialog: PropsDialog? = null

    fun addProps(event: ItemCardPopupWindow) {
        propsDataQueue.put(event.body)
        showPropsDialog()
    }

    private fun showPropsDialog() {
        if (propsDataQueue.isEmpty()) {
            return
        }
        if (propsDialog?.isShow == true) {
            return
        }
        // When no top activity exists, the taken body is discarded and no later attempt is
        // scheduled.
        val take = propsDataQueue.take() ?: return
        val topActivity = ActivityUtils.getTopActivity() ?: return
        propsDialog = PropsDialog()
        propsDialog?.showPropsDialog(topActivity, take)
        propsDialog?.dialog?.setOnDismissListener {
            postDelay(3000) {
                showPropsDialog()
            }
        }
    }
}
