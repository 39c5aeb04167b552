/*
 * Base for fragments that inflate attachLayoutRes, call initView once the view exists and load
 * data lazily. lazyLoad runs at most once per instance, when the view is prepared and the
 * user-visible hint is true, whichever of onViewCreated or setUserVisibleHint comes last. After
 * that it runs again only through doReConnected, when a connected NetworkChangeEvent arrives on
 * the main thread. EventBus registration follows useEventBus, which defaults to evepd.
 */
package zyxd.fish.live.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import com.callenia.baselibrary.event.NetworkChangeEvent
import com.daltavia.pins_common.utils.FragTag
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.utils.Preference
import java.lang.ref.WeakReference

abstract class BaseFragment : Fragment() {

    var farTag: FragTag? = null
    /**
     * This is set in onViewCreated and never reset. Together with hasLoadData it gates
     * lazyLoadDataIfPrepared.
     */
    private var isViewPrepare = false
    open fun useEventBus(): Boolean = evepd
    private var hasLoadData = false
    protected var hasNetwork: Boolean by Preference(
        "has_network",
        true
    )

    /**
     * useEventBus reads this both when registering and in onDestroy. Changing it between the two
     * changes whether unregister is called.
     */
    var evepd = true
    private val mWeakContext: WeakReference<Context> by lazy {
        WeakReference<Context>(
            context
        )
    }
    private val mDialog by lazy {
    }
    private var loadText = "玩命加载中..."

    abstract fun attachLayoutRes(): Int
    abstract fun initView()
    open fun doReConnected() {
        lazyLoad()
    }

    abstract fun lazyLoad()

    private var startTime : Long = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        startTime = System.currentTimeMillis()
        return inflater.inflate(attachLayoutRes(), null)
    }

    fun printName(clsName: String) {
    }

    @CallSuper
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser) lazyLoadDataIfPrepared()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewPrepare = true
        initView()
        // The isRegistered check prevents a second registration when onViewCreated runs again for
        // a recreated view.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        lazyLoadDataIfPrepared()
    }

    private fun lazyLoadDataIfPrepared() {
        // Example: if setUserVisibleHint(true) arrives before the view exists, isViewPrepare is
        // false and nothing happens. onViewCreated calls this again later, and the load runs then.
        if (userVisibleHint && isViewPrepare && !hasLoadData) {
            lazyLoad()
            // This is set only after lazyLoad returns, so a throw inside lazyLoad leaves the flag
            // false and a later call retries.
            hasLoadData = true
        }
    }

    /**
     * 网络变化回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangeEvent(event: NetworkChangeEvent) {
        if (event.isConnected) {
            doReConnected()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        if (mWeakContext != null) {
            mWeakContext.clear()
        }
    }

    fun getWeakContext(): Context {
        var context = mWeakContext.get()
        if (context == null) {
            // This falls back to requireContext, which throws IllegalStateException when the
            // fragment is not attached.
            context = requireContext()
        }
        return context!!
    }

    fun showLoadingDialog() {
    }

    fun hideLoadingDialog() {
    }

    fun setDialogText(text: String) {
        loadText = text
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

    }
}
