/*
 * Base fragment whose subclasses supply only a layout resource and an initViews step.
 * onViewCreated runs in a fixed order: it registers with the default EventBus, then runs
 * initViews, then reports the view to the analytics helper. Each visibility callback updates a
 * private flag, logs it and forwards the change to FragmentTrackHelper. A posted NetWorkErrorEve
 * reaches showNetError, and onDestroy disposes the held disposables and unregisters.
 */
package com.callenia.baselibrary.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.callenia.baselibrary.event.NetWorkErrorEve
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.daltavia.pins_common.utils.FragTag
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseSimpleFragment : Fragment(){
    /**
     * True from onResume until onPause, but onHiddenChanged and setUserVisibleHint also overwrite
     * it; here only the log lines read it.
     */
    private var isFragmentVisible:Boolean = false
    var isResetTrackEnterTime: Boolean = false

    private val compositeDisposable = CompositeDisposable()

    var farTag : FragTag? = null

    var isMarkTrackEnterTime = false
    abstract fun attachLayoutRes(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(attachLayoutRes(),null)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so this check covers a view
        // recreated on the same fragment instance.
        if (useEventBus()&&!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        initViews(view)
        FragmentTrackHelper.onFragmentViewCreated(this as Fragment,view,savedInstanceState)
    }


    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
        // Unregistering in onDestroy rather than onDestroyView keeps the fragment subscribed while
        // its view is gone, such as on the back stack.
        if (useEventBus()){
            EventBus.getDefault().unregister(this)
        }
    }


    abstract fun initViews(view:View)

    /**
     * Returning false skips both the registration and the unregistration.
     */
    open fun useEventBus() = true


    open fun getRefreshLayout(): SmartRefreshLayout? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    open fun checkDataResult() {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun NetWorkErrorEve(event: NetWorkErrorEve) {
        showNetError()
    }


    open fun showNetError() {

    }

    override fun onStart() {
        super.onStart()
        LogUtil.d(
            tag,
            "当前的fragment生命周期,${javaClass.simpleName} visible:$isFragmentVisible" + "_onStart"
        )
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        isFragmentVisible = true
        // One shared timestamp, so the most recently resumed page overwrites it.
        Constants.pageVisitTime = System.currentTimeMillis()
        LogUtil.d(
            tag,
            "当前的fragment生命周期,${javaClass.simpleName} visible:$isFragmentVisible" + "_onResume"
        )
        FragmentTrackHelper.trackFragmentResume(this as Fragment)
    }

    override fun onPause() {
        super.onPause()
        isFragmentVisible = false
        LogUtil.d(
            tag,
            "当前的fragment生命周期,${javaClass.simpleName} visible:$isFragmentVisible" + "_onPause"
        )
        FragmentTrackHelper.trackFragmentPause(this as Fragment)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding or showing through a transaction does not call onPause or onResume, so the flag
        // follows the hidden state here.
        isFragmentVisible = !hidden
        LogUtil.d(
            tag,
            "当前的fragment生命周期,${javaClass.simpleName} visible:$isFragmentVisible" + "_onHiddenChanged"
        )
        FragmentTrackHelper.trackOnHiddenChanged(this as Fragment,hidden)
    }


    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // A hint of true on a fragment that is not yet resumed still gives false.
        isFragmentVisible = isVisibleToUser && this.isResumed
        LogUtil.d(
            tag,
            "当前的fragment生命周期,${javaClass.simpleName} visible:$isFragmentVisible" + "_setUserVisibleHint"
        )
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this as Fragment,isVisibleToUser)
    }
}
