/*
 * Builds custom tab views from one of two item layouts and restyles them when the selection
 * changes. Callers inflate each tab with getTabCustomView or getTabCustomViewWithSubtitle, then
 * call onTabStatusChange with the selected state. Selected titles become larger and bold, and
 * unselected ones become 14sp normal. The indicator image follows the selection only when isFlower
 * is true. Both text sizes are computed once in lazy holders that all calls share.
 */
package com.daltavia.pins_common.helper

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.pins_common.R
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

object CommonTabLayoutHelper {
    /**
     * Selected size is 16 × 1.1 = 17.6, applied as sp.
     */
    private val tabSelectedTextSizeLazy = lazy(LazyThreadSafetyMode.NONE){
        16.0F*1.1F
    }
    private val tabSelectedTextSize:Float
        get() {
            return tabSelectedTextSizeLazy.value
        }
    private val tabUnSelectedTextSizeLazy = lazy(LazyThreadSafetyMode.NONE){
        14.0F
    }
    private val tabUnSelectedTextSize:Float
        get() {
            return tabUnSelectedTextSizeLazy.value
        }

    fun getTabCustomView(title:String,init:Boolean):View{
        // Inflating with a null parent means the layout_ attributes on the item layout's root are
        // not applied here.
        val view = LayoutInflater.from(ArmsUtils.getContext()).inflate(R.layout.common_tablayout_item, null)
        val tvTabTitle = view.findViewById<TextView>(R.id.tvTabTitle)
        tvTabTitle.text = title
        return view
    }

    fun getTabCustomViewWithSubtitle(title:String,init:Boolean):View{
        val view = LayoutInflater.from(ArmsUtils.getContext()).inflate(R.layout.common_tablayout_item2, null)
        val tvTabTitle = view.findViewById<TextView>(R.id.tvTabTitle)
        tvTabTitle.text = title
        return view
    }

    /**
     * Only the ids tvTabTitle and ivTabIndicator are looked up, and a null view does nothing. For
     * example, status true with isFlower false gives 17.6sp bold text and a hidden indicator.
     */
    fun onTabStatusChange(view:View?, status:Boolean, isFlower:Boolean = true){
        view?.let {
            val tvTabTitle = it.findViewById<TextView>(R.id.tvTabTitle)
            val ivTabIndicator = it.findViewById<ImageView>(R.id.ivTabIndicator)
            if (status){
                tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,tabSelectedTextSize)
                tvTabTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }else{
                tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,tabUnSelectedTextSize)
                tvTabTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            if (isFlower){
                ivTabIndicator.visibility = if (status) View.VISIBLE else View.GONE
            }else{
                ivTabIndicator.visibility = View.GONE
            }

        }
    }
}
