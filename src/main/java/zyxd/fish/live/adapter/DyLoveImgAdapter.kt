/*
 * Banner adapter that loads each page's string into banner_img with GlideUtilNew.loadRound at
 * corner value 8. The view type is ignored, so every page uses the dy_love_img layout.
 */
package zyxd.fish.live.adapter

import android.widget.ImageView
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zysj.tcyda.R

class DyLoveImgAdapter : BaseBannerAdapter<String?>() {

    override fun bindData(
        holder: BaseViewHolder<String?>?,
        data: String?,
        position: Int,
        pageSize: Int
    ) {
        GlideUtilNew.loadRound(holder?.findViewById<ImageView>(R.id.banner_img), data, GlideEnum.ALL, 8)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.dy_love_img
    }
}
