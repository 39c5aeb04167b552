package com.callenia.baselibrary.widget.gift

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

/** Small view animations of the gift and tip entrances. */
object AnimUtils {

    /** Bobs the view up and down without end, after startDelay ms, with a pause of repeatDelay ms per round. */
    @JvmStatic
    fun animUpDownLoop(view: View?, startDelay: Int, repeatDelay: Int) {
        view ?: return
        val dy = -6f * view.resources.displayMetrics.density
        val end = if (repeatDelay > 0) 1200f / (1200L + repeatDelay) else 1f
        val frames = mutableListOf(Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(end / 2f, dy), Keyframe.ofFloat(end, 0f))
        if (end < 1f) frames.add(Keyframe.ofFloat(1f, 0f))
        val holder = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, *frames.toTypedArray())
        ObjectAnimator.ofPropertyValuesHolder(view, holder).apply {
            duration = 1200L + repeatDelay
            this.startDelay = startDelay.toLong()
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }
}
