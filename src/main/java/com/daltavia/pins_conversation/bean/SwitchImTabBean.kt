/*
 * Groups a show flag with three optional nested entries (guide, room and family). Every
 * constructor argument has a default, so an omitted value becomes null, zero or false.
 */
package com.daltavia.pins_conversation.bean

data class SwitchImTabBean(
    val showRecommend: Boolean = false,
    val guideInfo: GuideBean? = null,
    val room: RoomBean? = null,
    val family: FamilyBean? = null,
) {
    /**
     * The two ids default to 0L rather than null, so by type alone an absent id cannot be told
     * apart from zero.
     */
    data class GuideBean(
        val popUpLimit: Int = 0,
        val text: String? = null,
        val recFamilyId: Long = 0L,
        val recVoiceRoomId: Long = 0L,
    )

    data class RoomBean(
        val inletIcon: String? = null,
        val recIcon: String? = null,
        val mainTitle: String? = null,
        val subTitle: String? = null,
    )

    /**
     * UserFamilyInfoBean.notJoinInfo also uses this type. Note that familyId is a String here,
     * while GuideBean.recFamilyId is a Long.
     */
    data class FamilyBean(
        val haveFamily: Boolean = false,
        val familyId: String? = null,
        val cover: String? = null,
        val title: String? = null,
        val marketingCopy: String? = null,
        val subtitle: List<String>? = null,
    )
}
