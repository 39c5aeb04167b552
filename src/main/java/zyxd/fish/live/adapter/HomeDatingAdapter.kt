/*
 * Binds dating cards from VideoPoolItem entries: a rounded photo, an online badge, the nickname, a
 * per-minute coin price, the location and a hot tag. Taps on the video area are reported as a
 * child click. pageType is passed to BaseVideoAdapter and is also kept here to choose the photo
 * source.
 */
package zyxd.fish.live.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.VideoPoolItem
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.extras.load
import com.callenia.baselibrary.extras.setCorner
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.zysj.tcyda.R
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.utils.AppUtil

/**
 * 相亲基本类
 */
class HomeDatingAdapter(private var pageType: Int) : BaseVideoAdapter<VideoPoolItem>(R.layout.home_dating_item, pageType) {

    override fun convert(holder: BaseViewHolder, item: VideoPoolItem) {
        // Page type 2 loads the photo from l, and any other type loads it from c; both use radius
        // 9 and the same placeholder.
        if (2 == pageType) {
            holder.getView<ImageView>(R.id.datingImg).load(
                item.l,
                9,
                placeHolder = R.mipmap.default_girl_icon,
                glideEnum = GlideEnum.ALL
            )
        } else {
            GlideUtilNew.loadRound(
                holder.getView(R.id.datingImg),
                item.c,
                GlideEnum.ALL,
                9,
                R.mipmap.default_girl_icon
            )
        }
        holder.getView<View>(R.id.datingImg).setCorner(9f)
        holder.getView<View>(R.id.videoLayout).setCorner(9f)
        // The online badge shows only when d is true.
        holder.setGone(R.id.datingOnline, !item.d)
        AppUtil.setNickName(
            item.b,
            holder.getView(R.id.datingName),
            false,
            false,
            7,
            true
        )
        // For example, an f of 30 shows 30金币/分钟.
        holder.setText(R.id.datingPrice, "" + item.f + "金币/分钟")
        val text = item.g
        // Only the visibility depends on g being null or empty; the text with its leading bar is
        // written either way.
        holder.setGone(R.id.datingLocation, text == null || text.isEmpty())
        holder.setText(R.id.datingLocation, "|" + item.g)
        holder.setGone(R.id.datingHotTxt, TextUtils.isEmpty(item.h))
        holder.setText(R.id.datingHotTxt, item.h)

        addChildClickViewIds(R.id.datingVideoLl)
        bindViewClickListener(holder, R.id.datingVideoLl)

        // Under UI9 only, the bottom margin view is shown on rows whose a equals the last entry's
        // a, and it is hidden on all other rows. With five entries, the row matching data[4].a
        // gets it, and any duplicate of that a gets it too. An empty list returns before the
        // lookup.
        if (InitConfig.UI_TYPE == AppUiType.UI9) {
            var size = data?.size
            if (size != null) {
                if (size <= 0) {
                    return
                }
                val lastItemData = data[size - 1]
                val marginView = holder.getView<View>(R.id.bottomMarginView)
                if (marginView != null) {
                    if (lastItemData.a == item.a) {
                        marginView.visibility = View.VISIBLE
                    } else {
                        marginView.visibility = View.GONE
                    }
                }
            }
        }
    }

}
