/*
 * Binds the pages of an operations banner in a BaseQuickAdapter. Each page loads its banner's
 * image. A tap on the page posts an EventBannerJumpPage carrying that banner on the default
 * EventBus, for whichever subscriber handles the jump.
 */
package com.callenia.baselibrary.adapter

import android.view.View
import android.widget.ImageView
import com.callenia.baselibrary.R
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.event.EventBannerJumpPage
import com.callenia.baselibrary.utils.GlideUtilNew
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.greenrobot.eventbus.EventBus

/** Pages of an operations banner slot; a tap posts the banner's jump. [slot] names the slot. */
class OperationAdapter(layoutResId: Int, data: List<banner>?, val slot: Int) :
    BaseQuickAdapter<banner, BaseViewHolder>(layoutResId, data?.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: banner) {
        val icon = holder.getView<ImageView>(R.id.chatTaskIcon)
        // A null or empty img skips the load call entirely.
        if (!item.img.isNullOrEmpty()) GlideUtilNew.loadNoBg(icon, item.img)
        holder.getView<View>(R.id.operationItemParent).setOnClickListener {
            // Each bind sets a new listener, so a tap posts the banner most recently bound to this
            // holder.
            EventBus.getDefault().post(EventBannerJumpPage(item))
        }
    }
}
