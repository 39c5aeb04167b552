package com.daltavia.module_chatroom

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.callenia.baselibrary.R as BaseR
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.module_chatroom.activity.ChatRoomActivity
import com.daltavia.module_chatroom.adapter.ChatRoomRoomListAdapter
import com.daltavia.module_chatroom.fragment.ChatRoomFragment
import com.daltavia.module_chatroom.fragment.ChatRoomRoomListFragment
import com.daltavia.module_chatroom.viewmodel.ChatRoomGiftViewModel
import com.daltavia.module_chatroom.viewmodel.ChatRoomMusicViewModel
import com.daltavia.module_chatroom.viewmodel.ChatRoomRoomDetailsViewModel
import com.daltavia.module_chatroom.viewmodel.ChatRoomSettingsManageViewModel
import com.daltavia.module_chatroom.viewmodel.ChatRoomUserOperateViewModel
import com.daltavia.pins_chatroom.dialog.ChatRoomCreateRoomDialog
import com.daltavia.pins_chatroom.router.ChatRoomPinsRouter
import com.daltavia.pins_chatroom.viewmodel.ChatRoomPinsViewModel
import com.daltavia.pins_chatroom.viewmodel.createGlobalRoomViewModel
import com.daltavia.pins_chatroom.viewmodel.createMicManageViewModel
import com.daltavia.pins_gift.adapter.GiftEntryAdapter
import com.daltavia.pins_gift.bean.ChatRoomGiftPlayItem
import com.daltavia.pins_gift.bean.GiftItemInfoBean
import com.daltavia.pins_gift.fragment.GiftBasicGiftPanelFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/** One test per voice-room job (44-49), each through the app's own screens and view-models. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ChatRoomJobsTest {

    private fun host(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun job44_roomListShowsTheRoomsOfTheServer() {
        signIn(10001)
        roomOf(10002, "周末K歌")
        val activity = host()
        val fragment = ChatRoomRoomListFragment.newInstance(0)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as ChatRoomRoomListAdapter
        waitUntil { adapter.data.any { it.roomName == "周末K歌" } }
    }

    @Test
    fun job45_createMyRoomFromTheCreateDialog() {
        signIn(10004)
        val activity = host()
        val dialog = ChatRoomCreateRoomDialog.newInstance("开房")
        dialog.show(activity.supportFragmentManager, "create")
        activity.supportFragmentManager.executePendingTransactions()
        val title = dialog.requireView().findViewById<EditText>(R.id.edRoomTitle)
        title.setText("我的小屋")
        dialog.requireView().findViewById<View>(R.id.btnCreate).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val roomId = dialog.mViewModel.mLiveData4CreateRoomResult.value!!.roomId
        assertEquals("我的小屋", room(roomId).roomName)
        assertEquals(10004L, room(roomId).ownerId)
        assertEquals(ChatRoomActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun job46_enterRoomAsTheRouterLaunchesItThenTakeAndLeaveAMic() {
        signIn(10001)
        val roomId = roomOf(10003, "夜聊").roomId
        val from = host()
        ChatRoomPinsRouter.launchChatRoomActivity(from, roomId, 1, "房间列表")
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(ChatRoomActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        waitUntil { createGlobalRoomViewModel().mRoomDetails?.roomId == roomId }
        val fragment = activity.supportFragmentManager.fragments.first() as ChatRoomFragment
        fragment.onEmptySeatClick(4)
        waitUntil { createMicManageViewModel().mLiveData4MicStatus.value == 2 }
        assertEquals(10001L, room(roomId).micInfoList[4].userId)
        createMicManageViewModel().requestDownMic(10001, roomId, 4, 10001)
        waitUntil { createMicManageViewModel().mLiveData4MicStatus.value == 0 }
        assertTrue(room(roomId).micInfoList.none { it.userId == 10001L })
    }

    @Test
    fun job47_chooseASongAndItJoinsThePlayList() {
        signIn(10005)
        val room = roomOf(10005, "点歌台")
        onMicIn(room)
        val roomId = room.roomId
        val viewModel = ChatRoomMusicViewModel().apply { showIngMusicDialog = true }
        viewModel.getMusicInfoList(roomId, true, 1, "")
        waitUntil { viewModel.mMusicOrderRefreshResult.value?.size == 3 }
        val song = viewModel.mMusicOrderRefreshResult.value!![1]
        cacheSong(song.songUrl)
        viewModel.chooseMusic(roomId, song, 1)
        waitUntil { viewModel.mMusicPlayRefreshResult.value?.map { it.uuid } == listOf(song.uuid) }
    }

    @Test
    fun job48_ownerMakesAUserAdminAndRenamesTheRoom() {
        signIn(10006)
        val roomId = roomOf(10006, "管理间").roomId
        ChatRoomUserOperateViewModel().operateAdminRequest(0, 10001, 1, roomId)
        val card = ChatRoomRoomDetailsViewModel()
        waitUntil {
            card.requestUserInfoCard(roomId, 10001)
            card.mLiveData4UserInfo.value?.roomRole == 10
        }
        val settings = ChatRoomSettingsManageViewModel()
        settings.updateRoomName(roomId, "新名字", 1)
        waitUntil { settings.changeResult.value == 1 }
        assertEquals("新名字", room(roomId).roomName)
    }

    @Test
    fun job49_giftPanelListsTheGiftsAndSendingWithoutCoinsIsRefused() {
        signIn(10001)
        val roomId = roomOf(10007, "礼物间").roomId
        val panel = GiftBasicGiftPanelFragment.newInstance(roomId, 10001, false, true, "用户资料卡",
            object : GiftBasicGiftPanelFragment.SendGiftClickCallback {
                override fun onSendGiftClick(giftNum: Int, giftInfo: GiftItemInfoBean?) {}
            },
            object : GiftBasicGiftPanelFragment.GiftItemClickCallback {
                override fun onGiftPlayClick(giftPlayItem: ChatRoomGiftPlayItem) {}
            })
        host().supportFragmentManager.beginTransaction().add(android.R.id.content, panel).commitNow()
        val grid = (panel.requireView() as ViewGroup).getChildAt(0) as RecyclerView
        waitUntil { (grid.adapter?.itemCount ?: 0) > 0 }
        val gifts = ChatRoomGiftViewModel()
        gifts.sendGift(roomId, listOf(10007L), "", (grid.adapter as GiftEntryAdapter).data.first(), 1)
        waitUntil { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(BaseR.id.tv_prompt)?.text == "余额不足" }
        assertNull(gifts.mLiveData4SendGiftResult.value)
    }
}
