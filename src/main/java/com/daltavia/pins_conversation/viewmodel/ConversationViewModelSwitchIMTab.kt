/*
 * Refreshes the family IM tab when a member change in a family-prefixed group includes the current
 * user.
 */
package com.daltavia.pins_conversation.viewmodel

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo

/**
 * 群成员变动处理
 *
 * 核心职责
 * - 当群为家族群（以"family_"开头）且成员列表包含当前用户时，刷新家族IM标签栏状态
 */
internal suspend fun ConversationViewModel.handleSwitchIMTab(
    groupID: String,
    memberList: List<V2TIMGroupMemberInfo>,
    currentUserId: Long
) {
    // Member IDs are strings, so the numeric ID is compared as text; 42 matches only "42".
    if (groupID.startsWith("family_") && memberList.any { it.userID == currentUserId.toString() }) {
        familyRepository.updateSwitchIMTab()
    }
}
