package com.callenia.baselibrary.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A change of the family's reward ratio; changeType 1 is an upgrade. Parcelable for the dialog's
 * Bundle.
 */
@Parcelize
data class FamilyRewardChangeBean(
    val changeType: Int,
    val titleIcon: String?,
    val text: String?,
    val oldRatio: String,
    val newRatio: String,
    val unit: String,
    val awardText: String,
    val tipsText: String?
) : Parcelable
