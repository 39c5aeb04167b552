/*
 * Ten named tags, whose ordinals follow declaration order.
 */
package com.daltavia.pins_common.utils

enum class FragTag {
    HOME, DYNAMIC, ENTERTAINMENT, DATING, DAT_DISCOUNT, DAT_HIGH_BEAUTY, DAT_ACTIVITY, FAMILY_PLAZA, HOME_LIVE, CHAT_ROOM
}
