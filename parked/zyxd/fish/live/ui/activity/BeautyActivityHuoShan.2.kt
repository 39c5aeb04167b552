package zyxd.fish.live.ui.activity

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.TextView
import com.callenia.baselibrary.base.IView
import zyxd.fish.live.R
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.data.CacheData

// Click handlers for the beauty tabs and filter items, each of which updates the
// selected beauty type and applies its value.
class BeautyActivityHuoShan : BaseActivity(), IView {
    /**
     * Only the active tab label uses CHECKED_COLOR. Each tab handler sets all three labels so that
     * exactly one stands out.
     */
    private val CHECKED_COLOR = Color.WHITE
    private val UNCHECKED_COLOR = Color.parseColor("#8E8E93")
    /**
     * The current type is shared by every handler and overwritten on each click. It starts at 1,
     * the same type the first tab selects.
     */
    private var type = 1
    override fun initView() {
        // Reset only opens the dialog from mDialogHelper. It does not touch type or any value
        // here.
        findViewById<View>(R.id.btnReset).setOnClickListener { v: View? ->
            mDialogHelper.showBeauty_CZ(
                this
            )
        }
        // Types 1 to 17 from btn1 to btn17 only update the selection through setbeautyVal. Unlike
        // the filter buttons, they make no beauty call with a stored value.
        findViewById<View>(R.id.btn1).setOnClickListener { v: View? ->
            type = 1
            setbeautyVal(type)
        }
        findViewById<View>(R.id.btn2).setOnClickListener { v: View? ->
            type = 2
            setbeautyVal(type)
        }
        findViewById<View>(R.id.btn3).setOnClickListener { v: View? ->
            type = 3
            setbeautyVal(type)
        }
        findViewById<View>(R.id.btn4).setOnClickListener { v: View? ->
            type = 4
            setbeautyVal(type)
        }
        findViewById<View>(R.id.btn5).setOnClickListener { v: View? ->
            type = 5
            setbeautyVal(type)
        }
        findViewById<View>(R.id.btn6).setOnClickListener { v: View? ->
            type = 6
            setbeautyVal(type)
        }
        findViewById<View>(R.id.btn7).setOnClickListener { v: View? ->
            type = 7
            setbeautyVal(type)
        }
        findViewById<View>(R.id.btn8).setOnClickListener { v: View? ->
            type = 8
            setbeautyVal(type)
        }
        findViewById<View>(R.id.btn9).setOnClickListener { v: View? ->
            type = 9
            setbeautyVal(type)
        }
        findViewById<View>(R.id.btn10).setOnClickListener { v: View? ->
            type = 10
            setbeautyVal(type)
        }
        findViewById<View>(R.id.btn11).setOnClickListener { v: View? ->
            type = 11
            setbeautyVal(type)
        }
        findViewById<View>(R.id.btn12).setOnClickListener { v: View? ->
            type = 12
            setbeautyVal(type)
        }
        findViewById<View>(R.id.btn13).setOnClickListener { v: View? ->
            type = 13
            setbeautyVal(type)
        }
        findViewById<View>(R.id.btn14).setOnClickListener { v: View? ->
            type = 14
            setbeautyVal(type)
        }
        findViewById<View>(R.id.btn15).setOnClickListener { v: View? ->
            type = 15
            setbeautyVal(type)
        }
        findViewById<View>(R.id.btn16).setOnClickListener { v: View? ->
            type = 16
            setbeautyVal(type)
        }
        findViewById<View>(R.id.btn17).setOnClickListener { v: View? ->
            type = 17
            setbeautyVal(type)
        }
        // Each tab shows its own HorizontalScrollView and hides the other two with GONE, so only
        // one strip takes space at a time.
        findViewById<View>(R.id.beauty_tab1).setOnClickListener { v: View? ->
            (findViewById<View>(R.id.beauty_tab1) as TextView).setTextColor(CHECKED_COLOR)
            (findViewById<View>(R.id.beauty_tab2) as TextView).setTextColor(
                UNCHECKED_COLOR
            )
            (findViewById<View>(R.id.beauty_tab3) as TextView).setTextColor(
                UNCHECKED_COLOR
            )
            (findViewById<View>(R.id.beauty_horizon1) as HorizontalScrollView).visibility =
                View.VISIBLE
            (findViewById<View>(R.id.beauty_horizon2) as HorizontalScrollView).visibility =
                View.GONE
            (findViewById<View>(R.id.beauty_horizon3) as HorizontalScrollView).visibility =
                View.GONE
            // These lines log both saved selections with their strengths on every tab switch. They
            // do not affect the state that follows.
            Log.e("filter_val", "f2  " + CacheData.filter_select2 + "  " + CacheData.filter_12)
            Log.e("filter_val", "f1  " + CacheData.filter_select + "  " + CacheData.filter_11)
            // The first tab always falls back to type 1 and applies CacheData.beauty1, whatever
            // was chosen before. It does not restore a saved selection the way the other two tabs
            // do.
            type = 1
            setbeautyVal(type)
            beauty(type, CacheData.beauty1)
        }
        findViewById<View>(R.id.beauty_tab2).setOnClickListener { v: View? ->
            (findViewById<View>(R.id.beauty_tab2) as TextView).setTextColor(CHECKED_COLOR)
            (findViewById<View>(R.id.beauty_tab1) as TextView).setTextColor(
                UNCHECKED_COLOR
            )
            (findViewById<View>(R.id.beauty_tab3) as TextView).setTextColor(
                UNCHECKED_COLOR
            )
            (findViewById<View>(R.id.beauty_horizon2) as HorizontalScrollView).visibility =
                View.VISIBLE
            (findViewById<View>(R.id.beauty_horizon1) as HorizontalScrollView).visibility =
                View.GONE
            (findViewById<View>(R.id.beauty_horizon3) as HorizontalScrollView).visibility =
                View.GONE
            Log.e("filter_val", "f2  " + CacheData.filter_select2 + "  " + CacheData.filter_12)
            Log.e("filter_val", "f1  " + CacheData.filter_select + "  " + CacheData.filter_11)
            // The second tab restores CacheData.filter_select2 instead of starting from a fixed
            // type. Only 31 and 33 lead to a beauty call here, matching the two items btn29 and
            // btn30 set. Any other stored value only reaches setbeautyVal.
            type = CacheData.filter_select2
            setbeautyVal(type)
            if (type == 31) {
                beauty(type, 0)
            } else if (type == 33) {
                beauty(type, CacheData.filter_12)
            }
        }
        findViewById<View>(R.id.beauty_tab3).setOnClickListener { v: View? ->
            (findViewById<View>(R.id.beauty_tab3) as TextView).setTextColor(CHECKED_COLOR)
            (findViewById<View>(R.id.beauty_tab1) as TextView).setTextColor(
                UNCHECKED_COLOR
            )
            (findViewById<View>(R.id.beauty_tab2) as TextView).setTextColor(
                UNCHECKED_COLOR
            )
            (findViewById<View>(R.id.beauty_horizon3) as HorizontalScrollView).visibility =
                View.VISIBLE
            (findViewById<View>(R.id.beauty_horizon1) as HorizontalScrollView).visibility =
                View.GONE
            (findViewById<View>(R.id.beauty_horizon2) as HorizontalScrollView).visibility =
                View.GONE
            Log.e("filter_val", "f2  " + CacheData.filter_select2 + "  " + CacheData.filter_12)
            Log.e("filter_val", "f1  " + CacheData.filter_select + "  " + CacheData.filter_11)
            // The third tab restores the last filter choice from CacheData.filter_select rather
            // than a fixed type. Values 20 to 30 and 32 each pair with their own cached strength.
            // Any other stored value still updates the selection through setbeautyVal but makes no
            // beauty call.
            type = CacheData.filter_select
            setbeautyVal(type)
            when (type) {
                20 -> beauty(type, 0)
                21 -> beauty(type, CacheData.filter_1)
                22 -> beauty(type, CacheData.filter_2)
                23 -> beauty(type, CacheData.filter_3)
                24 -> beauty(type, CacheData.filter_4)
                25 -> beauty(type, CacheData.filter_5)
                26 -> beauty(type, CacheData.filter_6)
                27 -> beauty(type, CacheData.filter_7)
                28 -> beauty(type, CacheData.filter_8)
                29 -> beauty(type, CacheData.filter_9)
                30 -> beauty(type, CacheData.filter_10)
                32 -> beauty(type, CacheData.filter_11)
                else -> {}
            }
        }
        // Types 21 to 30 map in order to filter_1 to filter_10. For example, btn19 sets 21 and
        // takes filter_1, and btn28 sets 30 and takes filter_10. Type 20 is the one entry here
        // that passes 0.
        findViewById<View>(R.id.btn18).setOnClickListener { v: View? ->
            type = 20
            setbeautyVal(type)
            beauty(type, 0)
        }
        findViewById<View>(R.id.btn19).setOnClickListener { v: View? ->
            type = 21
            setbeautyVal(type)
            beauty(type, CacheData.filter_1)
        }
        findViewById<View>(R.id.btn20).setOnClickListener { v: View? ->
            type = 22
            setbeautyVal(type)
            beauty(type, CacheData.filter_2)
        }
        findViewById<View>(R.id.btn21).setOnClickListener { v: View? ->
            type = 23
            setbeautyVal(type)
            beauty(type, CacheData.filter_3)
        }
        findViewById<View>(R.id.btn22).setOnClickListener { v: View? ->
            type = 24
            setbeautyVal(type)
            beauty(type, CacheData.filter_4)
        }
        findViewById<View>(R.id.btn23).setOnClickListener { v: View? ->
            type = 25
            setbeautyVal(type)
            beauty(type, CacheData.filter_5)
        }
        findViewById<View>(R.id.btn24).setOnClickListener { v: View? ->
            type = 26
            setbeautyVal(type)
            beauty(type, CacheData.filter_6)
        }
        findViewById<View>(R.id.btn25).setOnClickListener { v: View? ->
            type = 27
            setbeautyVal(type)
            beauty(type, CacheData.filter_7)
        }
        findViewById<View>(R.id.btn26).setOnClickListener { v: View? ->
            type = 28
            setbeautyVal(type)
            beauty(type, CacheData.filter_8)
        }
        findViewById<View>(R.id.btn27).setOnClickListener { v: View? ->
            type = 29
            setbeautyVal(type)
            beauty(type, CacheData.filter_9)
        }
        findViewById<View>(R.id.btn28).setOnClickListener { v: View? ->
            type = 30
            setbeautyVal(type)
            beauty(type, CacheData.filter_10)
        }
        // Like type 20, type 31 always passes 0 instead of a cached value. The second tab's
        // restore path does the same for 31, so the two paths agree.
        findViewById<View>(R.id.btn29).setOnClickListener { v: View? ->
            type = 31
            setbeautyVal(type)
            beauty(type, 0)
        }
        findViewById<View>(R.id.btn30).setOnClickListener { v: View? ->
            type = 33
            setbeautyVal(type)
            beauty(type, CacheData.filter_12)
        }
        // The buttons and types do not run in parallel at the end of this list. btn29 sets 31,
        // btn30 sets 33, and btn31 sets 32. Type 32 takes filter_11 and type 33 takes filter_12,
        // so the strength follows the type number, not the button number.
        findViewById<View>(R.id.btn31).setOnClickListener { v: View? ->
            type = 32
            setbeautyVal(type)
            beauty(type, CacheData.filter_11)
        }
    }
}
