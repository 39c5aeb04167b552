/*
 * Shows one image per banner entry and, on tap, hands that entry's page, url and jumpType to the
 * app module's banner-jump handler. The router service is looked up only on the first tap. An
 * optional no-argument callback runs after the handler on every tap.
 */
package com.daltavia.module_live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.therouter.TheRouter
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.utils.LogUtil
import com.daltavia.module_live.R
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.youth.banner.adapter.BannerAdapter

class HomeLiveBannerAdapter(list: List<banner>?) : BannerAdapter<banner, HomeLiveBannerAdapter.BannerViewHolder>(list) {
    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * This lookup is nullable: if the inflated layout has no view with this id, onBindView
         * binds nothing for that page.
         */
        val ivHomeBannerImage: ImageView? = view.findViewById(R.id.ivHomeBannerImage)
    }
    private val TAG = "HomeLiveBannerAdapter"
    /**
     * Resolved lazily via TheRouter and may be null, in which case clicks do nothing except the
     * optional listener.
     */
    private val appModuleRouter by lazy<IAppService?> {
        TheRouter.get(IAppService::class.java)
    }
    private var bannerClickListener: (() -> Unit)? = null
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.live_banner_home_live, parent, false)
        return BannerViewHolder(view)
    }
    override fun onBindView(holder: BannerViewHolder?, data: banner?, position: Int, size: Int) {
        holder?.ivHomeBannerImage?.let { ivHomeBannerImage ->
            LogUtil.print(TAG, "当前的banner图链接1：" + data?.img + "，当前的banner跳转链接2：" + data?.url)
            // A null image url loads from an empty path instead of skipping the load.
            ImageLoaderUtils.loadIconNoBg(ivHomeBannerImage, data?.img?:"")
            // The listener is replaced on each bind, so it always captures the data for the
            // current position.
            ivHomeBannerImage.setOnClickListener {
                data?.let {
                    appModuleRouter?.handleBannerJumpPage(it.page, it.url, it.jumpType)
                }
                // This callback still runs when data is null or when no router service was found.
                bannerClickListener?.invoke()
            }
        }
    }
}
