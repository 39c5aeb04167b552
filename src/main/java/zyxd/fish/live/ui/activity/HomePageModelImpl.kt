/*
 * Declares the home page data operations, from location and daily sign-in to quick hello messages.
 * Every method returns nothing and takes a RequestDataBack, so any result reaches the caller only
 * through that callback. Only some methods take input beyond the callback: a position and address,
 * a user request with a name, conversation user ids, a page user id, or the chosen users with
 * voice, text and photo ids.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.bean.RequestOnlineUserBean
import com.callenia.baselibrary.utils.RequestDataBack

//首页数据操作
interface HomePageModelImpl {

    //请求更新用户的位置
    fun reportLocation(longitude: Double, latitude: Double, address: String, resultBack: RequestDataBack)

    //获取用户数据
    fun requestUserData(request: RequestOnlineUserBean, requestName: String, resultBack: RequestDataBack)

    //请求每日签到功能信息
    fun requestDailySign(resultBack: RequestDataBack)

    //上送每日签到数据
    fun reportDailySign(resultBack: RequestDataBack)

    //查询是否接受每日推荐
    fun requestReciprocal(resultBack: RequestDataBack)

    //获取第一个商品的充值列表
    fun getFirstPayGoodsListApp(resultBack: RequestDataBack)

    //获取开关信息
    fun switchConfig(resultBack: RequestDataBack)

    //获取Html页面信息
    fun requestHtmlInfo(resultBack: RequestDataBack)

    //电视墙
    fun requestTvWall(resultBack: RequestDataBack)

    /**
     * 挂断
     */
    fun hang(resultBack: RequestDataBack)

    //修改聊天状态
    fun updateTopTitleInto(resultBack: RequestDataBack)

    //开拍筛选
    fun requestScreen(resultBack: RequestDataBack)

    /**
     * Takes only the callback, like most methods here.
     */
    fun requestFamilyTopInfo(resultBack: RequestDataBack)

    fun requestHomeTopInfo(resultBack: RequestDataBack)

    //聊天发拍
    fun singleRequest(resultBack: RequestDataBack)

    //请求会话列表用户基本信息
    fun requestConversationBaseInfo(userIdList: MutableList<String>, resultBack: RequestDataBack)

    //im进入页面
    fun getImPageInfo(useId: String, resultBack: RequestDataBack)



    //女用户一键点招呼请求
    fun girlQuickHelloRequest(resultBack: RequestDataBack)

    //女用户一键点招呼发送
    fun girlQuickHelloSend(checkUserIdList: MutableList<Long>, checkVoiceId: String, checkTextId: String, checkPhotoId: String, resultBack: RequestDataBack)

}
