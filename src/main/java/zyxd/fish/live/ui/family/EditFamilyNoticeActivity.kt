package zyxd.fish.live.ui.family

import com.callenia.baselibrary.bean.FamilyEditSettingReq
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.event.FamilyNoticeEve

/** Edits the family notice; the family chat that opened it shows the new one (FamilyNoticeEve). */
class EditFamilyNoticeActivity : FamilyEditTextPage("FamilyId", "editSign") {
    override fun request(familyId: String, text: String) = FamilyEditSettingReq(CacheData.mUserId, familyId, null, null, null, null, null, text)

    override fun saved(text: String) = EventBus.getDefault().post(FamilyNoticeEve(text))
}
