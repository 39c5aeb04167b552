package zyxd.fish.live.ui.family

import com.callenia.baselibrary.bean.FamilyTabInfo
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import com.squareup.moshi.Json
import io.reactivex.disposables.CompositeDisposable
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.data.CacheData

/** One page (c) of family plaza tab b, for user a; d a search word (name or id). */
data class FamilyPlazaListReq(
    @Json(name = "a") val a: Long, @Json(name = "b") val b: Int, @Json(name = "c") val c: Int,
    @Json(name = "d") val d: String? = null
)

/** A page of plaza families: a the families, b the page, c the page count. */
data class FamilyPlazaListRepo(
    @Json(name = "a") val a: List<FamilyTabInfo>?,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: Int
)

/** Requests the family lists of the plaza tabs. A failed request answers code -1. */
class FamilyPlazaFraPre {

    private val apiService by lazy { RetrofitHelper.getApiService(ApiService::class.java) }
    private val disposables = CompositeDisposable()

    fun requestFamilyPlazaList(tabId: Int, page: Int, back: CallBackAny, word: String? = null) {
        disposables.add(
            apiService.familyPlazaList(FamilyPlazaListReq(CacheData.mUserId, tabId, page, word))
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay())
                .subscribe({ back.onBack(it.code, it.msg, it.data) }, { back.onBack(-1, it.message, null) })
        )
    }

    fun onDestroy() {
        disposables.clear()
    }
}
