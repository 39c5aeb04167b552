/*
 * Builds the tabs by hand: a horizontal row of vertical tabs, each a title over a line, is added
 * to the MagicIndicator, and select colours the chosen title and shows only its line. The
 * highlight follows the ViewPager's selected page; a tap only calls onTabClick, so the caller must
 * change the page for the highlight to move.
 */
package zyxd.fish.live.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.callenia.baselibrary.utils.AppUtils
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Fills a MagicIndicator with one tab per title over viewPager: the selected tab takes selectedColor
 * and shows a line (lineWidth x lineHeight dp, lineColor, yOffset dp above the bottom); a tab tap
 * calls onTabClick with its index. Colours are resource ids; adjustMode spreads the tabs evenly.
 */
object MagicIndicatorUtil {

    fun initMagicIndicator(
        context: Context,
        magicIndicator: MagicIndicator,
        viewPager: ViewPager,
        bgRes: Int,
        lineHeight: Float,
        adjustMode: Boolean,
        titles: MutableList<String>,
        textSize: Float,
        normalColor: Int,
        selectedColor: Int,
        lineColor: Int,
        yOffset: Int,
        lineWidth: Int,
        onTabClick: (Int) -> Unit
    ) {
        // Clears the views of an earlier call, so rows don't stack.
        magicIndicator.removeAllViews()
        magicIndicator.setBackgroundResource(bgRes)
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        val tabs = titles.mapIndexed { index, title ->
            val tab = LinearLayout(context)
            tab.orientation = LinearLayout.VERTICAL
            tab.gravity = Gravity.CENTER_HORIZONTAL
            // A bottom padding of yOffset dp lifts the line above the tab's bottom edge.
            tab.setPadding(0, 0, 0, AppUtils.dip2px(yOffset.toFloat()))
            val text = TextView(context)
            text.text = title
            text.textSize = textSize
            tab.addView(text)
            val line = View(context)
            line.setBackgroundColor(ContextCompat.getColor(context, lineColor))
            tab.addView(line, LinearLayout.LayoutParams(AppUtils.dip2px(lineWidth.toFloat()), AppUtils.dip2px(lineHeight)))
            tab.setOnClickListener { onTabClick(index) }
            // With adjustMode each tab gets width 0 and weight 1, so four tabs take a quarter of
            // the row each; otherwise each tab wraps its title.
            row.addView(tab, if (adjustMode) LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f) else LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            text to line
        }
        magicIndicator.addView(row)
        val select = { position: Int ->
            tabs.forEachIndexed { i, (text, line) ->
                text.setTextColor(ContextCompat.getColor(context, if (i == position) selectedColor else normalColor))
                // INVISIBLE keeps the line's space, so titles don't shift when the selection
                // moves; for position 2 only tab 2's line shows.
                line.visibility = if (i == position) View.VISIBLE else View.INVISIBLE
            }
        }
        // Marks the page already showing, since onPageSelected fires only on later changes.
        select(viewPager.currentItem)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                select(position)
            }
        })
    }
}
