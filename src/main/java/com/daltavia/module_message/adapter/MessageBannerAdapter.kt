/*
 * Shows banner items as rounded images inside a RecyclerView-based banner widget, on one of two
 * paths. If an item carries task info, its image comes from that object and a tap fires the
 * listener set through setOnStartFirstChatClickListener. Otherwise the item's own image is shown
 * and a tap goes to the app service that TheRouter provides.
 */
package com.daltavia.module_message.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.therouter.TheRouter
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.bean.chatRedBadBanner
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.frame.utils.ktx.click
import com.daltavia.module_message.R
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.youth.banner.adapter.BannerAdapter

class MessageBannerAdapter @JvmOverloads constructor(banners: MutableList<banner>? = null) :
    BannerAdapter<banner, MessageBannerAdapter.BannerViewHolder>(banners) {


    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivBanner: ImageView? = view.findViewById(R.id.ivBanner)
    }

    /**
     * Looked up on the first tap of a plain banner, not at construction. The NONE mode skips
     * locking, so it is only read from click callbacks. If no service is registered it stays null
     * and the tap does nothing.
     */
    private val appModuleRouter: IAppService? by lazy(LazyThreadSafetyMode.NONE) {
        TheRouter.get(IAppService::class.java)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.message_item_banner_view, parent, false)
        )
    }

    override fun onBindView(holder: BannerViewHolder, data: banner, position: Int, size: Int) {
        val ivBanner = holder.ivBanner
        val bannerTaskInfo: chatRedBadBanner? = data.bannerTaskInfo
        if (bannerTaskInfo != null) {
            val url: String? = bannerTaskInfo.a
            if (ivBanner != null && url != null) {
                ImageLoaderUtils.loadRoundIcon(
                    ivBanner,
                    url,
                    ArmsUtils.dp2px(8.0f)
                )
            }

            // The listener is read when the tap happens, so one set after binding still applies.
            ivBanner?.click {
                onStartFirstChatClickListener?.invoke()
            }
        } else {
            val url: String? = data.img

            if (ivBanner != null && url != null) {
                ImageLoaderUtils.loadRoundIcon(
                    ivBanner,
                    url,
                    ArmsUtils.dp2px(8.0f)
                )
            }

            ivBanner?.click {
                // A missing url is passed as an empty string; jumpType and page are passed
                // unchanged.
                appModuleRouter?.handleBannerJumpPage(
                    data.jumpType,
                    data.url ?: "",
                    data.page
                )
            }
        }
    }

    private var onStartFirstChatClickListener: (() -> Unit)? = null
    /**
     * Returns this so the call can be chained after construction.
     */
    fun setOnStartFirstChatClickListener(onStartFirstChatClickListener: (() -> Unit)?): MessageBannerAdapter {
        this.onStartFirstChatClickListener = onStartFirstChatClickListener
        return this
    }
}
