/*
 * Wraps a non-null FamilyGiftBean as body.
 */
package com.callenia.baselibrary.bean

data class FamilyGiftData(
    val body: FamilyGiftBean
)
