package com.callenia.baselibrary.helper

import com.tencent.imsdk.v2.V2TIMMessage
import java.io.File

/** Reads the video of an IM video message. */
class IMVideoMsgHelper {

    /** The local path of the message's video once its file is on disk, else "". */
    fun getVideoPath(message: V2TIMMessage?): String {
        val path = message?.videoElem?.videoPath ?: return ""
        return if (File(path).exists()) path else ""
    }
}
