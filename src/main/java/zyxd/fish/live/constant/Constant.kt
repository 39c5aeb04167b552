package zyxd.fish.live.constant

object Constant {
    /** Upload folder of greeting videos and their covers. */
    const val APP_HELLO_NEW = "hello_new/"
}
