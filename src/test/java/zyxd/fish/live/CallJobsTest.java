package zyxd.fish.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import backendstub.BackendStub;
import backendstub.RoutesCalls;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.ImPeer;
import com.tencent.imsdk.v2.V2TIMManager;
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
import tools.Home;
import tools.OtherClient;
import zyxd.fish.live.adapter.CallRecordsListAdapter;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.ui.activity.AnswerActivity;
import zyxd.fish.live.ui.activity.CallActivity;
import zyxd.fish.live.ui.activity.CallRecordsActivity;
import zyxd.fish.live.ui.activity.HomePage;
import zyxd.fish.live.ui.activity.PersonaHomePage2;
import zyxd.fish.live.ui.activity.VideoEndActivity;
import zyxd.fish.live.ui.fragment.dating.DatingFraDiscount;
import zyxd.fish.live.ui.fragment.dating.HomeDatingFra;

/**
 * Calls and video dating (jobs 34, 35, 36, 38, 39) on the app's own screens against the backend stand-in. The other side of
 * a call is another user's IM client (ImPeer): it gets the invitation the app sends, answers it, or invites the app.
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

    @After
    public void close() {
        for (ActivityController<?> page : pages) { // as leaving a page does: a call page left in front refuses the next call
            try { page.pause().stop(); } catch (RuntimeException ignored) { }
            page.destroy();
        }
        Home.INSTANCE.close();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> page = Robolectric.buildActivity(type, intent).setup().visible();
        pages.add(0, page);
        return page.get();
    }

    /** Signs the user in to the app and to IM, as the login page does, and opens the home page. */
    private static HomePage signIn(long userId, int sex) {
        tools.App.INSTANCE.signIn(userId);
        CacheData.INSTANCE.setMSex(sex);
        V2TIMManager.getInstance().login(String.valueOf(userId), "", null);
        return Home.INSTANCE.open();
    }

    private static <T> T until(String what, kotlin.jvm.functions.Function0<T> value) {
        return Home.INSTANCE.until(what, value);
    }

    private static void tap(View v) {
        Home.INSTANCE.tap(v);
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

    /** As 10006 (who pays for calls, with coins bought), taps video on 10005's profile; gives the call page and the invitation. */
    private Activity callFromProfile() {
        OtherClient.INSTANCE.post("saveOrders", "{\"a\":10006,\"b\":2,\"c\":11}");
        List<String> orders = BackendStub.store().orderNos();
        BackendStub.store().markPaid(orders.get(orders.size() - 1));
        signIn(10006, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonaHomePage2.class).putExtra("userId", 10005L);
        Activity profile = Robolectric.buildActivity(PersonaHomePage2.class, intent).setup().visible().get(); // left open: it throws on leaving (issue 19)
        until("profile", () -> text(profile, R.id.personaName).equals("阿宁") ? true : null);
        tap(profile.findViewById(R.id.personaVideoButton));
        Intent call = started(profile);
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        return open(CallActivity.class, call);
    }

    /** Job 34: the call reaches the callee's IM client; once it accepts the call page counts the time, and
     *  hanging up ends the call at the server and shows the week's summary. */
    @Test
    public void aVideoCallFromAProfileIsAnsweredTimedAndSummed() {
        Activity call = callFromProfile();
        String invitation = until("invitation", () -> ImPeer.invitations("10005").stream().findFirst().orElse(null));
        ImPeer.answer(invitation, true);
        OtherClient.INSTANCE.post("core/connectCall", "{\"a\":10005,\"b\":10006,\"c\":2,\"d\":\"\",\"e\":0}"); // as the callee's app does on accepting
        until("timer", () -> text(call, R.id.tv_time).compareTo("00:02") >= 0 ? true : null); // mm:ss, counting
        tap(call.findViewById(R.id.iv_close_live));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        Intent end = started(call);
        assertEquals(VideoEndActivity.class.getName(), end.getComponent().getClassName());
        until("ended", () -> Long.valueOf(3).equals(state(10006, 10005)) ? true : null);
        List<JsonObject> records = RoutesCalls.records();
        long seconds = records.get(records.size() - 1).get("i").getAsLong();
        Activity summary = open(VideoEndActivity.class, end);
        until("summary", () -> text(summary, R.id.end_video_time).equals(String.format("%02d:%02d", seconds / 60, seconds % 60)) ? true : null);
    }

    /** Job 36: in a running call the gift button opens the gift panel; sending its first gift (a rose) takes the price
     *  from the caller's coins at the server and on the panel. */
    @Test
    public void aGiftIsSentDuringACall() {
        Activity call = callFromProfile();
        ImPeer.answer(until("invitation", () -> ImPeer.invitations("10005").stream().findFirst().orElse(null)), true);
        OtherClient.INSTANCE.post("core/connectCall", "{\"a\":10005,\"b\":10006,\"c\":2,\"d\":\"\",\"e\":0}");
        until("timer", () -> text(call, R.id.tv_time).compareTo("00:02") >= 0 ? true : null); // mm:ss, counting
        tap(call.findViewById(R.id.btn_gift));
        android.app.Dialog panel = until("gift panel", () -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.giftSend) != null ? d : null;
        });
        long coins = BackendStub.store().coins(10006);
        assertEquals(String.valueOf(coins), ((TextView) panel.findViewById(R.id.giftCoinsNum)).getText().toString());
        tap(panel.findViewById(R.id.giftSend));
        until("paid", () -> BackendStub.store().coins(10006) == coins - 10 ? true : null);
        until("coins shown", () -> ((TextView) panel.findViewById(R.id.giftCoinsNum)).getText().toString().equals(String.valueOf(coins - 10)) ? true : null);
        panel.dismiss();
        tap(call.findViewById(R.id.iv_close_live));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        until("ended", () -> Long.valueOf(3).equals(state(10006, 10005)) ? true : null);
    }

    /** Job 34: a call the callee turns down ends the caller's call page. */
    @Test
    public void aRejectedCallEndsForTheCaller() {
        Activity call = callFromProfile();
        String invitation = until("invitation", () -> ImPeer.invitations("10005").stream().findFirst().orElse(null));
        ImPeer.answer(invitation, false);
        until("call page closed", () -> call.isFinishing() ? true : null);
    }

    /** Job 35: another user's call opens the answer page with the caller; accepting answers the invitation,
     *  the call is counted, and hanging up ends it at the server. */
    @Test
    public void anIncomingCallIsAnsweredOnTheAnswerPage() {
        HomePage home = signIn(10005, 1);
        OtherClient.INSTANCE.post("call/callBefore", "{\"userId\":10006,\"b\":10005,\"c\":2,\"d\":\"\",\"e\":0}");
        String invitation = ImPeer.invite("10006", "10005", "{\"cmd\":\"videoCall\",\"call_type\":2}");
        Intent intent = started(home);
        assertEquals(AnswerActivity.class.getName(), intent.getComponent().getClassName());
        Activity answer = open(AnswerActivity.class, intent);
        until("caller", () -> text(answer, R.id.answer_nick).equals("小鹿") ? true : null);
        tap(answer.findViewById(R.id.answer_accept));
        until("accepted", () -> ImPeer.state(invitation).equals("accepted") ? true : null);
        until("timer", () -> text(answer, R.id.answer_time).compareTo("00:02") >= 0 ? true : null); // mm:ss, counting
        tap(answer.findViewById(R.id.answer_hang));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        until("ended", () -> Long.valueOf(3).equals(state(10006, 10005)) ? true : null);
        assertTrue(answer.isFinishing());
    }

    /** Job 38: the Entertainment tab's 约会 page lists the pool's users; a woman joins the discount pool from it. */
    @Test
    public void theDatingPoolListsUsersAndAWomanJoinsTheDiscountPool() {
        HomePage home = signIn(10006, 0);
        View entertainment = ((LinearLayout) home.findViewById(R.id.homePageBottomMenuParent)).getChildAt(2);
        tap(until("bottom menu", () -> entertainment.getWidth() > 0 ? entertainment : null));
        TabLayout tabs = until("tabs", () -> {
            HomeDatingFra page = Home.INSTANCE.find(home.getSupportFragmentManager(), HomeDatingFra.class);
            TabLayout t = page == null ? null : page.requireView().findViewById(R.id.datingTab);
            return t != null && t.getTabCount() == 4 ? t : null;
        });
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(3)); // 约会
        RecyclerView pool = until("pool", () -> {
            DatingFraDiscount page = Home.INSTANCE.find(home.getSupportFragmentManager(), DatingFraDiscount.class);
            RecyclerView list = page == null ? null : page.requireView().findViewById(R.id.mRecyclerView);
            return list != null && list.getChildCount() > 0 ? list : null;
        });
        assertEquals("晚风", ((TextView) pool.getChildAt(0).findViewById(R.id.datingName)).getText().toString());
        tap(home.findViewById(R.id.dating_discount));
        until("joined", () -> RoutesCalls.inDiscountPool(10006) && text(home, R.id.joinDiscountTv).equals("退出特惠") ? true : null);
    }

    /** Job 39: a call another user made to me and ended after talking is listed in my call records. */
    @Test
    public void callRecordsListAnEndedCall() {
        OtherClient.INSTANCE.post("call/callBefore", "{\"userId\":10007,\"b\":10005,\"c\":2,\"d\":\"\",\"e\":0}");
        OtherClient.INSTANCE.post("call/editCallRecord", "{\"a\":10007,\"b\":10005,\"c\":3,\"d\":0,\"e\":1,\"i\":65}");
        tools.App.INSTANCE.signIn(10005);
        Activity page = open(CallRecordsActivity.class, new Intent(RuntimeEnvironment.getApplication(), CallRecordsActivity.class));
        RecyclerView list = page.findViewById(R.id.call_records_rl);
        CallRecordsListAdapter rows = until("records", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                ? (CallRecordsListAdapter) list.getAdapter() : null);
        assertEquals(10007L, rows.getData().get(0).getB());
        assertEquals(3, rows.getData().get(0).getG());
    }
}
