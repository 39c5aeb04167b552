package zyxd.fish.live.ui.activity

import android.graphics.Color
import android.widget.SeekBar
import com.zysj.tcyda.R
import kotlinx.android.synthetic.main.fragment_live_room.*
import org.jetbrains.anko.imageResource
import zyxd.fish.live.base.BaseFragment
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.DialogHelper
import zyxd.fish.live.utils.WeakHandler

/**
 * Fragment holding the filter row and the beauty panel. Both feed the single selected type that
 * the seek bar adjusts.
 */
class LiveRoomFragment : BaseFragment(), WeakHandler.IHandler {

    /**
     * Last selected item, shared by both panels: 1 to 12 for the beauty items and 24 to 33 for the
     * filters. The seek bar listener reads it, so whichever panel was touched last decides what
     * the bar adjusts. Only this class can assign it.
     */
    var type: Int = 0
        private set

    /*初始化滤镜*/
    private fun initBeautyHUoShan() {
        // 点击事件,切换滤镜
        lin1.setOnClickListener {
            // Each filter entry stores its code in type, then calls setbeautyValHuoShan and beauty
            // with that same code. The strength passed is the entry's cached CacheData value.
            type = 24
            setbeautyValHuoShan(type)
            beauty(type,CacheData.filter_4)
        }
        lin2.setOnClickListener {
            type = 25
            setbeautyValHuoShan(type)
            beauty(type,CacheData.filter_5)
        }
        lin3.setOnClickListener {
            type = 26
            setbeautyValHuoShan(type)
            beauty(type,CacheData.filter_6)
        }
        lin4.setOnClickListener {
            type = 27
            setbeautyValHuoShan(type)
            beauty(type,CacheData.filter_7)
        }
        lin5.setOnClickListener {
            type = 28
            setbeautyValHuoShan(type)
            beauty(type,CacheData.filter_8)
        }
        lin6.setOnClickListener {
            type = 29
            setbeautyValHuoShan(type)
            beauty(type,CacheData.filter_9)
        }
        lin7.setOnClickListener {
            type = 30
            setbeautyValHuoShan(type)
            beauty(type,CacheData.filter_10)
        }
        lin8.setOnClickListener {
            type = 31
            setbeautyValHuoShan(type)
            // This entry passes a fixed strength of 0 instead of a cached CacheData value.
            beauty(type,0)
        }
        lin9.setOnClickListener {
            // Codes do not follow view order here. lin9 uses 33 with filter_12, while lin10 uses
            // 32 with filter_11.
            type = 33
            setbeautyValHuoShan(type)
            beauty(type,CacheData.filter_12)
        }
        lin10.setOnClickListener {
            type = 32
            setbeautyValHuoShan(type)
            beauty(type,CacheData.filter_11)
        }
    }

    /*初始化美颜面板*/
    fun initBeautyYingKe() {
        // An empty listener still marks the panel clickable, so taps on its blank areas are
        // consumed here and do not reach views behind it.
        live_beauty_lin.setOnClickListener { }
        beautyHelper.yingKeStart()
        // Both reset entries open the same DialogHelper dialog.
        beauty_cz1.setOnClickListener {
            DialogHelper().showBeauty_CZ(requireActivity())
        }
        beauty_cz2.setOnClickListener {
            DialogHelper().showBeauty_CZ(requireActivity())
        }
        // This runs before the seek bar listener is attached further down, so the initial strength
        // only moves the bar and does not call beauty. SeekBar clamps the value into its 0..max
        // range.
        white_rosy_process_yingke.setProgress(CacheData.beauty1)

        // 点击切换选中项，同步进度条、图标和文字颜色
        lin_mb.setOnClickListener {
            // type must be set before the setProgress below. If the value changes, the listener
            // fires at once and reads type. In the reverse order, the new item's cached strength
            // would be applied to the previously selected item.
            type = 1
            white_rosy_process_yingke.setProgress(CacheData.beauty1)
            // Every handler sets all twelve icons, not just the new and old one, so the previous
            // highlight is cleared without tracking which it was. Only the selected slot gets its
            // "2" icon; here that is slot 1.
            re_bg1.imageResource = R.mipmap.beauty_ic_mb2
            re_bg2.imageResource = R.mipmap.beauty_ic_mp
            re_bg3.imageResource = R.mipmap.beauty_ic_sl
            re_bg4.imageResource = R.mipmap.beauty_ic_dy
            re_bg5.imageResource = R.mipmap.beauty_ic_xl
            re_bg6.imageResource = R.mipmap.beauty_ic_zl
            re_bg7.imageResource = R.mipmap.beauty_ic_et
            re_bg8.imageResource = R.mipmap.beauty_ic_sb
            re_bg9.imageResource = R.mipmap.beauty_ic_zx
            re_bg10.imageResource = R.mipmap.beauty_ic_xb
            re_bg11.imageResource = R.mipmap.beauty_ic_seg
            re_bg12.imageResource = R.mipmap.beauty_ic_sxeg

            // Labels follow the same rule: the selected label turns #5B1EFF and the other eleven
            // go back to #FFFFFF. When adding or moving an item, keep its icon slot, label slot,
            // type value and CacheData.beautyN read on the same index.
            beauty_text1.setTextColor(Color.parseColor("#5B1EFF"))
            beauty_text2.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text3.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text4.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text5.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text6.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text7.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text8.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text9.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text10.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text11.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text12.setTextColor(Color.parseColor("#FFFFFF"))
        }
        lin_mp.setOnClickListener {
            // Example: tapping lin_mp sets type 2 and moves the bar to CacheData.beauty2. It then
            // highlights icon slot 2 (beauty_ic_mp2) and label 2, and resets the rest.
            type = 2
            white_rosy_process_yingke.setProgress(CacheData.beauty2)
            re_bg1.imageResource = R.mipmap.beauty_ic_mb
            re_bg2.imageResource = R.mipmap.beauty_ic_mp2
            re_bg3.imageResource = R.mipmap.beauty_ic_sl
            re_bg4.imageResource = R.mipmap.beauty_ic_dy
            re_bg5.imageResource = R.mipmap.beauty_ic_xl
            re_bg6.imageResource = R.mipmap.beauty_ic_zl
            re_bg7.imageResource = R.mipmap.beauty_ic_et
            re_bg8.imageResource = R.mipmap.beauty_ic_sb
            re_bg9.imageResource = R.mipmap.beauty_ic_zx
            re_bg10.imageResource = R.mipmap.beauty_ic_xb
            re_bg11.imageResource = R.mipmap.beauty_ic_seg
            re_bg12.imageResource = R.mipmap.beauty_ic_sxeg

            beauty_text1.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text2.setTextColor(Color.parseColor("#5B1EFF"))
            beauty_text3.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text4.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text5.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text6.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text7.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text8.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text9.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text10.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text11.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text12.setTextColor(Color.parseColor("#FFFFFF"))
        }
        lin_sl.setOnClickListener {
            type = 3
            white_rosy_process_yingke.setProgress(CacheData.beauty3)
            re_bg1.imageResource = R.mipmap.beauty_ic_mb
            re_bg2.imageResource = R.mipmap.beauty_ic_mp
            re_bg3.imageResource = R.mipmap.beauty_ic_sl2
            re_bg4.imageResource = R.mipmap.beauty_ic_dy
            re_bg5.imageResource = R.mipmap.beauty_ic_xl
            re_bg6.imageResource = R.mipmap.beauty_ic_zl
            re_bg7.imageResource = R.mipmap.beauty_ic_et
            re_bg8.imageResource = R.mipmap.beauty_ic_sb
            re_bg9.imageResource = R.mipmap.beauty_ic_zx
            re_bg10.imageResource = R.mipmap.beauty_ic_xb
            re_bg11.imageResource = R.mipmap.beauty_ic_seg
            re_bg12.imageResource = R.mipmap.beauty_ic_sxeg

            beauty_text1.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text2.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text3.setTextColor(Color.parseColor("#5B1EFF"))
            beauty_text4.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text5.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text6.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text7.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text8.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text9.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text10.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text11.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text12.setTextColor(Color.parseColor("#FFFFFF"))
        }
        lin_dy.setOnClickListener {
            type = 4
            white_rosy_process_yingke.setProgress(CacheData.beauty4)
            re_bg1.imageResource = R.mipmap.beauty_ic_mb
            re_bg2.imageResource = R.mipmap.beauty_ic_mp
            re_bg3.imageResource = R.mipmap.beauty_ic_sl
            re_bg4.imageResource = R.mipmap.beauty_ic_dy2
            re_bg5.imageResource = R.mipmap.beauty_ic_xl
            re_bg6.imageResource = R.mipmap.beauty_ic_zl
            re_bg7.imageResource = R.mipmap.beauty_ic_et
            re_bg8.imageResource = R.mipmap.beauty_ic_sb
            re_bg9.imageResource = R.mipmap.beauty_ic_zx
            re_bg10.imageResource = R.mipmap.beauty_ic_xb
            re_bg11.imageResource = R.mipmap.beauty_ic_seg
            re_bg12.imageResource = R.mipmap.beauty_ic_sxeg

            beauty_text1.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text2.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text3.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text4.setTextColor(Color.parseColor("#5B1EFF"))
            beauty_text5.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text6.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text7.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text8.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text9.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text10.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text11.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text12.setTextColor(Color.parseColor("#FFFFFF"))
        }
        lin_xl.setOnClickListener {
            type = 5
            white_rosy_process_yingke.setProgress(CacheData.beauty5)
            re_bg1.imageResource = R.mipmap.beauty_ic_mb
            re_bg2.imageResource = R.mipmap.beauty_ic_mp
            re_bg3.imageResource = R.mipmap.beauty_ic_sl
            re_bg4.imageResource = R.mipmap.beauty_ic_dy
            re_bg5.imageResource = R.mipmap.beauty_ic_xl2
            re_bg6.imageResource = R.mipmap.beauty_ic_zl
            re_bg7.imageResource = R.mipmap.beauty_ic_et
            re_bg8.imageResource = R.mipmap.beauty_ic_sb
            re_bg9.imageResource = R.mipmap.beauty_ic_zx
            re_bg10.imageResource = R.mipmap.beauty_ic_xb
            re_bg11.imageResource = R.mipmap.beauty_ic_seg
            re_bg12.imageResource = R.mipmap.beauty_ic_sxeg

            beauty_text1.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text2.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text3.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text4.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text5.setTextColor(Color.parseColor("#5B1EFF"))
            beauty_text6.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text7.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text8.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text9.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text10.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text11.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text12.setTextColor(Color.parseColor("#FFFFFF"))
        }
        lin_zl.setOnClickListener {
            type = 6
            white_rosy_process_yingke.setProgress(CacheData.beauty6)
            re_bg1.imageResource = R.mipmap.beauty_ic_mb
            re_bg2.imageResource = R.mipmap.beauty_ic_mp
            re_bg3.imageResource = R.mipmap.beauty_ic_sl
            re_bg4.imageResource = R.mipmap.beauty_ic_dy
            re_bg5.imageResource = R.mipmap.beauty_ic_xl
            re_bg6.imageResource = R.mipmap.beauty_ic_zl2
            re_bg7.imageResource = R.mipmap.beauty_ic_et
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
            beauty_text6.setTextColor(Color.parseColor("#5B1EFF"))
            beauty_text7.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text8.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text9.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text10.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text11.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text12.setTextColor(Color.parseColor("#FFFFFF"))
        }
        lin_et.setOnClickListener {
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
        lin_sb.setOnClickListener {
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
        lin_zx.setOnClickListener {
            type = 9
            white_rosy_process_yingke.setProgress(CacheData.beauty9)
            re_bg1.imageResource = R.mipmap.beauty_ic_mb
            re_bg2.imageResource = R.mipmap.beauty_ic_mp
            re_bg3.imageResource = R.mipmap.beauty_ic_sl
            re_bg4.imageResource = R.mipmap.beauty_ic_dy
            re_bg5.imageResource = R.mipmap.beauty_ic_xl
            re_bg6.imageResource = R.mipmap.beauty_ic_zl
            re_bg7.imageResource = R.mipmap.beauty_ic_et
            re_bg8.imageResource = R.mipmap.beauty_ic_sb
            re_bg9.imageResource = R.mipmap.beauty_ic_zx2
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
            beauty_text8.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text9.setTextColor(Color.parseColor("#5B1EFF"))
            beauty_text10.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text11.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text12.setTextColor(Color.parseColor("#FFFFFF"))
        }
        lin_xb.setOnClickListener {
            type = 10
            white_rosy_process_yingke.setProgress(CacheData.beauty10)
            re_bg1.imageResource = R.mipmap.beauty_ic_mb
            re_bg2.imageResource = R.mipmap.beauty_ic_mp
            re_bg3.imageResource = R.mipmap.beauty_ic_sl
            re_bg4.imageResource = R.mipmap.beauty_ic_dy
            re_bg5.imageResource = R.mipmap.beauty_ic_xl
            re_bg6.imageResource = R.mipmap.beauty_ic_zl
            re_bg7.imageResource = R.mipmap.beauty_ic_et
            re_bg8.imageResource = R.mipmap.beauty_ic_sb
            re_bg9.imageResource = R.mipmap.beauty_ic_zx
            re_bg10.imageResource = R.mipmap.beauty_ic_xb2
            re_bg11.imageResource = R.mipmap.beauty_ic_seg
            re_bg12.imageResource = R.mipmap.beauty_ic_sxeg

            beauty_text1.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text2.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text3.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text4.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text5.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text6.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text7.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text8.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text9.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text10.setTextColor(Color.parseColor("#5B1EFF"))
            beauty_text11.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text12.setTextColor(Color.parseColor("#FFFFFF"))
        }
        lin_seg.setOnClickListener {
            type = 11
            white_rosy_process_yingke.setProgress(CacheData.beauty11)
            re_bg1.imageResource = R.mipmap.beauty_ic_mb
            re_bg2.imageResource = R.mipmap.beauty_ic_mp
            re_bg3.imageResource = R.mipmap.beauty_ic_sl
            re_bg4.imageResource = R.mipmap.beauty_ic_dy
            re_bg5.imageResource = R.mipmap.beauty_ic_xl
            re_bg6.imageResource = R.mipmap.beauty_ic_zl
            re_bg7.imageResource = R.mipmap.beauty_ic_et
            re_bg8.imageResource = R.mipmap.beauty_ic_sb
            re_bg9.imageResource = R.mipmap.beauty_ic_zx
            re_bg10.imageResource = R.mipmap.beauty_ic_xb
            re_bg11.imageResource = R.mipmap.beauty_ic_seg2
            re_bg12.imageResource = R.mipmap.beauty_ic_sxeg

            beauty_text1.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text2.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text3.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text4.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text5.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text6.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text7.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text8.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text9.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text10.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text11.setTextColor(Color.parseColor("#5B1EFF"))
            beauty_text12.setTextColor(Color.parseColor("#FFFFFF"))
        }
        lin_sxeg.setOnClickListener {
            type = 12
            white_rosy_process_yingke.setProgress(CacheData.beauty12)
            re_bg1.imageResource = R.mipmap.beauty_ic_mb
            re_bg2.imageResource = R.mipmap.beauty_ic_mp
            re_bg3.imageResource = R.mipmap.beauty_ic_sl
            re_bg4.imageResource = R.mipmap.beauty_ic_dy
            re_bg5.imageResource = R.mipmap.beauty_ic_xl
            re_bg6.imageResource = R.mipmap.beauty_ic_zl
            re_bg7.imageResource = R.mipmap.beauty_ic_et
            re_bg8.imageResource = R.mipmap.beauty_ic_sb
            re_bg9.imageResource = R.mipmap.beauty_ic_zx
            re_bg10.imageResource = R.mipmap.beauty_ic_xb
            re_bg11.imageResource = R.mipmap.beauty_ic_seg
            re_bg12.imageResource = R.mipmap.beauty_ic_sxeg2

            beauty_text1.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text2.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text3.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text4.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text5.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text6.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text7.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text8.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text9.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text10.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text11.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text12.setTextColor(Color.parseColor("#5B1EFF"))
        }

        // 拖动进度条时调整当前选中项的强度
        white_rosy_process_yingke.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Runs on every progress step while dragging, and also when a click handler calls
            // setProgress with a different value, because fromUser is not checked. The value
            // always goes to the type chosen last. That can be a filter code (24 to 33) from the
            // filter row as well as a beauty item (1 to 12). SeekBar skips this callback when
            // setProgress gets the value it already shows, so a click that lands on an unchanged
            // value does not re-apply beauty.
            override fun onProgressChanged(seekBar: SeekBar?, process: Int, fromUser: Boolean) {
                beauty(type, process)
            }

            // Left empty. Strength is applied on every change in onProgressChanged, not only when
            // the drag ends.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }
}
