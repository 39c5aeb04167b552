/*
 * Parcelable bundle of arguments: a nullable game id and room number plus an integer type.
 */
package com.callenia.baselibrary.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FamilyGameJoinArgs(
    val gameId: String?,
    val type: Int,
    val gameRoomNo: String?
) : Parcelable
