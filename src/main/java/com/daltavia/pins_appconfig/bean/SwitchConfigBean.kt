package com.daltavia.pins_appconfig.bean

/**
 * The app's feature switches: fate (matching) and do-not-disturb, the male new-user gift bag, and
 * the first-recharge task card (z), and whether the official assistant shows in the message tab.
 */
data class SwitchConfigBean(
    var fateSwitch: Boolean = false,
    var disturbSwitch: Boolean = false,
    var fateAndDisturb: Int = 0,
    val matchSwitch: Boolean? = null,
    val maleRewardSwitch: Boolean = false,
    val newUserGiftBagIcon: String? = null,
    val z: FirstRechargeTaskInfoBean? = null,
    val showOfficialAssistant: Boolean = false
) {
    data class FirstRechargeTaskInfoBean(
        val title: String? = null,
        val subTile: String? = null,
        val buttonText: String? = null,
        val iconUrl: String? = null
    )
}
