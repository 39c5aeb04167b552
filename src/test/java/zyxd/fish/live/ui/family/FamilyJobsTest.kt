/*
 * Robolectric tests that drive the app's family features through its real pages. Each test first
 * sets up users and families by posting as other clients through OtherClient and reading
 * BackendStub.store(). It then signs a user in, reaches the family pages from HomePage's
 * Entertainment tab or from the Mine tab by tapping views, and checks both the screen and the
 * stored family record. A page that a tap starts is taken from the application's started-activity
 * queue by started() and built by open(), which records its controller in pages. leave() tears
 * those pages down newest first, closes the home page and has every stored family left. Waiting is
 * done by polling with until and untilTrue, and helpers such as familyHome, myChat and
 * memberDialog build on one another, so each expects the users and the family that its test has
 * just set up.
 */
package zyxd.fish.live.ui.family

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backendstub.BackendStub
import com.callenia.baselibrary.bean.FamilyTabInfo
import com.google.android.material.tabs.TabLayout
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatFragment
import com.zysj.tcyda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import tools.Home
import tools.Home.drag
import tools.Home.tap
import tools.Home.until
import tools.Home.untilTrue
import tools.OtherClient
import zyxd.fish.live.ui.activity.HomePage

/** Family jobs 50 to 55, each from the Entertainment tab's family plaza on HomePage against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FamilyJobsTest {

    /**
     * Controllers of the pages built by open(), in the order they were started. leave() destroys
     * whatever is still here. A test that ends a page early removes it from this list first, so
     * leave() does not end it a second time.
     */
    private val pages = mutableListOf<ActivityController<*>>()

    /**
     * Every test starts signed in as 10001. A test that acts as another user calls signIn again
     * before it opens pages as that user.
     */
    @Before
    fun start() = tools.App.signIn(10001) // which also forgets an earlier test's tap times (tools.Backend)

    /** Coins for [user], as a recharge the test pays. */
    private fun fund(user: Long) {
        // Places a recharge order for [user] from another client, then marks the newest order
        // number as paid. This assumes the order made here is the last one in orderNos(), so no
        // other order may be placed between these two calls.
        OtherClient.post("saveOrders", """{"a":$user,"b":3,"c":11}""")
        BackendStub.store().markPaid(BackendStub.store().orderNos().last())
    }

    @After
    fun leave() {
        // Pages are ended newest first, each through pause and stop before destroy, the steps the
        // system calls when a page goes away.
        pages.reversed().forEach { it.pause().stop().destroy() }
        // The home page is closed only after the pages opened on top of it are gone.
        Home.close()
        for (f in BackendStub.store().families()) OtherClient.post("family/leaveFamily", """{"a":${f["e"].asLong},"b":"${f["a"].asLong}"}""") // its owner dissolves it: later classes' users see none to join
    }

    /**
     * Looks a family up by matching its "b" value against [name]. single() fails the test when no
     * family, or more than one family, has that name.
     */
    private fun family(name: String) = BackendStub.store().families().single { it["b"].asString == name }

    /** Another user's own family, as their app created it. */
    private fun otherCreates(owner: Long, name: String) =
        OtherClient.post("family/createFamily", """{"a":$owner,"b":"$name"}""")

    /**
     * The family's "a" value, read from the store by name, is sent as the family to join. The
     * family must already exist, or family() fails the test.
     */
    private fun otherJoins(user: Long, name: String) =
        OtherClient.post("family/applyJoinFamily", """{"a":$user,"b":"${family(name)["a"].asLong}"}""")

    /** [users] in no family, as before they first join one (a family one of them owns is dissolved). */
    private fun alone(vararg users: Long) {
        // For each user, every stored family whose "members" list holds that user gets a
        // leaveFamily post sent as that user. families() is read again for each user, so a family
        // that an earlier user's leave removed is not visited again.
        for (u in users) for (f in BackendStub.store().families())
            if (f["members"].asJsonArray.any { it.asLong == u }) OtherClient.post("family/leaveFamily", """{"a":$u,"b":"${f["a"].asLong}"}""")
    }

    /** 大熊's family [name] with 阿宁 in it; [user] signed in on its home, opened from its plaza row after [before]. */
    private fun familyHome(name: String, user: Long = 10007, before: () -> Unit = {}): FamilyHomeActivity {
        // Clears both users' families before creating the new one. 10007 then owns it, and 10005
        // is its only other member.
        alone(10007, 10005)
        otherCreates(10007, name)
        otherJoins(10005, name)
        // [before] runs while the previous user is still signed in, after the family exists and
        // before [user] signs in. A setup post in it can therefore find the family by its name.
        before()
        // By default this is 10007, the owner, so the owner's view is tested. Passing a member's
        // id gives that member's view instead.
        tools.App.signIn(user)
        val home = homeFromPlaza(name)
        // The home shows the name only after its data has loaded, so callers can read its other
        // views as soon as this returns.
        untilTrue("family's home") { home.findViewById<TextView>(R.id.familyHomeName).text == name }
        return home
    }

    /** The family's settings, from its home's title bar. */
    private fun settings(home: FamilyHomeActivity): FamilySettingActivity {
        // The title bar's right button starts the settings page. The page is built through open(),
        // so leave() ends it.
        tap(home.findViewById(R.id.topViewRight))
        return open(started())
    }

    /** The dialog of 阿宁's row in the home's member list. */
    private fun memberDialog(home: FamilyHomeActivity): android.app.Dialog {
        // Opens the member list from the home, then taps the more button on the row that holds the
        // member's nickname.
        tap(home.findViewById(R.id.familyMemberMore))
        val rows = open<FamilyMemberListAt>(started()).findViewById<RecyclerView>(R.id.familyMemberListRv)
        tap(until("阿宁's row") { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { findText(it, "阿宁") } }
            .findViewById(R.id.familyMoreIv))
        // Only a dialog that is still showing is taken, so a dialog that closed earlier is never
        // returned.
        return until("member dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
    }

    /**
     * Polls for the most recent dialog that is showing. Callers use it right after the tap that
     * opens the dialog they want, since any older dialog still on screen would match too.
     */
    private fun shownDialog() = until("dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

    /** The page that the last tap started. */
    private fun started(): Intent = until("next page") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    /** Opens the page [intent] starts, as the system does; the test destroys it. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(intent: Intent): T {
        // The started intent must name its component explicitly. An intent without one has a null
        // component, and the test fails on this line.
        val cls = Class.forName(intent.component!!.className) as Class<T>
        // setup() takes the page through create, start, resume and visible, as opening it on a
        // device would. Its controller is kept so that leave() can end the page.
        return Robolectric.buildActivity(cls, intent).also { pages.add(it) }.setup().get()
    }

    /** The Entertainment tab of HomePage on its family plaza. */
    private fun plaza(): HomePage {
        // Index 2 is the Entertainment tab. The TabLayout check below is found on that page.
        val page = Home.open()
        Home.tab(page, 2)
        // Waits for more than two tabs, because the family tab is index 2 and is tapped below.
        val tabs = until("Entertainment tabs") { page.findViewById<TabLayout>(R.id.datingTab)?.takeIf { it.tabCount > 2 } }
        // Each poll first closes the fate dialog if it has come up. The poll succeeds only once no
        // dialog is left, so it also waits for the loading spinner to go.
        untilTrue("its first page loaded") { closeFate(page); Home.dialogs(page).isEmpty() } // the user waits for its spinner
        tap(tabs.getTabAt(2)!!.view)
        // Once the family menu is shown, the family plaza is the visible page.
        untilTrue("family menu") { page.findViewById<View>(R.id.llFamilyMenu).isShown }
        return page
    }

    /** 今日缘分, which the home page shows a man a while after it opens: he closes it. */
    private fun closeFate(page: HomePage) = Home.dialogs(page).firstOrNull()?.findViewById<View>(R.id.chat_up_close)?.let { tap(it) }

    /** A plaza row of the family named [name] opens its home. */
    private fun homeFromPlaza(name: String): FamilyHomeActivity {
        val page = plaza()
        // Gives the bottom edge of a view in window pixels, its top y plus its height. For
        // example, a view at y=1500 that is 300 high ends at 1800.
        val bottom = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] + v.height }
        // A poll returns the row only when the list's bottom does not reach below the plaza's
        // bottom, that is, once the list has scrolled fully over the card. Otherwise the poll
        // drags the plaza (only while the list is idle) and returns null, so the next poll tries
        // again.
        val row = until("$name in the plaza") {
            // return@until null ends this poll early while the list is not yet laid out or cannot
            // be touched.
            val list = page.findViewById<RecyclerView>(R.id.familyPlazaListRv)?.takeIf { Home.tappable(it) } ?: return@until null
            val plaza = page.findViewById<View>(R.id.familyPlazaBgParent)
            // the user scrolls the plaza up (its card gives way to the list) until the family's row shows
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { (it.tag as? FamilyTabInfo)?.b == name }?.takeIf { bottom(list) <= bottom(plaza) }
                ?: null.also { if (list.scrollState == RecyclerView.SCROLL_STATE_IDLE) drag(plaza, -plaza.height * 3 / 4) }
        }
        // The fate dialog may come up while the plaza scrolls, so it is closed once more right
        // before the row is tapped.
        closeFate(page)
        tap(row)
        // The row's tap starts that family's home, which is built here.
        return open(started())
    }

    /** The signed-in user's own family chat, from the plaza's "my family" card. */
    private fun myChat(): FamilyChatActivity {
        val page = plaza()
        tap(until("my family") { page.findViewById<View>(R.id.familyPlazaChat) })
        val chat = open<FamilyChatActivity>(started())
        // chatView can be null before the fragment is ready, hence the safe calls. The input
        // layout must exist before the test taps any of its buttons.
        untilTrue("chat ready") { chatFragment(chat).chatView?.inputLayout != null }
        untilTrue("page info") { chat.findViewById<TextView>(R.id.family_chat_sign).text.isNotEmpty() } // its answer sets the gift and red-packet buttons
        return chat
    }

    /** A red packet sent from [chat]'s red-packet button: [tab] 0 the lucky packet, 1 the recruit packet. */
    private fun sendRedPacket(chat: FamilyChatActivity, tab: Int, count: String, coins: String, text: String) {
        // The input bar's red-packet button opens a dialog fragment tagged
        // FamilyGiveRedPacketsDialog, and its Dialog is read from that fragment.
        tap(chatFragment(chat).chatView.inputLayout.chatMediaRed())
        val dialog = until("red packet dialog") { (chat.supportFragmentManager.findFragmentByTag("FamilyGiveRedPacketsDialog") as? DialogFragment)?.dialog }
        val tabs = dialog.findViewById<TabLayout>(R.id.tabRedType)
        // Both tabs must be added before tab 1 can be picked.
        untilTrue("its tabs") { tabs.tabCount == 2 }
        if (tab != 0) tap(tabs.getTabAt(tab)!!.view)
        // Each tab has its own three fields: count, coin sum and text. So the ids follow [tab];
        // for example, tab 1 puts [count] into edRecruitNum.
        val fields = if (tab == 0) listOf(R.id.edLuckNum, R.id.edLuckSum, R.id.edLuckContent) else listOf(R.id.edRecruitNum, R.id.edRecruitSum, R.id.edRecruitContent)
        fields.zip(listOf(count, coins, text)).forEach { (id, v) -> dialog.findViewById<EditText>(id).setText(v) }
        tap(dialog.findViewById(R.id.tvSend))
        // The dialog closing is taken to mean the packet has been sent.
        untilTrue("sent") { !dialog.isShowing }
    }

    /** Waits until a row of [chat]'s messages, scrolled to its end, [shows] what is looked for. */
    private fun shownInChat(chat: FamilyChatActivity, what: String, shows: (View) -> Boolean) {
        val rows = chatFragment(chat).chatView.messageLayout
        // Every poll scrolls to the last message before checking. A message added below the
        // visible rows is thereby bound into a child view, and only bound children are searched.
        untilTrue("$what in the chat") { rows.scrollToPosition(rows.adapter!!.itemCount - 1); (0 until rows.childCount).any { shows(rows.getChildAt(it)) } }
    }

    /**
     * The first TUIGroupChatFragment hosted by the chat page. first() fails the test if the page
     * holds none yet.
     */
    private fun chatFragment(chat: FamilyChatActivity) =
        chat.supportFragmentManager.fragments.filterIsInstance<TUIGroupChatFragment>().first()

    /** The button [name] of [chat]'s toolbar under its input. */
    private fun tool(chat: FamilyChatActivity, name: String): View {
        // The toolbar items are told apart by their label text. The part of the matched item that
        // is tapped is its item_lin child.
        val toolbar = chatFragment(chat).chatView.inputLayout.getfamily_add_recyclerview()
        return until("the toolbar's $name") { (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.firstOrNull { findText(it, name) } }
            .findViewById(R.id.item_lin)
    }

    /** The users who turned the family chat's do-not-disturb on for themselves. */
    private fun quiet(name: String) = family(name)["disturbed"]?.asJsonArray?.map { it.asLong } ?: emptyList()

    @Test
    fun job50_anOwnerCreatesAFamilyAndAnotherUserFindsItBySearch() {
        alone(10003, 10005) // as when the test first ran (a rerun finds its own family)
        tools.App.signIn(10003)
        val page = plaza()
        // The plaza menu's create button starts CreateFamilyActivity.
        tap(page.findViewById(R.id.tvFamilyMenuCreate))
        val create = open<CreateFamilyActivity>(started())
        create.findViewById<EditText>(R.id.createFamilyName).setText("青柠家族")
        create.findViewById<EditText>(R.id.createFamilyNotice).setText("每晚九点语音")
        // Submitting starts the new family's home. The notice is then checked both on screen and
        // in the store's "d" value.
        tap(create.findViewById(R.id.createFamilySure))
        val home = open<FamilyHomeActivity>(started())
        untilTrue("new family's home") { home.findViewById<TextView>(R.id.familyHomeName).text == "青柠家族" }
        assertEquals("每晚九点语音", family("青柠家族")["d"].asString)
        // The home page is closed before 10005 signs in, so 10003's screens are gone.
        Home.close()

        tools.App.signIn(10005)
        tap(plaza().findViewById(R.id.ivFamilyMenuSearch))
        val search = open<FamilyPlazaSearchActivity>(started())
        search.findViewById<EditText>(R.id.familySearchInput).setText("青柠")
        tap(search.findViewById(R.id.familySearchBtn))
        val rows = search.findViewById<RecyclerView>(R.id.familySearchRv)
        // Exactly one row is expected for this search text.
        untilTrue("found") { rows.childCount == 1 }
        // its row shows its one member, though the family has no labels
        assertEquals("1人", rows.getChildAt(0).findViewById<TextView>(R.id.familyPlazaActiveTv).run { if (isShown) text.toString() else "hidden" })
        tap(rows.getChildAt(0))
        val found = open<FamilyHomeActivity>(started())
        untilTrue("found family's home") { found.findViewById<TextView>(R.id.familyHomeName).text == "青柠家族" }
    }

    @Test
    fun job51_aPlazaRowOpensTheFamilyWhereAUserJoinsAndSignsIn() {
        // 10004 owns the family and 10007 joins it, so the member count becomes 2 once the join
        // goes through.
        alone(10004, 10007)
        otherCreates(10004, "小满家族")
        tools.App.signIn(10007)
        tap(homeFromPlaza("小满家族").findViewById(R.id.applyJoinBtn))
        // The join is checked in the store as two members: the owner and 10007.
        untilTrue("joined") { family("小满家族")["members"].asJsonArray.size() == 2 }
        Home.close()
        // The home is opened again from the plaza, so it now shows 10007 as a member with the sign
        // button.
        val home = homeFromPlaza("小满家族")
        val sign = home.findViewById<TextView>(R.id.toSignBtn)
        untilTrue("sign button") { sign.isShown && sign.text == "签到" }
        tap(sign)
        // The button's text changing is taken to mean the sign-in is stored.
        untilTrue("signed") { sign.text == "已签到" }
    }

    @Test
    fun job52_theOwnerSendsATextAnAtAllAndADiceRollMentionsAMemberAndStartsAGameWhichTheMemberSees() {
        // 10001, the user signed in by start(), owns the family. myChat() therefore opens the chat
        // as the owner, with 10007 as the only other member.
        alone(10001, 10007)
        otherCreates(10001, "晚风家族")
        otherJoins(10007, "晚风家族")
        val chat = myChat()
        val fragment = chatFragment(chat)
        val text = fragment.chatView.inputLayout.getmTextInput()
        text.setText("大家好")
        // The send control is reached by its index, the third child of the text field's parent.
        tap((text.parent as ViewGroup).getChildAt(2))
        shownInChat(chat, "the text") { findText(it, "大家好") }
        tap(until("@all for the owner") { chat.findViewById<View>(R.id.family_chat_callanyone).takeIf { it.isShown } })
        tap(chat.findViewById(R.id.at_all_text1))
        // The sender sees their own @all with 你. The member, signed in later, sees the same
        // message with the owner's nickname instead.
        shownInChat(chat, "the @all") { findText(it, "你@全体成员") }
        untilTrue("the @all menu closes once it is sent") { !chat.findViewById<View>(R.id.at_all_re).isShown }
        tap(tool(chat, "骰子"))
        shownInChat(chat, "the dice roll") { it.findViewById<View>(R.id.family_svga_img)?.isShown == true }
        // One dice roll is stored in "plays". Its "result" is read later to check the image the
        // member sees.
        assertEquals(1, family("晚风家族")["plays"].asJsonArray.size())

        // The cursor is put at the end, and the @ is inserted at that point, as typing would.
        text.setSelection(text.length())
        text.text.insert(text.selectionStart, "@") // typing @ opens the members to mention
        val at = open<FamilyMemberAtActivity>(started())
        val members = at.findViewById<RecyclerView>(R.id.familyPickRv)
        // A single row is expected: the one other member, 10007.
        untilTrue("a member to mention") { members.childCount == 1 }
        tap(members.getChildAt(0))
        // Picking the member writes the mention, followed by a space, into the input.
        untilTrue("mention typed") { text.text.toString() == "@大熊 " }

        // Each poll taps the game tool again, until a started page has been recorded.
        val game = open<Activity>(until("the H5 game") { tap(tool(chat, "五子棋")); shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity })
        val web = until("its web view") { views(game.window.decorView).filterIsInstance<WebView>().firstOrNull() }
        // The web view must load the backend address with the game id and the owner's user id,
        // 10001, as query values.
        untilTrue("the game's page") { shadowOf(web).lastLoadedUrl == tools.Backend.point() + "h5/game?gameId=gobang&userId=10001" }

        // All of the owner's pages are ended and the list is cleared before the member signs in.
        // leave() therefore finds none of them left.
        pages.reversed().forEach { it.pause().stop().destroy() } // the owner's pages
        pages.clear()
        Home.close()
        tools.App.signIn(10007) // on the same device: the owner's messages are no longer the user's own
        // The same family chat, now read by 10007.
        val seen = myChat()
        shownInChat(seen, "the owner's @all") { findText(it, "晚风@全体成员") }
        // The first play's "result" decides the image path. For example, a result of 4 means the
        // shown image's tag text must contain /game/1/4.png.
        val roll = family("晚风家族")["plays"].asJsonArray[0].asJsonObject["result"].asInt
        // The path is read from the tag Glide keeps on the image view for its view target, and
        // only once a drawable is set.
        shownInChat(seen, "the roll's result") { row -> row.findViewById<ImageView>(R.id.family_gif_img)?.takeIf { it.isShown && it.drawable != null }
            ?.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString().contains("/game/1/$roll.png") }
    }

    @Test
    fun job53_theOwnerGivesAMemberAGiftFromTheChatsGiftPanel() {
        // 10010 owns the family and 10007 is the receiver. fund() gives 10010 coins before the
        // balance is read.
        alone(10010, 10007)
        otherCreates(10010, "礼物家族")
        otherJoins(10007, "礼物家族")
        tools.App.signIn(10010)
        fund(10010)
        val before = BackendStub.store().coins(10010)
        val chat = myChat()
        tap(chatFragment(chat).chatView.inputLayout.chatMediaGift())
        // The gift panel is the shown dialog that holds the family send button.
        val panel = until("gift panel") { ShadowDialog.getShownDialogs().firstOrNull { it.findViewById<View>(R.id.familyGiftSend) != null } }
        val rose = until("gift cells") { panel.findViewById<View>(R.id.giftBgFamily)?.takeIf { it.isShown } }
        tap(rose)
        // After the gift is picked, its wish progress reads 0 of 10, before anything has been
        // sent.
        untilTrue("wish progress") { panel.findViewById<TextView>(R.id.tvGiftDesc).text == "0/10" }
        val add = panel.findViewById<View>(R.id.familyGiftAddUserLl)
        // Each poll taps the add-user row again, until the member picker has started.
        val members = open<FamilyMemberListAt>(until("member picker") { tap(add); shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity })
        val rows = members.findViewById<RecyclerView>(R.id.familyMemberListRv)
        // Only a row whose select control is shown gets tapped.
        tap(until("the owner's row") {
            (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { findText(it, "大熊") && it.findViewById<View>(R.id.familyMemberChose).isShown }
        })
        // Picking the row finishes the picker, and the panel then holds the chosen name.
        untilTrue("picked") { members.isFinishing }
        assertEquals("大熊", panel.findViewById<TextView>(R.id.familyGiftAddName).text.toString())
        tap(panel.findViewById(R.id.familyGiftSend))
        // One gift of this kind costs 10 coins, so the stored balance must become the balance read
        // before, less 10.
        untilTrue("paid") { BackendStub.store().coins(10010) == before - 10 }
        shownInChat(chat, "the gift") { findText(it, "送出玫瑰x1") }
        // The panel shows the new balance as plain number text. For example, a balance of 300
        // before the send must read 290.
        untilTrue("balance shown") { panel.findViewById<TextView>(R.id.familyGiftAllNum).text == "${before - 10}" }
        // Tapping the same gift again shows its progress, now 1 of 10 after one was sent.
        tap(rose)
        untilTrue("wish progress counted") { panel.findViewById<TextView>(R.id.tvGiftDesc).text == "1/10" }
    }

    @Test
    fun job54_aMemberSeesWhoTookTheOwnersRedPacketGrabsTheRestAndAsksForMore() {
        // Three users: 10002 owns the family, and 10008 and 10005 are its members.
        alone(10002, 10008, 10005)
        otherCreates(10002, "红包家族")
        otherJoins(10008, "红包家族")
        otherJoins(10005, "红包家族")
        tools.App.signIn(10002)
        fund(10002)
        // A lucky packet (tab 0) of 100 coins, split into 2 shares.
        sendRedPacket(myChat(), 0, "2", "100", "恭喜发财")
        Home.close()
        pages.removeLast().pause().stop().destroy() // the owner's chat
        // The packet's "a" value from the store is needed for another client to take a share.
        val logId = family("红包家族")["redPackets"].asJsonArray[0].asJsonObject["a"].asString
        // 10005 takes one share from another client, so one of the two shares is gone before 10008
        // looks.
        OtherClient.post("family/getFamilyRedReceive", """{"a":10005,"b":"$logId"}""")
        tools.App.signIn(10008)
        val before = BackendStub.store().coins(10008)
        val chat = myChat()
        shownInChat(chat, "the red packet") { findText(it, "恭喜发财") }
        // The chat's red-packet entry opens the grab dialog.
        tap(chat.findViewById(R.id.family_redpackge_Lin))
        val dialog = until("grab dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals("恭喜发财", dialog.findViewById<TextView>(R.id.open_red_text).text.toString())
        // The dialog's next control starts the packet's info page. The dialog itself is tapped
        // again after the info checks.
        tap(dialog.findViewById(R.id.open_red_next))
        val info = open<FamilyRedPackInfoActivity>(started())
        val shares = info.findViewById<RecyclerView>(R.id.redInfoRv)
        untilTrue("the share taken") { shares.childCount == 1 }
        val taker = shares.getChildAt(0) as ViewGroup // a row wraps its content; it is not as tall as the list
        // A row's height must equal its padding plus its tallest child. For example, padding of 8
        // and 8 around a 64-pixel child gives 80.
        assertEquals(taker.paddingTop + taker.paddingBottom + (0 until taker.childCount).maxOf { taker.getChildAt(it).height }, taker.height)
        // One of 2 shares taken, for 50 of the 100 coins, so the share 10005 took held 50.
        assertEquals("已领取1/2个，共50/100金币", info.findViewById<TextView>(R.id.redInfoSummary).text.toString())
        tap(dialog.findViewById(R.id.open_red_btn))
        // The remaining share, 100 less the 50 taken, goes to 10008.
        untilTrue("grabbed") { BackendStub.store().coins(10008) == before + 50 }
        // With both shares taken, the chat's red-packet entry hides.
        untilTrue("entry gone") { !chat.findViewById<View>(R.id.family_redpackge_Lin).isShown }

        var want: View? = null // all taken: the tip under the owner's name, where a member asks for more
        // The matched row's ask button is kept in [want] so it can be tapped below.
        shownInChat(chat, "the all-taken tip") { findText(it, "青柠的红包已被抢完") && it.findViewById<TextView>(R.id.red_tips_btn).also { b -> want = b }.text == "要红包" }
        // The tap is repeated on each poll until the store's "wantChat" list holds one ask.
        untilTrue("asked") { tap(want!!); family("红包家族")["wantChat"]?.asJsonArray?.size() == 1 }
        shownInChat(chat, "the ask") { findText(it, "@青柠 红包抢完啦，再发一个吧") }
    }

    @Test
    fun job55_theOwnerMakesAMemberAManagerThenKicksThem() {
        // 10006 owns the family and 10007 is its member, so the manager list has two rows.
        otherCreates(10006, "小鹿家族")
        otherJoins(10007, "小鹿家族")
        tools.App.signIn(10006)
        val chat = myChat()
        // The chat's more menu holds the manager entry that is tapped next.
        tap(chat.findViewById(R.id.family_chat_more))
        tap(chat.findViewById(R.id.family_chat_apply))
        val managers = open<FamilyManagerActivity>(started())
        val rows = managers.findViewById<RecyclerView>(R.id.familyPickRv)
        untilTrue("members") { rows.childCount == 2 }
        // The first row whose pick action is shown is the one that gets promoted.
        val member = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.familyPickAction).isShown }
        tap(member.findViewById(R.id.familyPickAction))
        // The store keys "roles" by user id as text, and 10007's role must become 20.
        untilTrue("made deputy") { family("小鹿家族")["roles"]?.asJsonObject?.get("10007")?.asLong == 20L }
        untilTrue("role shown") { (0 until rows.childCount).any { findText(rows.getChildAt(it), "副族长") } }

        tap(chat.findViewById(R.id.family_chat_undisturb)) // its menu is still open
        // This entry of the still-open menu starts the family home.
        val familyHome = open<FamilyHomeActivity>(started())
        untilTrue("family's home") { familyHome.findViewById<TextView>(R.id.familyHomeName).text == "小鹿家族" }
        tap(familyHome.findViewById(R.id.familyMemberMore))
        val list = open<FamilyMemberListAt>(started())
        val memberRows = list.findViewById<RecyclerView>(R.id.familyMemberListRv)
        val deputy = until("deputy row") {
            (0 until memberRows.childCount).map { memberRows.getChildAt(it) }.firstOrNull { findText(it, "大熊") }
        }
        // The list must read in this order: the owner heading and name, then the deputy heading
        // and name. Each row gives its name, or failing that, its type label.
        assertEquals(listOf("族长", "小鹿", "副族长", "大熊"), (0 until memberRows.childCount).mapNotNull {
            memberRows.getChildAt(it).let { row -> (row.findViewById<TextView>(R.id.familyMemberNameTv) ?: row.findViewById(R.id.familyMemberTypeTv))?.text?.toString() }
        })
        tap(deputy.findViewById(R.id.familyMoreIv))
        val dialog = until("member dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // Kicking asks for confirmation in a second dialog, which is told apart from the member
        // dialog by identity.
        tap(dialog.findViewById(R.id.btnOut))
        val confirm = until("confirm") { ShadowDialog.getLatestDialog()?.takeIf { it !== dialog && it.isShowing } }
        tap(confirm.findViewById(R.id.dialogConfirm))
        // Kicked: only the owner is left in "members".
        untilTrue("kicked") { family("小鹿家族")["members"].asJsonArray.size() == 1 }
    }

    @Test
    fun job55_theOwnerRenamesTheFamilyAndHandsItOverFromItsSettings() {
        // 10009 owns the family, and 10007 is its only member and so the one the handover picks.
        otherCreates(10009, "老陈家族")
        otherJoins(10007, "老陈家族")
        // The id is kept because the name changes below, so the name can no longer find the
        // family.
        val id = family("老陈家族")["a"].asLong
        tools.App.signIn(10009)
        val chat = myChat()
        tap(chat.findViewById(R.id.family_chat_more))
        tap(chat.findViewById(R.id.family_chat_undisturb))
        val home = open<FamilyHomeActivity>(started())
        untilTrue("family's home") { home.findViewById<TextView>(R.id.familyHomeName).text == "老陈家族" }
        tap(home.findViewById(R.id.topViewRight))
        val settings = open<FamilySettingActivity>(started())
        untilTrue("the owner's rows") { settings.findViewById<TextView>(R.id.familyName).text == "老陈家族" }
        tap(settings.findViewById(R.id.familyNameLayout))
        // The edit page is read by position: its content's first child is the text field and its
        // second child is the save control.
        val form = open<FamilyEditNameActivity>(started()).findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (form.getChildAt(0) as EditText).setText("老陈之家")
        tap(form.getChildAt(1))
        untilTrue("renamed") { BackendStub.store().families().single { it["a"].asLong == id }["b"].asString == "老陈之家" }
        // The settings page, shown again, must carry the new name.
        untilTrue("new name on the settings") { settings.findViewById<TextView>(R.id.familyName).text == "老陈之家" }

        tap(settings.findViewById(R.id.transferFamilyLayout))
        val pick = open<FamilyMemberAtActivity>(started())
        val rows = pick.findViewById<RecyclerView>(R.id.familyPickRv)
        // Only 10007 can take the family, so the pick list holds one row.
        untilTrue("the member") { rows.childCount == 1 && findText(rows.getChildAt(0), "大熊") }
        tap(rows.getChildAt(0))
        // The confirmation is the dialog of a fragment tagged TransferFamilySureDialog.
        val sure = until("confirm") { (pick.supportFragmentManager.findFragmentByTag("TransferFamilySureDialog") as? DialogFragment)?.dialog }
        assertEquals("确定将家族转让给大熊吗？", sure.findViewById<TextView>(R.id.tvContent).text.toString())
        tap(sure.findViewById(R.id.tvConfirm))
        // The store's "e" value must turn to 10007 once the family is handed over.
        untilTrue("handed over") { BackendStub.store().families().single { it["a"].asLong == id }["e"].asLong == 10007L }
    }

    @Test
    fun job50_aUserOpensARecruitingFamilyFromThePlazasRecruitEntry() {
        alone(10007)
        otherCreates(10007, "招募家族")
        // Everything after the family is created runs inside try, so the finally below clears
        // 10007's family whichever step fails.
        try {
            tools.App.signIn(10007)
            fund(10007)
            // A recruit packet (tab 1) of 5 coins in 2 shares, sent from the owner's chat.
            sendRedPacket(myChat(), 1, "2", "5", "快来")
            Home.close()
            pages.removeLast().pause().stop().destroy() // the owner's chat
            val card = plaza() // the card's 进入群聊 beside the open packet's entry
            // The card must show one packet still waiting to be taken.
            untilTrue("the packet's entry") { card.findViewById<TextView>(R.id.familyRecruitTv)?.let { it.isShown && it.text == "1个红包待领取" } == true }
            tap(card.findViewById(R.id.familyPlazaChat))
            val chat = open<FamilyChatActivity>(started())
            untilTrue("his family's chat") { chat.findViewById<TextView>(R.id.family_chat_title).text == "招募家族" }
            Home.close()
            pages.removeLast().pause().stop().destroy()
            tools.App.signIn(10005)
            val page = plaza()
            // As 10005, the plaza's recruit entry is waited for until it shows, then tapped.
            tap(until("recruit entry") { page.findViewById<View>(R.id.familyRecruitBonusEntrance)?.takeIf { it.isShown } })
            val rows = open<FamilyRecruitBonusActivity>(started()).findViewById<RecyclerView>(R.id.familyRecruitRv)
            val row = until("the recruiting family") { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { findText(it, "招募家族") } }
            // Both shares are still open, since nobody took one.
            assertTrue(findText(row, "(剩2个)"))
            tap(row)
            val home = open<FamilyHomeActivity>(started())
            untilTrue("its home") { home.findViewById<TextView>(R.id.familyHomeName).text == "招募家族" }
        } finally {
            alone(10007) // an open recruit packet would offer its cash on the home page of users in other tests
        }
    }

    /** Job 50: a member reaches his family from the Mine tab: its 我的家族 entry shows the family's name and opens its chat. */
    @Test
    fun job50_aMemberReachesHisFamilyFromTheMineTab() {
        alone(10007, 10005)
        otherCreates(10007, "星河家族")
        otherJoins(10005, "星河家族")
        tools.App.signIn(10005)
        val page = tools.Pages.mine("阿宁") // the tab's popups (his first visit today) closed as they come
        val entry = until("my family") { page.findViewById<View>(R.id.myFamilyLl)?.takeIf { it.isShown } }
        // The name is waited for, because the entry can show before the family's data has arrived.
        untilTrue("its name") { page.findViewById<TextView>(R.id.myFamilyNameTv).text == "星河家族" }
        tap(entry)
        val chat = open<FamilyChatActivity>(started())
        untilTrue("his family's chat") { chat.findViewById<TextView>(R.id.family_chat_title).text == "星河家族" }
    }

    /** Job 50: a user without a family opens the plaza from the Mine tab, picks its 新 tab and turns the phone: the page,
     *  built anew, still lists that tab's families, the newest first. */
    @Test
    fun job50_thePlazaKeepsItsTabWhenThePhoneTurns() {
        // Two families are created oldest first, so the 新 tab must list 新家族 before 老家族.
        alone(10007, 10004, 10005)
        otherCreates(10007, "老家族")
        otherCreates(10004, "新家族")
        tools.App.signIn(10005)
        val page = tools.Pages.mine("阿宁")
        tap(until("my family") { page.findViewById<View>(R.id.myFamilyLl)?.takeIf { it.isShown } })
        val intent = started()
        Home.close() // the home page runs frame by frame, which a re-created window cannot wait for
        val first = open<FamilyPlazaActivity>(intent)
        // Tab 1 is the 新 tab, picked before the page is rebuilt.
        tap(until("its tabs") { first.findViewById<TabLayout>(R.id.familyTab)?.takeIf { it.tabCount == 3 } }.getTabAt(1)!!.view)
        val plaza = pages.last().recreate().get() as FamilyPlazaActivity // turned: the system builds the page anew from what it saved
        untilTrue("新's families, the newest first") { // the lists on screen, of the tab shown
            // Only lists that are shown and have some area on screen count, which leaves out a
            // list kept for another tab. The result must be one list holding both families in
            // order.
            views(plaza.window.decorView).filter { it.id == R.id.familyPlazaListRv && it.isShown && it.getGlobalVisibleRect(android.graphics.Rect()) }
                .map { list -> (0 until (list as ViewGroup).childCount).map { (list.getChildAt(it).tag as? FamilyTabInfo)?.b } } == listOf(listOf("新家族", "老家族"))
        }
    }

    /** Job 51: a member reads the family home's sign in full and closes it with 我知道了; its first activity chest's
     *  preview lists its reward and how many. */
    @Test
    fun job51_aMemberReadsTheSignAndPreviewsAnActivityChest() {
        // 10005 opens the home as a member.
        val home = familyHome("宝箱家族", 10005)
        tap(home.findViewById(R.id.familyHomeSignMore))
        val sign = shownDialog()
        // With no notice set, the sign shows the default text.
        assertEquals("族长很懒，还没有写家族简介", sign.findViewById<TextView>(R.id.dialogSub).text.toString())
        tap(sign.findViewById(R.id.dialogKnow))
        untilTrue("closed") { !sign.isShowing }
        val chests = home.findViewById<RecyclerView>(R.id.rvActiveChest)
        // The first chest is tapped once it can be touched.
        tap(until("the chests") { chests.getChildAt(0)?.takeIf { Home.tappable(it) } })
        val preview = until("its preview") { (home.supportFragmentManager.findFragmentByTag("FamilyChestRewardPreviewDialog") as? DialogFragment)?.dialog?.takeIf { it.isShowing } }
        // The preview must show the reward's name and a badge of x2.
        untilTrue("玫瑰 x2") { views(preview.window!!.decorView).any { it.id == R.id.tvBadge && (it as TextView).text.toString() == "x2" } && findText(preview.window!!.decorView, "玫瑰") }
    }

    /** Job 51: once a member's sign-in reaches a chest, the owner draws it from its preview (领取): the result dialog reads
     *  its title and its words apart, lists the reward, and closes by its close. */
    @Test
    fun job51_theOwnerDrawsAReachedChestAndReadsItsReward() {
        // Before the owner signs in, 10005 signs in to the family from another client, which is
        // what reaches the first chest.
        val home = familyHome("领奖家族") { OtherClient.post("family/executeFamilySign", """{"a":10005,"b":"${family("领奖家族")["a"].asLong}"}""") }
        val chests = home.findViewById<RecyclerView>(R.id.rvActiveChest)
        tap(until("the chests") { chests.getChildAt(0)?.takeIf { Home.tappable(it) } })
        val preview = until("its preview") { (home.supportFragmentManager.findFragmentByTag("FamilyChestRewardPreviewDialog") as? DialogFragment)?.dialog?.takeIf { it.isShowing } }
        // Once the chest is reached, the preview's button offers to draw it.
        val draw = preview.findViewById<TextView>(R.id.btnKnow)
        assertEquals("领取", draw.text.toString())
        tap(draw)
        val result = until("the reward") { (home.supportFragmentManager.findFragmentByTag("FamilyChestRewardResultDialog") as? DialogFragment)?.dialog?.takeIf { it.isShowing } }
        val title = result.findViewById<TextView>(R.id.tvTitle)
        val words = result.findViewById<TextView>(R.id.tvContent)
        untilTrue("玫瑰 x2") { findText(result.window!!.decorView, "玫瑰") && findText(result.window!!.decorView, "x2") }
        assertEquals("家族活跃宝箱", title.text.toString())
        assertEquals("恭喜你！获得家族活跃宝箱奖励。", words.text.toString())
        val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        // The words' top must lie at or below the title's bottom. For example, a title at y=100
        // that is 40 high needs the words at 140 or lower.
        assertTrue("its words below its title", at(words) >= at(title) + title.height)
        tap(result.findViewById(R.id.ivClose)) // the tap fails if two texts there lie on each other
        untilTrue("closed") { !result.isShowing }
    }

    @Test
    fun job55_theOwnerMutesAMember() {
        // The owner, 10007, opens 10005's dialog.
        val dialog = memberDialog(familyHome("禁言家族"))
        tap(dialog.findViewById(R.id.btnNoTalk))
        // The store's "muted" list must come to hold 10005.
        untilTrue("muted") { family("禁言家族")["muted"]?.asJsonArray?.any { it.asLong == 10005L } == true }
        // The button's text must turn to the cancel-mute string.
        untilTrue("shown muted") { dialog.findViewById<TextView>(R.id.noTalkTv).text == dialog.context.getString(R.string.dialog_notalk_cancel) }
    }

    /** Job 55: an elder opens a muted member's dialog from the member list: it offers to lift the mute, which he does. */
    @Test
    fun job55_anElderLiftsAMembersMute() {
        // 10003 starts in no family. Inside [before], 10003 joins, is made an elder and 10005 is
        // muted, all before 10003 signs in.
        alone(10003)
        val home = familyHome("长老家族", 10003) {
            otherJoins(10003, "长老家族")
            val id = family("长老家族")["a"].asLong
            OtherClient.post("family/setRole", """{"a":10007,"b":"$id","c":10003,"e":30}""") // the owner makes 阿杰 an elder
            OtherClient.post("family/forbidSendMsg", """{"a":10007,"b":"$id","c":[10005],"d":1}""") // and mutes 阿宁
        }
        val dialog = memberDialog(home)
        // The dialog must offer the cancel-mute string from the start, since 10005 is already
        // muted.
        assertEquals(dialog.context.getString(R.string.dialog_notalk_cancel), dialog.findViewById<TextView>(R.id.noTalkTv).text.toString())
        tap(dialog.findViewById(R.id.btnNoTalk))
        untilTrue("unmuted") { family("长老家族")["muted"].asJsonArray.none { it.asLong == 10005L } }
    }

    @Test
    fun job55_theOwnerBlacklistsAMemberAndTakesThemOffTheBlacklist() {
        // Blacklisting also removes the member: the store must end with one user blacklisted and
        // only the owner among the members.
        val home = familyHome("拉黑家族")
        tap(memberDialog(home).findViewById(R.id.btnBlacklist))
        untilTrue("blacklisted") { family("拉黑家族").let { it["black"]?.asJsonArray?.size() == 1 && it["members"].asJsonArray.size() == 1 } }
        tap(settings(home).findViewById(R.id.familyBlackListLayout))
        val black = open<FamilyBlacklistActivity>(started())
        val rows = black.findViewById<RecyclerView>(R.id.familyPickRv)
        untilTrue("阿宁 listed") { rows.childCount == 1 && findText(rows.getChildAt(0), "阿宁") }
        tap(rows.getChildAt(0).findViewById(R.id.familyPickAction))
        untilTrue("off the blacklist") { family("拉黑家族")["black"].asJsonArray.size() == 0 }
        // Once the user is taken off, the list's empty view shows.
        untilTrue("list empty") { black.findViewById<View>(R.id.familyPickEmpty).isShown }
    }

    /** Job 55: the owner's settings show the member cap; 免打扰 turned on stays on after the join mode, picked in its
     *  dialog, reloads the page, and is turned off again; then the owner dissolves the family. */
    @Test
    fun job55_theOwnerSetsTheJoinModeAndDoNotDisturbThenDissolvesTheFamily() {
        // The settings page as the owner, 10007.
        val settings = settings(familyHome("散伙家族"))
        val joinMode = settings.findViewById<TextView>(R.id.joinSettings)
        untilTrue("the settings") { joinMode.text == "需要审核" }
        assertEquals("100人", settings.findViewById<TextView>(R.id.familyLimit).text.toString()) // the seed's cap
        val disturb = settings.findViewById<android.widget.ImageView>(R.id.msgDoNotDisturbSwitch)
        // Reads the switch's state from the resource its drawable was made from.
        fun shown() = shadowOf(disturb.drawable).createdFromResId == R.mipmap.setting_open
        tap(disturb)
        // On for 10007 alone in the store, and shown as on.
        untilTrue("do-not-disturb on") { quiet("散伙家族") == listOf(10007L) && shown() }

        tap(settings.findViewById(R.id.joinSettingsLayout))
        val dialog = shownDialog()
        // Picks auto approval, then opens the first condition's wheel.
        tap(dialog.findViewById(R.id.radioAutoApprove))
        tap(dialog.findViewById(R.id.condition1Ll))
        val wheel = shownDialog().findViewById<com.callenia.baselibrary.widget.datepicker.widget.WheelView>(R.id.pickerWheelView)
        // The wheel item is found by its text among the laid-out children and tapped.
        tap(until("Lv.5 on the wheel") { (0 until wheel.childCount).map { wheel.getChildAt(it) }.firstOrNull { (it as? TextView)?.text == "财富等级Lv.5" } })
        untilTrue("Lv.5 picked") { wheel.selectionItem == "财富等级Lv.5" }
        tap(shownDialog().findViewById(R.id.pickerSure))
        assertEquals("财富等级Lv.5", dialog.findViewById<TextView>(R.id.condition1).text.toString())
        tap(dialog.findViewById(R.id.dialogSure))
        // Join type 2 is stored for the auto approval picked here. Its levels list must hold an
        // entry keyed 1 with the value 5.
        untilTrue("join mode stored") { family("散伙家族")["joinType"]?.asInt == 2 }
        assertEquals("5", family("散伙家族")["joinLevels"].asJsonArray.single { it.asJsonObject["a"].asInt == 1 }.asJsonObject["b"].asString)
        untilTrue("join mode shown") { joinMode.text == "满足条件自动通过" }
        // Do-not-disturb must still show as on after the page reloads.
        assertTrue(shown())
        tap(disturb)
        untilTrue("do-not-disturb off") { quiet("散伙家族").isEmpty() && !shown() }

        tap(settings.findViewById(R.id.dismissFamilyLayout))
        // Tapping dialogCancel in this dialog is what leads to the family being dissolved, which
        // the next check waits for.
        tap(shownDialog().findViewById(R.id.dialogCancel))
        untilTrue("dissolved") { BackendStub.store().families().none { it["b"].asString == "散伙家族" } }
    }

    @Test
    fun job55_aMemberLeavesTheFamily() {
        // 10005 leaves through a member's settings page.
        val settings = settings(familyHome("离开家族", 10005))
        tap(settings.findViewById(R.id.outFamilyLayout))
        tap(shownDialog().findViewById(R.id.dialogCancel))
        untilTrue("left") { family("离开家族")["members"].asJsonArray.none { it.asLong == 10005L } }
    }

    @Test
    fun job55_aMemberInvitesAUserFromTheFamilyHome() {
        val home = familyHome("邀请家族", 10005)
        // The invite panel is the shown dialog that holds the invite list. Tapping the row with
        // 10004's nickname invites that user.
        tap(home.findViewById(R.id.toInviteBtn))
        val rows = until("invite panel") { ShadowDialog.getShownDialogs().firstNotNullOfOrNull { it.findViewById<RecyclerView>(R.id.family_invite_list1) } }
        tap(until("小满 offered") { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { findText(it, "小满") } })
        untilTrue("invited") { family("邀请家族")["invited"]?.asJsonArray?.any { it.asLong == 10004L } == true }
    }

    /** Job 55: the owner finds a member by nickname with the keyboard's search key on the member list. */
    @Test
    fun job55_theOwnerSearchesTheMemberListWithTheKeyboardsSearchKey() {
        val home = familyHome("搜索家族")
        tap(home.findViewById(R.id.familyMemberMore))
        val list = open<FamilyMemberListAt>(started())
        val input = list.findViewById<EditText>(R.id.familyMemberEt)
        input.setText("阿宁")
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) // as the keyboard sends it: no key event
        val rows = list.findViewById<RecyclerView>(R.id.MemberSearchResultRv)
        // The search results must show one row for the nickname.
        untilTrue("阿宁 found") { rows.isShown && rows.childCount == 1 && findText(rows.getChildAt(0), "阿宁") }
    }

    /** Job 55: a member turns the chat's 勿扰 on for himself: the family keeps its name and cover; his chat, opened
     *  again, and his settings show it on; he turns it off from the chat. */
    @Test
    fun job55_aMemberTurnsDoNotDisturbOnAndOffForHimselfFromTheChat() {
        alone(10007, 10005)
        otherCreates(10007, "勿扰家族")
        otherJoins(10005, "勿扰家族")
        // The cover value is saved so the test can check the toggle leaves it unchanged.
        val cover = family("勿扰家族")["c"]
        tools.App.signIn(10005)
        val chat = myChat()
        tap(chat.findViewById(R.id.family_chat_more))
        val quietBtn = chat.findViewById<TextView>(R.id.family_chat_undisturb2)
        // Before the toggle, the menu offers to turn quiet on.
        assertEquals("开启勿扰", quietBtn.text.toString())
        tap(quietBtn)
        untilTrue("on for him") { quiet("勿扰家族") == listOf(10005L) }
        assertEquals("勿扰家族", family("勿扰家族")["b"].asString)
        assertEquals(cover, family("勿扰家族")["c"])
        untilTrue("menu closed") { !quietBtn.isShown }
        // The chat is ended and home is closed, so the next myChat() builds a fresh chat page that
        // loads the state again.
        pages.removeLast().pause().stop().destroy()
        Home.close()

        val again = myChat()
        tap(again.findViewById(R.id.family_chat_more))
        // Reopened, the menu now offers to turn quiet off.
        assertEquals("关闭勿扰", again.findViewById<TextView>(R.id.family_chat_undisturb2).text.toString())
        tap(again.findViewById(R.id.family_chat_undisturb))
        val home = open<FamilyHomeActivity>(started())
        untilTrue("family's home") { home.findViewById<TextView>(R.id.familyHomeName).text == "勿扰家族" }
        val disturb = settings(home).findViewById<ImageView>(R.id.msgDoNotDisturbSwitch)
        untilTrue("on in his settings") { disturb.drawable?.let { shadowOf(it).createdFromResId } == R.mipmap.setting_open }
        val quietAgain = again.findViewById<View>(R.id.family_chat_undisturb2)
        untilTrue("off for him") { if (quietAgain.isShown) tap(quietAgain); quiet("勿扰家族").isEmpty() } // a tap soon after another is dropped
    }

    /** Job 52: the owner edits the notice from the chat's 公告; back in the chat, 公告 shows the new one. */
    @Test
    fun job52_theOwnerEditsTheNoticeFromTheChatAndSeesTheNewOne() {
        alone(10001)
        otherCreates(10001, "公告家族")
        tools.App.signIn(10001)
        val chat = myChat()
        // Each call taps the toolbar's notice tool until a page starts, and returns the edit form
        // with the field first and the save control second.
        fun notice() = open<EditFamilyNoticeActivity>(until("the notice") { tap(tool(chat, "公告")); shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity })
            .findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val form = notice()
        (form.getChildAt(0) as EditText).setText("周六晚八点团战")
        tap(form.getChildAt(1))
        // The notice is stored as the family's "d" value.
        untilTrue("saved") { family("公告家族")["d"].asString == "周六晚八点团战" }
        // Opening the notice again must show the saved text.
        assertEquals("周六晚八点团战", (notice().getChildAt(0) as EditText).text.toString())
    }

    /** Jobs 50 to 52: on the family home the user pulls the dynamics down to see a member's new one, and up at the end
     *  of the first 20 to load the rest. */
    @Test
    fun job51_theUserPullsTheFamilyHomesDynamicsToRefreshAndLoadMore() {
        // Ids of every dynamic published here, deleted in the finally block.
        val ids = mutableListOf<Long>()
        // Holds the time of the last post, later formatted as HH:mm for the time check.
        var published = java.time.LocalTime.now()
        fun publish(text: String) = ids.add(OtherClient.data("dynamic/publishDynamic", """{"a":10005,"b":1,"c":"$text","d":""}""")["a"].asLong).also { published = java.time.LocalTime.now() }
        try {
            // 21 posts, numbered 0 to 20. The first page of 20 holds posts 20 down to 1, so post 0
            // waits for the next page.
            val home = familyHome("动态家族") { repeat(21) { publish("第${it}条家族动态") } }
            val rows = home.findViewById<RecyclerView>(R.id.familyDynamicRv)
            val shown = { text: String -> views(rows).any { (it as? TextView)?.text?.contains(text) == true } }
            untilTrue("the newest 20") { shown("第20条家族动态") && shown("第1条家族动态") }
            val at = java.time.format.DateTimeFormatter.ofPattern("HH:mm").format(published)
            val first = views(rows).first { it.id == R.id.dynamicTabPublicTime } as TextView
            assertEquals(at, first.text.toString()) // the newest, published a moment ago: today's time as the user reads it
            assertTrue(!shown("第0条家族动态"))
            // One more post makes the newest 20 run from it down to post 2, so post 1 moves to the
            // next page.
            publish("新的家族动态")
            val content = home.findViewById<View>(R.id.svContent)
            // Dragging the content down by 380 pixels pulls to refresh.
            drag(content, 380)
            untilTrue("the new one shown, the 20th now on the next page") { shown("新的家族动态") && !shown("第1条家族动态") }
            val refresh = home.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.mSmartRefresh)
            // The refresh is over once its state is back to None.
            untilTrue("refreshed") { refresh.state == com.scwang.smart.refresh.layout.constant.RefreshState.None }
            // Drags up until the content cannot scroll any further, then one more drag pulls to
            // load more.
            while (content.canScrollVertically(1)) drag(content, -380)
            drag(content, -380)
            untilTrue("the rest loaded") { shown("第1条家族动态") && shown("第0条家族动态") }
        } finally {
            // Deletes, as 10005, each dynamic that was published, even when a check above has
            // failed.
            ids.forEach { OtherClient.post("dynamic/deleteDynamic", """{"a":10005,"b":$it}""") }
        }
    }

    /**
     * Every view in the tree under [v], with [v] first, collected depth first.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * True when [v], or any view under it, is a TextView whose text equals [text] exactly. Whether
     * the view is shown is not checked.
     */
    private fun findText(v: View, text: String): Boolean = when (v) {
        is TextView -> v.text.toString() == text
        is ViewGroup -> (0 until v.childCount).any { findText(v.getChildAt(it), text) }
        else -> false
    }
}
