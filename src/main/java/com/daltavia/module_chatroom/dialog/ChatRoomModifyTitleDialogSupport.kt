package com.daltavia.module_chatroom.dialog

import android.content.res.Resources
import android.util.TypedValue
import com.daltavia.pins_upload.viewmodel.GlobalFileUploadViewModel

/** The cover's corner radius, 8dp as in the create-room dialog. */
internal fun createRoomCoverRadius(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics)

internal fun createFileUploadViewModel() = GlobalFileUploadViewModel()

/** An uploaded cover's address goes to the room as its new cover. */
internal class UploadImgCallback(private val userId: Long, private val dialog: ChatRoomModifyTitleDialog) : (String) -> Unit {
    override fun invoke(url: String) {
        dialog.uploadCoverViewModel.uploadRoomCover(userId, url)
    }
}
