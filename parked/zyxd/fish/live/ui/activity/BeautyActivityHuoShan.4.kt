package zyxd.fish.live.ui.activity

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.callenia.baselibrary.base.IView
import com.callenia.baselibrary.view.ProgressBar
import zyxd.fish.live.R
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.data.CacheData

class BeautyActivityHuoShan : BaseActivity(), IView {

    // Sets the visibility, text, colours, backgrounds and progress of the panel for each beauty or filter type.
    fun setbeautyVal(type: Int) {

        // Only types 20 and 31 hide the top row. Neither case below sets the slider's progress, so
        // hiding the row keeps a stale value out of sight. If another type without a progress call
        // is added, it belongs in this check too.
        if (type == 20 || type == 31) {
            findViewById<LinearLayout>(R.id.beauty_top_lin).visibility = View.GONE
        } else {
            // Every other type, including values that match no case below, shows the top row.
            // Since the visibility is rewritten on every call, switching from type 20 back to a
            // beauty type brings the row back.
            findViewById<LinearLayout>(R.id.beauty_top_lin).visibility = View.VISIBLE
        }

        // The range labels and the negative mode are set before the progress value is applied
        // further down. For the listed types the slider is centred on zero, with labels from -50
        // to 50. The stored value then reads as a signed offset.
        when (type) {
            // Only these beauty types are two-sided. Types 1, 2 and 4 and the types from 14 to 17
            // stay one-sided, from 0 to 100, like every filter type. A new two-sided type has to
            // be added to this list, or its labels and negative mode stay one-sided.
            3, 5, 6, 7, 8, 9, 10, 11, 12, 13 -> {
                // The labels are plain strings, so they do not follow the slider's real scale. If
                // the range changes, the labels must be changed by hand.
                findViewById<TextView>(R.id.beauty_right_text).text = "50"
                findViewById<TextView>(R.id.beauty_left_text).text = "-50"
                (findViewById(R.id.white_rosy_process) as ProgressBar).setNegativeable(true)
            }
            else -> {
                // This branch also catches the filter types and any type with no case below. They
                // all get the 0 to 100 labels and a slider that cannot go negative.
                findViewById<TextView>(R.id.beauty_right_text).text = "100"
                findViewById<TextView>(R.id.beauty_left_text).text = "0"
                (findViewById(R.id.white_rosy_process) as ProgressBar).setNegativeable(false)
            }
        }
        // Each case follows the same pattern. It loads the cached value for its item into the
        // slider, then restyles the whole row or group so that exactly one entry is highlighted.
        // Each case writes every entry of its group, so the result does not depend on what was
        // highlighted before. A type with no case here changes only the top row and the range set
        // above.
        when (type) {
            // Types 1 to 17 map one to one onto the entries re_bg1 to re_bg17 and beauty_text1 to
            // beauty_text17. Type n uses CacheData.beauty n for the slider. It gives re_bg n the
            // rank_bg_beauty2 background and beauty_text n a white colour. The other sixteen
            // entries get rank_bg_beauty and grey #8E8E93.
            1 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty1 * 0.01).toFloat())
                // The selected entry gets rank_bg_beauty2, and all the others below are reset to
                // rank_bg_beauty. If one reset line is dropped, two entries can show the selected
                // background at once.
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                // White marks the selected label and #8E8E93 marks the others. The same two
                // colours are used in every case, so a theme change has to edit all of them.
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            /// /////// 美容
            2 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty2 * 0.01).toFloat())
                // Type 2 highlights the second entry and reads CacheData.beauty2. The slider is
                // one-sided because type 2 is not in the two-sided list above.
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            3 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty3 * 0.01).toFloat())
                // Type 3 is two-sided, so a cached value of -30 gives a progress of -0.3. The
                // negative mode was set earlier in this call.
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            4 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty4 * 0.01).toFloat())
                // Type 4 is one-sided even though it falls between two-sided types. A cached value
                // of 80 gives a progress of 0.8.
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            5 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty5 * 0.01).toFloat())
                // Types 5 to 13 are two-sided, like type 3. A cached value of 50 gives 0.5, which
                // is the right end of the -50 to 50 scale.
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            6 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty6 * 0.01).toFloat())
                // Type 6 highlights the sixth entry and reads CacheData.beauty6.
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            7 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty7 * 0.01).toFloat())
                // Type 7 highlights the seventh entry and reads CacheData.beauty7.
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))

            }
            8 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty8 * 0.01).toFloat())
                // Type 8 highlights the eighth entry and reads CacheData.beauty8.
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            9 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty9 * 0.01).toFloat())
                // Type 9 highlights the ninth entry and reads CacheData.beauty9.
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            10 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty10 * 0.01).toFloat())
                // Type 10 highlights the tenth entry and reads CacheData.beauty10.
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            11 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty11 * 0.01).toFloat())
                // Type 11 highlights the eleventh entry and reads CacheData.beauty11.
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            12 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty12 * 0.01).toFloat())
                // Type 12 highlights the twelfth entry and reads CacheData.beauty12.
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            13 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty13 * 0.01).toFloat())
                // Type 13 is the last two-sided type and reads CacheData.beauty13.
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            14 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty14 * 0.01).toFloat())
                // From type 14 on, the slider is one-sided again, from 0 to 100. Type 14 reads
                // CacheData.beauty14.
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            15 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty15 * 0.01).toFloat())
                // Type 15 highlights the fifteenth entry and reads CacheData.beauty15.
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            16 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty16 * 0.01).toFloat())
                // Type 16 highlights the sixteenth entry and reads CacheData.beauty16.
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#8E8E93"))
            }
            17 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.beauty17 * 0.01).toFloat())
                // Type 17 is the last beauty entry. It highlights re_bg17 and beauty_text17.
                findViewById<ImageView>(R.id.re_bg1).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg2).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg3).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg4).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg5).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg6).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg7).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg8).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg9).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg10).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg11).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg12).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg13).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg14).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg15).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg16).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                findViewById<ImageView>(R.id.re_bg17).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                findViewById<TextView>(R.id.beauty_text1).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text2).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text3).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text4).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text5).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text6).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text7).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text8).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text9).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text10).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text11).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text12).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text13).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text14).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text15).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text16).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text17).setTextColor(Color.parseColor("#FFFFFF"))
            }
            /// ///////////滤镜 脚标 20
            20 -> {
                // Type 20 sets no progress, and the top row is hidden for it. It shows only the
                // first underline. Its white label is beauty_text30, not beauty_text20. The filter
                // types are offset: type 20 pairs line_bg1 with beauty_text30, and type 21 pairs
                // line_bg2 with beauty_text20.
                findViewById<TextView>(R.id.line_bg1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.line_bg2).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg3).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg4).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg5).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg6).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg7).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg8).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg9).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg10).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg11).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg12).visibility = View.GONE
                // Unlike the beauty cases, the filter cases change only underline visibility and
                // text colour. No background is changed.
                findViewById<TextView>(R.id.beauty_text20).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text21).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text22).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text23).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text24).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text25).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text26).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text27).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text28).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text29).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text30).setTextColor(Color.parseColor("#FFFFFF"))
            }
            /// ///////////滤镜 子项 21
            21 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.filter_1 * 0.01).toFloat())
                // For filter types 21 to 30, type t shows line_bg(t - 19), whitens beauty_text(t -
                // 1) and reads CacheData.filter_(t - 20). For example, type 25 shows line_bg6,
                // whitens beauty_text24 and reads filter_5.
                findViewById<TextView>(R.id.line_bg1).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.line_bg3).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg4).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg5).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg6).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg7).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg8).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg9).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg10).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg11).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg12).visibility = View.GONE
                // The labels run one behind the underlines. beauty_text20 belongs to line_bg2, so
                // the label and underline numbers of an entry never match.
                findViewById<TextView>(R.id.beauty_text20).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text21).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text22).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text23).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text24).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text25).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text26).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text27).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text28).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text29).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text30).setTextColor(Color.parseColor("#8E8E93"))
            }
            22 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.filter_2 * 0.01).toFloat())
                // Type 22 reads filter_2, shows line_bg3 and whitens beauty_text21.
                findViewById<TextView>(R.id.line_bg1).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg2).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg3).visibility = View.VISIBLE
                findViewById<TextView>(R.id.line_bg4).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg5).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg6).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg7).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg8).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg9).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg10).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg11).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg12).visibility = View.GONE
                findViewById<TextView>(R.id.beauty_text20).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text21).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text22).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text23).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text24).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text25).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text26).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text27).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text28).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text29).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text30).setTextColor(Color.parseColor("#8E8E93"))
            }
            23 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.filter_3 * 0.01).toFloat())
                // Type 23 reads filter_3, shows line_bg4 and whitens beauty_text22.
                findViewById<TextView>(R.id.line_bg1).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg2).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg3).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg4).visibility = View.VISIBLE
                findViewById<TextView>(R.id.line_bg5).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg6).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg7).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg8).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg9).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg10).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg11).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg12).visibility = View.GONE
                findViewById<TextView>(R.id.beauty_text20).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text21).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text22).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text23).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text24).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text25).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text26).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text27).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text28).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text29).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text30).setTextColor(Color.parseColor("#8E8E93"))
            }
            24 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.filter_4 * 0.01).toFloat())
                // Type 24 reads filter_4, shows line_bg5 and whitens beauty_text23.
                findViewById<TextView>(R.id.line_bg1).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg2).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg3).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg4).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg5).visibility = View.VISIBLE
                findViewById<TextView>(R.id.line_bg6).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg7).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg8).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg9).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg10).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg11).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg12).visibility = View.GONE
                findViewById<TextView>(R.id.beauty_text20).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text21).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text22).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text23).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text24).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text25).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text26).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text27).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text28).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text29).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text30).setTextColor(Color.parseColor("#8E8E93"))
            }
            25 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.filter_5 * 0.01).toFloat())
                // Type 25 reads filter_5, shows line_bg6 and whitens beauty_text24.
                findViewById<TextView>(R.id.line_bg1).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg2).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg3).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg4).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg5).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg6).visibility = View.VISIBLE
                findViewById<TextView>(R.id.line_bg7).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg8).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg9).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg10).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg11).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg12).visibility = View.GONE
                findViewById<TextView>(R.id.beauty_text20).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text21).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text22).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text23).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text24).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text25).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text26).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text27).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text28).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text29).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text30).setTextColor(Color.parseColor("#8E8E93"))
            }
            26 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.filter_6 * 0.01).toFloat())
                // Type 26 reads filter_6, shows line_bg7 and whitens beauty_text25.
                findViewById<TextView>(R.id.line_bg1).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg2).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg3).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg4).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg5).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg6).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg7).visibility = View.VISIBLE
                findViewById<TextView>(R.id.line_bg8).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg9).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg10).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg11).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg12).visibility = View.GONE
                findViewById<TextView>(R.id.beauty_text20).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text21).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text22).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text23).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text24).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text25).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text26).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text27).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text28).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text29).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text30).setTextColor(Color.parseColor("#8E8E93"))
            }
            27 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.filter_7 * 0.01).toFloat())
                // Type 27 reads filter_7, shows line_bg8 and whitens beauty_text26.
                findViewById<TextView>(R.id.line_bg1).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg2).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg3).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg4).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg5).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg6).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg7).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg8).visibility = View.VISIBLE
                findViewById<TextView>(R.id.line_bg9).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg10).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg11).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg12).visibility = View.GONE
                findViewById<TextView>(R.id.beauty_text20).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text21).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text22).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text23).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text24).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text25).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text26).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text27).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text28).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text29).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text30).setTextColor(Color.parseColor("#8E8E93"))
            }
            28 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.filter_8 * 0.01).toFloat())
                // Type 28 reads filter_8, shows line_bg9 and whitens beauty_text27.
                findViewById<TextView>(R.id.line_bg1).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg2).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg3).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg4).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg5).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg6).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg7).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg8).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg9).visibility = View.VISIBLE
                findViewById<TextView>(R.id.line_bg10).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg11).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg12).visibility = View.GONE
                findViewById<TextView>(R.id.beauty_text20).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text21).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text22).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text23).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text24).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text25).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text26).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text27).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text28).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text29).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text30).setTextColor(Color.parseColor("#8E8E93"))
            }
            29 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.filter_9 * 0.01).toFloat())
                // Type 29 reads filter_9, shows line_bg10 and whitens beauty_text28.
                findViewById<TextView>(R.id.line_bg1).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg2).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg3).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg4).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg5).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg6).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg7).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg8).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg9).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg10).visibility = View.VISIBLE
                findViewById<TextView>(R.id.line_bg11).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg12).visibility = View.GONE
                findViewById<TextView>(R.id.beauty_text20).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text21).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text22).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text23).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text24).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text25).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text26).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text27).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text28).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text29).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text30).setTextColor(Color.parseColor("#8E8E93"))
            }
            30 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.filter_10 * 0.01).toFloat())
                // Type 30 reads filter_10, shows line_bg11 and whitens beauty_text29. This is the
                // last type in the run that follows the offset pattern.
                findViewById<TextView>(R.id.line_bg1).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg2).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg3).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg4).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg5).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg6).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg7).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg8).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg9).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg10).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg11).visibility = View.VISIBLE
                findViewById<TextView>(R.id.line_bg12).visibility = View.GONE
                findViewById<TextView>(R.id.beauty_text20).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text21).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text22).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text23).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text24).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text25).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text26).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text27).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text28).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text29).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text30).setTextColor(Color.parseColor("#8E8E93"))
            }
            31 -> {
                // Type 31 uses a separate two-item group, styteline_bg1 and styteline_bg2 with
                // beauty_text31 and beauty_text32. It leaves the filter group untouched. Like type
                // 20, it sets no progress, and the top row is hidden for it.
                findViewById<TextView>(R.id.styteline_bg1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.styteline_bg2).visibility = View.GONE
                findViewById<TextView>(R.id.beauty_text31).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.beauty_text32).setTextColor(Color.parseColor("#8E8E93"))
            }
            // Type 32 joins the filter group after type 30. It reads filter_11, shows line_bg12
            // and whitens beauty_text33. That label sits outside the beauty_text20 to
            // beauty_text30 run that it resets.
            32 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.filter_11 * 0.01).toFloat())
                findViewById<TextView>(R.id.line_bg1).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg2).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg3).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg4).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg5).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg6).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg7).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg8).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg9).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg10).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg11).visibility = View.GONE
                findViewById<TextView>(R.id.line_bg12).visibility = View.VISIBLE
                findViewById<TextView>(R.id.beauty_text20).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text21).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text22).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text23).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text24).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text25).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text26).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text27).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text28).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text29).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text30).setTextColor(Color.parseColor("#8E8E93"))
                // beauty_text33 is written only in this case. Other filter cases recolour
                // beauty_text20 to beauty_text30 and leave this label as it is.
                findViewById<TextView>(R.id.beauty_text33).setTextColor(Color.parseColor("#FFFFFF"))
            }
            // Type 33 reads filter_12 but selects the second item of the two-item group used by
            // type 31. The top row stays visible for it, while type 31 hides it.
            33 -> {
                (findViewById(R.id.white_rosy_process) as ProgressBar).setProgress((CacheData.filter_12 * 0.01).toFloat())
                // Only the two-item group is changed here. The underline and label of the larger
                // filter group keep whatever state an earlier call left.
                findViewById<TextView>(R.id.styteline_bg1).visibility = View.GONE
                findViewById<TextView>(R.id.styteline_bg2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.beauty_text31).setTextColor(Color.parseColor("#8E8E93"))
                findViewById<TextView>(R.id.beauty_text32).setTextColor(Color.parseColor("#FFFFFF"))
            }
        }
    }

    override fun attachLayoutRes(): Int {
        // The layout comes from the com.zysj.tcyda resource package, the same one as the drawables
        // above. The view ids, though, come from zyxd.fish.live.R. Every id used in setbeautyVal
        // must exist in this layout, or findViewById returns null and the call fails.
        return com.zysj.tcyda.R.layout.dialog_live_beauty2_huoshan
    }

    /**
     * Nothing is loaded here. The panel takes on state only when setbeautyVal is called.
     */
    override fun initData() {
    }

    /**
     * Nothing is started here, so a fresh screen shows the panel as the layout defines it until
     * setbeautyVal runs.
     */
    override fun start() {
    }

    /**
     * The runnable is never run or stored. Work passed here does not happen.
     */
    fun runOnRenderThread(runnable: Runnable) {
    }

    /**
     * Errors reported through IView are ignored. No message is shown.
     */
    override fun showError(code: Int, msgCode: Int, msg: String) {
    }

    /**
     * Loading state is not shown on this screen.
     */
    override fun showLoading() {
    }

    /**
     * Since showLoading draws nothing, there is nothing to hide.
     */
    override fun hideLoading() {
    }
}
