package zyxd.fish.live.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds the view a presenter of a call screen reports to and the requests it started; detaching drops both.
 */
open class BasePresenter2<V> {

    var mView: V? = null
        private set

    private val compositeDisposable = CompositeDisposable()

    open fun attachView(mRootView: V) {
        this.mView = mRootView
    }

    open fun detachView() {
        mView = null
        compositeDisposable.clear()
    }

    fun addSubscription(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }
}
