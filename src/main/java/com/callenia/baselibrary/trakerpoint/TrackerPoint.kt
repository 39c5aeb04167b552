/*
 * Builds analytics event records and uploads them at once when the configuration selects real-time
 * upload. init stores the configuration and reads device info once. Every track overload funnels
 * into trackEvent, which copies the device info into a JSON object, adds the user id, event name,
 * sex and a time field under one-letter keys, merges any caller properties, and passes the string
 * to addEvent. For deduplicated events, commitRealTimeEvent checks a per-user, per-event, per-day
 * counter in PointListSp before uploading. init must run before any track call.
 */
package com.callenia.baselibrary.trakerpoint

import androidx.annotation.Keep

import com.callenia.baselibrary.bean.PointUpload
import com.callenia.baselibrary.trakerpoint.trackerdb.PointListSp
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.SystemUtil
import com.callenia.baselibrary.utils.http.RequestManagerNew
import com.google.gson.Gson

import org.json.JSONObject

@Keep
object TrackerPoint {

    /**
     * Set only through init. addEvent dereferences it with !!, so a track call before init throws,
     * and the track wrappers catch and print that exception.
     */
    private var config: TrackConfiguration? = null
    private var mDeviceInfo: Map<String, Any>? = null


    @Keep
    fun init(config: TrackConfiguration?) {
        if (config == null) {
            throw IllegalArgumentException("config can't be null")
        }
        this.setTrackerConfig(config)
        mDeviceInfo = SensorsDataUtil.getDeviceInfo(KBaseAgent.context.applicationContext)
        uploadStrategy()
    }

    private fun uploadStrategy() {
        val trackConfig = config!!
        val category = trackConfig.uploadCategory
        val repeatMinuteValue = UploadCategory.NEXT_KNOWN_MINUTER.value
    }

    private fun setTrackerConfig(config: TrackConfiguration?) {
        if (config != null) {
            this.config = config
        }
    }

    /**
     * 点位
     * @param eventName 点位key
     * @param properties 点位参数
     * @param isToRepeat 是否去重
     */
    private fun trackEvent(eventName: String, properties: JSONObject?, isToRepeat: Boolean) {
        // Events are dropped silently while the cached user id is negative.
        if (CacheData.mUserId < 0) {
            return
        }
        // Starts from a copy of the device info, so the puts below overwrite any device field that
        // uses the keys a, b, c or h.
        val jsonObject = JSONObject(mDeviceInfo)
        try {
            //用户id
            jsonObject.put("a", CacheData.mUserId)
            //事件名称
            jsonObject.put("b", eventName)
            //用户性别
            jsonObject.put("c", CacheData.mSex)
            //time 时间标识
            jsonObject.put("h", CacheData.rgTime)
            if (properties != null) {
                SensorsDataUtil.mergeJSONObject(properties, jsonObject)
            }
            addEvent(eventName, jsonObject.toString(), isToRepeat)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addEvent(eventName: String, json: String,isToRepeat: Boolean) {
        // 只有实时上传方式会立即提交
        if (config!!.uploadCategory == UploadCategory.REAL_TIME.value) {
            commitRealTimeEvent(eventName, json,isToRepeat)
        }
    }


    //实时上传，去重的点位每天超过 10 次后不再上传
    private fun commitRealTimeEvent(eventName: String, json: String,isToRepeat: Boolean) {
        // The JSON is parsed back into PointUpload so that its a and b fields can form the dedup
        // key.
        val pointUpload = Gson().fromJson(json, PointUpload::class.java)
        val format="yyyy-MM-dd"
        val currDate =SystemUtil.getDate(System.currentTimeMillis(),format)
        val point:String="${pointUpload.a}_${pointUpload.b}_$currDate"
        // Only deduplicated events are capped. With the counter at 10 the upload still goes out,
        // and at 11 it is skipped. The key is user id, event name and day, for example 42_login_
        // followed by the yyyy-MM-dd date, so counts start over each day.
        if (isToRepeat&&PointListSp.getInstance().getInt(point,0)>10){
            return
        }
        RequestManagerNew.uploadPoint(pointUpload, 0, CommitRealTimeCallback(isToRepeat,point))

    }

    /**
     * 第三方打点统计
     * @param eventName  事件名称
     * @param properties 事件属性
     */
    fun track(eventName: String, properties: JSONObject?) {
        try {
            this.trackEvent(eventName, properties,false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun track(eventName: String, value:String?) {
        try {
            this.trackEvent(eventName, null,false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun track(eventName: String,value:String?,isToRepeat: Boolean) {
        try {
            this.trackEvent(eventName, null,isToRepeat)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun track(eventName: String){
        try {
            this.trackEvent(eventName, null,false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
