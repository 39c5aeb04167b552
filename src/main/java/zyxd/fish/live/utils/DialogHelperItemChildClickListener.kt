package zyxd.fish.live.utils

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.callenia.baselibrary.bean.getLiveRoomAdminListData
import kotlin.jvm.internal.Ref

/**
 * Holds the shared Ref cells rather than copies, so a change made to flag, listData or manageAdapter by the
 * handler is seen by whoever else holds the same Ref.
 */
class DialogHelperItemChildClickListener(private val flag:Ref.IntRef,private val helper:DialogHelper,private val data:getLiveRoomAdminListData,private val listData:Ref.ObjectRef<*>,private val manageAdapter:Ref.ObjectRef<*>): OnItemChildClickListener{
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        DialogHelper.handleItemChildClick(flag,helper,data,listData,manageAdapter,adapter,view,position)
    }
}
