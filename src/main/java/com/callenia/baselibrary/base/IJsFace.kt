package com.callenia.baselibrary.base

import com.callenia.baselibrary.callback.CallbackWebAction

/**
 * The web pages' JS interface; the page showing it receives the page's actions.
 */
interface IJsFace {
    fun setWebUiActionProxy(proxy: CallbackWebAction?)
}
