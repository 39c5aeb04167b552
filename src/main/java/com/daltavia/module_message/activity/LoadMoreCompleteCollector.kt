/*
 * Collects the load-more completion flow: each emitted value closes both the refresh and load-more
 * indicators, and further loading stays enabled only when the value is true.
 */
package com.daltavia.module_message.activity

import kotlinx.coroutines.flow.FlowCollector

internal class LoadMoreCompleteCollector(
    private val activity: MessageClearActivity
): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        with(activity) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // 是否还能继续加载更多
            binding.refreshLayout.setEnableLoadMore(value)
        }
    }
}
