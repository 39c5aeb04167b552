/*
 * Base adapter for top-menu cells built from HomeTopInfo. Subclasses supply the view binding and
 * call handleItemMenuData with their own views. That method fills the text, shows either an SVGA
 * animation or a static icon, loads the background and sends clicks to one shared listener. With
 * no listener set, clicks do nothing.
 */
package com.daltavia.module_fate.pins.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.callenia.baselibrary.bean.HomeTopInfo
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideUtilNew
import com.opensource.svgaplayer.SVGAImageView
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingAdapter

import androidx.viewbinding.ViewBinding

abstract class AbsFateHomeTopMenuAdapter<VB : ViewBinding> constructor(private val inflaterBinding: (LayoutInflater, ViewGroup, Boolean) -> VB) :
    BaseViewBindingAdapter<VB, HomeTopInfo>(inflaterBinding) {

    /**
     * Each click reads this field when it happens, so replacing the listener also changes clicks
     * on cells that are already bound.
     */
    private var onItemMenuClickLister: ((HomeTopInfo) -> Unit)? = null

    fun setOnItemMenuClickLister(onItemMenuClickLister: ((HomeTopInfo) -> Unit)?) {
        this.onItemMenuClickLister = onItemMenuClickLister
    }

    /**
     * A null info hides the whole menu view with GONE. Otherwise the view is made visible and its
     * click handler is set again, so a recycled view does not keep an old item.
     */
    protected fun handleItemMenuData(
        info: HomeTopInfo?,
        colMenu: View,
        ivMenuBg: ImageView,
        tvMenuTitle: TextView,
        tvMenuDesc: TextView,
        ivMenuIcon: ImageView?,
        svgaMenu: SVGAImageView?
    ) {
        if (info != null) {
            tvMenuTitle.text = info.title
            tvMenuDesc.text = info.desc
            //图标
            val iconUrl = info.iconUrl.orEmpty()
            // Any URL that contains "svga" anywhere is played as an animation. The static icon is
            // set INVISIBLE rather than GONE, so it keeps its layout space.
            val isSvga = iconUrl.contains("svga")
            svgaMenu?.isVisible = isSvga
            ivMenuIcon?.isInvisible = isSvga
            if (isSvga) {
                // Either icon view may be null; in that case only the matching load is skipped.
                if (svgaMenu != null) {
                    AppUtils.playGiftAnimation(context, svgaMenu, iconUrl)
                }
            } else {
                if (ivMenuIcon != null) {
                    GlideUtilNew.loadNoBg(ivMenuIcon, iconUrl)
                }
            }
            //背景
            GlideUtilNew.loadNoBg(ivMenuBg, info.bgUrl)
            colMenu.isVisible = true
            colMenu.setOnClickListener {
                onItemMenuClickLister?.invoke(info)
            }
        } else {
            colMenu.isGone = true
        }
    }
}
