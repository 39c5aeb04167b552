package com.callenia.baselibrary.widget.gift

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

/** Small view animations of the gift and tip entrances. */
object AnimUtils {

    /** Bobs the view up and down without end, after startDelay ms, with a pause of repeatDelay ms per round. */
    @JvmStatic
    fun animUpDownLoop(view: View?, startDelay: Int, repeatDelay: Int) {
        view ?: return
        val dy = -6f * view.resources.displayMetrics.density
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, dy, 0f).apply {
            duration = 1200L + repeatDelay
            this.startDelay = startDelay.toLong()
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }
}
