/*
 * Reads switch settings from the home-init JSON string cached in CacheData3, parsing it with Gson
 * into switchConfigRes on every call. Each getter returns one field of that result, or a default
 * (0, false, an empty string or a fixed URL) when the cache is empty, cannot be parsed or the
 * field is null.
 */
package com.callenia.baselibrary.helper

import android.text.TextUtils
import com.callenia.baselibrary.bean.switchConfigRes
import com.callenia.baselibrary.utils.CacheData3
import com.google.gson.Gson

object SwitchHelper {

    /**
     *@desc: 获取开关配置
     */
    fun getHomeInit(): switchConfigRes? {
        val config=CacheData3.homeInitConfig
        // An empty or null cached string means there is no config yet, so null is returned before
        // parsing.
        if(TextUtils.isEmpty(config)){
            return null
        }
        // Malformed JSON is printed and treated as no config, which gives null.
        return try {
            Gson().fromJson(config, switchConfigRes::class.java)
        }catch (e:Exception){
            e.printStackTrace()
            null
        }
    }

    /**
     *@desc: 获取实名认证配置
     */
    fun getRealPersonVerify():Int{
        return getHomeInit()?.j1?:0
    }

    /**
     *@desc: 显示女性领取礼物
     */
    fun showReceiveGiftValue():Boolean{
        return getHomeInit()?.k1?:false
    }

    fun highGirlLevelIcon():String{
        return getHomeInit()?.l1?:""
    }

    /**
     *@desc: 我的页面的实名认证
     */
    fun mineVerify() =
        getHomeInit()?.m1?:false

    fun getIsGetWindowInfo() =
        getHomeInit()?.o1?:false

    /**
     *@desc: 是否显示官方小助手 显示:true 不显示:false
     */
    fun showOfficialHelper() =
        getHomeInit()?.r1?:false

    fun getGiftGuideBanner():String{
        return ""
    }

    fun getGiftGuideChat():String{
        return ""
    }
    /**
     *@desc: 实名认证提示
     */
    fun getHomeAuthDialog():Int{
        return getHomeInit()?.t1?:0
    }

    /**
     * 获取红包摇一摇的svga地址
     */
    fun getRedBagAnimationUrl(): String {
        return  getHomeInit()?.v1?:"https://oss.app.example/res/open_red_package.svga"
    }

    /**
     * 显示开启麦位或者创建花园按钮
     */
    fun showRoomCreateBtn(): Boolean {
        return getHomeInit()?.a2?:false
    }
    /**
     *@desc: 显示家族入口
     */
    fun showFamily():Boolean{
        return getHomeInit()?.n1?:false
    }

}
