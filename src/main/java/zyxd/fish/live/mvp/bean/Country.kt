package zyxd.fish.live.mvp.bean

import java.io.Serializable

/** A country picked for the phone number's code. */
class Country : Serializable
