/*
 * Declares the POST endpoints that are reached through RetrofitHelperCheckIos.service(), which
 * turns this interface into a working client with Retrofit.create. Each method sends its one @Body
 * object as JSON, using the Moshi converter registered there, through that helper's interceptor
 * chain. Each method returns an RxJava 2 Observable of HttpResult that wraps a typed payload.
 * Nothing is sent when a method is called: the request goes out only when the Observable is
 * subscribed, and each new subscription issues a fresh HTTP call. Renaming a method here changes
 * nothing on the wire, because only the path string and the body's JSON fields reach the server.
 */
package com.callenia.baselibrary.utils.http.api

import com.callenia.baselibrary.bean.AiBreakRequest
import com.callenia.baselibrary.bean.AiBreakWordsList
import com.callenia.baselibrary.bean.BreakRuleInfo
import com.callenia.baselibrary.bean.C2cCommonInfo
import com.callenia.baselibrary.bean.CancelFollow
import com.callenia.baselibrary.bean.ChatBottomInfo
import com.callenia.baselibrary.bean.ChatBottomMoreReq
import com.callenia.baselibrary.bean.ChatResourceInfo
import com.callenia.baselibrary.bean.ConfessionRequest
import com.callenia.baselibrary.bean.EventReportReq
import com.callenia.baselibrary.bean.Follow
import com.callenia.baselibrary.bean.FollowResult
import com.callenia.baselibrary.bean.GetAiTokenRsp
import com.callenia.baselibrary.bean.GiftListInfo
import com.callenia.baselibrary.bean.Gold
import com.callenia.baselibrary.bean.HelloCfgReq
import com.callenia.baselibrary.bean.HelloData
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.ImPageInfoTasksInfo
import com.callenia.baselibrary.bean.IncomeDiamondTaskInfo
import com.callenia.baselibrary.bean.LiveAct
import com.callenia.baselibrary.bean.LongLongIntIntRequest
import com.callenia.baselibrary.bean.LongLongIntRequest
import com.callenia.baselibrary.bean.LongLongRequest
import com.callenia.baselibrary.bean.MessageYiDunData
import com.callenia.baselibrary.bean.MyHelloContentCfg
import com.callenia.baselibrary.bean.MyInfo
import com.callenia.baselibrary.bean.NickNameResp
import com.callenia.baselibrary.bean.PointUpload
import com.callenia.baselibrary.bean.PriceSettingInfo
import com.callenia.baselibrary.bean.PriceSettingResult
import com.callenia.baselibrary.bean.QuickAccostToUserRequest
import com.callenia.baselibrary.bean.QuickGiftRequest
import com.callenia.baselibrary.bean.QuicklyGiftInfo
import com.callenia.baselibrary.bean.QuickTipsRequest
import com.callenia.baselibrary.bean.RandomNameRequest
import com.callenia.baselibrary.bean.RedPkgTaskInfo
import com.callenia.baselibrary.bean.RedPkgTaskRes
import com.callenia.baselibrary.bean.RedPointReq
import com.callenia.baselibrary.bean.RedPointRsp
import com.callenia.baselibrary.bean.RequestUserInfo
import com.callenia.baselibrary.bean.SendGift
import com.callenia.baselibrary.bean.ServerTimeRes
import com.callenia.baselibrary.bean.SingleRespond
import com.callenia.baselibrary.bean.SingleUserInfo
import com.callenia.baselibrary.bean.TaskInfoRequest
import com.callenia.baselibrary.bean.TaskInfoResponds
import com.callenia.baselibrary.bean.UrlRequest
import com.callenia.baselibrary.bean.UrlRespond
import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.bean.UserReq
import com.callenia.baselibrary.bean.UserSettingReq
import com.callenia.baselibrary.bean.VideoShowRespond
import com.callenia.baselibrary.bean.bannerList
import com.callenia.baselibrary.bean.bannerRequest
import com.callenia.baselibrary.bean.emjReq
import com.callenia.baselibrary.bean.emoteHotImgList
import com.callenia.baselibrary.bean.emoteOperateReq
import com.callenia.baselibrary.bean.emoteSearchReq
import com.callenia.baselibrary.bean.impageinfo
import com.callenia.baselibrary.bean.redPacketRewardData
import com.callenia.baselibrary.bean.revokFamilyChatMsgReq
import com.callenia.baselibrary.bean.sendGroupChatImMsgData
import com.callenia.baselibrary.bean.sendGroupChatImMsgReq
import com.callenia.baselibrary.bean.sendImMessageRequest
import com.callenia.baselibrary.bean.sendImMessageRequestYIDUN
import com.callenia.baselibrary.bean.sendchatupHttpResultV2
import com.callenia.baselibrary.bean.usePackageItemReq
import com.callenia.baselibrary.bean.usePackageItemResult
import com.callenia.baselibrary.bean.welcomeReq

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit checks a method's annotations and types the first time that method is invoked, not at
 * create, so a bad path or an unsupported type fails at that first call. Paths resolve against the
 * base URL in two ways. A relative path such as "core/sendGift" is appended to the base URL's own
 * path, so a base ending in v1/ gives v1/core/sendGift. A path with a leading '/' such as
 * "/core/itemListV2" starts from the host root and drops v1. requestServerTime takes a body
 * declared as Any, so Moshi writes the JSON from whatever runtime object is passed.
 */
interface ApiServiceNew {

    /**
     * The leading '/' makes this path start at the host root whatever path the configured domain
     * has, unlike the relative core/ paths below it.
     */
    @POST("/core/itemListV2")
    fun requestGiftList(@Body request: RequestUserInfo): Observable<HttpResult<GiftListInfo>>

    /**
     * The path is relative, so it follows any path segment in the base URL. sendQuicklyGift posts
     * to a different path with its own request and payload types, so the two gift calls do not
     * share a response shape.
     */
    @POST("core/sendGift")
    fun sendGift(@Body sendGift: SendGift): Observable<HttpResult<Gold>>

    /**
     * 公共-鱼币消费检测
     */
    @POST("core/getBreakRuleInfo")
    fun getBreakRuleInfo(@Body request: UserReq): Observable<HttpResult<BreakRuleInfo>>

    /**
     * The lowercase type names bannerRequest and bannerList are real classes used as they stand.
     * Moshi maps their properties to JSON fields, and it does not go by the class name.
     */
    @POST("core/bannerList")
    fun getBannerList(@Body request: bannerRequest): Observable<HttpResult<bannerList>>

    /**
     * With HttpResult<Any>, Moshi decodes any payload into plain maps, lists, strings, doubles,
     * booleans or null. Callers therefore get no typed fields from this call and can rely only on
     * the wrapper itself.
     */
    @POST("core/unFollow")
    fun cancelFollow(@Body request: CancelFollow): Observable<HttpResult<Any>>

    /**
     * Following and unfollowing use separate request classes, Follow and CancelFollow. A change to
     * how a user is identified in one body has to be made in the other as well. Only follow
     * returns a typed FollowResult.
     */
    @POST("core/follow")
    fun follow(@Body request: Follow): Observable<HttpResult<FollowResult>>

    /**
     * This posts a QuickTipsRequest and returns impageinfo, while getImPageInfoTipsContent further
     * down posts a UserReq to a different path and returns ImPageInfoTasksInfo. The two calls do
     * not take the same request object.
     */
    @POST("im/getImPageInfo")
    fun getImPageInfo(@Body request: QuickTipsRequest): Observable<HttpResult<impageinfo>>

    /**
     * LongLongIntRequest is also the body of reportVerifyInvite, so adding or renaming one of its
     * properties changes the JSON sent to both endpoints. The leading '/' resolves this path from
     * the host root.
     */
    @POST("/im/applyAiContentToken")
    fun applyAiContentToken(@Body request: LongLongIntRequest): Observable<HttpResult<GetAiTokenRsp>>

    /**
     * 快捷送礼
     */
    @POST("core/sendGiftV2")
    fun sendQuicklyGift(@Body request: QuickGiftRequest): Observable<HttpResult<QuicklyGiftInfo>>

    /**
     * 发送快捷消息
     */
    @POST("im/sendImMessageV2")
    fun sendImMessageV2(@Body request: sendImMessageRequest): Observable<HttpResult<LiveAct>>

    /**
     * 发送快捷消息
     */
    @POST("im/sendImMessageV2ByYiDun")
    fun sendImMessageV2ByYiDun(@Body request: sendImMessageRequestYIDUN): Observable<HttpResult<MessageYiDunData>>

    /**
     * 上传打点
     */
    @POST("statistic/reportUserBehavior")
    fun uploadPoint(@Body pointUpload: PointUpload): Observable<HttpResult<Any>>

    /**
     * This posts to a different path from uploadPoint and takes an EventReportReq in place of a
     * PointUpload. Both return untyped payloads, so a caller can tell only whether the wrapper
     * came back, not what was recorded.
     */
    @POST("statistic/uploadEvent")
    fun uploadPoint2(@Body eventReportReq: EventReportReq): Observable<HttpResult<Any>>

    /**
     * 上报邀请完成认证信息
     */
    @POST("/im/sendInviteCompleteAuthMessage")
    fun reportVerifyInvite(@Body request: LongLongIntRequest): Observable<HttpResult<Any>>

    /**
     * 获取个人信息
     */
    @POST("/core/queryUserInfo")
    fun queryUserInfo(@Body request: LongLongRequest): Observable<HttpResult<SingleUserInfo>>

    /**
     * 视频认证接口
     */
    @POST("core/userSummary")
    fun videoShow(@Body request: LongLongRequest): Observable<HttpResult<VideoShowRespond>>

    /**
     * 登录请求服务器接口
     */
    @POST("login/checkServer")
    fun getCheckIos(@Body request: UrlRequest): Observable<HttpResult<UrlRespond>>

    /**
     * 商城消耗道具
     */
    @POST("core/usePackageItem")
    fun usePackageItem(@Body request: usePackageItemReq): Observable<HttpResult<usePackageItemResult>>

    /**
     * 公聊殿堂等助手
     */
    @POST("im/getBottomPanelInfo")
    fun requestBottomTab(@Body request: ChatBottomMoreReq): Observable<HttpResult<ChatBottomInfo>>

    /**
     * 生成昵称
     */
    @POST("login/genName")
    fun randomNickName(@Body user: RandomNameRequest): Observable<HttpResult<NickNameResp>>

    /**
     * 破冰助手
     */
    @POST("im/getImPageInfoTipsContent")
    fun getImPageInfoTipsContent(@Body request: UserReq): Observable<HttpResult<ImPageInfoTasksInfo>>

    /**
     * 问答互动
     */
    @POST("im/sendImInteractQA")
    fun sendQuestionAnswerIm(@Body request: LongLongIntIntRequest): Observable<HttpResult<Any>>

    /**
     * 告白状更新
     */
    @POST("im/executeLoveShackConfessions")
    fun confessionState(@Body request: ConfessionRequest): Observable<HttpResult<Any>>

    /**
     * 解除关系
     */
    @POST("im/undoLoveShackRelation")
    fun removeLoveRelation(@Body request: UserReq): Observable<HttpResult<Any>>

    /**
     * 建群接口的入群欢迎语
     */
    @POST("group/sendFamilyWelcome")
    fun welcome(@Body request: welcomeReq): Observable<HttpResult<Any>>

    /**
     * 自动打招呼-文本
     */
    @POST("im/sendMsgToHelloRecommendUserV2")
    fun sendAutoHelloInfo(@Body request: sendchatupHttpResultV2): Observable<HttpResult<HelloData>>

    /**
     * 自动打招呼-配置
     */
    @POST("im/myHelloContentCfg")
    fun myHelloContentCfg(@Body request: HelloCfgReq): Observable<HttpResult<MyHelloContentCfg>>

    /**
     * 快捷搭讪用户
     */
    @POST("im/quickAccostToUser")
    fun getquickAccostToUser(@Body orderRequest: QuickAccostToUserRequest): Observable<HttpResult<HelloData>>

    /**
     * 获取贴图
     */
    @POST("im/emoteList")
    fun getemoteList(@Body request: emjReq): Observable<HttpResult<emoteHotImgList>>

    /**
     * 热搜贴图
     */
    @POST("im/emoteHot")
    fun getemoteHotImg(@Body request: UserId): Observable<HttpResult<emoteHotImgList>>

    /**
     * 搜索贴图
     */
    @POST("im/emoteSearch")
    fun getemoteSearch(@Body request: emoteSearchReq): Observable<HttpResult<emoteHotImgList>>

    /**
     * 贴图收藏与取消收藏
     */
    @POST("im/emoteOperate")
    fun emoteOperate(@Body request: emoteOperateReq): Observable<HttpResult<Any>>

    /**
     * 获取充值列表
     */
    @POST("core/initItemConfig")
    fun requestChatResource(@Body request: MyInfo): Observable<HttpResult<ChatResourceInfo>>

    /**
     * 获取红包助手任务列表
     */
    @POST("im/manUserTaskSchdule")
    fun requestRedPkgTask(@Body request: UserReq): Observable<HttpResult<RedPkgTaskInfo>>

    /**
     * UserReq is the shared body for getBreakRuleInfo, getImPageInfoTipsContent,
     * removeLoveRelation, requestRedPkgTask, this call, priceSetting, getIncomeDiamondTaskInfo and
     * getC2cCommonInfo. Any change to its properties alters the JSON of every one of those
     * requests. reportRedPkgTask, just below, returns the same RedPkgTaskInfo type that
     * requestRedPkgTask does, so one parser serves both the query and the report.
     */
    @POST("im/redPacketReward")
    fun redPacketReward(@Body request: UserReq): Observable<HttpResult<redPacketRewardData>>

    /**
     * 红包任务完成上报
     */
    @POST("im/uploadManUserTaskSchdule")
    fun reportRedPkgTask(@Body request: RedPkgTaskRes): Observable<HttpResult<RedPkgTaskInfo>>

    /**
     * 获得c2c定价
     */
    @POST("/im/get/c2c/price/info")
    fun priceSetting(@Body request: UserReq): Observable<HttpResult<PriceSettingInfo>>

    /**
     * c2c定价上报 => /im/set/c2c/price
     */
    @POST("/im/set/c2c/price")
    fun priceReport(@Body request: PriceSettingResult): Observable<HttpResult<SingleRespond>>

    /**
     * 充值首页红点信息
     */
    @POST("/core/redPoint")
    fun requestRedPontInfo(@Body request: RedPointReq): Observable<HttpResult<RedPointRsp>>

    /**
     * 撤回家族聊天消息
     */
    @POST("group/recallFamilyChatMsg")
    fun revokFamilyChatMsg(@Body request: revokFamilyChatMsgReq): Observable<HttpResult<Any>>

    /**
     * 收益兑换钻石每日任务
     */
    @POST("/im/incomeSubsidyPlanQuery")
    fun getIncomeDiamondTaskInfo(@Body request: UserReq): Observable<HttpResult<IncomeDiamondTaskInfo>>

    /**
     * 收益兑换钻石任务执行加钻接口
     */
    @POST("core/taskReward")
    fun sendTaskResult(@Body request: TaskInfoRequest): Observable<HttpResult<TaskInfoResponds>>

    /**
     * 开启关闭自动签到
     */
    @POST("core/updateUserSetting")
    fun autoClockInSwitch(@Body request: UserSettingReq): Observable<HttpResult<Any>>

    /**
     * C2C同城聊天礼物入口标签
     */
    @POST("core/getC2cCommonInfo")
    fun getC2cCommonInfo(@Body request: UserReq): Observable<HttpResult<C2cCommonInfo>>

    /**
     * 获取ai聊天内容
     */
    @POST("/im/getAiContentByToken")
    fun getAiContentByToken(@Body request: AiBreakRequest): Observable<HttpResult<AiBreakWordsList>>

    /**
     * 入群发送消息
     */
    @POST("group/sendFamilyChatMsg")
    fun sendGroupChatImMsg(@Body request: sendGroupChatImMsgReq): Observable<HttpResult<sendGroupChatImMsgData>>

    /**
     * 服务器时间
     */
    @POST("/core/serverInfo")
    fun requestServerTime(@Body request: Any): Observable<HttpResult<ServerTimeRes>>

}
