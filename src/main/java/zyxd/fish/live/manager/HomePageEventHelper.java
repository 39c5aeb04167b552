/*
 * Routes events from the chat page and the video page to the matching action. Chat events are
 * chosen by an integer flag and lead to server requests, page navigation, dialogs, or results sent
 * back to the chat page. Video events are chosen by an enum type, and each is handed whole to a
 * single handler. Every RequestManager call here passes null, the event's own flag and a fresh
 * createRequest(). Many branches first fetch the current activity and stop early when that page is
 * finishing.
 */
package zyxd.fish.live.manager;

import android.text.TextUtils;
import android.widget.HorizontalScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.bean.ImQuestionRequest;
import com.callenia.baselibrary.bean.SendGift;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.bean.sendImMessageRequest;
import com.callenia.baselibrary.dialog.CommonAccountUnavailableDialog;
import com.callenia.baselibrary.event.ChatPageEventRes;
import com.callenia.baselibrary.event.PageEventType;
import com.callenia.baselibrary.event.VideoPageEventRes;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.BannerLocation;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.daltavia.frame.utils.ActivityUtils;

import zyxd.fish.live.callback.Callback;
import zyxd.fish.live.data.BannerInitData;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.ui.activity.VipMemberCenterActivity;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.DialogUtil;
import zyxd.fish.live.utils.MFGT;
import zyxd.fish.live.utils.SettingUtil;

/**
 * The helpers called without a qualifier, such as createRequest, callbackChatPageResult and
 * guardInit, are inherited from HomePageEventManager rather than declared here.
 */
public class HomePageEventHelper extends HomePageEventManager {

    /**
     * Flag, code, msg and data are read once from the event. The meaning of msg changes per case
     * (partner id, image path, url or user id), and data is cast to a different type per case. A
     * flag with no matching case leaves the switch and does nothing.
     */
    public void receiveChatPageEvent(ChatPageEventRes event) {
        final int flag = event.getFlag();
        final int code = event.getCode();
        final String msg = event.getMsg();
        final Object data = event.getData();
        switch (flag) {
            case 1: { //点击聊天页面赠送礼物按钮
                // msg carries the partner id as text, converted with AppUtils.toLong before the
                // gift list request.
                RequestManager.requestGiftListNew(AppUtils.toLong(event.getMsg()), null, flag, createRequest());
                break;
            }
            case 2: { //聊天页面赠送礼物
                // The instanceof check means a null payload, or one of another type, is silently
                // ignored instead of failing a cast.
                if (data instanceof SendGift) {
                    RequestManager.reportGift((SendGift) data, null, flag, createRequest());
                }
                break;
            }
            case 3: { //聊天页面发送消息
                // Unlike case 2, this cast is unchecked: a payload that is not a
                // sendImMessageRequest throws ClassCastException, while a null payload passes
                // through as null.
                RequestManager.reportIMMessage((sendImMessageRequest) data, null, flag, createRequest());
                break;
            }
            case 4: { //聊天页面选择发送的图片
                FragmentActivity activity = ZyBaseAgent.getActivity();
                // Returning here instead of breaking has the same effect, since no code follows
                // the switch; the case is simply skipped when the page is finishing.
                if (AppUtils.isPageFinish(activity)) {
                    return;
                }

                // The picked image path in msg is compressed. The callback then returns the
                // compressed file to the chat page with code 0 and the same flag, keeping the
                // original path as msg.
                AppUtil.compressImage(msg, file -> callbackChatPageResult(file, msg, 0, flag));
                break;
            }
            case 7: { //点击聊天页面头像
                FragmentActivity activity = ZyBaseAgent.getActivity();
                if (AppUtils.isPageFinish(activity)) {
                    return;
                }
                long partnerId = AppUtils.toLong(msg);
                MFGT.INSTANCE.gotoUserInfoActivity(activity, partnerId, "私聊页");
                break;
            }
            case 8: { //点击聊天页面的骑士勋章按钮(单聊)
                guardInit((impageinfo) data, msg);
                break;
            }
            case 9: { //点击点亮骑士团勋章聊天页面确定按钮(单聊)
                //送出骑士提示确定
                guardAgreeSureDialog(data);
                break;
            }
            case 10: { // 聊天页面余额不足弹框充值
                String showType = event.getSource();
                DialogUtil.showRechargeDialog(showType);
                break;
            }
            case 11: { //弹出更多
                showMoreDialog(data, msg);
                break;
            }
            case 12: { //聊天页面查看风险提示
                FragmentActivity activity = ZyBaseAgent.getActivity();
                if (AppUtils.isPageFinish(activity)) {
                    return;
                }
                String url = msg;
                AppUtil.jumpToMyWebPage(activity, url, "风险提示", false);
                break;
            }
            case 14: { //聊天页面发起音视频
                FragmentActivity activity = ZyBaseAgent.getActivity();
                if (AppUtils.isPageFinish(activity)) {
                    return;
                }
                long fid = AppUtil.toLong(event.getMsg());
                // The cast requires the current activity to be an AppCompatActivity; any other
                // FragmentActivity throws ClassCastException. The event's source is passed on to
                // the call.
                new CallManager().callVideo((AppCompatActivity) activity, fid, event.getSource());
                break;
            }
            case 15: { //私聊页面获取广告数据
                // The banner result is forwarded with flag 15, the same value as this case, only
                // when the list is non-null and non-empty. An empty result sends no callback to
                // the chat page at all.
                BannerInitData.getBannerInfo(BannerLocation.CHAT_PAGE_AD, list -> {
                    if (list != null && list.size() > 0) {
                        callbackChatPageResult(list, "", 0, 15);
                    }
                });
                break;
            }
            case 16: {
                //个性招呼弹窗
                requestCustomHello(flag);
                break;
            }
            case 17: {
                //个性招呼发送设置
                helloEdit();
                break;
            }
            case 46: {
                String userid = msg;
                // msg is passed as the user id, together with the flag and
                // Constants.chatPageUserId.
                getNextUser(userid, flag, Constants.chatPageUserId);
                break;
            }
            case 49: { //聊天页面隐藏加载框
                String userId = msg;
                cancelHideDialog(userId);
                break;
            }
            case 43: { //请求服务器时间
                RequestManager.requestServerTime(null, flag, createRequest());
                break;
            }
            case 51: { //统一处理请求失败
                FragmentActivity activity = ZyBaseAgent.getActivity();
                if (AppUtils.isPageFinish(activity)) {
                    return;
                }
                // The failed request's code and message are passed to the shared error toast for
                // the current activity.
                SettingUtil.INSTANCE.dealWithErrorReqToast(code, activity, msg, false);
                break;
            }
            case 53: { //跳转家族主页
                // Unlike most cases, this one takes the top activity from ActivityUtils and has no
                // finishing check before navigating.
                MFGT.INSTANCE.gotoFamilyHomeActivity(ActivityUtils.INSTANCE.getTopActivity(), msg);
                break;
            }
            case 54: { //点亮骑士弹框
                showGuardDialog((impageinfo) data, msg);
                break;
            }
            case 52: { //底部骑士按钮状态刷新
                guardBottom((impageinfo) data, msg);
                break;
            }
            case 40: { //防骗指南
                FragmentActivity activity = ZyBaseAgent.getActivity();
                if (AppUtils.isPageFinish(activity)) {
                    return;
                }
                String url = msg;
                AppUtil.jumpToMyWebPage(activity, url, "防骗指南", false);
                break;
            }
            case 34: { //禁止赠送礼物提示
                FragmentActivity activity = ZyBaseAgent.getActivity();
                if (AppUtils.isPageFinish(activity)) {
                    return;
                }
                forbidSendGift(activity, msg);
                break;
            }
            case 20: { //拒绝提示弹框
                FragmentActivity activity = ZyBaseAgent.getActivity();
                if (AppUtils.isPageFinish(activity)) {
                    return;
                }
                AppUtil.showRefuseDialog(activity, msg, 1);
                break;
            }
            case 21: { //聊天页面发送图片检测是否敏感
                FragmentActivity activity = ZyBaseAgent.getActivity();
                if (AppUtils.isPageFinish(activity)) {
                    return;
                }
                sendImageWarring(activity, msg, flag);
                break;
            }
            case 42: { //私聊页面跳转亲密度规则
                FragmentActivity activity = ZyBaseAgent.getActivity();
                if (AppUtils.isPageFinish(activity)) {
                    return;
                }
                String url = msg;
                AppUtil.jumpToMyWebPageUserId(activity, url, "亲密度规则", false);
                break;
            }
            case 22: { //发送图片亲密度提示
                showSendPictureIntimacyTips(msg, flag, createRequest());
                break;
            }
            case 32: { //骑士拒绝
                guardRefuse(msg);
                break;
            }
            case 29: { //跳转会员中心
                FragmentActivity activity = ZyBaseAgent.getActivity();
                if (AppUtils.isPageFinish(activity)) {
                    return;
                }
                // The VIP recharge success flag in CacheData is reset to false before the member
                // centre opens.
                CacheData.INSTANCE.setRechargeVipSuccess(false);
                AppUtils.startActivity(activity, VipMemberCenterActivity.class, false);
                break;
            }
            case 23: { //账号不可用弹框
                FragmentActivity activity = ZyBaseAgent.getActivity();
                if (AppUtils.isPageFinish(activity)) {
                    return;
                }

                if (!(activity instanceof FragmentActivity)) {
                    return;
                }

                // String.valueOf turns a null payload into the text "null". The dialog is shown
                // under its class name as the fragment tag.
                CommonAccountUnavailableDialog.Companion
                        .newInstance(String.valueOf(data), msg, "私聊页面")
                        .show(activity.getSupportFragmentManager(), "CommonAccountUnavailableDialog");

                break;
            }
            case 35: { //code为0时隐藏滚动栏，否则展示
                // A code of 0 tears down the scrolling bar without needing an activity. Any other
                // code, for example 1, shows the bar inside the HorizontalScrollView passed as
                // data.
                if (code == 0) {
                    ChatScrollManager.onDestroy();
                    return;
                }
                FragmentActivity activity = ZyBaseAgent.getActivity();
                if (AppUtils.isPageFinish(activity)) {
                    return;
                }
                ChatScrollManager.show(activity, (HorizontalScrollView) data, false);
                break;
            }
            case 45: { //问答请求
                // The same instanceof guard as case 2, so a missing or wrong-typed question
                // payload sends no request.
                if (data instanceof ImQuestionRequest) {
                    RequestManager.requestQuestion((ImQuestionRequest) data, null, flag, createRequest());
                }
                break;
            }
            case 41: { // 请求聊天页面亲密度
                // msg holds the partner id as text; AppUtils.toLong converts it before the
                // intimacy request.
                RequestManager.requestChatPageIntimacy(AppUtils.toLong(msg), null, flag, createRequest());
                break;
            }
            case 48: {
                if (code > 0) {
                    TextUtils.isEmpty(msg);
                }
                break;
            }
            case 28: {
                // When the forbid-gift dialog reports back, the chat page receives null data, an
                // empty message, code 0 and this case's flag, 28.
                MyDialogManager.forbidGift(new Callback() {
                    @Override
                    public void onCallback() {
                        callbackChatPageResult(null, "", 0, flag);
                    }
                });
                break;
            }
        }
    }

    /**
     * Each enum value is passed whole to its own handler, and types not listed are ignored. A null
     * event type would throw NullPointerException at the switch, as any switch on an enum does.
     */
    public void receiveVideoPageEvent(VideoPageEventRes event) {
        PageEventType eventType = event.getEventType();
        switch (eventType) {
            case VIDEO_PAGE_CALL_VIDEO: {//视频页面调起视频
                videoPageCall(event);
                break;
            }
            case VIDEO_PAGE_FOLLOW_START: {//视频页面关注
                videoPageFollow(event);
                break;
            }
            case VIDEO_PAGE_FOLLOW_CANCEL: {//视频页面取消关注
                videoPageFollowCancel(event);
                break;
            }
            case VIDEO_PAGE_CHAT: {//视频页面开启聊天
                videoPageStartChatPage(event);
                break;
            }
            case VIDEO_PAGE_CLICK_ICON: {//视频页面跳人物页
                videoPageStartPersonaPage(event);
                break;
            }
        }
    }

    /**
     * Adds no behaviour of its own; resume handling is entirely the superclass's.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
