package com.daltavia.module_chatroom.adapter

import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.module_chatroom.R

internal fun chatRoomOnlineUserAdapterOwnerRuleColorInit() = ArmsUtils.getColor(R.color.chatroom_owner_rule_color)

internal fun chatRoomOnlineUserAdapterManageRuleColorInit() = ArmsUtils.getColor(R.color.chatroom_manage_rule_color)

internal fun chatRoomOnlineUserAdapterUserRuleRadiusInit() = ArmsUtils.dp2px(4f)

internal fun chatRoomOnlineUserAdapterRankedFirstColorInit() = ArmsUtils.getColor(R.color.chatroom_ranked_first_color)

internal fun chatRoomOnlineUserAdapterRankedSecondColorInit() = ArmsUtils.getColor(R.color.chatroom_ranked_second_color)

internal fun chatRoomOnlineUserAdapterRankedThirdColorInit() = ArmsUtils.getColor(R.color.chatroom_ranked_third_color)

internal fun chatRoomOnlineUserAdapterUserCounterRadiusInit() = ArmsUtils.dp2px(8f)
