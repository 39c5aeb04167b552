package zyxd.fish.imnewlib.chatpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.callenia.baselibrary.event.ChatPageEventRes;
import com.callenia.baselibrary.event.ChatPageEventRsp;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.http.RequestBack;
import com.callenia.baselibrary.utils.http.RequestManagerNew;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.daltavia.frame.utils.ArmsUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import backendstub.BackendStub;
import com.callenia.baselibrary.bean.GuardInfo;
import java.util.List;
import tools.App;
import tools.Home;
import com.tencent.imsdk.v2.ImPeer;
import org.robolectric.android.controller.ActivityController;
import zyxd.fish.live.ui.activity.HomePage;
import tools.OtherClient;
import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.init.IMNAgent;

/** The 1:1 chat page as the chat tab of HomePage opens it, against the backend and IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class IMNChatActivityTest {
    private static final String ME = "10003", PEER = "10002";
    private ActivityController<IMNChatActivity> chat;

    @Before
    public void login() {
        App.INSTANCE.signIn(Long.parseLong(ME));
        ImPeer.reset();
    }

    @After
    public void leave() {
        if (chat != null) chat.pause().stop().destroy();
        tools.Pages.INSTANCE.close();
    }

    /** HomePage, its chat tab, the conversation that the peer's message made. */
    private IMNChatActivity open() {
        ImPeer.receive(PEER, "青柠", V2TIMManager.getMessageManager().createTextMessage("在吗"), 60);
        HomePage home = Home.INSTANCE.open();
        chat = Robolectric.buildActivity(IMNChatActivity.class, Home.INSTANCE.chatWith(home, Long.parseLong(PEER)));
        IMNChatActivity page = chat.setup().get();
        settle();
        return page;
    }

    /** Runs the pages frame by frame for a second. */
    private static void settle() {
        long end = System.currentTimeMillis() + 1000;
        Home.INSTANCE.untilTrue("a second", () -> System.currentTimeMillis() > end);
    }

    private static void send(IMNChatActivity page, String text) {
        ((EditText) page.findViewById(R.id.chatPageInput)).setText(text);
        View sendKey = page.findViewById(R.id.chatPageSend); // it shows once the row is laid out again (it keeps the place it had before)
        Home.INSTANCE.untilTrue("发送 shown", () -> sendKey.isShown() && !sendKey.isLayoutRequested());
        Home.tap(sendKey);
        Home.INSTANCE.untilTrue(text + " sent", () -> last(page) != null && last(page).getTextElem() != null
                && text.equals(last(page).getTextElem().getText()) && last(page).getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC);
    }

    /** Job 30: a man types a text and taps 发送: the chat lists it in his bubble and the server stored it for her. */
    @Test
    public void typedTextIsSentAndListed() {
        IMNChatActivity page = open();
        send(page, "你好");
        RecyclerView list = page.findViewById(R.id.chatPageRecycle);
        TextView bubble = Home.INSTANCE.until("his bubble", () -> {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(page.getDataHelper().getDataList().indexOf(last(page)));
            return row == null ? null : row.itemView.findViewById(R.id.content);
        });
        assertEquals("你好", bubble.getText().toString());
        assertTrue(backendstub.RoutesP08.sent(Long.parseLong(ME), Long.parseLong(PEER)).contains("你好"));
    }

    /** Job 31: a member's 更多 atop the chat sets stealth towards her: the server keeps it, and 更多 then offers 取消隐身. */
    @Test
    public void stealthIsSetFromTheChatsMore() {
        long member = 10001; // 晚风, whom no other test here signs in: her paid order makes her a VIP
        OtherClient.INSTANCE.post("saveOrders", "{\"a\":" + member + ",\"b\":41,\"c\":11}");
        List<String> orders = BackendStub.store().orderNos();
        BackendStub.store().markPaid(orders.get(orders.size() - 1));
        App.INSTANCE.signIn(member);
        IMNChatActivity page = open();
        View more = page.findViewById(R.id.chatPageMoreClick);
        Home.tap(more);
        Home.tap(moreSheet("对TA隐身").findViewById(R.id.btn_hide));
        Home.INSTANCE.untilTrue("stealth stored", () -> answer("im/getImPageInfo", "{\"a\":" + member + ",\"b\":" + PEER + "}").get("t1").getAsLong() == 1);
        Home.INSTANCE.untilTrue("更多 takes taps again", more::isClickable);
        Home.tap(more);
        moreSheet("取消隐身");
    }

    /** The shown "more" sheet whose stealth row reads [text]. */
    private static Dialog moreSheet(String text) {
        return Home.INSTANCE.until("the sheet with " + text, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView hide = d == null || !d.isShowing() ? null : d.findViewById(R.id.txt_hide);
            return hide != null && text.contentEquals(hide.getText()) ? d : null;
        });
    }

    /** Job 30: the emoji button's panel lists the emoji; a tap puts one in the input as its image, the delete key takes a whole one off, and it goes out by name. */
    @Test
    public void emojiFromThePanelIsSentByName() {
        IMNChatActivity page = open();
        Home.tap(page.findViewById(R.id.chatMediaEmojis));
        String[] names = page.getResources().getStringArray(R.array.emoji_filter);
        RecyclerView grid = Home.INSTANCE.until("the emoji rows", () -> faceGrid(page.findViewById(R.id.chatPageFaceBanner),
                zyxd.fish.imnewlib.chatpage.emoji.NewIMFaceAdapter.class));
        assertEquals(names.length, grid.getAdapter().getItemCount());
        Home.tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.face_img));
        Home.tap(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.face_img));
        EditText input = page.findViewById(R.id.chatPageInput);
        assertEquals(names[0] + names[1], input.getText().toString());
        Home.tap(page.findViewById(R.id.face_delete));
        assertEquals(names[0], input.getText().toString());
        assertEquals(1, input.getText().getSpans(0, 1, android.text.style.ImageSpan.class).length); // drawn as its image
        Home.tap(page.findViewById(R.id.chatPageSend));
        settle();
        assertEquals(names[0], last(page).getTextElem().getText());
        assertEquals(names[0], lastInHistory().getTextElem().getText());
    }

    /** The latest message of the chat in the IM history, past the tips the app keeps there. */
    private static V2TIMMessage lastInHistory() {
        com.tencent.imsdk.v2.V2TIMMessageListGetOption option = new com.tencent.imsdk.v2.V2TIMMessageListGetOption();
        option.setUserID(PEER);
        option.setCount(10);
        option.setGetType(1);
        V2TIMMessage[] latest = {null};
        V2TIMManager.getMessageManager().getHistoryMessageList(option, new com.tencent.imsdk.v2.V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override public void onSuccess(List<V2TIMMessage> history) { for (V2TIMMessage m : history) if (latest[0] == null && !tip(m)) latest[0] = m; }
            @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
        });
        return latest[0];
    }

    /** Whether the message is a tip the app put in the chat itself (a local message whose text is its extra), not one sent. */
    private static boolean tip(V2TIMMessage m) {
        String local = m.getLocalCustomData();
        com.google.gson.JsonObject bean = local == null || !local.startsWith("{") ? null : com.google.gson.JsonParser.parseString(local).getAsJsonObject();
        return m.getCustomElem() != null && bean != null && bean.has("extra")
                && new String(m.getCustomElem().getData()).equals(bean.get("extra").getAsString());
    }

    /** Job 30: the panel's 动图 tab lists the server's GIFs; a tapped one goes out through the server as a ChatGIF message, its picture shown. */
    @Test
    public void gifFromThePanelIsSentThroughTheServer() {
        IMNChatActivity page = open();
        Home.tap(page.findViewById(R.id.chatMediaEmojis));
        Home.INSTANCE.untilTrue("the GIFs loaded", () -> zyxd.fish.imnewlib.chatpage.emoji.IMChatPageFaceManager.getGifList() != null);
        Home.tap(page.findViewById(R.id.chatPageFaceIcon2));
        RecyclerView grid = Home.INSTANCE.until("the GIF rows", () -> faceGrid(page.findViewById(R.id.chatPageFaceBanner),
                zyxd.fish.imnewlib.chatpage.emoji.NewIMGifAdapter.class));
        com.google.gson.JsonArray emotes = answer("im/emoteList", "{\"a\":" + ME + ",\"b\":0,\"c\":0}").getAsJsonArray("a");
        assertEquals(emotes.size(), grid.getAdapter().getItemCount());
        Home.tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.face_img));
        V2TIMMessage sent = Home.INSTANCE.until("the GIF listed", () -> {
            for (V2TIMMessage m : page.getDataHelper().getDataList()) {
                if (m.getCustomElem() != null && new String(m.getCustomElem().getData()).contains("\"businessID\":\"ChatGIF\"")) return m;
            }
            return null;
        });
        assertTrue(sent.isSelf());
        assertEquals(emotes.get(0).getAsJsonObject().get("b").getAsString(), com.google.gson.JsonParser.parseString(new String(sent.getCustomElem().getData()))
                .getAsJsonObject().getAsJsonObject("body").get("gifUrl").getAsString());
        RecyclerView list = page.findViewById(R.id.chatPageRecycle);
        settle();
        Home.tap(list.getChildAt(list.getChildCount() - 1)); // a tap on the chat above the panel closes it
        Home.INSTANCE.untilTrue("the panel closed", () -> !page.findViewById(R.id.chatPageFaceBanner).isShown());
        android.widget.ImageView picture = Home.INSTANCE.until("the GIF's picture shown", () -> {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(page.getDataHelper().getDataList().indexOf(sent));
            android.widget.ImageView shown = row == null ? null : row.itemView.findViewById(R.id.contentIcon);
            return shown != null && shown.getDrawable() != null && Home.INSTANCE.tappable(shown) ? shown : null;
        });
        int sticker = Math.round(120 * page.getResources().getDisplayMetrics().density); // a sticker's size, not the picture's own
        assertEquals(sticker + "x" + sticker, picture.getWidth() + "x" + picture.getHeight());
        assertEquals(sent.getMsgID(), lastInHistory().getMsgID());
    }

    /** The panel's shown grid of emoji or GIFs (its page of the banner, by its adapter), once its rows are drawn. */
    private static RecyclerView faceGrid(View v, Class<?> adapter) {
        if (v instanceof RecyclerView && v.getId() == R.id.face_list && adapter.isInstance(((RecyclerView) v).getAdapter())) {
            RecyclerView grid = (RecyclerView) v;
            RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
            View img = first == null ? null : first.itemView.findViewById(R.id.face_img);
            return img != null && img.isShown() && img.getWidth() > 0 ? grid : null;
        }
        if (!(v instanceof android.view.ViewGroup)) return null;
        android.view.ViewGroup g = (android.view.ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            RecyclerView found = faceGrid(g.getChildAt(i), adapter);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void sendButtonShowsOnlyForTypedText() {
        IMNChatActivity page = open();
        EditText input = page.findViewById(R.id.chatPageInput);
        input.setText("你");
        Home.INSTANCE.untilTrue("发送 shown", () -> page.findViewById(R.id.chatPageSend).getVisibility() == View.VISIBLE);
        input.setText("");
        Home.INSTANCE.untilTrue("发送 gone", () -> page.findViewById(R.id.chatPageSend).getVisibility() == View.GONE);
    }

    /** The last message listed, past the tips the app puts in the chat after a man's message. */
    private static V2TIMMessage last(IMNChatActivity page) {
        V2TIMMessage last = null;
        for (V2TIMMessage m : page.getDataHelper().getDataList()) if (!tip(m)) last = m;
        return last;
    }

    /** Job 30: the picture button, its first-use reminder, the album's photo picked in the app's picker: a picture goes out. */
    @Test
    public void pictureIsPickedFromTheAlbumThroughThePictureButton() {
        tools.Album.Companion.withOnePhoto();
        IMNChatActivity page = open();
        Home.tap(page.findViewById(R.id.chatMediaPicture));
        Dialog warning = Home.INSTANCE.until("the first-use reminder", () -> ShadowDialog.getLatestDialog());
        Activity picker = tools.Pages.INSTANCE.open(page, warning.findViewById(R.id.remindBtConfirm));
        View photo = Home.INSTANCE.until("the album's photo", () -> {
            RecyclerView grid = picker.findViewById(com.luck.picture.lib.R.id.recycler);
            RecyclerView.ViewHolder cell = grid == null ? null : grid.findViewHolderForAdapterPosition(1);
            View check = cell == null ? null : cell.itemView.findViewById(com.luck.picture.lib.R.id.btnCheck);
            return check != null && check.getWidth() > 0 ? check : null;
        });
        Home.tap(photo);
        Home.tap(picker.findViewById(com.luck.picture.lib.R.id.ps_complete_select));
        Home.INSTANCE.untilTrue("a picture sent", () -> last(page).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
    }

    /** The chat with the microphone allowed and its voice key tapped, which turns the input into 按住说话. */
    private IMNChatActivity openToTalk() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS");
        // the recorder stand-in writes no sound: the player reads the recording as 3 s long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        IMNChatActivity page = open();
        Home.tap(page.findViewById(R.id.chatPageInoutLeftIcon));
        TextView press = page.findViewById(R.id.chatPagePressVoice);
        Home.INSTANCE.untilTrue("按住说话", () -> press.isShown() && press.getWidth() > 0);
        return page;
    }

    /** Job 30: the voice key turns the input into 按住说话; a press records, the release sends the recording. */
    @Test
    public void voiceIsRecordedThroughThePressButton() {
        IMNChatActivity page = openToTalk();
        TextView press = page.findViewById(R.id.chatPagePressVoice);
        Home.press(press, held -> {
            assertEquals("松开结束", press.getText().toString());
            settle();
            return kotlin.Unit.INSTANCE;
        });
        Home.INSTANCE.untilTrue("the recording sent", () -> last(page).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
    }

    /** Job 30: a press that the system takes away (a call, a dialog) ends the recording: the overlay goes and nothing is sent. */
    @Test
    public void voicePressTakenAwayEndsTheRecording() {
        IMNChatActivity page = openToTalk();
        TextView press = page.findViewById(R.id.chatPagePressVoice);
        V2TIMMessage before = last(page);
        Home.press(press, held -> {
            settle();
            press.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(),
                    android.view.MotionEvent.ACTION_CANCEL, 0, 0, 0));
            return kotlin.Unit.INSTANCE;
        });
        settle();
        assertEquals("按住说话", press.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.chatPageRecordVoiceParent).getVisibility());
        assertTrue(last(page) == before);
    }

    private static String receiptOfLastRow(IMNChatActivity page) {
        RecyclerView list = page.findViewById(R.id.chatPageRecycle);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(page.getDataHelper().getDataList().indexOf(last(page)));
        return ((TextView) row.itemView.findViewById(R.id.chatpage_unread_text)).getText().toString();
    }

    @Test
    public void readReceiptsOnlyForVip() {
        IMNChatActivity page = open();
        send(page, "在吗");
        assertEquals("", receiptOfLastRow(page));
        CacheData.INSTANCE.setVip(true);
        send(page, "在吗?");
        Home.INSTANCE.untilTrue("已送达", () -> "已送达".equals(receiptOfLastRow(page)));
    }

    /** Opens the gift panel; its pager binds the first page and selects its first gift. */
    private static Dialog giftPanel(IMNChatActivity page) {
        Home.tap(page.findViewById(R.id.chatMediaGift));
        settle();
        return ShadowDialog.getLatestDialog();
    }

    private static String coinsShown(Dialog panel) {
        return ((TextView) panel.findViewById(R.id.giftCoinsNum)).getText().toString();
    }

    @Test
    public void giftButtonOpensThePanelWithTheServersGifts() {
        IMNChatActivity page = open();
        Dialog panel = giftPanel(page);
        assertTrue(panel.isShowing());
        String coins = String.valueOf(BackendStub.store().coins(Long.parseLong(ME)));
        Home.INSTANCE.untilTrue("my coins shown", () -> coins.equals(coinsShown(panel)));
    }

    /** Job 32: from each tab of the gift panel (热门, 亲密, 守护) he taps a gift other than the one it selects first and
     *  sends it: its price comes off his coins at the server and on the panel, and the chat lists its line. */
    @Test
    public void giftFromEachTabIsPaidSentAndShown() {
        String sender = "10006";
        OtherClient.INSTANCE.post("saveOrders", "{\"a\":" + sender + ",\"b\":2,\"c\":11}");
        List<String> orders = BackendStub.store().orderNos();
        BackendStub.store().markPaid(orders.get(orders.size() - 1));
        App.INSTANCE.signIn(Long.parseLong(sender));
        IMNChatActivity page = open();
        Dialog panel = giftPanel(page);
        RecyclerView list = page.findViewById(R.id.chatPageRecycle);
        Object[][] picks = {{null, "爱心", 52}, {R.id.chatPageGiftTitleClose, "靠近你", 66}, {R.id.chatPageGiftTitleGuard, "守护之心", 99}};
        for (Object[] pick : picks) { // the panel opens on 热门
            long coins = BackendStub.store().coins(Long.parseLong(sender));
            settle(); // he looks a second (the panel drops a send within 800 ms of the last)
            if (pick[0] != null) Home.tap(panel.findViewById((Integer) pick[0]));
            Home.tap(giftOnShownPage(panel, (String) pick[1]));
            Home.tap(panel.findViewById(R.id.giftSend));
            long left = coins - (Integer) pick[2];
            Home.INSTANCE.untilTrue(pick[1] + " paid", () -> BackendStub.store().coins(Long.parseLong(sender)) == left);
            Home.INSTANCE.untilTrue("the coins left shown", () -> String.valueOf(left).equals(coinsShown(panel)));
            Home.INSTANCE.untilTrue("the line of " + pick[1], () -> {
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(page.getDataHelper().getDataList().indexOf(last(page)));
                TextView name = row == null ? null : row.itemView.findViewById(R.id.giftName);
                return name != null && name.getText().toString().equals(pick[1]);
            });
        }
    }

    /** Job 32: the chat's quick-gift button sends the server's quick gift at once: its price comes off his coins and the
     *  chat lists its line. */
    @Test
    public void quickGiftIsPaidAndListed() {
        long sender = 10006; // 小鹿, whose coins the gift tests buy
        OtherClient.INSTANCE.post("saveOrders", "{\"a\":" + sender + ",\"b\":2,\"c\":11}");
        List<String> orders = BackendStub.store().orderNos();
        BackendStub.store().markPaid(orders.get(orders.size() - 1));
        App.INSTANCE.signIn(sender);
        IMNChatActivity page = open();
        long coins = BackendStub.store().coins(sender);
        android.view.ViewGroup right = page.findViewById(R.id.OperationRightStableView);
        View quick = Home.INSTANCE.until("the quick gift", () -> {
            View first = right.getChildAt(0);
            return !(first instanceof android.view.ViewStub) && first.hasOnClickListeners() && Home.INSTANCE.tappable(first) ? first : null;
        });
        Home.tap(quick);
        Home.INSTANCE.untilTrue("玫瑰 paid", () -> BackendStub.store().coins(sender) == coins - 10);
        RecyclerView list = page.findViewById(R.id.chatPageRecycle);
        Home.INSTANCE.untilTrue("the line of 玫瑰", () -> {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(page.getDataHelper().getDataList().indexOf(last(page)));
            TextView name = row == null ? null : row.itemView.findViewById(R.id.giftName);
            return last(page).isSelf() && name != null && name.isShown() && name.getText().toString().equals("玫瑰");
        });
    }

    /** Job 32: a gift from the panel's 背包 (晚风's two roses) is sent from her backpack: the server holds one fewer, and
     *  its cell no longer reads x2. */
    @Test
    public void backpackGiftIsSentAndItsCountDrops() {
        App.INSTANCE.signIn(10001);
        String me = "{\"a\":10001,\"b\":" + PEER + "}";
        IMNChatActivity page = open();
        Dialog panel = giftPanel(page);
        Home.tap(panel.findViewById(R.id.chatPageGiftTitleBackPageRe));
        View cell = giftOnShownPage(panel, "玫瑰");
        assertEquals("x2", ((TextView) cell.findViewById(R.id.gift_num_text)).getText().toString());
        Home.tap(cell);
        Home.tap(panel.findViewById(R.id.giftSend));
        Home.INSTANCE.untilTrue("one sent from the backpack", () -> answer("core/itemListV2", me).getAsJsonArray("f").get(0).getAsJsonObject().get("m").getAsLong() == 1);
        Home.INSTANCE.untilTrue("its cell's count dropped", () -> {
            TextView count = giftOnShownPage(panel, "玫瑰").findViewById(R.id.gift_num_text);
            return !count.isShown() || !"x2".contentEquals(count.getText());
        });
    }

    /** The cell of the gift named [name] on the panel's page that shows. */
    public static View giftOnShownPage(Dialog panel, String name) {
        androidx.viewpager2.widget.ViewPager2 pager = ((com.to.aboomy.pager2banner.Banner) panel.findViewById(R.id.chatPageGiftBanner)).getViewPager2();
        return Home.INSTANCE.until(name + " on the shown page", () -> {
            RecyclerView pages = (RecyclerView) pager.getChildAt(0);
            View shown = pages.getLayoutManager().findViewByPosition(pager.getCurrentItem());
            View text = shown == null || pages.getScrollState() != RecyclerView.SCROLL_STATE_IDLE ? null : tools.Pages.INSTANCE.text(shown, name);
            return text == null ? null : (View) text.getParent();
        });
    }

    /** Jobs 32 and 63: a gift beyond her coins (木木's, who has paid before: her test buys the 60 coins) is refused and met
     *  with the low-balance offer, not the first recharge; she closes it by its 关闭, the tip's 去充值 opens the recharge
     *  centre, and back in the chat the gift panel takes her taps again (its 亲密 tab). */
    @Test
    public void giftBeyondTheBalanceLeadsToRecharge() {
        OtherClient.INSTANCE.post("saveOrders", "{\"a\":10008,\"b\":1,\"c\":11}");
        List<String> orders = BackendStub.store().orderNos();
        BackendStub.store().markPaid(orders.get(orders.size() - 1));
        long coins = BackendStub.store().coins(10008);
        assertTrue(coins < 199); // a crown's price: other tests give her at most 60 coins more, a 50-coin red packet and a share of her own
        App.INSTANCE.signIn(10008);
        IMNChatActivity page = open();
        Dialog panel = giftPanel(page);
        Home.tap(giftOnShownPage(panel, "皇冠"));
        Home.tap(panel.findViewById(R.id.giftSend));
        Dialog offer = shown(com.zysj.tcyda.R.id.rechargeDialogRl);
        assertEquals(coins, BackendStub.store().coins(10008));
        Home.tap(offer.findViewById(com.zysj.tcyda.R.id.rechargeClose));
        TextView recharge = shown(com.zysj.tcyda.R.id.dialogSure).findViewById(com.zysj.tcyda.R.id.dialogSure);
        assertEquals("去充值", recharge.getText().toString());
        assertEquals(com.daltavia.module_riches.activity.RechargeCenterActivity.class, tools.Pages.INSTANCE.open(page, recharge).getClass());
        chat.pause().resume(); // back in the chat
        Home.tap(panel.findViewById(R.id.chatPageGiftTitleClose));
        giftOnShownPage(panel, "靠近你");
    }

    /** The latest shown dialog that holds the view [id]. */
    private static Dialog shown(int id) {
        return Home.INSTANCE.until("dialog with " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), () -> {
            Dialog found = null;
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) found = d;
            return found;
        });
    }

    /** HomePage's list, her row, her profile's guard icon: the guard dialog that it opens, confirmed. */
    private static Dialog guardFromHerProfile(HomePage home) {
        View row = Home.INSTANCE.until("row of 青柠", () -> {
            RecyclerView list = Home.INSTANCE.list(home, com.daltavia.module_fate.fragment.FateHomeUserListFragment.class);
            for (int i = 0; list != null && i < list.getChildCount(); i++) if (tools.Pages.INSTANCE.text(list.getChildAt(i), "青柠") != null) return list.getChildAt(i);
            return null;
        });
        Activity profile = tools.Pages.INSTANCE.open(home, row);
        View icon = profile.findViewById(com.zysj.tcyda.R.id.personaMedalIconGuard);
        Home.INSTANCE.untilTrue("her profile loaded", icon::hasOnClickListeners);
        Home.tap(icon);
        Dialog offer = offer("守护她1天");
        Home.tap(offer.findViewById(com.callenia.baselibrary.R.id.dialogSure));
        return offer;
    }

    /** The shown guard dialog whose text ends with [text]. */
    private static Dialog offer(String text) {
        return Home.INSTANCE.until(text, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView content = d == null || !d.isShowing() ? null : d.findViewById(com.callenia.baselibrary.R.id.dialogContent);
            return content != null && content.getText().toString().endsWith(text) ? d : null;
        });
    }

    /** HomePage of [buyer], signed in with a paid coin order and her message among his chats. */
    private static HomePage paidHome(long buyer) {
        OtherClient.INSTANCE.post("saveOrders", "{\"a\":" + buyer + ",\"b\":2,\"c\":11}");
        List<String> orders = BackendStub.store().orderNos();
        BackendStub.store().markPaid(orders.get(orders.size() - 1));
        App.INSTANCE.signIn(buyer);
        ImPeer.receive(PEER, "青柠", V2TIMManager.getMessageManager().createTextMessage("在吗"), 60);
        return Home.INSTANCE.open();
    }

    /** The guard medal, moved into the chat's right column once laid out. */
    private static View medal(IMNChatActivity page) {
        android.view.ViewGroup right = page.findViewById(R.id.operationRightMoveContainer);
        return Home.INSTANCE.until("the medal", () -> {
            View last = right.getChildAt(right.getChildCount() - 1);
            return right.getChildCount() > 1 && last.isShown() && last.getWidth() > 0 ? last : null;
        });
    }

    /** Job 33: her profile's guard icon opens the guard; confirmed, its price comes off his coins, the chat shows the guard
     *  medal, and the medal's renewal offer takes the same price for one more day. */
    @Test
    public void guardIsPaidFromHerProfileAndRenewedFromTheChatMedal() {
        long buyer = 10007; // 大熊, whose coins other tests buy too (老陈's orders stay unpaid for the newcomer offers)
        HomePage home = paidHome(buyer);
        long coins = BackendStub.store().coins(buyer), days = guardDays(buyer);
        guardFromHerProfile(home);
        Home.INSTANCE.untilTrue("one day of guard", () -> guardDays(buyer) == days + 1);
        long price = coins - BackendStub.store().coins(buyer);
        assertTrue(price > 0);
        Home.INSTANCE.back();
        chat = Robolectric.buildActivity(IMNChatActivity.class, Home.INSTANCE.chatWith(home, Long.parseLong(PEER)));
        IMNChatActivity page = chat.setup().get();
        GuardInfo guard = Home.INSTANCE.until("the guard medal", () -> (GuardInfo) page.findViewById(R.id.operationGuardContainer).getTag());
        send(page, "在吗"); // job 30: with coins, no free-message count is told him
        settle();
        assertEquals(null, freeMessagesTip(page));
        assertTrue(guard.getB());
        assertNotNull(((android.widget.ImageView) page.findViewById(R.id.operationGuardIcon)).getDrawable());
        View medal = medal(page);
        Home.tap(medal); // a MoveView: it takes the touch itself
        Home.tap(offer("续费守护她1天").findViewById(com.callenia.baselibrary.R.id.dialogSure));
        Home.INSTANCE.untilTrue("one more day of guard", () -> guardDays(buyer) == days + 2);
        assertEquals(coins - 2 * price, BackendStub.store().coins(buyer));
    }

    /** Job 33: a guard beyond his coins (老陈 has none: no test pays him an order) is refused and met with the first
     *  recharge, which he closes, and its tip, which he gives up. */
    @Test
    public void guardBeyondTheBalanceLeadsToRecharge() {
        App.INSTANCE.signIn(10009);
        HomePage home = Home.INSTANCE.open();
        long days = guardDays(10009);
        assertEquals(0, BackendStub.store().coins(10009));
        guardFromHerProfile(home);
        Home.tap(shown(com.zysj.tcyda.R.id.rechargeFirstTip).findViewById(com.zysj.tcyda.R.id.rechargeClose));
        Dialog tip = shown(com.zysj.tcyda.R.id.dialogCancel);
        Home.tap(tip.findViewById(com.zysj.tcyda.R.id.dialogCancel));
        Home.INSTANCE.untilTrue("the tip answered", () -> !tip.isShowing());
        assertEquals(0, BackendStub.store().coins(10009));
        assertEquals(days, guardDays(10009));
    }

    /** Job 33: the chat's guard medal, dragged straight down, moves there and opens no renewal offer. */
    @Test
    public void theChatMedalMovesWhereItIsDraggedStraightDown() {
        long buyer = 10007;
        HomePage home = paidHome(buyer);
        long days = guardDays(buyer);
        guardFromHerProfile(home);
        Home.INSTANCE.untilTrue("one day of guard", () -> guardDays(buyer) == days + 1);
        Home.INSTANCE.back();
        chat = Robolectric.buildActivity(IMNChatActivity.class, Home.INSTANCE.chatWith(home, Long.parseLong(PEER)));
        IMNChatActivity page = chat.setup().get();
        View medal = medal(page);
        int top = medal.getTop();
        Home.INSTANCE.drag(medal, 120);
        settle();
        assertTrue(medal.getTop() >= top + 100);
        Dialog latest = ShadowDialog.getLatestDialog();
        TextView offered = latest == null || !latest.isShowing() ? null : latest.findViewById(com.callenia.baselibrary.R.id.dialogContent);
        assertTrue(offered == null || !offered.getText().toString().endsWith("续费守护她1天"));
    }

    /**
     * Job 31: the intimacy icon opens the H5 dialog, whose 调整文字消息 button (its script calls the dialog's JS face) opens
     * the message-price picker at my price in this chat; a tapped row and 确定 store the new price for this chat.
     */
    @Test
    public void chatPriceIsChosenInThePickerThatTheH5DialogOpens() {
        App.INSTANCE.signIn(10010); // a woman whose chat prices no other test reads
        long was = answer("im/get/c2c/price/info", "{\"a\":10010,\"b\":" + PEER + "}").get("b").getAsLong();
        String wanted = was == 10 ? "20金币/条" : "10金币/条";
        IMNChatActivity page = open();
        Home.tap(page.findViewById(R.id.chatPageIntimacyParent));
        android.webkit.WebView web = Home.INSTANCE.until("the H5 dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            View content = d == null || !d.isShowing() ? null : ((android.view.ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
            return content instanceof android.webkit.WebView ? (android.webkit.WebView) content : null;
        });
        ((zyxd.fish.live.web.HtmlTaskDialogWeb.JsFace) shadowOf(web).getJavascriptInterface("android")).adjustPriceChat();
        Dialog picker = Home.INSTANCE.until("the price picker", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(com.callenia.baselibrary.R.id.pickerTopRight) != null ? d : null;
        });
        com.callenia.baselibrary.widget.datepicker.widget.WheelView wheel = picker.findViewById(com.callenia.baselibrary.R.id.pickerWheelView);
        assertEquals(was == 0 ? "免费" : was + "金币/条", wheel.getSelectionItem());
        Home.tap(Home.INSTANCE.until(wanted, () -> tools.Pages.INSTANCE.text(wheel, wanted)));
        Home.INSTANCE.untilTrue(wanted + " picked", () -> wanted.equals(wheel.getSelectionItem()));
        Home.tap(picker.findViewById(com.callenia.baselibrary.R.id.pickerTopRight));
        Home.INSTANCE.untilTrue("the price stored for this chat", () -> wanted.equals(
                answer("im/get/c2c/price/info", "{\"a\":10010,\"b\":" + PEER + "}").get("b").getAsLong() + "金币/条"));
        Home.INSTANCE.untilTrue("the server's word", () -> ("已设置为" + wanted).equals(toastText()));
    }

    /** The text of the app's latest toast (shown in its own view). */
    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        TextView text = toast == null ? null : toast.getView().findViewById(com.callenia.baselibrary.R.id.tv_prompt);
        return text == null ? null : text.getText().toString();
    }

    /** The free-message tip that the server's answer to a sent text put in the chat, or null. */
    private static String freeMessagesTip(IMNChatActivity page) {
        for (V2TIMMessage m : page.getDataHelper().getDataList()) {
            String data = m.getCustomElem() == null ? "" : new String(m.getCustomElem().getData());
            if (data.contains("剩余聊天次数")) return data.trim();
        }
        return null;
    }

    /**
     * Job 31: a man with the reply red-packet task sees it on the chat page, its banner opens its rules, and his reply
     * counts one more towards it; job 30: without coins (老陈, for whom no test pays an order) his reply is met with
     * the free messages the server leaves him with her.
     */
    @Test
    public void replyRedPacketTaskCountsHisReplies() {
        String him = "{\"a\":10009,\"b\":" + PEER + "}";
        App.INSTANCE.signIn(10009);
        IMNChatActivity page = open();
        com.google.gson.JsonObject task = answer("im/manUserTaskSchdule", him);
        long done = task.get("f").getAsLong(), of = task.get("e").getAsLong(), next = Math.min(of, done + 1);
        TextView shown = page.findViewById(R.id.redPkgTaskContent);
        Home.INSTANCE.untilTrue("the task", () -> (task.get("b").getAsString() + "(" + done + "/" + of + ")").contentEquals(shown.getText()));
        Home.tap(page.findViewById(R.id.redPkgTaskClickView));
        Dialog rules = Home.INSTANCE.until("the task's rules", () -> ShadowDialog.getLatestDialog());
        assertEquals(task.get("i").getAsString(), ((TextView) rules.findViewById(R.id.dialogTitle)).getText().toString());
        assertEquals(task.get("j").getAsString(), ((TextView) rules.findViewById(R.id.dialogContent)).getText().toString());
        Home.tap(rules.findViewById(R.id.dialogConfirm));
        assertTrue(!rules.isShowing());
        ((EditText) page.findViewById(R.id.chatPageInput)).setText("你好呀");
        Home.tap(page.findViewById(R.id.chatPageSend));
        Home.INSTANCE.untilTrue("his reply counted", () -> (task.get("b").getAsString() + "(" + next + "/" + of + ")").contentEquals(shown.getText()));
        assertEquals(next, answer("im/manUserTaskSchdule", him).get("f").getAsLong());
        String tip = Home.INSTANCE.until("the free messages' tip", () -> freeMessagesTip(page));
        java.util.regex.Matcher free = java.util.regex.Pattern.compile("剩余聊天次数：(\\d+)，赠送金币只能和每个女嘉宾发(\\d+)条消息.*").matcher(tip);
        assertTrue(tip, free.matches() && BackendStub.store().coins(10009) == 0);
        assertEquals(Math.max(0, Long.parseLong(free.group(2)) - backendstub.RoutesP08.sent(10009, Long.parseLong(PEER)).size()), Long.parseLong(free.group(1)));
    }

    /** Job 31: a woman with the income subsidy sees its steps and the messages she has sent, which her next one adds to. */
    @Test
    public void incomeSubsidyShowsItsStepsAndHerMessages() {
        String her = "{\"a\":10008,\"b\":" + PEER + "}";
        App.INSTANCE.signIn(10008);
        IMNChatActivity page = open();
        com.google.gson.JsonObject plan = answer("im/incomeSubsidyPlanQuery", her);
        TextView sent = page.findViewById(R.id.chatPageIncomeTaskSendCount);
        Home.INSTANCE.untilTrue("the subsidy", () -> page.findViewById(R.id.chatIncomeDiamondParent).isShown() && plan.get("d").getAsString().contentEquals(sent.getText()));
        assertEquals(plan.getAsJsonArray("b").size(), ((RecyclerView) page.findViewById(R.id.chatPageIncomeTaskRV)).getAdapter().getItemCount());
        Home.tap(page.findViewById(R.id.chatIncomeDiamondTaskOpenIcon)); // she folds the steps into their banner and opens them again
        assertTrue(!page.findViewById(R.id.chatIncomeDiamondParent).isShown() && page.findViewById(R.id.chatIncomeDiamondParentShrink).isShown());
        Home.tap(page.findViewById(R.id.chatIncomeDiamondTaskCloseIcon));
        assertTrue(page.findViewById(R.id.chatIncomeDiamondParent).isShown());
        send(page, "晚上好");
        assertEquals(plan.get("d").getAsLong() + 1, answer("im/incomeSubsidyPlanQuery", her).get("d").getAsLong());
    }

    /** Job 31: the AI entry of a user with the assistant lists the server's suggestions; a tapped one goes out as his message. */
    @Test
    public void aiSuggestionFromTheAssistantIsSent() {
        App.INSTANCE.signIn(10007);
        IMNChatActivity page = open();
        Home.tap(page.findViewById(R.id.operationAiIceBreakerContainer));
        RecyclerView list = page.findViewById(R.id.rv_ai_assistant_list);
        TextView first = Home.INSTANCE.until("a suggestion", () -> {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            TextView text = row == null ? null : row.itemView.findViewById(R.id.aiWordsContent);
            return text != null && text.length() > 0 ? text : null;
        });
        String suggestion = first.getText().toString();
        Home.tap(list.findViewHolderForAdapterPosition(0).itemView);
        Home.INSTANCE.untilTrue("the suggestion sent", () -> {
            for (V2TIMMessage m : page.getDataHelper().getDataList()) {
                if (m.isSelf() && m.getTextElem() != null && suggestion.equals(m.getTextElem().getText())) return true;
            }
            return false;
        });
    }

    /** Job 31: a user with the chat tips sees the server's task in the bar atop the chat; its button opens the page it names. */
    @Test
    public void tipsBarShowsTheServersTaskAndOpensItsPage() {
        App.INSTANCE.signIn(10004); // 小满, with the chat tips and no membership
        IMNChatActivity page = open();
        com.google.gson.JsonObject tips = answer("im/getImPageInfoTipsContent", "{\"a\":10004,\"b\":" + PEER + "}");
        TextView name = page.findViewById(R.id.rewardTasksName), desc = page.findViewById(R.id.rewardTasksDesc);
        Home.INSTANCE.untilTrue("the tips bar", () -> name.isShown() && tips.get("b").getAsString().contentEquals(name.getText()));
        assertEquals(android.text.Html.fromHtml(tips.get("c").getAsString()).toString(), desc.getText().toString());
        Activity vip = tools.Pages.INSTANCE.open(page, page.findViewById(R.id.rewardTasksBtn));
        assertEquals(zyxd.fish.live.ui.activity.VipMemberCenterActivity.class, vip.getClass());
    }

    /** Job 31: a user with the profile card sees the peer's card atop the chat, her age, city and album as the server holds them; a tap opens her profile. */
    @Test
    public void profileCardShowsHerProfileAndOpensIt() {
        App.INSTANCE.signIn(10005);
        IMNChatActivity page = open();
        RecyclerView list = page.findViewById(R.id.chatPageRecycle);
        View card = Home.INSTANCE.until("the profile card", () -> {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            if (row == null) list.scrollToPosition(0);
            View parent = row == null ? null : row.itemView.findViewById(R.id.infoCardParent);
            return parent != null && Home.INSTANCE.tappable(parent) ? parent : null;
        });
        com.google.gson.JsonObject her = answer("getPersonaHome", "{\"a\":10005,\"b\":" + PEER + "}");
        assertEquals(her.get("c").getAsLong() + "岁", ((TextView) card.findViewById(R.id.userAge)).getText().toString());
        assertEquals(her.get("i").getAsString(), ((TextView) card.findViewById(R.id.address)).getText().toString());
        android.view.ViewGroup album = card.findViewById(R.id.chatCardInfoAlbumParent);
        int shown = 0;
        for (int i = 0; i < album.getChildCount(); i++) if (album.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        assertTrue(her.getAsJsonArray("p").size() > 0);
        assertEquals(Math.min(her.getAsJsonArray("p").size() + 1, album.getChildCount()), shown); // her photos, then the tile inviting more
        Activity profile = tools.Pages.INSTANCE.open(page, card);
        assertEquals(zyxd.fish.live.ui.activity.PersonaHomePage2.class, profile.getClass());
        Home.INSTANCE.untilTrue("her profile", () -> her.get("a").getAsString().contentEquals(
                ((TextView) profile.findViewById(com.zysj.tcyda.R.id.personaName)).getText()));
    }

    /** Job 13: a woman who has not written to a man sees her quick hello in their chat and sends her greeting by touch:
     *  the server greets him with it, and the entry goes; it stays gone when the chat opens again. */
    @Test
    public void quickHelloShowsUntilHerFirstMessage() {
        long her = 10010, him = 10003; // 七七, who writes to 阿杰 in no other test
        OtherClient.INSTANCE.post("im/addHelloContent", "{\"mUserId\":" + her + ",\"type\":2,\"content\":\"晚上好呀\"}");
        App.INSTANCE.signIn(her);
        HomePage home = Home.INSTANCE.open();
        IMNChatActivity page = chatWith(home, him, "阿杰");
        View hello = page.findViewById(R.id.chatPageSayHelloGirlParent);
        Home.INSTANCE.untilTrue("her quick hello", () -> Home.INSTANCE.tappable(hello) && hello.hasOnClickListeners());
        assertEquals("发送快捷消息", ((TextView) page.findViewById(R.id.chatPageSayHelloGirlContent)).getText().toString());
        assertTrue(!page.findViewById(R.id.chatPageHelloBoyContainer).isShown());
        Home.tap(hello);
        Dialog dialog = Home.INSTANCE.until("her greetings", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(com.callenia.baselibrary.R.id.helloDialogSend) != null ? d : null;
        });
        Home.tap(dialog.findViewById(com.callenia.baselibrary.R.id.helloTittleContainerText));
        Home.tap((View) tools.Pages.INSTANCE.text(dialog.getWindow().getDecorView(), "晚上好呀").getParent());
        Home.tap(dialog.findViewById(com.callenia.baselibrary.R.id.helloDialogSend));
        Home.INSTANCE.untilTrue("he is greeted", () -> BackendStub.store().greeted(her, him) && !dialog.isShowing());
        Home.INSTANCE.untilTrue("her hello in the chat, the entry gone", () -> !hello.isShown()
                && tools.Pages.INSTANCE.text(page.getWindow().getDecorView(), "晚上好呀") != null);
        noQuickEntries(chatWith(home, him, null));
    }

    /** Job 31: a man who has not written to a woman sees the server's quick replies in their chat and sends one by touch:
     *  the server keeps it for her, and they go; they stay gone when the chat opens again. */
    @Test
    public void quickRepliesShowUntilHisFirstMessage() {
        long her = 10010, him = Long.parseLong(ME); // 七七, to whom 阿杰 writes in no other test
        HomePage home = Home.INSTANCE.open();
        IMNChatActivity page = chatWith(home, her, "七七");
        android.view.ViewGroup replies = page.findViewById(R.id.chatPageHelloBoyContainer);
        com.google.gson.JsonArray texts = answer("im/getImPageInfo", "{\"a\":" + him + ",\"b\":" + her + "}").getAsJsonArray("quickReplyTextList");
        Home.INSTANCE.untilTrue("his quick replies", () -> replies.isShown() && replies.getChildCount() == texts.size());
        assertEquals(texts.get(0).getAsString(), ((TextView) replies.getChildAt(0).findViewById(R.id.chatPageHelloBoyContent)).getText().toString());
        assertTrue(!page.findViewById(R.id.chatPageSayHelloGirlParent).isShown());
        Home.tap(replies.getChildAt(0));
        Home.INSTANCE.untilTrue("his reply stored for her, the replies gone", () -> !replies.isShown()
                && backendstub.RoutesP08.sent(him, her).contains(texts.get(0).getAsString()));
        noQuickEntries(chatWith(home, her, null));
    }

    /** The chat with [peer] from the chat tab of [home], its conversation made by a message of [nick]'s first unless null. */
    private IMNChatActivity chatWith(HomePage home, long peer, String nick) {
        if (nick != null) ImPeer.receive(String.valueOf(peer), nick, V2TIMManager.getMessageManager().createTextMessage("在吗"), 60);
        if (chat != null) chat.pause().stop().destroy();
        chat = Robolectric.buildActivity(IMNChatActivity.class, Home.INSTANCE.chatWith(home, peer));
        return chat.setup().get();
    }

    /** Once the server has answered that the page shows neither, neither the quick hello nor the quick replies show. */
    private static void noQuickEntries(IMNChatActivity page) {
        Home.INSTANCE.untilTrue("neither offered", () -> !page.getPresenter().getShowQuickHello() && !page.getPresenter().getShowQuickMessage());
        assertTrue(!page.findViewById(R.id.chatPageSayHelloGirlParent).isShown() && !page.findViewById(R.id.chatPageHelloBoyContainer).isShown());
    }

    /** The days of his guard of PEER (or PEER's of him), as the chat page's info answers them. */
    private static long guardDays(long him) {
        com.google.gson.JsonObject guard = answer("im/getImPageInfo", "{\"a\":" + him + ",\"b\":" + PEER + "}").getAsJsonObject("guardInfo");
        return guard == null ? 0 : guard.get("a").getAsLong();
    }

    /** The server's answer (its data) to a request as the app sends it. */
    private static com.google.gson.JsonObject answer(String path, String body) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(tools.Backend.point() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes());
            String answer = BackendStub.decrypt(new String(c.getInputStream().readAllBytes()));
            return com.google.gson.JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
