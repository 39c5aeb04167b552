package tools

import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mmkv.MMKV
import androidx.fragment.app.Fragment
import com.callenia.baselibrary.utils.KBaseAgent
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.pins_common.router.TheRouterTables
import com.therouter.InnerTheRouterTrojan
import com.therouter.setContext as setRouterContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Hands the Application to the base libraries as App.onCreate and its lifecycle delegate do. */
object App {
    /** The data dir of the test that started the app last. */
    private var dataDir: java.io.File? = null

    fun start() {
        val app = RuntimeEnvironment.getApplication()
        KBaseAgent.application = app
        KBaseAgent.context = app
        ArmsUtils.init(app)
        // the app-wide view models live as long as the process; a test is a new app start, so a voice room that an
        // earlier test left entered does not stay "in the room" (which refuses calls and lives)
        (ArmsUtils::class.java.getDeclaredField("appViewModelStore\$delegate").apply { isAccessible = true }.get(ArmsUtils) as Lazy<*>)
            .takeIf { it.isInitialized() }?.let { (it.value as androidx.lifecycle.ViewModelStore).clear() }
        // the conversation list's Room database is opened once a process; a test is a new app start on a new data dir,
        // which has no conversations yet: the rows that an earlier test's users left are dropped
        if (app.dataDir != dataDir.also { dataDir = app.dataDir }) (com.daltavia.pins_conversation.db.ConversationDatabase::class.java
            .getDeclaredField("instance\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>).takeIf { it.isInitialized() }
            ?.let { kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { (it.value as androidx.room.RoomDatabase).clearAllTables() } }
        MMKV.initialize(app)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1"
        ARouter.init(app)
        // App.attachBaseContext adds the route tables; then the router AAR's start-up provider runs TheRouter.init
        TheRouterTables.register()
        setRouterContext(app) // TheRouter's statics outlive one test's Application
        Robolectric.setupContentProvider(InnerTheRouterTrojan::class.java)
        // URL.getContent gives the body's stream, as on Android (the JVM's desktop handlers make an image an AWT source);
        // once a JVM, which refuses a second factory
        runCatching { java.net.URLConnection.setContentHandlerFactory { object : java.net.ContentHandler() { override fun getContent(c: java.net.URLConnection): Any = c.getInputStream() } } }
    }

    /** Points the app at the backend stand-in before a test (marked @LazyApplication(ON)) starts it: the app's first start in
     *  a JVM asks the server for its start-up settings, and finds no domain otherwise. */
    fun point() = com.daltavia.pins_common.manager.GlobalAppConfigManager.updateBaseHttpUrl(Backend.point())

    /** Points the app and its modules at the backend stand-in, starts them and signs [userId] in everywhere they read it. */
    fun signIn(userId: Long) {
        point()
        start()
        zyxd.fish.live.data.CacheData.mUserId = userId
        com.callenia.baselibrary.utils.CacheData.mUserId = userId
        com.daltavia.pins_account.helper.AppAccountHelper.getAccountInfoBean().userId = userId
        // the nick as the login answer leaves it cached (LoginPresenter.saveLoginParams); IM login makes it the IM nick. A
        // second device's process (-Dbackendstub.url) has no store of its own: it reads the nick as the mine page does
        val nick = if (System.getProperty("backendstub.url") == null) backendstub.BackendStub.store().loginOf(userId).get("d").asString
            else OtherClient.data("core/getUserInfo", "{\"userId\":$userId}").get("a").asString
        zyxd.fish.live.data.CacheData.mNick = nick
        // the sex as LoginPresenter caches it (DataUtil.cacheGender of the login answer's f) and keeps it on the account
        val sex = if (System.getProperty("backendstub.url") == null) backendstub.BackendStub.store().loginOf(userId).get("f").asInt
            else OtherClient.data("im/getImPageInfo", "{\"a\":$userId,\"b\":$userId}").getAsJsonObject("b").get("d").asInt
        zyxd.fish.live.utils.DataUtil.cacheGender(sex)
        com.daltavia.pins_account.helper.AppAccountHelper.getAccountInfoBean().sexType = sex
        com.daltavia.pins_account.helper.AppAccountHelper.getAccountInfoBean().userName = nick
        // the session token as LoginPresenter and DataUtil.cacheConfig cache it: each request carries it in its header
        if (System.getProperty("backendstub.url") == null) backendstub.BackendStub.store().loginOf(userId).get("b").asString.let {
            zyxd.fish.live.data.CacheData.mToken = it
            com.callenia.baselibrary.utils.CacheData.mToken = it
        }
        // the OSS domain as LoginPresenter caches it (the login answer's j): the post page measures a video's cover there
        if (System.getProperty("backendstub.url") == null) zyxd.fish.live.data.CacheData.mOssPath = backendstub.BackendStub.store().loginOf(userId).get("j").asString
    }

    /** Shows a fragment in a plain activity; App's AppLifecycleDelegate drives its fragments. */
    fun host(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }
}
