package zyxd.fish.live.utils

import android.content.Context
import com.callenia.baselibrary.widget.RewardLayout

/** Gift column helper of the call, live and family screens; also formats the call timer. */
class GiftUtils {
    private var giftLayout: RewardLayout? = null
    private var context: Context? = null

    fun initGiftListener(layout: RewardLayout?, context: Context?) {
        giftLayout = layout
        this.context = context
    }

    fun clearContext() {
        giftLayout?.onDestroy()
        giftLayout = null
        context = null
    }

    /** Seconds as mm:ss, e.g. 65 gives "01:05". */
    fun formatTime(second: Int): String = String.format("%02d:%02d", second / 60, second % 60)
}
