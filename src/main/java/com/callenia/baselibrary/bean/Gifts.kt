package com.callenia.baselibrary.bean

/**
 * The chest items' reward list is handed on as the reward items of the preview dialog.
 */
typealias Gifts = FamilyActiveChestRewardItemInfo
