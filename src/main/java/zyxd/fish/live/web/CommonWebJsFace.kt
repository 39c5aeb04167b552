package zyxd.fish.live.web

import com.callenia.baselibrary.base.IJsFace
import com.callenia.baselibrary.callback.CallbackWebAction

/** The app's JS interface shared by the web dialogs; actions go to the page that shows it now. */
class CommonWebJsFace : IJsFace {
    var proxy: CallbackWebAction? = null
        private set

    override fun setWebUiActionProxy(proxy: CallbackWebAction?) {
        this.proxy = proxy
    }
}
