package com.daltavia.pins_rtc.repository

import com.daltavia.pins_common.manager.GlobalAppConfigManager

object PinsApiConstants {
    /** The voice-room backend: the base URL the app set last. */
    val PINS_CHAT_BASE_URL: String get() = GlobalAppConfigManager.getBaseHttpUrl()
}
