package com.tencent.imsdk.conversation

import java.util.concurrent.atomic.AtomicBoolean

/** Whether the filter of unavailable (closed or banned) accounts' conversations has been set up for this login. */
object ConFilterUnAvailable {
    var hasInit = AtomicBoolean(false)
}
