/*
 * Fills a chat-room list item's banner from a list of banner entries. It sets looping, the dot
 * indicator, corner rounding and lifecycle binding, then installs an adapter whose clicks go to an
 * app service fetched through TheRouter. A null list leaves the banner unchanged.
 */
package com.daltavia.module_chatroom.holder

import com.therouter.TheRouter
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.view.MyDrawableIndicator
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.adapter.ChatRoomListBannerAdapter
import com.daltavia.module_chatroom.databinding.ChatroomItemChatRoomRoomBannerBinding
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingHolder
import com.daltavia.pins_common.router.service.IAppService
import kotlin.LazyThreadSafetyMode

class ChatRoomListBannerInfoViewHolder {

    /**
     * Looked up once, on the first click, without locking. If the lookup returns null, that null
     * is cached and clicks do nothing.
     */
    private val appModuleRouter: IAppService? by lazy(LazyThreadSafetyMode.NONE) {
        TheRouter.get(IAppService::class.java)
    }

    fun convertItem(viewBinding: ChatroomItemChatRoomRoomBannerBinding,
                    holder: BaseViewBindingHolder,
                    list: List<banner>?) {

        val indicator = MyDrawableIndicator(holder.itemView.context,
                R.drawable.theme_shape_dot_banner_normal,
                R.drawable.theme_shape_dot_banner_selected)

        list?.let {
            viewBinding.homeBanner.apply {
                // Auto-looping runs only with two or more entries, so a single banner stays still.
                isAutoLoop(it.size > 1)
                setLoopTime(6000L)
                setIndicator(indicator)
                setBannerRound(AppUtils.dip2px(5f).toFloat())
                setIndicatorGravity(2)
                addBannerLifecycleObserver(viewBinding.homeBanner.findViewTreeLifecycleOwner())
            }
            val bannerAdapter = ChatRoomListBannerAdapter(it)
            bannerAdapter.setBannerClickListener { data, _ ->
                appModuleRouter?.handleBannerJumpPage(data.page, data.url
                        ?: "", data.jumpType)
            }
            viewBinding.homeBanner.setAdapter(bannerAdapter)
        }
    }
}
