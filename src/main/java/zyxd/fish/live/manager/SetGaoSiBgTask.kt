/*
 * Builds a blurred avatar background and shows it in a GaoSiImageView. invoke passes userIconUrl
 * to getBitmap with 20f. If the url is empty or that call throws, it instead decodes the raw
 * resource defaultIcon and passes it to setGaussblur with 25f. The result is then set on the view
 * on the UI thread, with a mask colour shown over it.
 */
package zyxd.fish.live.manager

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.callenia.baselibrary.extras.doOnUiThread
import com.callenia.baselibrary.view.GaoSiImageView
import com.zysj.tcyda.R

/**
 * 高斯模糊任务，及设置任务
 * */
class SetGaoSiBgTask(
    private val userIconUrl: String,
    private val avatarGaoSiBg: GaoSiImageView,
    private val activity: Activity,
    private val defaultIcon: Int
) : Function0<Unit> {
    override fun invoke() {
        var bitmap: Bitmap? = null
        if (!TextUtils.isEmpty(userIconUrl)) {
            try {
                bitmap = avatarGaoSiBg.getBitmap(userIconUrl, 20f)
            } catch (e: Exception) {
                // The input stream is closed by use once decoding finishes.
                val defaultBitmap = activity.resources?.openRawResource(defaultIcon)?.use { BitmapFactory.decodeStream(it) }
                defaultBitmap?.let {
                    bitmap = avatarGaoSiBg.setGaussblur(it, 25f)
                }
            }
        } else {
            val defaultBitmap = activity.resources?.openRawResource(defaultIcon)?.use { BitmapFactory.decodeStream(it) }
            defaultBitmap?.let {
                bitmap = avatarGaoSiBg.setGaussblur(it, 25f)
            }
        }
        // If no bitmap was produced, for example because decoding returned null, the view is left
        // unchanged.
        bitmap?.let { bmp ->
            doOnUiThread {
                avatarGaoSiBg.setImageBitmap(bmp)
                avatarGaoSiBg.setMaskColor(activity.getColor(R.color.color_CC27211B))
                avatarGaoSiBg.showMask()
            }
        }
    }
}
