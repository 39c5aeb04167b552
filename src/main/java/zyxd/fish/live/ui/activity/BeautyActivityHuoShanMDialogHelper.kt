/*
 * Factory that builds a fresh DialogHelper each time it is invoked.
 */
package zyxd.fish.live.ui.activity

import zyxd.fish.live.utils.DialogHelper

object BeautyActivityHuoShanMDialogHelper :
    () -> DialogHelper {
    override fun invoke() = DialogHelper()
}
