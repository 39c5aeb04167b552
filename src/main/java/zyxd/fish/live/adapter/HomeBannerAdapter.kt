/*
 * Feeds operating banners into a banner view. Each page is a full-size, centre-cropped ImageView
 * built in code and loaded with the banner's img. A tap posts an EventBannerJumpPage carrying that
 * banner on the default EventBus, for its subscribers to act on.
 */
package zyxd.fish.live.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.event.EventBannerJumpPage
import com.callenia.baselibrary.utils.GlideUtilNew
import com.youth.banner.adapter.BannerAdapter
import org.greenrobot.eventbus.EventBus

/**
 * Operating banners of the app's pages; location says which page shows them. A click hands the
 * banner to the home page, which opens its target.
 */
class HomeBannerAdapter(list: List<banner>?, private val location: Int) :
    BannerAdapter<banner, HomeBannerAdapter.BannerViewHolder>(list) {

    /**
     * The holder is just the ImageView, created without a layout file.
     */
    class BannerViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context).apply {
            // MATCH_PARENT both ways makes the picture fill the banner page; CENTER_CROP keeps its
            // aspect ratio and trims the overflow.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder, data: banner?, position: Int, size: Int) {
        GlideUtilNew.load(holder.imageView, data?.img ?: "")
        // The listener is set again on every bind, so a recycled page posts its current banner;
        // for a null banner the tap does nothing.
        holder.imageView.setOnClickListener {
            data?.let { EventBus.getDefault().post(EventBannerJumpPage(it)) }
        }
    }
}
