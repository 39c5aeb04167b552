package zyxd.fish.live.manager

import zyxd.fish.live.imlib.call.ReceiveHeart

/** Call-page state shared by the caller's and the callee's pages. */
object AnswerPageManager {

    /** A hang-up ends the heartbeat exchange with the peer. */
    fun stopCommunicateTask() {
        ReceiveHeart.stop()
    }
}
