/*
 * Keeps named second counters in one shared map and advances them all from a single
 * java.util.Timer. startTimer schedules a task that runs at once and then every 1000 ms. Each run
 * adds one to each registered key and posts a TimeEvent on the default EventBus, so keys added
 * with addTimerKey are picked up on the next tick. cancelTimer stops the task and clears every
 * counter, after which getTimerStep returns -1 for all keys.
 */
package zyxd.fish.live.utils

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.event.TimeEvent

/**
 * 计时器工具类
 * 应该绝大多数计时组件都可以用这个来进行记录
 * 同一个计时组件任务命名需要不一样，因为存储的时候使用的key，同名会被覆盖
 */
object TimerUtils {
    //记录计时总时间
    private val timeValueMap: ConcurrentHashMap<String, Int> = ConcurrentHashMap()

    private var isTimerCancel: Boolean = false
    private var timerTask: TimerTask? = null
    private var timer: Timer? = null

    /**
     * 开启计时
     * 如果重新开启会停止上次计时
     */
    fun startTimer() {
        // The previous task and its Timer thread are cancelled before a new Timer is created.
        timerTask?.cancel()
        timer?.cancel()
        isTimerCancel = true
        timerTask = object : TimerTask() {
            override fun run() {
                timeValueMap.forEach {
                    // replace with the old value only increments when no other thread changed the
                    // entry since it was read, so a concurrent addTimerKey reset is not
                    // overwritten.
                    timeValueMap.replace(it.key, it.value, it.value + 1)
                }
                isTimerCancel = false
                //每次计时发消息
                EventBus.getDefault().post(TimeEvent())
            }
        }
        // Fixed-rate scheduling keeps ticks aligned to the start time even when one run is late.
        timer = Timer().also { it.scheduleAtFixedRate(timerTask, 0, 1000) }
    }

    /**
     * 取消计时
     * 会清除已记录数据
     */
    fun cancelTimer() {
        timerTask?.cancel()
        timer?.cancel()
        timer = null
        timeValueMap.clear()
        isTimerCancel = true
    }

    /**
     * 获取某个计时任务时间，不存在时返回-1
     *
     * @param key 任务key，需要和添加的时候一致，否则找不到
     */
    fun getTimerStep(key: String): Int {
        return timeValueMap[key] ?: -1
    }

    /**
     * 额外添加一个计时任务
     */
    fun addTimerKey(key: String, time: Int) {
        timeValueMap[key] = time
    }

    /**
     * 额外添加一个计时任务
     */
    fun addTimerKey(key: String) {
        timeValueMap[key] = 0
    }

    /**
     * 移除已存在计时任务
     */
    fun removeTimer(key: String) {
        timeValueMap.remove(key)
    }
}
