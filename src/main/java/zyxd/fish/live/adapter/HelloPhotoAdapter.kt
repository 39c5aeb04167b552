/*
 * Shows greeting photos in a grid, each loaded from the oss_path preference value joined with the
 * item's c. Approved items offer delete as a child click on helloPhotoDel, while the others show
 * the review label.
 */
package zyxd.fish.live.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.UserHelloContentVoV3
import com.callenia.baselibrary.utils.GlideUtilNew
import com.zysj.tcyda.R
import zyxd.fish.live.utils.Preference

/** Greeting photo/video grid: the picture, and delete for approved items (b == 1) or the review label otherwise. */
class HelloPhotoAdapter(data: MutableList<UserHelloContentVoV3>) :
    BaseQuickAdapter<UserHelloContentVoV3, BaseViewHolder>(R.layout.item_hello_photo, data) {
    /**
     * Backed by the oss_path preference through the Preference delegate and prefixed to each
     * item's c to form the image address.
     */
    private var mOssPath: String by Preference("oss_path", "")

    init {
        addChildClickViewIds(R.id.helloPhotoDel)
    }

    override fun convert(holder: BaseViewHolder, item: UserHelloContentVoV3) {
        GlideUtilNew.load(holder.getView<ImageView>(R.id.helloPhotoIv), mOssPath + item.c)
        // Delete and review are exact opposites: b == 1 shows delete only, and any other b, such
        // as 0 or 2, shows the review label only.
        holder.getView<View>(R.id.helloPhotoDel).visibility = if (item.b == 1) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.helloPhotoReview).visibility = if (item.b == 1) View.GONE else View.VISIBLE
    }
}
