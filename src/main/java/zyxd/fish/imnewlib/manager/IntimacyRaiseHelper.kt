package zyxd.fish.imnewlib.manager

import com.tencent.imsdk.v2.V2TIMMessage

/** The intimacy-raise tip of a chat: remembers the chat partner it was last shown for. */
object IntimacyRaiseHelper {
    var shownFor = 0L
        private set

    fun show(userId: Long) {
        shownFor = userId
    }

    /** The intimacy notices received and not yet shown. */
    val pending = mutableListOf<V2TIMMessage>()

    fun add(message: V2TIMMessage?) {
        if (message != null) pending.add(message)
    }

    /** At logout: the next user starts with no tip shown. */
    fun quit() {
        shownFor = 0L
        pending.clear()
    }
}
