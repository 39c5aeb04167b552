package com.callenia.baselibrary.adapter

import android.view.View
import android.widget.ImageView
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.event.EventBannerJumpPage
import com.callenia.baselibrary.utils.GlideUtilNew
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.greenrobot.eventbus.EventBus

/** Image pages of a banner: each shows its banner's image in [iconId]; a tap on [parentId] posts its jump. */
class BannerAdapter(data: List<banner>?, layoutResId: Int, private val iconId: Int, private val parentId: Int) :
    BaseQuickAdapter<banner, BaseViewHolder>(layoutResId, data?.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: banner) {
        GlideUtilNew.loadNoBg(holder.getView<ImageView>(iconId), item.img)
        holder.getView<View>(parentId).setOnClickListener {
            EventBus.getDefault().post(EventBannerJumpPage(item))
        }
    }
}
