/*
 * One page of invite entries, read from JSON key a; it may be null.
 */
package com.daltavia.pins_mine.bean

import com.callenia.baselibrary.bean.invitePanelListBean
import com.google.gson.annotations.SerializedName

data class ShareInviteListBean(
    @SerializedName("a") val list: List<invitePanelListBean>?
)
