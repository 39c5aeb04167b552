/*
 * Factory that builds a fresh GiftPlayHelper each time it is invoked.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.manager.GiftPlayHelper

object AnswerActivityGiftPlayHelper :
    () -> GiftPlayHelper {
    override fun invoke() = GiftPlayHelper()
}
