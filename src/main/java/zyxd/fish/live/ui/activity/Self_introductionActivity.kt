/*
 * Edits the self-introduction text passed in by the intent and saves it together with the picture
 * passed in. Save trims the text, refuses an empty one, and sends both to modifyUserInfo. On
 * success it flags the edit info for reloading, posts an event carrying the text and closes the
 * page. Back compares the trimmed field with the starting text: if it is unchanged the page leaves
 * at once; otherwise the retain dialog decides, and finish() runs only from the dialog's callback.
 */
package zyxd.fish.live.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.callenia.baselibrary.bean.ModifyUserInfo
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.zysj.tcyda.R
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.callback.EventCallback
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.event.EditCheckEve
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.DialogHelper
import zyxd.fish.live.utils.ToastUtil

/**
 * Editing the self-introduction (extras content and img, from my info or my profile once introduceCheck allows it):
 * the text is sent with the picture as ModifyUserInfo's ic / im; my info shows it as under review (EditCheckEve).
 * Leaving with unsaved text asks first (DialogHelper.selfIntroductionRetain).
 */
class Self_introductionActivity : BasePage() {
    /**
     * Missing extras become empty strings, so a first introduction starts blank, and backing out
     * with a blank field leaves without the dialog.
     */
    private val content by lazy { intent.getStringExtra("content").orEmpty() }
    private val img by lazy { intent.getStringExtra("img").orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_self_introduction)
        // The title bar's back goes through onBackPressed, so it gets the same unsaved-text check
        // as the system back.
        AppUtil.initBackView(this, "自我介绍", 0, false, EventCallback { onBackPressed() })
        val edit = findViewById<EditText>(R.id.introEdit)
        edit.setText(content)
        GlideUtilNew.loadRound(findViewById<ImageView>(R.id.introImg), img, GlideEnum.ALL, 6)
        findViewById<TextView>(R.id.introSave).setOnClickListener {
            val text = edit.text.toString().trim()
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToast("请填写自我介绍")
                return@setOnClickListener
            }
            // img is sent as it arrived, so the saved picture is always the one the page opened
            // with.
            RequestManager.modifyUserInfo(this, ModifyUserInfo(CacheData.mUserId, ic = text, im = img), object : RequestBack() {
                override fun onSuccess(obj: Any?, msg: String?, code: Int, flag: Int) {
                    Constants.updateEditInfo = true
                    EventBus.getDefault().post(EditCheckEve(1, text))
                    finish()
                }

                override fun onFail(msg: String?, code: Int, flag: Int) {
                    // On failure the page stays open with the typed text; an empty message shows
                    // no toast.
                    if (!TextUtils.isEmpty(msg)) ToastUtil.showToast(msg)
                }
            })
        }
    }

    override fun onBackPressed() {
        if (findViewById<EditText>(R.id.introEdit).text.toString().trim() == content) {
            super.onBackPressed()
            return
        }
        DialogHelper().selfIntroductionRetain(this) { finish() }
    }
}
