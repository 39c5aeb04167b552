/*
 * Forwards each load-more event from the refresh layout to DialogHelper.handleLoadMore with the
 * shared page counters, presenter and list Refs. Any paging state the handler writes into
 * currentPage or totalPage is still there on the next event.
 */
package zyxd.fish.live.utils

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import kotlin.jvm.internal.Ref
import zyxd.fish.live.ui.family.FamilyHomePresenter

class DialogHelperLoadMoreListener(private val currentPage:Ref.IntRef,private val totalPage:Ref.IntRef,private val presenter:FamilyHomePresenter,private val items:Ref.ObjectRef<*>,private val inviteAdapter:Ref.ObjectRef<*>,private val refreshView: Ref.ObjectRef<*>):
    OnLoadMoreListener{
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        DialogHelper.handleLoadMore(currentPage,totalPage,presenter,items,inviteAdapter,refreshView,refreshLayout)
    }
}
