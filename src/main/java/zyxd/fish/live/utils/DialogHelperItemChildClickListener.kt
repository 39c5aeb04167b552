package zyxd.fish.live.utils

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.callenia.baselibrary.bean.getLiveRoomAdminListData
import kotlin.jvm.internal.Ref

/**
 * Holds the shared Ref cells rather than copies, so a change made to count, first or second by the
 * handler is seen by whoever else holds the same Ref.
 */
class DialogHelperItemChildClickListener(private val count:Ref.IntRef,private val helper:DialogHelper,private val data:getLiveRoomAdminListData,private val first:Ref.ObjectRef<*>,private val second:Ref.ObjectRef<*>): OnItemChildClickListener{
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        DialogHelper.handleItemChildClick(count,helper,data,first,second,adapter,view,i)
    }
}
