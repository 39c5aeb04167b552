package zyxd.fish.live.ui.activity

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.callenia.baselibrary.view.ProgressBar
import zyxd.fish.live.R
import zyxd.fish.live.base.BaseFragment
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.WeakHandler

// Holds the routine that updates the beauty and filter panel for a given type: it toggles
// the top bar, sets the slider labels and range, and recolors the rank backgrounds, text
// colors and line indicators for the selected entry.
class LiveRoomFragment : BaseFragment(), WeakHandler.IHandler {

    /**
     * Redraws the beauty and filter panel for one selected type. The type picks the slider range,
     * the stored value shown on white_rosy_process_huoshan, and which entry in its group is
     * marked. Every view comes from `_$_findCachedViewById` and is cast with a plain `as`, so a
     * lookup that yields null or a view of another class throws instead of being skipped. Call
     * this only while the fragment's view exists and its layout carries every id used here. It
     * changes views, so it must run on the main thread. CacheData is only read here, never
     * written, so repeated calls with the same type redraw the same state. View ids come from
     * zyxd.fish.live.R, while the drawables are referenced through com.zysj.tcyda.R; changing the
     * import does not move the drawables.
     */
    fun setbeautyValHuoShan(type: Int) {
        // Types 20 and 31 are the only branches in the second `when` that never call setProgress.
        // For them the slider keeps whatever value the previous call left, and they are also the
        // only two types that hide beauty_top_lin. Every other value, including types with no
        // branch below, makes beauty_top_lin visible again. This condition and the set of
        // progress-less branches currently match, so changing one without the other breaks that
        // match.
        if (type == 20 || type == 31) {
            (`_$_findCachedViewById`(R.id.beauty_top_lin) as LinearLayout).visibility = View.GONE
        } else {
            (`_$_findCachedViewById`(R.id.beauty_top_lin) as LinearLayout).visibility = View.VISIBLE
        }
        // This block runs before the per-type block, so the labels and the setNegativeable flag
        // already belong to this type when setProgress is called below. Types 3 and 5 through 13
        // get -50/50 labels with the flag true. Type 4 sits between them but falls to else, along
        // with 1, 2, 14 to 17, every filter and style type from 20 to 33, and any value with no
        // branch at all; these get 0/100 with the flag false. Both labels and the flag are written
        // on every call, so nothing from the previous type carries over.
        when (type) {
            3, 5, 6, 7, 8, 9, 10, 11, 12, 13 -> {
                (`_$_findCachedViewById`(R.id.beauty_right_text) as TextView).text = "50"
                (`_$_findCachedViewById`(R.id.beauty_left_text) as TextView).text = "-50"
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setNegativeable(true)
            }

            else -> {
                (`_$_findCachedViewById`(R.id.beauty_right_text) as TextView).text = "100"
                (`_$_findCachedViewById`(R.id.beauty_left_text) as TextView).text = "0"
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setNegativeable(false)
            }
        }
        // Each branch fully rewrites one group of markers and leaves the other groups alone. Types
        // 1 to 17 rewrite re_bg1-17 and beauty_text1-17. Types 20 to 30 and 32 rewrite line_bg1-12
        // and beauty_text20-30. Types 31 and 33 rewrite only styteline_bg1-2 and beauty_text31-32.
        // Switching from a beauty type to a filter type therefore leaves the last beauty highlight
        // in place. There is no else, so 0, 18, 19 and any value below 1 or above 33 reach only
        // the top-bar and range steps above. Slider values are the CacheData field times 0.01,
        // narrowed to Float, with no clamping here: 40 becomes 0.4f, -20 becomes -0.2f, and 150
        // would be passed on as 1.5f.
        when (type) {
            //美颜moxing
            1 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty1 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (`_$_findCachedViewById`(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (`_$_findCachedViewById`(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 2 reads CacheData.beauty2 on the 0/100 range with negativeable false. re_bg2
            // gets rank_bg_beauty2 and beauty_text2 turns white, while the other sixteen of each
            // are reset. A stored 55 reaches the slider as 0.55f.
            2 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty2 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (`_$_findCachedViewById`(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (`_$_findCachedViewById`(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 3 is the first type on the -50/50 range with negativeable true, so its stored
            // value may be negative. It reads CacheData.beauty3, puts rank_bg_beauty2 on re_bg3
            // and whitens beauty_text3. A stored -25 reaches the slider as -0.25f, and 25 as
            // 0.25f.
            3 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty3 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (`_$_findCachedViewById`(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (`_$_findCachedViewById`(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 4 is the one entry inside the 3 to 13 run that the range step sends to else.
            // Its slider therefore shows 0/100 labels with negativeable false, while 3 and 5 show
            // -50/50. It reads CacheData.beauty4, puts rank_bg_beauty2 on re_bg4 and whitens
            // beauty_text4. A stored 30 reaches the slider as 0.3f.
            4 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty4 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (`_$_findCachedViewById`(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (`_$_findCachedViewById`(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 5 uses the -50/50 range with negativeable true. It reads CacheData.beauty5 and
            // marks re_bg5 and beauty_text5, resetting every other re_bg and beauty_text from 1 to
            // 17. A stored -10 becomes -0.1f.
            5 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty5 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (`_$_findCachedViewById`(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (`_$_findCachedViewById`(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 6 is on the -50/50 range with negativeable true. It reads CacheData.beauty6 and
            // highlights re_bg6 and beauty_text6. A stored 45 becomes 0.45f and -45 becomes
            // -0.45f.
            6 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty6 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (`_$_findCachedViewById`(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (`_$_findCachedViewById`(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 7 uses the -50/50 range with negativeable true. It reads CacheData.beauty7 and
            // highlights re_bg7 with rank_bg_beauty2 and beauty_text7 in white. A stored -30
            // reaches the slider as -0.3f.
            7 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty7 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (`_$_findCachedViewById`(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (`_$_findCachedViewById`(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 8 is on the -50/50 range with negativeable true. It reads CacheData.beauty8 and
            // highlights re_bg8 and beauty_text8; the other sixteen entries go back to
            // rank_bg_beauty and #8E8E93. A stored 20 becomes 0.2f.
            8 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty8 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (`_$_findCachedViewById`(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (`_$_findCachedViewById`(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 9 uses the -50/50 range with negativeable true. It reads CacheData.beauty9 and
            // highlights re_bg9 and beauty_text9. A stored -5 becomes -0.05f.
            9 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty9 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (`_$_findCachedViewById`(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (`_$_findCachedViewById`(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 10 is on the -50/50 range with negativeable true. It reads CacheData.beauty10
            // and highlights re_bg10 and beauty_text10. A stored 15 reaches the slider as 0.15f.
            10 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty10 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (`_$_findCachedViewById`(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (`_$_findCachedViewById`(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 11 uses the -50/50 range with negativeable true. It reads CacheData.beauty11
            // and highlights re_bg11 and beauty_text11. A stored -40 becomes -0.4f.
            11 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty11 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (`_$_findCachedViewById`(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (`_$_findCachedViewById`(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 12 is on the -50/50 range with negativeable true. It reads CacheData.beauty12
            // and highlights re_bg12 and beauty_text12. A stored 10 becomes 0.1f.
            12 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty12 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (`_$_findCachedViewById`(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (`_$_findCachedViewById`(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 13 is the last type on the -50/50 range with negativeable true. From 14 on,
            // beauty types return to 0/100. It reads CacheData.beauty13 and highlights re_bg13 and
            // beauty_text13. A stored -50 reaches the slider as -0.5f.
            13 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty13 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (`_$_findCachedViewById`(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (`_$_findCachedViewById`(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 14 is back on the 0/100 range with negativeable false. It reads
            // CacheData.beauty14 and highlights re_bg14 and beauty_text14. A stored 70 becomes
            // 0.7f.
            14 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty14 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (`_$_findCachedViewById`(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (`_$_findCachedViewById`(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 15 uses the 0/100 range with negativeable false. It reads CacheData.beauty15
            // and highlights re_bg15 and beauty_text15. A stored 65 becomes 0.65f.
            15 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty15 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (`_$_findCachedViewById`(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (`_$_findCachedViewById`(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 16 is on the 0/100 range with negativeable false. It reads CacheData.beauty16
            // and highlights re_bg16 and beauty_text16. A stored 90 reaches the slider as 0.9f.
            16 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty16 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (`_$_findCachedViewById`(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (`_$_findCachedViewById`(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 17 is the last beauty entry, on the 0/100 range with negativeable false. It
            // reads CacheData.beauty17 and highlights re_bg17 and beauty_text17. Types 18 and 19
            // have no branch, so the next marked group starts at 20. A stored 25 becomes 0.25f.
            17 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty17 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (`_$_findCachedViewById`(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)

                (`_$_findCachedViewById`(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            }
            //滤镜模型
            20 -> {
                (`_$_findCachedViewById`(R.id.line_bg1) as TextView).visibility = View.VISIBLE
                (`_$_findCachedViewById`(R.id.line_bg2) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg3) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg4) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg5) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg6) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg7) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg8) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg9) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg10) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg11) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg12) as TextView).visibility = View.GONE

                (`_$_findCachedViewById`(R.id.beauty_text20) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text21) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text22) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text23) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text24) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text25) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text26) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text27) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text28) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text29) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text30) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            }

            // For types 21 to 30 the stored field is filter_(type-20), the visible line is
            // line_bg(type-19), and the white text is beauty_text(type-1). The three indices
            // differ, so they cannot be shifted together. For example, type 25 reads filter_5,
            // shows line_bg6 and whitens beauty_text24. Type 20 breaks the pattern: it shows
            // line_bg1 but whitens beauty_text30 and reads no field. Here type 21 reads filter_1,
            // shows line_bg2 and whitens beauty_text20; a stored 50 becomes 0.5f.
            21 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.filter_1 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.line_bg1) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg2) as TextView).visibility = View.VISIBLE
                (`_$_findCachedViewById`(R.id.line_bg3) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg4) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg5) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg6) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg7) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg8) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg9) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg10) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg11) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg12) as TextView).visibility = View.GONE

                (`_$_findCachedViewById`(R.id.beauty_text20) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text21) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text22) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text23) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text24) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text25) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text26) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text27) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text28) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text29) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text30) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 22 reads filter_2, shows line_bg3 and whitens beauty_text21, following the
            // filter_(type-20), line_bg(type-19), beauty_text(type-1) pattern. A stored 60 becomes
            // 0.6f.
            22 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.filter_2 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.line_bg1) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg2) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg3) as TextView).visibility = View.VISIBLE
                (`_$_findCachedViewById`(R.id.line_bg4) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg5) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg6) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg7) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg8) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg9) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg10) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg11) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg12) as TextView).visibility = View.GONE

                (`_$_findCachedViewById`(R.id.beauty_text20) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text21) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text22) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text23) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text24) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text25) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text26) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text27) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text28) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text29) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text30) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 23 reads filter_3, shows line_bg4 and whitens beauty_text22. All twelve line_bg
            // views and eleven texts are rewritten, so the previous filter's marker is cleared. A
            // stored 45 becomes 0.45f.
            23 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.filter_3 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.line_bg1) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg2) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg3) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg4) as TextView).visibility = View.VISIBLE
                (`_$_findCachedViewById`(R.id.line_bg5) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg6) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg7) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg8) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg9) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg10) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg11) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg12) as TextView).visibility = View.GONE

                (`_$_findCachedViewById`(R.id.beauty_text20) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text21) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text22) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text23) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text24) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text25) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text26) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text27) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text28) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text29) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text30) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 24 reads filter_4, shows line_bg5 and whitens beauty_text23. A stored 75
            // reaches the slider as 0.75f on the 0/100 range.
            24 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.filter_4 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.line_bg1) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg2) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg3) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg4) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg5) as TextView).visibility = View.VISIBLE
                (`_$_findCachedViewById`(R.id.line_bg6) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg7) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg8) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg9) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg10) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg11) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg12) as TextView).visibility = View.GONE

                (`_$_findCachedViewById`(R.id.beauty_text20) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text21) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text22) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text23) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text24) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text25) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text26) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text27) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text28) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text29) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text30) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 25 reads filter_5, shows line_bg6 and whitens beauty_text24. A stored 20
            // becomes 0.2f.
            25 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.filter_5 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.line_bg1) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg2) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg3) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg4) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg5) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg6) as TextView).visibility = View.VISIBLE
                (`_$_findCachedViewById`(R.id.line_bg7) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg8) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg9) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg10) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg11) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg12) as TextView).visibility = View.GONE

                (`_$_findCachedViewById`(R.id.beauty_text20) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text21) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text22) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text23) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text24) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text25) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text26) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text27) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text28) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text29) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text30) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 26 reads filter_6, shows line_bg7 and whitens beauty_text25. A stored 85
            // becomes 0.85f.
            26 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.filter_6 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.line_bg1) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg2) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg3) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg4) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg5) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg6) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg7) as TextView).visibility = View.VISIBLE
                (`_$_findCachedViewById`(R.id.line_bg8) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg9) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg10) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg11) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg12) as TextView).visibility = View.GONE

                (`_$_findCachedViewById`(R.id.beauty_text20) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text21) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text22) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text23) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text24) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text25) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text26) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text27) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text28) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text29) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text30) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 27 reads filter_7, shows line_bg8 and whitens beauty_text26. A stored 10
            // becomes 0.1f.
            27 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.filter_7 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.line_bg1) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg2) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg3) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg4) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg5) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg6) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg7) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg8) as TextView).visibility = View.VISIBLE
                (`_$_findCachedViewById`(R.id.line_bg9) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg10) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg11) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg12) as TextView).visibility = View.GONE

                (`_$_findCachedViewById`(R.id.beauty_text20) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text21) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text22) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text23) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text24) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text25) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text26) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text27) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text28) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text29) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text30) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 28 reads filter_8, shows line_bg9 and whitens beauty_text27. A stored 95
            // becomes 0.95f.
            28 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.filter_8 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.line_bg1) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg2) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg3) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg4) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg5) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg6) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg7) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg8) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg9) as TextView).visibility = View.VISIBLE
                (`_$_findCachedViewById`(R.id.line_bg10) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg11) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg12) as TextView).visibility = View.GONE

                (`_$_findCachedViewById`(R.id.beauty_text20) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text21) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text22) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text23) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text24) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text25) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text26) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text27) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text28) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text29) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text30) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 29 reads filter_9, shows line_bg10 and whitens beauty_text28. A stored 0 leaves
            // the slider at 0.0f.
            29 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.filter_9 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.line_bg1) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg2) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg3) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg4) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg5) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg6) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg7) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg8) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg9) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg10) as TextView).visibility = View.VISIBLE
                (`_$_findCachedViewById`(R.id.line_bg11) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg12) as TextView).visibility = View.GONE

                (`_$_findCachedViewById`(R.id.beauty_text20) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text21) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text22) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text23) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text24) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text25) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text26) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text27) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text28) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text29) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text30) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 30 is the last one on the filter_(type-20) pattern. It reads filter_10, shows
            // line_bg11 and whitens beauty_text29. beauty_text30 stays #8E8E93 here, because only
            // type 20 whitens it. A stored 100 reaches the slider as 1.0f on the 0/100 range.
            30 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.filter_10 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.line_bg1) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg2) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg3) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg4) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg5) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg6) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg7) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg8) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg9) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg10) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg11) as TextView).visibility = View.VISIBLE
                (`_$_findCachedViewById`(R.id.line_bg12) as TextView).visibility = View.GONE

                (`_$_findCachedViewById`(R.id.beauty_text20) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text21) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text22) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text23) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text24) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text25) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text26) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text27) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text28) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text29) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text30) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 31 only marks the first style entry: styteline_bg1 shown, styteline_bg2 hidden,
            // beauty_text31 white, beauty_text32 back to #8E8E93. It sets no progress, so the
            // slider keeps the previous type's value. The range step above still writes 0/100
            // labels and clears the negativeable flag for it, while the top-bar step hides
            // beauty_top_lin.
            31 -> {
                (`_$_findCachedViewById`(R.id.styteline_bg1) as TextView).visibility = View.VISIBLE
                (`_$_findCachedViewById`(R.id.styteline_bg2) as TextView).visibility = View.GONE

                (`_$_findCachedViewById`(R.id.beauty_text31) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (`_$_findCachedViewById`(R.id.beauty_text32) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 32 reads CacheData.filter_11, not filter_12, because the numbering skips type
            // 31. It shows line_bg12 and greys beauty_text20-30 like the other filter branches.
            // Unlike them, it whitens beauty_text33 instead of one of beauty_text20-30. The
            // styteline pair is not touched, so the choice made by 31 or 33 stays marked. On the
            // 0/100 range a stored 35 reaches the slider as 0.35f.
            32 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.filter_11 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.line_bg1) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg2) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg3) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg4) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg5) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg6) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg7) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg8) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg9) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg10) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg11) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.line_bg12) as TextView).visibility = View.VISIBLE

                (`_$_findCachedViewById`(R.id.beauty_text20) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text21) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text22) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text23) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text24) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text25) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text26) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text27) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text28) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text29) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text30) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text33) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            }

            // Type 33 reads CacheData.filter_12 and switches the two-entry style group to its
            // second entry: styteline_bg2 shown, beauty_text32 white, beauty_text31 back to
            // #8E8E93. It does not touch line_bg1-12 or beauty_text20-30, so the filter selection
            // stays as it was. Unlike 31, it sets progress, and the top bar stays visible. A
            // stored 80 shows as 0.8f on the 0/100 range.
            33 -> {
                (`_$_findCachedViewById`(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.filter_12 * 0.01).toFloat())
                (`_$_findCachedViewById`(R.id.styteline_bg1) as TextView).visibility = View.GONE
                (`_$_findCachedViewById`(R.id.styteline_bg2) as TextView).visibility = View.VISIBLE
                (`_$_findCachedViewById`(R.id.beauty_text31) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (`_$_findCachedViewById`(R.id.beauty_text32) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            }
        }
    }

}
