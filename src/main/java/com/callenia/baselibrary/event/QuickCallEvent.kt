package com.callenia.baselibrary.event

class QuickCallEvent(
    val price: Long,
    val userIcon: String,
    val userName: String,
    val userId: Long,
    val orderId: String
)
