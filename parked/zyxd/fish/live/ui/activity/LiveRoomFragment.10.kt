package zyxd.fish.live.ui.activity

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import zyxd.fish.live.R
import zyxd.fish.live.base.BaseFragment
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.MSeekBar
import zyxd.fish.live.utils.WeakHandler

/**
 * Hosts a beauty panel of twelve options, each with an icon (re_bg1..re_bg12) and a label
 * (beauty_text1..beauty_text12), all sharing one seek bar, white_rosy_process_yingke. Each option
 * keeps its own level in CacheData (beauty3 for option 3, and so on), so the one bar shows
 * whichever option is selected.
 */
class LiveRoomFragment : BaseFragment(), WeakHandler.IHandler {

    /**
     * Number of the selected beauty option, matching the N in re_bgN, beauty_textN and
     * CacheData.beautyN. It starts at 0, which none of the handlers shown here set.
     */
    private var type = 0

    // Beauty option click: select the type, restore its cached level, highlight its icon and label
    private fun onBeautyYingKeType3Click(view: View) {
        // Set before the seek bar is moved, so any code that reads type while the progress changes
        // sees the new option rather than the old one.
        type = 3
        (`_$_findCachedViewById`(R.id.white_rosy_process_yingke) as MSeekBar).progress = CacheData.beauty3
        (`_$_findCachedViewById`(R.id.re_bg1) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_mb)
        (`_$_findCachedViewById`(R.id.re_bg2) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_mp)
        (`_$_findCachedViewById`(R.id.re_bg3) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sl2)
        (`_$_findCachedViewById`(R.id.re_bg4) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_dy)
        (`_$_findCachedViewById`(R.id.re_bg5) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_xl)
        (`_$_findCachedViewById`(R.id.re_bg6) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_zl)
        (`_$_findCachedViewById`(R.id.re_bg7) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_et)
        (`_$_findCachedViewById`(R.id.re_bg8) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sb)
        (`_$_findCachedViewById`(R.id.re_bg9) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_zx)
        (`_$_findCachedViewById`(R.id.re_bg10) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_xb)
        (`_$_findCachedViewById`(R.id.re_bg11) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_seg)
        (`_$_findCachedViewById`(R.id.re_bg12) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sxeg)
        (`_$_findCachedViewById`(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#5B1EFF"))
        (`_$_findCachedViewById`(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
    }

    /**
     * Same pattern as option 3, with slot 4 highlighted. Every handler repaints all twelve icons
     * and labels instead of only undoing the previous choice, so no record of the last highlight
     * is needed. The cost is that adding, removing or renaming an option means editing every
     * handler.
     */
    private fun onBeautyYingKeType4Click(view: View) {
        // Option 4. The bar is then loaded from CacheData.beauty4, so a level saved for this
        // option is shown again when it is reselected.
        type = 4
        (`_$_findCachedViewById`(R.id.white_rosy_process_yingke) as MSeekBar).progress = CacheData.beauty4
        (`_$_findCachedViewById`(R.id.re_bg1) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_mb)
        (`_$_findCachedViewById`(R.id.re_bg2) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_mp)
        (`_$_findCachedViewById`(R.id.re_bg3) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sl)
        (`_$_findCachedViewById`(R.id.re_bg4) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_dy2)
        (`_$_findCachedViewById`(R.id.re_bg5) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_xl)
        (`_$_findCachedViewById`(R.id.re_bg6) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_zl)
        (`_$_findCachedViewById`(R.id.re_bg7) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_et)
        (`_$_findCachedViewById`(R.id.re_bg8) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sb)
        (`_$_findCachedViewById`(R.id.re_bg9) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_zx)
        (`_$_findCachedViewById`(R.id.re_bg10) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_xb)
        (`_$_findCachedViewById`(R.id.re_bg11) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_seg)
        (`_$_findCachedViewById`(R.id.re_bg12) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sxeg)
        (`_$_findCachedViewById`(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#5B1EFF"))
        (`_$_findCachedViewById`(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
    }

    /**
     * Same pattern with slot 5 highlighted. In each handler only the selected slot uses the "2"
     * icon variant (here beauty_ic_xl2) and the #5B1EFF label colour. Every other slot gets its
     * base icon and white (#FFFFFF) text, so exactly one option looks selected after any click.
     */
    private fun onBeautyYingKeType5Click(view: View) {
        // Option 5. The bar is loaded from CacheData.beauty5.
        type = 5
        (`_$_findCachedViewById`(R.id.white_rosy_process_yingke) as MSeekBar).progress = CacheData.beauty5
        (`_$_findCachedViewById`(R.id.re_bg1) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_mb)
        (`_$_findCachedViewById`(R.id.re_bg2) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_mp)
        (`_$_findCachedViewById`(R.id.re_bg3) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sl)
        (`_$_findCachedViewById`(R.id.re_bg4) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_dy)
        (`_$_findCachedViewById`(R.id.re_bg5) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_xl2)
        (`_$_findCachedViewById`(R.id.re_bg6) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_zl)
        (`_$_findCachedViewById`(R.id.re_bg7) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_et)
        (`_$_findCachedViewById`(R.id.re_bg8) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sb)
        (`_$_findCachedViewById`(R.id.re_bg9) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_zx)
        (`_$_findCachedViewById`(R.id.re_bg10) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_xb)
        (`_$_findCachedViewById`(R.id.re_bg11) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_seg)
        (`_$_findCachedViewById`(R.id.re_bg12) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sxeg)
        (`_$_findCachedViewById`(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#5B1EFF"))
        (`_$_findCachedViewById`(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (`_$_findCachedViewById`(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
    }
}
