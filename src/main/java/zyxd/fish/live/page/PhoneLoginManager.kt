package zyxd.fish.live.page

import zyxd.fish.live.callback.LoginParamsBack
import zyxd.fish.live.mvp.presenter.LoginPresenter
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.utils.ToastUtil

/**
 * Login with a phone number and its SMS code (flag 1), through the same login request as the other ways.
 * A refusal shows the server's message, as LoginPageManager.startLogin does, before the page's callback.
 */
class PhoneLoginManager {
    fun login(flag: Int, phone: String, checkCode: String, userId: Long, back: RequestBack) {
        LoginPageManager().initLoginParams(flag, phone, checkCode, userId, "", LoginParamsBack { request ->
            LoginPresenter().startLogin(request, 0, object : RequestBack() {
                override fun onFail(msg: String?, code: Int, flag: Int) {
                    if (code != 2 && code != 7) ToastUtil.showToast(msg)
                    back.onFail(msg, code, flag)
                }

                override fun onSuccess(obj: Any?, msg: String?, code: Int, flag: Int) {
                    back.onSuccess(obj, msg, code, flag)
                }
            })
        }, "")
    }
}
