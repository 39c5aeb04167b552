/*
 * Runs the IM tab switch request inside viewModelScope, so the coroutine is cancelled when this
 * ViewModel is cleared.
 */
package zyxd.fish.live.mvp.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager

class ConversationModel : ViewModel() {
    fun switchImTab(re: RequestBack) {
        viewModelScope.launch {
            // Only onSuccess is passed on to re; other RequestBack callbacks are not forwarded.
            RequestManager.switchImTab(object : RequestBack() {
                override fun onSuccess(data: Any?, msg: String?, code: Int, requestCode: Int) {
                    re.onSuccess(data, msg, code, requestCode)
                }
            })
        }
    }
}
