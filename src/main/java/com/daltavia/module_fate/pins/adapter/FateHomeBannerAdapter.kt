/*
 * Adapts a list of banner records for the youth Banner view. onCreateHolder inflates one image
 * cell. onBindView loads the banner's image with rounded corners and passes each tap, with the
 * record and its position, to the listener set through setBannerClickListener.
 */
package com.daltavia.module_fate.pins.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.callenia.baselibrary.bean.banner
import com.daltavia.module_fate.pins.R
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.youth.banner.adapter.BannerAdapter

class FateHomeBannerAdapter constructor(bannerData: MutableList<banner>) :
    BannerAdapter<banner, FateHomeBannerAdapter.BannerViewHolder>(bannerData) {

    /**
     * While this is null, taps on banners are ignored.
     */
    private var bannerClickListener: ((banner, position: Int) -> Unit)? = null

    override fun onBindView(
        holder: BannerViewHolder,
        data: banner,
        position: Int,
        size: Int
    ) {
        // A null img becomes an empty string before loading, and no radius argument is passed.
        ImageLoaderUtils.loadRoundIcon(holder.ivBanner, data.img.orEmpty())
        // The lambda captures this bind's data and position, so every re-bind replaces it.
        holder.ivBanner.setOnClickListener {
            bannerClickListener?.invoke(data, position)
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.fate_item_home_banner_view, parent, false)
        return BannerViewHolder(itemView)
    }

    fun setBannerClickListener(bannerClickListener: ((banner, position: Int) -> Unit)?) {
        this.bannerClickListener = bannerClickListener
    }

    class BannerViewHolder constructor(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * The lookup runs once per holder, so the layout must contain an ImageView with the id
         * ivBanner.
         */
        val ivBanner: ImageView = view.findViewById<ImageView>(R.id.ivBanner)
    }


}
