/*
 * Requests the banner list with the user id and package name and hands the result to a callback.
 * The subscription is kept until onDestroy.
 */
package com.callenia.baselibrary.utils

import com.callenia.baselibrary.bean.bannerList
import com.callenia.baselibrary.bean.bannerRequest
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import io.reactivex.disposables.CompositeDisposable

/** Loads the operations banner config for the entrance icons of a screen. */
class EntrancePresenter {
    private val disposables = CompositeDisposable()

    fun requestBanners(back: (bannerList?) -> Unit) {
        disposables.add(
            RetrofitHelper.service().getBannerList(bannerRequest(AppUtils.getUserId(), KBaseAgent.context.packageName))
                .compose(SchedulerUtils.ioToMain())
                .subscribe({ back(if (it.code == 0) it.data else null) }, { back(null) })
        )
    }

    /**
     * Disposes pending requests so no callback runs afterwards; a cleared CompositeDisposable
     * still accepts new requests.
     */
    fun onDestroy() = disposables.clear()
}
