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

class LiveRoomFragment : BaseFragment(), WeakHandler.IHandler {

    /**
     * Stays 0 until one of the option rows is clicked. The handlers shown here set it to 9, 10 or
     * 11, the index of the selected row.
     */
    private var type = 0

    // Click handlers for the beauty options: each one selects its beauty type, loads its
    // cached level into the seek bar, highlights its preset icon and recolours the labels.
    private fun initBeautyYingKe() {

        // Each beauty option row has its own handler, and each one rewrites all twelve icons and
        // all twelve labels instead of only undoing the previous choice. This keeps exactly one
        // option highlighted whatever was selected before. A new option therefore has to be added
        // to every handler's lists. In this handler only re_bg9 gets its "2" icon variant and only
        // beauty_text9 gets #5B1EFF; every other row gets its plain icon and white text.
        requireView().findViewById<View>(R.id.re_ll9).setOnClickListener {
            // The number matches the row (re_ll9, re_bg9, beauty_text9) and the CacheData.beauty9
            // field loaded into the seek bar, so all four must stay in step. It is assigned before
            // setProgress, so any seek bar callback that reads type during the update already sees
            // the new option.
            type = 9
            (requireView().findViewById<View>(R.id.white_rosy_process_yingke) as MSeekBar).setProgress(
                CacheData.beauty9
            )
            (requireView().findViewById<View>(R.id.re_bg1) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_mb)
            (requireView().findViewById<View>(R.id.re_bg2) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_mp)
            (requireView().findViewById<View>(R.id.re_bg3) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sl)
            (requireView().findViewById<View>(R.id.re_bg4) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_dy)
            (requireView().findViewById<View>(R.id.re_bg5) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_xl)
            (requireView().findViewById<View>(R.id.re_bg6) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_zl)
            (requireView().findViewById<View>(R.id.re_bg7) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_et)
            (requireView().findViewById<View>(R.id.re_bg8) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sb)
            (requireView().findViewById<View>(R.id.re_bg9) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_zx2)
            (requireView().findViewById<View>(R.id.re_bg10) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_xb)
            (requireView().findViewById<View>(R.id.re_bg11) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_seg)
            (requireView().findViewById<View>(R.id.re_bg12) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sxeg)
            (requireView().findViewById<View>(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#5B1EFF"))
            (requireView().findViewById<View>(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        }
        // Same pattern as the row above, with index 10. Only re_bg10 shows its "2" variant
        // (beauty_ic_xb2) and only beauty_text10 is coloured #5B1EFF. re_bg9 goes back to
        // beauty_ic_zx, which clears a highlight left by the previous handler.
        requireView().findViewById<View>(R.id.re_ll10).setOnClickListener {
            // Pairs with CacheData.beauty10 on the next line. A mismatch would show one option's
            // level while the selection belongs to another option.
            type = 10
            (requireView().findViewById<View>(R.id.white_rosy_process_yingke) as MSeekBar).setProgress(
                CacheData.beauty10
            )
            (requireView().findViewById<View>(R.id.re_bg1) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_mb)
            (requireView().findViewById<View>(R.id.re_bg2) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_mp)
            (requireView().findViewById<View>(R.id.re_bg3) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sl)
            (requireView().findViewById<View>(R.id.re_bg4) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_dy)
            (requireView().findViewById<View>(R.id.re_bg5) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_xl)
            (requireView().findViewById<View>(R.id.re_bg6) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_zl)
            (requireView().findViewById<View>(R.id.re_bg7) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_et)
            (requireView().findViewById<View>(R.id.re_bg8) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sb)
            (requireView().findViewById<View>(R.id.re_bg9) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_zx)
            (requireView().findViewById<View>(R.id.re_bg10) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_xb2)
            (requireView().findViewById<View>(R.id.re_bg11) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_seg)
            (requireView().findViewById<View>(R.id.re_bg12) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sxeg)
            (requireView().findViewById<View>(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#5B1EFF"))
            (requireView().findViewById<View>(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        }
        // Same pattern with index 11. The only "2" icon here is beauty_ic_seg2 on re_bg11, and the
        // only #5B1EFF label is beauty_text11. re_bg9 and re_bg10 are set back to their plain
        // images so earlier selections do not stay lit.
        requireView().findViewById<View>(R.id.re_ll11).setOnClickListener {
            // Pairs with CacheData.beauty11, which the seek bar is set to on the next line.
            type = 11
            (requireView().findViewById<View>(R.id.white_rosy_process_yingke) as MSeekBar).setProgress(
                CacheData.beauty11
            )
            (requireView().findViewById<View>(R.id.re_bg1) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_mb)
            (requireView().findViewById<View>(R.id.re_bg2) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_mp)
            (requireView().findViewById<View>(R.id.re_bg3) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sl)
            (requireView().findViewById<View>(R.id.re_bg4) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_dy)
            (requireView().findViewById<View>(R.id.re_bg5) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_xl)
            (requireView().findViewById<View>(R.id.re_bg6) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_zl)
            (requireView().findViewById<View>(R.id.re_bg7) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_et)
            (requireView().findViewById<View>(R.id.re_bg8) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sb)
            (requireView().findViewById<View>(R.id.re_bg9) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_zx)
            (requireView().findViewById<View>(R.id.re_bg10) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_xb)
            (requireView().findViewById<View>(R.id.re_bg11) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_seg2)
            (requireView().findViewById<View>(R.id.re_bg12) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sxeg)
            (requireView().findViewById<View>(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            (requireView().findViewById<View>(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#5B1EFF"))
            (requireView().findViewById<View>(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        }
    }

}
