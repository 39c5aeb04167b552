package com.callenia.baselibrary.widget

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import com.callenia.baselibrary.R
import com.callenia.baselibrary.utils.ZyBaseAgent
import java.io.IOException

/** The chat emoji: names like [x] from R.array.emoji_filter, images in assets/emoji/<name>.webp. */
object EmojiHelper {

    val emotionNameList: Array<String>?
        get() = ZyBaseAgent.getApplication()?.resources?.getStringArray(R.array.emoji_filter)

    /** The name with its image drawn at size x size px over it; plain text when there is no image. */
    fun buildEmotionSpannable(name: String, size: Int): Spannable {
        val spannable = SpannableString(name)
        val context = ZyBaseAgent.getApplication() ?: return spannable
        val bitmap = try {
            context.assets.open("emoji/$name.webp").use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        } ?: return spannable
        val drawable = BitmapDrawable(context.resources, bitmap).apply { setBounds(0, 0, size, size) }
        spannable.setSpan(ImageSpan(drawable), 0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
}
