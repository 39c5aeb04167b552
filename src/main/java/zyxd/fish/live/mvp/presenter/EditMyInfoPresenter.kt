package zyxd.fish.live.mvp.presenter

import com.callenia.baselibrary.bean.CompleteRepo
import com.callenia.baselibrary.bean.GiftListInfo
import com.callenia.baselibrary.bean.HtmlInfo
import com.callenia.baselibrary.bean.PersonaRespond
import com.callenia.baselibrary.bean.UserInfo
import com.callenia.baselibrary.event.EventDispatchingEditInfo
import com.callenia.baselibrary.event.EventDispatchingHtmlInfo
import com.callenia.baselibrary.event.EventDispatchingMineUserInfo
import com.callenia.baselibrary.event.EventGiftInfo
import com.callenia.baselibrary.utils.RequestDataBack
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.mvp.model.EditMyInfoModel

/**
 * Fetches my profile pieces and hands each result to every page that shows it, as an event:
 * edit info with the persona (EventDispatchingEditInfo), mine user info, H5 links, gift list.
 */
class EditMyInfoPresenter {
    private val model by lazy { EditMyInfoModel() }

    private fun back(onData: (Any?) -> Unit) = object : RequestDataBack {
        override fun onSuccess(
            resultData: Any?, msg: String?, tipsMsg: String?, code: Int,
            msgCode: Int?, customData: Any?, customFlag: Int
        ) {
            if (code == 0) onData(resultData)
        }

        override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {}
    }

    /** The edit page needs both the edit info and the persona; the event goes out once both are in. */
    fun dispatchingEditInfo() {
        model.requestEditInfo(back { edit ->
            model.requestPersonaInfo(back { persona ->
                if (persona is PersonaRespond) {
                    EventBus.getDefault().post(EventDispatchingEditInfo(edit as? CompleteRepo, persona))
                }
            })
        })
    }

    fun initEditInfo() = dispatchingEditInfo()

    fun updateEditInfo() = dispatchingEditInfo()

    fun requestMineUserInfo() {
        model.requestMineUserInfo(back { data ->
            if (data is UserInfo) {
                // the membership the VIP pages read (VipMemberCenterActivity's header, price list)
                CacheData.isVip = data.isVip
                CacheData.isSVip = data.isSvip
                CacheData.vipExpirationTime = data.vipTimestamp
                CacheData.svipExpirationTime = data.sVipTimestamp
                EventBus.getDefault().post(EventDispatchingMineUserInfo(data))
            }
        })
    }

    fun requestHtmlInfo() {
        model.requestHtmlInfo(back { data ->
            if (data is HtmlInfo) EventBus.getDefault().post(EventDispatchingHtmlInfo(data))
        })
    }

    fun requestGiftInfo() {
        model.requestGiftInfo(back { data -> EventBus.getDefault().post(EventGiftInfo(data as? GiftListInfo)) })
    }

    fun onDestroy() {
        model.onDestroy()
    }
}
