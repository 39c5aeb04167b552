package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * The guard tab's rows, drawn by the companion page's one row adapter (CompanionAdapter, MyLoveInfo).
 */
data class GuardRecordList(
    @Json(name = "a") val a: List<MyLoveInfo>
)
