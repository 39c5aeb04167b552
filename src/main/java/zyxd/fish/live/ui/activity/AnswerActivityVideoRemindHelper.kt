/*
 * Factory that builds a fresh CallVideoRemindHelper each time it is invoked.
 */
package zyxd.fish.live.ui.activity

import zyxd.fish.live.manager.CallVideoRemindHelper

object AnswerActivityVideoRemindHelper :
    () -> CallVideoRemindHelper {
    override fun invoke() = CallVideoRemindHelper()
}
