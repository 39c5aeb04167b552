package com.daltavia.pins_appconfig.bean

/**
 * The app's feature switches: fate (matching) and do-not-disturb, the male new-user gift bag, and
 * the first-recharge task card (z), whether the official assistant shows in the message tab, and
 * the home online-notify entry.
 */
data class SwitchConfigBean(
    var fateSwitch: Boolean = false,
    var disturbSwitch: Boolean = false,
    var fateAndDisturb: Int = 0,
    val matchSwitch: Boolean? = null,
    val maleRewardSwitch: Boolean = false,
    val newUserGiftBagIcon: String? = null,
    val z: FirstRechargeTaskInfoBean? = null,
    val showFamily: Boolean = false,
    val showOfficialAssistant: Boolean = false,
    val onlineNotifySwitch: Boolean = false
) {
    data class FirstRechargeTaskInfoBean(
        val title: String? = null,
        val subTile: String? = null,
        val buttonText: String? = null,
        val iconUrl: String? = null
    )
}
