package zyxd.fish.live.utils

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import kotlin.jvm.internal.Ref
import zyxd.fish.live.ui.family.FamilyHomePresenter

/**
 * Page and other state live in Ref cells shared with the caller, so a page step made here carries
 * over to the next load-more and to the dialog that made the listener.
 */
class DialogHelperLoadMoreListener(private val i:Ref.IntRef,private val page:Ref.IntRef,private val presenter:FamilyHomePresenter,private val helper:Ref.ObjectRef<*>,private val mailInfo:Ref.ObjectRef<*>,private val activity: Ref.ObjectRef<*>):
    OnLoadMoreListener{
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        DialogHelper.handleLoadMore(i,page,presenter,helper,mailInfo,activity,refreshLayout)
    }
}
