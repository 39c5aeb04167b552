/*
 * End-to-end tests that drive the app as a user would through HomePage's Entertainment tab and the
 * voice room screen under Robolectric, checking both what the screens show and what BackendStub's
 * store records. OtherClient plays other users at the server and ImPeer delivers their group
 * messages. Helpers return null while they wait and a value once ready, and until() waits for that
 * value. A test signs in first, then reaches a room through entertainmentTab() and open(), which
 * records the home page and the room controller in fields that leave() tears down.
 */
package com.daltavia.module_chatroom;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import backendstub.BackendStub;
import com.daltavia.module_chatroom.activity.ChatRoomActivity;
import com.daltavia.module_chatroom.activity.ChatRoomListSearchActivity;
import com.daltavia.module_chatroom.adapter.ChatRoomRoomListAdapter;
import com.daltavia.module_chatroom.fragment.ChatRoomFragment;
import com.daltavia.module_chatroom.fragment.ChatRoomRoomListFragment;
import com.daltavia.module_chatroom.micview.ChatRoomVoiceRoomWindowView;
import com.daltavia.module_chatroom.widget.ChatRoomRedEntranceView;
import com.daltavia.pins_chatroom.dialog.ChatRoomCreateRoomDialog;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.ImPeer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.daltavia.module_chatroom.dialog.ChatRoomUserInfoDialog;
import tools.OtherClient;
import com.daltavia.pins_gift.fragment.GiftBasicGiftPanelFragment;
import com.daltavia.pins_chatroom.dialog.ChatRoomSendRedEnvelopesDialog;
import com.daltavia.pins_rtc.utils.MusicPlayerHelper;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import tools.App;
import tools.Home;
import zyxd.fish.live.ui.activity.HomePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Voice rooms (jobs 44-49) from HomePage's Entertainment tab: its room list, the room screen and its dialogs. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChatRoomJobsTest {
    /**
     * The room screen opened last; backHome() destroys it itself and sets it to null, so leave()
     * does not destroy it a second time.
     */
    private ActivityController<ChatRoomActivity> room;
    /**
     * The home page the last entertainmentTab() opened; backHome(), minimized() and the share test
     * read it.
     */
    private HomePage home;

    @Before
    public void reset() {
        // ImPeer is reset before each test, so the test starts before anything is delivered
        // through it.
        ImPeer.reset();
    }

    @After
    public void leave() {
        // room is null when a test never entered a room or already left it through backHome().
        if (room != null) room.destroy();
        Home.INSTANCE.close();
    }

    private static <T> T until(String what, Supplier<T> value) {
        // This adapts a Java Supplier to the function Home.until takes.
        return Home.INSTANCE.until(what, value::get);
    }

    /** The view once the user can see it (shown, with a size). */
    private static View shown(String what, Supplier<View> view) {
        // A view counts only when it is shown and already has a width; one that is found but not
        // yet laid out keeps the wait going.
        return until(what, () -> { View v = view.get(); return v != null && v.isShown() && v.getWidth() > 0 ? v : null; });
    }

    /** The owner closes the room they have at the server, as their client would. */
    private static void noRoom(long owner) {
        // A roomId of 0 means the owner has no room, so the close request is sent only for a
        // nonzero id.
        long id = OtherClient.INSTANCE.data("group/voiceRoom/checkRoomCreate", "{\"userId\":" + owner + "}").get("roomId").getAsLong();
        if (id != 0) OtherClient.INSTANCE.post("group/voiceRoom/requestCloseRoom", "{\"userId\":" + owner + ",\"roomId\":" + id + "}");
    }

    private HomePage entertainmentTab() {
        // The opened page is kept in home as well, so teardown and the later helpers can reach it.
        HomePage page = home = Home.INSTANCE.open();
        until("home switches", () -> com.callenia.baselibrary.helper.SwitchHelper.INSTANCE.getHomeInit()); // the page's own switchConfig
        // Tab index 2 is the Entertainment tab.
        Home.tab(page, 2);
        until("voice rooms loaded", () -> Home.INSTANCE.dialogs(page).isEmpty() // the user waits while the list's spinner lies over the page
                && Home.INSTANCE.list(page, ChatRoomRoomListFragment.class) != null && Home.INSTANCE.list(page, ChatRoomRoomListFragment.class).getAdapter().getItemCount() > 0 ? true : null);
        return page;
    }

    /** Taps the row of the room in the Entertainment tab's list and opens the room screen it starts. */
    private ChatRoomFragment enter(long roomId) {
        // The room is reached through the list row, so every test that calls this also covers the
        // tap from the list.
        HomePage page = entertainmentTab();
        Home.tap(row(page, roomId));
        return open(page);
    }

    /** The row of the room in the Entertainment tab's list, which the user drags up until it shows. */
    private static View row(HomePage page, long roomId) {
        // Each pass scans the list's attached children and maps each child to its adapter item; a
        // position below 0 belongs to a child on its way out and is skipped.
        return until("row of room " + roomId, () -> {
            RecyclerView list = Home.INSTANCE.list(page, ChatRoomRoomListFragment.class);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                int at = list.getChildAdapterPosition(list.getChildAt(i));
                if (at >= 0 && ((ChatRoomRoomListAdapter) list.getAdapter()).getItem(at).getRoomId() == roomId) return list.getChildAt(i);
            }
            // When no row matches, the list is dragged up by half its height and null is returned,
            // so the next pass looks at rows further down; a hidden or empty list is not dragged.
            if (list != null && list.isShown() && list.getChildCount() > 0) Home.INSTANCE.drag(list, -list.getHeight() / 2);
            return null;
        });
    }

    /** The page of [type] that the last tap started, skipping pages that the home page started besides. */
    private static android.content.Intent started(HomePage page, Class<?> type) {
        // Home.started gives the last intent the page started, which is accepted only when its
        // component's class name is the requested page's, so intents for other pages pass by until
        // the right one is seen.
        return until(type.getSimpleName(), () -> {
            android.content.Intent i = Home.INSTANCE.started(page);
            return i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()) ? i : null;
        });
    }

    private ChatRoomFragment open(HomePage page) {
        return open(started(page, ChatRoomActivity.class));
    }

    private ChatRoomFragment open(android.content.Intent intent) {
        // setup() runs the activity up to resumed with the intent the tap produced, and its first
        // fragment is taken as the room screen.
        room = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup();
        ChatRoomFragment fragment = (ChatRoomFragment) room.get().getSupportFragmentManager().getFragments().get(0);
        // The room name is filled only once the room's data has arrived, so an empty name keeps
        // the wait going.
        until("room screen", () -> text(fragment.requireView(), R.id.tvRoomName).isEmpty() ? null : fragment);
        return fragment;
    }

    private static String text(View in, int id) {
        // The view must be a TextView; a null one or a view of another kind throws and fails the
        // test.
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    private static View seat(ChatRoomFragment fragment, int seatNum) {
        // The seat layout is the first child of flMicWindow, and seats are looked up by number, as
        // the server's seats array is indexed.
        ChatRoomVoiceRoomWindowView window = (ChatRoomVoiceRoomWindowView) ((android.view.ViewGroup) fragment.requireView().findViewById(R.id.flMicWindow)).getChildAt(0);
        return (View) window.getSeatViewBySeatNum(seatNum);
    }

    private static JsonObject stored(long roomId) {
        // The room as BackendStub's store holds it; the tests read its online, seats, ownerId,
        // groupId, admins, muted, roomName, musicBy and envelopes fields.
        return BackendStub.store().roomState(roomId);
    }

    @Test
    public void job44_theListDrawsRoomsAndATapOnARowEntersIt() {
        // User 10001 enters a room that user 10002 owns, so the row shows another user's room.
        App.INSTANCE.signIn(10001);
        long roomId = ChatRoomTestSupportKt.roomOf(10002, "周末K歌").getRoomId();
        HomePage page = entertainmentTab();
        View row = row(page, roomId);
        assertEquals("周末K歌", text(row, R.id.tvRoomTitle)); // the title, and the owner's avatar and name under it
        assertEquals("青柠", text(row, R.id.tvUserName));
        // The title, the owner's name, the cover and the avatar must each take a tap, and the
        // cover must be at least as tall as it is wide.
        for (int id : new int[] {R.id.tvRoomTitle, R.id.tvUserName, R.id.ivRoomCover, R.id.ivUserAvatar}) assertTrue(Home.INSTANCE.tappable(row.findViewById(id)));
        assertTrue(row.findViewById(R.id.ivRoomCover).getHeight() >= row.findViewById(R.id.ivRoomCover).getWidth());
        Home.tap(row); // the tap checks that no text lies on another
        ChatRoomFragment fragment = open(page);
        assertEquals("周末K歌", text(fragment.requireView(), R.id.tvRoomName));
        // Entering is checked at the server too: the room's online list must hold 10001.
        assertTrue(stored(roomId).getAsJsonArray("online").toString().contains("10001"));
    }

    @Test
    public void job44_aRoomFoundBySearchIsListedAsSearchedBeforeNextTime() {
        // The room is found by its name through the search page, then found again as the first
        // searched-before entry when search reopens.
        App.INSTANCE.signIn(10001);
        long roomId = ChatRoomTestSupportKt.roomOf(10003, "夜聊").getRoomId();
        HomePage page = entertainmentTab();
        View icon = until("search icon", () -> page.findViewById(R.id.ivChatRoomListSearch));
        Home.tap(icon);
        // The search page is built from the intent the icon's tap started, since Robolectric does
        // not start it by itself.
        ActivityController<ChatRoomListSearchActivity> search = Robolectric.buildActivity(ChatRoomListSearchActivity.class, started(page, ChatRoomListSearchActivity.class)).setup();
        ((EditText) search.get().findViewById(R.id.etSearch)).setText("夜聊");
        Home.tap(search.get().findViewById(R.id.tvSearch));
        // A found row reads the name, a space, then "ID:" and the room id, as searchRows() joins
        // them.
        until("found", () -> searchRows(search.get()).contains("夜聊 ID:" + roomId) ? true : null);
        // The first search page is taken down before the icon is tapped again, so the second page
        // starts with only what was stored.
        search.pause().stop().destroy();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the icon takes one tap in half a second
        Home.tap(icon);
        ActivityController<ChatRoomListSearchActivity> again = Robolectric.buildActivity(ChatRoomListSearchActivity.class, started(page, ChatRoomListSearchActivity.class)).setup();
        // indexOf must be 0: the room just searched heads the list when search opens again.
        until("searched before", () -> searchRows(again.get()).indexOf("夜聊 ID:" + roomId) == 0 ? true : null);
        Home.tap(((RecyclerView) again.get().findViewById(R.id.rvResult)).getChildAt(0)); // the room searched before, entered
        // The room page comes from the intent the search page started, not the home page's.
        ChatRoomFragment fragment = open(until("room page", () -> org.robolectric.Shadows.shadowOf(again.get()).getNextStartedActivity()));
        assertEquals("夜聊", text(fragment.requireView(), R.id.tvRoomName));
        again.pause().stop().destroy();
    }

    private static java.util.List<String> searchRows(android.app.Activity search) {
        // Only rows that take a tap are counted, each as its name text, a space and its id text.
        RecyclerView list = search.findViewById(R.id.rvResult);
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            if (Home.INSTANCE.tappable(list.getChildAt(i))) out.add(text(list.getChildAt(i), R.id.tvChatRoomSearchName) + " " + text(list.getChildAt(i), R.id.tvChatRoomSearchId));
        return out;
    }

    @Test
    public void job45_createMyRoomFromTheEntertainmentTab() {
        noRoom(10004); // as when the test first ran (a rerun finds the room it created)
        App.INSTANCE.signIn(10004);
        HomePage page = entertainmentTab();
        // The create button is tapped only once it shows with a width, after the tab has loaded.
        Home.tap(until("开房", () -> {
            View create = page.findViewById(com.zysj.tcyda.R.id.home_start_room);
            return create.isShown() && create.getWidth() > 0 ? create : null;
        }));
        ChatRoomCreateRoomDialog dialog = until("create dialog", () -> Home.INSTANCE.find(page.getSupportFragmentManager(), ChatRoomCreateRoomDialog.class));
        EditText title = dialog.requireView().findViewById(R.id.edRoomTitle);
        until("suggested title", () -> title.getText().length() > 0 ? true : null); // the dialog fills in the server's name first
        title.setText("我的小屋");
        Home.tap(shown("创建", () -> dialog.requireView().findViewById(R.id.btnCreate)));
        // After creation the app goes straight to the new room, whose screen is opened from the
        // intent it started.
        View screen = open(page).requireView();
        assertEquals("我的小屋", text(screen, R.id.tvRoomName));
        // The id text reads "ID:" followed by the number, so "ID:123" gives 123.
        long roomId = Long.parseLong(text(screen, R.id.tvRoomId).replace("ID:", ""));
        // The stored room must belong to the signed-in user 10004.
        assertEquals(10004, stored(roomId).get("ownerId").getAsLong());
    }

    @Test
    public void job46_iTakeASeatAndLeaveIt() {
        // A member who is not the owner takes seat 4 and leaves it through their own card.
        App.INSTANCE.signIn(10001);
        long roomId = ChatRoomTestSupportKt.roomOf(10003, "夜聊").getRoomId();
        ChatRoomFragment fragment = enter(roomId);
        Home.tap(seat(fragment, 4).findViewById(R.id.tvEmptySeatNum));
        // Both the server's seat 4 and the seat's name on screen must show the user, checked in
        // that order.
        until("my seat", () -> stored(roomId).getAsJsonArray("seats").get(4).getAsLong() == 10001 ? true : null);
        until("me on seat 4", () -> text(seat(fragment, 4), R.id.tvUserName).equals("晚风") ? true : null);
        assertTrue(seat(fragment, 4).findViewById(R.id.tvUserName).isShown());
        assertFalse(seat(fragment, 4).findViewById(R.id.tvEmptySeatNum).isShown()); // no "4麦" on a taken seat
        // Worked: if getRoomDetail had been requested 5 times before, after 3 seconds on the seat
        // the count may be at most 6.
        int asked = BackendStub.store().asked("group/voiceRoom/getRoomDetail");
        long end = System.currentTimeMillis() + 3000; // while he sits, the room asks for its seats again only on a change
        Home.INSTANCE.untilTrue("3 s on the seat", () -> System.currentTimeMillis() > end);
        assertTrue(BackendStub.store().asked("group/voiceRoom/getRoomDetail") - asked <= 1);
        // A tap on one's own avatar opens the user card, whose button leaves the seat.
        Home.tap(seat(fragment, 4).findViewById(R.id.ivUserAvatar));
        ChatRoomUserInfoDialog card = until("my card", () -> Home.INSTANCE.find(fragment.getChildFragmentManager(), ChatRoomUserInfoDialog.class));
        Home.tap(shown("下麦", () -> card.requireView().findViewById(R.id.btDownMic)));
        until("seat left", () -> stored(roomId).getAsJsonArray("seats").get(4).getAsLong() == 0 ? true : null);
        // The seat must then be empty on the server and show as empty on screen.
        emptied(fragment, 4);
    }

    @Test
    public void job46_myMessagesAndAReplyShowWithNames() {
        App.INSTANCE.signIn(10001);
        long roomId = ChatRoomTestSupportKt.roomOf(10009, "闲聊").getRoomId();
        // Each send is waited for before the next, and the order in the list must follow the order
        // sent.
        View screen = enter(roomId).requireView();
        EditText input = screen.findViewById(R.id.etInput);
        input.setText("大家好");
        Home.tap(screen.findViewById(R.id.tvSend));
        until("my first message", () -> rows(screen).size() == 1 ? true : null); // each send goes out on its own
        input.setText("有人吗");
        Home.tap(screen.findViewById(R.id.tvSend));
        until("my messages", () -> rows(screen).size() == 2 ? true : null);
        // A text message from user 10009 arrives in the room's IM group, as that user's client
        // would send it.
        ImPeer.inGroup(stored(roomId).get("groupId").getAsString(), "10009", "老陈",
                V2TIMManager.getMessageManager().createTextMessage("欢迎"));
        // The list must hold exactly these three rows, each "name:content", the user's own two
        // first and the reply last.
        until("the reply", () -> rows(screen).equals(java.util.Arrays.asList("晚风:大家好", "晚风:有人吗", "老陈:欢迎")) ? true : null);
    }

    @Test
    public void job46_iMinimizeTheRoomAndCloseItOnTheHomePage() {
        App.INSTANCE.signIn(10001);
        long roomId = ChatRoomTestSupportKt.roomOf(10002, "周末K歌").getRoomId();
        ChatRoomFragment fragment = enter(roomId);
        // The exit icon opens the exit menu, looked up by its fragment tag.
        Home.tap(fragment.requireView().findViewById(R.id.ivExit));
        androidx.fragment.app.DialogFragment exit = until("exit dialog", () -> (androidx.fragment.app.DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("ChatRoomExitRoomDialog"));
        Home.tap(shown("最小化", () -> exit.requireView().findViewById(R.id.llMinimize)));
        backHome();
        // The floating minimized room has its own close icon; tapping it must take the user out of
        // the room at the server.
        Home.tap(until("minimized room", () -> minimized() == null ? null : minimized().findViewById(R.id.ivClose)));
        until("left the room", () -> stored(roomId).getAsJsonArray("online").toString().contains("10001") ? null : true);
    }

    /** Job 46: the exit menu's 分享 opens the share sheet; its 退出, confirmed, takes a member out of the room. */
    @Test
    public void job46_aMemberSharesAndLeavesFromTheExitMenu() {
        App.INSTANCE.signIn(10001);
        long roomId = ChatRoomTestSupportKt.roomOf(10002, "周末K歌").getRoomId();
        ChatRoomFragment fragment = enter(roomId);
        exitMenu(fragment, R.id.llShare);
        androidx.fragment.app.DialogFragment share = until("share sheet", () -> (androidx.fragment.app.DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("ChatRoomShareDialog"));
        // The share sheet's root view is itself the TextView holding the text to share.
        assertEquals("分享弹窗连接", ((TextView) shown("share sheet's text", share::getView)).getText().toString());
        // A down and an up event of the back key together make one press.
        for (int action : new int[] {android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP}) // the user's back key closes the sheet
            share.requireDialog().getWindow().getDecorView().dispatchKeyEvent(new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK));
        until("share sheet closed", () -> share.isAdded() ? null : true);
        // Leaving needs the prompt's confirm; the menu's action alone does not leave.
        exitMenu(fragment, R.id.llExit);
        Home.tap(confirm(fragment));
        until("left the room", () -> stored(roomId).getAsJsonArray("online").toString().contains("10001") ? null : true);
        backHome();
        assertEquals(null, minimized()); // the app holds no room: no minimized room floats over the home page
        Home.tap(home.findViewById(R.id.ivChatRoomListSearch)); // nor over the tab's search
        started(home, ChatRoomListSearchActivity.class);
    }

    /** The room page closes and she is back on the home page: her first return asks for her location and shows the
     *  new-user guide; she refuses the one and closes the other. */
    private void backHome() {
        // The room page must already be finishing when this is called.
        assertTrue(room.get().isFinishing());
        long end = System.currentTimeMillis() + 1000; // the system takes the finishing page down a moment later
        // This wait runs on the wall clock, not the looper's, so the page's own teardown posts
        // have a second to run.
        Home.INSTANCE.untilTrue("the room page closing", () -> System.currentTimeMillis() > end);
        room.pause().stop().destroy();
        room = null;
        // After the room controller is destroyed and cleared, the back step returns the user to
        // the home page.
        Home.INSTANCE.back();
        tools.Pages.INSTANCE.refuseAsked(home);
        // ShadowDialog lists every dialog shown so far, so only showing ones holding the guide's
        // close view are kept, and reduce keeps the last of them.
        android.app.Dialog guide = until("the new-user guide that follows", () -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
            .filter(d -> d.isShowing() && d.findViewById(R.id.fateGuideNewClose) != null).reduce((a, b) -> b).orElse(null));
        Home.tap(guide.findViewById(R.id.fateGuideNewClose));
    }

    /** The minimized room floating over the home page, or null. */
    private View minimized() {
        // The minimized room is found as a direct child of the home page's content view; anything
        // nested deeper is not seen.
        android.view.ViewGroup content = home.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++)
            if (content.getChildAt(i) instanceof com.daltavia.module_chatroom.widget.ChatRoomMinimizeView) return content.getChildAt(i);
        return null;
    }

    /** Job 46: the owner's exit menu offers 关闭房间 instead of 退出; confirmed, the room is closed at the server. */
    @Test
    public void job46_theOwnerClosesTheRoomFromTheExitMenu() {
        // Signed in as 10002, who owns the room, so the exit menu offers closing in place of
        // leaving.
        App.INSTANCE.signIn(10002);
        long roomId = ChatRoomTestSupportKt.roomOf(10002, "周末K歌").getRoomId();
        ChatRoomFragment fragment = enter(roomId);
        // llClose is tapped first, and the same menu's view then shows that llExit is hidden for
        // the owner.
        assertFalse(exitMenu(fragment, R.id.llClose).findViewById(R.id.llExit).isShown());
        Home.tap(confirm(fragment));
        // The room counts as closed once the server reports roomId 0 for the owner.
        until("room closed", () -> OtherClient.INSTANCE.data("group/voiceRoom/checkRoomCreate", "{\"userId\":10002}")
                .get("roomId").getAsLong() == 0 ? true : null);
    }

    /** Opens the room's exit menu by its icon and taps the action [id] in it; the menu's view. */
    private static View exitMenu(ChatRoomFragment fragment, int id) {
        Home.tap(fragment.requireView().findViewById(R.id.ivExit));
        // The menu is used only once its fragment is resumed; one just added may not have a view
        // that can take a tap yet.
        View menu = until("exit menu", () -> {
            androidx.fragment.app.Fragment f = fragment.getChildFragmentManager().findFragmentByTag("ChatRoomExitRoomDialog");
            return f != null && f.isResumed() ? f.requireView() : null;
        });
        Home.tap(shown("action", () -> menu.findViewById(id)));
        return menu;
    }

    /** The 确定 of the prompt the exit menu opened. */
    private static View confirm(ChatRoomFragment fragment) {
        // Null while the prompt is absent or has no view, so the wait goes on until its button
        // shows.
        return shown("确定", () -> {
            androidx.fragment.app.Fragment f = fragment.getChildFragmentManager().findFragmentByTag("ExitRoomTipDialog");
            return f == null || f.getView() == null ? null : f.requireView().findViewById(R.id.tvConfirm);
        });
    }

    private static java.util.List<String> rows(View screen) {
        // Only rows that hold a message content view are listed, each as "name:content"; rows of
        // other kinds are left out.
        RecyclerView list = screen.findViewById(R.id.rvMessage);
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.chatRoomMsgContent) != null)
                out.add(text(row, R.id.chatRoomUserName) + ":" + text(row, R.id.chatRoomMsgContent));
        }
        return out;
    }

    @Test
    public void job47_aSongChosenFromTheRoomsMusicButtonPlays() {
        // User 10005 owns the room and takes seat 1, since songs are chosen from a seat.
        App.INSTANCE.signIn(10005);
        long roomId = ChatRoomTestSupportKt.roomOf(10005, "点歌台").getRoomId();
        ChatRoomFragment fragment = enter(roomId);
        Home.tap(seat(fragment, 1).findViewById(R.id.tvEmptySeatNum)); // songs are chosen from a seat
        until("me on seat 1", () -> text(seat(fragment, 1), R.id.tvUserName).equals("阿宁") ? true : null);
        // With storage permissions granted in advance, opening music raises no permission prompt.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE); // allowed once before
        Home.tap(fragment.requireView().findViewById(R.id.ivMusic));
        Fragment music = until("music dialog", () -> Home.INSTANCE.find(fragment.getChildFragmentManager(), com.daltavia.module_chatroom.dialog.ChatRoomMusicDialog.class));
        com.google.android.material.tabs.TabLayout tabs = music.requireView().findViewById(R.id.tabLayout);
        // Tab 1 of the music dialog is the song list.
        Home.tap(until("去点歌", () -> tabs.getTabAt(1).view));
        // The music dialog's pages are its child fragments; each laid-out page's recyclerView is
        // searched for the row with the wanted song and singer, and the row's choose button is
        // tapped.
        Home.tap(shown("点歌 of 夜曲 by 歌手乙", () -> { // its name and singer shown apart (the tap checks that no text lies on another)
            for (Fragment page : music.getChildFragmentManager().getFragments()) {
                RecyclerView list = page.getView() == null ? null : page.requireView().findViewById(R.id.recyclerView);
                for (int i = 0; list != null && i < list.getChildCount(); i++)
                    if (text(list.getChildAt(i), R.id.musicName).equals("夜曲") && text(list.getChildAt(i), R.id.singerName).equals("歌手乙")
                            && list.getChildAt(i).findViewById(R.id.singerName).isShown()) return list.getChildAt(i).findViewById(R.id.chooseRight);
            }
            return null;
        }));
        // Playing is checked on the shared MusicPlayerHelper: its base info joins song and singer
        // with a hyphen, and the track id must be m2.
        until("夜曲 playing", () -> "夜曲-歌手乙".equals(MusicPlayerHelper.Companion.getInstance().getPlayingMusicBaseInfo()) ? true : null);
        assertEquals("m2", MusicPlayerHelper.Companion.getInstance().getPlayIngMusicInfo().getUuid());
        // The server records, under key "2", who chose that song.
        assertEquals(10005, stored(roomId).getAsJsonObject("musicBy").get("2").getAsLong());
    }

    @Test
    public void job48_theOwnerMakesAUserAdminMutesAndKicksThem() {
        noRoom(10006); // a new room: a rerun's old one has 10002 as its admin already
        App.INSTANCE.signIn(10006);
        long roomId = ChatRoomTestSupportKt.roomOf(10006, "管理间").getRoomId();
        // User 10002 enters and takes seat 2 through the server, before the owner's screen opens.
        OtherClient.INSTANCE.post("group/voiceRoom/enterRoom", "{\"userId\":10002,\"roomId\":" + roomId + "}");
        OtherClient.INSTANCE.post("group/voiceRoom/requestUpMic", "{\"userId\":10002,\"roomId\":" + roomId + ",\"micSeat\":2}");
        ChatRoomFragment fragment = enter(roomId);
        // The owner taps the room name to rename it; the new title must show on screen and be
        // stored.
        Home.tap(fragment.requireView().findViewById(R.id.tvRoomName)); // the owner renames the room
        androidx.fragment.app.DialogFragment rename = until("rename dialog", () -> (androidx.fragment.app.DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("ChatRoomModifyTitleDialog"));
        ((EditText) rename.requireView().findViewById(R.id.edRoomTitle)).setText("管理员之家");
        Home.tap(rename.requireView().findViewById(R.id.btnModify));
        until("new title shown", () -> text(fragment.requireView(), R.id.tvRoomName).equals("管理员之家") ? true : null);
        assertEquals("管理员之家", stored(roomId).get("roomName").getAsString());
        // Made admin, muted and then kicked, in that order, each stored before the next; the card
        // is closed between steps, since each manage() opens a new card.
        ChatRoomUserInfoDialog card = manage(fragment, 2, R.id.tvSetAdmin);
        until("admin stored", () -> stored(roomId).getAsJsonArray("admins").toString().contains("10002") ? true : null);
        close(card);
        card = manage(fragment, 2, R.id.tvMute);
        until("mute stored", () -> stored(roomId).getAsJsonArray("muted").toString().contains("10002") ? true : null);
        close(card);
        manage(fragment, 2, R.id.tvKick);
        // A kick removes the user from the online list and empties seat 2.
        until("kicked", () -> stored(roomId).getAsJsonArray("online").toString().contains("10002") ? null : true);
        assertEquals(0, stored(roomId).getAsJsonArray("seats").get(2).getAsLong());
        emptied(fragment, 2);
    }

    /** The seat shows its "N麦" and no longer its user's avatar or name. */
    private static void emptied(ChatRoomFragment fragment, int seatNum) {
        // Worked: seat 2 must read "2麦", while its avatar and name are hidden.
        assertEquals(seatNum + "麦", ((TextView) shown("seat empty", () -> seat(fragment, seatNum).findViewById(R.id.tvEmptySeatNum))).getText().toString());
        assertFalse(seat(fragment, seatNum).findViewById(R.id.ivUserAvatar).isShown());
        assertFalse(seat(fragment, seatNum).findViewById(R.id.tvUserName).isShown());
    }

    /** Taps the user on the seat, the card's 管理, the entry and confirms; the card stays open. */
    private static ChatRoomUserInfoDialog manage(ChatRoomFragment fragment, int seatNum, int entry) {
        // The avatar is used only once the seat shows a name, that is, once someone sits there.
        View avatar = until("user on the seat", () -> {
            View a = seat(fragment, seatNum).findViewById(R.id.ivUserAvatar);
            return text(seat(fragment, seatNum), R.id.tvUserName).isEmpty() ? null : a;
        });
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the seat takes one tap a second
        Home.tap(avatar);
        // The card is a child of the room screen, and the manage menu and the prompt are children
        // of the card.
        ChatRoomUserInfoDialog card = until("card", () -> Home.INSTANCE.find(fragment.getChildFragmentManager(), ChatRoomUserInfoDialog.class));
        Home.tap(shown("管理", () -> card.requireView().findViewById(R.id.tvUserManage)));
        androidx.fragment.app.DialogFragment pop = until("manage menu", () ->
                (androidx.fragment.app.DialogFragment) card.getChildFragmentManager().findFragmentByTag("UserManageBubbleDialog"));
        Home.tap(shown("menu entry", () -> pop.requireView().findViewById(entry)));
        // All three entries confirm through the same prompt tag, MuteUserTipDialog.
        androidx.fragment.app.DialogFragment confirm = until("confirm", () ->
                (androidx.fragment.app.DialogFragment) card.getChildFragmentManager().findFragmentByTag("MuteUserTipDialog"));
        // The prompt's confirm id comes from the base library's resources.
        Home.tap(shown("确定", () -> confirm.requireView().findViewById(com.callenia.baselibrary.R.id.tvConfirm)));
        return card;
    }

    private static void close(ChatRoomUserInfoDialog card) {
        Home.tap(card.requireView().findViewById(R.id.llRootView)); // a tap beside the card closes it
        until("card closed", () -> card.isAdded() ? null : true); // the next tap opens a new card
    }

    @Test
    public void job49_aGiftFromTheRoomsGiftButtonCostsCoins() {
        // User 10005 gives in room 10007, whose owner sits on seat 1 while 10002 sits on seat 2.
        App.INSTANCE.signIn(10005);
        long roomId = ChatRoomTestSupportKt.roomOf(10007, "礼物间").getRoomId();
        OtherClient.INSTANCE.post("group/voiceRoom/requestUpMic", "{\"userId\":10007,\"roomId\":" + roomId + ",\"micSeat\":1}");
        OtherClient.INSTANCE.post("group/voiceRoom/enterRoom", "{\"userId\":10002,\"roomId\":" + roomId + "}");
        OtherClient.INSTANCE.post("group/voiceRoom/requestUpMic", "{\"userId\":10002,\"roomId\":" + roomId + ",\"micSeat\":2}");
        // A paid recharge first, so there are coins to spend; the balance is read after it.
        recharge(10005);
        long coins = BackendStub.store().coins(10005);
        ChatRoomFragment fragment = enter(roomId);
        until("seated users", () -> text(seat(fragment, 1), R.id.tvUserName).isEmpty() || text(seat(fragment, 2), R.id.tvUserName).isEmpty() ? null : true);
        Home.tap(fragment.requireView().findViewById(R.id.ivGift));
        // The gift button opens the same dialog class as the user card, which here lists the
        // seated users.
        ChatRoomUserInfoDialog panel = until("gift panel", () -> Home.INSTANCE.find(fragment.getChildFragmentManager(), ChatRoomUserInfoDialog.class));
        RecyclerView seated = panel.requireView().findViewById(R.id.rvSeatUser);
        View second = shown("青柠's cell", () -> seated.getChildAt(1));
        assertEquals("青柠", text(second, R.id.tvUserRole));
        // The second cell must lie fully inside the list's width, with no scrolling needed.
        assertTrue(second.getRight() <= seated.getWidth()); // beside 大熊's, with no sideways swipe
        // The receiver's counter is read before giving, so the rise can be measured.
        long hers = OtherClient.INSTANCE.data("group/voiceRoom/requestMicUserInfo", "{\"userId\":10002,\"roomId\":" + roomId + "}").get("counter").getAsLong();
        Home.tap(second);
        GiftBasicGiftPanelFragment gifts = until("gifts", () -> Home.INSTANCE.find(panel.getChildFragmentManager(), GiftBasicGiftPanelFragment.class));
        RecyclerView grid = (RecyclerView) ((android.view.ViewGroup) gifts.requireView()).getChildAt(0);
        Home.tap(shown("a gift", () -> grid.getChildAt(0)));
        // Child 2 of the gift panel's view is the button that sends the chosen gift.
        Home.tap(((android.view.ViewGroup) gifts.requireView()).getChildAt(2));
        // Worked: a balance of B after the recharge must fall to B minus 10, and the receiver's
        // counter must rise from its earlier value by the same 10.
        until("coins spent", () -> BackendStub.store().coins(10005) == coins - 10 ? true : null);
        RecyclerView rows = fragment.requireView().findViewById(R.id.rvMessage);
        until("the gift's line", () -> {
            for (int i = 0; i < rows.getChildCount(); i++)
                if (rows.getChildAt(i).findViewById(R.id.tvGiftContent) != null && text(rows.getChildAt(i), R.id.giftSender).equals("阿宁")
                        && text(rows.getChildAt(i), R.id.tvGiftContent).equals("送给青柠 玫瑰")) return true;
            return null;
        });
        assertEquals(hers + 10, OtherClient.INSTANCE.data("group/voiceRoom/requestMicUserInfo", "{\"userId\":10002,\"roomId\":" + roomId + "}").get("counter").getAsLong());
    }

    /** The user's recharge of item 11, paid. */
    private static void recharge(long userId) {
        // The order is created through the server's saveOrders; the newest order in the store is
        // then marked paid.
        OtherClient.INSTANCE.post("saveOrders", "{\"a\":" + userId + ",\"b\":1,\"c\":11}");
        java.util.List<String> orders = BackendStub.store().orderNos();
        BackendStub.store().markPaid(orders.get(orders.size() - 1));
    }

    @Test
    public void job49_aRedEnvelopeSentFromTheGiftPanelIsOpenedByAnotherUser() {
        // User 10008 enters room 10010 through the list's envelope entrance, sends an envelope in
        // two shares, then opens one that 10010 sent earlier.
        App.INSTANCE.signIn(10008);
        long roomId = ChatRoomTestSupportKt.roomOf(10010, "红包房").getRoomId();
        recharge(10008);
        recharge(10010);
        // another user's envelope waits unopened in the room: the list's 抢红包 entrance counts it, and a tap on it enters that room
        OtherClient.INSTANCE.post("group/voiceRoom/sendRedEnvelopes", "{\"userId\":10010,\"roomId\":" + roomId + ",\"num\":1,\"title\":\"大吉\"}");
        // Its index in the stored list, used later to find who opened it.
        int at = stored(roomId).getAsJsonArray("envelopes").size() - 1;
        JsonObject theirs = stored(roomId).getAsJsonArray("envelopes").get(at).getAsJsonObject();
        long coins = BackendStub.store().coins(10008);
        HomePage page = entertainmentTab();
        ChatRoomRedEntranceView entrance = page.findViewById(R.id.viewGetRedEntrance);
        // Child 1 of the entrance is the word and child 2 the count, which must sit to the word's
        // right.
        TextView word = (TextView) entrance.getChildAt(1), count = (TextView) entrance.getChildAt(2);
        until("the count beside 抢红包", () -> count.isShown() && count.getText().toString().equals("1") ? true : null);
        assertTrue(word.isShown() && word.getText().toString().equals("抢红包") && count.getLeft() >= word.getRight());
        Home.tap(entrance);
        ChatRoomFragment fragment = open(page);
        assertEquals("红包房", text(fragment.requireView(), R.id.tvRoomName));
        // The envelope tile in the gift panel opens the send dialog.
        Home.tap(envelopeTile(fragment));
        ChatRoomSendRedEnvelopesDialog send = until("red envelope dialog", () -> Home.INSTANCE.find(fragment.getChildFragmentManager(), ChatRoomSendRedEnvelopesDialog.class));
        ((EditText) send.requireView().findViewById(R.id.etNum)).setText("2");
        ((EditText) send.requireView().findViewById(R.id.etTitle)).setText("恭喜发财");
        Home.tap(shown("发红包", () -> send.requireView().findViewById(R.id.btnSend)));
        RecyclerView rows = fragment.requireView().findViewById(R.id.rvMessage);
        until("my envelope shown", () -> envelopeRow(rows, "恭喜发财"));
        com.google.gson.JsonArray envelopes = stored(roomId).getAsJsonArray("envelopes");
        assertEquals(10008, envelopes.get(envelopes.size() - 1).getAsJsonObject().get("userId").getAsLong());
        // Worked: two shares cost 2 times 10 coins, so a balance of B falls to B minus 20.
        assertEquals(coins - 2 * 10, BackendStub.store().coins(10008)); // two shares of the seed's 10 coins
        // the other user's envelope reaches the room as that user's app tells the group; a tap on its row opens it
        theirs.remove("receivers");
        ImPeer.inGroup(stored(roomId).get("groupId").getAsString(), "10010", "七七",
                V2TIMManager.getMessageManager().createCustomMessage(theirs.toString().getBytes()));
        Home.tap(until("their envelope shown", () -> envelopeRow(rows, "大吉")));
        // After a tap on its row, the stored envelope must list 10008 among its receivers.
        until("opened", () -> stored(roomId).getAsJsonArray("envelopes").get(at).getAsJsonObject()
                .getAsJsonArray("receivers").toString().contains("10008") ? true : null);
        // Opening one share of 10 brings the balance back up to B minus 20 plus 10.
        until("a share's coins", () -> BackendStub.store().coins(10008) == coins - 2 * 10 + 10 ? true : null);
        View tile = envelopeTile(fragment); // the panel again: the 红包 tile shows no price
        assertTrue(!tile.findViewById(com.daltavia.pins_gift.R.id.tvGiftPrice).isShown());
        // The balance is the second child of the grid's grandparent, below the gifts; it must
        // match the server's coins.
        TextView balance = (TextView) ((android.view.ViewGroup) tile.getParent().getParent()).getChildAt(1); // under the gifts
        until("the panel's balance as the server holds it", () -> balance.isShown()
                && balance.getText().toString().equals(String.valueOf(BackendStub.store().coins(10008))) ? true : null);
    }

    /** Opens the room's gift panel: its 红包 tile. */
    private static View envelopeTile(ChatRoomFragment fragment) {
        // Each call taps the gift button again, so the panel opens anew.
        Home.tap(fragment.requireView().findViewById(R.id.ivGift));
        ChatRoomUserInfoDialog panel = until("gift panel", () -> Home.INSTANCE.find(fragment.getChildFragmentManager(), ChatRoomUserInfoDialog.class));
        GiftBasicGiftPanelFragment gifts = until("gifts", () -> Home.INSTANCE.find(panel.getChildFragmentManager(), GiftBasicGiftPanelFragment.class));
        RecyclerView grid = (RecyclerView) ((android.view.ViewGroup) gifts.requireView()).getChildAt(0);
        // The envelope tile is the grid child whose name reads the envelope label and which has a
        // width.
        return until("红包 entry", () -> {
            for (int i = 0; i < grid.getChildCount(); i++)
                if (text(grid.getChildAt(i), com.daltavia.pins_gift.R.id.tvGiftName).equals("红包") && grid.getChildAt(i).getWidth() > 0) return grid.getChildAt(i);
            return null;
        });
    }

    private static View envelopeRow(RecyclerView rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // A row counts only when it holds the envelope image, carries the given title and is
            // shown with a width; otherwise null keeps the wait going.
            if (row.findViewById(R.id.ivRedEnvelopes) != null && text(row, R.id.tvContent).equals(title) && row.isShown() && row.getWidth() > 0) return row;
        }
        return null;
    }
}
