/*
 * Supplies pages to a Banner carousel from banner entries. onCreateHolder inflates a layout that
 * holds one ImageView, and onBindView loads the entry's img as a rounded image and wires a tap to
 * an optional callback. The adapter starts with an empty list, and its entries come in through the
 * BannerAdapter base.
 */
package com.daltavia.module_riches.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.banner
import com.daltavia.module_riches.R
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.youth.banner.adapter.BannerAdapter

/**
 * 充值页: banner 列表adapter
 */
class RechargeBannerAdapter : BannerAdapter<banner, RechargeBannerAdapter.BannerViewHolder>(emptyList()) {

    /**
     * The callback is nullable, so a tap made before setBannerClickListener is called, or after it
     * is cleared with null, does nothing.
     */
    private var bannerClickListener: ((banner, position: Int) -> Unit)? = null

    fun setBannerClickListener(click: ((banner, position: Int) -> Unit)?) {
        bannerClickListener = click
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivBanner: ImageView = view.findViewById(R.id.ivBanner)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.riches_item_banner_view, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindView(holder: BannerViewHolder, data: banner, position: Int, size: Int) {
        holder.ivBanner.run{
            // A null img is passed as an empty string rather than skipped, so the load call runs
            // for every page.
            ImageLoaderUtils.loadRoundIcon(this,  data.img?:"")
            // The click listener is replaced on every bind, so it always captures the entry and
            // position of this bind.
            setOnClickListener {
                bannerClickListener?.invoke(data, position)
            }
        }
    }
}
