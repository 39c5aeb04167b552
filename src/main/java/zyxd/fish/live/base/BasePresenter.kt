package zyxd.fish.live.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds the view a presenter reports to and the requests it started; detaching drops both.
 */
open class BasePresenter<V> {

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

    inline fun <reified M> createModel(): M = M::class.java.getDeclaredConstructor().newInstance()

    fun addSubscription(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }
}
