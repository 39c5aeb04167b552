package com.daltavia.pins_common.base

import androidx.lifecycle.ViewModel
import com.daltavia.frame.livedata.MutableResult
import com.daltavia.widget.statusview.PageStatusEnum

/**
 * View model base: the page status and the (code, message) of a failed or empty request.
 */
abstract class BaseViewModel : ViewModel() {
    val mLiveData4PageStatus = MutableResult<PageStatusEnum>()
    val mLiveData4DataErrorOrEmpty = MutableResult<Pair<Int, String?>>()

    /** A repository of the given type, made through its no-argument constructor. */
    inline fun <reified T : Any> initMRepository(): T = T::class.java.getDeclaredConstructor().newInstance()
}
