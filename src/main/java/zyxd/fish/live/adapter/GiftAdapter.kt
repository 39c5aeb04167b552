/*
 * Binds gift grid cells. A selected cell gets a highlight background and a scale animation. Every
 * cell gets its image, an optional badge, a name and a price taken from item.b. Cell clicks are
 * routed through the adapter's child click listener.
 */
package zyxd.fish.live.adapter

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.GiftItem
import com.callenia.baselibrary.utils.GlideUtilNew
import com.zysj.tcyda.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource

class GiftAdapter(data: MutableList<GiftItem>) : BaseQuickAdapter<GiftItem, BaseViewHolder>(R.layout.gift_item,data) {
    override fun convert(holder: BaseViewHolder, item: GiftItem) {
        // A cell counts as selected when isSelect equals its rank. clearAnimation in the other
        // branch stops the scale animation left on a recycled view.
        if (item.isSelect == item.rank) {
            holder.getView<View>(R.id.gift_item).backgroundResource = R.drawable.gift_select_bg_eleven_2
            val animation = AnimationUtils.loadAnimation(context, R.anim.gift_image_scale)
            holder.getView<ImageView>(R.id.gift_img).startAnimation(animation)
        }else{
            holder.getView<View>(R.id.gift_item).backgroundColor = 0x047724
            holder.getView<ImageView>(R.id.gift_img).clearAnimation()
        }
        // The badge shows only when h is neither null nor empty. Its URL is f + h + ".png".
        if(item.h!=null&&item.h !=""){
            holder.getView<ImageView>(R.id.gif_new).visibility = View.VISIBLE
            loadImg(holder.getView<ImageView>(R.id.gif_new),item.f+ item.h+".png")
        }else{holder.getView<ImageView>(R.id.gif_new).visibility = View.GONE}

        // The main image URL is f + a + ".png?" followed by g.
        loadImg(holder.getView<ImageView>(R.id.gift_img),item.f+ item.a+".png?"+item.g)
        // Price comes from item.b: one part shows that part, two or more show the second, e.g.
        // "x:20" shows "20".
        val split = item.b.split(":")
        if(split.size==1){
            holder.setText(R.id.gift_name, item.c).setText(R.id.gift_price, split[0])
        }
        if(split.size>=2){
            holder.setText(R.id.gift_name, item.c).setText(R.id.gift_price, split[1])
        }
        // Registers gift_item as a child click id and binds it to this holder, so taps reach the
        // adapter's child click listener.
        addChildClickViewIds(R.id.gift_item)
        bindViewClickListener(holder, R.id.gift_item)

    }
    private fun loadImg(view: ImageView,src:String){
        GlideUtilNew.load(view,src, R.mipmap.iv_bg_gift)
    }

}
