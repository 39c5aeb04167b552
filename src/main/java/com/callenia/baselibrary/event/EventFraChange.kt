/*
 * Event holding the sender's own MutableList of FragTag, not a copy of it.
 */
package com.callenia.baselibrary.event

import com.daltavia.pins_common.utils.FragTag

class EventFraChange(val fraTagList: MutableList<FragTag>)
