package com.callenia.baselibrary.em

/** Scenes a global float screen may be shown on; ALL shows it on any registered page. */
enum class FloatScreenTypeEnum {
    ALL,
    C2C,
    LIVE,
    FAMILY,
    VOICE_ROOM,
}
