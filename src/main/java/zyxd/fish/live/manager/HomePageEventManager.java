package zyxd.fish.live.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.bean.CancelFollow;
import com.callenia.baselibrary.bean.Follow;
import com.callenia.baselibrary.bean.GuardInfo;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.callback.CallBackObj;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.event.ChatPageEventRsp;
import com.callenia.baselibrary.event.PageEventType;
import com.callenia.baselibrary.event.VideoPageEventRes;
import com.callenia.baselibrary.event.VideoPageEventRsp;
import com.callenia.baselibrary.manager.IMRequestManager;
import com.callenia.baselibrary.page.DialogStyle1;
import com.callenia.baselibrary.track.ShenCeTrackHelper;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.imsdk.conversation.ConversationDataHelper;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.conversation.NewConversationTask;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.zysj.tcyda.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.imnewlib.bean.IMNTipsBean;
import zyxd.fish.imnewlib.init.IMNAgent;
import zyxd.fish.imnewlib.util.IMNMsgParser;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.utils.DialogHelper;
import zyxd.fish.live.utils.MFGT;

//这里的页面事件管理类，先处理下会话页的
public abstract class HomePageEventManager {   //去重Id

    /**
     * Cleared on every onResume; nothing in this class reads or writes it otherwise.
     */
    private HashMap messageIdMap = new HashMap<>();
    /**
     * Copy-on-write list, so iterating it while another thread adds items cannot throw
     * ConcurrentModificationException.
     */
    private List nextDataList = new CopyOnWriteArrayList();

    /**
     * Every chat-page result travels as a ChatPageEventRsp on the default EventBus, so any
     * subscriber registered for that type receives it, not only the page that asked.
     */
    protected void callbackChatPageResult(Object data, String msg, int code, int flag) {
        ChatPageEventRsp pageEventRsp = new ChatPageEventRsp();
        pageEventRsp.setMsg(msg);
        pageEventRsp.setCode(code);
        pageEventRsp.setData(data);
        pageEventRsp.setFlag(flag);
        EventBus.getDefault().post(pageEventRsp);
    }

    /**
     * Same as the chat callback, but tagged with a PageEventType so video-page subscribers can
     * tell follow from unfollow results apart.
     */
    protected void callbackVideoPageResult(Object data, String msg, int code, int flag, PageEventType type) {
        VideoPageEventRsp pageEventRsp = new VideoPageEventRsp();
        pageEventRsp.setMsg(msg);
        pageEventRsp.setCode(code);
        pageEventRsp.setData(data);
        pageEventRsp.setFlag(flag);
        pageEventRsp.setEventType(type);
        EventBus.getDefault().post(pageEventRsp);
    }

    /**
     * Builds a RequestBack that forwards both failure and success to the chat page; on failure the
     * data is always null.
     */
    protected RequestBack createRequest() {
        return new RequestBack() {
            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                callbackChatPageResult(null, msg, code, flag);
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                callbackChatPageResult(data, msg, code, flag);
            }
        };
    }


    /**
     * 会话页 立即送礼  亲密度 专属礼物弹窗处理
     *
     * @param content
     */
    public void showSendPictureIntimacyTips(String content, int flag, RequestBack requestBack) {
        // The dialog is attached to whichever activity ZyBaseAgent reports as current, so nothing
        // is shown if that page is already finishing.
        FragmentActivity activity = ZyBaseAgent.getActivity();
        if (AppUtils.isPageFinish(activity)) return;
        new DialogHelper().showSendPictureIntimacyTips(activity, content, "送礼物", "去聊天", (it) -> {
            if (requestBack != null) {
                // The dialog's button value is passed through as the code argument; msg and data
                // are always null.
                requestBack.onSuccess(null, null, it, flag);
            }
        });
    }


    /**
     * 切换到下一个会话，优先有未读消息的会话
     *
     * @param excludeUserId 要排除的userId
     * @param flag          标记
     */

    public void getNextUser(String excludeUserId, int flag, String startUserId) {
        // Any exception, including a null list from the conversation source, is swallowed, and
        // then no callback is posted at all.
        try {
            List conversationList;
            // Constants.isConversationToChat picks the conversation source: -1 uses the cached
            // data, 1 uses getPeerLastConversationList, and any other value uses getSelfLastConversationList.
            if (Constants.isConversationToChat == -1) {
                conversationList = ConversationDataHelper.Companion.getCacheData();
            } else if (Constants.isConversationToChat == 1) {
                conversationList = NewConversationTask.getPeerLastConversationList(null);
            } else {
                /**
                 * 只要会话列表中有一个匹配到未读符合条件的消息，就回调
                 */
                conversationList = NewConversationTask.getSelfLastConversationList(null);
            }
            // An empty list returns without posting any callback, so a waiting page gets no null
            // result in this case.
            if (conversationList.isEmpty()) {
                return;
            }
            List<IMConversation> lists;
            // Searching starts at startUserId's position. If that user is not found, st stays 0
            // and the whole list is scanned.
            if (startUserId != null) {
                int st = 0;
                for (int i = 0; i < conversationList.size(); i++) {
                    IMConversation conversation = (IMConversation) conversationList.get(i);
                    String userId = conversation.getC2cUserID();
                    if (userId.equals(startUserId)) {
                        st = i;
                        break;
                    }
                }
                // Copied into a new list so that later changes to the source list do not affect
                // the loop.
                lists = new ArrayList<>(conversationList.subList(st, conversationList.size()));
            } else {
                lists = new ArrayList<>(conversationList);
            }
            for (IMConversation conversation : lists) {
                String userid = conversation.getC2cUserID();
                if (TextUtils.equals(userid, excludeUserId)) {
                    continue;
                }
                V2TIMMessage lastMessage = conversation.getLastMessage();
                boolean isSelfMsg = lastMessage != null ? lastMessage.isSelf() : false;
                // Only a conversation whose unread count is above zero, whose last message came
                // from the other side, and whose user id parses to a non-zero number is taken. A
                // null last message counts as not sent by self.
                if (conversation.getUnreadMessageCount() > 0 && !isSelfMsg && AppUtils.toLong(userid) != 0) {
                    // The result is posted to the main-thread handler, so EventBus subscribers get
                    // it on that thread. The local name is read but not used.
                    ZyBaseAgent.HANDLER.post(() -> {
                        String name = conversation.getC2cNickname();
                        callbackResult(conversation.getConversation(), "", 0, flag);
                    });
                    return;
                }
            }
            // When a search started mid-list finds nothing, it is retried from the top with
            // startUserId null. Control then falls through, so the null result below is posted
            // too, and a match found by the retry is followed by a second null callback.
            if (!TextUtils.isEmpty(startUserId)) {
                getNextUser(excludeUserId, flag, null);
            }
            ZyBaseAgent.HANDLER.post(() -> {
                //无结果，返回空
                callbackResult(null, "", 0, flag);
            });
        } catch (Exception err) {
            err.printStackTrace();
        }
    }


    /**
     * Same payload as callbackChatPageResult; kept as a separate hook for getNextUser.
     */
    protected void callbackResult(Object data, String msg, int code, int flag) {
        ChatPageEventRsp pageEventRsp = new ChatPageEventRsp();
        pageEventRsp.setMsg(msg);
        pageEventRsp.setCode(code);
        pageEventRsp.setData(data);
        pageEventRsp.setFlag(flag);
        EventBus.getDefault().post(pageEventRsp);
    }

    /**
     * 会话页，显示守护弹窗
     *
     * @param data
     * @param userId
     */
    public void showGuardDialog(impageinfo data, String userId) {
        FragmentActivity activity = ZyBaseAgent.getActivity();
        if (AppUtils.isPageFinish(activity)) return;
        if (data == null) return;
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        GuardInfo guardInfo = data.getGuardInfo();

        if (guardInfo != null) {
            // The final argument 1 is passed as-is to GuardManager. The user id goes through
            // AppUtils.toInt.
            new GuardManager().showGuardDialog(activity, guardInfo, AppUtils.toInt(userId), data.getF(), 1);
            return;
        }
    }


    /**
     * 请求守护同意，已经守护过的，再点同意，需要二次确认，给出提示语
     *
     * @param data
     */
    public void guardAgreeSureDialog(Object data) {
        // The expected payload is a 3-element List of [V2TIMMessage, impageinfo, String userId];
        // any other shape is silently ignored. A wrong element type throws ClassCastException.
        if (!(data instanceof List)) {
            return;
        }
        List list = (List) data;
        if (list.size() != 3) {
            return;
        }
        V2TIMMessage message = (V2TIMMessage) list.get(0);
        impageinfo pageinfo = (impageinfo) list.get(1);
        String userId = (String) list.get(2);
        if (pageinfo == null) return;
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        GuardInfo guardInfo = pageinfo.getGuardInfo();

        if (TextUtils.isEmpty(userId)) {
            return;
        }
        //显示守护提醒弹窗
        if (guardInfo != null && guardInfo.getB()) {
            if (!new GuardManager().hasShowGuardSureDialog(AppUtils.toInt(userId))) {
                String content = "您已守护她" + guardInfo.getA() + "天，确认要继续守护吗？";
                new DialogStyle1().show(ZyBaseAgent.getActivity(), content, it -> {
                    // Only choice 1 proceeds; any other choice closes the dialog without
                    // accepting.
                    if (it == 1) {
                        guardAgree(message, pageinfo, userId);
                    }
                });
                return;
            }
        }
        guardAgree(message, pageinfo, userId);
    }


    /**
     * 同意守护申请
     *
     * @param message
     * @param pageinfo
     * @param userId
     */
    protected void guardAgree(V2TIMMessage message, impageinfo pageinfo, String userId) {

        if (pageinfo == null) return;

        if (null == message) return;

        // Bails out when the message does not parse into a tips bean, so non-guard messages never
        // reach the request.
        IMNTipsBean tipsBean = IMNMsgParser.getIMNTipsBean(message);
        if (tipsBean == null) {
            return;
        }

        int uid = AppUtils.toInt(userId);
        // A user id that is empty or does not parse gives 0, and no request is made.
        if (uid == 0) return;
        int action;
        // Tips action 20 maps to request action 1; every other action maps to 2.
        if (tipsBean.getAction() == 20) {
            action = 1;
        } else {
            action = 2;
        }
        CallBackObj callBackObj = data -> {
            if (data != null) {
                // Successful results go to the chat page with code 2 and flag 9; a null result is
                // dropped.
                callbackChatPageResult(data, "", 2, 9);
            }
        };

        FragmentActivity activity = ZyBaseAgent.getActivity();
        if (AppUtils.isPageFinish(activity)) return;

        new GuardManager().chatGuardCardSureClick(activity, uid, pageinfo.getF(), tipsBean.getViewGold(), tipsBean.getViewPrice(), tipsBean.getViewDays(), tipsBean.getGoodsId(), action, message,
                callBackObj);

    }


    /**
     * 跳到打招呼语编辑页
     */
    protected void helloEdit() {
        AppUtils.trackEvent("click_AddQuickMessageBT_InMsgPage");
        FragmentActivity activity = ZyBaseAgent.getActivity();
        if (AppUtils.isPageFinish(activity)) return;
        MFGT.INSTANCE.gotoEditHelloAt(activity);
    }


    /**
     * 请求自定义打招呼语
     *
     * @param status
     */
    protected void requestCustomHello(int status) {
        // The second argument is fixed at 1; the result reaches the chat page through
        // createRequest.
        RequestManager.myHelloContentCfg(status, 1, createRequest());
    }


    /**
     * 取消隐藏弹窗
     *
     * @param data
     */
    protected void cancelHideDialog(String data) {
        FragmentActivity activity = ZyBaseAgent.getActivity();
        if (AppUtils.isPageFinish(activity)) return;

        new VipCenterManager().showCancelHideDialog(activity, data);
    }


    /**
     * 聊天页，更多
     *
     * @param data
     * @param userId
     */
    protected void showMoreDialog(Object data, String userId) {
        FragmentActivity activity = ZyBaseAgent.getActivity();
        if (AppUtils.isPageFinish(activity)) return;
        // data must be an impageinfo, or the cast throws.
        DialogShowMore.showMoreDialog(activity, (impageinfo) data, AppUtils.toLong(userId));
    }


    /**
     * 聊天页，显示图片警告
     *
     * @param content
     */
    protected void sendImageWarring(Activity activity, String content, int flag) {
        new DialogHelper().showSendPictureWarring(activity, content, CacheData.INSTANCE.getChat_img_tag(), (it) -> {
            // Choice 0 reports code 2 both to IMRequestManager and to the chat page. Any other
            // choice is stored as the new chat_img_tag value.
            if (it == 0) {
                IMRequestManager.respond(null, "", 2, flag);
                callbackChatPageResult("", "", 2, flag);
                return;
            }
            CacheData.INSTANCE.setChat_img_tag(String.valueOf(it));
        });
    }


    /**
     * 聊天页，守护的拒绝处理
     *
     * @param userId
     */
    protected void guardRefuse(String userId) {
        FragmentActivity activity = ZyBaseAgent.getActivity();
        if (AppUtils.isPageFinish(activity)) return;
        // 24 is passed to refuseGuardBack unchanged, with no callback.
        new GuardManager().refuseGuardBack(activity, AppUtils.toInt(userId), 24, null);
    }


    /**
     * 禁止送礼提示弹窗
     *
     * @param activity
     * @param content
     */
    protected void forbidSendGift(Activity activity, String content) {
        if (TextUtils.isEmpty(content)) return;
        AlertDialog.Builder dialog_callback_info = new AlertDialog.Builder(activity);
        dialog_callback_info.setContentView(R.layout.dialog_close_live3);
        dialog_callback_info.fromBottom(true);
        AlertDialog dialog = dialog_callback_info.create();
        if (dialog == null) return;
        TextView tv_title = (TextView) dialog.getView(R.id.tv_title);
        if (tv_title == null) return;
        // Only the first occurrence of "单个" is colored red; the span covers exactly its 2
        // characters.
        if (content.contains("单个")) {
            SpannableString spannableString = new SpannableString(content);
            int indexOf = content.indexOf("单个");
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            spannableString.setSpan(redSpan, indexOf, indexOf + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_title.setText(spannableString);
        } else {
            tv_title.setText(content);
        }
        // show() and the listener setup are wrapped so that a window failure on a dying activity
        // is only logged.
        try {
            dialog.show();
            dialog.setOnClickListener(R.id.btn_cancel, v -> {
                try {
                    dialog.dismiss();
                } catch (Exception err) {
                    err.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public void videoPageCall(VideoPageEventRes res) {//一键呼叫
        Object data = res.getData();
        if (null == data) return;
        Activity activity = ZyBaseAgent.getActivity();
        if (AppUtils.isPageFinish(activity)) return;
        CallManager callManager = new CallManager();
        // The "source" extra of the current activity is appended to the call source label; with no
        // intent it stays empty. getStringExtra can also return null, which is then concatenated
        // as "null".
        Intent intent = activity.getIntent();
        String source = "";
        if (intent != null) {
            source = intent.getStringExtra("source");
        }
        // This assumes the current activity is an AppCompatActivity; otherwise the cast throws.
        callManager.callVideo((AppCompatActivity) activity, AppUtils.toLong(data.toString()), "视频详情:"+source);
    }
   public void videoPageFollow(VideoPageEventRes res) {//关注
        Object data = res.getData();
        if (null == data) return;
        FragmentActivity activity = ZyBaseAgent.getActivity();
        if (AppUtils.isPageFinish(activity)) return;
        long friendId = AppUtils.toLong(data.toString());
        List<Long> list = new ArrayList<Long>();
        list.add(friendId);
        Follow follow = new Follow(AppUtils.getUserId(), list);//添加关注
        // Failure is only passed to the base RequestBack, so the video page gets no event on a
        // failed follow.
        RequestManager.follow(activity, follow, null, new RequestBack() {
            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
            }
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg,code,flag );
                ShenCeTrackHelper.INSTANCE.follow("视频详情页");
                // Only a successful follow is tracked and posted to the video page.
                callbackVideoPageResult(data,msg,code,flag,PageEventType.VIDEO_PAGE_FOLLOW_START);
            }
        });
    }
    public void videoPageFollowCancel(VideoPageEventRes res) {//取消关注
        Object data = res.getData();
        if (null == data) return;
        FragmentActivity activity = ZyBaseAgent.getActivity();
        if (AppUtils.isPageFinish(activity)) return;
        long friendId = AppUtils.toLong(data.toString());
        CancelFollow cancelFollow = new CancelFollow(AppUtils.getUserId(), friendId);//取消关注
        // As with follow, only success reaches the video page.
        RequestManager.cancelFollow(activity,cancelFollow,null, new RequestBack() {
            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);

            }

            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                callbackVideoPageResult(data,msg,code,flag,PageEventType.VIDEO_PAGE_FOLLOW_CANCEL);
            }
        });
    }

    public void videoPageStartChatPage(VideoPageEventRes res) {//跳转聊天页
        Object data = res.getData();
        if (null == data) return;
        // The data must be a 3-element List of Strings, passed in order to startChatActivity.
        if (!(data instanceof List)) return;
        List list = (List) data;
        if (list.size() != 3) return;
        FragmentActivity activity = ZyBaseAgent.getActivity();
        if (AppUtils.isPageFinish(activity)) return;
        IMNAgent.startChatActivity(activity, (String) list.get(0), (String) list.get(1), (String) list.get(2), "视频详情页");
    }
    public void videoPageStartPersonaPage(VideoPageEventRes res) {//跳转私人页
        Object data = res.getData();
        if (null == data) return;
        FragmentActivity activity = ZyBaseAgent.getActivity();
        if (AppUtils.isPageFinish(activity)) return;
        long friendId = AppUtils.toLong(data.toString());
        MFGT.INSTANCE.gotoUserInfoActivity(activity, friendId, "视频详情");
    }

    /**
     * 点击底部守护
     */
    public void guardBottom(impageinfo item, String id) {
        FragmentActivity activity = ZyBaseAgent.getActivity();
        if (AppUtils.isPageFinish(activity)) return;
        // Unlike showGuardDialog, item is not null-checked here and the id is not checked for
        // emptiness.
        GuardInfo guardInfo = item.getGuardInfo();
        if (guardInfo == null) return;
        int uid = AppUtils.toInt(id);
        new GuardManager().showGuardDialog(activity, guardInfo, uid, item.getF(), 1);
    }

    public void guardInit(impageinfo item, String id) {
    }

    /**
     * Clears messageIdMap each time the page resumes.
     */
    public void onResume() {
        try {
            messageIdMap.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
