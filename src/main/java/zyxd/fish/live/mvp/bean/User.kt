package zyxd.fish.live.mvp.bean

/** A request that names one user. */
data class User(var userId: Long = 0)
