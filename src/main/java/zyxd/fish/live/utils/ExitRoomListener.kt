/*
 * One-method callback that confirms leaving a room, given a source string.
 */
package zyxd.fish.live.utils

interface ExitRoomListener {
    fun sureExitRoom(source: String)
}
