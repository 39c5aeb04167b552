/*
 * When invoked, sets the shared Constants.isCommunication flag to false and does nothing else.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.utils.Constants

object AnswerActivityRecycleRes : () -> Unit {
    override fun invoke() {
        Constants.isCommunication = false
    }
}
