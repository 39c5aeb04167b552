package com.daltavia.module_chatroom

import androidx.fragment.app.FragmentActivity
import com.daltavia.module_chatroom.viewmodel.ChatRoomMusicViewModel
import com.daltavia.module_chatroom.viewmodel.ChatRoomSettingsManageViewModel
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.dialog.ChatRoomVerifyRoomPasswordDialog
import com.daltavia.pins_chatroom.router.ChatRoomPinsRouter
import com.daltavia.pins_chatroom.viewmodel.ChatRoomPinsViewModel
import com.daltavia.pins_chatroom.viewmodel.GlobalChatRoomMicManageViewModel
import com.daltavia.pins_chatroom.viewmodel.createGlobalRoomViewModel
import com.daltavia.pins_rtc.interfaces.MusicActionType
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import tools.OtherClient

/** The voice-room rules: one user a seat, the room password, the play list's order. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ChatRoomRulesTest {

    /** The owners close the rooms the tests made, as their apps would: later classes' users meet none (10009's asks for a password). */
    @After
    fun closeRooms() = listOf(10008L, 10009L, 10010L).forEach { owner ->
        val id = OtherClient.data("group/voiceRoom/checkRoomCreate", """{"userId":$owner}""")["roomId"].asLong
        // A room id of 0 means the owner has no open room, so there is nothing to close.
        if (id != 0L) OtherClient.post("group/voiceRoom/requestCloseRoom", """{"userId":$owner,"roomId":$id}""")
    }

    @Test
    fun aTakenSeatIsRefusedUntilItsUserLeaves() {
        signIn(10001)
        val roomId = roomOf(10008, "抢麦").roomId
        val first = GlobalChatRoomMicManageViewModel()
        first.requestUpMic(roomId, 2, "")
        waitUntil { first.mLiveData4MicStatus.value == 2 }
        // The account bean is shared, so changing its userId makes later requests, including the
        // second view model's, come from user 10002.
        AppAccountHelper.getAccountInfoBean().userId = 10002
        val second = GlobalChatRoomMicManageViewModel()
        second.requestUpMic(roomId, 2, "")
        waitUntil { second.mLiveData4DataErrorOrEmpty.value != null }
        // The refused request reports an error while the status stays 0.
        assertEquals(0, second.mLiveData4MicStatus.value)
        first.requestDownMic(10001, roomId, 2, 10001)
        waitUntil { first.mLiveData4MicStatus.value == 0 }
        second.requestUpMic(roomId, 2, "")
        // Read back from the backend, not the view model, so seat index 2 is confirmed to belong
        // to 10002 server-side.
        waitUntil { room(roomId).micInfoList[2].userId == 10002L }
    }

    @Test
    fun aRoomWithAPasswordAsksForItAndOnlyTheRightOneOpens() {
        // The owner signs in as himself, because only his view model sets the password.
        signIn(10009)
        val roomId = roomOf(10009, "密室").roomId
        val settings = ChatRoomSettingsManageViewModel()
        settings.updateRoomPassword(roomId, "1234", 2)
        waitUntil { settings.changeResult.value == 2 }
        AppAccountHelper.getAccountInfoBean().userId = 10001
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ChatRoomPinsRouter.launchChatRoomActivity(from, roomId, 1, "房间列表")
        waitUntil { from.supportFragmentManager.findFragmentByTag("ChatRoomVerifyRoomPasswordDialog") is ChatRoomVerifyRoomPasswordDialog }
        // Showing the dialog replaces the launch: no activity has been started.
        assertNull(shadowOf(from).peekNextStartedActivity())
        val check = ChatRoomPinsViewModel()
        check.verifyRoomPassword(roomId, "0000")
        waitUntil { check.mLiveData4DataErrorOrEmpty.value?.second == "密码错误" }
        // A wrong password leaves the result unset rather than false.
        assertNull(check.mLiveData4VerifyRoomPasswordResult.value)
        check.verifyRoomPassword(roomId, "1234")
        waitUntil { check.mLiveData4VerifyRoomPasswordResult.value == true }
    }

    /** A member's heartbeats fail once his room is closed: after their retries he is told he is disconnected, and in
     *  the next room he enters, left without answering, his heartbeats go again. */
    @Test
    fun failedHeartbeatsEndInTheDisconnectNoticeAndTheNextRoomBeatsAgain() {
        signIn(10001)
        val global = createGlobalRoomViewModel().apply { resetRoomInfo() } // out of any room an earlier test left him in
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val first = roomOf(10008, "断线")
        onMicIn(first)
        waitUntil { global.mLiveData4HeartbeatResult.value?.roomId == first.roomId }
        // Closing the rooms mid-test makes the member's following heartbeats fail.
        closeRooms()
        // Each pass advances the looper clock by one second, so the retry delays run out well
        // within waitUntil's ten-second limit.
        waitUntil(Duration.ofSeconds(1)) { from.supportFragmentManager.findFragmentByTag("DisconnectDialog") != null }
        // The owner's earlier room is closed, so roomOf creates a fresh one.
        val next = roomOf(10008, "重连")
        onMicIn(next)
        waitUntil { global.mLiveData4HeartbeatResult.value?.roomId == next.roomId }
    }

    @Test
    fun thePlayListKeepsTheOrderSongsWereChosenIn() {
        signIn(10010)
        val room = roomOf(10010, "歌房")
        onMicIn(room)
        val roomId = room.roomId
        val music = ChatRoomMusicViewModel().apply { showIngMusicDialog = true }
        music.getMusicInfoList(roomId, true, 1, "")
        // Exactly three songs are required, since the destructuring below takes the first and
        // third.
        waitUntil { music.mMusicOrderRefreshResult.value?.size == 3 }
        val (a, _, c) = music.mMusicOrderRefreshResult.value!!
        // Choosing c before a reverses the source order, so only the choose order can explain the
        // result.
        for (song in listOf(c, a)) {
            // The file is put in place before choosing, as a finished download would have left it.
            cacheSong(song.songUrl)
            music.chooseMusic(roomId, song, 1)
            // Each song must appear last in the list before the next one is chosen, which keeps
            // the two requests in order.
            waitUntil { music.mMusicPlayRefreshResult.value?.lastOrNull()?.uuid == song.uuid }
        }
        assertEquals(listOf(c.uuid, a.uuid), music.mMusicPlayRefreshResult.value!!.map { it.uuid })
        music.removeMusic(roomId, c, MusicActionType.REMOVER)
        // Removing c must leave only a.
        waitUntil { music.mMusicPlayRefreshResult.value?.map { it.uuid } == listOf(a.uuid) }
    }
}
