package com.callenia.baselibrary.dialog

import com.callenia.baselibrary.R
import com.callenia.baselibrary.bean.JumpInfo
import com.callenia.baselibrary.utils.AppUtils

/**
 * description ：common tips dialog config
 */
data class CommonTipsDialogConfig(
    val title: CharSequence = AppUtils.getString(R.string.charge_title),
    val content: CharSequence? = null,
    val leftBtnText: CharSequence? = "取消",
    val rightBtnText: CharSequence = "确认",
    val showCloseIcon: Boolean = false,
    val closeIconResId: Int = R.mipmap.chat_up_close,
    val cancelable: Boolean = true,
    val canceledOnTouchOutside: Boolean = true,

    val contentJumpMap: Map<String, JumpInfo>? = null, // 富文案
)
