package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.bean.PhoneCodeRequest
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager

/** The phone login page's requests: the SMS code for the number. */
class LoginByPhoneManager {
    fun getTelCode(request: PhoneCodeRequest, back: RequestBack) {
        RequestManager.getTelCode(request, back)
    }
}
