package com.daltavia.pins_common.utils

import android.content.Context
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener

/** The preview of picked media: deleting needs no extra work, and a long press offers no download. */
class OnExternalPreviewEventListenerImp : OnExternalPreviewEventListener {
    override fun onPreviewDelete(position: Int) {}

    override fun onLongPressDownload(context: Context, media: LocalMedia): Boolean = false
}
