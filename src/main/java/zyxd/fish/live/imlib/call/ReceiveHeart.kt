package zyxd.fish.live.imlib.call

/** Whether the callee is still taking the caller's heartbeat; stop() ends it when the call is torn down. */
object ReceiveHeart {
    var isReceiving = false
        private set

    fun stop() {
        isReceiving = false
    }
}
