/*
 * Keeps user settings in the app's default SharedPreferences, offers small window helpers, and
 * turns server result codes into dialogs or toasts. Every settings property reads and writes the
 * one preferences instance created from App.context on first use of the object. Setters write with
 * apply(), so memory updates at once while the disk write is asynchronous. Server results pass
 * through successCode for success text and through errorCode for failures, which
 * dealWithErrorReqToast and dealWithError feed, each returning early when the activity is not
 * running.
 */
package zyxd.fish.live.utils

import android.app.Activity
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.callenia.baselibrary.extras.isEmpty
import zyxd.fish.live.App
import zyxd.fish.live.dialog.DatingDialog
import zyxd.fish.live.dialog.HighGirlDialog
import zyxd.fish.live.manager.ForbidDialogManager
import zyxd.fish.live.ui.view.HomeNewRewardDialog
import zyxd.fish.live.ui.view.SecondStayDialog

object SettingUtil {

    /**
     * Built on first access to SettingUtil, so App.context must already be set by then.
     */
    private val setting: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.context)

    /**
     * JvmName makes the Java getter getIsNoPhotoMode instead of the default for an is-prefixed
     * property; the same holds for the other annotated flags.
     */
    @get:JvmName("getIsNoPhotoMode")
    val isNoPhotoMode
        get() = setting.getBoolean("switch_noPhotoMode", false)

    /**
     * A toast appears only when the activity runs, msg is non-empty, msg is not success in any
     * letter case and isShowToast is true; for example "SUCCESS" shows nothing.
     */
    fun successCode(context: Activity?, msg: String = "", isShowToast: Boolean = true) {
        if (!AppUtil.isActivityRunning(context)) return
        if (msg.isEmpty()) return
        //  不显示
        if (msg.equals("success", ignoreCase = true)) {
            return
        }
        if (isShowToast) {
            AppUtil.showToast(context, msg)
        }
    }

    fun isHuaweiQ() =
        "huawei".equals(Build.MANUFACTURER, ignoreCase = true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * 设置透明状态栏：全屏布局，背景透明
     */
    fun setStatusTransparent(window: Window) {
        // statusBarColor only takes effect with system bar backgrounds drawn and the translucent
        // flags cleared, so these three steps come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }

    fun isSoftShowing(activity: Activity): Boolean {
        // 获取当前屏幕的高度
        val screenHeight: Int = activity.window.decorView.height
        // 获取当前窗口的可见区域
        val usableRect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(usableRect)
        // The bottom edge of the visible frame is compared, not its height. Example: a decor
        // height of 2400 gives a threshold of 1600, so a visible bottom of 1400 counts as keyboard
        // shown and 2350 does not; a decor height of 0 before layout gives false.
        val usableHeight: Int = usableRect.bottom
        // 如果屏幕高度的2/3大于可用区域高度，则认为软键盘显示
        return screenHeight * 2 / 3 > usableHeight
    }

    @get:JvmName("getIsShowTopArticle")
    val isShowTopArticle
        get() = setting.getBoolean("switch_show_top", false)

    /**
     * 保存 color 设置
     */
    fun setColor(color: Int) {
        setting.edit().putInt("color", color).apply()
    }

    val navBar
        get() = setting.getBoolean("nav_bar", false)

    @get:JvmName("getIsNightMode")
    @set:JvmName("setIsNightMode")
    var isNightMode
        get() = setting.getBoolean("switch_nightMode", false)
        set(flag) = setting.edit().putBoolean("switch_nightMode", flag).apply()

    @get:JvmName("getIsAutoNightMode")
    val isAutoNightMode
        get() = setting.getBoolean("auto_nightMode", false)

    /**
     * Times are kept as strings; getString returns the given default when the key is absent, so !!
     * does not fail on first run.
     */
    var nightStartHour
        get() = setting.getString("night_startHour", "22")!!
        set(nightStartHour) = setting.edit().putString("night_startHour", nightStartHour).apply()

    var nightStartMinute
        get() = setting.getString("night_startMinute", "00")!!
        set(nightStartMinute) =
            setting.edit().putString("night_startMinute", nightStartMinute).apply()

    var dayStartHour
        get() = setting.getString("day_startHour", "06")!!
        set(dayStartHour) = setting.edit().putString("day_startHour", dayStartHour).apply()

    var dayStartMinute
        get() = setting.getString("day_startMinute", "00")!!
        set(dayStartMinute) = setting.edit().putString("day_startMinute", dayStartMinute).apply()

    // 登录状态
    var isLogin by Preference(
        "login_status",
        false
    )

    /*
     * code 为 2 或 7 时不处理，其余交给 errorCode
     * */
    fun dealWithErrorReqToast(
        code: Int,
        activity: Activity?,
        msg: String? = "",
        isShowToast: Boolean = true
    ) {
        // Codes 2 and 7 are dropped here, so the logout and forbid branch of errorCode is never
        // reached through this path.
        if (activity == null) return
        if (code == 2 || code == 7) {
            return
        }
        errorCode(code, activity, msg, isShowToast)
    }

    fun dealWithError(code: Int, msgCode: Int, context: Activity?, msg: String?) {
        // Passes to errorCode with isShowToast true, so unlike dealWithErrorReqToast, codes 2 and
        // 7 do reach the logout branch.
        errorCode(code, context, msg)
    }

    /**
     * 统一错误码判断
     */
    fun errorCode(code: Int, context: Activity?, msg: String? = "", isShowToast: Boolean = true) {
        if (!AppUtil.isActivityRunning(context)) return
        when (code) {
            2, 7 -> {
                isLogin = false
                ForbidDialogManager.show(msg, code)
            }
            // Each listed code opens its own dialog and ignores isShowToast; for example code 10
            // opens the three-verify dialog with 2.
            15 -> DatingDialog().showUpHotDialog(context, msg)
            16 -> DatingDialog().showHighGainsDialog(context, msg)
            14 -> DatingDialog().showVideoShowDialog(context, msg)
            5 -> DialogUtil.showRechargeDialog("后端接口返回提示弹窗")
            9 -> HomeNewRewardDialog().showThreeVerifyDialog(context, 1,null)
            10 -> HomeNewRewardDialog().showThreeVerifyDialog(context, 2, null)
            12 -> HomeNewRewardDialog().showThreeVerifyDialog(context, 3, null)
            18 -> HighGirlDialog().show(msg)
            23 -> SecondStayDialog().showNoCompleteInfoDialog(msg)
            // 其他类型按需直接提示 msg
            else -> {
                if (isShowToast) {
                    try {
                        if (!TextUtils.isEmpty(msg)) {
                            if (msg!!.contains("Looper.prepare")) {
                                AppUtil.showToast(context, "网络连接失败，请稍后再试")
                            } else {
                                // 含 "Software" 或 "Unable" 的网络异常信息不提示
                                if (!msg.contains("Software") && !msg.contains("Unable")) {
                                    AppUtil.showToast(context, msg)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception while building the toast is printed and swallowed, so this
                        // branch does not throw.
                        e.printStackTrace()
                    }

                }
            }
        }
    }

}
