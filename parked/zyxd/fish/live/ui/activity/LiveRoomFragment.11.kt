package zyxd.fish.live.ui.activity

import android.graphics.Color
import android.view.View
import com.zysj.tcyda.R
import org.jetbrains.anko.imageResource
import zyxd.fish.live.base.BaseFragment
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.WeakHandler

class LiveRoomFragment : BaseFragment(), WeakHandler.IHandler {

    /**
     * Selected preset number, 0 until a preset is clicked. The handlers below set 6, 7 or 8, the
     * same suffix as the re_bg and beauty_text views they highlight.
     */
    private var type = 0

    // Beauty preset handlers: select the preset, load its saved strength and highlight its icon and label.
    private fun initBeautyYingKe() {
        // Each handler resets all twelve icons and labels, not just the old and new ones, so it
        // needs no record of the previous choice. A new preset view must be added to every
        // handler, or its highlight will stay on.
        val t6 = View.OnClickListener {
            // type is set before the slider moves, so a progress callback that reads type during
            // setProgress sees the new preset.
            type = 6
            // Shows the strength saved for this preset (beauty6), so each preset keeps its own
            // value.
            white_rosy_process_yingke.setProgress(CacheData.beauty6)
            re_bg1.imageResource = R.mipmap.beauty_ic_mb
            re_bg2.imageResource = R.mipmap.beauty_ic_mp
            re_bg3.imageResource = R.mipmap.beauty_ic_sl
            re_bg4.imageResource = R.mipmap.beauty_ic_dy
            re_bg5.imageResource = R.mipmap.beauty_ic_xl
            // Only the selected icon gets the "2" resource variant. The other eleven get their
            // plain variant.
            re_bg6.imageResource = R.mipmap.beauty_ic_zl2
            re_bg7.imageResource = R.mipmap.beauty_ic_et
            re_bg8.imageResource = R.mipmap.beauty_ic_sb
            re_bg9.imageResource = R.mipmap.beauty_ic_zx
            re_bg10.imageResource = R.mipmap.beauty_ic_xb
            re_bg11.imageResource = R.mipmap.beauty_ic_seg
            re_bg12.imageResource = R.mipmap.beauty_ic_sxeg

            // Unselected labels are white (#FFFFFF) and only the selected one is #5B1EFF. Both
            // colours must match across all handlers.
            beauty_text1.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text2.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text3.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text4.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text5.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text6.setTextColor(Color.parseColor("#5B1EFF"))
            beauty_text7.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text8.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text9.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text10.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text11.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text12.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // Each listener goes on the icon with its own number, so tapping re_bg6 selects type 6.
        re_bg6.setOnClickListener(t6)

        val t7 = View.OnClickListener {
            type = 7
            white_rosy_process_yingke.setProgress(CacheData.beauty7)
            re_bg1.imageResource = R.mipmap.beauty_ic_mb
            re_bg2.imageResource = R.mipmap.beauty_ic_mp
            re_bg3.imageResource = R.mipmap.beauty_ic_sl
            re_bg4.imageResource = R.mipmap.beauty_ic_dy
            re_bg5.imageResource = R.mipmap.beauty_ic_xl
            re_bg6.imageResource = R.mipmap.beauty_ic_zl
            re_bg7.imageResource = R.mipmap.beauty_ic_et2
            re_bg8.imageResource = R.mipmap.beauty_ic_sb
            re_bg9.imageResource = R.mipmap.beauty_ic_zx
            re_bg10.imageResource = R.mipmap.beauty_ic_xb
            re_bg11.imageResource = R.mipmap.beauty_ic_seg
            re_bg12.imageResource = R.mipmap.beauty_ic_sxeg

            beauty_text1.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text2.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text3.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text4.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text5.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text6.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text7.setTextColor(Color.parseColor("#5B1EFF"))
            beauty_text8.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text9.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text10.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text11.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text12.setTextColor(Color.parseColor("#FFFFFF"))
        }
        re_bg7.setOnClickListener(t7)

        val t8 = View.OnClickListener {
            type = 8
            white_rosy_process_yingke.setProgress(CacheData.beauty8)
            re_bg1.imageResource = R.mipmap.beauty_ic_mb
            re_bg2.imageResource = R.mipmap.beauty_ic_mp
            re_bg3.imageResource = R.mipmap.beauty_ic_sl
            re_bg4.imageResource = R.mipmap.beauty_ic_dy
            re_bg5.imageResource = R.mipmap.beauty_ic_xl
            re_bg6.imageResource = R.mipmap.beauty_ic_zl
            re_bg7.imageResource = R.mipmap.beauty_ic_et
            re_bg8.imageResource = R.mipmap.beauty_ic_sb2
            re_bg9.imageResource = R.mipmap.beauty_ic_zx
            re_bg10.imageResource = R.mipmap.beauty_ic_xb
            re_bg11.imageResource = R.mipmap.beauty_ic_seg
            re_bg12.imageResource = R.mipmap.beauty_ic_sxeg

            beauty_text1.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text2.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text3.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text4.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text5.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text6.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text7.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text8.setTextColor(Color.parseColor("#5B1EFF"))
            beauty_text9.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text10.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text11.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text12.setTextColor(Color.parseColor("#FFFFFF"))
        }
        re_bg8.setOnClickListener(t8)
    }


}
