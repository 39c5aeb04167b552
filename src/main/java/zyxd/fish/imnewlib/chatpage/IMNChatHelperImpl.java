/*
 * Contract for the helper that drives the IMNChatActivity chat page: setup, top-bar user info,
 * input, voice and emoji handling, message loading, business positions, call-related tips and
 * release. Most methods take the activity, and those that need page data also take its impageinfo.
 * initData supplies the collaborators that no other method receives as parameters. The interface
 * fixes no order of calls.
 */
package zyxd.fish.imnewlib.chatpage;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.event.ChatPageEventRsp;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

import zyxd.fish.imnewlib.callback.IMHistoryResultCallback;
import zyxd.fish.imnewlib.callback.IMUserInfoCallback;
import zyxd.fish.imnewlib.data.IMMsgDataHelper;

public interface IMNChatHelperImpl {

    /**
     * The only place the data helper, the history and user-info callbacks, and the presenter are
     * handed over; updateMsgAllRead, initBusiness, loadVideoCover and release take no arguments at
     * all.
     */
    void initData(IMNChatActivity activity, IMMsgDataHelper dataHelper, IMHistoryResultCallback historyResultCallback, IMUserInfoCallback userInfoCallback, ChatPagePresenter presenter);

    void updateMsgAllRead();

    void topUserIcon(IMNChatActivity activity, impageinfo imPageInfo);

    void initBusiness();

    void back(IMNChatActivity activity);

    void clickSendMsg(IMNChatActivity activity);

    void loadUserName(IMNChatActivity activity, impageinfo imPageInfo);

    void loadVideoCover();

    void initSoftKeyBoard(IMNChatActivity activity);

    void clickVoiceIcon(IMNChatActivity activity);

    void longClickRecordVoice(IMNChatActivity activity);

    void loadChatBg(IMNChatActivity activity, impageinfo imPageInfo);

    void setGaoSiBg(IMNChatActivity activity);

    void onlineSate(IMNChatActivity activity, impageinfo imPageInfo);

    void clickTopCentreIntimacyIcon(IMNChatActivity activity, impageinfo imPageInfo);

    void intimacyRaiseTips(IMNChatActivity activity, impageinfo imPageInfo);

    void showReplyRedPacket(IMNChatActivity activity, impageinfo imPageInfo);

    void clickVideo(IMNChatActivity activity, impageinfo imPageInfo);

    void userRelation(IMNChatActivity activity, impageinfo imPageInfo);

    void quickHello(IMNChatActivity activity, impageinfo imPageInfo);

    void forbidDialog(IMNChatActivity activity, impageinfo imPageInfo);

    void clickBottomMore(IMNChatActivity activity);

    void moreDialog(IMNChatActivity activity, impageinfo imPageInfo);

    void hideSVipBg(IMNChatActivity activity, impageinfo imPageInfo);

    void clickEmoJiIcon(IMNChatActivity activity);

    /**
     * Besides the activity, it receives a RecyclerView and a result string.
     */
    void checkCuteEmoJi(IMNChatActivity activity,RecyclerView item, String cuteResult);

    void quickHelloData(IMNChatActivity imnChatActivity, impageinfo imPageInfo);

    /**
     * time is a long, and the interface fixes no unit for it.
     */
    void intimacy(IMNChatActivity imnChatActivity, impageinfo imPageInfo, long time);

    void guard(IMNChatActivity imnChatActivity, impageinfo imPageInfo);

    void initNextUser(IMNChatActivity activity);

    /**
     * The List<V2TIMMessage> has the same type that IMNChatAdapter takes as its data list, and it
     * arrives together with the RecyclerView that shows it.
     */
    void loadChatContent(IMNChatActivity activity, RecyclerView rvMsg, List<V2TIMMessage> dataList, int reqCount, int lastPosition, boolean isBackCall);

    /**
     * Same event type that IMNChatAdapter passes on to its load helper.
     */
    void receiveChatPageEvent(ChatPageEventRsp event);

    void remindRisk(IMNChatActivity activity, impageinfo imPageInfo);

    void giftTagIcon(IMNChatActivity activity, impageinfo imPageInfo);

    void questionAnswerMsg(IMNChatActivity activity, impageinfo imPageInfo);

    void contentScrollListener(IMNChatActivity activity);

    void clickRandomGift(IMNChatActivity activity, impageinfo imPageInfo);

    /**
     * Shares the reqCount parameter with loadChatContent.
     */
    void scrollScreen(IMNChatActivity activity, impageinfo imPageInfo, int reqCount);

    void clickInputText(IMNChatActivity activity, impageinfo imPageInfo);

    void clickSendGiftMsg(IMNChatActivity activity, impageinfo imPageInfo);

    void businessPosition(IMNChatActivity activity, impageinfo imPageInfo);

    void clickSendImageMsg(IMNChatActivity activity);

    void release();

    void emoJiCommonListener(IMNChatActivity activity);

    void emoJiGiftListener(IMNChatActivity activity);

    void emoJiDeleteListener(IMNChatActivity activity);

    void callVideoFreeTips(IMNChatActivity imnChatActivity, impageinfo imPageInfo);

    void callVideoEndUpdateUserInfo(IMNChatActivity imnChatActivity);

    void quickHelloAdd(IMNChatActivity imnChatActivity, impageinfo imPageInfo);

}
