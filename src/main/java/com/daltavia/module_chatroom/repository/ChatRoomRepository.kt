/*
 * Wraps the room calls of ChatRoomApiService, apart from music, for callers in coroutines. Every
 * method is a suspend one-liner that passes its request object straight to the same-named service
 * method inside BaseRepository's executeHttp and returns its result. Error handling and result
 * wrapping therefore live in executeHttp, not here. The service is created lazily on first call
 * and no other state is held, so the calls do not depend on one another's order.
 */
package com.daltavia.module_chatroom.repository

import com.callenia.baselibrary.bean.CancelFollow
import com.callenia.baselibrary.bean.Follow
import com.daltavia.module_chatroom.message.repsitory.request.ChatRoomMessageReq
import com.daltavia.module_chatroom.repository.request.ChatRoomBannerListReq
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
import com.daltavia.module_chatroom.repository.request.ChatRoomOperateUserReq
import com.daltavia.module_chatroom.repository.request.ChatRoomPartyBoxReq
import com.daltavia.module_chatroom.repository.request.ChatRoomRankReq
import com.daltavia.module_chatroom.repository.request.ChatRoomReceivePartyBoxReq
import com.daltavia.module_chatroom.repository.request.ChatRoomRoomListReq
import com.daltavia.module_chatroom.repository.request.ChatRoomSearchHistoryReq
import com.daltavia.module_chatroom.repository.request.ChatRoomSearchReq
import com.daltavia.module_chatroom.repository.request.ChatRoomSendGiftReq
import com.daltavia.module_chatroom.repository.request.ChatRoomSendMicFaceReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomBaseReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomRedEnvelopesRefreshReq
import com.daltavia.module_chatroom.api.ChatRoomApiService
import com.daltavia.pins_common.base.BaseRepository
import com.daltavia.pins_common.http.RetrofitManager

/** The room calls of ChatRoomApiService other than music. */
class ChatRoomRepository : BaseRepository() {

    /**
     * Built on first use; every new ChatRoomRepository, including the one each
     * ChatRoomMessageViewModel makes lazily, creates its own service.
     */
    private val apiService: ChatRoomApiService by lazy {
        RetrofitManager.create(ChatRoomApiService::class.java)
    }

    /**
     * Sends the user, the room and a source number, all passed through unchanged.
     */
    suspend fun requestEnterRoom(req: ChatRoomEnterRoomReq) = executeHttp { apiService.requestEnterRoom(req) }

    /**
     * Posts one public-screen message. On the text path, ChatRoomMessageViewModel passes
     * TEXT_MSG's ordinal as the message type.
     */
    suspend fun sendChatMsg(req: ChatRoomMessageReq) = executeHttp { apiService.sendChatMsg(req) }

    /**
     * ChatRoomDetailsReq, which holds only the user and room ids, is shared by this call,
     * sendFollowRoomMsg and requestRoomNotice.
     */
    suspend fun requestRoomDetails(req: ChatRoomDetailsReq) = executeHttp { apiService.requestRoomDetails(req) }

    /**
     * ChatRoomBaseReq from the pins_chatroom module is shared by this call, requestRoomSettleData
     * and requestPlayCfgList.
     */
    suspend fun getRoomConfig(req: ChatRoomBaseReq) = executeHttp { apiService.getRoomConfig(req) }

    /**
     * Takes a request type from the pins_chatroom module rather than this module's request
     * package.
     */
    suspend fun getRedEnvelopesUnOpenList(req: ChatRoomRedEnvelopesRefreshReq) = executeHttp { apiService.getRedEnvelopesUnOpenList(req) }

    /**
     * toUserIds lets one request name several receivers, along with a gift id, a count and the
     * room's log tag.
     */
    suspend fun requestSendGift(req: ChatRoomSendGiftReq) = executeHttp { apiService.requestSendGift(req) }

    suspend fun requestRoomSettleData(req: ChatRoomBaseReq) = executeHttp { apiService.requestRoomSettleData(req) }

    /**
     * follow and cancelFollow take the baselibrary's Follow and CancelFollow beans, not a room
     * request.
     */
    suspend fun follow(req: Follow) = executeHttp { apiService.follow(req) }

    suspend fun cancelFollow(req: CancelFollow) = executeHttp { apiService.cancelFollow(req) }

    /**
     * Unlike follow, this sends ChatRoomFollowReq, whose type field is passed as given.
     */
    suspend fun reportFollowState(req: ChatRoomFollowReq) = executeHttp { apiService.reportFollowState(req) }

    suspend fun sendFollowRoomMsg(req: ChatRoomDetailsReq) = executeHttp { apiService.sendFollowRoomMsg(req) }

    /**
     * Both emoji calls take user and room, and sendMicFace adds the chosen emojiId.
     */
    suspend fun getMicFaceList(req: ChatRoomMicFaceListReq) = executeHttp { apiService.getMicFaceList(req) }

    suspend fun sendMicFace(req: ChatRoomSendMicFaceReq) = executeHttp { apiService.sendMicFace(req) }

    /**
     * In ChatRoomModifyInfoReq every field after roomId defaults to null, so a caller can build it
     * with only some fields set.
     */
    suspend fun requestModifyRoomInfo(req: ChatRoomModifyInfoReq) = executeHttp { apiService.requestModifyRoomInfo(req) }

    suspend fun getBannerList(req: ChatRoomBannerListReq) = executeHttp { apiService.getBannerList(req) }

    /**
     * requestPartyBox names user and room, while receivePartyBox also carries a boxId.
     */
    suspend fun requestPartyBox(req: ChatRoomPartyBoxReq) = executeHttp { apiService.requestPartyBox(req) }

    suspend fun receivePartyBox(req: ChatRoomReceivePartyBoxReq) = executeHttp { apiService.receivePartyBox(req) }

    /**
     * The notice text travels in ChatRoomFixRoomInfoReq, while requestRoomNotice below needs only
     * the ids.
     */
    suspend fun saveRoomNotice(req: ChatRoomFixRoomInfoReq) = executeHttp { apiService.saveRoomNotice(req) }

    suspend fun requestRoomNotice(req: ChatRoomDetailsReq) = executeHttp { apiService.requestRoomNotice(req) }

    /**
     * Names a targetUserId in addition to the caller and the room.
     */
    suspend fun requestEmptyCounter(req: ChatRoomEmptyCounterReq) = executeHttp { apiService.requestEmptyCounter(req) }

    /**
     * Search sends a keyword, and the history call below sends only the userId.
     */
    suspend fun requestSearchResult(req: ChatRoomSearchReq) = executeHttp { apiService.requestSearchResult(req) }

    suspend fun requestSearchHistory(req: ChatRoomSearchHistoryReq) = executeHttp { apiService.requestSearchHistory(req) }

    /**
     * Paged: the caller supplies both page and tabType for each request.
     */
    suspend fun requestChatRoomList(req: ChatRoomRoomListReq) = executeHttp { apiService.requestChatRoomList(req) }

    /**
     * Full-server ranking carries no room id, unlike requestRoomRank below.
     */
    suspend fun requestFullServerRank(req: ChatRoomFullRankReq) = executeHttp { apiService.requestFullServerRank(req) }

    suspend fun requestPlayCfgList(req: ChatRoomBaseReq) = executeHttp { apiService.requestPlayCfgList(req) }

    suspend fun requestRoomRank(req: ChatRoomRankReq) = executeHttp { apiService.requestRoomRank(req) }

    /**
     * The card is for targetUserId as seen in roomId.
     */
    suspend fun getUserInfoCard(req: ChatRoomInfoCardReq) = executeHttp { apiService.getUserInfoCard(req) }

    /**
     * operateAdmin and operateMute share ChatRoomOperateUserReq; only the endpoint differs, and
     * optType is passed through unchanged.
     */
    suspend fun operateAdmin(req: ChatRoomOperateUserReq) = executeHttp { apiService.operateAdmin(req) }

    suspend fun operateMute(req: ChatRoomOperateUserReq) = executeHttp { apiService.operateMute(req) }

    /**
     * The four list calls from here on share ChatRoomManagerListReq, whose page field the caller
     * must advance for further pages.
     */
    suspend fun getOnlineList(req: ChatRoomManagerListReq) = executeHttp { apiService.getOnlineList(req) }

    suspend fun getManagersList(req: ChatRoomManagerListReq) = executeHttp { apiService.getManagersList(req) }

    suspend fun getMuteList(req: ChatRoomManagerListReq) = executeHttp { apiService.getMuteList(req) }

    suspend fun getGuestRecordList(req: ChatRoomManagerListReq) = executeHttp { apiService.getGuestRecordList(req) }
}
