/*
 * Enum with exactly two constants, CALL_ACTIVITY and ANSWER_ACTIVITY, used as the type field of
 * ShenCeTrackEvent.
 */
package com.callenia.baselibrary.event

enum class ShenCeTrackType {
    CALL_ACTIVITY,
    ANSWER_ACTIVITY
}
