/*
 * Shows the app's about screen: app name, version name, and rows that open web pages through
 * MFGT.gotoWebAgentActivity, each with its own numeric type. checkUpdateInfo reads the update
 * state from the intent extras. An extra "code" of 1 shows an update marker, and a tap on the
 * update row then starts an optional update. A code of 2 starts a forced update, and 0 shows a
 * toast saying the version is already the latest. A long press on the icon replaces the version
 * text with build, package, location and device details, and the slogan row is shown for only one
 * channel value.
 */
package zyxd.fish.live.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.SpKey
import com.callenia.baselibrary.utils.SpUtils2
import com.callenia.baselibrary.utils.SystemUtil
import com.open.hule.library.entity.AppUpdate
import com.open.hule.library.utils.UpdateManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import zyxd.fish.live.R
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.showToast

class AboutAppActivity : BaseActivity() {
    fun copyStr(text: String) {
        copyText(text)
    }

    /**
     * Puts the text on the clipboard as a plain-text clip, then shows a confirmation toast.
     */
    private fun copyText(text: String) {
        val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("simple text", text)
        clipboardManager.setPrimaryClip(clipData)
        val msg = getString(com.zysj.tcyda.R.string.copy_success_clipboard)
        showToast(this, msg)
    }

    private fun testStateSwitch() {

    }

    override fun start() {

    }

    override fun attachLayoutRes(): Int {
        return com.zysj.tcyda.R.layout.activity_about_app
    }

    override fun initData() {

    }

    override fun onBackPressed() {
        super.onBackPressed()
        back()
    }

    /**
     * Sets the title bar; its back action goes through back(), which finishes the activity.
     */
    private fun initBackView() {
        val name = "关于我们"
        AppUtil.initBackView(this, name, 0, false) {
            back()
        }
    }

    private fun back() {
        finish()
    }

    override fun initView() {
        initBackView()
        findViewById<FrameLayout>(R.id.layout_privacy_policy).setOnClickListener { v ->
            MFGT.gotoWebAgentActivity(this, 1)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        findViewById<FrameLayout>(R.id.layout_user_service).setOnClickListener { v ->
            MFGT.gotoWebAgentActivity(this, 0)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        //应用管理
        findViewById<FrameLayout>(R.id.layout_app_user_manager).setOnClickListener { v ->
            MFGT.gotoWebAgentActivity(this, 4)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        findViewById<TextView>(R.id.about_name).text = SystemUtil.getAppName()
        // packageName returns the version name, so a failed package lookup shows the text "null"
        // after the label.
        findViewById<TextView>(R.id.version_code).text = "版本号:" + packageName(this)
        // Read once when the view is built, with "" as the default, so the long-press text shows
        // the location stored at that moment.
        val location = SpUtils2.getString(SpKey.KEY_LOCATION, "")
        findViewById<ImageView>(R.id.aboutIcon).setOnLongClickListener {
            testStateSwitch()
            val code = packageName(this)
            val versionCode = SystemUtil.getAppCode()
            val pk = SystemUtil.getAppPkg()
            findViewById<TextView>(R.id.version_code).text =
                "版本号:${code}  daltavia_baidu_04 code: ${versionCode} \n pkg:${pk}_${location}\n" +
                        "：${CacheData.deviceId}_from:${CacheData.deviceFrom}"
            // Returning false leaves the long press unconsumed, so the view can still treat the
            // release as a click.
            false
        }
        checkUpdateInfo()

        //备案
        findViewById<FrameLayout>(R.id.layout_app_filing).setOnClickListener { v ->
            MFGT.gotoWebAgentActivity(this, 12)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        if (showSlogan()) {
            findViewById<LinearLayout>(R.id.llSlogan).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.llSlogan).visibility = View.GONE
        }

    }

    //仅荣耀渠道包显示
    private fun showSlogan(): Boolean {
        var showSlogan = false
        if (ConfigValue.CHANNEL == "a_daltavia_honor") {
            showSlogan = true
        }
        return showSlogan
    }

    private fun checkUpdateInfo() {
        val desc = intent.getStringExtra("desc")
        val url = intent.getStringExtra("url")
        // A missing "code" extra gives -1, which hides the marker and matches no branch below, so
        // a tap only records the click.
        val code = intent.getIntExtra("code", -1)
        val updateTitle = intent.getStringExtra("title")
        if (code == 1) {
            findViewById<View>(R.id.aboutUsCheckUpdateVersionBg).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.aboutUsCheckUpdateVersionBg).visibility = View.GONE
        }
        //版本升级检测
        findViewById<RelativeLayout>(R.id.layout_app_update).setOnClickListener { view ->
            when (code) {
                1 -> {
                    // The second argument is passed to forceUpdate: 0 for an optional update here,
                    // 1 for the forced case.
                    startUpdate("$url", 0, "$desc", "$updateTitle")
                }
                2 -> {
                    //强制更新
                    startUpdate("$url", 1, "$desc", "$updateTitle")
                }
                0 -> AppUtil.showToast(this, "当前版本已是最新版本")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * 开启更新软件
     */
    private fun startUpdate(url: String, code: Int, desc: String, updateTitle: String) {
        // With an empty URL nothing happens, and no dialog is shown.
        if (!TextUtils.isEmpty(url)) {
            val appUpdate =
                AppUpdate.Builder()
                    .newVersionUrl(url)
                    .isSilentMode(false)
                    .newVersionCode(updateTitle)
                    .updateInfo(desc)
                    .updateResourceId(com.zysj.tcyda.R.layout.dialog_update)
                    .forceUpdate(code)
                    .build()
            UpdateManager().startUpdate(this, appUpdate)
        }
    }

    /**
     * Looks up this package's info and returns its versionName, or null when the lookup throws
     * NameNotFoundException.
     */
    fun packageName(context: Context): String? {
        val manager = context.packageManager
        var name: String? = null
        try {
            val info = manager.getPackageInfo(context.packageName, 0)
            name = info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return name
    }
}
