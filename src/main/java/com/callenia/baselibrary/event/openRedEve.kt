/*
 * Immutable holder of a FamilyRedBean, a non-null Tencent IM message and an integer type.
 */
package com.callenia.baselibrary.event

import com.callenia.baselibrary.bean.FamilyRedBean
import com.tencent.imsdk.v2.V2TIMMessage

class openRedEve(val data: FamilyRedBean, val msg: V2TIMMessage, val type: Int)
