/*
 * Factory that builds a fresh AnswerPageHelper each time it is invoked.
 */
package zyxd.fish.live.ui.activity

import zyxd.fish.live.manager.AnswerPageHelper

object AnswerActivityPageHelper : () -> AnswerPageHelper {
    override fun invoke() = AnswerPageHelper()
}
