/*
 * Shows a clickable online-notice banner with a fixed background image, and a tap opens the
 * accost-aide screen through the app service that TheRouter supplies. While the view is attached
 * to a window, it runs collectOnlineNotify on an IO coroutine in the lifecycle scope of the
 * nearest view-tree lifecycle owner. Detaching cancels that coroutine, and each re-attach cancels
 * any earlier one before starting a new one.
 */
package com.daltavia.module_fate.widget

import com.therouter.TheRouter
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.callenia.baselibrary.utils.LogUtil
import com.daltavia.frame.utils.ktx.click
import com.daltavia.module_fate.R
import com.daltavia.module_fate.databinding.FateViewOnlineNotifyBinding
import com.daltavia.module_fate.repository.FateRepository
import com.daltavia.pins_common.router.service.IAppService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 在线通知 View
 */
@SuppressLint("SetTextI18n")
class OnlineNotifyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {
    private val TAG = "OnlineNotifyView"

    private val binding: FateViewOnlineNotifyBinding by lazy(LazyThreadSafetyMode.NONE) {
        FateViewOnlineNotifyBinding.inflate(LayoutInflater.from(context), this)
    }

    // Repo
    private val repository: FateRepository by lazy(LazyThreadSafetyMode.NONE) {
        repositoryInit()
    }

    // 服务
    private val appModuleRouter: IAppService? by lazy {
        // Resolved on the first tap and then cached; a null result is cached as well, so every
        // later tap does nothing.
        appModuleRouterInit()
    }

    /**
     * Holds the running collection so that attach and detach can cancel it; only one is kept at a
     * time.
     */
    private var job: Job? = null

    init {
        LogUtil.reportLog(TAG, "创建在线通知 View")
        // 背景图
        setBackgroundResource(R.mipmap.fate_ic_online_notice)

        // 点击事件
        click {
            appModuleRouter?.startAccostAideActivity(context)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // With no lifecycle owner in the view tree, nothing is collected and the stored job is
        // left as it was.
        val lifecycleOwner = this.findViewTreeLifecycleOwner() ?: return
        job?.cancel()
        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            collectOnlineNotify(lifecycleOwner, this@OnlineNotifyView)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        job?.cancel()
    }

    private fun repositoryInit(): FateRepository = FateRepository()

    private fun appModuleRouterInit(): IAppService? = TheRouter.get(IAppService::class.java)
}
