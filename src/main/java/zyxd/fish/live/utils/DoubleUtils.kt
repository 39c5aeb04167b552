package zyxd.fish.live.utils

/** Tells a second tap that comes too soon after the first. */
object DoubleUtils {

    private var lastClickTime = 0L

    /** True when less than [interval] ms passed since the last accepted tap. */
    @JvmStatic
    @JvmOverloads
    fun isFastDoubleClick(interval: Long = 500L): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < interval) return true
        lastClickTime = now
        return false
    }
}
