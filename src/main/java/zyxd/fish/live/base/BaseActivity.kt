/*
 * Screens override only the hooks they need. onCreate records the screen with the base library
 * and, unless useEventBus returns false, registers it with the default EventBus before the hooks
 * run, so events posted from them can arrive; onDestroy unregisters it if registered.
 */
package zyxd.fish.live.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.callenia.baselibrary.event.NetworkChangeEvent
import com.callenia.baselibrary.utils.ZyBaseAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base of the app's screens: onCreate sets the layout of [attachLayoutRes] (when given), then runs
 * initData, initView and start; network changes reach [onNetChange].
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Returning 0 skips setContentView, leaving the subclass to set its own content.
     */
    protected open fun attachLayoutRes(): Int = 0

    open fun initData() {}

    open fun initView() {}

    open fun start() {}

    open fun useEventBus(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZyBaseAgent.cacheActivity(this)
        val layout = attachLayoutRes()
        if (layout != 0) {
            setContentView(layout)
        }
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initData()
        initView()
        start()
    }

    override fun onResume() {
        super.onResume()
        // Recorded again on resume, so the base library's cached screen is the one in front.
        ZyBaseAgent.cacheActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on the main thread, so onNetChange may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangeEvent(event: NetworkChangeEvent) {
        onNetChange(event.isConnected)
    }

    open fun onNetChange(isAvailable: Boolean) {}

    fun showLoadingDialog() {
    }

    fun hideLoadingDialog() {
    }
}
