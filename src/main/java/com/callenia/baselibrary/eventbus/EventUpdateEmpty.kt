package com.callenia.baselibrary.eventbus

import com.callenia.baselibrary.utils.UpdateEmptyPage

/** Asks a list page to check whether it is empty. */
class EventUpdateEmpty(val page: UpdateEmptyPage)
