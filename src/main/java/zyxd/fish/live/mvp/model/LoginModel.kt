/*
 * Forwards the login request to ApiService.newlogin with the ioToMain transformer and returns it
 * unsubscribed. The caller handles the result code and the disposal.
 */
package zyxd.fish.live.mvp.model

import com.callenia.baselibrary.base.BaseModel
import com.callenia.baselibrary.bean.LoginRequest
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import zyxd.fish.live.api.ApiService

/**
 * Login request. Results arrive on the main thread.
 */
class LoginModel : BaseModel() {

    private val apiService: ApiService by lazy {
        RetrofitHelper.getApiService(ApiService::class.java)
    }

    fun newlogin(request: LoginRequest) = apiService.newlogin(request).compose(SchedulerUtils.ioToMain())
}
