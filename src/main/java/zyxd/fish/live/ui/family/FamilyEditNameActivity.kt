/*
 * Builds the name edit's request, with the text in the fourth FamilyEditSettingReq slot and the
 * other settings null.
 */
package zyxd.fish.live.ui.family

import com.callenia.baselibrary.bean.FamilyEditSettingReq
import zyxd.fish.live.data.CacheData

/** Edits the family name. */
class FamilyEditNameActivity : FamilyEditTextPage("familyId", "familyName") {
    override fun request(familyId: String, text: String) = FamilyEditSettingReq(CacheData.mUserId, familyId, null, text, null, null, null, null)
}
