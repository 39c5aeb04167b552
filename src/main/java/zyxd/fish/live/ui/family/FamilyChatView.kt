package zyxd.fish.live.ui.family

import com.callenia.baselibrary.bean.getFamilyOnlineListData
import kotlinx.coroutines.CoroutineScope

/**
 * The family chat page as FamilyChatPresenter sees it: the scope its requests run in and the
 * online-member strip it refreshes.
 */
interface FamilyChatView {
    fun getViewScope(): CoroutineScope

    fun updateFamilyOnlineInfo(onLineInfo: getFamilyOnlineListData?)
}
