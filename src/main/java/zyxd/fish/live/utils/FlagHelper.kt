package zyxd.fish.live.utils

/**
 * Remembers, per area of the home page, which tab was clicked last, so pages can tell where the
 * user came from.
 */
object FlagHelper {

    enum class ParentFlag { HOME_BOTTOM, ENTERTAINMENT }

    enum class SubFlag { BOTTOM_ENTERTAINMENT, DATING_ACTIVE, DATING_BEAUTY, DATING_DISCOUNT }

    private val clickFlags = HashMap<ParentFlag, SubFlag>()

    fun setClickFlag(parent: ParentFlag, sub: SubFlag) {
        clickFlags[parent] = sub
    }

    fun getClickFlag(parent: ParentFlag): SubFlag? = clickFlags[parent]
}
