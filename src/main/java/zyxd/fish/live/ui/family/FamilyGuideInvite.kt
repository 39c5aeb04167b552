package zyxd.fish.live.ui.family

import com.callenia.baselibrary.bean.FamilyGuideRepo
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ZyBaseAgent
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.dialog.RecommendJoinFamilyDialog

/** On the home page: the family the server recommends is offered to join, as on the family plaza. */
fun FamilyHomePresenter.familyGuideInvite(presenter: FamilyHomePresenter?) {
    (presenter ?: this).familyGuide("HomePage", object : CallBackAny {
        override fun onBack(code: Int, msg: String?, data: Any?) {
            val info = (data as? FamilyGuideRepo)?.a ?: return
            val activity = ZyBaseAgent.getActivity()
            if (code != 0 || AppUtils.isPageFinish(activity)) return
            RecommendJoinFamilyDialog.newInstance(info, null)
                .show(activity.supportFragmentManager, "RecommendJoinFamilyDialog")
        }
    })
}
