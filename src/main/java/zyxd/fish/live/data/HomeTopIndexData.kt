package zyxd.fish.live.data

import com.callenia.baselibrary.bean.HomeTabObjectList
import com.callenia.baselibrary.utils.CacheDataManager
import com.callenia.baselibrary.utils.RequestDataBack
import zyxd.fish.live.callback.CallBackObj
import zyxd.fish.live.ui.activity.HomePageModel

/**
 * Loads the tabs at the top of the home page and keeps them for the pages that build from them.
 */
class HomeTopIndexData {

    /** [callback] (may be null) gets the tabs once they are kept. */
    fun init(callback: CallBackObj?) {
        HomePageModel().updateTopTitleInto(object : RequestDataBack {
            override fun onSuccess(
                resultData: Any?,
                msg: String?,
                tipsMsg: String?,
                code: Int,
                msgCode: Int?,
                customData: Any?,
                customFlag: Int
            ) {
                if (resultData is HomeTabObjectList) {
                    CacheDataManager.saveHomeTopIndex(resultData)
                    callback?.back(resultData)
                }
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {
            }
        })
    }
}
