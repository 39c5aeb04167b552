/*
 * Shows the user's current greeting settings for voice, photo, text and one more text item, and
 * opens the matching editor when a row is tapped. initData asks EditHelloManager for the settings
 * and writes each value into its status label when the request succeeds. When a
 * HiPaiSetSuccessEvent is delivered on the main thread, the same request runs again so the labels
 * show the new setting.
 */
package zyxd.fish.live.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.callenia.baselibrary.bean.HelloContentListV3
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.R
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.event.HiPaiSetSuccessEvent
import zyxd.fish.live.manager.EditHelloManager
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.MFGT

/**
 * 自定义打招呼修改页面
 */
class EditHelloActivity : BasePage() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.zysj.tcyda.R.layout.activity_edit_hello)
        initData()
        initView()
    }

    fun initData() {
        EditHelloManager().myHelloContentListV3(this, object : RequestBack() {
            override fun onSuccess(obj: Any?, msg: String, code: Int, what: Int) {
                super.onSuccess(obj, msg, code, what)
                // A null obj leaves the labels unchanged. An empty or null voice, photo or text
                // becomes a blank label, and a null hiPai shows the fixed text from the else
                // branch.
                if (obj != null) {
                    val data = obj as HelloContentListV3
                    findViewById<TextView>(R.id.helloVoiceStatus).text =
                        if (!TextUtils.isEmpty(data.voice)) data.voice else ""
                    findViewById<TextView>(R.id.helloPhotoStatus).text =
                        if (!TextUtils.isEmpty(data.photo)) data.photo else ""
                    findViewById<TextView>(R.id.helloTxtStatus).text =
                        if (!TextUtils.isEmpty(data.txt)) data.txt else ""
                    findViewById<TextView>(R.id.helloTxtPaiStatus).text = if (null != data.hiPai) {
                        data.hiPai?.content
                    } else {
                        "随机"
                    }
                }
            }

        })
    }

    fun initView() {
        AppUtil.initBackView(this, "自定义打招呼", 0, false, null)
        clickView()
    }

    fun clickView() {
        findViewById<LinearLayout>(R.id.helloVoiceLl)?.setOnClickListener {
            MFGT.gotoEditHelloVoiceAt(this)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<LinearLayout>(R.id.helloPhotoLl).setOnClickListener {
            MFGT.gotoEditHelloPhotoAt(this)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<LinearLayout>(R.id.helloTxtLl).setOnClickListener {
            MFGT.gotoEditHelloHiAt(this)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Opens the same editor as the text row but passes true.
        findViewById<LinearLayout>(R.id.helloTxtPaiLl).setOnClickListener {
            MFGT.gotoEditHelloHiAt(this, true)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun hiPaiSetSuccessEvent(event: HiPaiSetSuccessEvent) {
        // The labels change only after the new request returns; nothing is read from the event
        // itself.
        initData() // 打招呼设置成功，重新请求接口刷新UI
    }
}
