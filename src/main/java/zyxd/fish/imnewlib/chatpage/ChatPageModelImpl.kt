/*
 * Declares the chat page requests that ChatPageModel implements; each one takes a RequestDataBack
 * and returns Unit.
 */
package zyxd.fish.imnewlib.chatpage

import com.callenia.baselibrary.bean.PriceSettingResult
import com.callenia.baselibrary.utils.RequestDataBack

interface ChatPageModelImpl {
    /**
     * friendId is a String here, converted inside the implementation, but a Long in priceSetting.
     */
    fun loadUserInfo(friendId: String, resultBack: RequestDataBack)

    fun priceSetting(friendId: Long, resultBack: RequestDataBack)
    fun priceReport(request: PriceSettingResult, resultBack: RequestDataBack)

    fun requestRedPkgTask(resultBack: RequestDataBack)
    fun reportRedPkgTask(taskId: Int, progress: Int, resultBack: RequestDataBack)
    fun requestGiftInfo(resultBack: RequestDataBack)
    fun requestVideoShow(resultBack: RequestDataBack)

    fun getInfoDiamondTaskInfo(resultBack: RequestDataBack)

    fun reportVerify(type:Int, resultBack: RequestDataBack)
    fun applyAiContentToken(sceneType:Int, resultBack: RequestDataBack)
    fun getAiContentByToken(token:String, resultBack: RequestDataBack)
}
