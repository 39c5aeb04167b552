package zyxd.fish.live.mvp.presenter

import com.callenia.baselibrary.bean.bannerRequest
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import io.reactivex.disposables.CompositeDisposable
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.data.CacheData

/** Banner lists of one position; the server answers the position's banners in a. */
class BannerListPre {

    private val disposables = CompositeDisposable()

    /** The banners above the family plaza; the callback gets the list (empty when none). */
    fun requestBannerFamilyPlazaTop(back: CallBackAny) {
        disposables.add(
            RetrofitHelper.getApiService(ApiService::class.java)
                .getBannerList(bannerRequest(CacheData.mUserId, "familyPlazaTop"))
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay())
                .subscribe({ back.onBack(it.code, it.msg, it.data?.a?.toMutableList() ?: mutableListOf<Any>()) },
                    { back.onBack(-1, it.message, null) })
        )
    }

    fun onDestroy() {
        disposables.clear()
    }
}
