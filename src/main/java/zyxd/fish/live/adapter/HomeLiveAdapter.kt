/*
 * Binds live room rows in one of two forms that share one layout. An entry with a non-empty banner
 * list shows a looping banner carousel in layout_item2. Any other entry shows the cover, tag,
 * level, name, location and hot count in layout_item1. Both forms report taps on layout_item as a
 * child click.
 */
package zyxd.fish.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.bean.getLiveRoomListBean
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.view.MyDrawableIndicator
import com.youth.banner.Banner
import com.zysj.tcyda.R

class HomeLiveAdapter(data: MutableList<getLiveRoomListBean>) :
    BaseQuickAdapter<getLiveRoomListBean, BaseViewHolder>(R.layout.home_live_item, data) {
    /**
     * Replaced by a new adapter on every bind of a banner row, so only the most recent one is
     * held. It is read only in the same branch that assigns it.
     */
    private lateinit var homeBannerAdapter :HomeBannerAdapter
    override fun convert(holder: BaseViewHolder, item: getLiveRoomListBean) {

        val img = holder.getView<ImageView>(R.id.homelive_img)
        val name = holder.getView<TextView>(R.id.homelive_name)
        val tagImg = holder.getView<ImageView>(R.id.homelive_tag_img)
        val levelImg = holder.getView<ImageView>(R.id.homelive_level_img)
        val levelNum = holder.getView<TextView>(R.id.homelive_level_num)
        val location = holder.getView<TextView>(R.id.homelive_loaction)
        val hotNum = holder.getView<TextView>(R.id.homelive_hot_num)
        val levelRe = holder.getView<RelativeLayout>(R.id.homelive_level_re)


        // A null or empty banner list falls through to the room form.
        if(item.banner != null && item.banner.size > 0)
        {
            var Recyclerview = holder.getView<Banner<banner, HomeBannerAdapter>>(R.id.homelive_banner)
            // Each branch sets both layouts, so a recycled view shows only the form of its current
            // entry.
            holder.getView<RelativeLayout>(R.id.layout_item1).visibility = View.GONE
            holder.getView<RelativeLayout>(R.id.layout_item2).visibility = View.VISIBLE

            homeBannerAdapter = HomeBannerAdapter(item.banner,4)
            Recyclerview.setIndicator(
                MyDrawableIndicator(
                    ZyBaseAgent.getApplication(),
                    R.mipmap.banner_normal,
                    R.mipmap.banner_selected
                )
            )
            // Looping, corner radius and gravity are applied, after the indicator, before
            // setAdapter and start, and all of them are applied again each time the row is bound.
            Recyclerview.isAutoLoop(true)

            Recyclerview.setBannerRound(AppUtils.dip2px(5f).toFloat());
            Recyclerview.setIndicatorGravity(2);
            Recyclerview.setAdapter(homeBannerAdapter)
            Recyclerview.start()

        }else{
            holder.getView<RelativeLayout>(R.id.layout_item1).visibility = View.VISIBLE
            holder.getView<RelativeLayout>(R.id.layout_item2).visibility = View.GONE

            GlideUtilNew.load(img,item.c)

            GlideUtilNew.load(levelImg,item.i)
            // The tag image is shown and loaded only when g is neither null nor empty; otherwise
            // it is hidden, so a recycled row drops its old tag.
            if(item.g != null && item.g != "")
            {
                tagImg.visibility = View.VISIBLE
                GlideUtilNew.load(tagImg,item.g)
            }else{
                tagImg.visibility = View.GONE
            }
            // The level block shows only when h is above 0, but its number is written either way;
            // an h of 0 writes 0 into a hidden view.
            if (item.h > 0) {
                levelRe.visibility = View.VISIBLE

            } else {
                levelRe.visibility = View.GONE
            }
            levelNum.text = "" + item.h
            name.text = item.b
            location.text = item.e
            hotNum.text = "" + item.f
        }


        addChildClickViewIds(R.id.layout_item)
        bindViewClickListener(holder, R.id.layout_item)
    }
}
