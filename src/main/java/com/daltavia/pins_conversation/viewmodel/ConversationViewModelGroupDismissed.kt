/*
 * Refreshes the family IM tab state when a dismissed group's ID starts with the family prefix.
 */
package com.daltavia.pins_conversation.viewmodel

/**
 * IM 群组解散事件处理（GroupDismiss）
 *
 * 核心职责
 * - 当群组为家族群（以"family_"开头）时，刷新家族IM标签栏状态
 */
internal suspend fun ConversationViewModel.handleGroupDismissed(groupID: String) {
    if (groupID.startsWith("family_")) {
        familyRepository.updateSwitchIMTab()
    }
}
