/*
 * Declares home page presenter calls; only the two daily-sign methods take a RequestDataBack.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.utils.RequestDataBack

interface HomePagePreImpl {
    fun updateTopFamily()

    //请求每日签到功能信息
    fun requestDailySign(resultBack: RequestDataBack)

    //上送每日签到数据
    fun reportDailySign(resultBack: RequestDataBack)

    //查询是否接受每日推荐
    fun requestReciprocal()

    fun onDestroy()
}
