package com.callenia.baselibrary.event

import com.tencent.imsdk.v2.V2TIMMessage

/** Posted when an IM video message's file is ready; the video page picks up its path. */
class EventIMVideo(val message: V2TIMMessage)
