/*
 * Declares the Retrofit POST endpoints the app calls, grouped by path prefix (core, login, call,
 * im, dynamic, live, family, user). Each takes one request object as the @Body and returns an
 * RxJava Observable. Paths are relative, so they resolve against the base URL of the Retrofit
 * instance that builds the implementation. Most answers are HttpResult with a typed payload, or
 * Any where the payload is left untyped. getwechatTakeout, cancelQuickMatch, uploadVideoCover,
 * useVideoCover and delVideoCover answer with refreshHello unwrapped instead. Many calls share
 * request types such as UserId, Test, UserReq, FamilyImPageInfoReq and OutFamilyReq, so only the
 * path tells them apart.
 */
package zyxd.fish.live.api

import com.callenia.baselibrary.bean.AddBlack
import com.callenia.baselibrary.bean.AliSdkRequest
import com.callenia.baselibrary.bean.CompleteRepo
import com.callenia.baselibrary.bean.AppInitRequest
import com.callenia.baselibrary.bean.ChatUpUserList
import com.callenia.baselibrary.bean.HomeTabObjectList
import com.callenia.baselibrary.bean.AppInitResult
import com.callenia.baselibrary.bean.CheckDiscountsVideoPoolRes
import com.callenia.baselibrary.bean.GetDiscountsVideoPoolStatusRes
import com.callenia.baselibrary.bean.CallFeeRequest
import com.callenia.baselibrary.bean.CancelFollow
import com.callenia.baselibrary.bean.CommentDeleteReq
import com.callenia.baselibrary.bean.DisCountVideoPoolReq
import com.callenia.baselibrary.bean.DynamicCommentRequest
import com.callenia.baselibrary.bean.DynamicDetailRequest
import com.callenia.baselibrary.bean.DynamicDetailRespond
import com.callenia.baselibrary.bean.DynamicMineRequest
import com.callenia.baselibrary.bean.DynamicNotifyReq
import com.callenia.baselibrary.bean.DynamicNotifyList
import com.callenia.baselibrary.bean.EditCallRecordReq
import com.callenia.baselibrary.bean.EditUserDetailRequest
import com.callenia.baselibrary.bean.FamilyImPageInfoReq
import com.callenia.baselibrary.bean.FamilyTabInfo
import com.callenia.baselibrary.bean.Follow
import com.callenia.baselibrary.bean.FollowResult
import com.callenia.baselibrary.bean.GameStartReq
import com.callenia.baselibrary.bean.GiftListInfo
import com.callenia.baselibrary.bean.Gold
import com.callenia.baselibrary.bean.H5menuResult
import com.callenia.baselibrary.bean.Heart
import com.callenia.baselibrary.bean.HelloCfgReq
import com.callenia.baselibrary.bean.SettingHelloReq
import com.callenia.baselibrary.bean.InteractReq
import com.callenia.baselibrary.bean.HelloContentListV3
import com.callenia.baselibrary.bean.HelloData
import com.callenia.baselibrary.bean.HideRequest
import com.callenia.baselibrary.bean.HomeFollow
import com.callenia.baselibrary.bean.HomeTopInfoReq
import com.callenia.baselibrary.bean.HtmlInfo
import com.callenia.baselibrary.bean.ChangeContactData
import com.callenia.baselibrary.bean.TaskInfoResponds
import com.callenia.baselibrary.bean.TaskInfoRequest
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.TaskResponds
import com.callenia.baselibrary.bean.maplocation
import com.callenia.baselibrary.bean.PhoneCodeRespond
import com.callenia.baselibrary.bean.switchConfigRes
import com.callenia.baselibrary.bean.RechargeFirstInfo
import com.callenia.baselibrary.bean.ReciprocalUrlInfo
import com.callenia.baselibrary.bean.certifiInfo
import com.callenia.baselibrary.bean.ChatUpUserList2
import com.callenia.baselibrary.bean.CashRedPackageRepo
import com.callenia.baselibrary.bean.PaiResult
import com.callenia.baselibrary.bean.VoiceRecordRandomRepo
import com.callenia.baselibrary.bean.WeekCallDetailBean
import zyxd.fish.imnewlib.bean.sendQuestionBean
import com.callenia.baselibrary.bean.DrawFamilyChestRewardRepo
import com.callenia.baselibrary.bean.audienceEndLivePageData
import com.callenia.baselibrary.bean.refreshLiveRoomData
import com.callenia.baselibrary.bean.GiftList
import com.callenia.baselibrary.bean.endLiveData
import com.callenia.baselibrary.bean.getLiveRoomInfoData
import com.callenia.baselibrary.bean.getLiveRoomAdminListData
import com.callenia.baselibrary.bean.startlivepageData
import com.callenia.baselibrary.bean.startliveData
import com.callenia.baselibrary.bean.ImQuestionRequest
import com.callenia.baselibrary.bean.IntimacyInfoRequest
import com.callenia.baselibrary.bean.IntimacyRequest
import com.callenia.baselibrary.bean.LiveAct
import com.callenia.baselibrary.bean.Location
import com.callenia.baselibrary.bean.LoginRequest
import com.callenia.baselibrary.bean.LongIntRequest
import com.callenia.baselibrary.bean.LoveNotPassRequest
import com.callenia.baselibrary.bean.LoveStoryEnterInfoRequest
import com.callenia.baselibrary.bean.LoveStoryRequest
import com.callenia.baselibrary.bean.ModifyUserInfo
import com.callenia.baselibrary.bean.MyDressUpdateRequest
import com.callenia.baselibrary.bean.MyHelloContentCfg
import com.callenia.baselibrary.bean.MyInfo
import com.callenia.baselibrary.bean.NickNameResp
import com.callenia.baselibrary.bean.NoticeAuthRequest
import com.callenia.baselibrary.bean.OpenGuardRequest
import com.callenia.baselibrary.bean.OrderRequest
import com.callenia.baselibrary.bean.OrderStateRequest
import com.callenia.baselibrary.bean.PackageRes
import com.callenia.baselibrary.bean.Perfect
import com.callenia.baselibrary.bean.PerfectNew
import com.callenia.baselibrary.bean.PerfectRespond
import com.callenia.baselibrary.bean.PersonaDynamicRequest
import com.callenia.baselibrary.bean.PersonaRequest
import com.callenia.baselibrary.bean.PhoneCodeRequest
import com.callenia.baselibrary.bean.PrepareVideoResult
import com.callenia.baselibrary.bean.QuickTipsRequest
import com.callenia.baselibrary.bean.RandomNameRequest
import com.callenia.baselibrary.bean.RechargeData
import com.callenia.baselibrary.bean.RemarkNameRes
import com.callenia.baselibrary.bean.ReportRequest
import com.callenia.baselibrary.bean.RequestDataOne
import com.callenia.baselibrary.bean.RequestOnlineUserBean
import com.callenia.baselibrary.bean.RequestUserInfo
import com.callenia.baselibrary.bean.ResetAccountRequest
import com.callenia.baselibrary.bean.RespondOnlineUserList
import com.callenia.baselibrary.bean.SayHelloInfo
import com.callenia.baselibrary.bean.SendGift
import com.callenia.baselibrary.bean.ServerTimeRes
import com.callenia.baselibrary.bean.SwitchConfigReq
import com.callenia.baselibrary.bean.Test
import com.callenia.baselibrary.bean.TopicReq
import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.bean.UserInfo
import com.callenia.baselibrary.bean.UserInfoRequest
import com.callenia.baselibrary.bean.UserReq
import com.callenia.baselibrary.bean.UserStartApp
import com.callenia.baselibrary.bean.VersionCheck
import com.callenia.baselibrary.bean.VideoCall
import com.callenia.baselibrary.bean.NextUserList
import com.callenia.baselibrary.bean.VideoCall2
import com.callenia.baselibrary.bean.VideoInfoRequest
import com.callenia.baselibrary.bean.IdT2
import com.callenia.baselibrary.bean.RoomSig
import com.callenia.baselibrary.bean.VideoComeReportRequest
import com.callenia.baselibrary.bean.VideoConfig
import com.callenia.baselibrary.bean.VideoHeartReq
import com.callenia.baselibrary.bean.VideoPoolReq
import com.callenia.baselibrary.bean.addHelloContentRequest
import com.callenia.baselibrary.bean.bannerList
import com.callenia.baselibrary.bean.bannerRequest
import com.callenia.baselibrary.bean.callDisplayBean
import com.callenia.baselibrary.bean.callDisplayReq
import com.callenia.baselibrary.bean.delHelloContentRequest
import com.callenia.baselibrary.bean.editHelloContentRequest
import com.callenia.baselibrary.bean.getHistoryUnclaimedRedPackageReq
import com.callenia.baselibrary.bean.getLiveRoomDonationRankData
import com.callenia.baselibrary.bean.getLiveRoomInfoRqe
import com.callenia.baselibrary.bean.getLiveRoomUserInfoData
import com.callenia.baselibrary.bean.getLiveRoomUserInfoReq
import com.callenia.baselibrary.bean.giftlistReq
import com.callenia.baselibrary.bean.impageinfo
import com.callenia.baselibrary.bean.likeDynamicRequest
import com.callenia.baselibrary.bean.muteLiveRoomUserReq
import com.callenia.baselibrary.bean.payPreCheckData
import com.callenia.baselibrary.bean.payPreCheckReq
import com.callenia.baselibrary.bean.publishDynamicRequest
import com.callenia.baselibrary.bean.quickAccostRequest
import com.callenia.baselibrary.bean.sendChatUpUser2
import com.callenia.baselibrary.bean.sendEntertainmentMsgReq
import com.callenia.baselibrary.bean.sendFamilyAtAllReq
import com.callenia.baselibrary.bean.sendFamilyRedPackageReq
import com.callenia.baselibrary.bean.sendFamilyWantChatMsgReq
import com.callenia.baselibrary.bean.sendImMessageRequest
import com.callenia.baselibrary.bean.sendLiveRoomMessageReq
import com.callenia.baselibrary.bean.sendchatupHttpResultV2
import com.callenia.baselibrary.bean.startliveRqe
import com.callenia.baselibrary.bean.togetherAnnounceWithReq
import com.callenia.baselibrary.bean.uploadLiveRoomCoverReq
import com.callenia.baselibrary.bean.kickLiveRoomUserReq
import com.callenia.baselibrary.bean.setLiveRoomAdminReq
import com.callenia.baselibrary.bean.superUserRecommendReq
import com.callenia.baselibrary.bean.superUserRecommendData
import zyxd.fish.live.mvp.bean.User
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import com.callenia.baselibrary.bean.ApplyJoinFamilyReq
import com.callenia.baselibrary.bean.ChangeGroupOwnerReq
import com.callenia.baselibrary.bean.DrawActiveRewardReq
import com.callenia.baselibrary.bean.FamilyDynamicListReq
import com.callenia.baselibrary.bean.FamilyEditSettingReq
import com.callenia.baselibrary.bean.FamilyMemberListReq
import com.callenia.baselibrary.bean.invitePanelListReq
import com.callenia.baselibrary.bean.invitePanelListData
import com.callenia.baselibrary.bean.FamilyHomeRepo
import com.callenia.baselibrary.bean.FamilySettingRepo
import com.callenia.baselibrary.bean.FamilyInviteOfAppReq
import com.callenia.baselibrary.bean.FamilyGuideRepo
import com.callenia.baselibrary.bean.FamilyRecruitBonusEntranceRepo
import com.callenia.baselibrary.bean.PersonaDynamicRespondList
import com.callenia.baselibrary.bean.FamilyShareInfoRepo
import com.callenia.baselibrary.bean.FamilyMemberListRepo
import com.callenia.baselibrary.bean.FamilyMemberListByRoleRepo
import com.callenia.baselibrary.bean.FamilyGiftInfo
import com.callenia.baselibrary.bean.GiveFamilyGiftReq
import com.callenia.baselibrary.bean.GiveFamilyGiftRepo
import com.callenia.baselibrary.bean.getFamilyOnlineListData
import com.callenia.baselibrary.bean.ForbidFamilyReq
import com.callenia.baselibrary.bean.SetRoleReq
import com.callenia.baselibrary.bean.OutFamilyReq
import com.callenia.baselibrary.bean.FamilyWishGiftInfoBean
import com.callenia.baselibrary.bean.FamilyWishGiftReq
import zyxd.fish.live.ui.family.FamilyPlazaListRepo
import zyxd.fish.live.ui.family.FamilyPlazaListReq
import com.callenia.baselibrary.bean.executeFamilySignData
import com.callenia.baselibrary.bean.AlbumInfo
import com.callenia.baselibrary.bean.AnchorApprove
import com.callenia.baselibrary.bean.BindAccount
import com.callenia.baselibrary.bean.DelMyPhotoAlbumReq
import com.callenia.baselibrary.bean.DynamicDeleteRequest
import com.callenia.baselibrary.bean.FindPicOrVideo
import com.callenia.baselibrary.bean.PicOrVideoList
import com.callenia.baselibrary.bean.RealNameVerifyRequest
import com.callenia.baselibrary.bean.RecommListRequest
import com.callenia.baselibrary.bean.Report
import com.callenia.baselibrary.bean.RoomConfig
import com.callenia.baselibrary.bean.SettingInfo
import com.callenia.baselibrary.bean.UploadPersonImage
import com.callenia.baselibrary.bean.UserMoney
import com.callenia.baselibrary.bean.VideoConfigInfo
import com.callenia.baselibrary.bean.myVideoCoverList
import com.callenia.baselibrary.bean.refreshHello
import com.callenia.baselibrary.bean.startmatch
import com.callenia.baselibrary.bean.startmatchRequest
import com.callenia.baselibrary.bean.uploadVideoCoverRequest
import com.callenia.baselibrary.bean.FirstPayGiftCheckRes
import com.callenia.baselibrary.bean.TvResInfo
import com.callenia.baselibrary.bean.EditUserDetailInfo
import com.callenia.baselibrary.bean.IntimacyInfo
import com.callenia.baselibrary.bean.LoveStoryEnterInfoRespond
import com.callenia.baselibrary.bean.LoveStoryNotPassInfo
import com.callenia.baselibrary.bean.PersonaRespond
import com.callenia.baselibrary.bean.QuickAccostUserManResult
import com.callenia.baselibrary.bean.RechargeInfo
import com.callenia.baselibrary.bean.UserAuthInfoRespond
import com.callenia.baselibrary.bean.UserDataRes
import com.callenia.baselibrary.bean.MyTabRes
import com.callenia.baselibrary.bean.LoginResponse
import com.callenia.baselibrary.bean.TopicSquareList
import com.callenia.baselibrary.bean.VersionInfo
import com.callenia.baselibrary.bean.publishDynamicPageResult
import com.callenia.baselibrary.bean.sendFamilyAtAllData
import com.callenia.baselibrary.bean.FamilyImPageInfoData
import com.callenia.baselibrary.bean.sendFamilyRedPackagePageData
import com.callenia.baselibrary.bean.FamilyRedPackageInfoData
import com.callenia.baselibrary.bean.GameStartData
import com.callenia.baselibrary.bean.getHistoryUnclaimedRedPackageData

/**
 * The app's backend calls: each posts its request as JSON and answers in the app's HttpResult envelope.
 */
interface ApiService {
    /**
     * AddBlack body; the payload is Any, so callers can rely only on the envelope's outcome.
     */
    @POST("core/addBlackList")
    fun addBlackList(@Body request: AddBlack): Observable<HttpResult<Any>>

    /**
     * AliSdkRequest goes in and the payload comes back typed as maplocation.
     */
    @POST("core/aliYunCSSubmitAuth")
    fun aliYunCSSubmitAuth(@Body request: AliSdkRequest): Observable<HttpResult<maplocation>>

    /**
     * Takes AppInitRequest and answers with AppInitResult.
     */
    @POST("core/appInit")
    fun appInit(@Body request: AppInitRequest): Observable<HttpResult<AppInitResult>>

    /**
     * Uses the same ResetAccountRequest body as startResetAccount; only the login/ path differs,
     * and the payload is untyped.
     */
    @POST("login/applyLogout")
    fun applyLogout(@Body request: ResetAccountRequest): Observable<HttpResult<Any>>

    /**
     * UserReq is the body shared by most live/ room calls here; this one answers
     * audienceEndLivePageData.
     */
    @POST("live/audienceEndLivePage")
    fun audienceEndLivePage(@Body request: UserReq): Observable<HttpResult<audienceEndLivePageData>>

    /**
     * Same VideoCall2 body and PrepareVideoResult answer as connectCallPreCheck, so one handler
     * can serve both.
     */
    @POST("call/callBefore")
    fun callBefore(@Body request: VideoCall2): Observable<HttpResult<PrepareVideoResult>>

    /**
     * Sends callDisplayReq and reads callDisplayBean back.
     */
    @POST("call/callDisplay")
    fun callDisplay(@Body request: callDisplayReq): Observable<HttpResult<callDisplayBean>>

    /**
     * EditCallRecordReq in; the untyped payload leaves only success or failure.
     */
    @POST("call/editCallRecord")
    fun editCallRecord(@Body request: EditCallRecordReq): Observable<HttpResult<Any>>

    /**
     * Posts the same VideoHeartReq type that heartbeat1v1 sends, to a different call/ path.
     */
    @POST("call/callReceiveHeartbeat")
    fun callReceiveHeartbeat(@Body request: VideoHeartReq): Observable<HttpResult<Any>>

    /**
     * The method name differs from its path core/unFollow, so search by path when matching it to
     * server routes.
     */
    @POST("core/unFollow")
    fun cancelFollow(@Body request: CancelFollow): Observable<HttpResult<Any>>

    /**
     * One of three call/ discount-pool endpoints with getDiscountsVideoPoolStatus and
     * updateDiscountsVideoPool; this one takes UserId.
     */
    @POST("call/checkDiscountsVideoPoolResult")
    fun checkDiscountsVideoPoolResult(@Body request: UserId): Observable<HttpResult<CheckDiscountsVideoPoolRes>>

    /**
     * RemarkNameRes is the request body here; the answer payload is untyped.
     */
    @POST("login/checkRemarkNickname")
    fun checkRemarkNickname(@Body request: RemarkNameRes): Observable<HttpResult<Any>>

    /**
     * DynamicCommentRequest body with an untyped answer; deleteComment uses its own
     * CommentDeleteReq.
     */
    @POST("dynamic/commitComment")
    fun commitComment(@Body request: DynamicCommentRequest): Observable<HttpResult<Any>>

    /**
     * Perfect body with a PerfectRespond answer; perfectInfo posts the same Perfect type but gets
     * Any back.
     */
    @POST("core/perfectUserInfo")
    fun perfectUserInfo(@Body request: Perfect): Observable<HttpResult<PerfectRespond>>

    /**
     * Takes PerfectNew rather than Perfect, yet answers the same PerfectRespond as
     * perfectUserInfo.
     */
    @POST("core/completeBaseInfo")
    fun completeBaseInfo(@Body request: PerfectNew): Observable<HttpResult<PerfectRespond>>

    /**
     * Mirrors callBefore: VideoCall2 in, PrepareVideoResult out, only the path differs.
     */
    @POST("call/connectCallPreCheck")
    fun connectCallPreCheck(@Body request: VideoCall2): Observable<HttpResult<PrepareVideoResult>>

    /**
     * CommentDeleteReq body; the payload is untyped.
     */
    @POST("dynamic/deleteComment")
    fun deleteComment(@Body request: CommentDeleteReq): Observable<HttpResult<Any>>

    /**
     * VideoCall is also the body of rejectCall and cancelCall; the three differ only by path.
     */
    @POST("call/disconnectCall")
    fun disconnectCall(@Body request: VideoCall): Observable<HttpResult<Any>>

    /**
     * MyDressUpdateRequest in, untyped payload out.
     */
    @POST("core/dressSet")
    fun dressSet(@Body request: MyDressUpdateRequest): Observable<HttpResult<Any>>

    /**
     * The method name reverses its path dynamic/requestDynamicDetail; answers
     * DynamicDetailRespond.
     */
    @POST("dynamic/requestDynamicDetail")
    fun dynamicDetailRequest(@Body request: DynamicDetailRequest): Observable<HttpResult<DynamicDetailRespond>>

    /**
     * DynamicNotifyReq in, DynamicNotifyList out.
     */
    @POST("dynamic/dynamicInteractNotify")
    fun dynamicInteractNotify(@Body request: DynamicNotifyReq): Observable<HttpResult<DynamicNotifyList>>

    /**
     * Needs only a UserId and answers endLiveData.
     */
    @POST("live/endLive")
    fun endLive(@Body request: UserId): Observable<HttpResult<endLiveData>>

    /**
     * UserReq body like the other live-room calls; the payload is untyped.
     */
    @POST("live/exitLiveRoom")
    fun exitLiveRoom(@Body request: UserReq): Observable<HttpResult<Any>>

    /**
     * UserId in, FirstPayGiftCheckRes out.
     */
    @POST("core/firstPayGiftCheck")
    fun firstPayGiftCheck(@Body request: UserId): Observable<HttpResult<FirstPayGiftCheckRes>>

    /**
     * The payload type is written fully qualified because it is not among the imports.
     */
    @POST("core/queryUnPaidOrder")
    fun queryUnPaidOrder(@Body request: UserId): Observable<HttpResult<com.callenia.baselibrary.bean.queryUnPaidOrderData>>

    /**
     * The Follow body is also posted by updateChatV2; this path answers a typed FollowResult.
     */
    @POST("core/follow")
    fun follow(@Body request: Follow): Observable<HttpResult<FollowResult>>

    /**
     * Lives under family/ with GameStartReq in and GameStartData out.
     */
    @POST("family/gamestart")
    fun gamestart(@Body request: GameStartReq): Observable<HttpResult<GameStartData>>

    /**
     * The path is im/addHelloContent; the get prefix is only in the method name, as with
     * getdelHelloContent and geteditHelloContent.
     */
    @POST("im/addHelloContent")
    fun getaddHelloContent(@Body request: addHelloContentRequest): Observable<HttpResult<Any>>

    /**
     * bannerRequest is also the body of getwechatAuthorTwo and weekCallDetail.
     */
    @POST("core/getBannerList")
    fun getBannerList(@Body request: bannerRequest): Observable<HttpResult<bannerList>>

    /**
     * Returns the same TvResInfo type as getTVNotifyContent, from a different path.
     */
    @POST("core/getBarrageNotifyContent")
    fun getBarrageNotifyContent(@Body request: UserId): Observable<HttpResult<TvResInfo>>

    /**
     * The fee comes back as Any, so callers must read it without a typed model.
     */
    @POST("call/getCallFee")
    fun getCallFee(@Body request: CallFeeRequest): Observable<HttpResult<Any>>

    /**
     * Sits under core/ though it takes the call-side VideoCall2; it answers RoomSig.
     */
    @POST("core/getCallInfo")
    fun getCallInfo(@Body request: VideoCall2): Observable<HttpResult<RoomSig>>

    /**
     * HomeFollow is the body shared with getVisitorList, getGuardList and myLoveListPage; each
     * answers its own list type.
     */
    @POST("call/getCallRecordList")
    fun getCallRecordList(@Body request: HomeFollow): Observable<HttpResult<com.callenia.baselibrary.bean.CallRecordList>>

    /**
     * Same HomeFollow body; the payload is the fully qualified visiterList type.
     */
    @POST("core/getVisitorList")
    fun getVisitorList(@Body request: HomeFollow): Observable<HttpResult<com.callenia.baselibrary.bean.visiterList>>

    /**
     * Same HomeFollow body, under the call/ prefix, answering GuardRecordList.
     */
    @POST("call/getGuardList")
    fun getGuardList(@Body request: HomeFollow): Observable<HttpResult<com.callenia.baselibrary.bean.GuardRecordList>>

    /**
     * Same HomeFollow body, under im/, answering MyLoveList.
     */
    @POST("im/myLoveListPage")
    fun myLoveListPage(@Body request: HomeFollow): Observable<HttpResult<com.callenia.baselibrary.bean.MyLoveList>>

    /**
     * This is the only endpoint whose payload is a bare List rather than a wrapper bean.
     */
    @POST("core/searchUser")
    fun searchUser(@Body request: com.callenia.baselibrary.bean.HomeSearchReq): Observable<HttpResult<List<com.callenia.baselibrary.bean.HomeSearchItem>>>

    /**
     * UserId in, CashRedPackageRepo out.
     */
    @POST("family/getCashRedPackageInfo")
    fun getCashRedPackageInfo(@Body request: UserId): Observable<HttpResult<CashRedPackageRepo>>

    /**
     * H5menuResult is used as a request body here, as in getUserAuthInfo and requestDaySign.
     */
    @POST("core/getcertifiInfo")
    fun getcertifiInfo(@Body request: H5menuResult): Observable<HttpResult<certifiInfo>>

    /**
     * Sends a Test body and answers ChatUpUserList.
     */
    @POST("im/getchatuplist")
    fun getchatuplist(@Body request: Test): Observable<HttpResult<ChatUpUserList>>

    /**
     * Maps to im/delHelloContent; the payload is untyped.
     */
    @POST("im/delHelloContent")
    fun getdelHelloContent(@Body request: delHelloContentRequest): Observable<HttpResult<Any>>

    /**
     * Takes only a UserId and returns GetDiscountsVideoPoolStatusRes.
     */
    @POST("call/getDiscountsVideoPoolStatus")
    fun getDiscountsVideoPoolStatus(@Body request: UserId): Observable<HttpResult<GetDiscountsVideoPoolStatusRes>>

    /**
     * The method name differs from its path dynamic/getDynamicSquare. It shares DynamicMineRequest
     * with requestDynamicMine, and both answer PersonaDynamicRespondList.
     */
    @POST("dynamic/getDynamicSquare")
    fun getdynamicPlaza(@Body request: DynamicMineRequest): Observable<HttpResult<PersonaDynamicRespondList>>

    /**
     * EditUserDetailRequest in, EditUserDetailInfo out.
     */
    @POST("core/getEditDetailInfo")
    fun getEditDetailInfo(@Body request: EditUserDetailRequest): Observable<HttpResult<EditUserDetailInfo>>

    /**
     * Maps to im/editHelloContent with an untyped answer.
     */
    @POST("im/editHelloContent")
    fun geteditHelloContent(@Body request: editHelloContentRequest): Observable<HttpResult<Any>>

    /**
     * FamilyImPageInfoReq is the body of many family/ calls here; this one answers
     * FamilyImPageInfoData.
     */
    @POST("family/getFamilyImPageInfo")
    fun getFamilyImPageInfo(@Body request: FamilyImPageInfoReq): Observable<HttpResult<FamilyImPageInfoData>>

    /**
     * Same FamilyImPageInfoReq body, answering FamilyRedPackageInfoData.
     */
    @POST("family/getFamilyRedPackageInfo")
    fun getFamilyRedPackageInfo(@Body request: FamilyImPageInfoReq): Observable<HttpResult<FamilyRedPackageInfoData>>

    /**
     * UserId in, RechargeFirstInfo out.
     */
    @POST("core/getFirstPayGoodsListApp")
    fun getFirstPayGoodsListApp(@Body request: UserId): Observable<HttpResult<RechargeFirstInfo>>

    /**
     * giftlistReq in, GiftList out; requestGiftList is a separate core/ path with RequestUserInfo
     * and GiftListInfo.
     */
    @POST("core/getGiftList")
    fun getGiftList(@Body request: giftlistReq): Observable<HttpResult<GiftList>>

    /**
     * Shares getHistoryUnclaimedRedPackageReq with getFamilyRedReceive, which returns Any instead.
     */
    @POST("family/getHistoryUnclaimedRedPackage")
    fun getHistoryUnclaimedRedPackage(@Body request: getHistoryUnclaimedRedPackageReq): Observable<HttpResult<getHistoryUnclaimedRedPackageData>>

    /**
     * UserId in, HomeTabObjectList out.
     */
    @POST("core/getHomeTableList")
    fun getHomeTableList(@Body request: UserId): Observable<HttpResult<HomeTabObjectList>>

    /**
     * HomeTopInfoReq in; the payload is left untyped.
     */
    @POST("core/getHomeTopInfo")
    fun getHomeTopInfo(@Body request: HomeTopInfoReq): Observable<HttpResult<Any>>

    /**
     * UserId in, HtmlInfo out.
     */
    @POST("core/getHtmlUrl")
    fun getHtmlUrl(@Body request: UserId): Observable<HttpResult<HtmlInfo>>

    /**
     * Takes QuickTipsRequest and answers impageinfo.
     */
    @POST("im/getImPageInfo")
    fun getImPageInfo(@Body request: QuickTipsRequest): Observable<HttpResult<impageinfo>>

    /**
     * The body is the User bean from zyxd.fish.live.mvp.bean, as in getSettingInfo and
     * getVisualConfigInfo; the payload is untyped.
     */
    @POST("im/getImSig")
    fun getImSig(@Body request: User): Observable<HttpResult<Any>>

    /**
     * IntimacyRequest in, IntimacyInfo out; requestIntimacy and requestIntimacyInfoListV2 use
     * other request types.
     */
    @POST("core/getIntimacy")
    fun getIntimacy(@Body request: IntimacyRequest): Observable<HttpResult<IntimacyInfo>>

    /**
     * The path is dynamic/dynamicLike; the answer is untyped.
     */
    @POST("dynamic/dynamicLike")
    fun getlikeDynamic(@Body request: likeDynamicRequest): Observable<HttpResult<Any>>

    /**
     * UserReq in, getLiveRoomAdminListData out.
     */
    @POST("live/getLiveRoomAdminList")
    fun getLiveRoomAdminList(@Body request: UserReq): Observable<HttpResult<getLiveRoomAdminListData>>

    /**
     * UserReq in, getLiveRoomDonationRankData out.
     */
    @POST("live/getLiveRoomDonationRank")
    fun getLiveRoomDonationRank(@Body request: UserReq): Observable<HttpResult<getLiveRoomDonationRankData>>

    /**
     * Uses its own getLiveRoomInfoRqe rather than UserReq.
     */
    @POST("live/getLiveRoomInfo")
    fun getLiveRoomInfo(@Body request: getLiveRoomInfoRqe): Observable<HttpResult<getLiveRoomInfoData>>

    /**
     * getLiveRoomUserInfoReq in, getLiveRoomUserInfoData out.
     */
    @POST("live/getLiveRoomUserInfo")
    fun getLiveRoomUserInfo(@Body request: getLiveRoomUserInfoReq): Observable<HttpResult<getLiveRoomUserInfoData>>

    /**
     * LoveStoryEnterInfoRequest in, LoveStoryEnterInfoRespond out.
     */
    @POST("core/getLoveStoryEnterInfo")
    fun getLoveStoryEnterInfo(@Body request: LoveStoryEnterInfoRequest): Observable<HttpResult<LoveStoryEnterInfoRespond>>

    /**
     * LoveNotPassRequest in, LoveStoryNotPassInfo out.
     */
    @POST("core/getLoveStoryNotPassInfo")
    fun getLoveStoryNotPassInfo(@Body request: LoveNotPassRequest): Observable<HttpResult<LoveStoryNotPassInfo>>

    /**
     * Answers NextUserList, the same payload type as getNextUserList under core/.
     */
    @POST("live/getNextLiveList")
    fun getNextLiveList(@Body request: UserReq): Observable<HttpResult<NextUserList>>

    /**
     * UserId in; the payload is untyped.
     */
    @POST("core/getOnlineServiceInfo")
    fun getOnlineServiceInfo(@Body request: UserId): Observable<HttpResult<Any>>

    /**
     * Test body with an untyped payload.
     */
    @POST("core/getOssCfg")
    fun getOssCfg(@Body request: Test): Observable<HttpResult<Any>>

    /**
     * PersonaRequest is also the body of getUserData and rejectGuard.
     */
    @POST("core/getPersonaHome")
    fun getPersonaHome(@Body request: PersonaRequest): Observable<HttpResult<PersonaRespond>>

    /**
     * The first form takes a Test body and answers QuickAccostUserManResult; the V2 call below
     * differs in both types.
     */
    @POST("im/getQuickAccostUserMan")
    fun getQuickAccostUserMan(@Body request: Test): Observable<HttpResult<QuickAccostUserManResult>>

    /**
     * V2 takes quickAccostRequest and answers ChatUpUserList2, so its results are not
     * interchangeable with the first form's.
     */
    @POST("im/getQuickAccostUserManV2")
    fun getQuickAccostUserManV2(@Body request: quickAccostRequest): Observable<HttpResult<ChatUpUserList2>>

    /**
     * RechargeData in, RechargeInfo out.
     */
    @POST("core/getRechargeInfo")
    fun getRechargeInfo(@Body request: RechargeData): Observable<HttpResult<RechargeInfo>>

    /**
     * UserReq in, ReciprocalUrlInfo out.
     */
    @POST("core/getReciprocal")
    fun getReciprocal(@Body request: UserReq): Observable<HttpResult<ReciprocalUrlInfo>>

    /**
     * Takes ReportRequest, unlike report, which takes Report; the payload is untyped.
     */
    @POST("core/getReportInfo")
    fun getReportInfo(@Body request: ReportRequest): Observable<HttpResult<Any>>

    /**
     * Test body, UserStartApp answer.
     */
    @POST("core/getSyncUserStartAppTwo")
    fun getSyncUserStartAppTwo(@Body request: Test): Observable<HttpResult<UserStartApp>>

    /**
     * PhoneCodeRequest in, PhoneCodeRespond out.
     */
    @POST("login/getTelCode")
    fun getTelCode(@Body request: PhoneCodeRequest): Observable<HttpResult<PhoneCodeRespond>>

    /**
     * Shares the TvResInfo answer type with getBarrageNotifyContent.
     */
    @POST("core/getTVNotifyContent")
    fun getTVNotifyContent(@Body request: UserId): Observable<HttpResult<TvResInfo>>

    /**
     * H5menuResult body, UserAuthInfoRespond answer.
     */
    @POST("core/getUserAuthInfo")
    fun getUserAuthInfo(@Body request: H5menuResult): Observable<HttpResult<UserAuthInfoRespond>>

    /**
     * Shares PersonaRequest with getPersonaHome but answers UserDataRes.
     */
    @POST("core/getUserData")
    fun getUserData(@Body request: PersonaRequest): Observable<HttpResult<UserDataRes>>

    /**
     * Answers FamilyTabInfo, the same payload type createFamily returns.
     */
    @POST("family/getUserFamilyInfo")
    fun getUserFamilyInfo(@Body request: UserId): Observable<HttpResult<FamilyTabInfo>>

    /**
     * UserInfoRequest in, UserInfo out.
     */
    @POST("core/getUserInfo")
    fun getUserInfo(@Body request: UserInfoRequest): Observable<HttpResult<UserInfo>>

    /**
     * PackageRes is the request here and UserMoney the answer.
     */
    @POST("core/getUserPackage")
    fun getUserPackage(@Body request: PackageRes): Observable<HttpResult<UserMoney>>

    /**
     * Test body with an untyped payload.
     */
    @POST("call/getVideoEffectCfg")
    fun getVideoEffectCfg(@Body request: Test): Observable<HttpResult<Any>>

    /**
     * VideoPoolReq in, fully qualified VideoPoolList out.
     */
    @POST("call/getVideoPoolList")
    fun getVideoPoolList(@Body request: VideoPoolReq): Observable<HttpResult<com.callenia.baselibrary.bean.VideoPoolList>>

    /**
     * Sends bannerRequest to a login/ path; the answer is untyped.
     */
    @POST("login/getwechatAuthorTwo")
    fun getwechatAuthorTwo(@Body request: bannerRequest): Observable<HttpResult<Any>>

    /**
     * Same VideoHeartReq body as callReceiveHeartbeat, different call/ path.
     */
    @POST("call/heartbeat1v1")
    fun heartbeat1v1(@Body request: VideoHeartReq): Observable<HttpResult<Any>>

    /**
     * MyInfo is the body here and in requestMyDressShow.
     */
    @POST("core/introduceCheck")
    fun introduceCheck(@Body request: MyInfo): Observable<HttpResult<Any>>

    /**
     * kickLiveRoomUserReq in, untyped answer.
     */
    @POST("live/kickLiveRoomUser")
    fun kickLiveRoomUser(@Body request: kickLiveRoomUserReq): Observable<HttpResult<Any>>

    /**
     * UserId in, untyped answer.
     */
    @POST("login/loginOut")
    fun loginOut(@Body request: UserId): Observable<HttpResult<Any>>

    /**
     * ModifyUserInfo body; the answer is untyped.
     */
    @POST("core/modifyUserInfo")
    fun modifyUserInfo(@Body request: ModifyUserInfo): Observable<HttpResult<Any>>

    /**
     * muteLiveRoomUserReq in, untyped answer.
     */
    @POST("live/muteLiveRoomUser")
    fun muteLiveRoomUser(@Body request: muteLiveRoomUserReq): Observable<HttpResult<Any>>

    /**
     * HelloCfgReq in, MyHelloContentCfg out.
     */
    @POST("im/myHelloContentCfg")
    fun myHelloContentCfg(@Body request: HelloCfgReq): Observable<HttpResult<MyHelloContentCfg>>

    /**
     * InteractReq in, PaiResult out.
     */
    @POST("im/reportHello")
    fun reportHello(@Body request: InteractReq): Observable<HttpResult<PaiResult>>

    /**
     * SettingHelloReq in; the answer is untyped.
     */
    @POST("im/settingHello")
    fun settingHello(@Body request: SettingHelloReq): Observable<HttpResult<Any>>

    /**
     * UserId in, VoiceRecordRandomRepo out.
     */
    @POST("im/getVoiceHelloContentRecommend")
    fun getVoiceHelloContentRecommend(@Body request: UserId): Observable<HttpResult<VoiceRecordRandomRepo>>

    /**
     * UserId in, HelloContentListV3 out.
     */
    @POST("im/myHelloContentListV3")
    fun myHelloContentListV3(@Body request: UserId): Observable<HttpResult<HelloContentListV3>>

    /**
     * UserId in, MyTabRes out.
     */
    @POST("core/myTab")
    fun myTab(@Body request: UserId): Observable<HttpResult<MyTabRes>>

    /**
     * LoginRequest in, LoginResponse out.
     */
    @POST("login/newlogin")
    fun newlogin(@Body request: LoginRequest): Observable<HttpResult<LoginResponse>>

    /**
     * The name does not match its path core/connectCall. VideoInfoRequest is also the body of
     * getRoomId, and this call answers IdT2.
     */
    @POST("core/connectCall")
    fun notifyAccept(@Body request: VideoInfoRequest): Observable<HttpResult<IdT2>>

    /**
     * NoticeAuthRequest in, untyped answer.
     */
    @POST("core/noticeAuth")
    fun noticeAuth(@Body request: NoticeAuthRequest): Observable<HttpResult<Any>>

    /**
     * RequestOnlineUserBean in, RespondOnlineUserList out.
     */
    @POST("core/onlineUserList")
    fun onlineUserList(@Body request: RequestOnlineUserBean): Observable<HttpResult<RespondOnlineUserList>>

    /**
     * OpenGuardRequest in; the answer is untyped, while rejectGuard takes PersonaRequest.
     */
    @POST("call/openGuard")
    fun openGuard(@Body request: OpenGuardRequest): Observable<HttpResult<Any>>

    /**
     * OrderStateRequest in, untyped answer.
     */
    @POST("core/orderState")
    fun orderState(@Body request: OrderStateRequest): Observable<HttpResult<Any>>

    /**
     * payPreCheckReq in, payPreCheckData out.
     */
    @POST("core/payPreCheck")
    fun payPreCheck(@Body request: payPreCheckReq): Observable<HttpResult<payPreCheckData>>

    /**
     * UserId in, CompleteRepo out.
     */
    @POST("core/profilePercentage")
    fun profilePercentage(@Body request: UserId): Observable<HttpResult<CompleteRepo>>

    /**
     * Fetches page data with a UserId; the publish itself goes through sendDynamicImg to
     * dynamic/publishDynamic.
     */
    @POST("dynamic/publishDynamicPage")
    fun publishDynamicPage(@Body request: UserId): Observable<HttpResult<publishDynamicPageResult>>

    /**
     * Answers HelloData, the same type as sendAutoHelloInfo.
     */
    @POST("im/quickAccostToUserByMan")
    fun quickAccostToUserByMan(@Body request: sendChatUpUser2): Observable<HttpResult<HelloData>>

    /**
     * RandomNameRequest in, NickNameResp out.
     */
    @POST("login/randomNickName")
    fun randomNickName(@Body request: RandomNameRequest): Observable<HttpResult<NickNameResp>>

    /**
     * Test body, untyped answer.
     */
    @POST("login/recalledLogout")
    fun recalledLogout(@Body request: Test): Observable<HttpResult<Any>>

    /**
     * UserReq in, refreshLiveRoomData out.
     */
    @POST("live/refreshLiveRoomData")
    fun refreshLiveRoomData(@Body request: UserReq): Observable<HttpResult<refreshLiveRoomData>>

    /**
     * Same VideoCall body as disconnectCall and cancelCall.
     */
    @POST("call/rejectCall")
    fun rejectCall(@Body request: VideoCall): Observable<HttpResult<Any>>

    /**
     * Takes PersonaRequest and answers Any.
     */
    @POST("call/rejectGuard")
    fun rejectGuard(@Body request: PersonaRequest): Observable<HttpResult<Any>>

    /**
     * LongIntRequest in, untyped answer.
     */
    @POST("core/reportZuoJia")
    fun reportZuoJia(@Body request: LongIntRequest): Observable<HttpResult<Any>>

    /**
     * H5menuResult body with an untyped answer.
     */
    @POST("core/requestDaySign")
    fun requestDaySign(@Body request: H5menuResult): Observable<HttpResult<Any>>

    /**
     * Shares DynamicMineRequest and PersonaDynamicRespondList with getdynamicPlaza.
     */
    @POST("dynamic/requestDynamicMine")
    fun requestDynamicMine(@Body request: DynamicMineRequest): Observable<HttpResult<PersonaDynamicRespondList>>

    /**
     * RequestUserInfo body, the same type useVideoCover and delVideoCover post.
     */
    @POST("core/requestGiftList")
    fun requestGiftList(@Body request: RequestUserInfo): Observable<HttpResult<GiftListInfo>>

    /**
     * RequestUserInfo in; the payload is untyped.
     */
    @POST("core/requestIntimacy")
    fun requestIntimacy(@Body request: RequestUserInfo): Observable<HttpResult<Any>>

    /**
     * Has its own IntimacyInfoRequest, yet the payload is still Any.
     */
    @POST("core/requestIntimacyInfoListV2")
    fun requestIntimacyInfoListV2(@Body request: IntimacyInfoRequest): Observable<HttpResult<Any>>

    /**
     * MyInfo body like introduceCheck; the answer is untyped.
     */
    @POST("core/requestMyDressShow")
    fun requestMyDressShow(@Body request: MyInfo): Observable<HttpResult<Any>>

    /**
     * TaskInfoRequest in, TaskInfoResponds out; requestTask fetches the list as TaskResponds from
     * a UserId.
     */
    @POST("core/sendTaskReward")
    fun sendTaskReward(@Body request: TaskInfoRequest): Observable<HttpResult<TaskInfoResponds>>

    /**
     * ChangeContactData in, untyped answer.
     */
    @POST("core/setContactDetails")
    fun setContactDetails(@Body request: ChangeContactData): Observable<HttpResult<Any>>

    /**
     * PersonaDynamicRequest in, with the same PersonaDynamicRespondList as the other dynamic
     * lists.
     */
    @POST("dynamic/requestPersonaDynamic")
    fun requestPersonaDynamic(@Body request: PersonaDynamicRequest): Observable<HttpResult<PersonaDynamicRespondList>>

    /**
     * The answer type sendQuestionBean comes from the imnewlib package, not the base library.
     */
    @POST("im/requestQuestion")
    fun requestQuestion(@Body request: ImQuestionRequest): Observable<HttpResult<sendQuestionBean>>

    /**
     * Test body, ServerTimeRes answer.
     */
    @POST("core/requestServerTime")
    fun requestServerTime(@Body request: Test): Observable<HttpResult<ServerTimeRes>>

    /**
     * UserId in, TaskResponds out.
     */
    @POST("core/requestTask")
    fun requestTask(@Body request: UserId): Observable<HttpResult<TaskResponds>>

    /**
     * Same OrderRequest body as saveOrders; only the path separates the two.
     */
    @POST("core/saveOrderGift")
    fun saveOrderGift(@Body request: OrderRequest): Observable<HttpResult<Any>>

    /**
     * OrderRequest in, untyped answer.
     */
    @POST("core/saveOrders")
    fun saveOrders(@Body request: OrderRequest): Observable<HttpResult<Any>>

    /**
     * UserId in, untyped answer.
     */
    @POST("core/screen")
    fun screen(@Body request: UserId): Observable<HttpResult<Any>>

    /**
     * sendchatupHttpResultV2 is the request body; the answer is HelloData.
     */
    @POST("im/sendAutoHelloInfo")
    fun sendAutoHelloInfo(@Body request: sendchatupHttpResultV2): Observable<HttpResult<HelloData>>

    /**
     * The method name differs from its path dynamic/publishDynamic; publishDynamicRequest in,
     * untyped answer.
     */
    @POST("dynamic/publishDynamic")
    fun sendDynamicImg(@Body request: publishDynamicRequest): Observable<HttpResult<Any>>

    /**
     * sendEntertainmentMsgReq in, untyped answer.
     */
    @POST("family/sendEntertainmentMsg")
    fun sendEntertainmentMsg(@Body request: sendEntertainmentMsgReq): Observable<HttpResult<Any>>

    /**
     * sendFamilyAtAllReq in, sendFamilyAtAllData out.
     */
    @POST("family/sendFamilyAtAll")
    fun sendFamilyAtAll(@Body request: sendFamilyAtAllReq): Observable<HttpResult<sendFamilyAtAllData>>

    /**
     * The send returns Any; the page data comes from sendFamilyRedPackagePage.
     */
    @POST("family/sendFamilyRedPackage")
    fun sendFamilyRedPackage(@Body request: sendFamilyRedPackageReq): Observable<HttpResult<Any>>

    /**
     * FamilyImPageInfoReq in, sendFamilyRedPackagePageData out.
     */
    @POST("family/sendFamilyRedPackagePage")
    fun sendFamilyRedPackagePage(@Body request: FamilyImPageInfoReq): Observable<HttpResult<sendFamilyRedPackagePageData>>

    /**
     * sendFamilyWantChatMsgReq in, untyped answer.
     */
    @POST("family/sendFamilyWantChatMsg")
    fun sendFamilyWantChatMsg(@Body request: sendFamilyWantChatMsgReq): Observable<HttpResult<Any>>

    /**
     * SendGift in, Gold out.
     */
    @POST("core/sendGift")
    fun sendGift(@Body request: SendGift): Observable<HttpResult<Gold>>

    /**
     * RequestDataOne in, untyped answer.
     */
    @POST("core/sendHuaWeiAuthor")
    fun sendHuaWeiAuthor(@Body request: RequestDataOne): Observable<HttpResult<Any>>

    /**
     * sendImMessageRequest in, LiveAct out.
     */
    @POST("im/sendImMessageV2")
    fun sendImMessageV2(@Body request: sendImMessageRequest): Observable<HttpResult<LiveAct>>

    /**
     * sendLiveRoomMessageReq in, untyped answer.
     */
    @POST("live/sendLiveRoomMessage")
    fun sendLiveRoomMessage(@Body request: sendLiveRoomMessageReq): Observable<HttpResult<Any>>

    /**
     * A family/ path that takes only a UserId.
     */
    @POST("family/sendStartLiveFamilyMsg")
    fun sendStartLiveFamilyMsg(@Body request: UserId): Observable<HttpResult<Any>>

    /**
     * setLiveRoomAdminReq in, untyped answer.
     */
    @POST("live/setLiveRoomAdmin")
    fun setLiveRoomAdmin(@Body request: setLiveRoomAdminReq): Observable<HttpResult<Any>>

    /**
     * VideoConfig body; the config is read back through getVisualConfigInfo as VideoConfigInfo.
     */
    @POST("call/setVideoConfig")
    fun setVideoConfig(@Body request: VideoConfig): Observable<HttpResult<Any>>

    /**
     * UserId in, untyped answer.
     */
    @POST("core/singleRequest")
    fun singleRequest(@Body request: UserId): Observable<HttpResult<Any>>

    /**
     * startliveRqe in, startliveData out; startLivePage fetches page data from a UserId.
     */
    @POST("live/startLive")
    fun startLive(@Body request: startliveRqe): Observable<HttpResult<startliveData>>

    /**
     * UserId in, startlivepageData out.
     */
    @POST("live/startLivePage")
    fun startLivePage(@Body request: UserId): Observable<HttpResult<startlivepageData>>

    /**
     * The only path under the user/ prefix.
     */
    @POST("user/superUserRecommend")
    fun superUserRecommend(@Body request: superUserRecommendReq): Observable<HttpResult<superUserRecommendData>>

    /**
     * SwitchConfigReq in, switchConfigRes out.
     */
    @POST("core/switchConfig")
    fun switchConfig(@Body request: SwitchConfigReq): Observable<HttpResult<switchConfigRes>>

    /**
     * UserId in, untyped answer.
     */
    @POST("core/switchImTab")
    fun switchImTab(@Body request: UserId): Observable<HttpResult<Any>>

    /**
     * togetherAnnounceWithReq in, untyped answer.
     */
    @POST("family/togetherAnnounceWith")
    fun togetherAnnounceWith(@Body request: togetherAnnounceWithReq): Observable<HttpResult<Any>>

    /**
     * TopicReq in, TopicSquareList out.
     */
    @POST("dynamic/topicList")
    fun topicList(@Body request: TopicReq): Observable<HttpResult<TopicSquareList>>

    /**
     * Same Follow body as follow, but the answer is untyped.
     */
    @POST("core/updateChatV2")
    fun updateChatV2(@Body request: Follow): Observable<HttpResult<Any>>

    /**
     * DisCountVideoPoolReq in; the answer is untyped, unlike the status and result checks.
     */
    @POST("call/updateDiscountsVideoPool")
    fun updateDiscountsVideoPool(@Body request: DisCountVideoPoolReq): Observable<HttpResult<Any>>

    /**
     * SayHelloInfo in, untyped answer.
     */
    @POST("im/updateSayHello")
    fun updateSayHello(@Body request: SayHelloInfo): Observable<HttpResult<Any>>

    /**
     * HideRequest in, untyped answer.
     */
    @POST("core/updateStealth")
    fun updateStealth(@Body request: HideRequest): Observable<HttpResult<Any>>

    /**
     * uploadLiveRoomCoverReq in, untyped answer.
     */
    @POST("live/uploadLiveRoomCover")
    fun uploadLiveRoomCover(@Body request: uploadLiveRoomCoverReq): Observable<HttpResult<Any>>

    /**
     * Location body with an untyped answer.
     */
    @POST("core/uploadLocation")
    fun uploadLocation(@Body request: Location): Observable<HttpResult<Any>>

    /**
     * LoveStoryRequest in, untyped answer.
     */
    @POST("core/uploadLoveStoryInfo")
    fun uploadLoveStoryInfo(@Body request: LoveStoryRequest): Observable<HttpResult<Any>>

    /**
     * The Heart body is a type distinct from the VideoHeartReq used by the other heartbeat calls.
     */
    @POST("call/userHeart")
    fun userHeart(@Body request: Heart): Observable<HttpResult<Any>>

    /**
     * VersionCheck in, VersionInfo out.
     */
    @POST("core/versionCheck")
    fun versionCheck(@Body request: VersionCheck): Observable<HttpResult<VersionInfo>>

    /**
     * VideoComeReportRequest in, untyped answer.
     */
    @POST("call/videoComeReport")
    fun videoComeReport(@Body request: VideoComeReportRequest): Observable<HttpResult<Any>>

    /**
     * bannerRequest in, WeekCallDetailBean out.
     */
    @POST("call/weekCallDetail")
    fun weekCallDetail(@Body request: bannerRequest): Observable<HttpResult<WeekCallDetailBean>>

    /**
     * FamilyImPageInfoReq in, FamilyHomeRepo out.
     */
    @POST("family/familyHomePage")
    fun familyHomePage(@Body request: FamilyImPageInfoReq): Observable<HttpResult<FamilyHomeRepo>>

    /**
     * Reads FamilySettingRepo; changes go back through editFamilySettings with
     * FamilyEditSettingReq.
     */
    @POST("family/familySettingsMenu")
    fun familySettingsMenu(@Body request: FamilyImPageInfoReq): Observable<HttpResult<FamilySettingRepo>>

    /**
     * FamilyEditSettingReq in, untyped answer.
     */
    @POST("family/editFamilySettings")
    fun editFamilySettings(@Body request: FamilyEditSettingReq): Observable<HttpResult<Any>>

    /**
     * Same FamilyImPageInfoReq body as leaveFamily, so only the chosen method decides which path
     * is hit; the compiler cannot tell them apart.
     */
    @POST("family/dissolveFamily")
    fun dissolveFamily(@Body request: FamilyImPageInfoReq): Observable<HttpResult<Any>>

    /**
     * FamilyImPageInfoReq in, untyped answer.
     */
    @POST("family/leaveFamily")
    fun leaveFamily(@Body request: FamilyImPageInfoReq): Observable<HttpResult<Any>>

    /**
     * ApplyJoinFamilyReq in, untyped answer.
     */
    @POST("family/applyJoinFamily")
    fun applyJoinFamily(@Body request: ApplyJoinFamilyReq): Observable<HttpResult<Any>>

    /**
     * FamilyInviteOfAppReq in, untyped answer.
     */
    @POST("family/familyInviteOfApp")
    fun familyInviteOfApp(@Body request: FamilyInviteOfAppReq): Observable<HttpResult<Any>>

    /**
     * Answers Any, while createFamily returns FamilyTabInfo.
     */
    @POST("family/checkCreateFamily")
    fun checkCreateFamily(@Body request: UserId): Observable<HttpResult<Any>>

    /**
     * UserId in, FamilyGuideRepo out.
     */
    @POST("family/familyGuide")
    fun familyGuide(@Body request: UserId): Observable<HttpResult<FamilyGuideRepo>>

    /**
     * UserId in, FamilyRecruitBonusEntranceRepo out.
     */
    @POST("family/getRedPackageRecruitInlet")
    fun getRedPackageRecruitInlet(@Body request: UserId): Observable<HttpResult<FamilyRecruitBonusEntranceRepo>>

    /**
     * DrawActiveRewardReq in, DrawFamilyChestRewardRepo out.
     */
    @POST("family/drawActiveReward")
    fun drawActiveReward(@Body request: DrawActiveRewardReq): Observable<HttpResult<DrawFamilyChestRewardRepo>>

    /**
     * FamilyImPageInfoReq in, FamilyShareInfoRepo out.
     */
    @POST("family/familyShareInfo")
    fun familyShareInfo(@Body request: FamilyImPageInfoReq): Observable<HttpResult<FamilyShareInfoRepo>>

    /**
     * Takes FamilyDynamicListReq but answers the same PersonaDynamicRespondList as the personal
     * dynamic lists.
     */
    @POST("family/familyDynamic")
    fun familyDynamic(@Body request: FamilyDynamicListReq): Observable<HttpResult<PersonaDynamicRespondList>>

    /**
     * Shares FamilyMemberListReq with familyMemberListByRole; the two answer different repo types.
     */
    @POST("family/familyMemberList")
    fun familyMemberList(@Body request: FamilyMemberListReq): Observable<HttpResult<FamilyMemberListRepo>>

    /**
     * FamilyMemberListReq in, FamilyMemberListByRoleRepo out.
     */
    @POST("family/familyMemberListByRole")
    fun familyMemberListByRole(@Body request: FamilyMemberListReq): Observable<HttpResult<FamilyMemberListByRoleRepo>>

    /**
     * ChangeGroupOwnerReq in, untyped answer.
     */
    @POST("family/changeGroupOwner")
    fun changeGroupOwner(@Body request: ChangeGroupOwnerReq): Observable<HttpResult<Any>>

    /**
     * invitePanelListReq in, invitePanelListData out.
     */
    @POST("family/invitePanelList")
    fun invitePanelList(@Body request: invitePanelListReq): Observable<HttpResult<invitePanelListData>>

    /**
     * FamilyImPageInfoReq in, executeFamilySignData out.
     */
    @POST("family/executeFamilySign")
    fun executeFamilySign(@Body request: FamilyImPageInfoReq): Observable<HttpResult<executeFamilySignData>>

    /**
     * FamilyImPageInfoReq in, getFamilyOnlineListData out.
     */
    @POST("family/getFamilyOnlineList")
    fun getFamilyOnlineList(@Body request: FamilyImPageInfoReq): Observable<HttpResult<getFamilyOnlineListData>>

    /**
     * FamilyImPageInfoReq in, FamilyGiftInfo out.
     */
    @POST("family/getFamilyGiftList")
    fun getFamilyGiftList(@Body request: FamilyImPageInfoReq): Observable<HttpResult<FamilyGiftInfo>>

    /**
     * Takes the same GiveFamilyGiftReq as giveFamilyGift, so one request object can go to both
     * paths; this one answers Any.
     */
    @POST("family/checkSendGiftParams")
    fun checkSendGiftParams(@Body request: GiveFamilyGiftReq): Observable<HttpResult<Any>>

    /**
     * GiveFamilyGiftReq in, GiveFamilyGiftRepo out.
     */
    @POST("family/giveFamilyGift")
    fun giveFamilyGift(@Body request: GiveFamilyGiftReq): Observable<HttpResult<GiveFamilyGiftRepo>>

    /**
     * FamilyWishGiftReq in, FamilyWishGiftInfoBean out.
     */
    @POST("family/getFamilyWishGiftInfo")
    fun getFamilyWishGiftInfo(@Body request: FamilyWishGiftReq): Observable<HttpResult<FamilyWishGiftInfoBean>>

    /**
     * ForbidFamilyReq in, untyped answer.
     */
    @POST("family/forbidSendMsg")
    fun forbidSendMsg(@Body request: ForbidFamilyReq): Observable<HttpResult<Any>>

    /**
     * SetRoleReq in, untyped answer.
     */
    @POST("family/setRole")
    fun setRole(@Body request: SetRoleReq): Observable<HttpResult<Any>>

    /**
     * OutFamilyReq is also the body of pullBlackUser and removeFamilyBlack; only the path differs.
     */
    @POST("family/kickOut")
    fun kickOut(@Body request: OutFamilyReq): Observable<HttpResult<Any>>

    /**
     * OutFamilyReq in, untyped answer.
     */
    @POST("family/pullBlackUser")
    fun pullBlackUser(@Body request: OutFamilyReq): Observable<HttpResult<Any>>

    /**
     * getHistoryUnclaimedRedPackageReq in, untyped answer.
     */
    @POST("family/getFamilyRedReceive")
    fun getFamilyRedReceive(@Body request: getHistoryUnclaimedRedPackageReq): Observable<HttpResult<Any>>

    /**
     * Both request and answer types come from the ui.family package, not the base library.
     */
    @POST("family/familyPlazaList")
    fun familyPlazaList(@Body request: FamilyPlazaListReq): Observable<HttpResult<FamilyPlazaListRepo>>

    /**
     * The request type is fully qualified from ui.family; the answer is FamilyTabInfo, as in
     * getUserFamilyInfo.
     */
    @POST("family/createFamily")
    fun createFamily(@Body request: zyxd.fish.live.ui.family.CreateFamilyReq): Observable<HttpResult<FamilyTabInfo>>

    /**
     * UserId in, ui.family FamilyRecruitBonusRepo out.
     */
    @POST("family/getRecruitRedPackageList")
    fun getRecruitRedPackageList(@Body request: UserId): Observable<HttpResult<zyxd.fish.live.ui.family.FamilyRecruitBonusRepo>>

    /**
     * Answers FamilyMemberListRepo, the same type as familyMemberList, so the same parsing
     * applies.
     */
    @POST("family/familyBlackList")
    fun familyBlackList(@Body request: FamilyImPageInfoReq): Observable<HttpResult<FamilyMemberListRepo>>

    /**
     * OutFamilyReq in, untyped answer.
     */
    @POST("family/removeFamilyBlack")
    fun removeFamilyBlack(@Body request: OutFamilyReq): Observable<HttpResult<Any>>

    /**
     * UserId in, AlbumInfo out.
     */
    @POST("core/getMyPhotoAlbumList")
    fun getMyPhotoAlbumList(@Body request: UserId): Observable<HttpResult<AlbumInfo>>

    /**
     * DelMyPhotoAlbumReq in, untyped answer.
     */
    @POST("core/delMyPhotoAlbum")
    fun delMyPhotoAlbum(@Body request: DelMyPhotoAlbumReq): Observable<HttpResult<Any>>

    /**
     * FindPicOrVideo in, PicOrVideoList out.
     */
    @POST("core/getImageList")
    fun getImageList(@Body request: FindPicOrVideo): Observable<HttpResult<PicOrVideoList>>

    /**
     * Same UploadPersonImage body as uploadImage; the paths differ only in their last word.
     */
    @POST("core/uploadImg")
    fun uploadImg(@Body request: UploadPersonImage): Observable<HttpResult<Any>>

    /**
     * UploadPersonImage in, untyped answer.
     */
    @POST("core/uploadImage")
    fun uploadImage(@Body request: UploadPersonImage): Observable<HttpResult<Any>>

    /**
     * DynamicDeleteRequest in, untyped answer.
     */
    @POST("dynamic/deleteDynamic")
    fun deleteDynamic(@Body request: DynamicDeleteRequest): Observable<HttpResult<Any>>

    /**
     * Test body, NextUserList answer.
     */
    @POST("core/getNextUserList")
    fun getNextUserList(@Body request: Test): Observable<HttpResult<NextUserList>>

    /**
     * The answer is refreshHello itself, not an HttpResult, so callers read it without unwrapping
     * an envelope.
     */
    @POST("login/getwechatTakeout")
    fun getwechatTakeout(@Body request: RecommListRequest): Observable<refreshHello>

    /**
     * Shares the Perfect body with perfectUserInfo but answers Any.
     */
    @POST("core/perfectInfo")
    fun perfectInfo(@Body request: Perfect): Observable<HttpResult<Any>>

    /**
     * ResetAccountRequest in, untyped answer.
     */
    @POST("login/startResetAccount")
    fun startResetAccount(@Body request: ResetAccountRequest): Observable<HttpResult<Any>>

    /**
     * RealNameVerifyRequest in, untyped answer.
     */
    @POST("core/realNameVerify")
    fun realNameVerify(@Body request: RealNameVerifyRequest): Observable<HttpResult<Any>>

    /**
     * AnchorApprove in, untyped answer.
     */
    @POST("core/anchorApprove")
    fun anchorApprove(@Body request: AnchorApprove): Observable<HttpResult<Any>>

    /**
     * BindAccount in, untyped answer.
     */
    @POST("login/bindAccount")
    fun bindAccount(@Body request: BindAccount): Observable<HttpResult<Any>>

    /**
     * VideoInfoRequest in, RoomConfig out.
     */
    @POST("call/getRoomId")
    fun getRoomId(@Body request: VideoInfoRequest): Observable<HttpResult<RoomConfig>>

    /**
     * VideoCall in, untyped answer.
     */
    @POST("call/cancelCall")
    fun cancelCall(@Body request: VideoCall): Observable<HttpResult<Any>>

    /**
     * startmatchRequest in, startmatch out; cancelQuickMatch answers refreshHello unwrapped.
     */
    @POST("call/startQuickMatch")
    fun startQuickMatch(@Body request: startmatchRequest): Observable<HttpResult<startmatch>>

    /**
     * Test body; refreshHello comes back without the HttpResult envelope.
     */
    @POST("call/cancelQuickMatch")
    fun cancelQuickMatch(@Body request: Test): Observable<refreshHello>

    /**
     * Test body, myVideoCoverList out.
     */
    @POST("call/myVideoCoverList")
    fun myVideoCoverList(@Body request: Test): Observable<HttpResult<myVideoCoverList>>

    /**
     * Like useVideoCover and delVideoCover, it answers refreshHello unwrapped.
     */
    @POST("call/uploadVideoCover")
    fun uploadVideoCover(@Body request: uploadVideoCoverRequest): Observable<refreshHello>

    /**
     * RequestUserInfo body, the same type delVideoCover takes.
     */
    @POST("call/useVideoCover")
    fun useVideoCover(@Body request: RequestUserInfo): Observable<refreshHello>

    /**
     * RequestUserInfo in, refreshHello out.
     */
    @POST("call/delVideoCover")
    fun delVideoCover(@Body request: RequestUserInfo): Observable<refreshHello>

    /**
     * Takes Report, not the ReportRequest that getReportInfo uses.
     */
    @POST("core/report")
    fun report(@Body request: Report): Observable<HttpResult<Any>>

    /**
     * The method name differs from its path core/settingInfo; User body, SettingInfo answer.
     */
    @POST("core/settingInfo")
    fun getSettingInfo(@Body request: User): Observable<HttpResult<SettingInfo>>

    /**
     * User body; the answer is VideoConfigInfo, while setVideoConfig writes with VideoConfig.
     */
    @POST("call/getVisualConfigInfo")
    fun getVisualConfigInfo(@Body request: User): Observable<HttpResult<VideoConfigInfo>>
}
