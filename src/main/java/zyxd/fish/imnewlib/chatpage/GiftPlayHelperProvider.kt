/*
 * Function object that creates a new GiftPlayHelper on every invocation.
 */
package zyxd.fish.imnewlib.chatpage

import com.callenia.baselibrary.manager.GiftPlayHelper

internal object GiftPlayHelperProvider : () -> GiftPlayHelper { override fun invoke() = GiftPlayHelper() }
