package zyxd.fish.live.ui.family

import com.callenia.baselibrary.bean.FamilyHomeRepo
import com.callenia.baselibrary.bean.FamilySettingRepo

/**
 * Pages fed by FamilyHomePresenter; each page takes the results it shows.
 */
interface FamilyHomeView {
    fun familyHomeSuccess(repo: FamilyHomeRepo) {}

    fun familySettingsSuccess(data: FamilySettingRepo) {}
}
