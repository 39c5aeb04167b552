package zyxd.fish.live.ui.family

import com.callenia.baselibrary.bean.FamilyEditSettingReq
import zyxd.fish.live.data.CacheData

/** Edits the family notice. */
class EditFamilyNoticeActivity : FamilyEditTextPage("FamilyId", "editSign") {
    override fun request(familyId: String, text: String) = FamilyEditSettingReq(CacheData.mUserId, familyId, null, null, null, null, null, text)
}
