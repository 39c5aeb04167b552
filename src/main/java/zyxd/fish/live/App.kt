/*
 * Sets up process-wide state for the app. Construction registers default pull-to-refresh header
 * and footer factories. attachBaseContext installs multidex, hands the base context to the
 * lifecycle delegate and registers the router's service table. onCreate publishes the application
 * context into static holders, then sets up storage, logging, screen sizing, SDKs, the RxJava
 * error handler and the WebView data directory. Later, memory callbacks clear the Glide cache or
 * pass the trim level to the delegate, and getResources keeps the font scale fixed at 1.0.
 */
package zyxd.fish.live

import a.ServiceProvider__TheRouter__1908882524
import android.app.ActivityManager
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.callenia.baselibrary.utils.CacheData3
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.DisplayManager
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.SpUtils
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.view.ScrollFooterView
import com.callenia.baselibrary.view.ScrollHeaderView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tencent.mmkv.MMKV
import com.daltavia.frame.app.delegate.AppLifecycleDelegate
import com.daltavia.pins_common.manager.GlobalAppConfigManager
import com.daltavia.pins_common.router.TheRouterTables

import io.reactivex.plugins.RxJavaPlugins

import kotlin.properties.Delegates

import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig

import zyxd.fish.live.data.HomeTopIndexData
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.manager.InitSdkPlat
import zyxd.fish.live.manager.StartAppManager
import zyxd.fish.live.ui.video.TRTCCalling
import zyxd.fish.live.utils.AppInit
import zyxd.fish.live.utils.log.XLogManager
import zyxd.fish.live.web.CommonWebJsFace

class App : MultiDexApplication(), ComponentCallbacks {
    companion object {
        private const val TAG = "APPlog"
        /**
         * Delegates.notNull makes any read before onCreate assigns it throw IllegalStateException,
         * so static callers must run after onCreate.
         */
        var context: Context by Delegates.notNull()
            private set  // 外部可以访问，但外部不能直接修改

        /**
         * Passes the cached context to InitSdkPlat, so it inherits the same rule: call only after
         * onCreate.
         */
        fun sCall(): TRTCCalling {
            return InitSdkPlat.initSCall(context)
        }
    }


    /**
     * lazy defers building the delegate until attachBaseContext first touches it, when the
     * Application object already exists.
     */
    private val mAppDelegate by lazy { AppLifecycleDelegate(this) }

    /**
     * Runs during construction, before attachBaseContext, so every SmartRefreshLayout gets these
     * header and footer factories without layout attributes; the layout argument is unused.
     */
    init {
        //使用 kotlin 写法不再需要在Activity 的布局中配置 RefreshHeader、RefreshFooter
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout ->
            ScrollHeaderView(
                context
            )
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, layout: RefreshLayout ->
            ScrollFooterView(
                context
            )
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        //加载 muiltidex dex,
        MultiDex.install(this)
        mAppDelegate.attachBaseContext(base)
        TheRouterTables.register(ServiceProvider__TheRouter__1908882524())
    }

    override fun onCreate() {
        super.onCreate()
        mAppDelegate.onAppCreate(this)
        //启动状态标识
        Constants.isAppStart = true
        //context这里是缓存的全局context
        context = applicationContext
        //这里配置一些全局的东西（用context）
        KBaseAgent.context = applicationContext //配置context
        KBaseAgent.application = this //配置Application
        ZyBaseAgent.cacheApplication(this) //配置Application
        ZyBaseAgent.setAppCommonJSFace(CommonWebJsFace())

        //配置一些信息，需要在有用到的地方配置
        InitConfig.initBaseInfo()

        CacheData3.dailyBoyHello = "" //重置打招呼数据

        //初始化mmkv
        MMKV.initialize(this)
        Constants.SERVER_INFO = ""

        //这里不要移动位置，放在这里保证有用到前面配置的一些context
        StartAppManager.getInstance().init("app")
        //初始化日志
        initConfig()
        //获取屏幕大小
        DisplayManager.init(context)
//针对androidx的配置
        AutoSizeConfig.getInstance().setCustomFragment(true) //支持 Fragment 自定义适配

        AutoSize.initCompatMultiProcess(this)

        //加载multidex的dex分包
        MultiDex.install(this)

        AppInit.isInit = false
        AppInit.init()
        HomeTopIndexData().init(null)

        //不显示同意协议对话框
        if (!InitConfig.showAgreeDialog()) {
            //初始化一些SDK
            InitSdkPlat.init(this, 0)
        }
        // With a global handler set, RxJava passes errors it cannot deliver to this lambda instead
        // of the thread's uncaught-exception handler; here they are only printed.
        setRxJavaErrorHandler()

        initWebViewCachePath()
        GlobalAppConfigManager.updateBaseHttpUrl(CacheData3.requestDomain)
    }

    private fun setRxJavaErrorHandler() {
        RxJavaPlugins.setErrorHandler { e -> e.printStackTrace() }
    }

    //这里配置一些你认为有用的错误信息日志
    private fun initConfig() {

        //记录 xlog日志信息
        XLogManager.initXLog()
    }

    /**
     * 设置字体为默认大小，不随系统字体大小改变而改变
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        // The font scale is reset on every call, so it holds after system changes. Example: the
        // system scale is 1.3, so the configuration is rewritten to 1.0 and sp text renders at its
        // base size.
        if (resources != null && resources.configuration.fontScale != 1.0f) {
            val configuration = resources.configuration
            configuration.fontScale = 1.0f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources!!
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // On low memory, frees Glide's cached images.
        GlideUtilNew.clearCache(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Passes the trim level to the lifecycle delegate.
        mAppDelegate.onAppTrimMemory(this, level)
    }

    // 9.0多进程webview问题，onCreate 时调用
    private fun initWebViewCachePath() {
        // WebView.setDataDirectorySuffix exists only from API 28. From that level, processes
        // cannot share one WebView data directory, so each non-main process gets a suffix taken
        // from its own name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val mainProcessName = packageName
            val currentProcessName = getCurrentProcessName()
            try {
                // The main process name equals the package name. An empty name means the lookup
                // failed, and then no suffix is set. The catch covers the exception thrown when a
                // WebView was already created in this process.
                if (!TextUtils.isEmpty(currentProcessName) && mainProcessName != currentProcessName) {
                    WebView.setDataDirectorySuffix(currentProcessName!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        SpUtils.putBoolean("hasInitWebPath", false)
    }

    //获取当前进程名
    private fun getCurrentProcessName(): String {
        // Finds this process's name by matching its pid in the running-process list. It returns ""
        // when the list is null or empty or has no match.
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcessInfo = manager.runningAppProcesses
        if (runningAppProcessInfo == null || runningAppProcessInfo.size == 0) {
            return ""
        }
        for (processInfo in runningAppProcessInfo!!) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName
            }
        }
        return ""
    }
}
