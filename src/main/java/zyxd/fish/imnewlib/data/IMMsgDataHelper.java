package zyxd.fish.imnewlib.data;

import android.text.TextUtils;

import com.callenia.baselibrary.bean.chatReplyMsgData;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.utils.Constants;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import zyxd.fish.imnewlib.bean.IMNMsgLocalBean;
import zyxd.fish.imnewlib.callback.IMHistoryResultCallback;
import zyxd.fish.imnewlib.callback.IMUserInfoCallback;
import zyxd.fish.imnewlib.chatpage.ChatPagePresenter;
import zyxd.fish.imnewlib.chatpage.IMNChatAdapterTypeHelper;
import zyxd.fish.imnewlib.chatpage.parser.IMNChatMsgType;

/**
 * The open chat's message list, oldest first: filled from the IM history, changed by sends,
 * receipts and revokes, and handed whole to the page's history callback after each change.
 */
public class IMMsgDataHelper {
    /** Reply-reward entries the server attached to sent messages, matched later by uuid. */
    public static final List<chatReplyMsgData> replyMsglist = new CopyOnWriteArrayList<>();

    private static final int PAGE_SIZE = 50;

    private final List<V2TIMMessage> dataList = new CopyOnWriteArrayList<>();
    private IMHistoryResultCallback resultCallback;
    private IMUserInfoCallback initCallback;
    private ChatPagePresenter presenter;
    private impageinfo chatUserInfo;
    private long giftIntimacy;

    public void setResultCallback(IMHistoryResultCallback callback) {
        resultCallback = callback;
    }

    public void setInitCallback(IMUserInfoCallback callback) {
        initCallback = callback;
    }

    public void setUserBaseInfo(impageinfo info) {
        chatUserInfo = info;
    }

    public impageinfo getChatUserInfo() {
        return chatUserInfo;
    }

    public List<V2TIMMessage> getDataList() {
        return dataList;
    }

    /** The local history (newest first, as the IM SDK lists it) becomes the list. */
    public void requestMessageCache(ChatPagePresenter presenter, List<V2TIMMessage> messageList) {
        this.presenter = presenter;
        dataList.clear();
        if (messageList != null) {
            List<V2TIMMessage> list = new ArrayList<>(messageList);
            Collections.reverse(list);
            dataList.addAll(list);
        }
        notifyDataChange(false, 0);
    }

    /** Reloads the newest page of the chat's history once the peer's info has arrived. */
    public void requestMessageRemote(impageinfo info) {
        setUserBaseInfo(info);
        loadHistory(null, false);
    }

    /** Loads the page of older messages before the first one shown; above the profile card there are none. */
    public void getMoreMessage() {
        if (!dataList.isEmpty() && IMNChatAdapterTypeHelper.getMsgType(dataList.get(0)) == IMNChatMsgType.CARD_INFO) return;
        loadHistory(dataList.isEmpty() ? null : dataList.get(0), true);
    }

    private void loadHistory(V2TIMMessage lastMsg, boolean older) {
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setGetType(1);
        option.setCount(PAGE_SIZE);
        option.setUserID(Constants.chatPageUserId);
        option.setLastMsg(lastMsg);
        V2TIMManager.getMessageManager().getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                List<V2TIMMessage> page = list == null ? new ArrayList<>() : new ArrayList<>(list);
                Collections.reverse(page);
                if (older) {
                    dataList.addAll(0, page);
                } else {
                    for (V2TIMMessage msg : page) {
                        if (indexOf(msg) < 0) dataList.add(msg);
                    }
                }
                if (page.size() < PAGE_SIZE) addCardInfo();
                notifyDataChange(older, 0);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * The start of the chat is reached: the peer's profile card (资料卡) heads it, shown on this device only, when the
     * server sent the card's photos and dynamics with the peer's info.
     */
    private void addCardInfo() {
        if (chatUserInfo == null || chatUserInfo.getDynamicOrImageOrVideoCover() == null) return;
        if (!dataList.isEmpty() && IMNChatAdapterTypeHelper.getMsgType(dataList.get(0)) == IMNChatMsgType.CARD_INFO) return;
        V2TIMMessage card = V2TIMManager.getMessageManager().createCustomMessage(new byte[0]);
        IMNMsgLocalBean localBean = new IMNMsgLocalBean();
        localBean.setMsgType(IMNChatMsgType.CARD_INFO);
        localBean.setTimeStamp(System.currentTimeMillis() / 1000);
        card.setLocalCustomData(new Gson().toJson(localBean));
        dataList.add(0, card);
    }

    /** Appends a message not yet in the list (a sent message arrives again as an echo). */
    public void receiveNewMsg(V2TIMMessage msg, boolean isSelfSend) {
        if (msg == null || indexOf(msg) >= 0) return;
        dataList.add(msg);
        notifyDataChange(false, isSelfSend ? 1 : 0);
    }

    public void updateMessage(V2TIMMessage msg) {
        updateMessage(msg, 0);
    }

    /** Puts msg in place of the list's entry with its id; reason says what changed. */
    public void updateMessage(V2TIMMessage msg, int reason) {
        int index = indexOf(msg);
        if (index < 0) return;
        dataList.set(index, msg);
        notifyDataChange(false, reason);
    }

    public void receiveRevokeMsg(String msgID) {
        for (V2TIMMessage msg : dataList) {
            if (msgID != null && msgID.equals(msg.getMsgID())) {
                updateMessage(msg, 0);
                return;
            }
        }
    }

    public void removeMessageLocal(V2TIMMessage msg) {
        int index = indexOf(msg);
        if (index < 0) return;
        dataList.remove(index);
        notifyDataChange(false, 0);
    }

    /** Deletes the message from the IM store as well. */
    public void removeMessageRemote(V2TIMMessage msg) {
        if (msg == null) return;
        List<V2TIMMessage> list = new ArrayList<>();
        list.add(msg);
        V2TIMManager.getMessageManager().deleteMessages(list, null);
    }

    public void removeHalfScreenMsg() {
        removeByType(IMNChatMsgType.HALF_SCREEN);
    }

    public void removeAIInspirationWordsCard() {
        removeByType(IMNChatMsgType.AI_INSPIRATION_WORDS);
    }

    private void removeByType(int msgType) {
        boolean removed = false;
        for (V2TIMMessage msg : dataList) {
            if (IMNChatAdapterTypeHelper.getMsgType(msg) == msgType) {
                dataList.remove(msg);
                removed = true;
            }
        }
        if (removed) notifyDataChange(false, 0);
    }

    /** A message of my own counts towards the red-packet reply task. */
    public void receiveRedPkgTask(V2TIMMessage msg) {
        if (msg != null && msg.isSelf() && presenter != null) {
            presenter.reportRedPkgTask();
        }
    }

    /** A received gift is shown again so its row reflects the new state. */
    public void checkGift(V2TIMMessage msg) {
        updateMessage(msg, 6);
    }

    public void updateGiftIntimacy(long value) {
        giftIntimacy = value;
    }

    public void notifyDataChange(boolean scrollToFirst, int reason) {
        if (resultCallback != null) {
            resultCallback.historyMsg(new ArrayList<>(dataList), scrollToFirst);
        }
    }

    public void release() {
        resultCallback = null;
        initCallback = null;
        presenter = null;
        dataList.clear();
    }

    private int indexOf(V2TIMMessage msg) {
        if (msg == null) return -1;
        for (int i = 0; i < dataList.size(); i++) {
            V2TIMMessage item = dataList.get(i);
            if (item == msg || (!TextUtils.isEmpty(msg.getMsgID()) && msg.getMsgID().equals(item.getMsgID()))) {
                return i;
            }
        }
        return -1;
    }
}
