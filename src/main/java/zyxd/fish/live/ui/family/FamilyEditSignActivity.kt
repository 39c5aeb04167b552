/*
 * Builds the signature edit's request, with the text in the last FamilyEditSettingReq slot and the
 * other settings null.
 */
package zyxd.fish.live.ui.family

import com.callenia.baselibrary.bean.FamilyEditSettingReq
import zyxd.fish.live.data.CacheData

/** Edits the family signature. */
class FamilyEditSignActivity : FamilyEditTextPage("familyId", "familySign") {
    override fun request(familyId: String, text: String) = FamilyEditSettingReq(CacheData.mUserId, familyId, null, null, null, null, null, text)
}
