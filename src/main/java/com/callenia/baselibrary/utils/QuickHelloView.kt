/*
 * The calls the presenter makes on the quick-hello dialog: showing it with a loaded config,
 * filling the text, voice and photo lists, switching tabs, refreshing the checked state and send
 * button, sending automatically, adding content and closing. Type arguments are limited to
 * ComeType values.
 */
package com.callenia.baselibrary.utils

import android.app.Activity
import com.callenia.baselibrary.bean.HelloCheckInfo
import com.callenia.baselibrary.bean.MyHelloContentCfg
import com.callenia.baselibrary.bean.UserHelloContentVoV3

/** The quick-hello dialog as QuickHelloPresenter drives it. */
interface QuickHelloView {
    fun showDialog(activity: Activity, helloInfo: MyHelloContentCfg)
    fun clickVoiceTitle(list: MutableList<UserHelloContentVoV3>?)
    fun clickTextTitle(list: MutableList<UserHelloContentVoV3>?)
    fun clickPhotoTitle(list: MutableList<UserHelloContentVoV3>?)
    fun refreshSendButtonState()
    fun refreshCheckStateByClickTitle(@ComeType type: Int)
    fun loadHelloText(list: MutableList<UserHelloContentVoV3>?)
    fun loadHelloVoice(list: MutableList<UserHelloContentVoV3>?)
    fun loadHelloPhoto(list: MutableList<UserHelloContentVoV3>?)
    fun loadHelloRule(info: HelloCheckInfo?)
    fun autoSendQuickHello(item: MyHelloContentCfg?, @ComeType type: Int, list: List<Long>?, isOut: Boolean)
    fun addNewQuickHello()
    fun closeButton()
    fun closeDialog()
}
