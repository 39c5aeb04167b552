/*
 * Feeds love story entries into a banner view. Each page is a full-size, centre-cropped ImageView
 * built in code, showing the entry's j icon or else its i. A tap stores the entry's n in
 * CacheData3.shareLoveHomeUrl and then starts LoveStoryHomeWeb through AppUtils.
 */
package zyxd.fish.live.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.LoveStoryEnterInfoDetail
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData3
import com.callenia.baselibrary.utils.GlideUtilNew
import com.youth.banner.adapter.BannerAdapter
import zyxd.fish.live.ui.activity.LoveStoryHomeWeb

/**
 * Love story entries of the dynamic tab: each page shows the entry's icon (j, else i); a tap opens
 * the love story home page at the entry's url (n).
 */
class LoveStoryBannerAdapter(list: List<LoveStoryEnterInfoDetail>?) :
    BannerAdapter<LoveStoryEnterInfoDetail, LoveStoryBannerAdapter.BannerViewHolder>(list) {

    class BannerViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder, data: LoveStoryEnterInfoDetail?, position: Int, size: Int) {
        // j wins when it has text; a null or empty j falls back to i, and with both missing an
        // empty address is loaded.
        val icon = if (data?.j.isNullOrEmpty()) data?.i else data?.j
        GlideUtilNew.load(holder.imageView, icon ?: "")
        holder.imageView.setOnClickListener {
            // The url travels through the shared CacheData3 field rather than the intent, so it is
            // written before the page starts; a null entry stores null.
            CacheData3.shareLoveHomeUrl = data?.n
            AppUtils.startActivity(it.context, LoveStoryHomeWeb::class.java, false)
        }
    }
}
