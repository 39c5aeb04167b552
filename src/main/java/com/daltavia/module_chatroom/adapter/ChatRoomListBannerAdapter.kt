/*
 * Shows each banner image in the room list's banner and passes taps on to a listener set through
 * setBannerClickListener; with no listener set, a tap does nothing.
 */
package com.daltavia.module_chatroom.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.callenia.baselibrary.bean.banner
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/** Banners of the room list; a tap hands the banner and its position to the listener. */
class ChatRoomListBannerAdapter(list: List<banner>) : BannerImageAdapter<banner>(list) {
    private var bannerClickListener: ((banner, Int) -> Unit)? = null

    fun setBannerClickListener(listener: (banner, Int) -> Unit) {
        bannerClickListener = listener
    }

    /**
     * Each holder's image is center-cropped: it fills the frame and the overflow is cut off.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerImageHolder =
        super.onCreateHolder(parent, viewType).apply { imageView.scaleType = ImageView.ScaleType.CENTER_CROP }

    override fun onBindView(holder: BannerImageHolder, data: banner, position: Int, size: Int) {
        // A null img becomes an empty string so the loader always gets a non-null value.
        ImageLoaderUtils.loadAvatarRound(holder.imageView, data.img ?: "", 0, 0f)
        // The listener is read at tap time, so one set after binding still receives taps.
        holder.itemView.setOnClickListener { bannerClickListener?.invoke(data, position) }
    }
}
