/*
 * Prefills the nickname label and the remark field from the extras. On save, the trimmed remark
 * goes to the server check first, and only a code 0 answer goes on to write it as the IM friend
 * remark. The page closes only after that IM write succeeds; any failure shows a toast and the
 * page stays open for another try.
 */
package zyxd.fish.live.ui.activity

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.RemarkNameRes
import com.callenia.baselibrary.utils.AppUtils
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.zysj.tcyda.R
import io.reactivex.disposables.Disposable
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.mvp.model.EtcModel
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.ToastUtil

/**
 * Setting a remark name for a user (extras userid, name, remarkname; from a profile's or a chat's "more"):
 * the server checks the remark (EtcModel.checkRemarkNickname), then it is kept as the IM friend remark,
 * which the profile, the chat and the lists read back (AppUtil.getRemarkName).
 */
class remarkActivity : BasePage() {
    /**
     * The subscription of the latest server check, which onDestroy disposes.
     */
    private var request: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remark)
        AppUtil.initBackView(this, "设置备注", 0, false, null)
        // A missing userid becomes empty. The string form goes to the IM call, and AppUtils.toLong
        // converts it for the server request.
        val userId = intent.getStringExtra("userid").orEmpty()
        findViewById<TextView>(R.id.remarkNickName).text = "昵称：" + intent.getStringExtra("name").orEmpty()
        val edit = findViewById<EditText>(R.id.remarkEdit)
        edit.setText(intent.getStringExtra("remarkname").orEmpty())
        findViewById<TextView>(R.id.remarkSave).setOnClickListener {
            // Trimmed, so an all-space entry is sent as an empty remark.
            val remark = edit.text.toString().trim()
            request = EtcModel().checkRemarkNickname(RemarkNameRes(CacheData.mUserId, AppUtils.toLong(userId), remark))
                .subscribe({ result ->
                    result as HttpResult<*>
                    // Code 0 means the server accepted the remark. Any other code toasts the
                    // server's msg and leaves the page open.
                    if (result.code == 0) saveRemark(userId, remark) else ToastUtil.showToast(result.msg)
                }, { ToastUtil.showToast("网络异常，请稍后重试") })
        }
    }

    private fun saveRemark(userId: String, remark: String) {
        val info = V2TIMFriendInfo()
        info.userID = userId
        // Only userID and friendRemark are set on the info sent to setFriendInfo.
        info.friendRemark = remark
        V2TIMManager.getFriendshipManager().setFriendInfo(info, object : V2TIMCallback {
            override fun onSuccess() {
                ToastUtil.showToast("备注已保存")
                // Finishing only on success lets the user retry after an error.
                finish()
            }

            override fun onError(code: Int, desc: String?) {
                ToastUtil.showToast(desc)
            }
        })
    }

    override fun onDestroy() {
        // Disposing cancels a check still in flight, so its callback does not run against a
        // destroyed page.
        request?.dispose()
        super.onDestroy()
    }
}
