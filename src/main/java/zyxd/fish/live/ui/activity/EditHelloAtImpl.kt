/*
 * Declares, with no behaviour of its own, the operations a greeting-content editing screen relies
 * on: media recording and playback setup, error views, loading the user's content list, uploading
 * voice or photo, and adding, editing or deleting entries. The request methods report back through
 * a RequestBack or MsgCallback parameter rather than a return value, so callers continue their
 * flow inside that callback.
 */
package zyxd.fish.live.ui.activity

import android.app.Activity
import com.callenia.baselibrary.bean.UserHelloContentVoV3
import com.callenia.baselibrary.bean.addHelloContentRequest
import com.callenia.baselibrary.bean.delHelloContentRequest
import com.callenia.baselibrary.bean.editHelloContentRequest
import zyxd.fish.live.callback.MsgCallback
import zyxd.fish.live.request.RequestBack

interface EditHelloAtImpl {
    fun initMediaManager(activity: Activity?)
    fun showError(activity: Activity?, type: Int, text: String?)
    fun showErrorView(activity: Activity?, errorType: Int, type: Int, result: List<*>, tryAgainClick: MsgCallback?)
    /**
     * The photo screen in this document passes errorType 0 when the network is down, with a retry
     * callback that reloads the list, and 1 after every list load with a null callback.
     */
    fun showErrorViewPhoto(activity: Activity?, errorType: Int, result: List<*>, tryAgainClick: MsgCallback?)
    fun startRecord(activity: Activity?)
    fun stopRecord(activity: Activity?, callBack: MsgCallback?)
    fun releasePlayer()
    //我的视频 声音 照片列表
    fun myHelloContentListV3(activity: Activity?, requestBack: RequestBack)

    //上传声音
    fun uploadVoice(activity: Activity?, playTime: Int, back: MsgCallback?)

    //上传照片
    fun uploadPhoto(activity: Activity?, filePath: String, back: MsgCallback?)

    fun getChoseId(list: List<UserHelloContentVoV3>?): String?

    fun addHelloContent(activity: Activity?, helloRequest: addHelloContentRequest, back: MsgCallback?)
    fun jumpToSettingPage(activity: Activity?)
    fun editHelloContent(activity: Activity?, request: editHelloContentRequest, back: MsgCallback?)
    fun delHelloContent(activity: Activity?, delRequest: delHelloContentRequest, back: MsgCallback?)

    fun addHelloSuccess(activity: Activity?, contentId: String?)
}
