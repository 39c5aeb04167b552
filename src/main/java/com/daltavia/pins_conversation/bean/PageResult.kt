package com.daltavia.pins_conversation.bean

/** One page of a local query; hasMore says whether a further page exists. */
data class PageResult<T>(
    val list: List<T>,
    val hasMore: Boolean
)
