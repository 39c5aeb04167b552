package com.callenia.baselibrary.manager.giftplay

import android.view.View

/** The flying gift icon: grows in place, then moves and shrinks onto its target. */
class GiftView(val view: View) {

    fun giftScale() {
        view.animate().scaleX(1.5f).scaleY(1.5f).setDuration(400).start()
    }

    fun giftTranslation(moveToX: Float, moveToY: Float, targetWidth: Int, targetHeight: Int) {
        val scaleX = if (view.width > 0) targetWidth.toFloat() / view.width else 1f
        val scaleY = if (view.height > 0) targetHeight.toFloat() / view.height else 1f
        view.animate().translationX(moveToX).translationY(moveToY).scaleX(scaleX).scaleY(scaleY)
            .setDuration(600)
            .withEndAction { view.visibility = View.GONE }
            .start()
    }
}

/** Puts the icon back at its start (no move, normal size), shown or hidden. */
fun resetGiftView(giftView: GiftView, visible: Boolean): GiftView {
    giftView.view.apply {
        animate().cancel()
        translationX = 0f
        translationY = 0f
        scaleX = 1f
        scaleY = 1f
        visibility = if (visible) View.VISIBLE else View.GONE
    }
    return giftView
}
