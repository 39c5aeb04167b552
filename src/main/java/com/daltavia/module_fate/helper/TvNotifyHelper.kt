/*
 * Polls tv wall content while the fragment is resumed and shows each returned item as a
 * TvWallView, in the top container when isTop is set and otherwise in the main one. Items are
 * shown one at a time: each stays until its countdown ends and is then removed. A new request goes
 * out 30 seconds after the last item of a batch.
 */
package com.daltavia.module_fate.helper

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.callenia.baselibrary.bean.UserId
import com.daltavia.module_fate.pins.bean.TvNotifyContentBean
import com.daltavia.module_fate.repository.FateRepository
import com.daltavia.module_fate.widget.TvWallView
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 电视墙: 页面可见时轮询内容, 逐条展示
 */
class TvNotifyHelper(
    private val fragment: Fragment,
    private val topContainer: FrameLayout,
    private val container: FrameLayout
) {
    private val repository by lazy(LazyThreadSafetyMode.NONE) { FateRepository() }

    fun startTraining() {
        fragment.lifecycleScope.launch {
            // Leaving RESUMED cancels this block and ends the loop. It starts again with a fresh
            // request on the next resume.
            fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (true) {
                    val result = repository.requestTvNotifyContent(UserId(AppAccountHelper.getUserId()))
                    (result as? HttpResult.Success)?.data?.list?.forEach { show(it) }
                    delay(POLL_INTERVAL)
                }
            }
        }
    }

    private suspend fun show(item: TvNotifyContentBean.TvInfoItem) {
        val parent = if (item.isTop) topContainer else container
        val view = TvWallView(parent.context)
        parent.addView(view)
        view.updateInfo(item)
        try {
            view.startCountdown(item.countdown)
        } finally {
            parent.removeView(view)
        }
    }

    private companion object {
        const val POLL_INTERVAL = 30_000L
    }
}
