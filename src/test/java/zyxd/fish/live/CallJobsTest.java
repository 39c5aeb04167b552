package zyxd.fish.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import backendstub.BackendStub;
import backendstub.RoutesCalls;
import backendstub.RoutesP08;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.ImPeer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSignalingManager;
import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import com.zysj.tcyda.R;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import tools.CalleeDevice;
import tools.Home;
import tools.OtherClient;
import com.daltavia.module_fate.fragment.FateHomeListFragment;
import com.daltavia.module_fate.fragment.FateHomeUserListFragment;
import zyxd.fish.live.adapter.HomeDatingAdapter;
import zyxd.fish.live.ui.activity.AnswerActivity;
import zyxd.fish.live.ui.activity.BeautyActivityHuoShan;
import zyxd.fish.live.ui.activity.CallActivity;
import zyxd.fish.live.ui.activity.CallMatchActivity;
import zyxd.fish.live.ui.activity.CallRecordsActivity;
import zyxd.fish.live.ui.activity.HomePage;
import com.callenia.baselibrary.page.VideoPlayPage;
import zyxd.fish.live.ui.activity.PersonaHomePage2;
import zyxd.fish.live.ui.activity.VideoEndActivity;
import zyxd.fish.live.ui.fragment.CallRecordFra;
import zyxd.fish.live.ui.fragment.dating.DatingFraDiscount;
import zyxd.fish.live.ui.fragment.dating.HomeDatingFra;

/**
 * Calls, video dating and beauty (jobs 34 to 40) on the app's own screens against the backend stand-in. The other side of
 * a call is another user's IM client (ImPeer): it gets the invitation the app sends, answers it, or invites the app; in
 * job 34's call it is that user's own app on a second device (CalleeDevice, another JVM).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CallJobsTest {

    @Before
    public void start() {
        tools.Backend.point();
        ImPeer.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    private final List<ActivityController<?>> pages = new java.util.ArrayList<>();

    /** The callee's device of the two-device call, a second JVM. */
    private Process callee;

    @After
    public void close() {
        if (callee != null) callee.destroyForcibly();
        for (ActivityController<?> page : pages) { // as leaving a page does: a call page left in front refuses the next call
            try { page.pause().stop(); } catch (RuntimeException ignored) { }
            try { page.destroy(); } catch (RuntimeException ignored) { }
        }
        tools.Pages.INSTANCE.close();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> page = Robolectric.buildActivity(type, intent).setup().visible();
        pages.add(0, page);
        return page.get();
    }

    /** Signs the user in to the app and to IM, as the login page does, and opens the home page. */
    private static HomePage signIn(long userId) {
        tools.App.INSTANCE.signIn(userId);
        V2TIMManager.getInstance().login(String.valueOf(userId), "", null);
        return Home.INSTANCE.open();
    }

    /** Runs the pages frame by frame for a second. */
    private static void settle() {
        long end = System.currentTimeMillis() + 1000;
        Home.INSTANCE.untilTrue("a second", () -> System.currentTimeMillis() > end);
    }

    private static <T> T until(String what, kotlin.jvm.functions.Function0<T> value) {
        return Home.INSTANCE.until(what, value);
    }

    private static Intent started(Activity page) {
        return until("next page", () -> {
            Intent i = shadowOf(page).getNextStartedActivity();
            return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        });
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static Long state(long caller, long callee) {
        List<JsonObject> records = RoutesCalls.records();
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject o = records.get(i);
            if (o.get("a").getAsLong() == caller && o.get("b").getAsLong() == callee) return o.get("c").getAsLong();
        }
        return null;
    }

    /** Coins bought (and paid) for a user, as the recharge centre's order does. */
    private static void buyCoins(long userId) {
        OtherClient.INSTANCE.post("saveOrders", "{\"a\":" + userId + ",\"b\":2,\"c\":11}");
        List<String> orders = BackendStub.store().orderNos();
        BackendStub.store().markPaid(orders.get(orders.size() - 1));
    }

    /** As 10006 (who pays for calls, with coins bought), taps 10005's row on the home list, then video on the profile it
     *  opens; gives the call page. */
    private Activity callFromProfile() {
        buyCoins(10006);
        Activity profile = profileOfAning(10006);
        Home.tap(profile.findViewById(R.id.personaVideoButton));
        Intent call = started(profile);
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        return open(CallActivity.class, call);
    }

    /** As 10006 (with coins bought), taps the video of 阿宁's (10005's) dynamic on the Dynamic tab, then 一键呼叫 on the
     *  video page it opens; gives the call page. His dynamic is deleted again. */
    private Activity callFromVideo() {
        buyCoins(10006);
        String post = "video34-" + System.nanoTime() % 100000;
        long id = OtherClient.INSTANCE.data("dynamic/publishDynamic", "{\"a\":10005,\"b\":3,\"c\":\"" + post
            + "\",\"d\":\"dynamic/v34.mp4\",\"e\":\"dynamic/v34.jpg\",\"width\":720,\"height\":1280}").get("a").getAsLong();
        HomePage home = signIn(10006);
        Home.INSTANCE.tab(home, 1);
        RecyclerView square = home.findViewById(R.id.dynamicPersonaRecycler);
        View video = until("his video", () -> {
            for (int i = 0; i < square.getChildCount(); i++) {
                if (tools.Pages.INSTANCE.text(square.getChildAt(i), post) == null) continue;
                ViewGroup videos = square.getChildAt(i).findViewById(R.id.dynamicTabVideoContainer);
                for (int k = 0; k < videos.getChildCount(); k++) if (videos.getChildAt(k).isShown()) return videos.getChildAt(k).findViewById(R.id.dynamicTabVideoView);
            }
            return null;
        });
        Home.INSTANCE.tap(video);
        Intent play = started(home);
        assertEquals(VideoPlayPage.class.getName(), play.getComponent().getClassName());
        Activity page = open(VideoPlayPage.class, play);
        Home.INSTANCE.tap(until("一键呼叫", () -> tools.Pages.INSTANCE.text(page.getWindow().getDecorView(), "一键呼叫")));
        Intent call = until("the call page", () -> {
            Intent i = shadowOf(page).getNextStartedActivity();
            if (i == null) i = shadowOf(home).getNextStartedActivity();
            return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        });
        OtherClient.INSTANCE.post("dynamic/deleteDynamic", "{\"a\":10005,\"b\":" + id + "}");
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        return open(CallActivity.class, call);
    }

    /** As a woman (me), taps 阿宁's (10005's) row on the home list: the profile it opens. */
    private Activity profileOfAning(long me) {
        HomePage home = signIn(me);
        View row = until("row of 阿宁", () -> {
            RecyclerView list = Home.INSTANCE.list(home, FateHomeUserListFragment.class);
            if (list == null) return null;
            for (int i = 0; i < list.getChildCount(); i++) if (tools.Pages.INSTANCE.text(list.getChildAt(i), "阿宁") != null) return list.getChildAt(i);
            return null;
        });
        Home.tap(row);
        Intent intent = started(home);
        assertEquals(PersonaHomePage2.class.getName(), intent.getComponent().getClassName());
        Activity profile = open(PersonaHomePage2.class, intent);
        until("profile", () -> text(profile, R.id.personaName).equals("阿宁") ? true : null);
        return profile;
    }

    /** Jobs 34 and 63: a caller whose coins do not reach the callee's video price is refused before anything rings and
     *  offered the first recharge; she closes it by its 关闭, gives up the tip that follows (放弃), and the profile she
     *  called from takes her next tap (its back arrow). */
    @Test
    public void aCallerWithTooFewCoinsIsRefused() {
        long price = videoPrice(10004, 10005);
        assertTrue(BackendStub.store().coins(10004) < price); // 小满 has no coins: no test buys or gives her any
        Activity profile = profileOfAning(10004);
        Home.tap(profile.findViewById(R.id.personaVideoButton));
        until("refusal", () -> {
            android.widget.Toast toast = ShadowToast.getLatestToast(); // the app's toast shows its text in its own view
            TextView text = toast == null ? null : toast.getView().findViewById(com.callenia.baselibrary.R.id.tv_prompt);
            return text != null && text.getText().toString().equals("您的金币不足哦") ? true : null;
        });
        assertTrue(ImPeer.invitations("10005").isEmpty());
        Home.tap(shown(R.id.rechargeFirstTip).findViewById(R.id.rechargeClose));
        TextView giveUp = shown(R.id.dialogCancel).findViewById(R.id.dialogCancel);
        assertEquals("放弃", giveUp.getText().toString());
        Home.tap(giveUp);
        Home.tap(profile.findViewById(R.id.personaBack));
        until("the profile left", () -> profile.isFinishing() ? true : null);
    }

    /** The latest shown dialog that holds the view [id]. */
    private static android.app.Dialog shown(int id) {
        return until("dialog with " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), () -> {
            android.app.Dialog found = null;
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) found = d;
            return found;
        });
    }

    /** Job 34: the call from 10006's profile reaches 10005's device (a second app process, signed in to this process's
     *  IM server and backend), whose answer page accepts; both sides count the time; hanging up ends the call at the
     *  server and on the callee's device, and shows her the week's summary: this call's time, her own price, the week's
     *  time, level and tip; 返回 closes it. */
    @Test
    public void aVideoCallFromAProfileIsAnsweredOnTheCalleesDeviceTimedAndSummed() throws Exception {
        callee = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Xmx1500m",
                "-Drobolectric.usePreinstrumentedJars=false", "-XX:+UnlockDiagnosticVMOptions", "-XX:-BytecodeVerificationRemote",
                "--add-opens", "java.base/java.io=ALL-UNNAMED",
                "-Dimstub.hub=" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + V2TIMSignalingManager.serve(),
                "-Dbackendstub.url=" + tools.Backend.point(),
                "-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")), CalleeDevice.class.getName())
                .redirectErrorStream(true).redirectOutput(CALLEE_LOG).start();
        // the device's app starts in its own Robolectric, which may take minutes on a loaded machine
        onCallee("callee signed in", 300, () -> ImPeer.online("10005") ? true : null);
        Activity call = callFromProfile();
        String invitation = until("invitation", () -> ImPeer.invitations("10005").stream().findFirst().orElse(null));
        onCallee("accepted on the callee's device", 120, () -> ImPeer.state(invitation).equals("accepted") ? true : null);
        until("timer", () -> text(call, R.id.tv_time).compareTo("00:02") >= 0 ? true : null); // mm:ss, counting
        onCallee("callee's timer", 120, () -> calleeLog().contains(CalleeDevice.RUNS) ? true : null);
        hangUp(call, 10006, 10005);
        Intent end = started(call);
        assertEquals(VideoEndActivity.class.getName(), end.getComponent().getClassName());
        List<JsonObject> records = RoutesCalls.records();
        long seconds = records.get(records.size() - 1).get("i").getAsLong();
        Activity summary = open(VideoEndActivity.class, end);
        until("summary", () -> text(summary, R.id.end_video_time).equals(String.format("%02d:%02d", seconds / 60, seconds % 60)) ? true : null);
        assertEquals(videoPrice(10006, 10006) + "金币/分钟", text(summary, R.id.end_video_price)); // her own price
        long week = 0; // her answered calls' seconds this week, as the server counted them
        for (JsonObject o : records) if ((o.get("a").getAsLong() == 10006 || o.get("b").getAsLong() == 10006) && o.get("c").getAsLong() == 3) week += o.get("i").getAsLong();
        assertEquals(String.format("%02d:%02d", week / 60, week % 60), text(summary, R.id.end_video_all_time));
        assertEquals("本周已通话" + week / 60 + "分钟", text(summary, R.id.video_end_tip));
        assertEquals(week / 3600 == 0 ? "无" : "S" + week / 3600, text(summary, R.id.end_level));
        Home.tap(summary.findViewById(R.id.end_back_btn)); // she has read it
        assertTrue(summary.isFinishing());
        Home.INSTANCE.until("callee's call ended", 120, () -> callee.isAlive() ? null : true);
        assertEquals(calleeLog(), 0, callee.exitValue());
    }

    private static final File CALLEE_LOG = new File("target/callee-device.log");

    private static String calleeLog() {
        try {
            return new String(Files.readAllBytes(CALLEE_LOG.toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Runs this page until the callee's device has done what value sees; fails at once when that device has exited. */
    private <T> T onCallee(String what, int seconds, kotlin.jvm.functions.Function0<T> value) {
        return Home.INSTANCE.until(what, seconds, () -> {
            T v = value.invoke();
            if (v == null && !callee.isAlive()) throw new AssertionError(what + ": the callee's device exited\n" + calleeLog());
            return v;
        });
    }

    /** Jobs 34, 36: the call page shows the callee's price as her profile gives it, and the running call takes that a
     *  minute from the caller's coins; the gift button opens the gift panel; a gift picked on each of its tabs (热门, 亲密,
     *  守护) and sent takes its price from the caller's coins at the server and on the panel, and the call's lines tell
     *  it; the strip above the panel closes it; the follow button follows the callee, and the chat lines typed are sent
     *  to the callee. Job 34's call the callee ends: his hang-up ends her page, her summary shows, and no coin is taken
     *  after. */
    @Test
    public void aGiftAFollowAndChatLinesAreSentDuringACall() {
        OtherClient.INSTANCE.post("core/unFollow", "{\"a\":10006,\"b\":10005}"); // as before a first run
        buyCoins(10006); // for the gifts
        Activity call = callFromProfile();
        long price = videoPrice(10006, 10005), paid = BackendStub.store().coins(10006) - price;
        until("price shown", () -> text(call, R.id.call_tv_num).equals("接通后将消耗" + price + "金币/分钟") ? true : null);
        ImPeer.answer(until("invitation", () -> ImPeer.invitations("10005").stream().findFirst().orElse(null)), true);
        OtherClient.INSTANCE.post("core/connectCall", "{\"a\":10005,\"b\":10006,\"c\":2,\"d\":\"\",\"e\":0}");
        until("timer", () -> text(call, R.id.tv_time).compareTo("00:02") >= 0 ? true : null); // mm:ss, counting
        until("first minute paid", () -> BackendStub.store().coins(10006) == paid ? true : null);
        Home.tap(call.findViewById(R.id.btn_gift));
        android.app.Dialog panel = until("gift panel", () -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.giftSend) != null ? d : null;
        });
        assertEquals(String.valueOf(BackendStub.store().coins(10006)), ((TextView) panel.findViewById(R.id.giftCoinsNum)).getText().toString());
        RecyclerView lines = call.findViewById(R.id.lv_message);
        Object[][] picks = {{null, "爱心", 52}, {R.id.chatPageGiftTitleClose, "靠近你", 66}, {R.id.chatPageGiftTitleGuard, "守护之心", 99}};
        for (Object[] pick : picks) { // the panel opens on 热门
            long coins = BackendStub.store().coins(10006);
            settle(); // she looks a second (the panel drops a send within 800 ms of the last)
            if (pick[0] != null) Home.tap(panel.findViewById((Integer) pick[0]));
            Home.tap(zyxd.fish.imnewlib.chatpage.IMNChatActivityTest.giftOnShownPage(panel, (String) pick[1]));
            Home.tap(panel.findViewById(R.id.giftSend));
            long left = coins - (Integer) pick[2];
            until(pick[1] + " paid", () -> BackendStub.store().coins(10006) == left ? true : null);
            until("coins shown", () -> ((TextView) panel.findViewById(R.id.giftCoinsNum)).getText().toString().equals(String.valueOf(left)) ? true : null);
            until("the line of " + pick[1], () -> tools.Pages.INSTANCE.text(lines, "送出了" + pick[1] + " x1"));
        }
        Home.tap(panel.findViewById(R.id.chatPageGiftParent)); // the strip above the panel closes it
        assertTrue(!panel.isShowing());
        Home.tap(call.findViewById(R.id.iv_follow));
        until("followed", () -> call.findViewById(R.id.iv_follow).getVisibility() == View.GONE ? true : null);
        assertEquals(1, OtherClient.INSTANCE.data("getPersonaHome", "{\"a\":10006,\"b\":10005}").get("z").getAsInt());
        int before = RoutesP08.sent(10006, 10005).size();
        for (String line : new String[] {"你好呀", "在忙吗"}) {
            ((EditText) call.findViewById(R.id.etInput)).setText(line);
            Home.tap(call.findViewById(R.id.sendInput));
        }
        until("chat lines", () -> RoutesP08.sent(10006, 10005).size() == before + 2 ? true : null);
        assertTrue(RoutesP08.sent(10006, 10005).subList(before, before + 2).containsAll(List.of("你好呀", "在忙吗")));
        OtherClient.INSTANCE.post("call/disconnectCall", "{\"a\":10005,\"b\":10006,\"c\":2,\"d\":\"\"}"); // his 挂断
        until("her page ended", () -> call.isFinishing() ? true : null); // her next heartbeat hears it
        Intent end = started(call);
        assertEquals(VideoEndActivity.class.getName(), end.getComponent().getClassName());
        long seconds = RoutesCalls.records().get(RoutesCalls.records().size() - 1).get("i").getAsLong();
        Activity summary = open(VideoEndActivity.class, end);
        until("summary", () -> text(summary, R.id.end_video_time).equals(String.format("%02d:%02d", seconds / 60, seconds % 60)) ? true : null);
        long left = BackendStub.store().coins(10006), later = System.currentTimeMillis() + 16000; // three heartbeats on
        Home.INSTANCE.until("three heartbeats", 30, () -> System.currentTimeMillis() > later ? true : null);
        assertEquals(left, BackendStub.store().coins(10006));
    }

    /** Taps the call page's hang-up and confirms it in its dialog; the call ends at the server. */
    private static void hangUp(Activity call, long caller, long callee) {
        Home.tap(call.findViewById(R.id.iv_close_live));
        Home.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        until("ended", () -> Long.valueOf(3).equals(state(caller, callee)) ? true : null);
    }

    /** A user's video price as the viewer's profile page of them gives it. */
    private static long videoPrice(long viewer, long user) {
        return OtherClient.INSTANCE.data("getPersonaHome", "{\"a\":" + viewer + ",\"b\":" + user + "}").get("m").getAsLong();
    }

    /** Job 34: a call the callee turns down ends the caller's call page; she calls from his video on the Dynamic tab,
     *  whose video page's 一键呼叫 calls him. */
    @Test
    public void aRejectedCallEndsForTheCaller() {
        Activity call = callFromVideo();
        String invitation = until("invitation", () -> ImPeer.invitations("10005").stream().findFirst().orElse(null));
        ImPeer.answer(invitation, false);
        until("call page closed", () -> call.isFinishing() ? true : null);
    }

    /** Job 35: another user's call opens the answer page with the caller; accepting answers the invitation,
     *  the call is counted, and hanging up ends it at the server. */
    @Test
    public void anIncomingCallIsAnsweredOnTheAnswerPage() {
        HomePage home = signIn(10005);
        OtherClient.INSTANCE.post("call/callBefore", "{\"userId\":10006,\"b\":10005,\"c\":2,\"d\":\"\",\"e\":0}");
        String invitation = ImPeer.invite("10006", "10005", "{\"cmd\":\"videoCall\",\"call_type\":2}");
        Intent intent = started(home);
        assertEquals(AnswerActivity.class.getName(), intent.getComponent().getClassName());
        Activity answer = open(AnswerActivity.class, intent);
        until("caller", () -> text(answer, R.id.answer_nick).equals("小鹿") ? true : null);
        Home.tap(answer.findViewById(R.id.answer_accept));
        until("accepted", () -> ImPeer.state(invitation).equals("accepted") ? true : null);
        until("timer", () -> text(answer, R.id.answer_time).compareTo("00:02") >= 0 ? true : null); // mm:ss, counting
        Home.tap(answer.findViewById(R.id.answer_hang));
        Home.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        until("ended", () -> Long.valueOf(3).equals(state(10006, 10005)) ? true : null);
        assertTrue(answer.isFinishing());
    }

    /** Job 37: the home top menu's 快速视频匹配 opens the match page; a woman who is already waiting is matched, and the
     *  match's push opens the call to her at the price the match announced, which the answered call takes a minute. */
    @Test
    public void aQuickMatchCallsTheWaitingUserAtTheAnnouncedPrice() {
        buyCoins(10005);
        OtherClient.INSTANCE.post("call/startQuickMatch", "{\"a\":10006,\"b\":2}");
        long before = BackendStub.store().coins(10005);
        HomePage home = signIn(10005);
        RecyclerView menu = until("top menu", () -> {
            FateHomeListFragment page = Home.INSTANCE.find(home.getSupportFragmentManager(), FateHomeListFragment.class);
            RecyclerView m = page == null ? null : page.requireView().findViewById(R.id.rvMenu);
            return m != null && m.getChildCount() == 3 ? m : null;
        });
        until("the list's spinner gone", () -> ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing) ? true : null);
        Intent matching = Home.INSTANCE.openBy(home, menu.getChildAt(2));
        assertEquals(CallMatchActivity.class.getName(), matching.getComponent().getClassName());
        Activity match = open(CallMatchActivity.class, matching);
        String announced = until("announced price", () -> text(match, R.id.call_match_text).isEmpty() ? null : text(match, R.id.call_match_text));
        long price = Long.parseLong(announced.replaceAll("\\D", "")); // 今日缘分 N金币/分钟
        assertTrue(price != videoPrice(10005, 10006)); // not her own video price
        Intent intent = started(home);
        assertEquals(CallActivity.class.getName(), intent.getComponent().getClassName());
        Activity call = open(CallActivity.class, intent);
        until("price shown", () -> text(call, R.id.call_tv_num).equals("接通后将消耗" + price + "金币/分钟") ? true : null);
        ImPeer.answer(until("invitation", () -> ImPeer.invitations("10006").stream().findFirst().orElse(null)), true);
        assertTrue(RoutesCalls.matching().isEmpty());
        OtherClient.INSTANCE.post("core/connectCall", "{\"a\":10006,\"b\":10005,\"c\":2,\"d\":\"\",\"e\":0}");
        until("first minute paid", () -> BackendStub.store().coins(10005) == before - price ? true : null);
        hangUp(call, 10005, 10006);
    }

    /** Job 38: the Entertainment tab's 约会 page lists the users who joined the discount pool, each at the price she
     *  joined at; a woman joins the pool from it at the price she picks in its dialog, and is listed at that price;
     *  its 高颜 tab shows the high-beauty pool. */
    @Test
    public void theDatingPoolListsUsersAndAWomanJoinsTheDiscountPool() {
        OtherClient.INSTANCE.post("call/updateDiscountsVideoPool", "{\"a\":10006,\"b\":0,\"c\":0}"); // not in the pool yet
        OtherClient.INSTANCE.post("call/updateDiscountsVideoPool", "{\"a\":10001,\"b\":1,\"c\":30}"); // 晚风 joined at 30
        HomePage home = signIn(10006);
        RecyclerView pool = datingPool(home);
        TextView name = pool.getChildAt(0).findViewById(R.id.datingName);
        assertEquals("晚风", name.getText().toString());
        assertTrue("her white name lies over her picture", name.isShown() && box(pool.getChildAt(0).findViewById(R.id.datingImg)).contains(box(name)));
        assertEquals("30金币/分钟", ((TextView) pool.getChildAt(0).findViewById(R.id.datingPrice)).getText().toString());
        for (com.callenia.baselibrary.bean.VideoPoolItem u : ((HomeDatingAdapter) pool.getAdapter()).getData()) {
            assertTrue(u.getB(), RoutesCalls.inDiscountPool(u.getA()));
        }
        // pulling the list down, once the pages stand still, refreshes it: 晚风 shows at the price she asks now
        OtherClient.INSTANCE.post("call/updateDiscountsVideoPool", "{\"a\":10001,\"b\":1,\"c\":50}");
        until("pool in place", () -> { int[] at = new int[2]; pool.getLocationInWindow(at); return at[0] == 0 ? true : null; });
        Home.INSTANCE.drag(pool, pool.getHeight());
        until("晚风 at 50", () -> ((TextView) row(pool, 10001).findViewById(R.id.datingPrice)).getText().toString().equals("50金币/分钟") ? true : null);
        // the button offers joining once the page has the status; it opens the dialog of the prices she may pick today
        until("join offered", () -> text(home, R.id.joinDiscountTv).equals("加入特惠") ? true : null);
        Home.tap(home.findViewById(R.id.dating_discount));
        android.app.Dialog dialog = until("join-price dialog", () -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.join_recycler) != null ? d : null;
        });
        assertEquals("(今日还可以设置3次)", ((TextView) dialog.findViewById(R.id.join_price)).getText().toString());
        RecyclerView prices = dialog.findViewById(R.id.join_recycler);
        View second = until("prices", () -> prices.getChildCount() == 2 ? prices.getChildAt(1) : null);
        assertEquals("80金币/分钟", ((TextView) second.findViewById(R.id.priceTv)).getText().toString());
        Home.tap(second);
        Home.tap(dialog.findViewById(R.id.join_sure));
        until("joined", () -> RoutesCalls.inDiscountPool(10006) ? true : null);
        Long listed = null; // her price as a man's 约会 page lists her
        for (com.google.gson.JsonElement u : OtherClient.INSTANCE.data("call/getVideoPoolList",
                "{\"a\":10005,\"uid\":10005,\"type\":1,\"pageNum\":1,\"pageSize\":20}").getAsJsonArray("a")) {
            if (u.getAsJsonObject().get("a").getAsLong() == 10006) listed = u.getAsJsonObject().get("f").getAsLong();
        }
        assertEquals(Long.valueOf(80), listed);
        // the 高颜 tab turns the page to the high-beauty pool, which lists the women
        Home.tap(home.findViewById(R.id.datingTab2));
        assertEquals(1, ((androidx.viewpager2.widget.ViewPager2) home.findViewById(R.id.videoViewPager)).getCurrentItem());
        until("high-beauty pool", () -> {
            zyxd.fish.live.ui.fragment.dating.DatingFraHigh page = Home.INSTANCE.find(home.getSupportFragmentManager(),
                    zyxd.fish.live.ui.fragment.dating.DatingFraHigh.class);
            RecyclerView list = page == null ? null : page.requireView().findViewById(R.id.mRecyclerView);
            return list != null && list.isShown() && list.getChildCount() > 0 ? list : null;
        });
    }

    /** A view's bounds in its window. */
    private static android.graphics.Rect box(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** The Entertainment tab's 约会 page, once its discount pool lists users. */
    private static RecyclerView datingPool(HomePage home) {
        View entertainment = ((LinearLayout) home.findViewById(R.id.homePageBottomMenuParent)).getChildAt(2);
        Home.tap(until("bottom menu", () -> entertainment.getWidth() > 0 ? entertainment : null));
        TabLayout tabs = until("tabs", () -> {
            HomeDatingFra page = Home.INSTANCE.find(home.getSupportFragmentManager(), HomeDatingFra.class);
            TabLayout t = page == null ? null : page.requireView().findViewById(R.id.datingTab);
            return t != null && t.getTabCount() == 4 ? t : null;
        });
        Home.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(3)); // 约会
        RecyclerView pool = until("pool", () -> {
            DatingFraDiscount page = Home.INSTANCE.find(home.getSupportFragmentManager(), DatingFraDiscount.class);
            RecyclerView list = page == null ? null : page.requireView().findViewById(R.id.mRecyclerView);
            return list != null && list.getChildCount() > 0 ? list : null;
        });
        TextView over = textOver(Home.INSTANCE.find(home.getSupportFragmentManager(), DatingFraDiscount.class).requireView(), pool);
        assertEquals(null, over == null ? null : over.getText().toString()); // nothing but the cards shows over them
        return pool;
    }

    /** A shown text under [v] that lies over the pool's cards and is none of theirs. */
    private static TextView textOver(View v, RecyclerView pool) {
        android.graphics.Rect r = new android.graphics.Rect(), cards = new android.graphics.Rect();
        if (v == pool || !v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).length() > 0 && v.getGlobalVisibleRect(r) && pool.getGlobalVisibleRect(cards) && r.intersect(cards)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = textOver(((ViewGroup) v).getChildAt(i), pool);
            if (t != null) return t;
        }
        return null;
    }

    /** Job 38: a man opens a woman's video page from her card in the dating pool (her name and price on it) and calls
     *  her from it once her real-person review has passed (CallManager lets a man call only such a user); the call
     *  invites her, shows her discount price and, answered, takes that a minute. */
    @Test
    public void aManCallsAVerifiedWomanFromTheDatingPool() {
        buyCoins(10005);
        OtherClient.INSTANCE.post("core/anchorApprove", "{\"a\":10010,\"b\":\"photo.jpg\",\"c\":\"video.mp4\"}");
        RoutesCalls.passReview(10010);
        OtherClient.INSTANCE.post("call/updateDiscountsVideoPool", "{\"a\":10010,\"b\":1,\"c\":30}"); // 七七 joined the pool
        long before = BackendStub.store().coins(10005);
        HomePage home = signIn(10005);
        Home.tap(row(datingPool(home), 10010));
        Intent details = started(home);
        assertEquals(zyxd.fish.live.ui.activity.VideoDiscountActivity.class.getName(), details.getComponent().getClassName());
        Activity videos = open(zyxd.fish.live.ui.activity.VideoDiscountActivity.class, details);
        View page = until("her video page", () -> {
            RecyclerView pages = (RecyclerView) ((ViewGroup) videos.findViewById(android.R.id.content)).getChildAt(0);
            for (int i = 0; i < pages.getChildCount(); i++) if (tools.Pages.INSTANCE.text(pages.getChildAt(i), "七七") != null && pages.getChildAt(i).getTop() == 0) return pages.getChildAt(i);
            return null;
        });
        assertEquals("30金币/分钟", ((TextView) page.findViewById(R.id.priceTv)).getText().toString());
        Home.tap(page.findViewById(R.id.callLayout));
        Intent intent = started(videos);
        assertEquals(CallActivity.class.getName(), intent.getComponent().getClassName());
        Activity call = open(CallActivity.class, intent);
        until("price shown", () -> text(call, R.id.call_tv_num).equals("接通后将消耗30金币/分钟") ? true : null);
        ImPeer.answer(until("invitation", () -> ImPeer.invitations("10010").stream().findFirst().orElse(null)), true);
        OtherClient.INSTANCE.post("core/connectCall", "{\"a\":10010,\"b\":10005,\"c\":2,\"d\":\"\",\"e\":0}");
        until("first minute paid", () -> BackendStub.store().coins(10005) == before - 30 ? true : null);
        hangUp(call, 10005, 10010);
    }

    /** Job 38: a man's call to a woman in the pool whose real-person review has not passed is refused by a dialog that
     *  says so; nothing rings. */
    @Test
    public void aCallToAnUnverifiedWomanIsRefused() {
        buyCoins(10005);
        OtherClient.INSTANCE.post("call/updateDiscountsVideoPool", "{\"a\":10001,\"b\":1,\"c\":30}"); // 晚风 joined
        HomePage home = signIn(10005);
        Home.tap(callButton(datingPool(home), 10001));
        android.app.Dialog refusal = until("refusal", () -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.btn_cancel) != null ? d : null;
        });
        assertTrue(tools.Pages.INSTANCE.text(refusal.getWindow().getDecorView(), "对方还没有真人认证，暂时无法视频通话") != null);
        Home.tap(refusal.findViewById(R.id.btn_cancel));
        assertTrue(!refusal.isShowing() && ImPeer.invitations("10001").isEmpty());
    }

    /** The video call button of the pool's row of a user, scrolled to. */
    private static View callButton(RecyclerView pool, long user) {
        return row(pool, user).findViewById(R.id.datingVideoLl);
    }

    /** The pool's row of a user, scrolled to. */
    private static View row(RecyclerView pool, long user) {
        return until("row of " + user, () -> {
            HomeDatingAdapter rows = (HomeDatingAdapter) pool.getAdapter();
            int at = -1;
            for (int i = 0; i < rows.getData().size(); i++) if (rows.getData().get(i).getA() == user) at = rows.getHeaderLayoutCount() + i;
            if (at < 0) return null;
            RecyclerView.ViewHolder row = pool.findViewHolderForAdapterPosition(at);
            if (row == null || !row.itemView.isShown()) { pool.scrollToPosition(at); return null; }
            return row.itemView;
        });
    }

    /** Job 40: the Settings' 美颜设置 opens the beauty page; the whitening set on its slider is kept: the page opened
     *  again shows it. */
    @Test
    public void aBeautyValueSetFromTheSettingsIsKept() {
        tools.App.INSTANCE.signIn(10007);
        HomePage home = tools.Pages.INSTANCE.mine("大熊", null);
        Activity settings = tools.Pages.INSTANCE.open(home, home.findViewById(R.id.mySettingLl));
        Activity beauty = tools.Pages.INSTANCE.open(settings, settings.findViewById(R.id.layout_beauty_set));
        assertEquals(BeautyActivityHuoShan.class, beauty.getClass());
        com.callenia.baselibrary.view.ProgressBar white = beauty.findViewById(R.id.white_rosy_process);
        until("slider", () -> white.isShown() && white.getWidth() > 0 ? true : null);
        float x = white.getPaddingLeft() + (white.getWidth() - white.getPaddingLeft() - white.getPaddingRight()) / 2f;
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            white.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, white.getHeight() / 2f, 0));
        }
        Home.tap(beauty.findViewById(R.id.beauty_back));
        assertTrue(beauty.isFinishing());
        tools.Pages.INSTANCE.backTo(settings);
        Activity again = tools.Pages.INSTANCE.open(settings, settings.findViewById(R.id.layout_beauty_set));
        assertEquals(0.5f, ((com.callenia.baselibrary.view.ProgressBar) again.findViewById(R.id.white_rosy_process)).getProgress(), 0.01f);
    }

    /** Job 39: a call another user made to me and ended after talking is listed in my call records. */
    @Test
    public void callRecordsListAnEndedCall() {
        OtherClient.INSTANCE.post("call/callBefore", "{\"userId\":10007,\"b\":10005,\"c\":2,\"d\":\"\",\"e\":0}");
        OtherClient.INSTANCE.post("call/editCallRecord", "{\"a\":10007,\"b\":10005,\"c\":3,\"d\":0,\"e\":1,\"i\":65}");
        String nick = BackendStub.store().loginOf(10007).get("d").getAsString();
        tools.App.INSTANCE.signIn(10005);
        HomePage home = Home.INSTANCE.open();
        // the chat tab's 通话 title shows the call records under it: the newest first, with the peer and how long they talked
        Home.tap(((ViewGroup) home.findViewById(R.id.homePageBottomMenuParent)).getChildAt(3));
        Home.tap(until("通话 title", () -> home.findViewById(R.id.home_titlebtn4)));
        View row = until("record row", () -> {
            CallRecordFra records = Home.INSTANCE.find(home.getSupportFragmentManager(), CallRecordFra.class);
            RecyclerView list = records == null ? null : records.requireView().findViewById(R.id.call_records_rl);
            return list == null ? null : list.getChildAt(0);
        });
        assertEquals(nick, ((TextView) row.findViewById(R.id.call_records_tv_nick)).getText().toString());
        assertEquals("时长:1分5秒", ((TextView) row.findViewById(R.id.call_records_all_time)).getText().toString());
        // the messages page's call-history icon opens the same records as a page of their own
        Home.tap(home.findViewById(R.id.home_titlebtn1));
        Intent intent = Home.INSTANCE.openBy(home, until("call history icon", () -> home.findViewById(R.id.ivCallHistory)));
        assertEquals(CallRecordsActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = open(CallRecordsActivity.class, intent);
        RecyclerView list = page.findViewById(R.id.call_records_rl);
        View first = until("records page row", () -> list.getChildAt(0));
        assertEquals(nick, ((TextView) first.findViewById(R.id.call_records_tv_nick)).getText().toString());
    }
}
