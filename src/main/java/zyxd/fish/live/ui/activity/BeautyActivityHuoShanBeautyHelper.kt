/*
 * Factory that builds a fresh BeautyHelper each time it is invoked.
 */
package zyxd.fish.live.ui.activity

import com.callenia.beauty.helper.BeautyHelper

object BeautyActivityHuoShanBeautyHelper :
    () -> BeautyHelper {
    override fun invoke() = BeautyHelper()
}
