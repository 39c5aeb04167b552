/*
 * Wraps a list of Tencent IM V2TIMGroupAtInfo entries and has no Json annotations.
 */
package com.callenia.baselibrary.bean

import com.tencent.imsdk.v2.V2TIMGroupAtInfo

data class atInfo(
    val a: List<V2TIMGroupAtInfo>
)
