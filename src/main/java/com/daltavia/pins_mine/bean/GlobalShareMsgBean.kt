/*
 * Every field has a default, so Kotlin also gives a no-argument constructor. When Gson uses it,
 * fields absent from the JSON keep these defaults; the nested card and rich text types are
 * all-nullable.
 */
package com.daltavia.pins_mine.bean

import com.callenia.baselibrary.bean.invitePanelListBean

/**
 * 分享内容: shareType 1 微信好友, 2 朋友圈, 3 家族, 4 聊天好友; formatType 1 富文本, 其他 网页卡片
 */
data class GlobalShareMsgBean(
    val shareType: Int = 0,
    val formatType: Int = 0,
    val source: String? = null,
    val sourceType: String? = null,
    val inviteInfo: invitePanelListBean? = null,
    val card: ShareCard? = null,
    val richText: ShareRichText? = null
) {
    data class ShareCard(val url: String?, val title: String?, val content: String?, val icon: String?)

    data class ShareRichText(val content: String?)
}
