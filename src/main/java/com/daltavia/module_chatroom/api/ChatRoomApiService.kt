/*
 * Declares the chat room's HTTP calls as Retrofit suspend functions, so callers must run them from
 * a coroutine. Each call posts its request object as the body and resumes with the reply parsed
 * into a BaseResponse wrapper. The calls cover entering and describing rooms, chat, gifts, music,
 * follow state, banners, party boxes, search, rankings, and managing users and their lists. Some
 * paths are bound by two methods with different request or response types, so the same server path
 * is parsed into whichever type the chosen method declares.
 */
package com.daltavia.module_chatroom.api

import com.callenia.baselibrary.bean.CancelFollow
import com.callenia.baselibrary.bean.Follow
import com.callenia.baselibrary.bean.FollowResult
import com.daltavia.module_chatroom.bean.ChatRoomBannerListDataBean
import com.daltavia.module_chatroom.bean.ChatRoomBasicConfigBean
import com.daltavia.module_chatroom.bean.ChatRoomMicFaceListBean
import com.daltavia.module_chatroom.bean.ChatRoomMusicBean
import com.daltavia.module_chatroom.bean.ChatRoomPartyBoxGiftListBean
import com.daltavia.module_chatroom.bean.ChatRoomPartyBoxListBean
import com.daltavia.module_chatroom.bean.ChatRoomPlayCfgBean
import com.daltavia.module_chatroom.bean.ChatRoomRankListBean
import com.daltavia.module_chatroom.bean.ChatRoomRoomDetailsList
import com.daltavia.module_chatroom.bean.ChatRoomRoomListListBean
import com.daltavia.module_chatroom.bean.ChatRoomSearchDataBean
import com.daltavia.module_chatroom.bean.ChatRoomSearchHistoryDataBean
import com.daltavia.module_chatroom.bean.ChatRoomSendGiftResultBean
import com.daltavia.module_chatroom.bean.ChatRoomSettleBean
import com.daltavia.module_chatroom.bean.ChatRoomUserInfoBean
import com.daltavia.module_chatroom.bean.ChatRoomUserListBean
import com.daltavia.module_chatroom.message.bean.ChatRoomMessageBean
import com.daltavia.module_chatroom.message.repsitory.request.ChatRoomMessageReq
import com.daltavia.module_chatroom.repository.request.ChatRoomBannerListReq
import com.daltavia.module_chatroom.repository.request.ChatRoomChooseMusicReq
import com.daltavia.module_chatroom.repository.request.ChatRoomDetailsReq
import com.daltavia.module_chatroom.repository.request.ChatRoomEmptyCounterReq
import com.daltavia.module_chatroom.repository.request.ChatRoomEnterRoomReq
import com.daltavia.module_chatroom.repository.request.ChatRoomFixRoomInfoReq
import com.daltavia.module_chatroom.repository.request.ChatRoomFollowReq
import com.daltavia.module_chatroom.repository.request.ChatRoomFullRankReq
import com.daltavia.module_chatroom.repository.request.ChatRoomInfoCardReq
import com.daltavia.module_chatroom.repository.request.ChatRoomManagerListReq
import com.daltavia.module_chatroom.repository.request.ChatRoomMicFaceListReq
import com.daltavia.module_chatroom.repository.request.ChatRoomModifyInfoReq
import com.daltavia.module_chatroom.repository.request.ChatRoomMusicReq
import com.daltavia.module_chatroom.repository.request.ChatRoomOperateUserReq
import com.daltavia.module_chatroom.repository.request.ChatRoomPartyBoxReq
import com.daltavia.module_chatroom.repository.request.ChatRoomRankReq
import com.daltavia.module_chatroom.repository.request.ChatRoomReceivePartyBoxReq
import com.daltavia.module_chatroom.repository.request.ChatRoomRoomListReq
import com.daltavia.module_chatroom.repository.request.ChatRoomSearchHistoryReq
import com.daltavia.module_chatroom.repository.request.ChatRoomSearchReq
import com.daltavia.module_chatroom.repository.request.ChatRoomSendGiftReq
import com.daltavia.module_chatroom.repository.request.ChatRoomSendMicFaceReq
import com.daltavia.network.response.BaseResponse
import com.daltavia.pins_chatroom.bean.ChatMsgRedEnvelopesIconBean
import com.daltavia.pins_chatroom.bean.ChatRoomEnterDetailsBean
import com.daltavia.pins_chatroom.repository.request.ChatRoomBaseReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomRedEnvelopesRefreshReq
import com.daltavia.pins_rtc.repository.request.ChatRoomRemoveMusicReq
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * For a suspend method that returns the body type directly, Retrofit throws on a non-2xx HTTP
 * status. Only 2xx replies reach callers, and any status carried inside BaseResponse is left for
 * them to check.
 */
interface ChatRoomApiService {
    /**
     * Its reply uses ChatRoomEnterDetailsBean, the same type requestRoomNotice reads from
     * getRoomDetail.
     */
    @POST("group/voiceRoom/enterRoom")
    suspend fun requestEnterRoom(@Body request: ChatRoomEnterRoomReq): BaseResponse<ChatRoomEnterDetailsBean>

    /**
     * In Retrofit, a path without a leading slash is appended to the base URL's path, while one
     * starting with a slash replaces that path. This call and the two search calls therefore
     * resolve differently from the others whenever the base URL has a path segment.
     */
    @POST("/group/voiceRoom/sendChatMsg")
    suspend fun sendChatMsg(@Body req: ChatRoomMessageReq): BaseResponse<ChatRoomMessageBean>

    /**
     * requestRoomNotice also binds getRoomDetail with the same request type. This method parses
     * the reply as ChatRoomRoomDetailsList, and that one parses it as ChatRoomEnterDetailsBean.
     */
    @POST("group/voiceRoom/getRoomDetail")
    suspend fun requestRoomDetails(@Body req: ChatRoomDetailsReq): BaseResponse<ChatRoomRoomDetailsList>

    @POST("group/voiceRoom/getRoomConfig")
    suspend fun getRoomConfig(@Body body: ChatRoomBaseReq): BaseResponse<ChatRoomBasicConfigBean>

    @POST("group/voiceRoom/redPacketUnopenListRefresh")
    suspend fun getRedEnvelopesUnOpenList(@Body body: ChatRoomRedEnvelopesRefreshReq): BaseResponse<ChatMsgRedEnvelopesIconBean>

    @POST("group/voiceRoom/giveGift")
    suspend fun requestSendGift(@Body body: ChatRoomSendGiftReq): BaseResponse<ChatRoomSendGiftResultBean>

    /**
     * BaseResponse<Any> leaves the data part unmapped to any model. Callers can rely only on the
     * wrapper's own fields, here and for every other Any-typed call below.
     */
    @POST("group/voiceRoom/chooseMusic")
    suspend fun chooseMusic(@Body body: ChatRoomChooseMusicReq): BaseResponse<Any>

    @POST("group/voiceRoom/getRoomSettleData")
    suspend fun requestRoomSettleData(@Body body: ChatRoomBaseReq): BaseResponse<ChatRoomSettleBean>

    /**
     * Follow and unfollow sit under core/ rather than group/voiceRoom/, and they use bean types
     * from the base library.
     */
    @POST("core/follow")
    suspend fun follow(@Body body: Follow): BaseResponse<FollowResult>

    @POST("core/unFollow")
    suspend fun cancelFollow(@Body body: CancelFollow): BaseResponse<Any>

    /**
     * This reports the room's follow state separately from core/follow. sendFollowRoomMsg below
     * reuses ChatRoomDetailsReq as its body.
     */
    @POST("group/voiceRoom/followRoom")
    suspend fun reportFollowState(@Body body: ChatRoomFollowReq): BaseResponse<Any>

    @POST("group/voiceRoom/sendFollowRoomMsg")
    suspend fun sendFollowRoomMsg(@Body body: ChatRoomDetailsReq): BaseResponse<Any>

    @POST("core/emojis/getEmojisList")
    suspend fun getMicFaceList(@Body body: ChatRoomMicFaceListReq): BaseResponse<ChatRoomMicFaceListBean>

    @POST("core/emojis/sendEmojis")
    suspend fun sendMicFace(@Body body: ChatRoomSendMicFaceReq): BaseResponse<Any>

    /**
     * Its request type comes from the pins_rtc package, while the other music calls use types from
     * this module.
     */
    @POST("group/voiceRoom/removeMusic")
    suspend fun removeMusic(@Body body: ChatRoomRemoveMusicReq): BaseResponse<Any>

    @POST("group/voiceRoom/getMusicInfoList")
    suspend fun getMusicInfoList(@Body body: ChatRoomMusicReq): BaseResponse<ChatRoomMusicBean>

    /**
     * saveRoomNotice posts to this same path with a ChatRoomFixRoomInfoReq body instead.
     */
    @POST("group/voiceRoom/modifyRoomInfo")
    suspend fun requestModifyRoomInfo(@Body body: ChatRoomModifyInfoReq): BaseResponse<Any>

    @POST("group/voiceRoom/getBannerList")
    suspend fun getBannerList(@Body body: ChatRoomBannerListReq): BaseResponse<ChatRoomBannerListDataBean>

    @POST("group/voiceRoom/getPartyBoxList")
    suspend fun requestPartyBox(@Body body: ChatRoomPartyBoxReq): BaseResponse<ChatRoomPartyBoxListBean>

    @POST("group/voiceRoom/receivePartyBox")
    suspend fun receivePartyBox(@Body body: ChatRoomReceivePartyBoxReq): BaseResponse<ChatRoomPartyBoxGiftListBean>

    @POST("group/voiceRoom/modifyRoomInfo")
    suspend fun saveRoomNotice(@Body body: ChatRoomFixRoomInfoReq): BaseResponse<Any>

    @POST("group/voiceRoom/getRoomDetail")
    suspend fun requestRoomNotice(@Body body: ChatRoomDetailsReq): BaseResponse<ChatRoomEnterDetailsBean>

    @POST("group/voiceRoom/clearCounter")
    suspend fun requestEmptyCounter(@Body body: ChatRoomEmptyCounterReq): BaseResponse<Any>

    /**
     * Both search calls start with a slash, so the base-URL rule noted at sendChatMsg applies to
     * them.
     */
    @POST("/group/voiceRoom/searchRoom")
    suspend fun requestSearchResult(@Body body: ChatRoomSearchReq): BaseResponse<ChatRoomSearchDataBean>

    @POST("/group/voiceRoom/searchRoomPage")
    suspend fun requestSearchHistory(@Body body: ChatRoomSearchHistoryReq): BaseResponse<ChatRoomSearchHistoryDataBean>

    @POST("group/voiceRoom/getRoomList")
    suspend fun requestChatRoomList(@Body body: ChatRoomRoomListReq): BaseResponse<ChatRoomRoomListListBean>

    /**
     * requestRoomRank binds getRankData too, with a ChatRoomRankReq body. Both methods parse the
     * reply as ChatRoomRankListBean.
     */
    @POST("group/voiceRoom/getRankData")
    suspend fun requestFullServerRank(@Body body: ChatRoomFullRankReq): BaseResponse<ChatRoomRankListBean>

    @POST("group/voiceRoom/getPlayCfgList")
    suspend fun requestPlayCfgList(@Body body: ChatRoomBaseReq): BaseResponse<ChatRoomPlayCfgBean>

    @POST("group/voiceRoom/getRankData")
    suspend fun requestRoomRank(@Body body: ChatRoomRankReq): BaseResponse<ChatRoomRankListBean>

    @POST("group/voiceRoom/getUserInfoCard")
    suspend fun getUserInfoCard(@Body body: ChatRoomInfoCardReq): BaseResponse<ChatRoomUserInfoBean>

    /**
     * Both calls take ChatRoomOperateUserReq, so the path alone decides whether admin or mute
     * state is changed.
     */
    @POST("group/voiceRoom/setRoomAdmin")
    suspend fun operateAdmin(@Body body: ChatRoomOperateUserReq): BaseResponse<Any>

    @POST("group/voiceRoom/muteUser")
    suspend fun operateMute(@Body body: ChatRoomOperateUserReq): BaseResponse<Any>

    /**
     * The four list calls share ChatRoomManagerListReq and ChatRoomUserListBean and differ only by
     * path. A request built for one list can be sent to any of the others unchanged.
     */
    @POST("group/voiceRoom/getOnlineUserList")
    suspend fun getOnlineList(@Body body: ChatRoomManagerListReq): BaseResponse<ChatRoomUserListBean>

    @POST("group/voiceRoom/getRoomAdminList")
    suspend fun getManagersList(@Body body: ChatRoomManagerListReq): BaseResponse<ChatRoomUserListBean>

    @POST("group/voiceRoom/getMuteList")
    suspend fun getMuteList(@Body body: ChatRoomManagerListReq): BaseResponse<ChatRoomUserListBean>

    @POST("group/voiceRoom/getGuestRecordList")
    suspend fun getGuestRecordList(@Body body: ChatRoomManagerListReq): BaseResponse<ChatRoomUserListBean>
}
