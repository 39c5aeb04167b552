package zyxd.fish.imnewlib.manager

/** The intimacy-raise tip of a chat: remembers the chat partner it was last shown for. */
object IntimacyRaiseHelper {
    var shownFor = 0L
        private set

    fun show(userId: Long) {
        shownFor = userId
    }

    /** At logout: the next user starts with no tip shown. */
    fun quit() {
        shownFor = 0L
    }
}
