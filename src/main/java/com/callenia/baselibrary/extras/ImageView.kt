/*
 * Loads images into an ImageView through Glide. It first checks with checkCanLoad that the host
 * context is still usable, then uses isGif to choose a GIF or a bitmap request. GlideOptions
 * supplies the options for the cache type and center type, and the placeholder also serves as the
 * error image.
 */
package com.callenia.baselibrary.extras

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.callenia.baselibrary.R
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideOptions
import com.callenia.baselibrary.utils.LogUtil

/**
 *@param source:设置图片
 *@param centerType 设置圆形图片的类型
 *@param placeHolder  设置占位图
 *@param glideEnum 设置缓存的类型
 *
 */
fun ImageView.load(source: Any?, centerType: Int = 0, placeHolder: Int = R.mipmap.default_girl_icon,  glideEnum: GlideEnum=GlideEnum.ALL,listener: OnImageLoadListener? = null){
    // Skips the request when the view's context is a finishing Activity, as checkCanLoad reports.
    if(!checkCanLoad(context)){
        LogUtil.e("ImageView", "==>页面已销毁不加载")
        return
    }
    if(source is String){
        LogUtil.e("ImageView", "==>图片地址：$source"+"_地址= $source")
    }
    val options: RequestOptions = GlideOptions.getOption(glideEnum, centerType)
    try {
        // GIF requests cache the decoded resource on disk, bitmap requests turn off animation, and
        // both report through the wrapped listener.
        isGif(source).yes {
            Glide.with(context).asGif()
                .load(source)
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(placeHolder)
                .error(placeHolder)
                .listener(LoadGifRequestListener(listener))
                .into(this)
        }.otherWise {
            Glide.with(context)
                .asBitmap()
                .load(source)
                .apply(options)
                .dontAnimate()
                .placeholder(placeHolder)
                .error(placeHolder)
                .listener(LoadRequestListener(listener))
                .into(this)
        }
    }catch (e:Exception){
        e.printStackTrace()
    }
}

/**
 *@desc:  页面有没有销毁 在异步调用影响UI操作的时候需要调用这个方法
 */
fun checkCanLoad(ctx: Context?): Boolean {
    if (ctx == null) return false
    // A null context or a finishing Activity returns false; any other context returns true.
    return when (ctx) {
        is Activity -> {
            if (ctx.isFinishing)
                return false
            return true
        }
        is Fragment -> {
            if (ctx.requireActivity().isFinishing)
                return false
            return true
        }
        else -> true
    }
}

/**
 * Any string that contains "gif" in any case counts, unless it ends in .jpg or .png, so "a.GIF" is
 * a GIF but "gif_cover.png" is not.
 */
fun isGif(source: Any?) =
    source is String && source.contains("gif", true) && !source.endsWith(".jpg") && !source.endsWith(".png")
