/*
 * Sorts incoming IM conversation updates by their user ID and passes each kind on to the helper or
 * event-bus listener that handles it. The entry point parseSex(List) always posts the list as a
 * reused EventHoneyFra, then runs the video-warning scan and the secretary scan. Only when a video
 * call is active does it also check the notify_service conversation for a video-call check result.
 * The scans act only on small batches: the secretary scan takes one or two conversations, and the
 * video scans take one to three. Most of them also ignore last messages older than about a minute,
 * or five seconds for the call check. State is shared through static fields: a one-shot
 * remind-call user ID, a reused conversation wrapper and a reused event object.
 */
package com.tencent.imsdk.conversation;

import android.text.TextUtils;

import com.callenia.baselibrary.callback.CallbackLong;
import com.callenia.baselibrary.event.EventHoneyFra;
import com.callenia.baselibrary.eventbus.EventSex;
import com.callenia.baselibrary.eventbus.EventVideoRemind;
import com.callenia.baselibrary.eventbus.EventVideoWarring;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.tencent.imsdk.ConShowChatIconHelper;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.daltavia.pins_appconfig.helper.GlobalHtmlHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import zyxd.fish.imnewlib.manager.IntimacyRaiseHelper;
import zyxd.fish.live.data.HomePageData;
import zyxd.fish.live.ui.activity.HomePage;
import zyxd.fish.live.web.HtmlTaskDialogWeb;

public class IMConversationManager {
    private static String TAG = "IMConversationManager_";
    /**
     * One wrapper reused across calls of isConversation, so each call reads last-message content
     * without allocating a new object.
     */
    private static IMConversation tempConversation = null;
    /**
     * Set from outside. It is cleared the first time a conversation from this user arrives with a
     * last message, so each reminder fires at most once.
     */
    private static String videoRemindCallUserId = null;

    public static void setVideoRemindCallUserId(String videoRemindCallUserId) {
        IMConversationManager.videoRemindCallUserId = videoRemindCallUserId;
    }

    //动态未读数回调
    public static CallbackLong dynamicUnReadCallback;

    public static void setDynamicUnReadCallback(CallbackLong dynamicUnReadCallback) {
        IMConversationManager.dynamicUnReadCallback = dynamicUnReadCallback;
    }

    /**
     * @param v2Conversation -
     * @return 0代表异常情况，1代表普通消息，2代表晚安服务，3代表系统秘书
     */
    public static int isConversation(V2TIMConversation v2Conversation, String userId) {
        // Reserved system IDs are checked before the numeric check below. The night service and
        // the secretary also trigger side effects here, before their code is returned.
        if ("system_cmd".endsWith(userId)) {
            return 0;//系统小秘书命令
        }
        if ("notify_tips".equals(userId)) {
            return 0;//系统提示
        }
        if ("dynamic_tips".equals(userId)) {
            return 0;//系统动态
        }
        if ("notify_service".equals(userId)) {
            return 0;//系统通知
        }
        if ("video_effect".equals(userId)) {
            return 0;
        }
        //系统晚安服务
        if ("nights_service".equals(userId)) {
            SystemMessageHelper.INSTANCE.init();
            return 2;
        }
        //系统秘书
        if (TextUtils.equals("system_secretary", userId)) {
            SecretaryDataHelper.INSTANCE.receive(v2Conversation);
            return 3;
        }
        // Any other ID that does not convert to a nonzero long is rejected.
        if (AppUtils.toLong(userId) == 0) {
            return 0;
        }

        // A one-to-one conversation is the only case that returns 1. Every path after this one
        // returns 0, and the last-content lookup below only feeds the debug log.
        if (V2TIMConversation.V2TIM_C2C == v2Conversation.getType()) {
            return 1;
        }

        boolean isTop = v2Conversation.isPinned();

        if (isTop) {
            return 0;
        }

        if (tempConversation == null) {
            tempConversation = new IMConversation();
        }
        tempConversation.setConversation(v2Conversation);
        V2TIMMessage message = v2Conversation.getLastMessage();
        String content = ConversationUtil.getConversationLastContent(tempConversation, 3);
        if ((TextUtils.isEmpty(content) && message == null)) {
            if (ConfigValue.isOpenLog) {
                LogUtil.d(TAG, "列表消息的接收数据信息：过滤6:" + v2Conversation.getShowName());
                LogUtil.d(TAG, "列表消息的接收数据信息：过滤6content:" + content);
                if (message == null) {
                    LogUtil.d(TAG, "列表消息的接收数据信息：过滤6message==null:");
                }
            }
            return 0;
        }
        return 0;
    }

    /**
     * 解析会话
     *
     * @param conversationList -
     */
    public static void parseSex(List<V2TIMConversation> conversationList) {
        // A null or empty list skips the event post, but the two scans below still run because
        // they do their own null and size checks.
        if (conversationList != null && conversationList.size() > 0) {
            if (eventHoneyFra == null) {
                eventHoneyFra = new EventHoneyFra();
            }
            // The same event object is posted each time with the new list, so listeners should
            // read the list when they receive the event.
            eventHoneyFra.setConversationList(conversationList);
            EventBus.getDefault().post(eventHoneyFra);

            // With fewer than three updates, the list is treated as a live push and not as a bulk
            // load. Unread messages in the first entry restart the chat-icon helper.
            if (conversationList.size() < 3) {
                V2TIMConversation newConversation = conversationList.get(0);
                if (newConversation != null) {
                    int unReadCount = newConversation.getUnreadCount();
                    if (unReadCount > 0) {
                        ConShowChatIconHelper.INSTANCE.restart();
                    }
                }
            }
        }
        parseVideoWarring(conversationList);
        parseSecretary(conversationList);
        if (!Constants.videoCalling) {
            return;
        }
        if (conversationList == null || conversationList.size() == 0) {
            return;
        }
        // The call-check scan only runs during a video call, and only for batches of one to three
        // conversations.
        if (conversationList.size() > 3) {
            return;
        }
        for (V2TIMConversation conversation : conversationList) {
            if (conversation == null)
                continue;
            String userId = conversation.getUserID();
            if (TextUtils.equals("notify_service", userId)) {
                parseSex(conversation);
            }
        }
    }

    private static void parseSecretary(List<V2TIMConversation> conversationList) {
        if (conversationList == null || conversationList.size() == 0)
            return;
        // Only batches of one or two conversations are scanned. Larger lists are skipped.
        if (conversationList.size() >= 3)
            return;

        for (V2TIMConversation conversation : conversationList) {
            if (conversation == null)
                continue;
            V2TIMMessage message = conversation.getLastMessage();
            if (message == null) continue;
            String userId = conversation.getUserID();
            //开启功能，视频通话提醒成功
            if (!TextUtils.isEmpty(videoRemindCallUserId) && TextUtils.equals(videoRemindCallUserId, userId)) {
                videoRemindCallUserId = null;
                if (!TextUtils.isEmpty(conversation.getShowName())) {
                    EventBus.getDefault().post(new EventVideoRemind(conversation.getShowName()));
                }
            }
            long timestamp = message.getTimestamp();
            long current = System.currentTimeMillis();
            String timeStr = String.valueOf(timestamp);
            // 时间戳为秒时按秒比较
            if (timeStr.length() == 10) {
                current = current / 1000;
            }
            long second = current - timestamp;
            // Only last messages from the past minute are handled. CheckCallManager.checkCall runs
            // for every such conversation, whatever its user ID.
            if (second < 60) {
                if (TextUtils.equals("system_secretary", userId)) {
                    SecretaryDataHelper.INSTANCE.receive(conversation);
                }
                //系统晚安服务
                if (TextUtils.equals("nights_service", userId)) {
                    String content = getContent(conversation);
                    if (!TextUtils.isEmpty(content)) {
                        boolean isActivityPopup = content.contains("ActivityPopup");
                        // The popup needs both the ActivityPopup marker and at least one unread
                        // message, and the home page must still be open.
                        if (isActivityPopup && conversation.getUnreadCount() > 0) {
                            HomePage homePage = HomePageData.getPage();
                            if (!AppUtils.isPageFinish(homePage)) {
                                HtmlTaskDialogWeb htmlTaskHelper = homePage.getHtmlTaskHelper();
                                try {
                                    // The content is an outer JSON object whose body field is
                                    // itself a JSON string. That string is parsed again to pass
                                    // the full body and to read its url.
                                    JSONObject jsonObject = new JSONObject(content);
                                    String body = jsonObject.optString("body");
                                    JSONObject bodyObject = new JSONObject(body);
                                    String bodyJson = bodyObject.toString();
                                    String url = bodyObject.optString("url");
                                    // Posted to the main handler so the dialog is shown on the UI
                                    // thread. An empty url falls back to the global default dialog
                                    // URL, and nothing is shown if both are empty.
                                    ZyBaseAgent.HANDLER.post(() -> {
                                        String popupUrl = url;
                                        String defaultUrl = GlobalHtmlHelper.INSTANCE.getHtmlDialogUrl();
                                        if (TextUtils.isEmpty(url)) {
                                            popupUrl = defaultUrl;
                                        }
                                        if (!TextUtils.isEmpty(popupUrl) && popupUrl != null) {
                                            htmlTaskHelper.show(bodyJson, popupUrl);
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            //弹幕通知
                            content.contains("BARRAGE_NOTICE");
                        }
                    }
                }
                //系统通知
                if (TextUtils.equals("notify_service", userId)) {
                    parseNotifyService(conversation);
                }
                //系统亲密度
                if (TextUtils.equals("intimacy_service", userId)) {
                    IntimacyRaiseHelper.INSTANCE.add(conversation.getLastMessage());
                }
                CheckCallManager.checkCall(conversation.getLastMessage());
            }
        }
    }

    private static void parseVideoWarring(List<V2TIMConversation> conversationList) {
        if (!Constants.videoCalling) {
            return;
        }
        if (conversationList == null || conversationList.size() == 0) {
            return;
        }
        if (conversationList.size() > 3) {
            return;
        }
        for (V2TIMConversation conversation : conversationList) {
            if (conversation == null)
                continue;
            String content = getContent(conversation);
            if (!TextUtils.isEmpty(content)) {
                // Any content containing TOAST_MSG is parsed as JSON. Its content field becomes
                // the warning text, which is posted to listeners.
                if (content.contains("TOAST_MSG")) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        String toastContent = jsonObject.optString("content");
                        EventVideoWarring eventVideoWarring = new EventVideoWarring();
                        eventVideoWarring.setWarring(toastContent);
                        EventBus.getDefault().post(eventVideoWarring);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    //获取会话列表最后一条消息的内容
    public static String getContent(V2TIMConversation conversation) {
        if (conversation == null)
            return "";
        String content = "";
        V2TIMMessage message = conversation.getLastMessage();
        if (message == null) return "";
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            content = AppUtils.getMsgCustomData(message);
        }
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            content = message.getTextElem().getText();
        }
        return content;
    }

    /**
     * Uses the same element-type rules as the conversation overload above, but applies them
     * directly to one message.
     */
    public static String getContent(V2TIMMessage message) {
        if (message == null)
            return "";
        String content = "";
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            content = AppUtils.getMsgCustomData(message);
        }
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            content = message.getTextElem().getText();
        }
        return content;
    }

    private static EventHoneyFra eventHoneyFra;

    private static void parseSex(V2TIMConversation conversation) {
        if (conversation == null)
            return;
        V2TIMMessage message = conversation.getLastMessage();
        if (message == null) {
            return;
        }
        String sex = "";
        // Only custom elements are read here. A text message leaves the payload empty and returns
        // early.
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM)
            sex = AppUtils.getMsgCustomData(message);
        if (TextUtils.isEmpty(sex))
            return;

        if (sex.contains("CHECK_VIDEO_CALL_PUSH")) { //检查视频通话
            try {
                JSONObject jsonObject = new JSONObject(sex);
                long tagUserId = jsonObject.optLong("tagUserId");
                boolean checkResult = jsonObject.optBoolean("checkResult");
                long date = jsonObject.optLong("timestamp");
                String violationTips = jsonObject.optString("violationTips");
                long current = System.currentTimeMillis();
                // The payload timestamp is compared in milliseconds. Integer division drops the
                // remainder, so 5999 ms counts as 5 and is still shown, while 6000 ms counts as 6
                // and is dropped.
                long time = current - date;
                //超过5秒不提示
                if (time / 1000 > 5) {
                    return;
                }
                EventSex eventSex = new EventSex();
                // The open flag is the inverse of checkResult. The event also carries the checked
                // user ID and any violation tips.
                eventSex.setOpen(!checkResult);
                eventSex.setFromUserId(tagUserId);
                if (violationTips != null) {
                    eventSex.setViolationTips(violationTips);
                }
                EventBus.getDefault().post(eventSex);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static void parseNotifyService(final V2TIMConversation conversation) {
    }

}
