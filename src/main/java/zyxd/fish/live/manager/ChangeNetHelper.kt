package zyxd.fish.live.manager

import com.callenia.baselibrary.bean.ChangeNetItem
import com.callenia.baselibrary.event.EventDomainState
import com.callenia.baselibrary.utils.CacheData3
import com.callenia.baselibrary.utils.SpKey
import com.callenia.baselibrary.utils.SpUtils2
import java.net.HttpURLConnection
import java.net.URL
import org.greenrobot.eventbus.EventBus

/**
 * The domains the network page offers: the ones the app has used, each probed in the background
 * once init() runs, and the state of the line in use posted (EventDomainState) when the probe ends; finish()
 * stops the probing.
 */
object ChangeNetHelper {
    private var task: Thread? = null
    private var items: List<ChangeNetItem> = emptyList()

    fun getDataList(): List<ChangeNetItem> = items

    fun init() {
        finish()
        val domains = listOf(
            CacheData3.requestDomain, CacheData3.baseUrl,
            SpUtils2.getString(SpKey.KEY_CHANGE_NET_COMPLETE_DOMAIN.name, "")
        ).filter { !it.isNullOrEmpty() }.distinct()
        items = domains.mapIndexed { i, d -> ChangeNetItem("线路${i + 1}", d, d) }
        task = Thread {
            for (item in items) {
                if (Thread.currentThread().isInterrupted) return@Thread
                item.isUseful = reachable(item.formalDomain!!)
            }
            // the line in use answers or not: Settings offers the switch only when it does not
            val inUse = items.firstOrNull { it.formalDomain == CacheData3.requestDomain }
            EventBus.getDefault().post(EventDomainState(inUse?.isUseful ?: true))
        }.apply { start() }
    }

    fun finish() {
        task?.interrupt()
        task = null
    }

    private fun reachable(domain: String): Boolean = try {
        val c = URL(domain).openConnection() as HttpURLConnection
        c.connectTimeout = 3000
        c.readTimeout = 3000
        val code = c.responseCode
        c.disconnect()
        code > 0
    } catch (e: Exception) {
        false
    }
}
