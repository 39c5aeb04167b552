package com.callenia.baselibrary.bean

/**
 * The body of a live-share message of the family chat.
 */
data class FamilyLiveData(
    val liveId: Int,
    val roomCover: String?,
    val text: String?,
    val buttonText: String?
)
