/*
 * Drives the chat page's interactive UI. It finds views on the IMNChatActivity, wires their click,
 * touch, text and scroll listeners, and turns taps into chat page events, network requests or
 * outgoing IM messages. Bottom-area state is shared through a few flags (showEmoJi,
 * showAiAssistant and others) and through softKeyBoardHelper, whose null value is read as keyboard
 * closed. Opening one bottom panel generally closes the others, then moves the media bar, message
 * list, ad position and business position through the update...BottomMargin methods. initData
 * should run first: it calls release and installs the dataHelper that sending, emoji search and
 * layout math read, and sending paths fall back to IMNAppUtil.getDataHelper() when it is null.
 * Asynchronous replies look the chat page up again through IMNAppUtil and stop if it has finished,
 * and the reply countdown keeps its timer and counters in static fields shared by every instance.
 */
package zyxd.fish.imnewlib.chatpage;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.AiBreakWordsBean;
import com.callenia.baselibrary.bean.AiBreakWordsList;
import com.callenia.baselibrary.bean.ChatBottomInfo;
import com.callenia.baselibrary.bean.ChatBottomTab;
import com.callenia.baselibrary.bean.Gift2;
import com.callenia.baselibrary.bean.GiftBean;
import com.callenia.baselibrary.bean.GiftListInfo;
import com.callenia.baselibrary.bean.GiftMsg;
import com.callenia.baselibrary.bean.Gold;
import com.callenia.baselibrary.bean.ImQuestionRequest;
import com.callenia.baselibrary.bean.J1;
import com.callenia.baselibrary.bean.Msg;
import com.callenia.baselibrary.bean.SendGift;
import com.callenia.baselibrary.bean.c2cmsgData;
import com.callenia.baselibrary.bean.emoteHotImgData;
import com.callenia.baselibrary.bean.emoteHotImgList;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.bean.typingStatusData;
import com.callenia.baselibrary.callback.CallBackAny;
import com.callenia.baselibrary.callback.IMRequestBack;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.event.ChatPageEventRsp;
import com.callenia.baselibrary.event.EventHtmlTask;
import com.callenia.baselibrary.manager.GiftPlayHelper;
import com.callenia.baselibrary.manager.VideoPlayManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.CacheDataUtils;
import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.HtmlHelper;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.callenia.baselibrary.utils.NetWorkUtil;
import com.callenia.baselibrary.utils.PermissionAgent;
import com.callenia.baselibrary.utils.SoftKeyBoardHelper;
import com.callenia.baselibrary.utils.SvgaPlayUtil;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.UploadMediaManager;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.utils.http.RequestBack;
import com.callenia.baselibrary.utils.http.RequestManagerNew;
import com.callenia.baselibrary.view.BannerCustomChatBottomMore;
import com.callenia.baselibrary.view.BannerCustomChatEmoji;
import com.callenia.baselibrary.view.GaoSiImageView;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qgame.animplayer.AnimView;
import com.to.aboomy.pager2banner.IndicatorView;
import com.daltavia.pins_common.bean.IMConversationBean;
import com.daltavia.pins_common.widget.HeartbeatWaveView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.adapter.AIInspirationWordsAdapter;
import zyxd.fish.imnewlib.adapter.BottomMoreAdapter;
import zyxd.fish.imnewlib.bean.IMNCallModel;
import zyxd.fish.imnewlib.bean.sendQuestionBean;
import zyxd.fish.imnewlib.callback.IMHistoryResultCallback;
import zyxd.fish.imnewlib.callback.IMUserInfoCallback;
import zyxd.fish.imnewlib.chatpage.emoji.IMChatPageFaceManager;
import zyxd.fish.imnewlib.chatpage.emoji.IMFaceAdapter;
import zyxd.fish.imnewlib.chatpage.emoji.NewIMGifAdapter;
import zyxd.fish.imnewlib.chatpage.parser.IMNSendMsgManger;
import zyxd.fish.imnewlib.chatpage.record.IMChatPageRecordHelper;
import zyxd.fish.imnewlib.chatpage.send.IMSendMsgCustomHelper;
import zyxd.fish.imnewlib.chatpage.send.IMSendMsgImageHelper;
import zyxd.fish.imnewlib.chatpage.send.IMSendMsgTextHelper;
import zyxd.fish.imnewlib.data.IMMsgDataHelper;
import zyxd.fish.imnewlib.gift.IMGiftAgent;
import zyxd.fish.imnewlib.init.IMNAgent;
import zyxd.fish.imnewlib.manager.IntimacyRaiseHelper;
import zyxd.fish.imnewlib.util.IMNAppUtil;

/**
 * Inherits sendChatPageEvent and sendTrack from IMSendChatEvent. Most click handlers here do not
 * act directly but hand a numeric event code, usually with Constants.chatPageUserId, to those
 * calls and react to the callback's requestCode.
 */
public class IMNChatHelper extends IMSendChatEvent implements IMNChatHelperImpl {

    private static final String TAG = "IMNChatHelper";
    // 回复红包倒计时剩余秒数
    public static int time;
    // 回复红包进度条当前进度
    public static int elapsedTime;
    /**
     * Static, so the guard in showReplyRedPacket spans every IMNChatHelper instance: a countdown
     * starts only while this field is null, and a second call with the field set changes nothing.
     */
    public static CountDownTimer timer;
    /**
     * Wall-clock milliseconds of the last typing status sent under the 15-second rule in
     * afterTextChanged. Starting at 0 makes the first qualifying edit send at once, because the
     * current time minus 0 is far above 15 000.
     */
    private long InputTime = 0;
    /**
     * Last typing state announced to the peer: 0 after an "Ing" status and 1 after an "End"
     * status. Inside the 15-second window a status is sent only when the new state differs from
     * this value.
     */
    private long InputType = 0;
    /**
     * Copied from count in userRelation whenever the intimacy label changes; release puts it back
     * to 0.
     */
    private long intimacy;

    /**
     * Snapshot of the input text taken in beforeTextChanged. afterTextChanged compares against it
     * so emotion rendering runs only when the text actually differs.
     */
    private String lastInputContent;
    private IMMsgDataHelper dataHelper;
    private IMFaceAdapter emoJiAdapter;
    private int inputLeftIconType = 1;// 1文字，2声音
    /**
     * Numeric part of the fallback intimacy label in userRelation when getB3() is empty; release
     * zeroes it, giving a label of "0°C".
     */
    private int count;
    /**
     * True while the emoji panel is open. closeKeyBoard reads it to decide whether to keep the
     * raised content, ad and business margins that the emoji panel set.
     */
    private boolean showEmoJi = false;
    /**
     * Created lazily on touch or by showSoftKeyBoard, and set to null when the keyboard reports
     * height 0, when voice mode is chosen, on jumping to the next conversation and on release.
     * Several methods treat null as "keyboard not showing".
     */
    private SoftKeyBoardHelper softKeyBoardHelper;
    /**
     * Gate for videoCoverOut and showVideoCover; both return immediately while this is false, and
     * release sets it back to false.
     */
    private boolean showVideoShow = false;
    /**
     * Posted to ZyBaseAgent.HANDLER; release removes any pending run so it cannot fire after the
     * page has been torn down.
     */
    private Runnable nextUserScaleTask;
    private Runnable nextUserCloseTask;
    /**
     * Makes the avatar shake in handleRelationUIStyle run once per helper instance; the flag is
     * not reset by release.
     */
    private boolean showTopRelationAnim = false;
    /**
     * Last intimacy label applied by userRelation. When the new label equals it, userRelation
     * returns without touching the views; release resets it to an empty string.
     */
    private String lastIntimacy;
    /**
     * When true, tapping the AI entry loads the assistant list. It is cleared after a successful
     * load that came from the entry tap and set again after an item is sent, so reopening the
     * panel in between shows the list already loaded.
     */
    private boolean isClickAiBreakItem;
    /**
     * 80 dp converted to pixels once, when the helper is constructed.
     */
    private int mVideoContainerarginBottom = AppUtils.dip2px(80.0F);
    private boolean hasInitNext = false;

    /**
     * Resets per-conversation state so a reused helper starts clean; initData calls it first.
     * Handler tasks are removed, helpers are closed and dropped, and isClickAiBreakItem ends true
     * so the next AI panel open triggers a fresh load.
     */
    @Override
    public void release() {
        count = 0;
        intimacy = 0L;
        lastIntimacy = "";
        lastInputContent = "";
        // dataHelper.release runs before the reference is dropped, so its own resources are freed
        // rather than just unlinked.
        if (dataHelper != null) {
            dataHelper.release();
            dataHelper = null;
        }
        if (softKeyBoardHelper != null) {
            softKeyBoardHelper.close();
            softKeyBoardHelper = null;
        }

        if (nextUserScaleTask != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(nextUserScaleTask);
            nextUserScaleTask = null;
        }
        if (nextUserCloseTask != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(nextUserCloseTask);
            nextUserCloseTask = null;
        }
        // Both the list and the adapter reference are dropped, so the next keyword hit in
        // checkCuteEmoJi builds a new list, adapter and layout manager.
        if (cuteEmoJiDataList != null) {
            cuteEmoJiDataList.clear();
            cuteEmoJiDataList = null;
        }
        if (cuteEmoJiAdapter != null) {
            cuteEmoJiAdapter.notifyDataSetChanged();
            cuteEmoJiAdapter = null;
        }
        if (videoCoverPlayManager != null) {
            videoCoverPlayManager.destroy();
        }
        showVideoShow = false;
        isClickAiBreakItem = true;
    }

    /**
     * Runs on the UI thread when the keyboard reports a non-zero height. It clears the panel
     * flags, closes the emoji panel and removes any half-screen message, then lets AI handling
     * react before the layout moves.
     */
    private void openKeyBord(IMNChatActivity context, int bottomMargin) {
        // 更新标志状态
        showFace = false;
        isClickBottomMore = false;
        isClickInput = false;

        // 隐藏面板控件
        emoJiHide(context);
        // 隐藏半屏消息
        if (dataHelper != null) {
            dataHelper.removeHalfScreenMsg();
        }

        // 键盘已打开，根据输入框状态显示/隐藏AI辅助功能
        handleKeyboardShowHide(context, true);

        // 保存键盘高度作为底部外边距
        keyBordMargin = bottomMargin;

        // 延迟执行布局更新
        ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
            // Runs 100 ms after the keyboard height arrives. keyBordMargin is read when this task
            // runs, not when it was posted, so a later height reported within the delay is the one
            // applied to all four margin groups.
            @Override
            public void run() {
                // 确保表情面板隐藏
                emoJiHide(context);

                // 隐藏视频封面
                videoCoverOut(context, 1);

                // 更新底部媒体工具栏外边距
                updateMediaBottomMargin(context, keyBordMargin);

                // 更新内容区域底部外边距
                updateContentBottomMargin(context, keyBordMargin);

                // 更新广告位底部外边距
                updateAdPositionBottomMargin(context, keyBordMargin);

                // 更新业务位置底部外边距
                updateBusinessPositionBottomMargin(context, keyBordMargin);

                // 滚动到底部
                if (context != null) {
                    context.scrollRecycleView();
                }
            }
        }, 100);
    }

    private int keyBordMargin = 0; // 键盘底部外边距值

    /**
     * 初始化数据
     */
    @Override
    public void initData(IMNChatActivity context, IMMsgDataHelper dataHelper, IMHistoryResultCallback listener, IMUserInfoCallback userInfoCallback, ChatPagePresenter presenter) {
        // Must run before methods that rely on dataHelper. release clears the previous
        // conversation first, then both callbacks are attached to the new data helper. For UI6 and
        // UI10 the blurred background load also starts here.
        release();
        this.dataHelper = dataHelper;
        this.dataHelper.setInitCallback(userInfoCallback);
        this.dataHelper.setResultCallback(listener);
        isClickAiBreakItem = true;

        switch (ConfigValue.UI_TYPE) {
            case UI6:
            case UI10: {
                setGaoSiBg(context);
                break;
            }
            default:
                break;
        }
    }


    /**
     * 关闭当前页面
     */
    public void back(IMNChatActivity context) {
        // context.release(true) is skipped when the page is already finishing, so a tap during
        // teardown does not release it twice; the click is tracked either way.
        View backView = context.findViewById(R.id.chatPageBackClick);
        backView.setOnClickListener(v -> {
            if (!AppUtils.isPageFinish(context)) {
                context.release(true);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 顶部用户头像
     */
    public void topUserIcon(IMNChatActivity context, impageinfo info) {
        // Placeholders follow the local user's sex: with getMSex() == 0 the left (peer) avatar
        // falls back to the boy circle and the right (own) avatar to the girl circle; any other
        // value swaps them.
        ImageView chatPageIconLeft = context.findViewById(R.id.chatPageIconLeft);
        ImageView chatPageIconRight = context.findViewById(R.id.chatPageIconRight);

        // Constants.chatPageUserIcon is filled from info only when it is empty, so an icon already
        // set when the page opened takes precedence over getZ().
        if (TextUtils.isEmpty(Constants.chatPageUserIcon)) {
            if (info != null) {
                Constants.chatPageUserIcon = info.getZ();
            }
        }

        int leftIcon = R.mipmap.iv_bg_circle_boy;
        int rightIcon = R.mipmap.iv_bg_circle_girl;
        if (CacheData.INSTANCE.getMSex() == 0) {
            leftIcon = R.mipmap.iv_bg_circle_boy;
            rightIcon = R.mipmap.iv_bg_circle_girl;
        } else {
            leftIcon = R.mipmap.iv_bg_circle_girl;
            rightIcon = R.mipmap.iv_bg_circle_boy;
        }

        GlideUtilNew.loadCircle(chatPageIconLeft, Constants.chatPageUserIcon, leftIcon);
        GlideUtilNew.loadCircle(chatPageIconRight, CacheData.INSTANCE.getMAvatar(), rightIcon);

        // The second avatar pair reuses the same two URLs with the placeholders crossed: the own
        // avatar gets leftIcon and the peer avatar gets rightIcon.
        ImageView chatPageIconRight2 = context.findViewById(R.id.certificate_img2);
        GlideUtilNew.loadCircle(chatPageIconRight2, CacheData.INSTANCE.getMAvatar(), leftIcon);
        ImageView chatPageIconLeft2 = context.findViewById(R.id.certificate_img3);
        GlideUtilNew.loadCircle(chatPageIconLeft2, Constants.chatPageUserIcon, rightIcon);


        // Only the peer avatar is clickable; the tap sends event 7 with the peer id.
        chatPageIconLeft.setOnClickListener(v -> {
            sendChatPageEvent(7, Constants.chatPageUserId);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 在线状态
     */
    public void onlineSate(IMNChatActivity context, impageinfo info) {
        // info must be non-null here, since isOnline() is called on it without a check.
        View chatPageOnlineIcon = context.findViewById(R.id.chatPageOnlineIcon);
        if (info.isOnline()) {
            chatPageOnlineIcon.setVisibility(View.VISIBLE);
        } else {
            chatPageOnlineIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 温馨提示
     */
    public void remindRisk(IMNChatActivity context, impageinfo info) {
        // setSelected(true) is the usual way to let a TextView set up for marquee start scrolling.
        // The extra view sends event 12 only when getRefutesRumors() returns a non-empty link.
        TextView notice_content = (TextView) context.findViewById(R.id.notice_content);
        if (notice_content != null) {
            notice_content.setSelected(true);
            View notice_content_Extra = context.findViewById(R.id.notice_content_extra);
            notice_content.setText(info.getG());
            notice_content_Extra.setOnClickListener(v ->{
                String suspectedRumourLink = info.getRefutesRumors();
                if (!TextUtils.isEmpty(suspectedRumourLink)) {
                    sendChatPageEvent(12, suspectedRumourLink);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }


    /**
     * Cycles through 0 to 3 on each clickSendGiftMsg call: starting at -1, the first call gives 0,
     * and after 3 the increment to 4 wraps back to 0.
     */
    private int testCount = -1;

    private long clickVideoTime = 0L;

    /**
     * 底部视频打电话
     */
    public void clickVideo(IMNChatActivity context, impageinfo info) {
        // Resetting to 0 on each wiring lets the first tap through at once; later taps within 800
        // ms of the last accepted one are dropped. Example: taps at 1000, 1500 and 1900 ms send
        // the track at 1000 and 1900, since 1900 − 1000 = 900 ≥ 800.
        clickVideoTime = 0;
        ImageView chatMediaVideo = (ImageView) context.findViewById(R.id.chatMediaVideo);
        chatMediaVideo.setOnClickListener(v -> {
            if (clickVideoTime == 0 || System.currentTimeMillis() - clickVideoTime >= 800) {
                clickVideoTime = System.currentTimeMillis();
                sendTrack(14, Constants.chatPageUserId, "私聊页面");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 展示送礼图标
     */
    public void clickSendGiftMsg(IMNChatActivity context, impageinfo info) {
        View chatMediaGift = (SVGAImageView) context.findViewById(R.id.chatMediaGift);
        ImageView chatMediaGiftTag = (ImageView) context.findViewById(R.id.chatMediaGiftTag);
        testCount++;
        if (testCount == 4) {
            testCount = 0;
        }

        // The tag starts hidden on every call and is shown only for a non-empty getH1() URL, so a
        // later call with no URL hides it again.
        chatMediaGiftTag.setVisibility(View.GONE);
        if (info != null) {
            String giftTagUrl = info.getH1();
            if (!TextUtils.isEmpty(giftTagUrl)) {
                chatMediaGiftTag.setVisibility(View.VISIBLE);
                GlideUtilNew.loadNoBg(chatMediaGiftTag, giftTagUrl);
            }
        }

        // chatMediaGiftBg is hidden after a 100 ms delay on the shared main-thread handler rather
        // than immediately.
        ZyBaseAgent.HANDLER.postDelayed(() -> {
            View chatMediaGiftBg = context.findViewById(R.id.chatMediaGiftBg);
            chatMediaGiftBg.setVisibility(View.GONE);
        }, 100);

        // Opens the gift flow first, then closes the keyboard if a helper is tracked; the helper
        // reference itself is kept.
        chatMediaGift.setOnClickListener(v -> {
            showGiftDialog(context, info);
            if (softKeyBoardHelper != null) {
                softKeyBoardHelper.close();
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private long clickGiftTime = 0L;

    /**
     * Returns quietly when info is null. Uses the same 800 ms debounce as the video button. When
     * isPayWarn() is true and getForbidSendGift() is false the warning event runs first and the
     * gift list loads only from its callback; otherwise the list loads directly.
     */
    public void showGiftDialog(Activity context, impageinfo info) {
        if (info == null) {
            return;
        }
        if (clickGiftTime == 0 || System.currentTimeMillis() - clickGiftTime >= 800) {
            clickGiftTime = System.currentTimeMillis();
            // 送礼风控警告
            if (info.isPayWarn() && !CacheDataUtils.INSTANCE.getForbidSendGift()) {
                giftRiskDialog(info);
            } else {
                showGift(info, context.findViewById(R.id.chat_animview));
            }
        }
    }

    /**
     * 风控禁止送礼弹窗
     */
    private void giftRiskDialog(impageinfo info) {
        // The callback ignores its arguments: any reply from event 28 goes on to showGift,
        // provided the chat page still exists and has not finished.
        sendChatPageEvent(28, (data, msg, requestCode, errorCode) -> {
            AppCompatActivity chatPage = IMNAppUtil.getChatPage();
            if (AppUtils.isPageFinish(chatPage)) {
                return;
            }
            if (info == null) {
                return;
            }
            if (AppUtils.isPageFinish(chatPage)) {
                return;
            }
            showGift(info, chatPage.findViewById(R.id.chat_animview));
        });
    }

    /**
     * Requests the gift list with event 1 and opens IMGiftAgent only when the reply is a
     * GiftListInfo with a non-empty getB() list. The chat page is looked up again inside the
     * callback, so the current instance hosts the dialog and nothing is shown once it has
     * finished.
     */
    private void showGift(impageinfo info, AnimView chat_animview) {
        // 处理礼物数据
        IMRequestBack callback = (data, msg, requestCode, errorCode) -> {
            if (!(data instanceof GiftListInfo)) {
                return;
            }

            AppCompatActivity chatPage = IMNAppUtil.getChatPage();
            if (AppUtils.isPageFinish(chatPage)) {
                return;
            }

            GiftListInfo giftListInfo = (GiftListInfo) data;
            if (giftListInfo.getB() == null || giftListInfo.getB().size() <= 0) {
                return;
            }

            // 显示礼物对话框
            View anim = chatPage.findViewById(R.id.chatPageGiftAnimation);
            IMGiftAgent giftAgent = new IMGiftAgent();
            // The agent gets this helper's dataHelper so gifts sent from it update the same
            // conversation data.
            giftAgent.setDataHelper(this.dataHelper);
            giftAgent.show(chatPage, giftListInfo, Constants.chatPageUserId, info.getTName(), 0, IMNAppUtil.getGiftPlay());
        };

        // 发送获取礼物列表事件
        sendChatPageEvent(1, Constants.chatPageUserId, callback);
    }

    /**
     * 检查是否有问答消息
     */
    public void questionAnswerMsg(IMNChatActivity context, impageinfo info) {
        // The icon appears only when getJ1() is present and its getA() is true. The click sets J1
        // on info to null before requesting, so a later updateViewByUserInfo with the same info
        // object hides the icon instead of offering it again; setViewClickableTime blocks repeat
        // taps for 1500 ms.
        ImageView chatPageSmile = (ImageView) context.findViewById(R.id.chatPageSmile2);
        J1 j1 = info.getJ1();
        if (j1 == null) {
            chatPageSmile.setVisibility(View.GONE);
            return;
        }

        if (j1.getA()) {
            chatPageSmile.setVisibility(View.VISIBLE);
            chatPageSmile.setOnClickListener(v -> {
                info.setJ1(null);
                AppUtils.setViewClickableTime(v, 1500);
                chatPageSmile.setVisibility(View.GONE);
                getQuestionAnswerData(info, j1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            chatPageSmile.setVisibility(View.GONE);
        }
    }

    /**
     * 获取问答数据
     */
    private void getQuestionAnswerData(impageinfo info, J1 j1) {
        // 创建请求回调
        IMRequestBack callback = (data, msg, code, errorCode) -> {
            // 检查页面状态
            AppCompatActivity chatPage = IMNAppUtil.getChatPage();
            // Ignores the reply entirely when the chat page has finished, including the
            // updateChatPageInfo(4) call at the end.
            if (AppUtils.isPageFinish(chatPage)) {
                return;
            }

            // code 0 converts the untyped payload into sendQuestionBean by serializing it with
            // Gson and parsing it back; code 5 sends track 10; any other code shows msg as a
            // toast. Every branch that reaches past the page check ends with
            // updateChatPageInfo(4), including parse failures caught in case 0.
            switch (code) {
                case 0:
                    try {
                        sendQuestionBean bean = new Gson().fromJson(new Gson().toJson(data), sendQuestionBean.class);
                        sendQuestionBean.giftBean questionGiftBean = bean.getA();

                        ImageView chatPageLoveIcon = (ImageView) chatPage.findViewById(R.id.chat_gift_icon);
                        // A null gift bean leaves the love icon as it was; otherwise getA()
                        // decides between showing it with getB().getB() as the image and hiding
                        // it.
                        if (questionGiftBean != null) {
                            if (questionGiftBean.getA()) {
                                chatPageLoveIcon.setVisibility(View.VISIBLE);
                                GlideUtilNew.load(chatPageLoveIcon, questionGiftBean.getB().getB());
                            } else {
                                chatPageLoveIcon.setVisibility(View.GONE);
                            }
                        }

                        ImageView chatPageSmile = (ImageView) chatPage.findViewById(R.id.chatPageSmile2);
                        chatPageSmile.setVisibility(View.GONE);
                        IMNSendMsgManger.tipsBlackList(info);
                        AppUtils.trackEvent("click_SpecialEffectBT_InMsgPage");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    sendTrack(10, "私聊：问答消息");
                    break;
                default:
                    ToastUtil.showToast(msg);
                    break;
            }
            AppUtils.updateChatPageInfo(4);
        };

        // 发送问答请求
        sendChatPageEvent(45,
                new ImQuestionRequest(AppUtils.getUserId(), AppUtils.toLong(Constants.chatPageUserId),
                        j1.getC(), j1.getB(), "", j1.getD()),
                callback);
    }


    /**
     * 亲密度上升提醒
     *
     * @param context
     */
    public void intimacyRaiseTips(IMNChatActivity context, impageinfo info) {
        // Delegates entirely to IntimacyRaiseHelper with the peer id parsed to long; context and
        // info are not read.
        IntimacyRaiseHelper.INSTANCE.show(AppUtils.toLong(Constants.chatPageUserId));
    }

    /**
     * 视频通话免费提醒
     *
     * @param context
     */
    public void callVideoFreeTips(IMNChatActivity context, impageinfo info) {
        // Tag rules in order: hidden by default; a non-empty getK2() is shown as its text;
        // otherwise the tag shows with its existing text only when getY() ≥ getE(). Example:
        // getY() = 3 and getE() = 5 keeps it hidden. The girl background is applied whenever
        // getMSex() == 0, before any of these checks.
        if (info == null) {
            return;
        }
        TextView chatMediaVideoTag = context.findViewById(R.id.chatMediaVideoTag);
        /** 是否展示视频免费标签 */
        chatMediaVideoTag.setVisibility(View.GONE);
        if (CacheData.INSTANCE.getMSex() == 0) {
            chatMediaVideoTag.setBackgroundResource(R.drawable.video_free_tip_bg_girl);
        }
        if (!TextUtils.isEmpty(info.getK2())) {
            chatMediaVideoTag.setVisibility(View.VISIBLE);
            chatMediaVideoTag.setText(info.getK2());
            return;
        }

        if (info.getY() < info.getE()) {
            return;
        }
        chatMediaVideoTag.setVisibility(View.VISIBLE);
    }


    /**
     * 点击输入框
     */
    public void clickInputText(IMNChatActivity context, impageinfo info) {
        // Attaches the focus and touch handling and a TextWatcher that, on every edit, renders
        // emotions, toggles the send button and AI entry, searches for cute emoji and reports
        // typing status.
        TextView chatPageSend = (TextView) context.findViewById(R.id.chatPageSend);
        EditText chatPageInput = (EditText) context.findViewById(R.id.chatPageInput);
        setInputViewFocusChange(context, chatPageInput);

        RecyclerView chatgif_list = (RecyclerView) context.findViewById(R.id.chatgif_list);
        chatgif_list.setVisibility(View.GONE);
        chatPageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshot for afterTextChanged; a null sequence is stored as an empty string so
                // the comparison there never sees null.
                if (s != null) {
                    lastInputContent = s.toString();
                } else {
                    lastInputContent = "";
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String ss = null;
                if (s != null) {
                    ss = s.toString();
                    // Emotion rendering runs only when the text differs from the beforeTextChanged
                    // snapshot, so an edit that leaves the text identical skips it.
                    if (!TextUtils.equals(ss, lastInputContent)) {
                        IMChatPageFaceManager.updateEmotionText(context, chatPageInput, ss, true);
                    }
                }

                // 根据输入框是否有内容来控制显示状态
                updateSendButtonAndAiEntryVisibility(context, !TextUtils.isEmpty(ss));

                // 检查cute emoji
                checkCuteEmoJi(context, chatgif_list, ss);

                // 向对方发送输入状态
                if (info != null && info.getE2() != null && info.getE2()) {
                    // Typing status is sent only when getE2() is true and the local input setting
                    // is on. Outside the 15 s window the current state is sent and the window
                    // restarts; inside it only a change of state is sent. Example: typing at 0 s
                    // sends Ing; clearing at 3 s sends End; typing at 5 s sends Ing; further
                    // keystrokes until 15 s send nothing.
                    if (CacheData.INSTANCE.isInput()) {
                        if (System.currentTimeMillis() - InputTime > 15 * 1000) {
                            InputTime = System.currentTimeMillis();
                            if (s.length() > 0) {
                                InputType = 0;
                                // Both status objects carry the same tag and the same third and
                                // fourth values; only the second value (1 or 0) and the label
                                // differ.
                                typingStatusData data = new typingStatusData("user_typing_status", 1, 1, 14, "EIMAMSG_InputStatus_Ing");
                                String msg = new Gson().toJson(data);
                                sendInputMessage(msg);
                            } else {
                                InputType = 1;
                                typingStatusData data = new typingStatusData("user_typing_status", 0, 1, 14, "EIMAMSG_InputStatus_End");
                                String msg = new Gson().toJson(data);
                                sendInputMessage(msg);
                            }
                        } else {
                            if (s.length() > 0) {
                                if (InputType == 1) {
                                    InputType = 0;
                                    typingStatusData data = new typingStatusData("user_typing_status", 1, 1, 14, "EIMAMSG_InputStatus_Ing");
                                    String msg = new Gson().toJson(data);
                                    sendInputMessage(msg);
                                }
                            } else {
                                if (InputType == 0) {
                                    InputType = 1;
                                    typingStatusData data = new typingStatusData("user_typing_status", 0, 1, 14, "EIMAMSG_InputStatus_End");
                                    String msg = new Gson().toJson(data);
                                    sendInputMessage(msg);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 更新发送按钮和AI辅助入口的显示状态
     * 输入框有内容时显示发送按钮，否则隐藏
     * 输入框为空且AI建议未显示时：尝试显示AI辅助入口，否则隐藏AI辅助入口
     *
     * @param context     聊天页面
     * @param hasContent  输入框是否有内容
     */
    private void updateSendButtonAndAiEntryVisibility(IMNChatActivity context, boolean hasContent) {
        // The send button follows hasContent directly. The AI entry is touched only when both it
        // and the suggestion bubble exist in the layout.
        TextView chatPageSend = context.findViewById(R.id.chatPageSend);
        ImageView operationAiIceBreakerContainer = context.findViewById(R.id.operationAiIceBreakerContainer);
        View chatPageAiSuggestion = context.findViewById(R.id.chatPageAiSuggestion);

        if (chatPageSend != null) {
            chatPageSend.setVisibility(hasContent ? View.VISIBLE : View.GONE);
        }

        if (operationAiIceBreakerContainer != null && chatPageAiSuggestion != null) {
            // Delegating the show case to showAiEntry keeps its extra checks in one place; since
            // the send button was hidden just above, emptying the box is what lets the entry come
            // back.
            if (hasContent || chatPageAiSuggestion.getVisibility() == View.VISIBLE) {
                // 输入框有内容 或 AI建议正在显示 时，隐藏AI辅助入口
                operationAiIceBreakerContainer.setVisibility(View.GONE);
            } else {
                // 输入框为空且AI建议未显示时，使用统一方法显示AI入口
                showAiEntry(context);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setInputViewFocusChange(IMNChatActivity context, EditText editInput) {
        // Gaining focus closes the AI assistant panel so the panel and the keyboard are not open
        // together.
        editInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && showAiAssistant) {
                aiAssistantHide(context);
            }
        });
        editInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP opens the keyboard, and only when the helper does not already
                // report it as shown. Returning false in every case leaves the EditText's own
                // touch handling, such as focus and cursor placement, intact.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (softKeyBoardHelper == null) {
                        softKeyBoardHelper = new SoftKeyBoardHelper();
                    }
                    if (softKeyBoardHelper.isShow()) {
                        return false;
                    }
                    showSoftKeyBoard(context);
                }
                return false;
            }
        });
    }

    /**
     * Creates the helper if needed and does nothing more while it reports the keyboard as shown.
     */
    public void showSoftKeyBoard(IMNChatActivity context) {
        if (softKeyBoardHelper == null) {
            softKeyBoardHelper = new SoftKeyBoardHelper();
        }
        if (softKeyBoardHelper == null || softKeyBoardHelper.isShow()) {
            return;
        }
        EditText editInput = context.findViewById(R.id.chatPageInput);

        // Height changes arrive through this callback, possibly off the main thread; they are
        // moved onto the UI thread before doKeyBoard touches any views.
        softKeyBoardHelper.show(context, editInput, margin -> {
            if (AppUtils.isUiThread()) {
                doKeyBoard(context, margin);
            } else {
                ZyBaseAgent.HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        doKeyBoard(context, margin);
                    }
                });
            }
        });
    }

    /**
     * 键盘高度变化处理，margin 为 0 表示键盘关闭
     *
     * @param context
     * @param margin
     */
    private void doKeyBoard(IMNChatActivity context, int margin) {
        // Margin 0 means the keyboard closed: the helper is discarded so the next tap creates a
        // fresh one. If it was already null, because voice mode or jumping to the next
        // conversation closed it, the method returns before closeKeyBoard runs.
        if (margin == 0) {
            isClickInput = false;
            if (softKeyBoardHelper == null) {
                return;
            }
            softKeyBoardHelper = null;

            closeKeyBoard(context);
        } else {
            // A positive height first closes the AI assistant panel, then runs the shared open
            // path.
            if (showAiAssistant) {
                aiAssistantHide(context);
            }
            openKeyBord(context, margin);
        }
    }

    /**
     * Brings back the video cover, drops the media bar to 0 and resets the AI pieces after the
     * keyboard closes.
     */
    private void closeKeyBoard(IMNChatActivity context) {
        // 键盘关闭后显示视频封面
        showVideoCover(context);

        // 键盘关闭时先无条件的更新底部外边距
        updateMediaBottomMargin(context, 0);
        // 表情面板未打开时再更新底部其他外边距
        if (!showEmoJi) {
            // Skipped while the emoji panel is open: clickEmoJiIcon closes the keyboard and raises
            // these margins by 190 dp, and resetting them here would pull the message list back
            // under the panel.
            updateAdPositionBottomMargin(context, 0);
            updateContentBottomMargin(context, 0);
            updateBusinessPositionBottomMargin(context, 0);
        }

        handleKeyboardShowHide(context, false);
        // The inline suggestion bubble is removed when the keyboard goes, and the AI entry may
        // return, subject to showAiEntry's checks.
        hideAiSuggestion(context);
        showAiEntry(context);
    }

    /**
     * 根据输入内容联想的表情
     */
    private List<emoteHotImgData> cuteEmoJiDataList;
    /**
     * Built once, on the first non-empty search result, over cuteEmoJiDataList; later results
     * refill that list and notify this adapter.
     */
    private NewIMGifAdapter cuteEmoJiAdapter;

    /**
     * The strip is hidden first and shown again only after a successful request, so every
     * keystroke that matches no key leaves it hidden. A request goes out only when the text
     * contains at least one non-empty key from getU1(); the whole text, not the matched key, is
     * sent. Example: keys ["hi"] with text "oh hi" request with "oh hi".
     */
    public void checkCuteEmoJi(IMNChatActivity context, RecyclerView chatgif_list, String keyword) {
        chatgif_list.setVisibility(View.GONE);
        if (dataHelper == null) {
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        boolean isHitKey = false;

        impageinfo info = dataHelper.getChatUserInfo();
        if (info == null) {
            return;
        }

        List<String> keyList = info.getU1();
        if (keyList == null || keyList.size() == 0) {
            return;
        }

        for (String key : keyList) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            if (keyword.contains(key)) {
                isHitKey = true;
                break;
            }
        }
        if (!isHitKey) {
            chatgif_list.setVisibility(View.GONE);
            return;
        }

        RequestManagerNew.getCuteEmoJi(keyword, new RequestBack() {
            @Override
            public void onFail(String msg, int requestCode, int errorCode) {
                super.onFail(msg, requestCode, errorCode);
            }

            @Override
            public void onSuccess(Object data, String msg, int requestCode, int errorCode) {
                super.onSuccess(data, msg, requestCode, errorCode);
                // A non-zero requestCode is shown as a toast; the strip stays hidden from the
                // reset at the top.
                if (requestCode != 0) {
                    ToastUtil.showToast(msg);
                    return;
                }
                if (!(data instanceof emoteHotImgList)) {
                    return;
                }

                AppCompatActivity chatPage = IMNAppUtil.getChatPage();
                if (AppUtils.isPageFinish(chatPage)) {
                    return;
                }
                // Looks the strip up on the current chat page; this local shadows the parameter of
                // the same name.
                RecyclerView chatgif_list = (RecyclerView) chatPage.findViewById(R.id.chatgif_list);
                emoteHotImgList emoteListInfo = (emoteHotImgList) data;


                if (cuteEmoJiDataList == null) {
                    cuteEmoJiDataList = new ArrayList<>();
                }
                List<emoteHotImgData> list = emoteListInfo.getA();
                // An empty result empties an adapter that already exists and leaves the strip
                // hidden.
                if (list == null || list.size() == 0) {
                    if (cuteEmoJiAdapter != null) {
                        cuteEmoJiDataList.clear();
                        cuteEmoJiAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                cuteEmoJiDataList.clear();
                cuteEmoJiDataList.addAll(list);

                chatgif_list.setVisibility(View.VISIBLE);

                // The adapter and horizontal layout manager are created once; the list is also
                // published to IMChatPageFaceManager at that point, and later results only refill
                // the list and notify.
                if (cuteEmoJiAdapter == null) {
                    cuteEmoJiAdapter = new NewIMGifAdapter(chatPage, cuteEmoJiDataList);
                    IMChatPageFaceManager.setSearch_gifList(cuteEmoJiDataList);
                    chatgif_list.setLayoutManager(new LinearLayoutManager(chatPage, RecyclerView.HORIZONTAL, false));
                    chatgif_list.setAdapter(cuteEmoJiAdapter);
                }
                cuteEmoJiAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 发送消息
     *
     * @param context
     */
    public void clickSendMsg(IMNChatActivity context) {
        // The text is sent unchanged and the box is then cleared, which fires the watcher and
        // hides the send button again. dataHelper is recovered from IMNAppUtil if this helper has
        // been released.
        View chatPageSend = context.findViewById(R.id.chatPageSend);
        EditText chatPageInput = (EditText) context.findViewById(R.id.chatPageInput);
        chatPageSend.setOnClickListener(v -> {
            Editable s = chatPageInput.getText();
            if (s != null) {
                IMSendMsgTextHelper sendMsgHelper = new IMSendMsgTextHelper();
                if (dataHelper == null) {
                    dataHelper = IMNAppUtil.getDataHelper();
                }
                sendMsgHelper.sendText(s.toString(), Constants.chatPageUserId, dataHelper);
                chatPageInput.setText("");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 相册
     *
     * @param context
     */
    public void sendImageNotice(IMNChatActivity context) {
        // The warning (event 21) is shown only when getChat_img_tag() equals "1"; otherwise the
        // picker opens at once. From the warning, only requestCode 2 continues to the picker, and
        // only if the chat page is still alive.
        boolean show = TextUtils.equals("1", CacheData.INSTANCE.getChat_img_tag());
        if (!show) {
            sendImageChoicePic(context);
            return;
        }
        String title = "";
        String content = "照片请勿作假，涉黄，如被举报并核实，系统将会自动禁用图片功能， 严重者冻结账号。";
        sendChatPageEvent(21, title, content, (data, msg, requestCode, errorCode) -> {
            if (requestCode != 2) {
                return;
            }
            IMNChatActivity chatPage = IMNAppUtil.getChatPage();
            if (AppUtils.isPageFinish(chatPage)) {
                return;
            }
            sendImageChoicePic(chatPage);
        });
    }

    /**
     * The camera option is turned off while Constants.isShowFloatVideo is true. Only the first
     * returned path is sent; an empty result or an empty path sends nothing, and nothing is sent
     * when no data helper can be found.
     */
    private void sendImageChoicePic(IMNChatActivity context) {
        UploadMediaManager helper = new UploadMediaManager();
        if (Constants.isShowFloatVideo) {
            helper.setCameraState(false);
        } else {
            helper.setCameraState(true);
        }

        helper.getPhotoLocalPath(context, null, 1, 1, (first, second) -> {
            if (first == null || first.size() == 0) {
                return;
            }
            String filePath = (String) first.get(0);
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            if (dataHelper == null) {
                dataHelper = IMNAppUtil.getDataHelper();
            }
            if (dataHelper != null) {
                IMSendMsgImageHelper sendMsgImageHelper = new IMSendMsgImageHelper();
                sendMsgImageHelper.sendPicture(filePath, Constants.chatPageUserId, dataHelper, null);
            }
        });
    }

    /**
     * Shows event 22 with the threshold from getU() in the text; on requestCode 2 it requests the
     * gift list with event 1 and opens IMGiftAgent on the given context when the list is
     * non-empty.
     */
    private void sendImageIntimacyTips(IMNChatActivity context, impageinfo info, AnimView chat_animview) {
        String content = "亲密度达" + info.getU() + "°C解锁发图片功能哦,  快去和ta聊天或送礼物增加亲密度吧";
        sendChatPageEvent(22, content, (data, msg, requestCode, errorCode) -> {
            if (requestCode != 2) {
                return;
            }
            sendChatPageEvent(1, (giftData, giftMsg, giftRequestCode, giftErrorCode) -> {
                if (!(giftData instanceof GiftListInfo)) {
                    return;
                }
                GiftListInfo giftListInfo = (GiftListInfo) giftData;
                if (giftListInfo.getB() != null && giftListInfo.getB().size() > 0) {
                    SVGAImageView anim = (SVGAImageView) context.findViewById(R.id.chatPageGiftAnimation);
                    new IMGiftAgent().show(context, giftListInfo, Constants.chatPageUserId, Constants.chatPageUserName, 0,
                            IMNAppUtil.getGiftPlay());
                }
            });
        });
    }

    /**
     * 表情
     */
    public void clickEmoJiIcon(IMNChatActivity context) {
        // Flags are set before the keyboard closes so its margin-0 callback sees showEmoJi true.
        // Other panels are then closed, the input forced into text mode, the media toolbar hidden
        // and the content-side margins raised to the panel height. The delete and tab listeners
        // are attached again on each open.
        ImageView chatMediaEmojis = (ImageView) context.findViewById(R.id.chatMediaEmojis);
        EditText chatPageInput = (EditText) context.findViewById(R.id.chatPageInput);
        View chatPageMediaParent = context.findViewById(R.id.chatPageMediaParent);
        chatMediaEmojis.setOnClickListener(v -> {
            initSoftKeyBoard(context);
            showEmoJi = true;
            showFace = true;
            isClickBottomMore = false;

            // 隐藏底部更多面板
            hideBottomMore(context);
            // 隐藏AI助手面板
            aiAssistantHide(context);

            if (softKeyBoardHelper != null) {
                softKeyBoardHelper.close();
            }

            // 设置输入框为文本输入模式
            updateInputLeftIcon(context, 1);
            chatPageMediaParent.setVisibility(View.GONE);

            // 清除半屏消息
            if (dataHelper != null) {
                dataHelper.removeHalfScreenMsg();
            }

            // 计算表情键盘高度
            int keyboardHeight = AppUtils.dip2px(190);
            // The media bar margin is 0 because the bar is hidden while the emoji panel shows; the
            // other three groups are raised by the fixed 190 dp panel height in pixels.
            updateMediaBottomMargin(context, 0);
            updateContentBottomMargin(context, keyboardHeight);
            updateAdPositionBottomMargin(context, keyboardHeight);
            updateBusinessPositionBottomMargin(context, keyboardHeight);

            // 显示表情键盘
            emoJiShow(context);
            // 设置表情键盘事件监听
            emoJiDeleteListener(context);  // 设置删除按钮监听
            // Tab buttons switch the banner to pages 2 and 1; swiping is disabled in emoJiShow, so
            // these are the only way to change pages.
            emoJiGiftListener(context);    // 设置礼物表情切换监听
            emoJiCommonListener(context);  // 设置常用表情切换监听

            // 初始化表情数据
            initEmoJiGifData(context);
            // Before this, initEmoJiGifData fetches the hot GIF list only when
            // IMChatPageFaceManager has none cached.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void receiveChatPageEvent(ChatPageEventRsp rsp) {
        super.receiveChatPageEvent(rsp);
    }

    private boolean isClickInput = false;

    /**
     * type 1 shows the text box with the voice icon; any other value shows the hold-to-talk button
     * with the keyboard icon. The mode is stored in inputLeftIconType, which clickVoiceIcon
     * toggles from.
     */
    private void updateInputLeftIcon(IMNChatActivity context, int type) {
        inputLeftIconType = type;
        TextView chatPagePressVoice = (TextView) context.findViewById(R.id.chatPagePressVoice);
        EditText chatPageInput = (EditText) context.findViewById(R.id.chatPageInput);
        ImageView chatPageInoutLeftIcon = (ImageView) context.findViewById(R.id.chatPageInoutLeftIcon);
        if (type == 1) {
            chatPagePressVoice.setVisibility(View.GONE);
            chatPageInput.setVisibility(View.VISIBLE);
            chatPageInoutLeftIcon.setBackgroundResource(R.mipmap.chat_page_bottom_voice_icon);
        } else {
            chatPageInput.setVisibility(View.GONE);
            chatPagePressVoice.setVisibility(View.VISIBLE);
            chatPageInoutLeftIcon.setBackgroundResource(R.mipmap.chat_page_bottom_keyboard_icon);
        }
    }

    /**
     * 语音输入切换
     */
    public void clickVoiceIcon(IMNChatActivity context) {
        // Toggles between text (1) and voice (2). Returning to text requests focus on the box but
        // does not open the keyboard by itself.
        EditText chatPageInput = (EditText) context.findViewById(R.id.chatPageInput);
        ImageView chatPageInoutLeftIcon = (ImageView) context.findViewById(R.id.chatPageInoutLeftIcon);
        chatPageInoutLeftIcon.setOnClickListener(v -> {
            initSoftKeyBoard(context);

            // 切换输入模式 (键盘/语音)
            if (inputLeftIconType == 1) {
                inputLeftIconType = 2;
            } else {
                inputLeftIconType = 1;
                chatPageInput.setFocusable(true);
                chatPageInput.setFocusableInTouchMode(true);
                chatPageInput.requestFocus();
            }

            // Entering voice mode closes every panel and the keyboard and drops all margins to 0.
            // The helper is nulled, so doKeyBoard's later margin-0 callback returns early and
            // closeKeyBoard does not run on top of this reset.
            if (inputLeftIconType == 2) {
                // 隐藏AI面板
                aiAssistantHide(context);
                // 隐藏表情面板
                emoJiHide(context);
                isClickInput = false;
                isClickBottomMore = false;

                showFace = false;
                showAiAssistant = false;
                // 隐藏底部更多面板
                hideBottomMore(context);

                if (softKeyBoardHelper != null) {
                    softKeyBoardHelper.close();
                    softKeyBoardHelper = null;
                }

                // 重置所有面板高度
                updateMediaBottomMargin(context, 0);
                updateContentBottomMargin(context, 0);
                updateAdPositionBottomMargin(context, 0);
                updateBusinessPositionBottomMargin(context, 0);
            }

            // 更新输入框左侧图标样式
            updateInputLeftIcon(context, inputLeftIconType);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 显示表情键盘
     *
     * @param context
     */
    private void emoJiShow(IMNChatActivity context) {
        // A new IMFaceAdapter is set on each open, with auto-play off and swiping disabled, so
        // pages change only through the tab listeners.
        if (context == null) {
            return;
        }
        BannerCustomChatEmoji chatPageFaceBanner = context.findViewById(R.id.chatPageFaceBanner);
        chatPageFaceBanner.setVisibility(View.VISIBLE);
        View chatPageFaceBottomLin = context.findViewById(R.id.chatPageFaceBottomLin);
        chatPageFaceBottomLin.setVisibility(View.VISIBLE);
        EditText chatPageInput = context.findViewById(R.id.chatPageInput);
        chatPageInput.setVisibility(View.VISIBLE);
        IMFaceAdapter adapter = new IMFaceAdapter(context);
        chatPageFaceBanner.setAutoPlay(false);
        chatPageFaceBanner.getViewPager2().setUserInputEnabled(false);
        chatPageFaceBanner.setAdapter(adapter);
    }

    /**
     * 隐藏表情键盘
     *
     * @param context 聊天页面
     */
    private void emoJiHide(IMNChatActivity context) {
        // The media toolbar comes back only when the AI assistant panel is not open, because that
        // panel keeps the toolbar hidden.
        if (context == null) {
            return;
        }
        showEmoJi = false;
        View chatPageMediaParent = context.findViewById(R.id.chatPageMediaParent);
        View chatPageFaceBanner = context.findViewById(R.id.chatPageFaceBanner);
        if (!showAiAssistant){
            chatPageMediaParent.setVisibility(View.VISIBLE);
        }
        chatPageFaceBanner.setVisibility(View.GONE);
        View chatPageFaceBottomLin = context.findViewById(R.id.chatPageFaceBottomLin);
        chatPageFaceBottomLin.setVisibility(View.GONE);
    }

    /**
     * 设置底部视频，语音，邀请外边距
     *
     * @param context
     * @param marginBottom
     */
    private void updateMediaBottomMargin(IMNChatActivity context, int marginBottom) {
        // Only MarginLayoutParams are adjusted; any other layout type leaves the bar untouched.
        LinearLayout chatPageInviteMicMsg = (LinearLayout) context.findViewById(R.id.chatPageBottomParentContainer);
        ViewGroup.LayoutParams looyoutParams = chatPageInviteMicMsg.getLayoutParams();
        if (looyoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) looyoutParams;
            if (marginBottom > 0) {
                // Lifting the bar above a keyboard also closes the more panel and the AI
                // assistant, so neither stays open underneath the keyboard.
                hideBottomMore(context);
                if (showAiAssistant) {
                    aiAssistantHide(context);
                }
                layoutParams.bottomMargin = marginBottom;
            } else {
                layoutParams.bottomMargin = 0;
            }

            chatPageInviteMicMsg.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置操作位透明区域外边距
     *
     * @param context
     * @param marginBottom
     */
    private void updateOperationBottomRightMargin(IMNChatActivity context, int marginBottom) {
        // Keeps a 180 dp base: 0 gives dip2px(180), and 300 px gives 300 + dip2px(180).
        LinearLayout chatPageInviteMicMsg = (LinearLayout) context.findViewById(R.id.OperationRightStableView);
        ViewGroup.LayoutParams looyoutParams = chatPageInviteMicMsg.getLayoutParams();
        if (looyoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) looyoutParams;
            if (marginBottom > 0) {
                layoutParams.bottomMargin = marginBottom + AppUtils.dip2px(180);
            } else {
                layoutParams.bottomMargin = AppUtils.dip2px(180);
            }

            chatPageInviteMicMsg.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置消息内容外边距
     *
     * @param context
     * @param marginBottom
     */
    private void updateContentBottomMargin(IMNChatActivity context, int marginBottom) {
        // Extra space above the given margin depends on getF2(): 150 dp when getF2().getB() > 0
        // and 100 dp otherwise. With no user info or no getF2(), raising adds 150 dp and resetting
        // adds 100 dp. Example: margin 0 with getB() = 20 gives dip2px(150).
        LinearLayout chatPageContainer = (LinearLayout) context.findViewById(R.id.chatPageContainer);
        ViewGroup.LayoutParams looyoutParams = chatPageContainer.getLayoutParams();
        if (looyoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) looyoutParams;
            if (marginBottom > 0) {
                if (dataHelper != null && dataHelper.getChatUserInfo() != null && dataHelper.getChatUserInfo().getF2() != null) {
                    if (dataHelper.getChatUserInfo().getF2().getB() > 0) {
                        layoutParams.bottomMargin = marginBottom + AppUtils.dip2px(150);
                    } else {
                        layoutParams.bottomMargin = marginBottom + AppUtils.dip2px(100);
                    }
                } else {
                    layoutParams.bottomMargin = marginBottom + AppUtils.dip2px(150);
                }
            } else {
                if (dataHelper != null && dataHelper.getChatUserInfo() != null && dataHelper.getChatUserInfo().getF2() != null) {
                    if (dataHelper.getChatUserInfo().getF2().getB() > 0) {
                        layoutParams.bottomMargin = marginBottom + AppUtils.dip2px(150);
                    } else {
                        layoutParams.bottomMargin = marginBottom + AppUtils.dip2px(100);
                    }
                } else {
                    layoutParams.bottomMargin = marginBottom + AppUtils.dip2px(100);
                }
            }
            chatPageContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置广告位外边距
     *
     * @param context
     * @param marginBottom
     */
    private void updateAdPositionBottomMargin(IMNChatActivity context, int marginBottom) {
        // Passes straight through to the left-bottom operation margin.
        updateOperationLeftBottomMargin(context, marginBottom);
    }

    /**
     * Same 180 dp floor as the right side: 0 gives dip2px(180), and 400 px gives 400 +
     * dip2px(180).
     */
    public void updateOperationLeftBottomMargin(IMNChatActivity activity, int bottomMargin) {
        LinearLayout chatPageSayHelloParent = activity.findViewById(R.id.chatPageLeftBottomOperationParent);
        ViewGroup.LayoutParams layoutParams = chatPageSayHelloParent.getLayoutParams();

        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            if (bottomMargin > 0) {
                params.bottomMargin = bottomMargin + AppUtils.dip2px(180);
            } else {
                params.bottomMargin = AppUtils.dip2px(180);
            }
            chatPageSayHelloParent.setLayoutParams(params);
        }
    }

    /**
     * Same arithmetic as updateOperationLeftBottomMargin, applied to OperationRightStableView.
     */
    public void updateOperationRightBottomMargin(IMNChatActivity activity, int bottomMargin) {
        LinearLayout chatPageSayHelloParent = activity.findViewById(R.id.OperationRightStableView);
        ViewGroup.LayoutParams layoutParams = chatPageSayHelloParent.getLayoutParams();

        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            if (bottomMargin > 0) {
                params.bottomMargin = bottomMargin + AppUtils.dip2px(180);
            } else {
                params.bottomMargin = AppUtils.dip2px(180);
            }
            chatPageSayHelloParent.setLayoutParams(params);
        }
    }

    /**
     * 设置业务位置外边距
     *
     * @param activity
     * @param bottomMargin
     */
    private void updateBusinessPositionBottomMargin(IMNChatActivity activity, int bottomMargin) {
        // The margin always goes to the activity first. With margin 0 the greeting bar hides if
        // the presenter reports messages of its own; otherwise, for gender 0 its visibility
        // follows getShowQuickHello(), and for other genders it is left as it is. With a raised
        // margin the bar is hidden when getF2().getB() is positive and never shown.
        activity.updateOperationMarginBottom(bottomMargin);

        LinearLayout bottomLayout = activity.findViewById(R.id.chatPageSayHelloGirlParent);
        activity.getHelloTag();

        if (bottomMargin == 0) {
            ChatPagePresenter presenter = activity.getPresenter();
            if (presenter.getHasSelfMsg()) {
                bottomLayout.setVisibility(View.GONE);
                return;
            }

            if (AppUtils.getMyGender() == 0) { // 男
                if (presenter.getShowQuickHello()) {
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }
            }
        } else {
            impageinfo info = activity.getUserBaseInfo();

            if (info != null) {
                c2cmsgData msgData = info.getF2();
                if (msgData != null && msgData.getB() != null && msgData.getB() > 0) {
                    bottomLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 长按语音录制
     *
     * @param context
     */
    public void longClickRecordVoice(IMNChatActivity context) {
        // With permission granted, recording is handed to IMChatPageRecordHelper at once.
        // Otherwise a click handler is installed on the hold-to-talk button that asks again
        // through checkRequest2 and hands over recording if that succeeds.
        List<String> permissionList = Arrays.asList(new String[]{"android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.RECORD_AUDIO"});
        PermissionAgent.checkPermission(context,
                requestType -> {
                    // 1表示获取权限成功
                    if (requestType == 1) {
                        IMChatPageRecordHelper recordHelper = new IMChatPageRecordHelper();
                        recordHelper.longClickRecordVoice(context, dataHelper, Constants.chatPageUserId);
                    } else {
                        TextView chatPagePressVoice = (TextView) context.findViewById(R.id.chatPagePressVoice);
                        chatPagePressVoice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                recordVoiceCheckPermission(context, chatPagePressVoice);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                },
                permissionList);
    }

    /**
     * Both audio permissions are requested together; any result other than 1 does nothing.
     */
    private void recordVoiceCheckPermission(IMNChatActivity context, TextView chatPagePressVoice) {
        String[] permissionArray = new String[2];
        permissionArray[0] = "android.permission.MODIFY_AUDIO_SETTINGS";
        permissionArray[1] = "android.permission.RECORD_AUDIO";

        PermissionAgent.checkRequest2(context,
                requestType -> {
                    // 1表示获取权限成功
                    if (requestType == 1) {
                        IMChatPageRecordHelper recordHelper = new IMChatPageRecordHelper();
                        recordHelper.longClickRecordVoice(context, dataHelper, Constants.chatPageUserId);
                    }
                },
                permissionArray);
    }


    /**
     * 根据用户信息刷新页面
     *
     * @param info
     */
    public void updateViewByUserInfo(IMNChatActivity context, impageinfo info) {
        // A null info returns before any view is touched; the intimacy step receives info.getR()
        // as its level.
        if (info == null) {
            return;
        }

        // 亲密度
        intimacy(context, info, info.getR());
        // 视频免费提示
        callVideoFreeTips(context, info);
        // 展示顶部快速消息
        quickHelloAdd(context, info);
        // 风控警告
        forbidDialog(context, info);
        // Question icon and relation header come after the dialog check, so they are refreshed
        // whether or not a warning is raised.
        questionAnswerMsg(context, info);
        updateUserRelationship(context, info);
    }

    /**
     * The keyboard is closed and the helper dropped before the page releases, so no height
     * callback arrives for a page being finished. The new chat starts with the next conversation's
     * id, name and face URL, and the custom slide transition is applied after finish.
     */
    public void jumpToNextConversation(IMNChatActivity activity, IMConversationBean.Conversation nextUserInfo) {
        // 如果有输入框，先收起键盘
        EditText editInput = activity.findViewById(R.id.chatPageInput);
        if (editInput != null && softKeyBoardHelper != null) {
            softKeyBoardHelper.close();
            softKeyBoardHelper = null;
        }
        // 清理当前页面资源
        activity.release(false);
        activity.finish();

        // 跳转到新的聊天页面
        IMNAgent.startChatActivity(activity, nextUserInfo.userID(),
                nextUserInfo.showName(),
                nextUserInfo.faceUrl(), "私聊下一个");

        activity.finish();
        activity.overridePendingTransition(R.anim.chat_page_next_in, R.anim.chat_page_next_out);
    }

    /**
     * 全部已读
     */
    public void updateMsgAllRead() {
        // Sends event 19 with the current peer id.
        sendChatPageEvent(19, Constants.chatPageUserId);
    }


    /**
     * 打招呼数据
     */
    public void quickHelloData(IMNChatActivity context, impageinfo info) {
        // Does nothing without a data helper or info. An empty quick-reply list or a presenter
        // that disallows quick messages hides the container.
        if (dataHelper == null) {
            return;
        }

        if (info == null) {
            return;
        }

        LinearLayout chatPageHelloBoyContainer = (LinearLayout) context.findViewById(R.id.chatPageHelloBoyContainer);
        List<String> greetList = info.getQuickReplyTextList();

        if (greetList == null || greetList.size() == 0) {
            chatPageHelloBoyContainer.setVisibility(View.GONE);
            return;
        }

        ChatPagePresenter presenter = context.getPresenter();
        if (!presenter.getShowQuickMessage()) {
            chatPageHelloBoyContainer.setVisibility(View.GONE);
            return;
        }
        chatPageHelloBoyContainer.setVisibility(View.VISIBLE);
        // The chips are built once: an existing child list is kept even if getQuickReplyTextList()
        // has changed since.
        if (chatPageHelloBoyContainer.getChildCount() > 0) {
            return;
        }

        for (String text : greetList) {
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            // 添加新的条目
            View view = context.getLayoutInflater().inflate(R.layout.chat_page_say_hello_boy_item, null, false);
            LinearLayout chatPageHelloBoyBg = (LinearLayout) view.findViewById(R.id.chatPageHelloBoyBg);
            TextView chatPageHelloBoyContent = (TextView) view.findViewById(R.id.chatPageHelloBoyContent);

            chatPageHelloBoyContent.setText(text);
            chatPageHelloBoyContainer.addView(view);

            // Each chip blocks repeat taps for 1500 ms, shows the pressed background for 300 ms,
            // and sends its text with the extra arguments 1 and "".
            view.setOnClickListener(v -> {
                AppUtils.setViewClickableTime(view, 1500);
                chatPageHelloBoyBg.setBackgroundResource(R.drawable.chat_page_shape_pressed);
                ZyBaseAgent.HANDLER.postDelayed(() -> chatPageHelloBoyBg.setBackgroundResource(R.drawable.chat_page_say_hello_boy_bg), 300);
                IMSendMsgTextHelper sendMsgHelper = new IMSendMsgTextHelper();
                if (dataHelper == null) {
                    dataHelper = IMNAppUtil.getDataHelper();
                }
                sendMsgHelper.sendText(text, Constants.chatPageUserId, dataHelper, 1, "");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * 更多资料
     */
    public void moreDialog(IMNChatActivity context, impageinfo info) {
        // Clicks are locked for 800 ms. Event 11 receives the info captured when this was wired,
        // so later info updates are not seen unless it is wired again.
        LinearLayout chatPageMoreClick = (LinearLayout) context.findViewById(R.id.chatPageMoreClick);
        chatPageMoreClick.setOnClickListener(v -> {
            AppUtils.setViewClickableTime(v, 800);
            AppUtils.trackEvent("click_ViewData_InMsgPage_More");
            sendChatPageEvent(11, info, Constants.chatPageUserId);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    /**
     * 点击礼物
     */
    public void clickRandomGift(IMNChatActivity context, impageinfo info) {
        // The listener is installed before the visibility checks, so it is attached even when the
        // icon ends up hidden. At tap time it reads info.getM1() again, so a gift swapped in by
        // randomGiftViewRefresh is the one sent.
        ImageView chat_gift_icon = (ImageView) context.findViewById(R.id.chat_gift_icon);
        if (chat_gift_icon == null) {
            return;
        }

        if (info == null) {
            return;
        }

        chat_gift_icon.setOnClickListener(v -> {
            // When updateViewTime(1500) returns false the tap only records the click and sends
            // nothing.
            if (!AppUtils.updateViewTime(1500)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // 发送请求
            IMRequestBack back = (data, msg, requestCode, errorCode) -> {
                // Reply handling: code 5 sends track 10, code 6 raises event 34 with msg, other
                // non-zero codes are dropped, and code 0 with Gold data is applied on the current
                // chat page.
                if (requestCode == 5) {
                    sendTrack(10, "私聊：随机赠送礼物");
                    return;
                }

                if (requestCode == 6) {
                    sendChatPageEvent(34, msg);
                    return;
                }

                if (requestCode != 0) {
                    return;
                }

                if (data instanceof Gold) {
                    IMNChatActivity chatPage = IMNAppUtil.getChatPage();
                    if (AppUtils.isPageFinish(chatPage)) {
                        return;
                    }
                    pareRandomGift(chatPage, info, (Gold) data);
                }
            };

            GiftBean m1 = info.getM1();

            if (m1 == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            Gift2 b = m1.getB();
            if (b == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            List<String> names = new ArrayList<>();
            // One entry of the form name:count with the count fixed at 1; a getA() of "abc" gives
            // "abc:1".
            names.add(m1.getB().getA() + ":1");
            sendChatPageEvent(2, new SendGift(AppUtils.getUserId(), names, AppUtils.toLong(Constants.chatPageUserId), 0), back);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        GiftBean gift = info.getM1();
        if (gift == null || !gift.getA()) {
            chat_gift_icon.setVisibility(View.GONE);
            return;
        }

        Gift2 giftInfo = gift.getB();
        if (giftInfo == null) {
            chat_gift_icon.setVisibility(View.GONE);
            return;
        }
        chat_gift_icon.setVisibility(View.VISIBLE);

        GlideUtilNew.load(chat_gift_icon, giftInfo.getB());
    }

    /**
     * 处理礼物结果
     *
     * @param context
     * @param info
     * @param data
     */
    private void pareRandomGift(IMNChatActivity context, impageinfo info, Gold data) {
        // Applies a successful random gift in a fixed order: intimacy from data.getF(), then the
        // animation and chat message, and last the view refresh. The refresh replaces info's gift
        // with data.getH(), so running it earlier would animate and announce the next gift instead
        // of the one just sent.
        if (info == null) {
            return;
        }

        // 更新亲密度
        if (dataHelper != null) {
            dataHelper.updateGiftIntimacy(data.getF());
        }
        // 处理礼物动画
        randomGiftPlayAnimation(context, info);
        // 发送礼物消息
        randomGiftSendMessage(context, info);
        // 刷新礼物UI
        randomGiftViewRefresh(context, info, data);
    }


    /**
     * 礼物动画
     */
    private void randomGiftPlayAnimation(IMNChatActivity context, impageinfo info) {
        // getC() of 2 queues getE() as task type 1, but only if the SVGA view exists; 3 queues it
        // as type 2; other values play nothing.
        GiftBean giftBean = info.getM1();
        if (giftBean == null) {
            return;
        }

        Gift2 gift = giftBean.getB();
        if (gift == null) {
            return;
        }

        int type = gift.getC();
        AnimView chat_animview = (AnimView) context.findViewById(R.id.chat_animview);
        SVGAImageView anim = (SVGAImageView) context.findViewById(R.id.chatPageGiftAnimation);
        if (type == 2) {
            if (anim != null) {
                addGiftAnimTask(gift.getE(), 1);
            }
        } else if (type == 3) {
            Log.e("giftesx", giftBean.getB().getG());
            addGiftAnimTask(gift.getE(), 2);
        }
    }

    /**
     * 发送礼物消息
     */
    private void randomGiftSendMessage(IMNChatActivity context, impageinfo info) {
        // Builds a GiftMsg from the local user's cached profile and the gift, wraps it in Msg(3,
        // ...), and stores that JSON inside an IMNCallModel that is serialized again, so the sent
        // custom payload carries JSON as a string field.
        GiftBean giftBean = info.getM1();
        if (giftBean == null) {
            return;
        }

        Gift2 gift = giftBean.getB();
        if (gift == null) {
            return;
        }

        // 构建礼物消息
        CacheData cacheData = CacheData.INSTANCE;
        String userIcon = cacheData.getMAvatar();
        String nickName = cacheData.getMNick();
        String userId = String.valueOf(cacheData.getMUserId());

        GiftMsg giftMsg = new GiftMsg(gift.getA(), gift.getF(), 1, userId, userIcon, "0",
                Constants.chatPageUserId, nickName, gift.getC(), gift.getG(),
                cacheData.getMUserLv(), cacheData.getMUserAvatarLv(), "1",
                0, 1, String.valueOf(gift.getH()), Constants.chatPageUserName,
                0, "", "", "", "", false, "", "");

        String json = new Gson().toJson(new Msg(3, giftMsg));

        IMNCallModel model = new IMNCallModel();
        model.requestUser = Constants.chatPageUserId;
        model.businessID = "chatGift";
        model.duration = 0;
        model.videoGift = json;
        model.callType = 0;
        model.action = 8;
        // roomId carries the local user id, converted back from the string built above.
        model.roomId = AppUtils.toInt(userId);

        // 发送礼物消息
        String sendMsg = new Gson().toJson(model);
        IMSendMsgCustomHelper custom = new IMSendMsgCustomHelper();
        if (dataHelper == null) {
            dataHelper = IMNAppUtil.getDataHelper();
        }
        custom.sendCustom(sendMsg, Constants.chatPageUserId, dataHelper);
    }

    /**
     * 刷新礼物UI
     */
    private void randomGiftViewRefresh(IMNChatActivity context, impageinfo info, Gold data) {
        // The icon is hidden first and comes back only when data.getH() is present with getA()
        // true; that gift becomes info's new gift. If its getB() is null the icon is visible but
        // keeps its previous image.
        ImageView chat_gift_icon = (ImageView) context.findViewById(R.id.chat_gift_icon);
        if (chat_gift_icon == null) {
            return;
        }

        // 更新下一个礼物
        GiftBean nextGift = data.getH();
        chat_gift_icon.setVisibility(View.GONE);
        if (nextGift == null) {
            return;
        }
        if (!nextGift.getA()) {
            return;
        }

        info.setM1(data.getH());
        chat_gift_icon.setVisibility(View.VISIBLE);
        Gift2 giftInfo = nextGift.getB();
        if (giftInfo == null) {
            return;
        }

        GlideUtilNew.load(chat_gift_icon, giftInfo.getB());
    }

    /**
     * 风控警告
     */
    public void forbidDialog(IMNChatActivity context, impageinfo info) {
        // Info with isCache() true never raises the dialog. getX() == 1 is checked before
        // getLogout() == 2, so when both hold only the first message is shown.
        if (info == null) {
            return;
        }

        if (info.isCache()) {
            return;
        }
        if (info.getX() == 1) {
            showForbidDialog("对方违反平台相关规定，已被封号。谨防受骗！");
        } else if (info.getLogout() == 2) {
            showForbidDialog("对方已注销账号");
        }
    }

    /**
     * 弹窗
     */
    private void showForbidDialog(String message) {
        // Raises event 23 with the peer id and the message text.
        sendChatPageEvent(23, Constants.chatPageUserId, message);
    }

    /**
     * 屏幕滚动区域
     */
    public void scrollScreen(IMNChatActivity context, impageinfo info, int resId) {
        HorizontalScrollView conView = (HorizontalScrollView) context.findViewById(R.id.screenScroll);
    }

    /**
     * 顶部中部亲密度
     */
    public void clickTopCentreIntimacyIcon(IMNChatActivity context, impageinfo info) {
        // Falls back to ivHeartMedal when the layout has no chatPageIntimacyParent, and wires
        // nothing if neither exists.
        View chatPageIntimacyParent = context.findViewById(R.id.chatPageIntimacyParent);
        if (chatPageIntimacyParent == null) {
            chatPageIntimacyParent = context.findViewById(R.id.ivHeartMedal);
        }
        if (chatPageIntimacyParent == null) {
            return;
        }
        chatPageIntimacyParent.setOnClickListener(v -> {
            String intimacyUrl = HtmlHelper.INSTANCE.getIntimacyUrl();
            boolean isShowHtml = (intimacyUrl == null || TextUtils.isEmpty(intimacyUrl));

            if (!isShowHtml && intimacyUrl != null) {
                String url = intimacyUrl;
                // Parameters are joined with & when the URL already has a query and with ?
                // otherwise; e.g. "page?a=1" becomes "page?a=1&userId=…&otherId=…". An empty or
                // null URL opens nothing.
                if (intimacyUrl.contains("?")) {
                    url = intimacyUrl + "&userId=" + AppUtils.getUserId() + "&otherId=" + Constants.chatPageUserId;
                } else {
                    url = intimacyUrl + "?userId=" + AppUtils.getUserId() + "&otherId=" + Constants.chatPageUserId;
                }
                // 亲密度页面
                EventBus.getDefault().post(new EventHtmlTask("", url));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void emoJiDeleteListener(IMNChatActivity context) {
        // 删除按钮
        View view = context.findViewById(R.id.face_delete);
        // Deletion is skipped once the page is finishing; the click is tracked either way.
        view.setOnClickListener(v -> {
            if (!AppUtils.isPageFinish(context)) {
                IMChatPageFaceManager.deleteEmotion(context);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Icon 2 selects banner page 2 and takes the grey highlight while icon 1 returns to white;
     * emoJiCommonListener mirrors this for page 1.
     */
    public void emoJiGiftListener(IMNChatActivity context) {
        BannerCustomChatEmoji chatPageFaceBanner = context.findViewById(R.id.chatPageFaceBanner);
        View view = context.findViewById(R.id.chatPageFaceIcon2);
        view.setOnClickListener(v -> {
            chatPageFaceBanner.getViewPager2().setCurrentItem(2);
            context.findViewById(R.id.chatPageFaceIcon2).setBackgroundColor(Color.parseColor("#F2F2F7"));
            context.findViewById(R.id.chatPageFaceIcon1).setBackgroundColor(Color.parseColor("#FFFFFF"));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void emoJiCommonListener(IMNChatActivity context) {
        BannerCustomChatEmoji chatPageFaceBanner = context.findViewById(R.id.chatPageFaceBanner);
        View view = context.findViewById(R.id.chatPageFaceIcon1);
        view.setOnClickListener(v -> {
            chatPageFaceBanner.getViewPager2().setCurrentItem(1);
            context.findViewById(R.id.chatPageFaceIcon1).setBackgroundColor(Color.parseColor("#F2F2F7"));
            context.findViewById(R.id.chatPageFaceIcon2).setBackgroundColor(Color.parseColor("#FFFFFF"));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * A non-empty cached list means no request. A failed or empty reply leaves the cache empty, so
     * the next emoji open tries again; non-zero codes are shown as a toast.
     */
    private void initEmoJiGifData(IMNChatActivity context) {
        List<emoteHotImgData> data = IMChatPageFaceManager.getGifList();
        if (data != null && data.size() > 0) {
            return;
        }

        RequestManagerNew.getEmoJiGif(new RequestBack() {
            @Override
            public void onFail(String msg, int requestCode, int errorCode) {
                super.onFail(msg, requestCode, errorCode);
            }

            @Override
            public void onSuccess(Object data, String msg, int requestCode, int errorCode) {
                super.onSuccess(data, msg, requestCode, errorCode);
                if (requestCode != 0) {
                    ToastUtil.showToast(msg);
                    return;
                }
                if (!(data instanceof emoteHotImgList)) {
                    return;
                }
                AppCompatActivity chatPage = IMNAppUtil.getChatPage();
                if (AppUtils.isPageFinish(chatPage)) {
                    return;
                }

                emoteHotImgList emoteListInfo = (emoteHotImgList) data;
                List<emoteHotImgData> list = emoteListInfo.getA();
                if (list == null || list.size() == 0) {
                    return;
                }
                IMChatPageFaceManager.setGifList(list);
            }
        });
    }

    /**
     * Closes the AI and emoji panels, the keyboard and the more panel, then resets all four margin
     * groups to 0. softKeyBoardHelper is not nulled here, so doKeyBoard's margin-0 callback, if it
     * comes, still runs closeKeyBoard.
     */
    public void closeEmoJiSoftKeyBord(IMNChatActivity context) {
        EditText chatPageInput = (EditText) context.findViewById(R.id.chatPageInput);

        // 确保所有面板都被隐藏
        aiAssistantHide(context);
        emoJiHide(context);

        // 强制关闭键盘
        if (softKeyBoardHelper != null) {
            softKeyBoardHelper.close();
        }

        // 确保键盘完全关闭
        ZyBaseAgent.HANDLER.postDelayed(() -> {
            // The system call hides the input method 100 ms later, and AI state is updated after
            // it; any exception there is only printed.
            try {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(chatPageInput.getWindowToken(), 0);
                // 更新AI辅助功能状态
                handleKeyboardShowHide(context, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 100);

        hideBottomMore(context);
        // 重置所有面板底部外边距
        updateMediaBottomMargin(context, 0);
        updateContentBottomMargin(context, 0);
        updateAdPositionBottomMargin(context, 0);
        updateBusinessPositionBottomMargin(context, 0);
    }


    // ==================== 视频封面动画管理 ====================

    private void initVideoShow(IMNChatActivity context, impageinfo info) {

    }

    /**
     * 视频封面循环播放管理
     */
    private VideoPlayManager videoCoverPlayManager;

    /**
     * 加载视频封面动画
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void loadVideoCover() {

    }

    /**
     * Every scroll state change, including the start of a drag, resets the panel flags and closes
     * all panels and the keyboard, so scrolling the message list collapses the bottom area.
     */
    public void contentScrollListener(IMNChatActivity context) {
        RecyclerView recyclerView = (RecyclerView) context.findViewById(R.id.chatPageRecycle);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                isClickBottomMore = false;
                showFace = false;
                isClickInput = false;
                showAiAssistant = false;
                hideBottomMore(context);
                closeEmoJiSoftKeyBord(context);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private boolean showFace = false;

    /**
     * 高斯背景
     */
    public void setGaoSiBg(IMNChatActivity context) {
        // Blurs on a background thread: the peer icon with radius 20 when a URL exists, otherwise
        // the bundled placeholder with radius 25; an exception while loading the URL also falls
        // back to the placeholder. Constants.isLoadDefaultHead records which source was used, and
        // the bitmap and mask are applied back on the UI thread.
        if (context == null) {
            return;
        }
        String url = Constants.chatPageUserIcon;
        int errorIcon = R.mipmap.default_error;
        if (CacheData.INSTANCE.getMSex() == 0) {
            errorIcon = R.mipmap.default_error;
        } else {
            errorIcon = R.mipmap.default_girl_icon;
        }

        try {
            GaoSiImageView gaoSiImage = (GaoSiImageView) context.findViewById(R.id.chatGaoSiImg);
            int errorImage = errorIcon;
            new Thread(() -> {
                Bitmap bmp = null;
                if (!TextUtils.isEmpty(url)) {
                    try {
                        bmp = gaoSiImage.getBitmap(url, 20);
                        Constants.isLoadDefaultHead = false;
                    } catch (Exception e) {
                        Bitmap defaultBmp = decodeRawResource(context, errorImage);
                        if (defaultBmp != null) {
                            bmp = gaoSiImage.setGaussblur(defaultBmp, 25);
                        }
                        Constants.isLoadDefaultHead = true;
                    }
                } else {
                    Bitmap defaultBmp = decodeRawResource(context, errorImage);
                    if (defaultBmp != null) {
                        bmp = gaoSiImage.setGaussblur(defaultBmp, 25);
                    }
                    Constants.isLoadDefaultHead = true;
                }
                if (bmp != null) {
                    Bitmap finalBmp = bmp;
                    context.runOnUiThread(() -> {
                        gaoSiImage.setImageBitmap(finalBmp);
                        gaoSiImage.setMaskColor(context.getColor(R.color.color_CC27211B));
                        gaoSiImage.showMask();
                    });
                }

            }).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * try-with-resources closes the stream. decodeStream may return null, and an I/O failure
     * returns null here, so callers check for null before blurring.
     */
    private static Bitmap decodeRawResource(Context context, int resId) {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 隐藏视频封面动画
     *
     * @param activity
     * @param type
     */
    private void videoCoverOut(Activity activity, int type) {
        // Plays the out animation, then hides the cover and clears its animation 1000 ms later.
        if (!showVideoShow) {
            return;
        }
        View chatPageVideoCover = activity.findViewById(R.id.chatPageVideoCover);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.chat_page_video_cover_out);
        chatPageVideoCover.startAnimation(animation);
        ZyBaseAgent.HANDLER.postDelayed(() -> {
            chatPageVideoCover.setVisibility(View.GONE);
            chatPageVideoCover.clearAnimation();
        }, 1000);

    }

    /**
     * 显示视频封面动画
     *
     * @param activity
     */
    private void showVideoCover(Activity activity) {
        // The cover fades from 0 to 1 while sliding in from an x offset equal to the screen width
        // down to 0, both over 1000 ms in one AnimationSet.
        if (!showVideoShow) {
            return;
        }
        View chatPageVideoCover = activity.findViewById(R.id.chatPageVideoCover);
        chatPageVideoCover.setVisibility(View.VISIBLE);
        ZyBaseAgent.HANDLER.postDelayed(() -> {
        }, 1000);

        // 使用动画集合
        AnimationSet animationSet = new AnimationSet(true);

        // 透明度动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1000);
        animationSet.addAnimation(alphaAnimation);

        // 平移动画：从屏幕右侧移入
        TranslateAnimation translateAnimation = new TranslateAnimation(AppUtils.getWidthPx(KBaseAgent.Companion.getContext().getApplicationContext()), 0, 0, 0);
        translateAnimation.setDuration(1000);
        animationSet.addAnimation(translateAnimation);

        chatPageVideoCover.startAnimation(animationSet);
    }


    private boolean isClickBottomMore = false;

    /**
     * 底部更多按钮
     *
     * @param context
     */
    public void clickBottomMore(IMNChatActivity context) {
        // The tag image shows for a non-empty getW1() and hides only when info is null; info with
        // an empty getW1() leaves the tag as it was.
        impageinfo info = IMNAppUtil.getUserInfo();
        ImageView chatMediaMoreTag = context.findViewById(R.id.chatMediaMoreTag);

        if (info != null) {
            if (!TextUtils.isEmpty(info.getW1())) {
                chatMediaMoreTag.setVisibility(View.VISIBLE);
                GlideUtilNew.loadNoBg(chatMediaMoreTag, info.getW1());
            }
        } else {
            chatMediaMoreTag.setVisibility(View.GONE);
        }

        // tag 1 表示面板收起，2 表示面板展开
        ImageView chatPageMoreClick = (ImageView) context.findViewById(R.id.chatMediaMore);
        // The tag on chatMediaMore holds the state read at tap time: tag 1 means this tap opens
        // the panel and flips the tag to 2, tag 2 means it closes. Wiring again resets it to 1.
        chatPageMoreClick.setTag(1);
        chatPageMoreClick.setOnClickListener(v -> {
            int tag = (int) v.getTag();
            if (tag == 1) {
                v.setTag(2);
            } else {
                v.setTag(1);
            }

            // 清除半屏消息
            if (dataHelper != null) {
                dataHelper.removeHalfScreenMsg();
            }
            // Any tap removes the half-screen message and marks the more panel as clicked before
            // the open or close branch runs.
            isClickBottomMore = true;
            boolean isShow = tag == 1;
            if (isShow) {
                chatPageMoreClick.setBackgroundResource(R.mipmap.chat_icon_close);
                int keyboardHeight = AppUtils.dip2px(158);

                // 隐藏AI助手面板
                aiAssistantHide(context);
                // 判断是否显示键盘
                if (softKeyBoardHelper != null && softKeyBoardHelper.isShow()) {
                    // 显示键盘时先关闭键盘再更新内容区域外边距
                    EditText editInput = context.findViewById(R.id.chatPageInput);
                    // With the keyboard up, the keyboard is closed and the ad-position margin is
                    // not raised; with it down, all groups are raised. Both branches keep the
                    // media bar at 0 and lift content and business margins to 158 dp.
                    softKeyBoardHelper.close();
                    updateMediaBottomMargin(context, 0);
                    updateContentBottomMargin(context, keyboardHeight);
                    updateBusinessPositionBottomMargin(context, keyboardHeight);
                } else {
                    // 隐藏键盘时更新所有区域外边距
                    updateMediaBottomMargin(context, 0);
                    updateContentBottomMargin(context, keyboardHeight);
                    updateAdPositionBottomMargin(context, keyboardHeight);
                    updateBusinessPositionBottomMargin(context, keyboardHeight);
                }

                BannerCustomChatBottomMore chatPageMoreBanner = (BannerCustomChatBottomMore) context.findViewById(R.id.chatPageMoreBanner);
                chatPageMoreBanner.setVisibility(View.VISIBLE);
                requestBottomTabData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } else {
                // On close, the activity's operation margin returns to 0 only when no keyboard is
                // showing.
                if (softKeyBoardHelper == null || !softKeyBoardHelper.isShow()) {
                    context.updateOperationMarginBottom(0);
                }

                hideBottomMore(context);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Once both this list and bottomInfo are set, requestBottomTabData serves the panel from them
     * with type 1 and makes no request; a network load passes type 0.
     */
    private List<ChatBottomTab> bottomTabList;
    private ChatBottomInfo bottomInfo;

    public void requestBottomTabData() {
        // 从内存中获取
        if (bottomTabList != null && bottomInfo != null) {
            loadBottomMore(bottomInfo, 1);
            return;
        }
        RequestManagerNew.requestChatBottomTabInfo(AppUtils.toLong(Constants.chatPageUserId), new RequestBack() {
            @Override
            public void onFail(String msg, int requestCode, int errorCode) {
                super.onFail(msg, requestCode, errorCode);
            }

            @Override
            public void onSuccess(Object data, String msg, int requestCode, int errorCode) {
                super.onSuccess(data, msg, requestCode, errorCode);
                // The old list is dropped before the type check, so a reply of the wrong type
                // leaves bottomTabList null and the next open requests again.
                if (bottomTabList != null) {
                    bottomTabList.clear();
                    bottomTabList = null;
                }

                if (!(data instanceof ChatBottomInfo)) {
                    return;
                }
                bottomInfo = (ChatBottomInfo) data;
                bottomTabList = bottomInfo.getA();
                loadBottomMore(bottomInfo, 0);
            }
        });
    }

    /**
     * Nothing happens once the page has finished or when no tab list is loaded. A fresh adapter is
     * built on every call.
     */
    private void loadBottomMore(ChatBottomInfo info, int type) {
        AppCompatActivity chatPage = IMNAppUtil.getChatPage();
        if (AppUtils.isPageFinish(chatPage)) {
            return;
        }

        if (bottomTabList == null) {
            return;
        }

        BannerCustomChatBottomMore chatPageMoreBanner = (BannerCustomChatBottomMore) chatPage.findViewById(R.id.chatPageMoreBanner);
        chatPageMoreBanner.setVisibility(View.VISIBLE);
        View chatPageMoreBannerSplitLine = chatPage.findViewById(R.id.chatPageMoreBannerSplitLine);
        chatPageMoreBannerSplitLine.setVisibility(View.VISIBLE);
        BottomMoreAdapter adapter = new BottomMoreAdapter(bottomTabList, info, type);
        // An indicator is attached only when the adapter reports more than one item.
        if (adapter.getItemCount() > 1) {
            IndicatorView indicatorView = new IndicatorView(chatPage);
            indicatorView.setIndicatorColor(Color.parseColor("#CCCCCC"));
            indicatorView.setIndicatorSelectorColor(Color.parseColor("#AA52F5"));
            chatPageMoreBanner.setIndicator(indicatorView);
        }
        chatPageMoreBanner.setAutoPlay(false);
        chatPageMoreBanner.setAdapter(adapter);
    }

    /**
     * Restores the more button's normal icon and hides the banner and its split line; the click
     * tag in clickBottomMore is left as it is.
     */
    private void hideBottomMore(IMNChatActivity context) {
        if (AppUtils.isPageFinish(context)) {
            return;
        }
        ImageView chatPageMoreClick = (ImageView) context.findViewById(R.id.chatMediaMore);
        chatPageMoreClick.setBackgroundResource(R.mipmap.chat_icon_emojis);

        View chatPageMoreBannerSplitLine = context.findViewById(R.id.chatPageMoreBannerSplitLine);
        chatPageMoreBannerSplitLine.setVisibility(View.GONE);
        BannerCustomChatBottomMore chatPageMoreBanner = (BannerCustomChatBottomMore) context.findViewById(R.id.chatPageMoreBanner);
        chatPageMoreBanner.setVisibility(View.GONE);
    }


    // ==================== 消息输入状态发送 ====================

    /**
     * 发送消息输入状态命令
     *
     * @param stringStatus 输入状态消息内容
     */
    private void sendInputMessage(String stringStatus) {
        // 创建输入状态命令消息
        V2TIMMessage customMessage =
                V2TIMManager.getMessageManager().createCustomMessage(stringStatus.getBytes());

        // 发送消息
        V2TIMManager.getMessageManager().sendMessage(customMessage,
                Constants.chatPageUserId,
                null,
                2,
                true,
                null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    // The status goes out as a custom Tencent IM message to the peer with
                    // onlineUserOnly set to true, so only a peer online at that moment receives
                    // it. Success and failure are only logged; nothing is retried.
                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        Log.e("inputlog", "输入状态消息发送成功  " + stringStatus);
                        if (stringStatus.equals("输入关闭")) {
                            InputTime = 0;
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Log.e("inputlog", "输入状态消息发送失败" + errorCode + "  " + errorMsg);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
    }

    /**
     * 回复红包倒计时进度条
     *
     * @param activity
     * @param info
     */
    @Override
    public void showReplyRedPacket(IMNChatActivity activity, impageinfo info) {
        // Does nothing for a finishing page, a missing info or getF2(), or while the static timer
        // already exists.
        if (AppUtils.isPageFinish(activity)) {
            return;
        }
        if (info == null || info.getF2() == null || timer != null) {
            return;
        }
        LinearLayout chat_seekbar_lin = (LinearLayout) activity.findViewById(R.id.chat_seekbar_lin);
        chat_seekbar_lin.setOnClickListener(v -> {
            // The explanation dialog appears only when updateViewTime2(1500) allows the tap and
            // getF2().getD() is non-empty; both of its buttons simply dismiss it.
            if (AppUtils.updateViewTime2(1500) && info.getF2().getD() != null && !info.getF2().getD().equals("")) {
                AlertDialog dialog = new AlertDialog.Builder(activity).setContentView(R.layout.dialog_love)
                        .setText(R.id.love_title, info.getF2().getD())
                        .setText(R.id.love_content, info.getF2().getE()).setCancelable(false).setHeight(320)
                        .create();
                dialog.setOnClickListener(R.id.love_yes, v1 -> {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v1);
                });
                dialog.setOnClickListener(R.id.love_close, v1 -> {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v1);
                });
                dialog.show();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // A positive getF2().getB() shows the bar and starts the countdown; zero or less hides it
        // and starts no timer.
        if (info.getF2().getB().intValue() > 0) {
            chat_seekbar_lin.setVisibility(View.VISIBLE);
            time = info.getF2().getB();
            // Progress starts at the elapsed amount and climbs to the max. Example: G = 60 and B =
            // 20 give time = 20 and elapsedTime = 40. Each 1 s tick moves the bar 40→60 while the label
            // counts 20→0.
            elapsedTime = info.getF2().getG() - info.getF2().getB().intValue();
            SeekBar seekBar = (SeekBar) activity.findViewById(R.id.chat_seekbar);
            ((TextView) activity.findViewById(R.id.chat_progess_text3)).setText(info.getF2().getC());
            TextView chat_progess_text2 = (TextView) activity.findViewById(R.id.chat_progess_text2);
            seekBar.setMax(info.getF2().getG());
            // The timer runs for getB() seconds with one-second ticks. Each tick decrements time
            // and advances the bar; getF() == 1 shows whole seconds (e.g. "19秒"), and any other
            // value formats through activity.timeConversion. onFinish hides the bar.
            timer = new CountDownTimer(info.getF2().getB().intValue() * 1000, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    time--;
                    int progress = ++elapsedTime;
                    seekBar.setProgress(progress);
                    if (info.getF2().getF() == 1) {
                        chat_progess_text2.setText(time + "秒");
                    } else {
                        chat_progess_text2.setText(activity.timeConversion(time));
                    }
                }

                @Override
                public void onFinish() {
                    chat_seekbar_lin.setVisibility(View.GONE);
                }
            }.start();
        } else {
            chat_seekbar_lin.setVisibility(View.GONE);
        }
    }

    /**
     * Queues url as gift animation task type 1.
     */
    public void playGIftAnim(String url) {
        addGiftAnimTask(url, 1);
    }

    /**
     * Tasks are queued on the shared GiftPlayHelper under the "IMNChatActivity" key; with no
     * helper the task is dropped.
     */
    private void addGiftAnimTask(String url, int type) {
        GiftPlayHelper giftPlayHelper = IMNAppUtil.getGiftPlay();
        if (giftPlayHelper != null) {
            giftPlayHelper.addTask(url, type, "IMNChatActivity", false);
        }
    }

    /**
     * Returns early for null info, a finishing page, or a layout without ivTopBarBackground.
     */
    public void updateUserRelationship(IMNChatActivity activity, impageinfo info) {
        if (info == null) {
            return;
        }
        if (AppUtils.isPageFinish(activity)) {
            return;
        }
        ImageView ivTopBarBackground = activity.findViewById(R.id.ivTopBarBackground);
        View svgaHeartbeat = activity.findViewById(R.id.svgaHeartbeat);
        Group relationGroup = activity.findViewById(R.id.relationGroup);
        TextView tvNickname = activity.findViewById(R.id.tvNickname);
        LinearLayout chat_notice_lin = activity.findViewById(R.id.chat_notice_lin);

        if (ivTopBarBackground == null) {
            return;
        }
        // The header is rebuilt unless it already shows a relation while getR() > 0 and getB3() is
        // empty; in that state the call changes nothing. Otherwise getA3() picks the relation
        // header or the plain nickname, and the notice bar style follows the same choice.
        if (!(relationGroup.getVisibility() == View.VISIBLE && info.getR() > 0 && TextUtils.isEmpty(info.getB3()))) {
            boolean hasRelation = info.getA3();
            if (hasRelation) {
                handleRelationUIStyle(activity, info);
                ivTopBarBackground.setVisibility(View.VISIBLE);
                svgaHeartbeat.setVisibility(View.VISIBLE);
                relationGroup.setVisibility(View.VISIBLE);
                tvNickname.setVisibility(View.GONE);
            } else {
                ivTopBarBackground.setVisibility(View.GONE);
                svgaHeartbeat.setVisibility(View.GONE);
                relationGroup.setVisibility(View.GONE);
                tvNickname.setVisibility(View.VISIBLE);
                ivTopBarBackground.setBackground(null);
            }
            handleChatNoticeUIStyle(chat_notice_lin, hasRelation, info.getGuardLogo());
            String name = info.getTName();
            if (!TextUtils.isEmpty(Constants.chatPageUserName)) { // 使用传递过来的昵称
                name = Constants.chatPageUserName;
            }
            tvNickname.setText(name);
        }
    }

    /**
     * 有关系时的顶部样式（守护/普通）
     */
    private void handleRelationUIStyle(IMNChatActivity activity, impageinfo info) {
        // getGuardLogo() chooses guard or normal artwork and heartbeat animation. Avatars, the
        // online dot and the intimacy label are then refreshed, and the heartbeat animation
        // starts.
        boolean guardLogo = info.getGuardLogo();
        ImageView ivTopBarBackground = activity.findViewById(R.id.ivTopBarBackground);
        ImageView ivHeartMedal = activity.findViewById(R.id.ivHeartMedal);
        SVGAImageView svgaHeartbeat = activity.findViewById(R.id.svgaHeartbeat);
        if (guardLogo) {
            ivTopBarBackground.setImageResource(R.mipmap.chat_page_top_bg_guard);
            SvgaPlayUtil.playLoop(svgaHeartbeat, "chat_page_intimacy_animation_guard.svga");
            ivHeartMedal.setBackgroundResource(R.mipmap.chat_heart_wave_overlay_guard_ic);
        } else {
            ivTopBarBackground.setImageResource(R.mipmap.chat_page_top_bg_normal);
            ivHeartMedal.setBackgroundResource(R.mipmap.chat_heart_wave_overlay_normal_ic);
            SvgaPlayUtil.playLoop(svgaHeartbeat, "chat_page_intimacy_animation_normal.svga");
        }
        topUserIcon(activity, info);
        onlineSate(activity, info);
        userRelation(activity, info);
        svgaHeartbeat.startAnimation();
        // 顶部头像抖动动画只播放一次
        if (!showTopRelationAnim) {
            showTopRelationAnim = true;
            // Shakes both avatars 500 ms later on the UI thread, provided the page has not
            // finished by then.
            svgaHeartbeat.postDelayed(() -> {
                if (!AppUtils.isPageFinish(activity)) {
                    activity.runOnUiThread(() -> {
                        View chatPageIconLeftGroup = activity.findViewById(R.id.chatPageIconLeftGroup);
                        ImageView chatPageIconRight = activity.findViewById(R.id.chatPageIconRight);
                        startTopAvatarAnim(chatPageIconLeftGroup, true);
                        startTopAvatarAnim(chatPageIconRight, false);
                    });
                }
            }, 500);
        }
    }

    /**
     * Only relation pages are updated. The label is getB3(), or count + "°C" when that is empty
     * (count 0 gives "0°C"); an unchanged label returns early, so the wave level changes only
     * together with the label.
     */
    public void userRelation(IMNChatActivity activity, impageinfo info) {

        if (info == null) {
            return;
        }
        if (AppUtils.isPageFinish(activity)) {
            return;
        }
        if (!info.getA3()) return;
        String content = info.getB3();
        if (TextUtils.isEmpty(content)) {
            content = count + "°C";
        }
        if (TextUtils.equals(lastIntimacy, content)) {
            return;
        }
        // 更新状态
        intimacy = count;
        lastIntimacy = content;
        // The view id is resolved by name through AppUtils.getViewId; a null view just skips the
        // text update.
        TextView tvIntimacyDesc = activity.findViewById(AppUtils.getViewId("tvIntimacyDesc"));
        HeartbeatWaveView viewHeartWave = activity.findViewById(R.id.viewHeartWave);
        // 更新亲密度
        if (tvIntimacyDesc != null) {
            CharSequence lastContent = tvIntimacyDesc.getText();
            String lastText = lastContent != null ? lastContent.toString() : "";
            if (TextUtils.equals(content, lastText)) {
                return;
            }
            tvIntimacyDesc.setText(content);
        }

        if (viewHeartWave != null) {
            viewHeartWave.setWaveLevelRatio(AppUtils.stringToFloat(info.getC3()));
        }

    }

    /**
     * 顶部头像左右抖动
     *
     * @param view   头像视图
     * @param isLeft 是否为左侧头像
     */
    private void startTopAvatarAnim(View view, boolean isLeft) {
        // Left and right avatars swing in opposite directions through the same offsets (−24, 20,
        // −12, 8 px against 20, −24, 8, −12 px) over 500 ms, ending back at 0.
        ObjectAnimator animator;
        if (isLeft) {
            animator = ObjectAnimator.ofFloat(view, "translationX", 0f, -24f, 20f, -12f, 8f, 0f);
        } else {
            animator = ObjectAnimator.ofFloat(view, "translationX", 0f, 20f, -24f, 8f, -12f, 0f);
        }
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Only a visible notice bar is restyled. Guard relations get the normal background, other
     * relations the transparent one, and no relation restores the normal background with full
     * alpha.
     */
    private void handleChatNoticeUIStyle(LinearLayout chat_notice_lin, boolean hasRelation, boolean guardLogo) {
        if (chat_notice_lin == null || chat_notice_lin.getVisibility() != View.VISIBLE) {
            return;
        }
        if (hasRelation) {
            if (guardLogo) {
                chat_notice_lin.setBackgroundResource(R.color.chat_page_top_notice_normal_bg_color);
            } else {
                chat_notice_lin.setBackgroundResource(R.color.chat_page_top_notice_transparent_bg_color);
            }
        } else {
            chat_notice_lin.setBackgroundResource(R.color.chat_page_top_notice_normal_bg_color);
            chat_notice_lin.setAlpha(1.0f);
        }
    }

    /**
     * Shown for offline, timeout and parse failures; aiLoadEmpty is shown when the reply has no
     * suggestions.
     */
    private String aiLoadError = "网络繁忙，请稍后再试";
    private String aiLoadEmpty = "聊天助手还未了解您，请多聊几句再试";
    /**
     * Uid of the suggestion shown in the bubble; an empty value tells aiSuggestionClick to reload
     * instead of send.
     */
    private String currentAiSuggestionUid = "";

    /**
     * Bubble suggestion request with token type 3. Any AI request in flight is cancelled first,
     * then a 15 s timeout is armed that cancels it and shows aiLoadError. Offline, the error shows
     * at once without a request.
     */
    private void simulateAiRequest(IMNChatActivity context, TextView chatPageAiText, ImageView chatPageAiSend) {
        if (context == null) {
            return;
        }
        if (!NetWorkUtil.isNetworkConnected(context)) {
            showAiContentError(context, chatPageAiText, chatPageAiSend, aiLoadError);
            return;
        }
        ChatPagePresenter presenter = context.getPresenter();
        if (presenter == null) {
            return;
        }
        presenter.cancelCurrentAiRequest();
        Runnable timeoutRunnable = () -> {
            if (AppUtils.isPageFinish(context)) {
                return;
            }
            presenter.cancelCurrentAiRequest();
            showAiContentError(context, chatPageAiText, chatPageAiSend, aiLoadError);
        };
        ZyBaseAgent.HANDLER.postDelayed(timeoutRunnable, 15000); // 15秒
        presenter.requestAiContentToken(3, new CallBackAny() {
            @Override
            public void onBack(int code, String msg, Object data) {
            // The timeout is removed before the page check. The payload is turned into
            // AiBreakWordsList by serializing and parsing with Gson; a parse failure shows
            // aiLoadError and a server error shows msg.
            ZyBaseAgent.HANDLER.removeCallbacks(timeoutRunnable);
            if (AppUtils.isPageFinish(context)) {
                return;
            }
            if (code == 0 && data != null) {
                try {
                    AiBreakWordsList words = new Gson().fromJson(new Gson().toJson(data), AiBreakWordsList.class);
                    showAiContentList(context, chatPageAiText, chatPageAiSend, words.getA());
                } catch (Exception e) {
                    e.printStackTrace();
                    showAiContentError(context, chatPageAiText, chatPageAiSend, aiLoadError);
                }
            } else {
                showAiContentError(context, chatPageAiText, chatPageAiSend, msg);
            }
        }});
    }

    /**
     * Clearing currentAiSuggestionUid and switching to the retry icon turns the bubble into a
     * retry button, since aiSuggestionClick reloads whenever the uid is empty.
     */
    private void showAiContentError(IMNChatActivity context, TextView chatPageAiText, ImageView chatPageAiSend, String errorMsg) {
        // 隐藏加载动画
        SVGAImageView chatPageAiLoading = (SVGAImageView) context.findViewById(R.id.chatPageAiLoading);
        if (chatPageAiLoading != null) {
            chatPageAiLoading.stopAnimation();
            chatPageAiLoading.setVisibility(View.GONE);
        }

        // 显示AI建议内容
        View chatPageAiSuggestionContent = context.findViewById(R.id.chatPageAiSuggestionContent);
        chatPageAiSuggestionContent.setVisibility(View.VISIBLE);

        // 切换发送按钮图标
        chatPageAiSend.setImageResource(R.mipmap.chat_page_ai_break_try_ic);
        // 清空当前AI建议UID
        currentAiSuggestionUid = "";
        // 设置提示文本
        chatPageAiText.setText(errorMsg);

    }

    /**
     * Only the first returned suggestion is shown; its getA() becomes the uid sent with it. An
     * empty or null list falls through to the error view with aiLoadEmpty.
     */
    private void showAiContentList(IMNChatActivity context, TextView chatPageAiText, ImageView chatPageAiSend, List<AiBreakWordsBean> list) {
        if (list == null || list.isEmpty()) {
            showAiContentError(context, chatPageAiText, chatPageAiSend, aiLoadEmpty);
            return;
        }
        // 隐藏加载动画
        SVGAImageView chatPageAiLoading = (SVGAImageView) context.findViewById(R.id.chatPageAiLoading);
        if (chatPageAiLoading != null) {
            chatPageAiLoading.stopAnimation();
            chatPageAiLoading.setVisibility(View.GONE);
        }
        // 显示AI建议内容
        View chatPageAiSuggestionContent = context.findViewById(R.id.chatPageAiSuggestionContent);
        chatPageAiSuggestionContent.setVisibility(View.VISIBLE);
        // 切换发送按钮图标
        chatPageAiSend.setImageResource(R.mipmap.chat_page_ai_break_send_ic);
        AiBreakWordsBean bean = list.get(0);
        // 设置AI建议文本
        chatPageAiText.setText(bean.getB());
        currentAiSuggestionUid = bean.getA();
    }


    /**
     * 获取当前AI建议的UID
     *
     * @return AI建议的UID字符串
     */
    private String getAiSuggestionUid() {
        return currentAiSuggestionUid;
    }

    /**
     * 发送AI建议消息
     *
     * @param aiText 建议文本
     * @param uid    指令id
     */
    private void sendAiSuggestion(String aiText, String uid) {
        // Sends the text with the extra arguments 2 and the suggestion uid, where quick replies
        // pass 1 and "".
        if (dataHelper == null) {
            dataHelper = IMNAppUtil.getDataHelper();
        }
        IMSendMsgTextHelper textHelper = new IMSendMsgTextHelper();
        textHelper.sendText(aiText, Constants.chatPageUserId, dataHelper, 2, uid);
    }

    /**
     * 重置AI状态
     *
     * @param context       聊天页面
     * @param suggestionContainer AI建议容器
     */
    private void resetAiState(IMNChatActivity context, View suggestionContainer) {

        // 隐藏AI建议容器
        suggestionContainer.setVisibility(View.GONE);
        // 重置AI UID
        currentAiSuggestionUid = "";

        // 重置加载动画状态
        SVGAImageView loadingView = (SVGAImageView) suggestionContainer.findViewById(R.id.chatPageAiLoading);
        // Used after a bubble suggestion is sent: it hides the bubble, clears the uid and resets
        // the loading, content and send icon. The AI entry and media toolbar return only when no
        // keyboard is tracked as showing.
        ImageView sendButton = (ImageView) suggestionContainer.findViewById(R.id.chatPageAiSend);
        View suggestionContent = suggestionContainer.findViewById(R.id.chatPageAiSuggestionContent);

        if (loadingView != null) {
            loadingView.stopAnimation();
            loadingView.setVisibility(View.GONE);
        }

        if (suggestionContent != null) {
            suggestionContent.setVisibility(View.GONE);
        }

        if (sendButton != null) {
            sendButton.setImageResource(R.mipmap.chat_page_ai_break_send_ic);
        }

        // 键盘未显示时恢复AI入口和底部工具栏
        boolean keyboardVisible = softKeyBoardHelper != null && softKeyBoardHelper.isShow();
        if (!keyboardVisible) {
            if (context == null) return;

            // 显示AI入口
            showAiEntry(context);

            View chatPageMediaParent = context.findViewById(R.id.chatPageMediaParent);
            if (chatPageMediaParent != null && chatPageMediaParent.getVisibility() != View.VISIBLE) {
                chatPageMediaParent.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs only when isShowAiAssistantBubble() is true for the current user info and all four
     * bubble views exist. The bubble opens in its loading state, with the looping animation shown
     * and content hidden, before the request is made.
     */
    private void autoLoadAiSuggestion(IMNChatActivity context) {
        if (context == null) {
            return;
        }
        if (!isAutoLoadAiEntry()) {
            return;
        }
        View aiSuggestionContainer = context.findViewById(R.id.chatPageAiSuggestion);
        TextView chatPageAiText = context.findViewById(R.id.chatPageAiText);
        ImageView chatPageAiSend = context.findViewById(R.id.chatPageAiSend);
        View chatPageAiSuggestionContent = context.findViewById(R.id.chatPageAiSuggestionContent);

        if (aiSuggestionContainer == null || chatPageAiText == null || chatPageAiSend == null || chatPageAiSuggestionContent == null) {
            return;
        }

        // 显示AI建议容器
        aiSuggestionContainer.setVisibility(View.VISIBLE);

        // 显示加载动画
        SVGAImageView chatPageAiLoading = (SVGAImageView) context.findViewById(R.id.chatPageAiLoading);
        if (chatPageAiLoading != null) {
            SvgaPlayUtil.playLoop(chatPageAiLoading, "chat_page_ai_ice_breaker.svga");
            chatPageAiLoading.setVisibility(View.VISIBLE);
        }

        // 隐藏AI建议内容
        chatPageAiSuggestionContent.setVisibility(View.GONE);

        // 请求AI建议
        simulateAiRequest(context, chatPageAiText, chatPageAiSend);
    }

    /**
     * 隐藏AI入口按钮
     *
     * @param context 聊天页面
     */
    private void hideAiEntry(IMNChatActivity context) {
        // Hides the entry button if the layout has one.
        if (context == null) {
            return;
        }
        ImageView operationAiIceBreakerContainer = (ImageView) context.findViewById(R.id.operationAiIceBreakerContainer);
        if (operationAiIceBreakerContainer != null) {
            operationAiIceBreakerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 显示AI入口按钮（发送按钮或AI建议显示时不显示）
     *
     * @param context 聊天页面
     */
    private void showAiEntry(IMNChatActivity context) {
        // The entry shows only when the user info enables it, the send button is not visible and
        // the bubble is not visible; when any check fails, its current visibility is left
        // unchanged.
        if (context == null) {
            return;
        }
        if (!isShowAiAssistant()) {
            return;
        }
        TextView chatPageSend = context.findViewById(R.id.chatPageSend);
        if (chatPageSend != null && chatPageSend.getVisibility() == View.VISIBLE) {
            return;
        }
        View chatPageAiSuggestion = context.findViewById(R.id.chatPageAiSuggestion);
        if (chatPageAiSuggestion != null && chatPageAiSuggestion.getVisibility() == View.VISIBLE) {
            return;
        }
        ImageView operationAiIceBreakerContainer = context.findViewById(R.id.operationAiIceBreakerContainer);
        if (operationAiIceBreakerContainer != null) {
            operationAiIceBreakerContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏AI建议
     *
     * @param context 聊天页面
     */
    private void hideAiSuggestion(IMNChatActivity context) {
        // Hides the bubble without resetting its uid or loading state.
        if (context == null) {
            return;
        }
        View chatPageAiSuggestion = context.findViewById(R.id.chatPageAiSuggestion);
        if (chatPageAiSuggestion != null) {
            chatPageAiSuggestion.setVisibility(View.GONE);
        }
    }

    /**
     * AI破冰入口及AI助手面板点击事件
     */
    public void clickAiIceBreaker(IMNChatActivity context) {
        // Wires the entry button, the refresh and try-again buttons, and the bubble plus its send
        // icon, which both go through aiSuggestionClick. The entry is also offered once right
        // away.
        if (context == null) {
            return;
        }
        showAiEntry(context);
        ImageView operationAiIceBreakerContainer = context.findViewById(R.id.operationAiIceBreakerContainer);
        if (operationAiIceBreakerContainer == null) {
            return;
        }
        operationAiIceBreakerContainer.setOnClickListener(v -> {
            initSoftKeyBoard(context);
            showAiAssistant = true;
            isClickBottomMore = false;
            hideBottomMore(context);
            if (softKeyBoardHelper != null) {
                softKeyBoardHelper.close();
            }
            updateInputLeftIcon(context, 1);
            View chatPageMediaParent = context.findViewById(R.id.chatPageMediaParent);
            if (chatPageMediaParent != null) {
                chatPageMediaParent.setVisibility(View.GONE);
            }
            View chatPageFaceBanner = context.findViewById(R.id.chatPageFaceBanner);
            View chatPageFaceBottomLin = context.findViewById(R.id.chatPageFaceBottomLin);
            if (chatPageFaceBanner != null) {
                chatPageFaceBanner.setVisibility(View.GONE);
            }
            if (chatPageFaceBottomLin != null) {
                chatPageFaceBottomLin.setVisibility(View.GONE);
            }
            // 清除半屏消息
            if (dataHelper != null) {
                dataHelper.removeHalfScreenMsg();
            }
            if (showEmoJi) {
                emoJiHide(context);
            }
            showFace = false;
            // The assistant panel takes 140 dp: the media bar stays at 0 while content, ad and
            // business margins rise by that height.
            int panelHeight = AppUtils.dip2px(140);
            updateMediaBottomMargin(context, 0);
            updateContentBottomMargin(context, panelHeight);
            updateAdPositionBottomMargin(context, panelHeight);
            updateBusinessPositionBottomMargin(context, panelHeight);
            aiAssistantShow(context);
            // The list loads on open only when isClickAiBreakItem is set; otherwise the panel
            // keeps the content it last showed.
            if (isClickAiBreakItem) {
                initAiAssistantData(context, Boolean.TRUE);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        View refreshView = context.findViewById(R.id.iv_ai_assistant_refresh);
        if (refreshView != null) {
            refreshView.setOnClickListener(v -> {
                initAiAssistantData(context, Boolean.FALSE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        View tryAgainBtn = context.findViewById(R.id.ai_try_again_btn);
        if (tryAgainBtn != null) {
            tryAgainBtn.setOnClickListener(v -> {
                initAiAssistantData(context, Boolean.FALSE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        View chatPageAiSuggestion = context.findViewById(R.id.chatPageAiSuggestion);
        TextView chatPageAiText = context.findViewById(R.id.chatPageAiText);
        ImageView chatPageAiSend = context.findViewById(R.id.chatPageAiSend);
        chatPageAiSuggestion.setOnClickListener(v -> {
            aiSuggestionClick(context, chatPageAiText, chatPageAiSuggestion);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        chatPageAiSend.setOnClickListener(v -> {
            aiSuggestionClick(context, chatPageAiText, chatPageAiSuggestion);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 点击AI建议：有建议则发送，否则重新加载
     */
    private void aiSuggestionClick(IMNChatActivity context, TextView chatPageAiText, View suggestionContainer) {
        // Empty bubble text does nothing; an empty uid, as after an error, reloads the bubble;
        // otherwise the suggestion is sent and the bubble is reset.
        if (chatPageAiText == null || suggestionContainer == null) {
            return;
        }
        String aiText = chatPageAiText.getText().toString();
        if (TextUtils.isEmpty(aiText)) {
            return;
        }
        String uid = getAiSuggestionUid();
        if (TextUtils.isEmpty(uid)) {
            autoLoadAiSuggestion(context);
            return;
        }
        sendAiSuggestion(aiText, uid);
        resetAiState(context, suggestionContainer);
    }

    /**
     * Read by emoJiHide, updateMediaBottomMargin, doKeyBoard and the input focus listener to know
     * whether the assistant panel is open.
     */
    private boolean showAiAssistant = false;

    /**
     * Panel list request with token type 2. Offline shows aiLoadError with a retry button, and a
     * server error shows msg as a no-data tip without retry. The parameter shadows the field, so
     * on success the field is cleared through IMNChatHelper.this only when this load came from the
     * entry tap.
     */
    private void initAiAssistantData(IMNChatActivity context, Boolean isClickAiBreakItem) {
        if (context == null) {
            return;
        }
        if (!NetWorkUtil.isNetworkConnected(context)) {
            showAiAssistantTip(context, aiLoadError, false);
            return;
        }
        ChatPagePresenter presenter = context.getPresenter();
        if (presenter == null) {
            return;
        }
        presenter.cancelCurrentAiRequest();
        // 显示加载动画
        showAiAssistantLoading(context);

        // 设置超时处理
        Runnable timeoutRunnable = () -> {
            if (AppUtils.isPageFinish(context)) {
                return;
            }
            presenter.cancelCurrentAiRequest();
            showAiAssistantTip(context, aiLoadError, false);
        };
        ZyBaseAgent.HANDLER.postDelayed(timeoutRunnable, 15000); // 15秒超时

        // 网络请求
        presenter.requestAiContentToken(2, new CallBackAny() {
            @Override
            public void onBack(int code, String msg, Object data) {
            ZyBaseAgent.HANDLER.removeCallbacks(timeoutRunnable);
            if (AppUtils.isPageFinish(context)) {
                return;
            }
            if (code == 0 && data != null) {
                try {
                    AiBreakWordsList words = new Gson().fromJson(new Gson().toJson(data), AiBreakWordsList.class);
                    if (words != null) {
                        showAiAssistantContent(context, words);
                        // 获取数据成功后清除标识
                        if (isClickAiBreakItem) {
                            IMNChatHelper.this.isClickAiBreakItem = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showAiAssistantTip(context, aiLoadError, false);
                }
            } else {
                showAiAssistantTip(context, msg, true);
            }
        }});
    }

    /**
     * Three beans with empty strings give the adapter placeholder rows while the request runs; the
     * tip layout is hidden and the list and footer are shown.
     */
    private void showAiAssistantLoading(IMNChatActivity context) {
        if (context == null) {
            return;
        }
        RecyclerView shadowRecyclerView = context.findViewById(R.id.rv_ai_assistant_list);
        View tipLayout = context.findViewById(R.id.ll_ai_assistant_tip);
        TextView footerText = context.findViewById(R.id.tv_ai_assistant_footer);

        if (shadowRecyclerView == null) {
            return;
        }

        // 隐藏提示布局
        if (tipLayout != null) {
            tipLayout.setVisibility(View.GONE);
        }

        // 创建加载占位数据
        List<AiBreakWordsBean> loadingList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            loadingList.add(new AiBreakWordsBean("", ""));
        }
        AIInspirationWordsAdapter adapter = new AIInspirationWordsAdapter(loadingList, true);

        shadowRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        shadowRecyclerView.setAdapter(adapter);
        shadowRecyclerView.setNestedScrollingEnabled(false);
        shadowRecyclerView.setVisibility(View.VISIBLE);
        if (footerText != null) {
            footerText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isNoData selects the empty icon and hides the try-again button; false selects the error icon
     * and shows it. The footer is hidden only when the list view exists.
     */
    private void showAiAssistantTip(IMNChatActivity context, String tipMsg, boolean isNoData) {
        if (context == null) {
            return;
        }
        RecyclerView recyclerView = context.findViewById(R.id.rv_ai_assistant_list);
        TextView footerText = context.findViewById(R.id.tv_ai_assistant_footer);
        View tipLayout = context.findViewById(R.id.ll_ai_assistant_tip);

        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
            if (footerText != null) {
                footerText.setVisibility(View.GONE);
            }
        }

        if (tipLayout != null) {
            tipLayout.setVisibility(View.VISIBLE);
            TextView tipText = tipLayout.findViewById(R.id.tv_ai_assistant_tip);
            View btn = tipLayout.findViewById(R.id.ai_try_again_btn);
            ImageView icon = tipLayout.findViewById(R.id.iv_ai_assistant_tip);

            btn.setVisibility(isNoData ? View.GONE : View.VISIBLE);


            if (isNoData) {
                icon.setImageResource(R.mipmap.chat_page_ai_words_null_ic);
            } else {
                icon.setImageResource(R.mipmap.chat_page_ai_words_error_ic);
            }
            tipText.setText(tipMsg);
        }
    }

    /**
     * An empty list falls back to the no-data tip with aiLoadEmpty.
     */
    private void showAiAssistantContent(IMNChatActivity context, AiBreakWordsList words) {
        if (context == null || words == null) {
            return;
        }
        RecyclerView shadowRecyclerView = context.findViewById(R.id.rv_ai_assistant_list);
        View tipLayout = context.findViewById(R.id.ll_ai_assistant_tip);
        TextView footerText = context.findViewById(R.id.tv_ai_assistant_footer);
        if (shadowRecyclerView == null) {
            return;
        }

        // 隐藏提示布局
        if (tipLayout != null) {
            tipLayout.setVisibility(View.GONE);
        }
        List<AiBreakWordsBean> list = words.getA();
        if (list == null || list.isEmpty()) {
            showAiAssistantTip(context, aiLoadEmpty, true);
            return;
        }

        AIInspirationWordsAdapter adapter = new AIInspirationWordsAdapter(list, true);
        // Tapping a row with an empty getA() does nothing. Otherwise getB() is sent with getA() as
        // the uid, the panel closes, all margins drop to 0, the toolbar returns and
        // isClickAiBreakItem is set so the next open reloads.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            AiBreakWordsBean data = (AiBreakWordsBean) adapter1.getData().get(position);
            if (TextUtils.isEmpty(data.getA())) {
                return;
            }
            sendAiSuggestion(data.getB(), data.getA());
            aiAssistantHide(context);
            updateMediaBottomMargin(context, 0);
            updateContentBottomMargin(context, 0);
            updateAdPositionBottomMargin(context, 0);
            updateBusinessPositionBottomMargin(context, 0);
            View chatPageMediaParent = context.findViewById(R.id.chatPageMediaParent);
            if (chatPageMediaParent != null && chatPageMediaParent.getVisibility() != View.VISIBLE) {
                chatPageMediaParent.setVisibility(View.VISIBLE);
            }
            this.isClickAiBreakItem = true;
        });

        shadowRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        shadowRecyclerView.setAdapter(adapter);
        shadowRecyclerView.setNestedScrollingEnabled(false);
        shadowRecyclerView.setVisibility(View.VISIBLE);
        if (footerText != null) {
            footerText.setVisibility(View.VISIBLE);
        }
        adapter.showAllContent();
    }

    /**
     * Also sets the flag that other panels check before restoring the media toolbar.
     */
    private void aiAssistantShow(IMNChatActivity context) {
        if (context == null) {
            return;
        }
        showAiAssistant = true;
        View chatPageAiAssistantPanel = context.findViewById(R.id.chatPageAiAssistantPanel);
        if (chatPageAiAssistantPanel != null) {
            chatPageAiAssistantPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears showAiAssistant even when the panel view is missing from the layout.
     */
    private void aiAssistantHide(IMNChatActivity context) {
        if (context == null) {
            return;
        }
        showAiAssistant = false;
        View chatPageAiAssistantPanel = context.findViewById(R.id.chatPageAiAssistantPanel);
        if (chatPageAiAssistantPanel != null) {
            chatPageAiAssistantPanel.setVisibility(View.GONE);
        }
    }

    /**
     * 键盘显示/隐藏时处理AI辅助功能
     *
     * @param context 聊天页面
     * @param isShow  键盘是否显示
     */
    private void handleKeyboardShowHide(IMNChatActivity context, boolean isShow) {
        // On show, the bubble auto-loads and the entry hides only when the input has focus. On
        // hide, any AI request in flight is cancelled and the entry may return.
        if (context == null) {
            return;
        }
        EditText chatPageInput = context.findViewById(R.id.chatPageInput);
        if (chatPageInput == null) {
            return;
        }
        if (isShow) {
            if (chatPageInput.hasFocus()) {
                autoLoadAiSuggestion(context);
                hideAiEntry(context);
            }
        } else {
            ChatPagePresenter presenter = context.getPresenter();
            if (presenter != null) {
                presenter.cancelCurrentAiRequest();
            }
            showAiEntry(context);
        }
    }

    /**
     * With no cached user info the AI entry stays off.
     */
    private boolean isShowAiAssistant() {
        impageinfo info = IMNAppUtil.getUserInfo();
        if (info != null) {
            return info.isShowAiAssistant();
        }
        return false;
    }

    /**
     * With no cached user info the bubble never auto-loads.
     */
    private boolean isAutoLoadAiEntry() {
        impageinfo info = IMNAppUtil.getUserInfo();
        if (info != null) {
            return info.isShowAiAssistantBubble();
        }
        return false;
    }

    @Override
    public void businessPosition(IMNChatActivity context, impageinfo info) {

    }

    @Override
    public void callVideoEndUpdateUserInfo(IMNChatActivity context) {

    }

    @Override
    public void clickSendImageMsg(IMNChatActivity context) {

    }

    @Override
    public void giftTagIcon(IMNChatActivity context, impageinfo info) {

    }

    @Override
    public void guard(IMNChatActivity activity, impageinfo info) {

    }

    @Override
    public void hideSVipBg(IMNChatActivity activity, impageinfo info) {

    }

    @Override
    public void initBusiness() {

    }

    @Override
    public void initNextUser(IMNChatActivity context) {

    }

    public void initOperationBottomRightMargin(IMNChatActivity context, impageinfo info) {

    }

    @Override
    public void initSoftKeyBoard(IMNChatActivity context) {

    }

    @Override
    public void intimacy(IMNChatActivity activity, impageinfo info, long intimacyLevel) {

    }

    @Override
    public void loadChatBg(IMNChatActivity context, impageinfo info) {

    }

    @Override
    public void loadChatContent(IMNChatActivity context, RecyclerView mRecyclerView, final List<V2TIMMessage> messageList, int firstUpdatePostion, int lastUpdatePostion, boolean isNewMessage) {

    }

    @Override
    public void loadUserName(IMNChatActivity context, impageinfo infoData) {

    }

    @Override
    public void quickHello(IMNChatActivity context, impageinfo info) {

    }

    @Override
    public void quickHelloAdd(IMNChatActivity context, impageinfo info) {

    }
}
