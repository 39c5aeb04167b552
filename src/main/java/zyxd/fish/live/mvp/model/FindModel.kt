/*
 * Forwards eight unrelated requests to ApiService one to one. Each is wrapped with the ioToMain
 * transformer and returned unsubscribed. Some model names differ from the service's:
 * getVersionInfo calls versionCheck and requestPersonaHome calls getPersonaHome, so search the
 * service under those names. No state is kept besides the lazily built service, so the methods may
 * be called in any order.
 */
package zyxd.fish.live.mvp.model

import com.callenia.baselibrary.base.BaseModel
import com.callenia.baselibrary.bean.DynamicDeleteRequest
import com.callenia.baselibrary.bean.Perfect
import com.callenia.baselibrary.bean.PersonaRequest
import com.callenia.baselibrary.bean.RecommListRequest
import com.callenia.baselibrary.bean.ResetAccountRequest
import com.callenia.baselibrary.bean.Test
import com.callenia.baselibrary.bean.VersionCheck
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import zyxd.fish.live.api.ApiService

/**
 * Requests of the find pages, version check and profile basics. Results arrive on the main thread.
 */
class FindModel : BaseModel() {

    private val apiService: ApiService by lazy {
        RetrofitHelper.getApiService(ApiService::class.java)
    }

    /**
     * getNextUserList and getOssCfg take the same Test request type but call different endpoints.
     */
    fun getNextUserList(request: Test) = apiService.getNextUserList(request).compose(SchedulerUtils.ioToMain())

    fun startResetAccount(request: ResetAccountRequest) = apiService.startResetAccount(request).compose(SchedulerUtils.ioToMain())

    fun getwechatTakeout(request: RecommListRequest) = apiService.getwechatTakeout(request).compose(SchedulerUtils.ioToMain())

    fun perfectInfo(request: Perfect) = apiService.perfectInfo(request).compose(SchedulerUtils.ioToMain())

    fun getVersionInfo(request: VersionCheck) = apiService.versionCheck(request).compose(SchedulerUtils.ioToMain())

    fun deleteDynamic(request: DynamicDeleteRequest) = apiService.deleteDynamic(request).compose(SchedulerUtils.ioToMain())

    fun getOssCfg(request: Test) = apiService.getOssCfg(request).compose(SchedulerUtils.ioToMain())

    fun requestPersonaHome(request: PersonaRequest) = apiService.getPersonaHome(request).compose(SchedulerUtils.ioToMain())
}
