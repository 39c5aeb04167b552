package com.callenia.baselibrary.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The family the guide recommends joining; no caller reads a field of it, so it carries none.
 */
@Parcelize
class RecommendJoinFamilyInfo : Parcelable
