package zyxd.fish.live.page

import zyxd.fish.live.callback.LoginParamsBack
import zyxd.fish.live.mvp.presenter.LoginPresenter
import zyxd.fish.live.request.RequestBack

/** Login with a phone number and its SMS code (flag 1), through the same login request as the other ways. */
class PhoneLoginManager {
    fun login(flag: Int, phone: String, checkCode: String, userId: Long, back: RequestBack) {
        LoginPageManager().initLoginParams(flag, phone, checkCode, userId, "", LoginParamsBack { request ->
            LoginPresenter().startLogin(request, 0, back)
        }, "")
    }
}
