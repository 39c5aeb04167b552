/*
 * Binds each chat message from the IM SDK to its RecyclerView row. load() is the single entry
 * point: it stores the data helper, refreshes the shared chat user info, lazily fills defaults,
 * and then calls every per-type loader in a fixed order. Each loader first checks the holder's
 * class and returns when it does not match, so one call mostly fills one message kind. Avatar,
 * bubble background and time labels apply to any row that carries those views, and IMLoadHolder
 * rows are also routed by the holder's message type in newLoad. Loaders parse JSON from the
 * message's custom content or its cloud or local custom data with Gson, and several write state
 * back into the message object (income, answered or clicked flags, topic and confession states),
 * so later binds of the same row redraw from it. Taps become calls to sendChatPageEvent,
 * sendTrack, request managers or gift and video helpers, most of them after checking that the
 * current page is still open.
 */
package zyxd.fish.imnewlib.chatpage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.callenia.baselibrary.bean.MsgCustomInfoBean;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.helper.IMVideoMsgHelper;
import com.callenia.baselibrary.manager.ChatResourceLoader;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.widget.BusinessHelperKt;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.bean.IMNMsgLocalBean;
import zyxd.fish.imnewlib.chatpage.holder.IMLoadHolder;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgBaseHolder;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderText;
import zyxd.fish.imnewlib.chatpage.send.IMSendMsgTextHelper;
import zyxd.fish.imnewlib.data.IMMsgDataHelper;
import zyxd.fish.imnewlib.manager.IMDressShowHelper;
import zyxd.fish.imnewlib.util.IMNAppUtil;
import zyxd.fish.imnewlib.util.IMNDateTimeUtil;
import zyxd.fish.imnewlib.util.IMNMsgParser;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import com.callenia.baselibrary.bean.ChatInformation;
import com.callenia.baselibrary.bean.ChatInformationDynamic;
import com.callenia.baselibrary.bean.GuardInfo;
import com.callenia.baselibrary.utils.GlideEnum;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.daltavia.pins_common.utils.PictureSelectorUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderCardInfoUiFour;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderImage;
import zyxd.fish.imnewlib.chatpage.send.IMSendMsgImageHelper;
import android.view.LayoutInflater;
import com.blankj.utilcode.util.SizeUtils;
import com.callenia.baselibrary.em.AppUiType;
import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.trtc.RingToneHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import zyxd.fish.imnewlib.bean.IMNCallBean;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderCall;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderCallTime;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderVoice;
import zyxd.fish.imnewlib.chatpage.manager.IMNChatPlayVoiceManager;
import zyxd.fish.imnewlib.util.IMNTranslateVoiceToText;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import com.callenia.baselibrary.bean.Gift;
import com.callenia.baselibrary.bean.GiftListInfo;
import com.callenia.baselibrary.bean.GiftMsg;
import com.callenia.baselibrary.dialog.CustomDialog;
import com.callenia.baselibrary.utils.RequestDataBack;
import com.callenia.baselibrary.widget.round.RoundTextView;
import java.util.Arrays;
import java.util.HashMap;
import org.json.JSONObject;
import zyxd.fish.imnewlib.bean.IMNCallModel;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderFreeTips;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderGift;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderRevoke;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderTipsBgBlack;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderTipsBgRed;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderTipsCallIntimacy;
import zyxd.fish.imnewlib.chatpage.parser.IMNChatMsgType;
import zyxd.fish.imnewlib.gift.IMGiftAgent;
import zyxd.fish.imnewlib.util.CenterImageSpan;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import androidx.annotation.NonNull;
import com.callenia.baselibrary.bean.ServerTimeRes;
import com.callenia.baselibrary.callback.IMRequestBack;
import com.callenia.baselibrary.page.DialogStyle2;
import com.callenia.baselibrary.utils.SpKey;
import com.callenia.baselibrary.utils.SpUtils2;
import com.opensource.svgaplayer.SVGAImageView;
import zyxd.fish.imnewlib.bean.IMNFateAngelBean;
import zyxd.fish.imnewlib.bean.IMNTipsBean;
import zyxd.fish.imnewlib.bean.IMNTipsMsgBean;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderCallBtn;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderCustomTip;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderFateAngel;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderGoldBtn;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderLoveLetter;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.callenia.baselibrary.bean.CustomGifBody;
import com.callenia.baselibrary.bean.CustomGifdata;
import com.callenia.baselibrary.bean.ImQuestionRequest;
import com.callenia.baselibrary.utils.GifUtil;
import com.callenia.baselibrary.utils.VoicePlayerManger;
import zyxd.fish.imnewlib.bean.IMNQuestionBean;
import zyxd.fish.imnewlib.bean.IMNQuestionBean2;
import zyxd.fish.imnewlib.bean.IMNSendBadBean;
import zyxd.fish.imnewlib.bean.sendQuestionBean;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderGIFImage;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderGuard;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderIntimacyRaiseLv;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderQuestionMsg;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderQuestionMsg2;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgSilkBagMsg;
import zyxd.fish.imnewlib.chatpage.holder.QuesitonAdapter;
import zyxd.fish.imnewlib.chatpage.parser.IMNSendMsgManger;
import com.callenia.baselibrary.bean.ConfessionContent;
import com.callenia.baselibrary.bean.ConfessionInfo;
import com.callenia.baselibrary.bean.ConfessionState;
import com.callenia.baselibrary.bean.JumpInfo;
import com.callenia.baselibrary.bean.TipsButtonInfo;
import com.callenia.baselibrary.bean.TipsInfoDataV3;
import com.callenia.baselibrary.bean.TipsInfoV3;
import com.callenia.baselibrary.utils.RichTextUtil;
import com.callenia.baselibrary.utils.http.RequestBack;
import com.callenia.baselibrary.utils.http.RequestManagerNew;
import com.callenia.baselibrary.widget.round.RoundFrameLayout;
import zyxd.fish.imnewlib.chatpage.holder.IMConfessionHolder;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderTopicTheme;
import zyxd.fish.imnewlib.chatpage.send.IMSendMsgHelper;
import com.callenia.baselibrary.bean.IMCloudInfo;
import com.callenia.baselibrary.bean.QuestionAnswerContent;
import com.callenia.baselibrary.bean.QuestionAnswerInfo;
import com.callenia.baselibrary.bean.TrueWordsContent;
import com.callenia.baselibrary.bean.TrueWordsInfo;
import com.callenia.baselibrary.event.ChatWebEve;
import com.callenia.baselibrary.utils.SvgaPlayHelper;
import java.util.LinkedHashMap;
import org.greenrobot.eventbus.EventBus;
import zyxd.fish.imnewlib.chatpage.holder.IMQuestAnswerHolder;
import zyxd.fish.imnewlib.chatpage.holder.IMTopicThemeResultHolder;
import androidx.appcompat.app.AppCompatActivity;
import com.callenia.baselibrary.bean.ActivityMsgbean;
import com.callenia.baselibrary.bean.ActivityMsginfo;
import com.callenia.baselibrary.bean.CommonNewCustomImMsgBean;
import com.callenia.baselibrary.bean.CustomMsgContent;
import com.callenia.baselibrary.bean.CustomMsgInfo;
import com.callenia.baselibrary.bean.IMCardData;
import com.callenia.baselibrary.bean.JoinFamilyInviteContent;
import com.callenia.baselibrary.bean.LiveRoomMsg;
import com.callenia.baselibrary.bean.SameCityData;
import com.callenia.baselibrary.bean.SameCityInfo;
import com.callenia.baselibrary.bean.TrueWordsAnswerContent;
import com.callenia.baselibrary.bean.TrueWordsAnswerInfo;
import com.callenia.baselibrary.event.JoinFamilyEvent1v1;
import com.google.gson.reflect.TypeToken;
import com.tencent.qgame.animplayer.AnimView;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderActiviy;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgIMCardMsg;
import com.callenia.baselibrary.bean.AiBreakListMsg;
import com.callenia.baselibrary.bean.AiBreakMsg;
import com.callenia.baselibrary.bean.ChatImWishWallCompleteMsg;
import com.callenia.baselibrary.bean.ChatImWishWallUndoneMsg;
import com.callenia.baselibrary.bean.VideoPlayInfo;
import com.callenia.baselibrary.helper.SwitchHelper;
import com.callenia.baselibrary.manager.VideoPlayManager;
import com.callenia.baselibrary.utils.ConstantsIM;
import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import zyxd.fish.imnewlib.adapter.AiBreakWordsAdapter;

/**
 * One instance is reused for every row of a page, so any listener or helper kept in a field serves
 * all bound messages. The sendChatPageEvent and sendTrack calls used throughout are inherited
 * rather than defined here.
 */
public class IMNChatAdapterLoadHelper extends IMSendChatEvent implements IMNChatAdapterLoadImpl {
    
    private static final String TAG = "IMNChatAdapterLoadHelper";

    /**
     * Shared row click listener. clickEmptyContentListener builds it once and then sets it on the
     * item view of every row. It looks up the current activity at click time, so one instance fits
     * all rows.
     */
    private View.OnClickListener clickContentListener;
    /**
     * Shared avatar click listener, built once by clickUserIcon. It reads Constants.chatPageUserId
     * when clicked, not when the row is bound.
     */
    private View.OnClickListener clickUserIconListener;

    /**
     * Filled by initData from the application context, and load returns while it is still null.
     * Because it is not an activity, callVideoTipsAdjustTime adds FLAG_ACTIVITY_NEW_TASK before
     * starting an activity with it.
     */
    private Context context;
    /**
     * Fallback image size in pixels for image elements that report 0. Zero means not yet computed;
     * initData or loadPictureMsg fills in 150 dp wide and 200 dp tall on first use.
     */
    private int imageDefaultWidth;
    private int imageDefaultHeight;

    /**
     * Replaced with the helper passed to every load call. Click handlers that fire later use
     * whichever helper the last bind stored, and a few refetch it through IMNAppUtil when it is
     * null.
     */
    private IMMsgDataHelper dataHelper;
    private IMDressShowHelper dressShowHelper;
    /**
     * Created on the first video bind or tap and kept for the page; it answers cover and video
     * path lookups. Downloads run on separate IMVideoMsgHelper instances.
     */
    private IMVideoMsgHelper videoMsgHelper;

    /**
     * Weakly holds the last SVIP prompt view shown by voiceMsgTranslateSVipRemind, so this field
     * does not keep a recycled row alive. Each new prompt replaces it.
     */
    private WeakReference<View> translateSVipRef;

    // 用户信息
    private impageinfo userInfo;

    /**
     * The helper is assigned before initData because initData reads the chat user info from it.
     * Every loader then runs on every bind. Each one tests the holder class or the views it needs
     * and returns early when they are absent, so the fixed order matters only where several
     * loaders touch the same row.
     */
    @Override
    public void load(RecyclerView.ViewHolder holder, IMMsgDataHelper helper, V2TIMMessage curMsg, V2TIMMessage preMsg, int position, Boolean isUpTimeLoop) {
        dataHelper = helper;
        initData();
        // initData sets the context just above. A missing message, helper or holder draws nothing
        // and leaves the recycled row as it was.
        if (curMsg == null || dataHelper == null || holder == null || context == null) {
            return;
        }
        // These first three apply to any holder that carries an avatar, a bubble background or a
        // time label, whatever the message type.
        loadIcon(holder, curMsg);
        loadMsgContentBg(holder, curMsg);
        chatTime(holder, curMsg, preMsg, position);
        loadTextMsg(holder, curMsg);
        loadPictureMsg(holder, curMsg);
        loadCallVideo(holder, curMsg);
        loadCallVideoTime(holder, curMsg);
        loadGift(holder, curMsg);
        freeChatTips(holder, curMsg);
        loadCardInfoMsg(holder, curMsg);
        revokeMsg(holder, curMsg);
        loadBlackTips(holder, curMsg);
        callVideoIntimacy(holder, curMsg);
        remindRecharge(holder, curMsg);
        loadVoiceMsg(holder, curMsg);
        loadBlackTips(holder, curMsg);
        angleFateMsg(holder, curMsg);
        customTips(holder, curMsg);
        callVideoTips(holder, curMsg);
        questionAnswer(holder, curMsg);
        brainteasers(holder, curMsg);
        raiseTemperatureSilkBag(holder, curMsg);
        cuteEmoJi(holder, curMsg);
        loveLetter(holder, curMsg);
        raiseIntimacyTips(holder, curMsg);
        guardInformation(holder, curMsg);
        // Runs for every holder except the card info one, so taps on empty parts of a row reach
        // the shared listener.
        clickEmptyContentListener(holder);
        loadConfession(holder, curMsg);
        loadTopicThemeContent(holder, curMsg);
        loadTopicThemeResult(holder, curMsg);
        loadIMCard(holder, curMsg);
        loadActivityMsg(holder, curMsg);

        // 调用新方法填充数据
        if (holder instanceof IMLoadHolder) {
            // IMLoadHolder rows get a second pass keyed by the holder's own message type, after
            // the generic loaders above have already run on them.
            IMLoadHolder imLoadHolder = (IMLoadHolder) holder;
            newLoad(holder, imLoadHolder, curMsg);
        }
    }


    // 按消息类型分别填充数据
    private void newLoad(RecyclerView.ViewHolder holder, IMLoadHolder imLoadHolder,V2TIMMessage curMsg){
        // The type is read from the holder, so the view type chosen when the holder was created
        // decides which loader fills it. For example, a holder built for type 69 goes to
        // loadVideo. Types without a case fall through and get only the generic parts drawn by
        // load.
        int msgType = imLoadHolder.getMsgType();

        switch (msgType){
            //帖子同城消息
            case 64:
                loadSameCity(imLoadHolder , curMsg);
                break;
            //帖子文本消息
            case 62:
                customChatText(imLoadHolder , curMsg);
                break;
            //Tips 3.0内容
            case 63:
                loadTipsV3(imLoadHolder , curMsg);
                break;

            //真心话提问
            case 55:
                loadTrueWordsQuestion(holder , curMsg);
                break;
            //真心话回答
            case 57:
                loadTrueWordsAnswer(holder , curMsg);
                break;

            //加入家族
            case 67:
                loadJoinFamilyMsg(holder , curMsg);
                break;
            //快速送礼
            case 68:
                loadQuicklyGift( holder  , curMsg);
                break;
            //微视频
            case 69:
                loadVideo( holder  , curMsg);
                break;

            //完成的宫殿许愿墙消息
            case 71:
                loadWishWallComplete(holder , curMsg);
                break;
            //未完成的宫殿许愿墙消息
            case 70:
                loadWishWallUndone(holder , curMsg);
                break;

            //AI推荐的灵感语
            case 72:
                loadAIInspirationWords(holder, curMsg);
                break;

        }
    }



    /**
     * userInfo is refreshed from dataHelper on every bind, so the chat user data follows the
     * latest helper. The other steps run only once, because each first checks for its unset value.
     */
    private void initData() {
        // 初始化 userInfo
        userInfo = dataHelper.getChatUserInfo();
        // Zero marks the width as not yet computed; dip2px converts 150 dp to pixels for the
        // current screen density.
        if (imageDefaultWidth == 0) {
            imageDefaultWidth = AppUtils.dip2px(150);
        }
        if (imageDefaultHeight == 0) {
            imageDefaultHeight = AppUtils.dip2px(200);
        }
        if (dressShowHelper == null) {
            dressShowHelper = new IMDressShowHelper();
        }
        // Falls back to the application context of the shared base agent. Inflation, colors and
        // resources in this class therefore use the app-wide context rather than an activity.
        if (context == null) {
            context = KBaseAgent.Companion.getContext().getApplicationContext();
        }
    }

    /**
     * Own messages use the cached own avatar. For the peer, the URL is the first non-empty value
     * among Constants.chatPageUserIcon, the message face URL and getZ() of
     * IMNAppUtil.getUserInfo(). It is completed when it lacks "http" and is written back to
     * Constants.chatPageUserIcon. The avatar frame is then drawn by loadIconCover.
     */
    @Override
    public void loadIcon(RecyclerView.ViewHolder holder, V2TIMMessage curMsg) {
        if (!(holder instanceof IMNChatMsgBaseHolder)) {
            return;
        }
        IMNChatMsgBaseHolder itemHolder = (IMNChatMsgBaseHolder) holder;
        if (itemHolder.icon == null) {
            return;
        }
        String icon;
        if (curMsg.isSelf()) {
            icon = CacheData.INSTANCE.getMAvatar();
        } else {
            // Once a peer row has stored a non-empty value, later peer rows read it here and skip
            // the face URL and user info lookups.
            icon = Constants.chatPageUserIcon;
            if (TextUtils.isEmpty(icon)) {
                icon = curMsg.getFaceUrl();
                if (TextUtils.isEmpty(icon)) {
                    impageinfo userInfo = IMNAppUtil.getUserInfo();
                    if (userInfo != null) {
                        icon = userInfo.getZ();
                    }
                }
            }
            // A value without "http" is treated as a path and expanded by
            // AppUtils.getCompletePath. An https URL also contains "http" and is kept as it is.
            if (!TextUtils.isEmpty(icon) && !icon.contains("http")) {
                icon = AppUtils.getCompletePath(icon);
            }
            // The write-back happens even when the URL stayed empty; the next peer row then runs
            // the whole fallback chain again.
            Constants.chatPageUserIcon = icon;
        }
        loadUserIcon(itemHolder.icon, icon, curMsg.isSelf());
        loadIconCover(holder, curMsg);//头像框

    }

    /**
     * The frame resource depends on the viewer's own gender and the row side. With gender 0, own
     * rows get iv_bg_rect_girl and peer rows iv_bg_rect_boy; any other gender swaps them. Only
     * peer avatars get the click listener, so for example gender 1 viewing a peer row gets
     * iv_bg_rect_girl plus the shared listener.
     */
    private void loadUserIcon(ImageView iconView, String url, boolean isSelf) {
        if (iconView == null) {
            return;
        }
        int bgRes;
        if (AppUtils.getMyGender() == 0) {
            if (isSelf) {
                bgRes = R.mipmap.iv_bg_rect_girl;
            } else {
                bgRes = R.mipmap.iv_bg_rect_boy;
                clickUserIcon(iconView);
            }
        } else {
            if (isSelf) {
                bgRes = R.mipmap.iv_bg_rect_boy;
            } else {
                bgRes = R.mipmap.iv_bg_rect_girl;
                clickUserIcon(iconView);
            }
        }
        iconView.setBackgroundResource(bgRes);
        GlideUtilNew.loadNoBg(iconView, url);
    }

    /**
     * Builds the listener once and sets the same instance on each peer avatar. It calls
     * sendChatPageEvent(7, Constants.chatPageUserId) with the id that is current at click time.
     */
    private void clickUserIcon(ImageView iconView) {
        if (clickUserIconListener == null) {
            clickUserIconListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendChatPageEvent(7, Constants.chatPageUserId);
                }
            };
        }
        iconView.setOnClickListener(clickUserIconListener);
    }

    /**
     * Own rows use getB2() and the viewer's gender; peer rows use getC2() and the other user's
     * gender. The Constants values are used only when no user info can be found.
     * ChatResourceLoader.getIconCoverCircle turns the URL and gender into a path, and an empty
     * path hides the frame view.
     */
    private void loadUserIconCover(ImageView iconView, boolean isSelf) {
        // Fills the shared userInfo field when it is still null, which also affects every other
        // loader that reads that field.
        if (userInfo == null) {
            userInfo = IMNAppUtil.getUserInfo();
        }
        String url;
        int sex;
        if (isSelf) {
            sex = AppUtils.getMyGender();
            if (userInfo != null) {
                url = userInfo.getB2();
            } else {
                url = Constants.chatPageIconCoverSelf;
            }

        } else {
            sex = AppUtils.getOtherGender();
            if (userInfo != null) {
                url = userInfo.getC2();
            } else {
                url = Constants.chatPageIconCoverOther;
            }
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String path = ChatResourceLoader.getIconCoverCircle(url, sex);
        if (TextUtils.isEmpty(path)) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            GlideUtilNew.loadNoBg(iconView, path);
        }
    }

    /**
     * Both frame views must exist, but only the VIP frame is filled; the SVIP view is left as it
     * was.
     */
    @Override
    public void loadIconCover(RecyclerView.ViewHolder holder, V2TIMMessage curMsg) {
        if (!(holder instanceof IMNChatMsgBaseHolder)) {
            return;
        }
        IMNChatMsgBaseHolder itemHolder = (IMNChatMsgBaseHolder) holder;
        if (itemHolder.iconCoverVip == null || itemHolder.iconCoverSVip == null) {
            return;
        }
        loadUserIconCover(itemHolder.iconCoverVip, curMsg.isSelf());
    }

    /**
     * Own rows get a long-press revoke menu. The bubble source is getZ1() for own rows and getA2()
     * for peer rows, with the Constants values used when there is no user info. An empty source
     * shows the default left or right drawable. A nine-patch bitmap is drawn stretched, and a
     * bitmap without a nine-patch chunk leaves the image view unchanged.
     */
    @Override
    public void loadMsgContentBg(RecyclerView.ViewHolder holder, V2TIMMessage curMsg) {
        if (!(holder instanceof IMNChatMsgBaseHolder)) {
            return;
        }
        IMNChatMsgBaseHolder itemHolder = (IMNChatMsgBaseHolder) holder;
        if (itemHolder.contentBg == null) {
            return;
        }
        String url;
        if (curMsg.isSelf()) {
            // A new listener is set on each bind, so the closure always refers to the message
            // currently shown in the row. Returning false leaves the long click unconsumed.
            itemHolder.contentBg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only text, image, sound and video messages offer the menu; other element
                    // types do nothing on a long press.
                    if (curMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT || curMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE || curMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND || curMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                        BusinessHelperKt.onMsgLongClick(ZyBaseAgent.getActivity(), v, new CallbackInt() {
                            @Override
                            public void onBack(int pos) {
                                // Menu entry 1 revokes. The message is flagged with
                                // setExcludedFromLastMessage(true) before the revoke request, and
                                // on success updateMessage(curMsg, 0) redraws it.
                                if (pos == 1) {
                                    curMsg.setExcludedFromLastMessage(true);
                                    V2TIMManager.getMessageManager().revokeMessage(curMsg, new V2TIMCallback() {
                                        @Override
                                        public void onSuccess() {
                                            ToastUtil.showToast("撤回成功");
                                            dataHelper.updateMessage(curMsg, 0);
                                        }

                                        @Override
                                        public void onError(int code, String desc) {
                                            // Error 20016 gets a message saying the revoke time
                                            // limit has passed; any other code is shown after a
                                            // generic failure text.
                                            if (code == 20016) {
                                                ToastUtil.showToast("该消息超过撤回时间，不能被撤回");
                                            } else {
                                                ToastUtil.showToast("撤回失败 " + code);
                                            }

                                        }
                                    });
                                }
                            }
                        });
                    }
                    return false;
                }
            });
            if (userInfo != null) {
                url = userInfo.getZ1();
            } else {
                url = Constants.chatPageChatBgSelf;
            }
        } else {
            if (userInfo != null) {
                url = userInfo.getA2();
            } else {
                url = Constants.chatPageChatBgOther;
            }
        }
        // The bubble is drawn into the chatPageBgNew image view, not onto contentBg. Rows without
        // that view keep the long-press listener but get no background.
        ImageView bgView = itemHolder.getView(R.id.chatPageBgNew);
        if (bgView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            // 使用默认的背景
            if (curMsg.isSelf()) {
                bgView.setImageResource(R.drawable.chat_page_item_bg_right_1);
            } else {
                bgView.setImageResource(R.drawable.chat_page_item_bg_left_1);
            }
        } else {
            // Only a bitmap whose chunk passes NinePatch.isNinePatchChunk becomes a stretchable
            // NinePatchDrawable, so a plain bitmap or a null chunk is not applied. The empty Rect
            // gives the drawable zero padding.
            Bitmap bitmap = ChatResourceLoader.getChatBgBitmap(url, curMsg.isSelf());
            if (bitmap != null) {
                byte[] chunk = bitmap.getNinePatchChunk();
                boolean result = NinePatch.isNinePatchChunk(chunk);
                if (result) {
                    Resources res = KBaseAgent.Companion.getContext().getApplicationContext().getResources();
                    bgView.setImageDrawable(new NinePatchDrawable(res, bitmap, chunk, new Rect(), null));
                }
            }
        }
    }

    /**
     * Both timestamps are normalized to seconds before they are compared. A zero message timestamp
     * falls back to the local bean, and a value of more than ten digits is taken as milliseconds.
     * Rows at positions 0 and 1 always show the label; later rows show it only when at least 300
     * seconds have passed since the previous message.
     */
    @Override
    public void chatTime(RecyclerView.ViewHolder holder, V2TIMMessage curMsg, V2TIMMessage preMsg, int position) {
        TextView timeLabel = holder.itemView.findViewById(R.id.chatPageTime);
        if (timeLabel == null) {
            return;
        }
        // Messages that exist only locally can carry a zero timestamp; their time is then read
        // from the local bean stored in the message.
        long currentTime = curMsg.getTimestamp();
        if (currentTime == 0) {
            IMNMsgLocalBean localBean = IMNMsgParser.getMsgLocalBean(curMsg);
            if (localBean != null) {
                currentTime = localBean.getTimeStamp();
            }
        }
        // A value with more than ten digits is treated as milliseconds. For example, 1234567890123
        // becomes 1234567890 seconds, while 1234567890 is kept as it is.
        if (String.valueOf(currentTime).length() > 10 && currentTime > 0) {
            currentTime /= 1000;
        }
        long preTime = 0;
        // With no previous message, preTime stays 0, so the span equals the current time and the
        // label shows.
        if (preMsg != null) {
            preTime = preMsg.getTimestamp();
            if (preTime == 0) {
                IMNMsgLocalBean localBean = IMNMsgParser.getMsgLocalBean(preMsg);
                if (localBean != null) {
                    preTime = localBean.getTimeStamp();
                }
            }
        }
        if (String.valueOf(preTime).length() > 10 && preTime > 0) {
            preTime /= 1000;
        }
        // Example: a current time of 10000 and a previous time of 9650 give 350 seconds, which is
        // at least 300, so the label shows. A previous time of 9800 gives 200 and hides it.
        long timeSpan = currentTime - preTime;
        if (position > 1) {
            if (timeSpan >= 300) {
                timeLabel.setVisibility(View.VISIBLE);
                // The seconds are multiplied back by 1000 because Date takes milliseconds.
                timeLabel.setText(IMNDateTimeUtil.getTimeFormatText(new Date(currentTime * 1000)));
            } else {
                timeLabel.setVisibility(View.GONE);
            }
        } else {
            timeLabel.setVisibility(View.VISIBLE);
            timeLabel.setText(IMNDateTimeUtil.getTimeFormatText(new Date(currentTime * 1000)));
        }
    }




    /*************************************** 各种类型消息 ***************************************/
    @Override
    public void loadTextMsg(RecyclerView.ViewHolder holder, V2TIMMessage curMsg) {
        // Own messages seen by a VIP or SVIP viewer get a receipt label: read once the peer has
        // read it, otherwise delivered once the send succeeded; in other cases the label keeps its
        // text. The text comes from the text element or, for local messages, from the local bean.
        // Anything after a failure marker is cut off, and for own messages violation text from
        // cloud data replaces it. The content, diamond row, send state and tips card are then
        // drawn in that order, so loadTipsV3_2 can override the diamond row visibility that
        // loadDiamond set.
        if (!(holder instanceof IMNChatMsgHolderText)) {
            return;
        }
        IMNChatMsgHolderText itemHolder = (IMNChatMsgHolderText) holder;
        if (itemHolder.content == null) {
            return;
        }
        CacheData cacheData = CacheData.INSTANCE;
        if (cacheData.isVip()|| cacheData.isSVip()){
            if (curMsg.isSelf()){
                if (curMsg.isPeerRead()){
                    itemHolder.chatpage_unread_text.setText("已读");
                }else {
                    if (curMsg.getStatus() ==  V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC){
                        itemHolder.chatpage_unread_text.setText("已送达");
                    }
                }
            }
        }

        // 隐藏提示卡片
        if (itemHolder.chatPageTipsThreeBg_card != null){
            itemHolder.chatPageTipsThreeBg_card.setVisibility(View.GONE);
        }
        if (itemHolder.chatPageTipsThreeBg != null){
            itemHolder.chatPageTipsThreeBg.setVisibility(View.GONE);
        }

        // 加载消息内容
        String msg = "";
        // status stays 0 when there is no text element, and loadTextMsgState treats 0 like a
        // message still sending.
        int status = 0;
        V2TIMTextElem txtElem = curMsg.getTextElem();
        if (txtElem != null) {
            msg = txtElem.getText();
            status = curMsg.getStatus();
        }


        // Messages created only locally carry their text in the local bean's extra field rather
        // than in a text element.
        if (TextUtils.isEmpty(msg)) {
            IMNMsgLocalBean msgLocalBean = IMNMsgParser.getMsgLocalBean(curMsg);
            if (msgLocalBean != null) {
                msg = msgLocalBean.getExtra();
                // 发送失败的本地消息
                if (msgLocalBean.getMsgType() == 37) {
                    status =  3;
                }
            }
        }

        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Only the part before the first "&FailMsg" is kept; for example "hi&FailMsgxyz" becomes
        // "hi". Text that begins with the marker ends up empty and returns below.
        if (msg.contains("&FailMsg")) {
            msg = msg.split("&FailMsg")[0];
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        // Cloud data is optional. A parse failure is logged and the text is kept, and the
        // violation text replaces it only for own messages.
        String cloudData = curMsg.getCloudCustomData();
        try {
            if (!TextUtils.isEmpty(cloudData)) {
                MsgCustomInfoBean bean = new Gson().fromJson(cloudData, MsgCustomInfoBean.class);
                String result = bean.getViolationContent();
                if (curMsg.isSelf() && !TextUtils.isEmpty(result)) {
                    msg = result;
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }


        // 加载图片及文字内容
        loadTextMsgContent(curMsg, itemHolder.content, msg);
        // 加载礼物钻石消息
        loadDiamond(curMsg, itemHolder.diamondParent, itemHolder.diamondCount , false);
        // 加载消息发送状态
        loadTextMsgState(itemHolder.sendStateProgress, itemHolder.sendStateFailIcon, msg, status);


        // 加载新的样式的内容
        loadTipsV3_2(itemHolder.diamondParent , itemHolder.diamondCount , itemHolder.chatPageDiamond ,
                itemHolder.chatPageTipsThreeBg , itemHolder.tipsContent , itemHolder.chatPageTipsThreeBg_card ,curMsg);
    }

    // 加载消息内容
    private void loadTextMsgContent(V2TIMMessage curMsg, TextView content, String msg) {
        // 气泡文字颜色
        String url = "";
        // The bubble source is the same one loadMsgContentBg uses for this side, so the text color
        // matches the bubble. Without user info the lookup gets an empty string.
        if (userInfo != null) {
            if (curMsg.isSelf()) {
                url = userInfo.getZ1();
            } else {
                url = userInfo.getA2();
            }
        }
        // A text color is set only when the bubble provides one; otherwise the view keeps its
        // current color. Color.parseColor throws on malformed values, so the loader must return a
        // valid color string.
        String color = ChatResourceLoader.getChatBubbleTextColor(url);
        if (!TextUtils.isEmpty(color)) {
            content.setTextColor(Color.parseColor(color));
        }

        // For own messages with violation text, that text replaces the whole content and no emoji
        // images are drawn.
        String result = getViolationDes(curMsg);
        if (!TextUtils.isEmpty(result)) {
            content.setText(result);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder(msg);
            // Matches an opening bracket, one or more non-space characters taken as few as
            // possible, and a closing bracket, so "hi [a][b]" yields "[a]" and "[b]" separately. A
            // tag that has no bitmap stays as plain text.
            Pattern p = Pattern.compile("\\[(\\S+?)\\]"); //匹配 [表情]
            Matcher m = p.matcher(msg);
            while (m.find()) {
                String faceRes = m.group();
                Bitmap face = IMNAppUtil.getEmotionBitmap(context, faceRes);
                if (face != null) {
                    // Each emoji bitmap is scaled to 70 by 70 and becomes an ImageSpan that is
                    // drawn in place of the bracketed tag.
                    Bitmap newBitmap = IMNAppUtil.zoomImg(face, 70, 70);
                    if (newBitmap != null) {
                        ImageSpan span = new ImageSpan(context, newBitmap);
                        // The span covers exactly the matched tag, from m.start() to m.end(), so
                        // the surrounding text is unaffected.
                        ssb.setSpan(span, m.start(), m.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            content.setText(ssb);
        }
    }

    // 加载消息发送状态
    private void loadTextMsgState(ProgressBar progressView, ImageView statusView, String msg, int sendState) {
        // Only the fail icon's visibility changes here; the progress bar is required but left as
        // it is. Status 0, sending and success hide the icon, a failed send shows it, and any
        // other value leaves it unchanged.
        if (statusView == null || progressView == null) {
            return;
        }
        switch (sendState) {
            case 0:
            case V2TIMMessage.V2TIM_MSG_STATUS_SENDING: {
                statusView.setVisibility(View.INVISIBLE);
            }
            break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC: {
                statusView.setVisibility(View.INVISIBLE);
            }
            break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL: {
                statusView.setVisibility(View.VISIBLE);
                // Voice rows pass empty text, so their failed icon shows without a retry listener
                // being set.
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                // 点击重发
                statusView.setOnClickListener(view -> {
                    // Retry sends the text again as a new message to Constants.chatPageUserId, but
                    // only while the current page is still open. dataHelper is refetched if it was
                    // cleared.
                    if (!AppUtils.isPageFinish(ZyBaseAgent.getActivity())) {
                        IMSendMsgTextHelper sendMsgTextHelper = new IMSendMsgTextHelper();
                        if (dataHelper == null) {
                            dataHelper = IMNAppUtil.getDataHelper();
                        }
                        sendMsgTextHelper.sendText(msg, Constants.chatPageUserId, dataHelper);
                    }
                });
            }
            break;
        }
    }

    //加载图片消息
    @Override
    public void loadPictureMsg(RecyclerView.ViewHolder holder, V2TIMMessage message) {
        // The last entry of the image list gives the size and URL of the thumbnail, while the
        // first entry is what a tap opens in the viewer. The long side is scaled to 540 px and the
        // aspect ratio is kept. Own messages then prefer a local file named in cloud data when
        // that file exists, and they show send state with a retry that resends the file.
        if (!(holder instanceof IMNChatMsgHolderImage)) {
            return;
        }

        IMNChatMsgHolderImage msgHolderImage = (IMNChatMsgHolderImage) holder;

        if (msgHolderImage.contentIcon == null) {
            return;
        }
        V2TIMImageElem imageElem = message.getImageElem();

        if (imageElem != null && msgHolderImage.contentIcon != null) {
            List<V2TIMImageElem.V2TIMImage> imageList = imageElem.getImageList();
            if (imageList == null) {
                return;
            }
            int size = imageList.size();
            if (size <= 0) {
                return;
            }

            CacheData impl = CacheData.INSTANCE;
            if ((impl.isVip() || impl.isSVip()) && message.isSelf()) {
                if (message.isPeerRead()) {
                    msgHolderImage.chatpage_unread_text.setText("已读");
                } else {
                    int status = message.getStatus();
                    if (status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                        msgHolderImage.chatpage_unread_text.setText("已送达");
                    }
                }
            }

            // Size and display URL come from the last image entry. Zero sizes are replaced by the
            // defaults, so the scaling below never divides by zero.
            V2TIMImageElem.V2TIMImage imageInfo = imageList.get(size - 1);
            int width = imageInfo.getWidth();
            int height = imageInfo.getHeight();

            if (width == 0) {
                if (imageDefaultWidth == 0) {
                    imageDefaultWidth = AppUtils.dip2px(150);
                }
                width = imageDefaultWidth;
            }

            if (height == 0) {
                if (imageDefaultHeight == 0) {
                    imageDefaultHeight = AppUtils.dip2px(200);
                }
                height = imageDefaultHeight;
            }

            String url = imageInfo.getUrl();

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) msgHolderImage.contentIcon.getLayoutParams();
            // Landscape images get a width of 540 and a proportional height, so 1080 by 720
            // becomes 540 by 360. Otherwise the height is 540, so 600 by 900 becomes 360 by 540,
            // and a square becomes 540 by 540.
            if (width > height) {
                layoutParams.width = 540;
                int divisor = 540 * height;
                if (divisor > 0) {
                    layoutParams.height = divisor / width;
                }
            } else {
                layoutParams.height = 540;
                int divisor = 540 * width;
                if (divisor > 0) {
                    layoutParams.width = divisor / height;
                }
            }

            // Viewer gender 0 uses loadRound and any other gender uses loadRoundIcon; both round
            // all corners with radius 4.
            int gender = AppUtils.getMyGender();
            if (gender == 0) {
                GlideUtilNew.loadRound(msgHolderImage.contentIcon, url, GlideEnum.ALL, 4);
            } else {
                GlideUtilNew.loadRoundIcon(msgHolderImage.contentIcon, url, GlideEnum.ALL, 4);
            }

            // A tap opens only the first image entry, in the photo viewer at index 0.
            msgHolderImage.contentIcon.setOnClickListener(view -> {
                List<String> list = new ArrayList<>();
                V2TIMImageElem.V2TIMImage firstImage = imageList.get(0);
                if (firstImage != null) {
                    list.add(firstImage.getUrl());
                    PictureSelectorUtils.openPhoto(list, 0, null);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            // Only own messages get the revoke menu on the image. It uses the same element type
            // check and error handling as the bubble long press.
            if (message.isSelf()) {
                msgHolderImage.contentIcon.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        //消息长按
                        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT
                                || message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE
                                || message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND
                                || message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                            FragmentActivity activity = ZyBaseAgent.getActivity();

                            BusinessHelperKt.onMsgLongClick(activity, v, new CallbackInt() {
                                @Override
                                public void onBack(int callback) {
                                    if (callback == 1) {
                                        //撤回
                                        V2TIMManager.getMessageManager().revokeMessage(message, new V2TIMCallback() {
                                            @Override
                                            public void onSuccess() {
                                                ToastUtil.showToast("撤回成功");
                                                dataHelper.updateMessage(message, 0);
                                            }

                                            @Override
                                            public void onError(int code, String desc) {
                                                if (code == 20016) {
                                                    ToastUtil.showToast("该消息超过撤回时间，不能被撤回");
                                                } else {
                                                    ToastUtil.showToast("撤回失败 " + code);
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                        return false;
                    }
                });
            }

            loadDiamond(message, msgHolderImage.diamondParent, msgHolderImage.diamondCount, false);

            loadTipsV3_2(msgHolderImage.diamondParent, msgHolderImage.diamondCount, msgHolderImage.chatPageDiamond, msgHolderImage.chatPageTipsThreeBg, msgHolderImage.tipsContent, msgHolderImage.chatPageTipsThreeBg_card, message);

            // Peer messages stop here; the local file and send state apply only to own messages.
            if (!message.isSelf()) {
                return;
            }

            // Here getImageBase64 holds a file path. When that file still exists, it is loaded
            // over the remote thumbnail.
            String mpCloudCustomData = message.getCloudCustomData();
            if (!TextUtils.isEmpty(mpCloudCustomData)) {
                Gson gson = new Gson();
                MsgCustomInfoBean infoBean = gson.fromJson(mpCloudCustomData, MsgCustomInfoBean.class);
                url = infoBean.getImageBase64();
                if (!TextUtils.isEmpty(url)) {
                    File file = new File(url);
                    if (file.exists()) {
                        GlideUtilNew.loadNoBg(msgHolderImage.contentIcon, url);
                    }
                }
            }

            if (msgHolderImage.sendStateFailIcon == null || msgHolderImage.sendStateProgress == null) {
                return;
            }

            int status = message.getStatus();

            // 本地标记为 3 时按发送失败处理
            if (message.getLocalCustomInt() == 3) {
                status = 3;
            }

            // Status 0 or sending shows the progress bar, success hides both indicators, and
            // failure shows the retry icon. Any other value leaves both as they were.
            if (status == 0 || status == V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {
                msgHolderImage.sendStateFailIcon.setVisibility(View.INVISIBLE);
                msgHolderImage.sendStateProgress.setVisibility(View.VISIBLE);
            } else if (status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                msgHolderImage.sendStateFailIcon.setVisibility(View.INVISIBLE);
                msgHolderImage.sendStateProgress.setVisibility(View.INVISIBLE);
            } else if (status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
                msgHolderImage.sendStateFailIcon.setVisibility(View.VISIBLE);
                msgHolderImage.sendStateProgress.setVisibility(View.INVISIBLE);
                // Retry reads the file path from cloud data at tap time and resends only if the
                // file still exists; otherwise the tap only records tracking.
                msgHolderImage.sendStateFailIcon.setOnClickListener(view -> {
                    String cloudCustomData = message.getCloudCustomData();
                    if (!TextUtils.isEmpty(cloudCustomData)) {
                        Gson gson = new Gson();
                        MsgCustomInfoBean msgCustomInfoBean = gson.fromJson(cloudCustomData, MsgCustomInfoBean.class);
                        String imagePath = msgCustomInfoBean.getImageBase64();
                        if (!TextUtils.isEmpty(imagePath)) {
                            File file = new File(imagePath);
                            if (file.exists()) {
                                IMSendMsgImageHelper imageHelper = new IMSendMsgImageHelper();
                                imageHelper.sendPicture(imagePath, Constants.chatPageUserId, dataHelper, null);
                            }
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
        }
    }


    //加载名片消息
    @Override
    public void loadCardInfoMsg(RecyclerView.ViewHolder holder, V2TIMMessage message) {
        // The card is built from the chat user info in userInfo, not from the message content, so
        // every card row shows the same user, and nothing is drawn before that info is loaded.
        // Sections are filled in this order: tags, verification, topics, album, background,
        // medals. A tap on the card calls sendChatPageEvent(7, Constants.chatPageUserId) while the
        // page is open.
        if (!(holder instanceof IMNChatMsgHolderCardInfoUiFour)) {
            return;
        }
        if (userInfo == null) {
            return;
        }
        IMNChatMsgHolderCardInfoUiFour viewHolder = (IMNChatMsgHolderCardInfoUiFour) holder;
        if (viewHolder.infoCardParent == null) {
            return;
        }

        //加载标签
        cardInfoTag(viewHolder, userInfo);

        //加载认证
        cardInfoVerify(viewHolder, userInfo);

        cardInfoTopic(viewHolder, userInfo);

        //加载相册
        cardInfoAlbum(viewHolder, userInfo);

        //加载背景
        cardInfoBg(viewHolder, userInfo);

        //加载勋章
        cardInfoMedal(viewHolder, userInfo);

        //点击事件
        viewHolder.infoCardParent.setOnClickListener(view -> {
            Activity activity = ZyBaseAgent.getActivity();
            if (!AppUtils.isPageFinish(activity)) {
                sendChatPageEvent(7, Constants.chatPageUserId);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Three medals are possible: guard when getGuardInfo().getGuard() is 2, intimacy when
     * IMNAppUtil.getIntimacyIconUrl(getH2()) gives a URL, and the lover views when getX1() is
     * true. With none of them the whole row is hidden. Otherwise each present medal makes the row
     * visible, so for example an intimacy URL alone shows the row with just that icon.
     */
    private void cardInfoMedal(IMNChatMsgHolderCardInfoUiFour viewHolder, impageinfo userInfo) {
        View itemView = viewHolder.itemView;

        LinearLayout chatCardInfoMedalParent = itemView.findViewById(R.id.cardInfoMedalParent);

        boolean isGuard = false;
        GuardInfo guardInfo = userInfo.getGuardInfo();
        if (guardInfo != null) {
            int nState = guardInfo.getGuard();
            isGuard = (nState == 2);
        }

        String intimacyIconUrl = IMNAppUtil.getIntimacyIconUrl(userInfo.getH2());

        boolean isLover = userInfo.getX1();

        if (!isGuard && TextUtils.isEmpty(intimacyIconUrl) && !isLover) {
            //没有勋章 隐藏父容器
            chatCardInfoMedalParent.setVisibility(View.GONE);
            return;
        }

        ImageView chatCardInfoMedalLover = itemView.findViewById(R.id.cardInfoMedalLover);
        ImageView chatCardInfoLoverHouse = itemView.findViewById(R.id.cardInfoLoverHouse);

        // getX1() also shows cardInfoLoverHouse, loaded with the image from getY1().
        if (userInfo.getX1()) {
            chatCardInfoMedalParent.setVisibility(View.VISIBLE);
            chatCardInfoMedalLover.setVisibility(View.VISIBLE);
            chatCardInfoLoverHouse.setVisibility(View.VISIBLE);
            GlideUtilNew.loadNoBg(chatCardInfoLoverHouse, userInfo.getY1());
        } else {
            chatCardInfoMedalLover.setVisibility(View.GONE);
            chatCardInfoLoverHouse.setVisibility(View.GONE);
        }

        ImageView chatCardInfoMedalIntimacy = itemView.findViewById(R.id.cardInfoMedalIntimacy);
        if (!TextUtils.isEmpty(intimacyIconUrl)) {
            chatCardInfoMedalParent.setVisibility(View.VISIBLE);
            chatCardInfoMedalIntimacy.setVisibility(View.VISIBLE);
            GlideUtilNew.load(chatCardInfoMedalIntimacy, intimacyIconUrl);
        } else {
            chatCardInfoMedalIntimacy.setVisibility(View.GONE);
        }

        ImageView chatCardInfoMedalGuard = itemView.findViewById(R.id.cardInfoMedalGuard);
        if (isGuard) {
            chatCardInfoMedalParent.setVisibility(View.VISIBLE);
            chatCardInfoMedalGuard.setVisibility(View.VISIBLE);
        } else {
            chatCardInfoMedalGuard.setVisibility(View.GONE);
        }

    }


    /**
     * Nothing changes unless getX1(), isSvipB() or getVipB() is true, and the first true one in
     * that order picks the background. The work is posted to the container so it runs after
     * layout, when getHeight() returns the real height rather than 0; the image is then stretched
     * to that height.
     */
    private void cardInfoBg(IMNChatMsgHolderCardInfoUiFour viewHolder, impageinfo userInfo) {
        if (!userInfo.getX1() && !userInfo.isSvipB() && !userInfo.getVipB()) {
            return;
        }

        View itemView = viewHolder.itemView;

        FrameLayout chatCardInfoFrameLayout = itemView.findViewById(R.id.cardInfoContainer);

        ImageView chatCardInfoBackgroud = chatCardInfoFrameLayout.findViewById(R.id.cardInfoBackgroud);
        chatCardInfoBackgroud.setVisibility(View.VISIBLE);
        if (userInfo.getX1()) {
            chatCardInfoFrameLayout.post(() -> {
                chatCardInfoBackgroud.setBackgroundResource(R.mipmap.chat_page_card_info_lover_bg);
                ViewGroup.LayoutParams layoutParams = chatCardInfoBackgroud.getLayoutParams();
                layoutParams.height = chatCardInfoFrameLayout.getHeight();
                chatCardInfoBackgroud.setLayoutParams(layoutParams);
            });
        } else if (userInfo.isSvipB()) {
            chatCardInfoFrameLayout.post(() -> {
                chatCardInfoBackgroud.setBackgroundResource(R.mipmap.chat_page_card_info_svip_bg);
                ViewGroup.LayoutParams layoutParams = chatCardInfoBackgroud.getLayoutParams();
                layoutParams.height = chatCardInfoFrameLayout.getHeight();
                chatCardInfoBackgroud.setLayoutParams(layoutParams);
            });
        } else if (userInfo.getVipB()) {
            chatCardInfoFrameLayout.post(() -> {
                chatCardInfoBackgroud.setBackgroundResource(R.mipmap.chat_page_card_info_vip_bg);
                ViewGroup.LayoutParams layoutParams = chatCardInfoBackgroud.getLayoutParams();
                layoutParams.height = chatCardInfoFrameLayout.getHeight();
                chatCardInfoBackgroud.setLayoutParams(layoutParams);
            });
        }

    }

    /**
     * 相册区域
     */
    private void cardInfoAlbum(IMNChatMsgHolderCardInfoUiFour viewHolder, impageinfo userInfo) {
        // Without photos, the first slot shows an invite image chosen by the viewer's gender and
        // the other slots are invisible. With n photos, slots 0 to n-1 show them, slot n shows the
        // invite image and later slots are invisible. For example, three slots and one photo give
        // photo, invite, empty; three or more photos fill every slot and show no invite.
        View itemView = viewHolder.itemView;

        LinearLayout chatCardInfoAlbumParent = itemView.findViewById(R.id.chatCardInfoAlbumParent);

        ChatInformation coverInfo = userInfo.getDynamicOrImageOrVideoCover();
        if (coverInfo == null || coverInfo.getB() == null || coverInfo.getB().size() == 0) {
            //如果没有照片
            for (int i = 0; i < chatCardInfoAlbumParent.getChildCount(); i++) {
                View albumItemView = chatCardInfoAlbumParent.getChildAt(i);

                ImageView chatCardInfoAlbumIcon = albumItemView.findViewById(R.id.chatCardInfoAlbumIcon);

                CardView chatCardInfoAlbumIconParent = albumItemView.findViewById(R.id.chatCardInfoAlbumIconParent);

                if (i == 0) {
                    //第一张 邀请验证图
                    int myGender = AppUtils.getMyGender();
                    if (myGender == 0) {
                        chatCardInfoAlbumIcon.setImageResource(R.mipmap.chat_card_info_invite_photo_boy);
                    } else {
                        chatCardInfoAlbumIcon.setImageResource(R.mipmap.chat_card_info_invite_photo);
                    }
                    chatCardInfoAlbumIconParent.setVisibility(View.VISIBLE);
                    // The listener removes itself before reporting, so repeated taps report only
                    // once until the row is bound again.
                    chatCardInfoAlbumIcon.setOnClickListener(view -> {
                        chatCardInfoAlbumIcon.setOnClickListener(null);
                        IMNChatActivity page = IMNAppUtil.getChatPage();
                        if (!AppUtils.isPageFinish(page)) {
                            page.getPresenter().reportInviteVerify(2);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                } else {
                    chatCardInfoAlbumIconParent.setVisibility(View.INVISIBLE);
                }
            }
            return;
        }

        // Only in the photo case does a tap on the whole album row call sendChatPageEvent(7, ...).
        chatCardInfoAlbumParent.setOnClickListener(view -> {
            Activity activity = ZyBaseAgent.getActivity();
            if (!AppUtils.isPageFinish(activity)) {
                sendChatPageEvent(7, Constants.chatPageUserId);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        List<String> bList = coverInfo.getB();

        if (bList == null || bList.size() <= 0) {
            return;
        }

        for (int i = 0; i < chatCardInfoAlbumParent.getChildCount(); i++) {
            View albumItemView = chatCardInfoAlbumParent.getChildAt(i);

            ImageView chatCardInfoAlbumIcon = albumItemView.findViewById(R.id.chatCardInfoAlbumIcon);

            CardView chatCardInfoAlbumIconParent = albumItemView.findViewById(R.id.chatCardInfoAlbumIconParent);

            // An index equal to the photo count is the first slot after the photos, which holds
            // the invite image.
            if (i >= bList.size()) {
                if (i == bList.size()) {
                    //紧接照片之后的一格 显示邀请验证图
                    int myGender = AppUtils.getMyGender();
                    if (myGender == 0) {
                        chatCardInfoAlbumIcon.setImageResource(R.mipmap.chat_card_info_invite_photo_boy);
                    } else {
                        chatCardInfoAlbumIcon.setImageResource(R.mipmap.chat_card_info_invite_photo);
                    }

                    chatCardInfoAlbumIconParent.setVisibility(View.VISIBLE);
                    chatCardInfoAlbumIconParent.setOnClickListener(view -> {
                        chatCardInfoAlbumIcon.setOnClickListener(null);
                        IMNChatActivity page = IMNAppUtil.getChatPage();
                        if (!AppUtils.isPageFinish(page)) {
                            page.getPresenter().reportInviteVerify(2);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                } else {
                    chatCardInfoAlbumIconParent.setVisibility(View.INVISIBLE);
                }
                continue;
            } else {
                chatCardInfoAlbumIconParent.setVisibility(View.VISIBLE);
            }

            String path = bList.get(i);

            // Each photo path is passed through AppUtils.getCompletePath before it is loaded.
            String url = AppUtils.getCompletePath(path);

            GlideUtilNew.load(chatCardInfoAlbumIcon, url);
        }
    }

    /**
     * 加载动态
     */
    private void cardInfoDynamic(IMNChatMsgHolderCardInfoUiFour viewHolder, impageinfo userInfo) {
        // Rebuilds the dynamic strip from scratch: items from list A first, then B images, then
        // the first C entry as a video cover. The counter check runs before each increment, so at
        // most eleven items come from A and B together, and the C cover is added only while fewer
        // than eleven are shown. Example: five A items and eight B images add 5 + 6 = 11 and skip
        // the cover.
        View dynamicLl = viewHolder.dynamicLl;
        dynamicLl.setVisibility(View.VISIBLE);

        LinearLayout dynamicParent = viewHolder.dynamicParent;
        dynamicParent.removeAllViews();

        ChatInformation coverInfo = userInfo.getDynamicOrImageOrVideoCover();

        if (coverInfo == null) {
            dynamicLl.setVisibility(View.GONE);
            return;
        }

        dynamicParent.setOnClickListener(view -> {
            Activity activity = ZyBaseAgent.getActivity();
            if (!AppUtils.isPageFinish(activity)) {
                sendChatPageEvent(7, Constants.chatPageUserId);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        List<ChatInformationDynamic> aList = coverInfo.getA();
        List<String> bList = coverInfo.getB();
        List<String> cList = coverInfo.getC();

        // The strip is hidden here only when all three lists are present and empty; a null list
        // does not count as empty for this check.
        if (aList != null && aList.size() <= 0 && bList != null && bList.size() <= 0 && cList != null && cList.size() <= 0) {
            //如果什么都没有 就直接隐藏动态区
            dynamicLl.setVisibility(View.GONE);
            return;
        }

        int count = 0;

        if (aList != null && aList.size() > 0) {
            for (ChatInformationDynamic item : aList) {
                // The check runs before the increment, so the item that brings count from 10 to 11
                // is still added.
                if (count > 10) {
                    break;
                }
                count++;
                Activity activity = ZyBaseAgent.getActivity();
                if (!AppUtils.isPageFinish(activity)) {
                    String path = item.getMediaArr();
                    int type = item.getType();
                    cardInfoDynamicItem(activity, dynamicParent, path, type);
                }
            }
        }

        if (count > 10) {
            return;
        }

        if (bList != null && bList.size() > 0) {
            for (String s : bList) {
                if (count > 10) {
                    break;
                }
                count++;

                Activity activity = ZyBaseAgent.getActivity();
                if (!AppUtils.isPageFinish(activity)) {
                    cardInfoDynamicItem(activity, dynamicParent, s, 2);
                }
            }
        }

        if (count > 10) {
            return;
        }

        if (cList != null && cList.size() > 0) {

            if (!TextUtils.isEmpty(cList.get(0))) {
                Activity activity = ZyBaseAgent.getActivity();
                if (!AppUtils.isPageFinish(activity)) {
                    cardInfoDynamicItem(activity, dynamicParent, cList.get(0), 3);
                }
            }

        }

    }

    //添加一条动态图片
    private void cardInfoDynamicItem(Activity activity, LinearLayout dynamicParent, String path, int type) {
        // Inflates with a null parent, so the item takes the parent's default layout params when
        // it is added. Type 3 marks a video cover and shows the video badge. Tapping any item
        // calls sendChatPageEvent(7, ...) while the activity is open.
        View dynamicView = activity.getLayoutInflater().inflate(R.layout.chat_page_dynammic_ui_four, null, false);
        ImageView chatMsgDynamicIcon = dynamicView.findViewById(R.id.chatDynamicIcon);

        if (type == 3) {
            // 视频封面图 显示视频标识
            ImageView chatDynamicVideoIcon = dynamicView.findViewById(R.id.chatDynamicVideoIcon);
            chatDynamicVideoIcon.setVisibility(View.VISIBLE);
        }

        chatMsgDynamicIcon.setOnClickListener(view -> {
            if (!AppUtils.isPageFinish(activity)) {
                sendChatPageEvent(7, Constants.chatPageUserId);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        dynamicParent.addView(dynamicView);

        String url = AppUtils.getCompletePath(path);

        GlideUtilNew.load(chatMsgDynamicIcon, url);

    }

    /**
     * 话题推荐
     */
    private void cardInfoTopic(IMNChatMsgHolderCardInfoUiFour viewHolder, impageinfo userInfo) {
        // Each topic is wrapped in double quotes followed by a space, and the whole list is
        // prefixed by a phrase chosen from the viewer's gender (him for gender 0, her otherwise).
        // Example: topics music and travel give the phrase followed by "music" "travel" with a
        // trailing space. The title gets the phrase alone.
        View suggestParent = viewHolder.suggestParent;

        TextView suggest = viewHolder.suggest;

        TextView title = viewHolder.title;

        List<String> topicList = userInfo.getTopicList();
        if (topicList == null || topicList.size() == 0) {
            //隐藏父容器
            suggestParent.setVisibility(View.GONE);
            return;
        }
        suggestParent.setVisibility(View.VISIBLE);

        String content = "";
        for (String s : topicList) {
            content += "\"" + s + "\"" + " ";
        }

        int userGender = AppUtils.getMyGender();
        if (userGender == 0) {
            title.setText("可以跟他聊聊");
            content = "可以跟他聊聊" + content;
        } else {
            title.setText("可以跟她聊聊");
            content = "可以跟她聊聊" + content;
        }
        suggest.setText(content);
    }

    /**
     * Each optional field hides its separator line along with its text, so hidden fields leave no
     * stray divider. A height of 0 and an empty job or address (l1) all count as absent.
     */
    private void cardInfoTag(IMNChatMsgHolderCardInfoUiFour holder, impageinfo bean) {
        // Age reads the userInfo field instead of the bean argument; loadCardInfoMsg passes that
        // same field, so both give the same value.
        holder.userAge.setText(userInfo.getK() + "岁");
        if (bean.getHeight() == 0) {
            holder.height.setVisibility(View.GONE);
            holder.heightLine.setVisibility(View.GONE);
        } else {
            holder.height.setText(bean.getHeight() + "cm");
            holder.height.setVisibility(View.VISIBLE);
            holder.heightLine.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bean.getJob())) {
            holder.profession.setVisibility(View.GONE);
            holder.professionLine.setVisibility(View.GONE);
        } else {
            holder.profession.setText(bean.getJob());
            holder.profession.setVisibility(View.VISIBLE);
            holder.professionLine.setVisibility(View.VISIBLE);
        }

        String address = bean.getL1();
        if (!TextUtils.isEmpty(address)) {
            holder.infocard_address_lin.setVisibility(View.VISIBLE);
            holder.address.setText(address);
            holder.address.setVisibility(View.VISIBLE);
        } else {
            holder.infocard_address_lin.setVisibility(View.GONE);
            holder.address.setVisibility(View.GONE);
        }
    }

    /**
     * 真人、实名、手机三个认证标志，未认证时显示灰色标志并可点击邀请认证
     */
    private void cardInfoVerify(IMNChatMsgHolderCardInfoUiFour holder, impageinfo beanBeam) {
        // The layout is cleared and rebuilt on each bind from three freshly inflated items: real
        // person when getN1() is true, real name for getP1() and phone for getO1(). Verified items
        // are added at once, in that order. Unverified ones become grey invite buttons that report
        // codes 0, 1 and 3 and are appended at the end, so verified marks always come first.
        // Example: with only phone verified, the order is phone, then the real person and real
        // name invites.
        if (holder.infoVLayout == null) {
            return;
        }

        holder.infoVLayout.removeAllViews();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = com.blankj.utilcode.util.SizeUtils.dp2px(8);
        // Inflated with a null root, so each item takes the shared params, with their 8 dp right
        // margin, when it is added.
        View Item1 = LayoutInflater.from(context).inflate(R.layout.chat_page_user_info_v_item, null);
        View Item2 = LayoutInflater.from(context).inflate(R.layout.chat_page_user_info_v_item, null);
        View Item3 = LayoutInflater.from(context).inflate(R.layout.chat_page_user_info_v_item, null);

        TextView vItemTv1 = Item1.findViewById(R.id.vItemTv);
        TextView vItemTv2 = Item2.findViewById(R.id.vItemTv);
        TextView vItemTv3 = Item3.findViewById(R.id.vItemTv);

        if (beanBeam.getN1()) {
            vItemTv1.setBackgroundResource(R.mipmap.card_icon_real);
            // UI11 builds show the short label in a colored text; other builds show the
            // already-verified label in black.
            if (ConfigValue.UI_TYPE == AppUiType.UI11) {
                vItemTv1.setText("真人认证");
                vItemTv1.setTextColor(Color.parseColor("#FFFF7134"));
            } else {
                vItemTv1.setText("已真人认证");
                vItemTv1.setTextColor(Color.parseColor("#000000"));
            }
            holder.infoVLayout.addView(Item1, params);
        } else {
            vItemTv1.setBackgroundResource(R.mipmap.card_icon_real_un);
            vItemTv1.setTextColor(Color.parseColor("#999999"));
            vItemTv1.setText("邀" + AppUtils.getHisName() + "真人认证");
            vItemTv1.setOnClickListener(v -> {
                IMNChatActivity chatPage = IMNAppUtil.getChatPage();
                if (!AppUtils.isPageFinish(chatPage)) {
                    chatPage.getPresenter().reportInviteVerify(0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        if (beanBeam.getP1()) {
            vItemTv2.setBackgroundResource(R.mipmap.card_icon_real2);
            if (ConfigValue.UI_TYPE == AppUiType.UI11) {
                vItemTv2.setText("实名认证");
                vItemTv2.setTextColor(Color.parseColor("#FF2FCCC2"));
            } else {
                vItemTv2.setText("已实名认证");
                vItemTv2.setTextColor(Color.parseColor("#000000"));
            }
            holder.infoVLayout.addView(Item2, params);
        } else {
            vItemTv2.setBackgroundResource(R.mipmap.card_icon_real2_un);
            vItemTv2.setTextColor(Color.parseColor("#999999"));
            vItemTv2.setText("邀" + AppUtils.getHisName() + "实名认证");
            vItemTv2.setOnClickListener(v -> {
                IMNChatActivity chatPage = IMNAppUtil.getChatPage();
                if (!AppUtils.isPageFinish(chatPage)) {
                    chatPage.getPresenter().reportInviteVerify(1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        if (beanBeam.getO1()) {
            vItemTv3.setBackgroundResource(R.mipmap.card_icon_phone);
            if (ConfigValue.UI_TYPE == AppUiType.UI11) {
                vItemTv3.setText("手机认证");
                vItemTv3.setTextColor(Color.parseColor("#FF4DA0FF"));
            } else {
                vItemTv3.setText("已手机认证");
                vItemTv3.setTextColor(Color.parseColor("#000000"));
            }
            holder.infoVLayout.addView(Item3, params);
        } else {
            vItemTv3.setBackgroundResource(R.mipmap.card_icon_phone_un);
            vItemTv3.setTextColor(Color.parseColor("#999999"));
            vItemTv3.setText("邀" + AppUtils.getHisName() + "手机认证");
            vItemTv3.setOnClickListener(v -> {
                IMNChatActivity chatPage = IMNAppUtil.getChatPage();
                if (!AppUtils.isPageFinish(chatPage)) {
                    chatPage.getPresenter().reportInviteVerify(3);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        // Items still without a parent are the unverified ones; adding them last places them after
        // every verified mark.
        if(Item1.getParent() == null) {
            holder.infoVLayout.addView(Item1, params);
        }

        if(Item2.getParent() == null) {
            holder.infoVLayout.addView(Item2, params);
        }

        if(Item3.getParent() == null) {
            holder.infoVLayout.addView(Item3, params);
        }
    }

    /**
     * The row is hidden first. It is shown only when cloud data contains "income" and parses to a
     * non-negative income, as "钻石+" followed by the value, so 0 shows +0. A negative income, such
     * as the -1 written by loadCallVideoTime, keeps it hidden. from selects the grey diamond icon,
     * which callers use for expired content.
     */
    @Override
    public void loadDiamond(V2TIMMessage message, LinearLayout linearLayout, TextView textView, boolean from) {
        if(linearLayout == null || textView == null) {
            return;
        }
        linearLayout.setVisibility(View.GONE);
        String cloudCustomData = message.getCloudCustomData();
        if(TextUtils.isEmpty(cloudCustomData)) {
            return;
        }

        try {
            // The substring check skips the Gson parse for cloud data that has no income field.
            if(!cloudCustomData.contains("income")) {
                return;
            }
            MsgCustomInfoBean customInfoBean = new Gson().fromJson(cloudCustomData, MsgCustomInfoBean.class);
            if(customInfoBean == null || customInfoBean.getIncome() < 0) {
                return;
            } else {
                textView.setText("钻石+" + customInfoBean.getIncome());
                linearLayout.setVisibility(View.VISIBLE);
                ImageView diamond = linearLayout.findViewById(R.id.chatPageDiamond);
                if(from) {
                    diamond.setBackgroundResource(R.mipmap.message_icon_diamond_hui);
                }else {
                    diamond.setBackgroundResource(R.mipmap.diamond_icon_small);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the violation text only for own messages whose cloud data mentions ViolationContent
     * and parses to a non-empty value. Every other case returns an empty string, which
     * loadTextMsgContent treats as no violation.
     */
    @Override
    public String getViolationDes(V2TIMMessage message) {
        if(!message.isSelf()) {
            return "";
        }
        String cloudCustomData = message.getCloudCustomData();
        if(TextUtils.isEmpty(cloudCustomData)) {
            return "";
        }
        if(cloudCustomData.contains("ViolationContent")) {
            MsgCustomInfoBean customInfoBean = new Gson().fromJson(cloudCustomData, MsgCustomInfoBean.class);
            String violationContent = customInfoBean.getViolationContent();
            if(!TextUtils.isEmpty(violationContent)) {
                return violationContent;
            }
        }
        return "";
    }

    /**
     * Voice bubbles reuse the text path: the duration is written into the content view through
     * loadTextMsgContent, so the bubble text color applies. Send state is drawn with empty text
     * and therefore no retry, the local custom int drives the unplayed dot, and a tap plays the
     * audio.
     */
    @Override
    public void loadVoiceMsg(RecyclerView.ViewHolder hd, V2TIMMessage message) {
        if (!(hd instanceof IMNChatMsgHolderVoice)) {
            return;
        }
        IMNChatMsgHolderVoice holder = (IMNChatMsgHolderVoice) hd;
        V2TIMSoundElem v2TIMImageElem = message.getSoundElem();
        if (v2TIMImageElem == null) {
            return;
        }
        if((CacheData.INSTANCE.isVip() || CacheData.INSTANCE.isSVip()) && message.isSelf()) {
            if(message.isPeerRead()) {
                holder.chatpage_unread_text.setText("已读");
            }else {
                if(message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                    holder.chatpage_unread_text.setText("已送达");
                }
            }
        }
        int duration = v2TIMImageElem.getDuration();
        // A duration over 60 is taken as milliseconds. So 8 stays 8, while 8000 becomes 8, shown
        // as 8''.
        if(duration > 60) {
            duration = duration / 1000;
        }
        if (holder.content != null) {
            loadTextMsgContent(message, holder.content, duration + "''");
        }
        if (holder.sendStateProgress != null && holder.sendStateFailIcon != null) {
            loadTextMsgState(holder.sendStateProgress, holder.sendStateFailIcon, "", message.getStatus());
        }
        if (holder.readStateView != null) {
            voiceMsgReadState(holder.readStateView, message.getLocalCustomInt());
        }
        voiceMsgClickPlay(message, v2TIMImageElem, holder);
        loadDiamond(message, holder.diamondParent, holder.diamondCount, false);

        loadTipsV3_2(holder.diamondParent, holder.diamondCount, holder.chatPageDiamond, holder.chatPageTipsThreeBg, holder.tipsContent, holder.chatPageTipsThreeBg_card, message);
    }

    /**
     * A local custom int of 0 means not yet played and shows the dot; playing or translating a
     * peer voice message sets it to 1.
     */
    private void voiceMsgReadState(View readStateView, int state) {
        if (readStateView == null) {
            return;
        }
        if (state == 0) {
            readStateView.setVisibility(View.VISIBLE);
        } else {
            readStateView.setVisibility(View.GONE);
        }
    }

    /**
     * Peer voice messages only. The translate button converts the audio when userInfo.isSvipA() is
     * true and otherwise shows the SVIP prompt.
     */
    private void voiceMsgClickTranslate(V2TIMMessage msg, IMNChatMsgHolderVoice holder) {
        if (msg.isSelf()) {
            return;
        }
        if (null == holder.translateBt) {
            return;
        }
        holder.translateBt.setOnClickListener(v -> {
            if (userInfo != null && userInfo.isSvipA()) {
                voiceMsgTranslateContent(msg, holder);
            } else {
                voiceMsgTranslateSVipRemind(holder);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Stores the prompt weakly, releasing any earlier one, shows it, and makes a tap on it call
     * sendChatPageEvent(29).
     */
    private void voiceMsgTranslateSVipRemind(IMNChatMsgHolderVoice holder) {
        if (holder.translateRemindSVip == null) {
            return;
        }
        if (translateSVipRef != null) {
            translateSVipRef.clear();
            translateSVipRef = null;
        }
        translateSVipRef = new WeakReference<>(holder.translateRemindSVip);
        holder.translateRemindSVip.setVisibility(View.VISIBLE);
        holder.translateRemindSVip.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                sendChatPageEvent(29);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The callback writes 1 into the local custom int, the same value the unplayed dot reads, so a
     * translated voice message also counts as played on the next bind.
     */
    private void voiceMsgTranslateContent(V2TIMMessage msg, IMNChatMsgHolderVoice holder) {
        if (holder.translateContent == null) {
            return;
        }
        IMNTranslateVoiceToText.translate(msg, text -> {
            msg.setLocalCustomInt(1);
            holder.translateContent.setText(text);
            holder.translateBt.setVisibility(View.GONE);
            holder.translateContent.setVisibility(View.VISIBLE);
        });
    }

    /**
     * The bubble is locked for 2000 ms per tap. The audio URL is fetched asynchronously; on
     * success any running animation is stopped before playback, and the completion callback stops
     * it again. A peer message is marked played and its dot hidden at once. An error shows the
     * SDK's description.
     */
    private void voiceMsgClickPlay(V2TIMMessage message, V2TIMSoundElem des, IMNChatMsgHolderVoice holder) {
        holder.contentBg.setOnClickListener(v -> {
            AppUtils.setViewClickableTime(holder.contentBg, 2000);

            des.getUrl(new V2TIMValueCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    IMNChatPlayVoiceManager.recycleAnimation();
                    RingToneHelper ring = RingToneHelper.Companion.getInstance();
                    ring.playVoiceUrl(s, new CallbackInt() {
                        @Override
                        public void onBack(int code) {
                            IMNChatPlayVoiceManager.recycleAnimation();
                        }
                    });
                    // 播放动画
                    if (message.isSelf()) {
                        IMNChatPlayVoiceManager.showPlayAnimation(holder.contentIcon, R.drawable.chat_page_voice_play_bg_right, R.drawable.chat_page_voice_play_3_right);
                    } else {
                        message.setLocalCustomInt(1);
                        updateUnreadRedCircle(holder.readStateView, message.getLocalCustomInt());
                        IMNChatPlayVoiceManager.showPlayAnimation(holder.contentIcon, R.drawable.chat_page_voice_play_bg_left, R.drawable.chat_page_voice_play_3_left);
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    ToastUtil.showToast(desc);
                }
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Same rule as voiceMsgReadState: 0 shows the dot and any other value hides it.
     */
    private void updateUnreadRedCircle(View content, int localCustomInt) {
        if(content == null) {
            return;
        }
        if(localCustomInt == 0) {
            content.setVisibility(View.VISIBLE);
        }else {
            content.setVisibility(View.GONE);
        }
    }

    /**
     * Both call loaders parse the custom content into an IMNCallBean. This one shows the call
     * description, while loadCallVideoTime shows the formatted duration.
     */
    @Override
    public void loadCallVideo(RecyclerView.ViewHolder hd, V2TIMMessage message) {
        if (!(hd instanceof IMNChatMsgHolderCall)) {
            return;
        }
        IMNChatMsgHolderCall holder = (IMNChatMsgHolderCall) hd;
        String customStr = IMNMsgParser.customContent(message);
        if (TextUtils.isEmpty(customStr)) {
            return;
        }
        IMNCallBean bean = IMNMsgParser.callInfo(customStr);
        if (bean == null) {
            return;
        }
        
        String txt = bean.getCallDesc();
        if (holder.content != null) {
            loadTextMsgContent(message, holder.content, txt);
        }
        if (holder.contentIcon != null) {
            loadCallVideoContentIcon(holder.contentIcon, message, bean);
        }
    }

    /**
     * Shows the formatted call time, then replaces the message's cloud custom data with a bean
     * holding only the income: the real income when the viewer is the income user, otherwise -1.
     * loadDiamond then shows "钻石+" with the income, for example 30, only to that user; the -1
     * hides the row for everyone else.
     */
    @Override
    public void loadCallVideoTime(RecyclerView.ViewHolder hd, V2TIMMessage message) {
        if (!(hd instanceof IMNChatMsgHolderCallTime)) {
            return;
        }
        IMNChatMsgHolderCallTime holder = (IMNChatMsgHolderCallTime) hd;
        String customStr = IMNMsgParser.customContent(message);
        if (TextUtils.isEmpty(customStr)) {
            return;
        }
        IMNCallBean bean = IMNMsgParser.callInfo(customStr);
        if (bean == null) {
            return;
        }

        String text = bean.getCalledTimeFormat();
        if (holder.content != null) {
            loadTextMsgContent(message, holder.content, text);
        }
        if (holder.contentIcon != null) {
            loadCallVideoContentIcon(holder.contentIcon, message, bean);
        }

        MsgCustomInfoBean customInfoBean = new MsgCustomInfoBean();
        // The ids are compared as strings, so bean.getIncomeUserId() is converted with
        // String.valueOf first.
        if(TextUtils.equals(AppUtils.getUserIdStr(), String.valueOf(bean.getIncomeUserId()))) {
            customInfoBean.setIncome(bean.getIncome());
        }else {
            customInfoBean.setIncome(-1);
        }

        message.setCloudCustomData(new Gson().toJson(customInfoBean));


        loadDiamond(message, holder.diamondParent, holder.diamondCount, false);
    }

    /**
     * Picks one of four icons from the call kind and the side: video or voice, right for own
     * messages and left for peer ones.
     */
    private void loadCallVideoContentIcon(ImageView iv, V2TIMMessage message, IMNCallBean bean) {
        boolean mine = message.isSelf();
        if (bean.isCalledVideo()) {
            if (mine) {
                iv.setBackgroundResource(R.drawable.chat_video_icon_right);
            } else {
                iv.setBackgroundResource(R.drawable.chat_video_icon_left);
            }
        } else {
            if (mine) {
                iv.setBackgroundResource(R.drawable.chat_voice_icon_right);
            } else {
                iv.setBackgroundResource(R.drawable.chat_voice_icon_left);
            }
        }
    }

    /**
     * The custom content holds an IMNCallModel whose videoGift field is itself a JSON string; its
     * "data" member is parsed again into a GiftMsg. Peer rows get a return-gift button. When the
     * model carries a gift, tapping the gift opens the rebate dialog.
     */
    @Override
    public void loadGift(RecyclerView.ViewHolder holder, V2TIMMessage message) {
        if (holder instanceof IMNChatMsgHolderGift) {
            IMNChatMsgHolderGift gift = (IMNChatMsgHolderGift) holder;
            String demo = IMNMsgParser.customContent(message);
            if (TextUtils.isEmpty(demo)) {
                return;
            }
            IMNCallModel callModel;
            try {
                callModel = new Gson().fromJson(demo, IMNCallModel.class);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (callModel == null) {
                return;
            }
            String videoGift = callModel.videoGift;
            if (TextUtils.isEmpty(videoGift)) {
                return;
            }
            GiftMsg giftMsg;
            try {
                JSONObject object = new JSONObject(videoGift);
                String data = object.optString("data");
                giftMsg = new Gson().fromJson(data, GiftMsg.class);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (giftMsg == null) {
                return;
            }
            if (!message.isSelf()) {
                View chatGiftReturn = gift.chat_gift_return;
                if (chatGiftReturn != null) {
                    chatGiftReturn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sendQuickGift(callModel);
                        }
                    });
                }
            } else {
                AppUtils.getChatUserGenderName();
            }

            // showGiftTip false makes peer rows show the price text instead of the description.
            bindItemGiftInfo(giftMsg, false, message.isSelf(), gift.giftName, gift.giftPrice, gift.giftIcon);

            // The gift id and .png are appended unless the gift URL already contains .png; for
            // example base/ with id 12 becomes base/12.png.
            String url = giftMsg.getGiftUrl() + giftMsg.getGiftId() + ".png";
            String imgUrl = giftMsg.getGiftUrl().contains(".png") ? giftMsg.getGiftUrl() : url;
            MsgCustomInfoBean customInfo = new MsgCustomInfoBean();
            // The price string is converted by AppUtils.toInt and stored as the income. This
            // replaces any earlier cloud data on the message object, so loadDiamond shows the gift
            // price.
            customInfo.setIncome(AppUtils.toInt(giftMsg.getGiftPrice()));
            message.setCloudCustomData(new Gson().toJson(customInfo));

            // 礼物互动
            View giftReciprocalParent = gift.getView(R.id.chatPageGiftReciprocalParent);
            // The reciprocal section appears only when reciprocal content is present, and that
            // content is rendered as HTML.
            if (!TextUtils.isEmpty(giftMsg.getReciprocalContent())) {
                ImageView reciprocalTag = gift.getView(R.id.chatPageGiftReciprocalTag);
                TextView reciprocalContent = gift.getView(R.id.chatPageGiftReciprocalContent);
                giftReciprocalParent.setVisibility(View.VISIBLE);
                GlideUtilNew.load(reciprocalTag, giftMsg.getReciprocalTagIcon());
                reciprocalContent.setText(Html.fromHtml(giftMsg.getReciprocalContent()));
            } else {
                giftReciprocalParent.setVisibility(View.GONE);
            }

            Gift callGift = callModel.gift;
            if (callGift != null) {
                // 回赠礼物弹窗
                View giftClickView = gift.getView(R.id.chatPageGiftClickView);
                if (giftClickView != null) {
                    giftClickView.setOnClickListener(view -> {
                        rebateGiftDialog(callModel, giftMsg, callGift, imgUrl, message.isSelf());
                    });
                }
            }
        }
    }

    /**
     * Opens the dialog only while the current activity is open; tapping the outer area or close
     * dismisses it. The gold hint shows when item.getJ() is below 1, and the price comes from
     * AppUtils.getGiftPrice(item.getB()). The description uses item.getL1() or else the price
     * times 10, so a price of 52 reads 亲密度+520. Confirm reads continue-sending on own rows and
     * return-gift on peer rows; both dismiss and then call sendQuickGift.
     */
    private void rebateGiftDialog(IMNCallModel callModel, GiftMsg giftMsg, Gift item, String imgUrl, boolean isSelf) {

        FragmentActivity ac = ZyBaseAgent.getActivity();
        if (AppUtils.isPageFinish(ac)) {
            return;
        }
        CustomDialog dialog = new CustomDialog(ac, R.layout.dialog_style_14_layout);
        dialog.cancelable();
        dialog.show();
        dialog.getView(R.id.dialogParent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout hint = (LinearLayout) dialog.getView(R.id.dialogGold_lin);
        long j = item.getJ();
        if (j < 1) {
            hint.setVisibility(View.VISIBLE);
        } else {
            hint.setVisibility(View.GONE);
        }
        ImageView ivIcon = (ImageView) dialog.getView(R.id.dialogIcon);
        GlideUtilNew.load(ivIcon, imgUrl, R.mipmap.iv_bg_gift);
        TextView tvTitle = (TextView) dialog.getView(R.id.dialogTitle);
        tvTitle.setText(giftMsg.getGiftName());
        int price = AppUtils.getGiftPrice(item.getB());
        TextView tvPrice = (TextView) dialog.getView(R.id.dialogTitleSub);
        tvPrice.setText(String.valueOf(price));
        TextView tvContent = (TextView) dialog.getView(R.id.dialogContent);
        if (!TextUtils.isEmpty(item.getL1())) {
            tvContent.setText(item.getL1());
        } else {
            int a = price * 10;
            tvContent.setText("亲密度+" + String.valueOf(a));
        }
        dialog.getItemView(R.id.dialogClose).setOnClickListener(v -> dialog.dismiss());
        RoundTextView rtv = (RoundTextView) dialog.getView(R.id.dialogConfirm);
        if (isSelf) {
            rtv.setText("继续赠送");
        } else {
            rtv.setText("回赠礼物");
        }
        rtv.setOnClickListener(v -> {
            dialog.dismiss();
            sendQuickGift(callModel);
        });
    }

    /**
     * Asks the presenter for the gift list. On failure the plain gift dialog opens instead, after
     * checking the page again. On success with a non-empty list, an IMGiftAgent opens with the
     * model's gift preset as the quick gift.
     */
    private void sendQuickGift(IMNCallModel callModel) {
        IMNChatActivity chatActivity = IMNAppUtil.getChatPage();
        if (AppUtils.isPageFinish(chatActivity)) {
            return;
        }
        chatActivity.getPresenter().requestGiftInfo(new RequestDataBack() {
            @Override
            public void onFail(String error, int code, Object data, int preStatus) {
                IMNChatActivity chatActivity = IMNAppUtil.getChatPage();
                if (!AppUtils.isPageFinish(chatActivity)) {
                    chatActivity.showGiftDialog();
                }
            }

            @Override
            public void onSuccess(Object result, String action, String error, int code, Integer requestPage, Object mObjectList, int preStatus) {
                if (!(result instanceof GiftListInfo)) {
                    return;
                }
                GiftListInfo giftListInfo = (GiftListInfo) result;
                if (giftListInfo.getB() == null || giftListInfo.getB().size() == 0) {
                    return;
                }
                IMGiftAgent imGiftAgent = new IMGiftAgent();
                imGiftAgent.setDataHelper(dataHelper);
                imGiftAgent.setQuickGift(callModel.gift);
                imGiftAgent.show(chatActivity,
                        giftListInfo,
                        Constants.chatPageUserId,
                        Constants.chatPageUserName,
                        0,
                        IMNAppUtil.getGiftPlay());
            }
        });
    }

    @Override
    public void freeChatTips(RecyclerView.ViewHolder holder, V2TIMMessage message) {
        // Needs non-empty custom content. The text is the local bean's extra when local custom
        // data exists, otherwise the parsed content. Its first character is replaced by the notice
        // icon, and the six characters before the last one are colored and underlined, so a
        // 20-character text styles characters 13 through 18. A text shorter than seven characters
        // makes setSpan throw; the catch logs it and the view keeps its previous text.
        if (holder instanceof IMNChatMsgHolderFreeTips) {
            IMNChatMsgHolderFreeTips tipsFree = (IMNChatMsgHolderFreeTips) holder;
            String demo = IMNMsgParser.customContent(message);
            if (TextUtils.isEmpty(demo)) {
                return;
            }

            if (tipsFree.tipsContent == null) {
                return;
            }

            String localCustom = message.getLocalCustomData();
            String content = "";
            if (TextUtils.isEmpty(localCustom)) {
                content = IMNMsgParser.getContent(message);
                if (TextUtils.isEmpty(content)) {
                    return;
                }
            }
            try {
                String contentNew;
                if (!TextUtils.isEmpty(localCustom)) {
                    IMNMsgLocalBean bean = new Gson().fromJson(localCustom, IMNMsgLocalBean.class);
                    contentNew = bean.getExtra();
                } else {
                    contentNew = content;
                }
                SpannableString spanString = new SpannableString(contentNew);
                Drawable mDrawable = AppUtils.getLocalDrawable(R.mipmap.message_notice_icon);
                if (mDrawable != null) {
                    mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                    ImageSpan span = new CenterImageSpan(mDrawable);
                    spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                int start = spanString.length() - 7;
                int end = spanString.length() - 1;
                int val = context.getColor(R.color.color_b857f4);
                spanString.setSpan(new ForegroundColorSpan(val), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spanString.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tipsFree.tipsContent.setText(spanString);

                // The tap is locked for 1000 ms and calls sendTrack(10, ...).
                tipsFree.tipsContent.setOnClickListener(view -> {
                    AppUtils.setViewClickableTime(view, 1000);
                    sendTrack(10, "私聊：免费聊天提示");
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void revokeMsg(RecyclerView.ViewHolder holder, V2TIMMessage message) {
        // The text depends only on the side: "you revoked a message" on own rows, "the other side
        // revoked a message" otherwise.
        if (holder instanceof IMNChatMsgHolderRevoke) {
            IMNChatMsgHolderRevoke tipsRevoke = (IMNChatMsgHolderRevoke) holder;
            if (tipsRevoke.tipsContent == null) {
                return;
            }
            if (message.isSelf()) {
                tipsRevoke.tipsContent.setText("您撤回了一条消息");
            } else {
                tipsRevoke.tipsContent.setText("对方撤回了一条消息");
            }
        }
    }

    /**
     * Serves both the black and the red tip holders. The text is the local bean's extra, or the
     * default for its type from IMNChatMsgType.contentList. Some types change it: 32 uses a
     * side-specific guard-refused text, 40 drops the risk-tip prefix, 42 uses black text, and 30
     * calls updateChatPageInfo(1) on each bind while it is unread. The click handler acts only for
     * types 38 and 41.
     */
    @Override
    public void loadBlackTips(RecyclerView.ViewHolder holder, V2TIMMessage message) {
        TextView tips;
        if (holder instanceof IMNChatMsgHolderTipsBgBlack) {
            tips = ((IMNChatMsgHolderTipsBgBlack) holder).tipsContent;
        } else if (holder instanceof IMNChatMsgHolderTipsBgRed) {
            tips = ((IMNChatMsgHolderTipsBgRed) holder).tipsContent;
        } else {
            return;
        }
        if (tips == null) {
            return;
        }

        String localCustom = message.getLocalCustomData();
        if (TextUtils.isEmpty(localCustom)) {
            return;
        }
        IMNMsgLocalBean localBean;
        try {
            localBean = new Gson().fromJson(localCustom, IMNMsgLocalBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (localBean == null) {
            return;
        }
        int msgType = localBean.getMsgType();
        String localExtra = localBean.getExtra();
        String extra = localExtra;
        if (TextUtils.isEmpty(extra)) {
            HashMap<Integer, String> contentList = IMNChatMsgType.contentList;
            // The type's default text is used only when the bean has no extra text.
            if (contentList.containsKey(msgType)) {
                extra = contentList.get(msgType);
            }
        }

        if (msgType == 32) {
            if (message.isSelf()) {
                extra = "已拒绝守护邀请";
            } else {
                extra = "对方已拒绝守护邀请";
            }
        }

        if (msgType == 30) {
            if (!message.isRead()) {
                // This runs on every bind for as long as the message stays unread.
                AppUtils.updateChatPageInfo(1);
            }
        }

        // Only text containing the prefix and splitting into exactly two parts on "#&" is changed:
        // prefix#&body becomes body, and more parts keep the text whole.
        if (msgType == 40) {
            // 系统风险提示
            if (!TextUtils.isEmpty(extra)
                    && extra != null
                    && extra.contains("系统风险提示#&")) {
                String[] split = extra.split("#&");
                if (split.length == 2) {
                    extra = split[1];
                }
            }
        }

        if (msgType == 42) {
            tips.setTextColor(0xFF000000);
        }

        String finalExtra = extra;
        int finalMsgType = msgType;
        // Type 38 calls sendChatPageEvent(40, ...) with the risk tips URL from user info, and type
        // 41 calls sendTrack(14, ...). Other types do nothing on a tap.
        tips.setOnClickListener(view -> {
            FragmentActivity ac = ZyBaseAgent.getActivity();
            if (AppUtils.isPageFinish(ac)) {
                return;
            }
            if (finalMsgType == 38) {
                if (userInfo != null) {
                    sendChatPageEvent(40, userInfo.getRiskTipsUrl());
                }
            }

            if (finalMsgType == 41) {
                sendTrack(14, Constants.chatPageUserId, "私聊消息tips");
            }
        });

        // Types with keyword colors draw themselves and return here; the rest get the default icon
        // layout below.
        boolean b = updateSpecialTextColor(tips, finalExtra, finalMsgType);
        if (b) {
            return;
        }

        // The image span covers the whole string, so the icon is drawn in place of that copy of
        // the text. The text then follows after a space through append, giving icon, space, text.
        Drawable mDrawable = AppUtils.getLocalDrawable(R.mipmap.message_notice_icon);
        if (mDrawable != null) {
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            ImageSpan span = new CenterImageSpan(mDrawable);
            SpannableString spanString = new SpannableString(finalExtra);
            spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tips.setText(spanString);
        }

        finalExtra = " " + finalExtra;
        tips.append(finalExtra);
    }

    /**
     * Applies only when the type has keyword and color lists of the same non-empty length in
     * IMNMsgSpecialTextColor. A keyword "All" colors the whole text with no icon and stops.
     * Otherwise the first occurrence of each keyword present is colored in a second copy of the
     * text, which follows an icon drawn over the first copy. Returns false when no keyword is
     * found, so the caller draws the default layout. Example: "open VIP now" with keyword VIP
     * shows the icon, then the text with VIP colored.
     */
    private boolean updateSpecialTextColor(TextView tipsContent, String content, int msgType) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        if (!IMNMsgSpecialTextColor.msgColorList.containsKey(msgType)) {
            return false;
        }
        if (!IMNMsgSpecialTextColor.msgKeyWordList.containsKey(msgType)) {
            return false;
        }
        List<String> msgKeyWord = IMNMsgSpecialTextColor.msgKeyWordList.get(msgType);
        if (msgKeyWord == null || msgKeyWord.size() == 0) {
            return false;
        }
        List<Integer> msgColor = IMNMsgSpecialTextColor.msgColorList.get(msgType);
        if (msgColor == null || msgColor.size() == 0) {
            return false;
        }
        if (msgColor.size() != msgKeyWord.size()) {
            return false;
        }
        // Type 33 gets a fixed tip prefix, and keyword positions are searched in the prefixed
        // text.
        if (msgType == 33) {
            content = "温馨提示：" + content;
        }
        SpannableString spanString = new SpannableString(content);
        SpannableString emptyString = new SpannableString(content);
        boolean b = false;
        for (int i = 0; i < msgKeyWord.size(); i++) {
            Integer colorRes = msgColor.get(i);
            String keyWord = msgKeyWord.get(i);
            if (TextUtils.equals(keyWord, "All")) {
                tipsContent.setTextColor(colorRes);
                tipsContent.setText(content);
                return true;
            }
            if (!content.contains(keyWord)) {
                continue;
            }
            b = true;
            // indexOf finds only the first match, so a keyword that appears twice is colored once.
            int start = content.indexOf(keyWord);
            int end = start + keyWord.length();

            ImageSpan span;
            Drawable mDrawable = AppUtils.getLocalDrawable(R.mipmap.message_notice_icon);
            if (mDrawable != null) {
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                span = new CenterImageSpan(mDrawable);
                spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            emptyString.setSpan(new ForegroundColorSpan(colorRes), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        if (b) {
            tipsContent.setText(spanString);
            tipsContent.append(emptyString);
        }
        return b;
    }

    /**
     * The local bean's extra must split on "#" into exactly two parts, title then content;
     * otherwise those views keep their text. The call button tracks through sendTrack(14, ...) and
     * an app event. A parse failure is logged and leaves the row unchanged.
     */
    @Override
    public void callVideoIntimacy(RecyclerView.ViewHolder holder, V2TIMMessage message) {
        if (holder instanceof IMNChatMsgHolderTipsCallIntimacy) {
            String localCustom = message.getLocalCustomData();
            if (TextUtils.isEmpty(localCustom)) {
                return;
            }
            IMNChatMsgHolderTipsCallIntimacy callIntimacy = (IMNChatMsgHolderTipsCallIntimacy) holder;
            try {
                IMNMsgLocalBean localBean = new Gson().fromJson(localCustom, IMNMsgLocalBean.class);
                String[] extra = AppUtils.split(localBean.getExtra(), "#");
                List<String> split = Arrays.asList(extra);
                if (split.size() == 2) {
                    callIntimacy.tipsTitle.setText(split.get(0));
                    callIntimacy.tipsContent.setText(split.get(1));
                }
                callIntimacy.tipsCall.setOnClickListener(view -> {
                    sendTrack(14, Constants.chatPageUserId, "私聊消息tips");

                    AppUtils.trackEvent(ZyBaseAgent.getApplication(), "click_Video_IntimacyBox_InMsgPage");
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void customTips(RecyclerView.ViewHolder holder, V2TIMMessage msg) {
        // Parses the content into an IMNFateAngelBean; empty, broken or body-less content shows a
        // notice asking to update the app. Own rows use the sender tips and links. Peer rows use
        // the receiver ones and also store KEY_HAS_ANGELA_MSG for the sender's user id. An empty
        // text for the chosen side collapses the row; otherwise customTipsContent draws it.
        if (!(holder instanceof IMNChatMsgHolderCustomTip)) return;

        //消息内容
        String content = IMNMsgParser.getContent(msg);
        if (TextUtils.isEmpty(content)) {
            ((IMNChatMsgHolderCustomTip) holder).tipsContent.setText("对方发来消息，请升级到最新版本查看此消息");
            return;
        }

        IMNFateAngelBean.BodyBean bodyBean;
        boolean cityBgSwitch;
        try {
            bodyBean = new Gson().fromJson(content, IMNFateAngelBean.class).getBody();
            cityBgSwitch = ConfigValue.cityBgSwitch == 1;
        } catch (Exception e) {
            e.printStackTrace();
            ((IMNChatMsgHolderCustomTip) holder).tipsContent.setText("对方发来消息，请升级到最新版本查看此消息");
            return;
        }
        if (bodyBean == null) {
            ((IMNChatMsgHolderCustomTip) holder).tipsContent.setText("对方发来消息，请升级到最新版本查看此消息");
            return;
        }

        String msgContent;
        List<IMNFateAngelBean.BodyBean.TipsHrefListBean> tipsHrefListBeans;
        if (msg.isSelf()) {
            msgContent = bodyBean.getSenderTips();
            tipsHrefListBeans = bodyBean.getSenderTipsHrefList();
        } else {
            msgContent = bodyBean.getReceiverTips();
            tipsHrefListBeans = bodyBean.getReceiverTipsHrefList();
            SpUtils2.INSTANCE.putBoolean(SpKey.KEY_HAS_ANGELA_MSG, AppUtils.toLong(msg.getUserID()),true);
        }

        LinearLayout linearLayout = ((IMNChatMsgHolderCustomTip) holder).itemView.findViewById(R.id.chatPageItemParent);
        if (TextUtils.isEmpty(msgContent)) {
            // Height 0 and GONE together collapse the row; the next bind that has text sets it
            // back to WRAP_CONTENT.
            linearLayout.getLayoutParams().height = 0;
            linearLayout.setVisibility(View.GONE);
            return;
        }

        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        customTipsContent((IMNChatMsgHolderCustomTip) holder, tipsHrefListBeans, msgContent);
    }

    /**
     * Renders HTML whose images come from cached tip icons at 20 dp. A missing icon returns null,
     * which leaves the image out, and starts a download. When that download succeeds and the chat
     * page is open, the whole method runs again with the same arguments and the cached icon
     * appears. Each link entry turns the characters from start to end into an underlined clickable
     * span, and a bad range is logged and skipped.
     */
    private void customTipsContent(IMNChatMsgHolderCustomTip holder, List<IMNFateAngelBean.BodyBean.TipsHrefListBean> tipsHrefListBeans, String msgContent) {
        final int specialWh = AppUtils.dip2px(20f);
        Spanned spanned = Html.fromHtml(msgContent, source -> {

            Drawable drawable = GlideUtilNew.getTipsBg(source, specialWh);
            if (drawable != null) {
                drawable.setBounds(0, 0, specialWh, specialWh);
            } else {
                //                判断圖片是否下載成功，不成功重新下載，回到此界面
                GlideUtilNew.downloadTipsIcon(source, specialWh, success -> {
                    //                        成功后重新粘贴就可以显示图片
                    if (!AppUtils.isPageFinish(IMNAppUtil.getChatPage())) {
                        customTipsContent(holder, tipsHrefListBeans, msgContent);
                    }
                });
            }

            return drawable;
        }, null);

        SpannableStringBuilder style = new SpannableStringBuilder(spanned);

        if (tipsHrefListBeans != null && tipsHrefListBeans.size() > 0) {
            for (int i = 0; i < tipsHrefListBeans.size(); i++) {
                //添加可点击内容
                final IMNFateAngelBean.BodyBean.TipsHrefListBean tipsBean = tipsHrefListBeans.get(i);
                if (tipsBean == null) {
                    continue;
                }
                // start and end index the rendered text held in style, not the raw HTML markup.
                int startIndex = tipsBean.getStart();
                int endIndex = tipsBean.getEnd();
                try {
                    style.setSpan(new ClickableSpan() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(@NonNull View widget) {
                            angleFateClick(tipsBean);
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        }

                        //修改所有样式
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(ZyBaseAgent.getApplication().getColor(R.color.chat_tip_color2));
                            ds.setUnderlineText(true);
                        }
                    }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        holder.tipsContent.setText(style);
        // LinkMovementMethod is needed for taps on a ClickableSpan to reach its onClick.
        holder.tipsContent.setMovementMethod(LinkMovementMethod.getInstance());
    }


    //电信红娘消息
    @Override
    public void angleFateMsg(RecyclerView.ViewHolder holder, V2TIMMessage msg) {
        // Type 1 shows the icon area and picks an icon by age: once (now - getStartTime()) / 1000
        // reaches getExpireTime(), the TTL icon is used and the diamond is drawn grey. Example: a
        // start 120000 ms ago with an expire value of 60 gives 120 >= 60, so it counts as expired.
        // Other types hide the icon area, and empty tips stop before any text is drawn.
        if (!(holder instanceof IMNChatMsgHolderFateAngel)) return;
        IMNChatMsgHolderFateAngel chatHolder = ((IMNChatMsgHolderFateAngel) holder);
        //消息内容
        String content = IMNMsgParser.getContent(msg);
        if (TextUtils.isEmpty(content)) {
            return;
        }

        IMNFateAngelBean.BodyBean bodyBean;
        try {
            bodyBean = new Gson().fromJson(content, IMNFateAngelBean.class).getBody();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (bodyBean == null) {
            return;
        }

        //        需改变图标
        boolean ttlOk = false;
        int type = bodyBean.getType();
        // Hidden first, so a recycled row of another type does not keep showing the icon area.
        chatHolder.item_fate_lin.setVisibility(View.GONE);
        if (type == 1) {
            chatHolder.item_fate_lin.setVisibility(View.VISIBLE);
            long expireTime = bodyBean.getExpireTime();
            long endTime = System.currentTimeMillis() - bodyBean.getStartTime();
            if (endTime / 1000 >= expireTime) {
                ttlOk = true;
                GlideUtilNew.load(chatHolder.item_fate_icon, bodyBean.getTtlIcon());
            } else {
                GlideUtilNew.load(chatHolder.item_fate_icon, bodyBean.getIcon());
            }
        }


        String msgContent = bodyBean.getTips();
        if (TextUtils.isEmpty(msgContent)) {
            return;
        }

        angleFateContent(msg, chatHolder, bodyBean, msgContent, ttlOk);


    }


    /**
     * Runs the HTML image getter only to look up tip icons at 25 dp; the parsed text itself is
     * discarded.
     */
    private void loadTipsIcon(String msgContent) {
        final int specialWh = AppUtils.dip2px(25f);
        Html.fromHtml(msgContent, source -> {

            Drawable drawable = GlideUtilNew.getTipsBg(source, specialWh);
            if (drawable != null) {
                drawable.setBounds(0, 0, specialWh, specialWh);
            }

            return drawable;
        }, null);
    }

    /**
     * Same rendering as customTipsContent, but at 25 dp, and link ranges outside the parsed text
     * are skipped before setSpan. Type 1 also sets the content text. Each call logs an exposure
     * event and draws the diamond row, grey when expired.
     */
    private void angleFateContent(V2TIMMessage msg, IMNChatMsgHolderFateAngel holder, IMNFateAngelBean.BodyBean bodyBean, String msgContent, boolean ttlOk) {
        final int specialWh = AppUtils.dip2px(25f);
        Spanned spanned = Html.fromHtml(msgContent, source -> {

            Drawable drawable = GlideUtilNew.getTipsBg(source, specialWh);
            if (drawable != null) {
                drawable.setBounds(0, 0, specialWh, specialWh);
            } else {
                //                判断圖片是否下載成功，不成功重新下載，回到此界面
                GlideUtilNew.downloadTipsIcon(source, specialWh, success -> {
                    //                        成功后重新粘贴就可以显示图片
                    if (!AppUtils.isPageFinish(IMNAppUtil.getChatPage())) {
                        // A retry after the download redraws with the same values, including the
                        // expiry flag computed at bind time.
                        angleFateContent(msg, holder, bodyBean, msgContent, ttlOk);
                    }
                });
            }

            return drawable;
        }, null);

        SpannableStringBuilder style = new SpannableStringBuilder(spanned);

        List<IMNFateAngelBean.BodyBean.TipsHrefListBean> tipsHrefListBeans = bodyBean.getTipsHrefList();
        if (tipsHrefListBeans != null && tipsHrefListBeans.size() > 0) {
            for (int i = 0; i < tipsHrefListBeans.size(); i++) {
                //添加可点击内容
                final IMNFateAngelBean.BodyBean.TipsHrefListBean tipsBean = tipsHrefListBeans.get(i);
                if (tipsBean == null) {
                    continue;
                }
                int startIndex = tipsBean.getStart();
                int endIndex = tipsBean.getEnd();
                if (startIndex < 0 || endIndex > spanned.length()) {
                    continue;
                }
                style.setSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        angleFateClick(tipsBean);
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    //修改所有样式
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ZyBaseAgent.getApplication().getColor(R.color.chat_tip_color2));
                        ds.setUnderlineText(true);
                    }
                }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        if (bodyBean.getType() == 1) {
            holder.content.setText(bodyBean.getTextContent());
        }

        holder.chatPageTipsContent.setText(style);
        holder.chatPageTipsContent.setMovementMethod(LinkMovementMethod.getInstance());

        AppUtils.trackEvent(context, "exposure_Triangle");

        loadDiamond(msg, holder.diamondParent, holder.diamondCount, ttlOk);
    }

    private void angleFateClick(IMNFateAngelBean.BodyBean.TipsHrefListBean bean) {
        // Each page value opens one screen by class name. Values 1 and 2 choose the screen from
        // the verify type and sex, and 6 opens income only when there is a URL, which is stored
        // first. Values without a case, such as 10, do nothing.
        int page = bean.getPage();
        switch (page) {
            case 0:
                //        网页跳转
                AppUtils.jumpToMyWebPage(ZyBaseAgent.getActivity(), bean.getUrl(), "", false);
                break;
            case 1:
                //        跳转视频认证
                if (CacheData.INSTANCE.getVerifyType() == 1) {
                    AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "RealPersonVerifyActivity");
                } else {
                    AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "VideoSureActivity");
                }
                break;
            case 2:
                //        身份证申述
                if (CacheData.INSTANCE.getMSex() == 0 && CacheData.INSTANCE.getVerifyType() == 1) {
                    AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "RealNameVerifyWomanActivity", "私聊消息");
                } else {
                    AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "RealNameVerifyActivity");
                }
                break;
            case 3:
                //        设置头像
                AppUtils.trackEvent(context, "click_wsxc_Triangle");
                AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "EditMyInfoPage");
                break;
            case 4:
                //        设置视频封面
                AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "VideoCoverActivity");
                break;
            case 5:
                //        设置签名
                AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "SoundSignActivity");
                break;
            case 6:
                //        我的收益
                String incomeUrl = bean.getUrl();
                if (!TextUtils.isEmpty(incomeUrl)) {
                    CacheData.INSTANCE.setIncomeUrl(incomeUrl);
                    AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "MyInComeActivity");
                }
                break;
            case 7:
                AppUtils.trackEvent(context, "click_Triangle_Triangle");
                AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "FateAngelSetActivity");
                break;
            case 8:
                AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "VerifyCentrePage");
                break;
            case 9:
                AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "RechargePageTwo");
                break;
            case 11:
                AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "EditHelloActivity");
                break;
        }

    }

    //视频消息
    @Override
    public void callVideoTips(RecyclerView.ViewHolder holder, V2TIMMessage msg) {
        // Button type 1 shows the call text with the video icon; any other type shows send-gift
        // with no icon. Both paths set text, icon and padding because the view is recycled. Taps
        // are locked for 800 ms and read the button type again.
        if (!(holder instanceof IMNChatMsgHolderCallBtn)) return;
        IMNChatMsgHolderCallBtn chatHolder = (IMNChatMsgHolderCallBtn) holder;
        //消息内容
        final String content = IMNMsgParser.getContent(msg);
        if (TextUtils.isEmpty(content)) return;

        IMNTipsMsgBean.BodyBean bodyBean;
        try {
            bodyBean = new Gson().fromJson(content, IMNTipsMsgBean.class).getBody();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (bodyBean == null) return;

        //消息文案
        chatHolder.chat_tip_text.setText(bodyBean.getTip());
        if (bodyBean.getButtonType() == 1) {
            //按钮文案
            chatHolder.chat_tip_btn_text.setText("拨打视频");
            //按钮 icon
            Drawable drawable = AppUtils.getLocalDrawable(R.mipmap.chat_icon_video);
            if (drawable != null) {
                chatHolder.chat_tip_btn_text.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                chatHolder.chat_tip_btn_text.setCompoundDrawablePadding(10);
            }
        } else {
            //按钮文案
            chatHolder.chat_tip_btn_text.setText("赠送礼物");
            //按钮 icon
            chatHolder.chat_tip_btn_text.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            chatHolder.chat_tip_btn_text.setCompoundDrawablePadding(0);
        }

        chatHolder.chat_tip_btn.setOnClickListener(v -> {
            AppUtils.setViewClickableTime(v, 800);
            if (bodyBean.getButtonType() == 1) {
                //打开视频
                callVideoTipsClickPlay();
            } else {
                //赠送礼物
                callVideoTipsClickSendGift();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /***
     * 打开视频
     */
    private void callVideoTipsClickPlay() {
        //私聊用户拦截校验
        sendChatPageEvent(43, (response, message, code, type) -> {
            // sendChatPageEvent(43, ...) answers with a response that is used only when it is a
            // ServerTimeRes. When that time is positive and differs from the local clock by 30
            // seconds or more, the adjust-time dialog shows; otherwise sendTrack(14, ...) runs.
            // Example: a local clock ahead by 45000 ms gives 45 and the dialog, while 29999 ms
            // gives 29 after integer division and passes.
            if (!(response instanceof ServerTimeRes)) return;
            //校验是否需要提示调整时间
            ServerTimeRes serverTimeRes = (ServerTimeRes) response;
            long serverTime = serverTimeRes.getA();
            if (serverTime > 0 && Math.abs((System.currentTimeMillis() - serverTime) / 1000) >= 30) {
                //弹框提示
                callVideoTipsAdjustTime();
                return;
            }
            //播放视频数据埋点
            sendTrack(14, Constants.chatPageUserId, "私聊消息tips");
        });
    }

    /***
     * 校验是否需要提示调整时间
     */
    private void callVideoTipsAdjustTime() {
        // The dialog button opens the system date settings. The context is the application one, so
        // FLAG_ACTIVITY_NEW_TASK is required, and a device without that screen only logs the
        // error.
        FragmentActivity activity = ZyBaseAgent.getActivity();
        if (AppUtils.isPageFinish(activity)) return;
        new DialogStyle2().show(activity,
                "通话提醒",
                "由于您当前手机时间不是正确的北京时间，暂时无法拨打视频。请打开“自动设置时间”开关后再试",
                "去设置",
                v -> {
                    try {
                        Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /***
     * 赠送礼物
     */
    private void callVideoTipsClickSendGift() {
        //请求礼物列表
        IMRequestBack requestBack = (response, message, code, type) -> {
            // Fetches the gift list via sendChatPageEvent(1, ...). The gift panel opens only when
            // a list arrives and the current activity is the chat page.
            if (!(response instanceof GiftListInfo)) return;
            GiftListInfo giftInfo = (GiftListInfo) response;

            Activity activity = ZyBaseAgent.getActivity();
            if (!(activity instanceof IMNChatActivity)) return;

            //        jump to new Gift Page
            SVGAImageView svgaImageView = activity.findViewById(R.id.chatPageGiftAnimation);
            new IMGiftAgent().show(activity, giftInfo, Constants.chatPageUserId, Constants.chatPageUserName, 0, IMNAppUtil.getGiftPlay());
        };
        sendChatPageEvent(1, "", Constants.chatPageUserId, 0, requestBack);
    }


    //充值消息
    @Override
    public void remindRecharge(RecyclerView.ViewHolder holder, V2TIMMessage msg) {
        // Two buttons: the first opens DailyRewardActivity while the page is open, and the second
        // calls sendTrack(10, ...).
        if (!(holder instanceof IMNChatMsgHolderGoldBtn)) return;
        IMNChatMsgHolderGoldBtn chatHolder = (IMNChatMsgHolderGoldBtn) holder;
        //消息内容
        String content = IMNMsgParser.getContent(msg);
        if (TextUtils.isEmpty(content)) return;

        IMNTipsMsgBean.BodyBean bodyBean;
        try {
            bodyBean = new Gson().fromJson(content, IMNTipsMsgBean.class).getBody();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (bodyBean == null) return;
        //消息文案
        chatHolder.chat_tip_text.setText(bodyBean.getTip());
        chatHolder.chat_tip_btn.setOnClickListener(v -> {
            FragmentActivity activity = ZyBaseAgent.getActivity();
            if (!AppUtils.isPageFinish(activity)) {
                AppUtils.startActivity(activity, null, "DailyRewardActivity");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        chatHolder.chat_tip_btn2.setOnClickListener(v -> {
            sendTrack(10, "私聊：去充值提示消息");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    //情書
    @Override
    public void loveLetter(RecyclerView.ViewHolder holder, V2TIMMessage msg) {
        // Content comes from IMNMsgParser.getIMNTipsBean. The background loader depends on the
        // viewer's gender, and the optional color applies to the title, name and content. The name
        // is shown with a trailing colon, and the content is indented by two full-width spaces.
        if (!(holder instanceof IMNChatMsgHolderLoveLetter)) return;
        IMNTipsBean bodyBean = IMNMsgParser.getIMNTipsBean(msg);
        if (bodyBean == null) return;
        IMNChatMsgHolderLoveLetter chatHolder = (IMNChatMsgHolderLoveLetter) holder;
        String myBgUrl = bodyBean.getImgUrl();
        if (chatHolder.loveLetterBg != null && !TextUtils.isEmpty(myBgUrl)) {
            if (AppUtils.getMyGender() == 0) {
                GlideUtilNew.load(chatHolder.loveLetterBg, myBgUrl);
            } else {
                GlideUtilNew.loadIcon(chatHolder.loveLetterBg, myBgUrl);
            }
        }
        String color = bodyBean.getColor();
        if (chatHolder.loveLetterTittle != null) {
            chatHolder.loveLetterTittle.setText(bodyBean.getTitle());
            if (!TextUtils.isEmpty(color)) {
                chatHolder.loveLetterTittle.setTextColor(Color.parseColor(color));
            }
        }
        if (chatHolder.loveLetterName != null) {
            chatHolder.loveLetterName.setText(String.format("%s:", bodyBean.getName()));
            if (!TextUtils.isEmpty(color)) {
                chatHolder.loveLetterName.setTextColor(Color.parseColor(color));
            }
        }
        if (chatHolder.loveLetterContent != null) {
            chatHolder.loveLetterContent.setText(String.format("　　%s", bodyBean.getContent()));
            if (!TextUtils.isEmpty(color)) {
                chatHolder.loveLetterContent.setTextColor(Color.parseColor(color));
            }
        }
    }

    @Override
    public void guardInformation(RecyclerView.ViewHolder holder, V2TIMMessage message) {
        // The text joins the type default from IMNChatMsgType.contentList, the view days and a
        // fixed ending, and the coins appear in parentheses. Cancel removes the message locally
        // and remotely; then, if the page is open, it sends the refusal through
        // IMNSendMsgManger.refuseGuard and event 32. Confirm goes to guardDialog.
        if (!(holder instanceof IMNChatMsgHolderGuard)) return;
        IMNChatMsgHolderGuard holderGuard = (IMNChatMsgHolderGuard) holder;
        IMNTipsBean tipsBean = IMNMsgParser.getIMNTipsBean(message);
        if (tipsBean == null) return;
        IMNMsgLocalBean localBean = IMNMsgParser.getMsgLocalBean(message);
        if (localBean == null) return;
        int msgType = localBean.getMsgType();
        String contentStr = IMNChatMsgType.contentList.get(msgType) + tipsBean.getViewDays() + "天不离不弃！";
        if (holderGuard.guardContent != null)
            holderGuard.guardContent.setText(contentStr);
        if (holderGuard.guardCoins != null) {
            String viewGold = "(" + tipsBean.getViewGold() + "金币)";
            holderGuard.guardCoins.setText(viewGold);
        }
        if (holderGuard.guardCancel != null) holderGuard.guardCancel.setOnClickListener(view -> {
            if (dataHelper != null) {
                dataHelper.removeMessageLocal(message);
                dataHelper.removeMessageRemote(message);
            }
            if (!AppUtils.isPageFinish(ZyBaseAgent.getActivity())) {
                IMNSendMsgManger.refuseGuard(dataHelper);
                sendChatPageEvent(32);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        if (holderGuard.guardSure != null)
            holderGuard.guardSure.setOnClickListener(view -> {
                guardDialog(message);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
    }


    /**
     * Passes message, userInfo and Constants.chatPageUserId as one list, in that order, to
     * sendChatPageEvent(9, ...). The message is removed locally and remotely only when the
     * callback returns a V2TIMMessage.
     */
    private void guardDialog(V2TIMMessage message) {
        IMRequestBack requestBack = (body, errorMsg, code, page) -> {
            if (body == null) return;
            if (!(body instanceof V2TIMMessage)) return;
            if (dataHelper != null) {
                dataHelper.removeMessageLocal(message);
                dataHelper.removeMessageRemote(message);
            }
        };
        List<Object> list = new ArrayList<>();
        list.add(message);
        list.add(userInfo);
        list.add(Constants.chatPageUserId);
        sendChatPageEvent(9, list, requestBack);
    }

    @Override
    public void questionAnswer(RecyclerView.ViewHolder holder, V2TIMMessage message) {
        // With an answer in the body, the row shows the question and the answer on two lines.
        // Otherwise it builds a new manager and option adapter on every bind, passing the local
        // custom int as the answered flag; item taps are locked for 1500 ms and answer through
        // clickQuestionAnswer. Missing or broken content ends in the catch. The diamond row is
        // drawn only for peer messages.
        if (!(holder instanceof IMNChatMsgHolderQuestionMsg)) return;
        String content = IMNMsgParser.getContent(message);
        IMNQuestionBean.BodyBean bodyBean;
        try {
            IMNQuestionBean questionBean = new Gson().fromJson(content, IMNQuestionBean.class);
            bodyBean = questionBean.getBody();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (bodyBean == null) return;
        IMNChatMsgHolderQuestionMsg holderQuestion = (IMNChatMsgHolderQuestionMsg) holder;
        String answer = bodyBean.getAnswer();
        //问题
        String question = bodyBean.getQuestion();
        List<String> answerOption = bodyBean.getAnswerOption();

        if (!TextUtils.isEmpty(answer)) {
            holderQuestion.item_question_re.setVisibility(View.VISIBLE);
            holderQuestion.item_question_lin.setVisibility(View.GONE);
            holderQuestion.item_question_tip_lin.setVisibility(View.GONE);
            String msg = question + "\n" + answer;
            holderQuestion.chatPageContent.setText(msg);
        } else {
            holderQuestion.item_question_re.setVisibility(View.GONE);
            holderQuestion.item_question_lin.setVisibility(View.VISIBLE);
            holderQuestion.item_question_tip_lin.setVisibility(View.VISIBLE);
            RecyclerView recyclerView = holderQuestion.item_question_list;
            LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            QuesitonAdapter questionAdapter = new QuesitonAdapter(R.layout.adapter_question, answerOption, message.getLocalCustomInt());
            recyclerView.setAdapter(questionAdapter);

            //加载icon
            GlideUtilNew.load(holderQuestion.item_icon, bodyBean.getQuestionIcon());
            GlideUtilNew.load(holderQuestion.item_question_tip_icon, bodyBean.getTipIcon());
            holderQuestion.item_question.setText(question);
            holderQuestion.item_question_tip.setText(bodyBean.getReceiveUserTip());
            //item的点击事件
            questionAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                AppUtils.setViewClickableTime(view, 1500);
                FragmentActivity pageActivity = ZyBaseAgent.getActivity();
                if (!AppUtils.isPageFinish(pageActivity)) {
                    clickQuestionAnswer(pageActivity, message, bodyBean, questionAdapter, position);
                }
            });
        }
        if (!message.isSelf()) {
            loadDiamond(message, holderQuestion.diamondParent, holderQuestion.diamondCount, false);
        }
    }

    /**
     * 回答问题
     */
    private void clickQuestionAnswer(Activity pageActivity,
                                     V2TIMMessage message,
                                     IMNQuestionBean.BodyBean bodyBean,
                                     QuesitonAdapter adapter,
                                     int position) {
        // A local custom int of 1 marks the question as answered, and further taps are ignored.
        // The chosen answer is the option at the tapped position, or empty when the position is
        // out of range. The request goes through sendChatPageEvent(45, ...). Every reply calls
        // updateChatPageInfo(2); code 0 applies the result, code 5 calls sendTrack(10, ...), and
        // other codes show the error.
        if (message.getLocalCustomInt() == 1) return;//已选不能再选
        long mineUserId = CacheData.INSTANCE.getMUserId();
        long peerUserId = AppUtils.toLong(message.getUserID());
        int funnyType = bodyBean.getFunnyType();
        String question = bodyBean.getQuestion();

        int qtype = bodyBean.getQuestionType();
        String answer = "";
        List<String> answerOption = bodyBean.getAnswerOption();
        if (answerOption != null && answerOption.size() > 0) {
            if (position < answerOption.size()) {
                answer = answerOption.get(position);
            }
        }

        IMRequestBack requestBack = (body, errorMsg, code, page) -> {
            AppUtils.updateChatPageInfo(2);
            switch (code) {
                case 0: {
                    questionAnswerClickContent(pageActivity, message, body, bodyBean, adapter);
                }
                break;
                case 5: {
                    sendTrack(10, "私聊：趣味问答");
                }
                break;
                default: {
                    ToastUtil.showToast(errorMsg);
                }
                break;
            }
        };
        ImQuestionRequest request = new ImQuestionRequest(mineUserId, peerUserId, funnyType, question, answer, qtype);
        sendChatPageEvent(45, request, requestBack);
    }

    /**
     * 回答问题结果
     */
    private void questionAnswerClickContent(Activity pageActivity,
                                            V2TIMMessage message,
                                            Object body,
                                            IMNQuestionBean.BodyBean bodyBean,
                                            QuesitonAdapter questionAdapter) {
        // The reply body is turned back into JSON and parsed as a sendQuestionBean, which converts
        // the generic object into the typed bean. The message is then marked answered, and every
        // option view the adapter returns is greyed. The chat page's gift icon shows only when
        // giftBean.getA() is true, with giftBean.getB().getB() as its image.
        sendQuestionBean questionBean;
        try {
            Gson gson = new Gson();
            String json = gson.toJson(body);
            questionBean = new Gson().fromJson(json, sendQuestionBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (questionBean == null) return;
        message.setLocalCustomInt(1);//已回答

        int optionSize = bodyBean.getAnswerOption().size();
        for (int i = 0; i < optionSize; i++) {
            View view = questionAdapter.getViewByPosition(i, R.id.item_answer_text);
            if (view != null) {
                TextView textView = (TextView) view;
                textView.setTextColor(Color.parseColor("#D1D1D1"));
                textView.setBackgroundResource(R.drawable.bg_answer3);
            }
        }

        if (!AppUtils.isPageFinish(pageActivity) && pageActivity instanceof IMNChatActivity) {
            sendQuestionBean.giftBean giftBean = questionBean.getA();
            ImageView giftIcon = pageActivity.findViewById(R.id.chat_gift_icon);
            if (giftIcon != null) {
                giftIcon.setVisibility(View.GONE);
                if (giftBean != null && giftBean.getA()) {
                    giftIcon.setVisibility(View.VISIBLE);
                    sendQuestionBean.giftBean2 giftBean2 = giftBean.getB();
                    GlideUtilNew.load(giftIcon, giftBean2.getB());
                }
            }
        }

        if (CacheData.INSTANCE.getMSex() == 0) {
            AppUtils.trackEvent(context, "click_AnswerOptions_Female_InMsgPage");
        } else {
            AppUtils.trackEvent(context, "click_AnswerOptions_Male_InMsgPage");
        }
    }

    /**
     * 脑筋急转弯
     */
    @Override
    public void brainteasers(RecyclerView.ViewHolder holder, V2TIMMessage message) {
        // Fills the title, question, answer and three icons. Own rows show the answer section;
        // peer rows hide it and draw the diamond row.
        if (!(holder instanceof IMNChatMsgHolderQuestionMsg2)) return;
        String content = IMNMsgParser.getContent(message);
        IMNQuestionBean2.BodyBean bodyBean;
        try {
            IMNQuestionBean2 questionBean = new Gson().fromJson(content, IMNQuestionBean2.class);
            bodyBean = questionBean.getBody();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (bodyBean == null) return;
        IMNChatMsgHolderQuestionMsg2 holderQuestion = (IMNChatMsgHolderQuestionMsg2) holder;
        //加载icon
        GlideUtilNew.load(holderQuestion.item_icon, bodyBean.getIcon());
        GlideUtilNew.load(holderQuestion.item_question_icon, bodyBean.getQuestionIcon());
        GlideUtilNew.load(holderQuestion.item_answer_icon, bodyBean.getAnswerIcon());

        holderQuestion.item_question_title.setText(bodyBean.getTitle());
        holderQuestion.item_question.setText(bodyBean.getQuestion());
        holderQuestion.item_answer.setText(bodyBean.getSendUserAnswer());

        if (message.isSelf()) {
            holderQuestion.item_answer_lin.setVisibility(View.VISIBLE);
        } else {
            holderQuestion.item_answer_lin.setVisibility(View.GONE);
            loadDiamond(message, holderQuestion.diamondParent, holderQuestion.diamondCount, false);
        }
    }

    @Override
    public void raiseTemperatureSilkBag(RecyclerView.ViewHolder holder, V2TIMMessage message) {
        // The text comes from the content view itself. Its last four characters become a purple
        // underlined link, or the whole text when it is shorter. Example: a 16-character text
        // links characters 12 to 15. A tap, locked for 1500 ms, opens the bag through
        // raiseTemperatureClickRequest when the chat page is current.
        if (!(holder instanceof IMNChatMsgSilkBagMsg)) return;
        String content = IMNMsgParser.getContent(message);
        if (TextUtils.isEmpty(content)) return;
        IMNSendBadBean badBean;
        try {
            badBean = new Gson().fromJson(content, IMNSendBadBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (badBean == null) return;
        IMNChatMsgSilkBagMsg holderSilkBag = (IMNChatMsgSilkBagMsg) holder;
        String msg = AppUtils.getStringByTv(holderSilkBag.content);
        if (TextUtils.isEmpty(msg)) return;
        SpannableStringBuilder spannable = new SpannableStringBuilder(msg);
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                AppUtils.setViewClickableTime(widget, 1500);
                FragmentActivity pageActivity = ZyBaseAgent.getActivity();
                if (!AppUtils.isPageFinish(pageActivity) && pageActivity instanceof IMNChatActivity) {
                    raiseTemperatureClickRequest(pageActivity, message, badBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#B857F4"));
                ds.setUnderlineText(true);
            }
        };
        int end = msg.length();
        int start = msg.length() - 4;
        if (start < 0) start = 0;

        try {
            spannable.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holderSilkBag.content.setText(spannable);
            holderSilkBag.content.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An opened bag, with a local custom int of 1, only shows a toast. Otherwise the request is
     * built from badBean values and sent through sendChatPageEvent(45, ...). Replies call
     * updateChatPageInfo(3) and are handled by code as in clickQuestionAnswer.
     */
    private void raiseTemperatureClickRequest(Activity pageActivity, V2TIMMessage message, IMNSendBadBean badBean) {
        if (message.getLocalCustomInt() == 1) {
            ToastUtil.showToast("锦囊已打开");
            return;
        }
        long mineUserId = AppUtils.getUserId();
        long peerUserId = AppUtils.toLong(message.getUserID());
        ImQuestionRequest request = new ImQuestionRequest(mineUserId, peerUserId, badBean.getC(), badBean.getB(), "", badBean.getD());
        IMRequestBack requestBack = (body, errorMsg, code, page) -> {
            AppUtils.updateChatPageInfo(3);
            switch (code) {
                case 0: {
                    raiseTemperatureClickResult(pageActivity, message, body);
                }
                break;
                case 5: {
                    sendTrack(10, "私聊：升温锦囊");
                }
                break;
                default: {
                    ToastUtil.showToast(errorMsg);
                }
                break;
            }
        };
        sendChatPageEvent(45, request, requestBack);
    }

    /**
     * 升温锦囊请求结果
     *
     * @param pageActivity 页面
     * @param message      消息
     * @param body         body
     */
    private void raiseTemperatureClickResult(Activity pageActivity, V2TIMMessage message, Object body) {
        // Marks the bag opened, hides the chatPageSmile2 animation, and shows the gift icon when
        // giftBean.getA() is true. It ends with IMNSendMsgManger.tipsBlackList(userInfo), which is
        // skipped when the reply has no giftBean.
        sendQuestionBean questionBean;
        try {
            questionBean = new Gson().fromJson(new Gson().toJson(body), sendQuestionBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (questionBean == null) return;
        View view = (SVGAImageView) pageActivity.findViewById(R.id.chatPageSmile2);
        if (view != null) view.setVisibility(View.GONE);
        message.setLocalCustomInt(1);
        sendQuestionBean.giftBean giftBean = questionBean.getA();
        if (giftBean == null) return;
        ImageView giftIcon = pageActivity.findViewById(R.id.chat_gift_icon);
        if (giftIcon != null) {
            giftIcon.setVisibility(View.GONE);
            if (giftBean.getA()) {
                giftIcon.setVisibility(View.VISIBLE);
                sendQuestionBean.giftBean2 giftBean2 = giftBean.getB();
                if (giftBean2 != null) {
                    GlideUtilNew.load(giftIcon, giftBean2.getB());
                }
            }
        }
        IMNSendMsgManger.tipsBlackList(userInfo);
    }

    /**
     * 可爱表情卡
     */
    @Override
    public void cuteEmoJi(RecyclerView.ViewHolder holder, V2TIMMessage message) {
        // Own rows get receipt labels and a revoke menu on long press, and revoking also stops
        // voice playback when the revoked element is a sound. Emote type 1 loads through Glide;
        // other types load through GifUtil on the current activity. The tips card and diamond row
        // are drawn last.
        if (!(holder instanceof IMNChatMsgHolderGIFImage)) return;
        final String content = IMNMsgParser.getContent(message);
        if (TextUtils.isEmpty(content)) return;
        CustomGifdata body;
        try {
            Gson gson = new Gson();
            CustomGifBody gifBody = gson.fromJson(content, CustomGifBody.class);
            body = gifBody.getBody();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (body == null) return;
        final IMNChatMsgHolderGIFImage holderGIFImage = (IMNChatMsgHolderGIFImage) holder;
        if (message.isSelf()) {
            CacheData cacheData = CacheData.INSTANCE;
            if (cacheData.isVip() || cacheData.isSVip()) {
                if (message.isPeerRead()) {
                    holderGIFImage.chatpage_unread_text.setText("已读");
                } else {
                    int status = message.getStatus();
                    if (status == 2) {
                        holderGIFImage.chatpage_unread_text.setText("已送达");
                    }
                }
            }
            holderGIFImage.contentIcon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    BusinessHelperKt.onMsgLongClick(ZyBaseAgent.getActivity(), v, new CallbackInt() {
                        @Override
                        public void onBack(int index) {
                            switch (index) {
                                case 1: {
                                    V2TIMManager.getMessageManager().revokeMessage(message, new V2TIMCallback() {
                                        @Override
                                        public void onSuccess() {
                                            ToastUtil.showToast("撤回成功");
                                            dataHelper.updateMessage(message, 0);
                                            int elemType = message.getElemType();
                                            if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                                                //如果播放语音需要停止语音，撤回语音消息
                                                IMNChatPlayVoiceManager.recycleAnimation();
                                                RingToneHelper.Companion.getInstance().stopPlayVoice("私聊页面");
                                                VoicePlayerManger.setPlayCompleteCallback(null);
                                                VoicePlayerManger.onDestroy();
                                            }
                                        }

                                        @Override
                                        public void onError(int code, String desc) {
                                            if (code == 20016) {
                                                ToastUtil.showToast("该消息超过撤回时间，不能被撤回");
                                            } else {
                                                ToastUtil.showToast("撤回失败 " + code);
                                            }
                                        }
                                    });
                                }
                                break;
                            }
                        }
                    });
                    return false;
                }
            });
        }
        if (body.getEmoteType() == 1) {
            GlideUtilNew.load(holderGIFImage.contentIcon, body.getGifUrl());
        } else {
            FragmentActivity pageActivity = ZyBaseAgent.getActivity();
            if (!AppUtils.isPageFinish(pageActivity)) {
                GifUtil.show(pageActivity, holderGIFImage.contentIcon, body.getGifUrl());
            }
        }
        //加载钻石icon、钻石数量
        loadTipsV3_2(holderGIFImage.diamondParent,
                holderGIFImage.diamondCount,
                holderGIFImage.chatPageDiamond,
                holderGIFImage.chatPageTipsThreeBg,
                holderGIFImage.tipsContent,
                holderGIFImage.chatPageTipsThreeBg_card,
                message);
    }

    //亲密度提升
    @Override
    public void raiseIntimacyTips(RecyclerView.ViewHolder holder, V2TIMMessage message) {
        // Shows the local bean's extra text; rows without a local bean keep their text.
        if (!(holder instanceof IMNChatMsgHolderIntimacyRaiseLv)) return;
        IMNChatMsgHolderIntimacyRaiseLv intimacyRaiseLv = (IMNChatMsgHolderIntimacyRaiseLv) holder;
        IMNMsgLocalBean localBean = IMNMsgParser.getMsgLocalBean(message);
        if (localBean == null) return;
        String extra = localBean.getExtra();
        intimacyRaiseLv.intimacyLvContentTv.setText(extra);
    }

    // 点击adapter内容布局对应监听器
    @Override
    public void clickEmptyContentListener(RecyclerView.ViewHolder holder) {
        // Card rows keep their own click. Other rows share one listener which, when the current
        // activity is the chat page with a chat helper, closes the emoji panel and the keyboard.
        // Every path records the click.
        if(holder instanceof IMNChatMsgHolderCardInfoUiFour){
            return;
        }
        if(clickContentListener!=null){
            holder.itemView.setOnClickListener(clickContentListener);
            return;
        }
        clickContentListener = v -> {
            FragmentActivity act = ZyBaseAgent.getActivity();
            if(AppUtils.isPageFinish(act)){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (act instanceof IMNChatActivity) {
                final IMNChatActivity chatActivity = (IMNChatActivity) act;
                IMNChatHelper chatHelper = chatActivity.getChatHelper();
                if(chatHelper==null){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                chatHelper.closeEmoJiSoftKeyBord(chatActivity);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };
        holder.itemView.setOnClickListener(clickContentListener);
    }

    // 加载匹配成功话题消息内容
    @Override
    public void loadTopicTheme(RecyclerView.ViewHolder holder, V2TIMMessage msg) {
        // Child i gets the numbers i+2 and 12-i, so each pair sums to 14: child 0 reads 2 or 12,
        // and child 5 reads 7 alone because both values match. The numbers are highlighted in
        // purple. The container must have at most six children, one per topic.
        if(!(holder instanceof IMNChatMsgHolderTopicTheme)){return;}
        List<String> topicList = new ArrayList<>();
        IMNChatMsgHolderTopicTheme themeHolder = (IMNChatMsgHolderTopicTheme)holder;
        ViewGroup itemParent = themeHolder.itemParent;
        topicList.add( " 互相模仿一种动物叫声");
        topicList.add( " 相互告诉对方一个秘密");
        topicList.add( " 给对方一说一段绕口令");
        topicList.add( " 一起做一件相同的事情");
        topicList.add( " 推荐一首自己喜欢的歌");
        topicList.add("         描述一下下初吻的心情");
        for(int i=0;i<itemParent.getChildCount();i++){
            int value1 = i+2;
            int value2 = 12 - i;
            String realContent;
            TextView tvItem = (TextView) itemParent.getChildAt(i);
            List<String> highLightColorList = new ArrayList<>();
            List<String> highLightContentList = new ArrayList<>();
            if(value1 == value2){
                realContent = value1+topicList.get(i);
                highLightColorList.add("#B857F4");
                highLightContentList.add(String.valueOf(value1));
            }else{
                realContent = value1 + " 或 " +value2 +topicList.get(i);
                highLightColorList.add("#B857F4");highLightColorList.add("#B857F4");
                highLightContentList.add(String.valueOf(value1));
                highLightContentList.add(String.valueOf(value2));
            }
            tvItem.setText(realContent);
            AppUtils.specialTextColor(tvItem,highLightContentList,highLightColorList);
        }
    }

    // 加载表白消息内容
    @Override
    public void loadConfession(RecyclerView.ViewHolder holder, V2TIMMessage msg) {
        // Parses a ConfessionInfo and fills the title, body and diamond label; the body is
        // rendered as rich text only when a jump map is present. The state comes from cloud data:
        // 0 open, 1 agreed, 2 refused, 3 expired, and an open state past getExpireTimestamp() is
        // shown as expired. Closed states clear the listeners and return. The open state wires
        // agree and refuse, which on success store the new state in cloud data and sync it with
        // modifyMsg.
        if(!(holder instanceof IMConfessionHolder)){return;}
        IMNChatMsgBaseHolder baseHolder = (IMConfessionHolder)holder;
        String content = IMNMsgParser.getContent(msg);
        ConfessionInfo confessionInfo;
        try {
            confessionInfo = new Gson().fromJson(content, ConfessionInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        TextView confessionTitle = (TextView) baseHolder.getView(R.id.confessionTitle);
        TextView confessionContent = (TextView) baseHolder.getView(R.id.confessionContent);
        TextView confessionRefuse = (TextView) baseHolder.getView(R.id.confessionRefuse);
        TextView confessionAgree = (TextView) baseHolder.getView(R.id.confessionAgree);
        TextView confessionDiamond = (TextView) baseHolder.getView(R.id.confessionDiamond);
        View confessionAgreeParent = baseHolder.getView(R.id.confessionAgreeParent);

        ConfessionContent realContent = confessionInfo.getBody();
        if(realContent == null){return;}
        // 表白标题
        confessionTitle.setText(realContent.getReceiverHeader());
        String receiverContent = realContent.getReceiverContent();
        // 表白主要部分内容
        if(!TextUtils.isEmpty(receiverContent) && receiverContent != null){
            HashMap<String, JumpInfo> receiverContentJumpMap = realContent.getReceiverContentJumpMap();
            if(receiverContentJumpMap!=null && receiverContentJumpMap.size()>0){
                RichTextUtil.loadRichText(confessionContent,receiverContent,receiverContentJumpMap,AppUtils.dip2px(20.0F),false,4, "私聊表白消息");
            }
            long realAgree = realContent.getReceiverRevenue();
            confessionDiamond.setText("("+realContent.getAcceptButtonDesc()+realAgree+")");

            // 过期显示信息
            TextView confessionOutTimeTips = (TextView) baseHolder.getView(R.id.confessionOutTimeTips);
            confessionOutTimeTips.setVisibility(View.GONE);

            // 协议状态 0-未操作 1-同意 2-拒绝 3-过期
            int intAgreeStatus = 0;
            String customData = msg.getCloudCustomData();
            if(!TextUtils.isEmpty(customData)){
                try {
                    ConfessionState confessionState = new Gson().fromJson(customData,ConfessionState.class);
                    intAgreeStatus = confessionState.getConfessionsStatus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The expiry timestamp is compared with System.currentTimeMillis(), so it is in
            // milliseconds.
            boolean isExpired = System.currentTimeMillis() > realContent.getExpireTimestamp();
            if(intAgreeStatus == 0){
                if(isExpired){
                    intAgreeStatus=3;
                }
            }
            switch (intAgreeStatus){
                case 0:
                    // 默认
                    confessionAgree.setText("同意");
                    confessionRefuse.setText("拒绝");
                    confessionAgree.setTextColor(Color.parseColor("#ffffffff"));
                    confessionDiamond.setTextColor(Color.parseColor("#ffffffff"));
                    confessionAgreeParent.setBackgroundResource(R.drawable.corner_bg_radius21_ff005a_ff8ab9);
                    break;
                case 1:
                    confessionAgree.setText("已同意");
                    confessionRefuse.setText("拒绝");
                    confessionAgreeParent.setOnClickListener(null);
                    confessionRefuse.setOnClickListener(null);
                    confessionAgree.setTextColor(Color.parseColor("#ffaeaeb2"));
                    confessionDiamond.setTextColor(Color.parseColor("#ffaeaeb2"));
                    confessionAgreeParent.setBackgroundResource(R.drawable.corner_bg_radius21_f2f2f7);
                    return;
                case 2:
                    confessionRefuse.setText("已拒绝");
                    confessionAgree.setText("同意");
                    confessionAgreeParent.setOnClickListener(null);
                    confessionRefuse.setOnClickListener(null);
                    confessionAgree.setTextColor(Color.parseColor("#ffaeaeb2"));
                    confessionDiamond.setTextColor(Color.parseColor("#ffaeaeb2"));
                    confessionAgreeParent.setBackgroundResource(R.drawable.corner_bg_radius21_f2f2f7);
                    return;
                case 3:
                    // 过期
                    confessionAgree.setText("同意");
                    confessionRefuse.setText("拒绝");
                    confessionAgreeParent.setOnClickListener(null);
                    confessionRefuse.setOnClickListener(null);
                    confessionOutTimeTips.setText(realContent.getExpireTipStr());
                    confessionOutTimeTips.setVisibility(View.VISIBLE);
                    confessionAgree.setTextColor(Color.parseColor("#ffaeaeb2"));
                    confessionDiamond.setTextColor(Color.parseColor("#ffaeaeb2"));
                    confessionAgreeParent.setBackgroundResource(R.drawable.corner_bg_radius21_f2f2f7);
                    return;
            }

            //设置点击事件
            confessionRefuse.setOnClickListener(v -> {
                // Refuse sends 2. Only a success code of 0 writes ConfessionState(2); any other
                // code, or a failure, shows the server text.
                RequestManagerNew.sendConfession(AppUtils.toLong(Constants.chatPageUserId), 2, new RequestBack() {
                    @Override
                    public void onFail(String serverMsg, int code, int type) {
                        super.onFail(serverMsg, code, type);
                        ToastUtil.showToast(serverMsg);
                    }
                    @Override
                    public void onSuccess(Object result, String serverMsg, int code, int type) {
                        super.onSuccess(result, serverMsg, code, type);
                        if(code==0){
                            ConfessionState state = new ConfessionState(2);
                            // 修改消息附属信息
                            String tmpState = new Gson().toJson(state);
                            msg.setCloudCustomData(tmpState);
                            new IMSendMsgHelper().modifyMsg(msg);
                        }else{
                            ToastUtil.showToast(serverMsg);
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // Agree sends 1, and on code 0 writes ConfessionState(1) to the message's cloud data.
            confessionAgreeParent.setOnClickListener(v -> {
                RequestManagerNew.sendConfession(AppUtils.toLong(Constants.chatPageUserId), 1, new RequestBack() {
                    @Override
                    public void onSuccess(Object result, String serverMsg, int code, int page) {
                        super.onSuccess(result, serverMsg, code, page);
                        if(code==0){
                            ConfessionState state = new ConfessionState(1);
                            // 修改消息附属信息
                            String tmpState = new Gson().toJson(state);
                            msg.setCloudCustomData(tmpState);
                            new IMSendMsgHelper().modifyMsg(msg);
                        }else{
                            ToastUtil.showToast(serverMsg);
                        }
                    }
                    @Override
                    public void onFail(String serverMsg, int code, int page) {
                        super.onFail(serverMsg, code, page);
                        ToastUtil.showToast(serverMsg);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * Buttons in the body switch the row to style 2. Style 1 takes the tip, colors and jump map
     * for this side. It sets the background through the RoundFrameLayout delegate when it can, so
     * the rounded shape stays, and falls back to the chat_tip colors. An empty tip collapses the
     * row.
     */
    @Override
    public void loadTipsV3(IMLoadHolder holder, V2TIMMessage msg) {
        String content = IMNMsgParser.getContent(msg);
        if(TextUtils.isEmpty(content)){return;}
        TipsInfoDataV3 contentItem = new Gson().fromJson(content,TipsInfoV3.class).getBody();
        if(contentItem==null){return;}
        List<TipsButtonInfo> buttonInfoList = contentItem.getButtons();
        View viewStyle1 = holder.getView(R.id.chatPageTipsStyle1);
        View viewStyle2 = holder.getView(R.id.chatPageTipsStyle2);

        if(buttonInfoList!=null&&buttonInfoList.size()>0){
            viewStyle1.setVisibility(View.GONE);
            viewStyle2.setVisibility(View.VISIBLE);
            loadTipsStyle2(holder,viewStyle2,msg,contentItem,buttonInfoList);
            return;
        }else{
            viewStyle1.setVisibility(View.VISIBLE);
            viewStyle2.setVisibility(View.GONE);
        }
        FrameLayout chatPageTipsThreeBg = (FrameLayout) holder.getView(R.id.chatPageTipsThreeBg);
        TextView chatPageTipsThreeContent = (TextView) holder.getView(R.id.chatPageTipsThreeContent);
        String realContent;
        String realColor;
        String realbgColor;
        HashMap<String, JumpInfo> tipJumpmap;
        if(msg.isSelf()){
            realContent = contentItem.getSenderTip();
            realColor = contentItem.getSenderColor();
            realbgColor = contentItem.getSenderBackgroundColor();
            tipJumpmap = contentItem.getSenderTipJumpMap();
        }else{
            realContent = contentItem.getReceiverTip();
            realColor = contentItem.getReceiverColor();
            realbgColor  = contentItem.getReceiverBackgroundColor();
            tipJumpmap = contentItem.getReceiverTipJumpMap();
        }
        // 处理背景颜色
        if(!TextUtils.isEmpty(realbgColor)){
            if(chatPageTipsThreeBg instanceof RoundFrameLayout){
                RoundFrameLayout view = (RoundFrameLayout)chatPageTipsThreeBg;
                view.getDelegate().setBackgroundColor(Color.parseColor(realbgColor));
            }else{
                chatPageTipsThreeBg.setBackgroundColor(Color.parseColor(realbgColor));
            }
        }else{      // 默认背景
            if(chatPageTipsThreeBg instanceof RoundFrameLayout){
                RoundFrameLayout view = (RoundFrameLayout)chatPageTipsThreeBg;
                view.getDelegate().setBackgroundColor(AppUtils.getColor(R.color.chat_tip_bg2));
            }else{
                chatPageTipsThreeBg.setBackgroundColor(AppUtils.getColor(R.color.chat_tip_bg2));

            }

        }
        // 处理字体颜色
        if(!TextUtils.isEmpty(realColor)){
            chatPageTipsThreeContent.setTextColor(Color.parseColor(realColor));
        }else{      // 默认字体颜色
            chatPageTipsThreeContent.setTextColor(AppUtils.getColor(R.color.chat_tip_color1));
        }

        FrameLayout  layoutItemParent = (FrameLayout) holder.getView(R.id.chatPageTipsParentV3);
        if(TextUtils.isEmpty(realContent)){
            layoutItemParent.getLayoutParams().height = 0;
            layoutItemParent.setVisibility(View.GONE);
        }else{
            layoutItemParent.setVisibility(View.VISIBLE);
            layoutItemParent.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
            RichTextUtil.loadRichText(chatPageTipsThreeContent,realContent,tipJumpmap,AppUtils.dip2px(20.0F),true, 4, "私聊提示消息");
        }
    }

    /**
     * Shows up to two buttons from the list; both are hidden first and extra entries are ignored.
     * Each tap runs the button's jump config when it has one. An empty tip collapses the row and
     * skips the buttons.
     */
    private void loadTipsStyle2(IMLoadHolder holder, View viewStyle2, V2TIMMessage msg, TipsInfoDataV3 contentItem, List<TipsButtonInfo> buttonInfoList) {
        TextView chatPageTipsThreeContent = (TextView) viewStyle2.findViewById(R.id.chatPageTipsThreeContent);
        String realContent;
        String realColor;
        HashMap<String, JumpInfo> tipJumpmap;
        if(msg.isSelf()){
            realContent = contentItem.getSenderTip();
            realColor = contentItem.getSenderColor();
            tipJumpmap = contentItem.getSenderTipJumpMap();
        }else{
            realContent = contentItem.getReceiverTip();
            realColor = contentItem.getReceiverColor();
            tipJumpmap = contentItem.getReceiverTipJumpMap();
        }
        // 处理字体颜色
        if(!TextUtils.isEmpty(realColor)){
            chatPageTipsThreeContent.setTextColor(Color.parseColor(realColor));
        }else{      // 默认字体颜色
            chatPageTipsThreeContent.setTextColor(ZyBaseAgent.getApplication().getColor(R.color.chat_tip_color1));
        }
        FrameLayout  layoutItemParent = (FrameLayout) holder.getView(R.id.chatPageTipsParentV3);
        if(TextUtils.isEmpty(realContent)){
            layoutItemParent.getLayoutParams().height = 0;
            layoutItemParent.setVisibility(View.GONE);
            return;
        }
        layoutItemParent.setVisibility(View.VISIBLE);
        layoutItemParent.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
        RichTextUtil.loadRichText(chatPageTipsThreeContent,realContent,tipJumpmap,AppUtils.dip2px(20.0F),true, 4, "私聊提示消息");
        View bt1 = viewStyle2.findViewById(R.id.chatPageTipsBt1);
        bt1.setVisibility(View.GONE);
        ImageView bt1Icon = (ImageView)bt1.findViewById(R.id.chatPageTipsBt1Icon);
        TextView bt1Title = (TextView)bt1.findViewById(R.id.chatPageTipsBt1Title);

        View bt2 = viewStyle2.findViewById(R.id.chatPageTipsBt2);
        bt2.setVisibility(View.GONE);
        ImageView bt2Icon = (ImageView)bt2.findViewById(R.id.chatPageTipsBt2Icon);
        TextView bt2Title = (TextView)bt2.findViewById(R.id.chatPageTipsBt2Title);

        List<View> btList = new ArrayList<>();
        btList.add(bt1);btList.add(bt2);

        List<ImageView> iconList = new ArrayList<>();
        iconList.add(bt1Icon);iconList.add(bt2Icon);

        List<TextView> titleList = new ArrayList<>();
        titleList.add(bt1Title);titleList.add(bt2Title);

        // The loop stops at the shorter of the button list and the two views.
        for(int i = 0;i<buttonInfoList.size()&&i<btList.size();i++){
            View rootView = btList.get(i);
            rootView.setVisibility(View.VISIBLE);
            TipsButtonInfo infoItem = buttonInfoList.get(i);
            ImageView iconItem = iconList.get(i);
            GlideUtilNew.load(iconItem,infoItem.getIcon());
            TextView titleItem = titleList.get(i);
            titleItem.setText(infoItem.getName());
            rootView.setOnClickListener(v -> {
                if(infoItem.getJumpConfig()!=null){
                    RichTextUtil.doClickLogic(infoItem.getJumpConfig(), 4, "私聊");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }



    }

    /**
     * Reads the cloud custom data. Own rows show the sender content in the diamond row, with the
     * diamond icon and a web link for sender type 1 and no icon for type 2. Peer rows need an
     * expire time: the expire content with the grey icon shows when it has passed, otherwise the
     * default content with the normal icon, and empty text hides the row. The tip card then reads
     * the expired or unexpired tip set using the same test, and it is hidden when that set is
     * missing or its text is empty.
     */
    public void loadTipsV3_2(LinearLayout layout_expire, TextView tv_expire_content, ImageView iv_vip, FrameLayout frameLayout, TextView tipsTextView, CardView tipsCardView, V2TIMMessage msg) {
        String data = msg.getCloudCustomData();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        MsgCustomInfoBean info = new Gson().fromJson(data, MsgCustomInfoBean.class);
        if (msg.isSelf()) {
            if (layout_expire != null) {
                if (info.getSenderContent() == null || info.getSenderContent().equals("")) {
                    layout_expire.setVisibility(View.GONE);
                } else {
                    layout_expire.setVisibility(View.VISIBLE);
                    if (info.getSenderType() == 1) {
                        iv_vip.setVisibility(View.VISIBLE);
                        iv_vip.setImageResource(R.mipmap.diamond_icon_small);
                        layout_expire.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (info.getSenderUrl() != null && !info.getSenderUrl().equals("")) {
                                    AppUtils.jumpToMyWebPage(ZyBaseAgent.getActivity(), info.getSenderUrl(), "", false);
                                }
                            }
                        });
                    } else if (info.getSenderType() == 2) {
                        iv_vip.setVisibility(View.GONE);
                    }
                    tv_expire_content.setText(info.getSenderContent());
                }
            }
        } else {
            // A peer row without an expire time returns before the tip card is touched.
            if (info.getExpireTime() == null) {
                return;
            }
            if (layout_expire != null) {
                // The peer tap posts ChatWebEve on the event bus, but only for a viewer with sex
                // 0.
                layout_expire.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (CacheData.INSTANCE.getMSex() == 0) {
                            EventBus.getDefault().post(new ChatWebEve());
                        }
                    }
                });
                // Expired means 0 < expire < now. For example, an expire time of now minus 1000
                // shows the expire content with the grey icon, while 0 or a future time shows the
                // default content.
                if (info.getExpireTime() > 0 && info.getExpireTime() < System.currentTimeMillis()) {
                    if (!TextUtils.isEmpty(info.getExpireContent())) {
                        layout_expire.setVisibility(View.VISIBLE);
                        iv_vip.setImageResource(R.mipmap.message_icon_diamond_hui);
                        tv_expire_content.setText(info.getExpireContent());
                    } else {
                        layout_expire.setVisibility(View.GONE);
                    }
                } else {
                    if (!TextUtils.isEmpty(info.getDefaultContent())) {
                        layout_expire.setVisibility(View.VISIBLE);
                        iv_vip.setImageResource(R.mipmap.diamond_icon_small);
                        tv_expire_content.setText(info.getDefaultContent());
                    } else {
                        layout_expire.setVisibility(View.GONE);
                    }
                }
            }
        }


        TipsInfoDataV3 tipsInfoDataV3;
        // The same expiry test picks getChatTipsMsg for expired rows and getChatTipsMsgUnexpired
        // for all others, including rows with no expire time.
        if (info.getExpireTime() != null && info.getExpireTime() > 0 && info.getExpireTime() < System.currentTimeMillis()) {
            // 该列表线上时间过期的读取这里
            tipsInfoDataV3 = info.getChatTipsMsg();
            // tipsCardView is hidden together with frameLayout, so it must exist whenever
            // frameLayout does.
            if (tipsInfoDataV3 == null || frameLayout == null) {
                if (frameLayout != null) {
                    tipsCardView.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.GONE);
                }
                return;
            }
        } else {
            tipsInfoDataV3 = info.getChatTipsMsgUnexpired();
            // 该列表线上时间没过期，读这里这里
            if (tipsInfoDataV3 == null || frameLayout == null) {
                if (frameLayout != null) {
                    tipsCardView.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.GONE);
                }
                return;
            }
        }

        String tipText;
        String tipTextColor;
        String tipTextBgColor;
        HashMap<String, JumpInfo> tipMap;
        if (msg.isSelf()) {
            tipText = tipsInfoDataV3.getSenderTip();
            tipTextColor = tipsInfoDataV3.getSenderColor();
            tipTextBgColor = tipsInfoDataV3.getSenderBackgroundColor();
            tipMap = tipsInfoDataV3.getSenderTipJumpMap();
        } else {
            tipText = tipsInfoDataV3.getReceiverTip();
            tipTextColor = tipsInfoDataV3.getReceiverColor();
            tipTextBgColor = tipsInfoDataV3.getReceiverBackgroundColor();
            tipMap = tipsInfoDataV3.getReceiverTipJumpMap();
        }

        // 设置背景色
        if (!TextUtils.isEmpty(tipTextBgColor)) {
            frameLayout.setBackgroundColor(Color.parseColor(tipTextBgColor));
        } else {
            frameLayout.setBackgroundColor(ZyBaseAgent.getApplication().getColor(R.color.chat_tip_bg2));
        }

        // 设置文案色
        if (!TextUtils.isEmpty(tipTextColor)) {
            tipsTextView.setTextColor(Color.parseColor(tipTextColor));
        } else {
            tipsTextView.setTextColor(ZyBaseAgent.getApplication().getColor(R.color.chat_tip_color1));
        }

        if (TextUtils.isEmpty(tipText)) {
            frameLayout.setVisibility(View.GONE);
            tipsCardView.setVisibility(View.GONE);
            return;
        }

        tipsCardView.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);
        RichTextUtil.loadRichText(tipsTextView, tipText, tipMap, AppUtils.dip2px(20.0F), true,
                4, "私聊提示消息");
    }




    // 话匣子问答题(状态为完成或失效时, 显示已完成|已失效)
    @Override
    public void loadTopicThemeContent(RecyclerView.ViewHolder baseHolder, V2TIMMessage message) {
        // Fills the title and the rows from the ordered question map, hiding any surplus rows. The
        // state comes from cloud info: 0 waiting for the dice, 1 done, 2 expired, and a 0 past
        // getExpireTimestamp() is written back as 2. The button depends on the state and the side,
        // and the diamond row is grey when expired.
        if (!(baseHolder instanceof IMQuestAnswerHolder)) {
            return;
        }
        String content = IMNMsgParser.getContent(message);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        QuestionAnswerContent questionInfo;
        try {
            QuestionAnswerInfo topicTheme = new Gson().fromJson(content, QuestionAnswerInfo.class);
            questionInfo = topicTheme.getBody();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        IMQuestAnswerHolder holder = (IMQuestAnswerHolder) baseHolder;
        ImageView icon = holder.getView(R.id.questAnswerTitleIcon);
        TextView title = holder.getView(R.id.questAnswerTitle);
        if (title == null) {
            return;
        }
        TextView title2 = holder.getView(R.id.questAnswerTitleSub);
        TextView questAnswerButton = holder.getView(R.id.questAnswerButton);

        GlideUtilNew.loadNoBg(icon, questionInfo.getTitleIcon());
        title.setText(questionInfo.getTitle());
        title2.setText(questionInfo.getSubTitle());

        LinearLayout linearLayout = holder.getView(R.id.questAnswerParent);

        LinkedHashMap<String, String> contentMap = questionInfo.getQuestionContentMap();
        if (contentMap == null || contentMap.size() == 0) {
            // An empty map returns before the state and the button are drawn.
            return;
        }
        HashMap<String, JumpInfo> contentHighlightMap = questionInfo.getQuestionContentHighlightMap();

        List<String> keyList = new ArrayList<>(contentMap.keySet());
        List<String> valueList = new ArrayList<>(contentMap.values());
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View childAt = linearLayout.getChildAt(i);
            // Example: two entries and four child rows show rows 0 and 1 and hide rows 2 and 3.
            if (i >= contentMap.size()) {
                childAt.setVisibility(View.GONE);
            } else {
                childAt.setVisibility(View.VISIBLE);
                TextView textView = childAt.findViewById(R.id.questAnswerItemTv);
                // 键里用 # 分开两项时, 用“或”连起来显示
                String key = keyList.get(i);
                String text;
                // A key split on "#" into exactly two parts shows as "A 或 B value"; any other key
                // shows as it is, padded with &nbsp entities for the rich-text renderer.
                String[] keys = key.split("#");
                // Example: the key 2#12 with the value sing gives "2 或 12 sing".
                if (keys.length == 2) {
                    text = keys[0] + " 或 " + keys[1] + " " + valueList.get(i);
                } else {
                    text = key + "&nbsp &nbsp &nbsp &nbsp &nbsp " + valueList.get(i);
                }
                textView.setText(text);
                RichTextUtil.loadRichText(textView, text, contentHighlightMap, AppUtils.dip2px(20.0F), true,
                        4, "私聊话匣子");
            }
        }

        // 状态, 0 甩骰子, 1 完成, 2 失效
        int confessionState = 0;
        IMCloudInfo cloudInfo = IMNMsgParser.getCloudInfo(message);
        if (cloudInfo != null) {
            confessionState = cloudInfo.getConfessionState();
        }

        // 如果状态是甩骰子，但是这时候超时了，状态设为已失效
        if (confessionState == 0 && System.currentTimeMillis() > questionInfo.getExpireTimestamp()) {
            confessionState = 2;
            markTopicThemeState(message, 2);
        }

        // 状态, 0 甩骰子, 1 完成, 2 失效
        switch (confessionState) {
            // Own rows wait for the peer. A peer row that was already tapped (local custom int 1)
            // shows the dice label greyed and without a listener; an untapped peer row is active
            // and wired through playTouZi.
            case 0:
                if (message.isSelf()) {
                    questAnswerButton.setText("等待对方接受...");
                    questAnswerButton.setOnClickListener(null);
                    questAnswerButton.setBackgroundResource(R.drawable.corner_bg_radius24_aeaeb2);
                } else if (message.getLocalCustomInt() == 1) {
                    questAnswerButton.setText("摇骰子");
                    questAnswerButton.setOnClickListener(null);
                    questAnswerButton.setBackgroundResource(R.drawable.corner_bg_radius24_aeaeb2);
                } else {
                    questAnswerButton.setText("摇骰子");
                    questAnswerButton.setBackgroundResource(R.drawable.corner_bg_radius27_b133ff_c059ff);
                    // 点击摇骰子即接受
                    playTouZi(baseHolder, message, questAnswerButton, questionInfo.getMsgKey());
                }
                break;
            case 1:
                questAnswerButton.setText("已完成");
                questAnswerButton.setOnClickListener(null);
                questAnswerButton.setBackgroundResource(R.drawable.corner_bg_radius24_aeaeb2);
                break;
            case 2:
                questAnswerButton.setText("已失效");
                questAnswerButton.setOnClickListener(null);
                questAnswerButton.setBackgroundResource(R.drawable.corner_bg_radius24_aeaeb2);
                break;
        }

        if (!TextUtils.isEmpty(message.getCloudCustomData())) {
            try {
                LinearLayout diamondParent = holder.getView(R.id.chatPageDiamondParent);
                TextView diamond = holder.getView(R.id.chatPageDiamondCount);
                boolean isExpire = confessionState == 2;
                loadDiamond(message, diamondParent, diamond, isExpire);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records a sex-specific event, then sends the answer with msgKey through questionAnswerIm.
     * Success writes state 1 through markTopicThemeState.
     */
    private void playTouZi(RecyclerView.ViewHolder baseHolder, V2TIMMessage message, TextView tv, String msgKey) {
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CacheData.INSTANCE.getMSex() == 0) {
                    AppUtils.trackEvent("click_Accept_InHuaXiaZi_FeMale");
                } else {
                    AppUtils.trackEvent("click_Accept_InHuaXiaZi_Male");
                }

                // Sets the local flag before the request so loadTopicThemeContent can redraw the
                // card at once, without waiting for the server reply; the state is marked done
                // only in onSuccess.
                message.setLocalCustomInt(1);
                loadTopicThemeContent(baseHolder, message);
                RequestManagerNew.questionAnswerIm(AppUtils.toLong(Constants.chatPageUserId), 4, 2, msgKey, "",
                        new RequestBack() {
                            @Override
                            public void onFail(String msg, int code, int requestCode) {
                                super.onFail(msg, code, requestCode);
                                message.setLocalCustomInt(0);
                                // The card turned grey on the tap; the row is drawn again so that
                                // it can be tapped once more.
                                dataHelper.updateMessage(message, 0);
                                ToastUtil.showToast(msg);
                            }

                            @Override
                            public void onSuccess(Object result, String msg, int code, int requestCode) {
                                super.onSuccess(result, msg, code, requestCode);
                                markTopicThemeState(message, 1);
                            }
                        });
            }
        });
    }

    // 给话匣子标记状态: 1 完成, 2 失效
    private void markTopicThemeState(V2TIMMessage message, int state) {
        // Read-modify-write of the message's cloud info. Missing beans are created, only
        // confessionState changes, and IMNMsgParser.modifyCloudInfo stores the result on the
        // message.
        MsgCustomInfoBean customInfo = IMNMsgParser.getCustomInfo(message);
        if (customInfo == null) {
            customInfo = new MsgCustomInfoBean();
        }
        IMCloudInfo cloudInfo = customInfo.getCloudInfo();
        if (cloudInfo == null) {
            cloudInfo = new IMCloudInfo();
        }
        cloudInfo.setConfessionState(state);
        customInfo.setCloudInfo(cloudInfo);
        IMNMsgParser.modifyCloudInfo(message, customInfo);
    }

    // 话匣子问答结果(两个骰子)
    @Override
    public void loadTopicThemeResult(RecyclerView.ViewHolder baseHolder, V2TIMMessage message) {
        // Shows two dice from the sender and receiver answers. Own rows put the sender answer in
        // the receiver container and the receiver answer in the sender one; peer rows use the
        // matching containers. The first bind while the state is 0 marks it 1 and plays both dice
        // animations, so later binds show only the static dice images named after the answers,
        // such as number_3.
        if (!(baseHolder instanceof IMTopicThemeResultHolder)) {
            return;
        }
        String content = IMNMsgParser.getContent(message);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        IMTopicThemeResultHolder holder = (IMTopicThemeResultHolder) baseHolder;
        QuestionAnswerContent questionInfo = null;
        try {
            QuestionAnswerInfo topicTheme = new Gson().fromJson(content, QuestionAnswerInfo.class);
            questionInfo = topicTheme.getBody();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (questionInfo == null) {
            return;
        }

        View receiverView = holder.getView(R.id.topicThemeResultReceiverContainer);
        View senderView = holder.getView(R.id.topicThemeResultSenderContainer);

        ImageView imageViewIconReceiver = receiverView.findViewById(R.id.chatPageIcon);
        ImageView imageViewIconSender = senderView.findViewById(R.id.chatPageIcon);

        ImageView imageViewIconCoverReceiver = receiverView.findViewById(R.id.chatPageIconCoverVip);
        ImageView imageViewIconCoverSender = senderView.findViewById(R.id.chatPageIconCoverVip);

        String senderAnswer = questionInfo.getSenderAnswer();
        String receiverAnswer = questionInfo.getReceiverAnswer();

        SVGAImageView topicThemeSender = senderView.findViewById(R.id.topicThemeResultSender);
        SVGAImageView topicThemeReceiver = receiverView.findViewById(R.id.topicThemeResultReceiver);

        IMCloudInfo cloudInfo = IMNMsgParser.getCloudInfo(message);

        int state = 0;
        if (cloudInfo != null) {
            state = cloudInfo.getConfessionState();
        }

        // 如果状态是初始态，要变成完成态
        if (state == 0) {
            // Only the stored state changes; the local state variable stays 0, so this bind still
            // plays the animation.
            markTopicThemeState(message, 1);
        }

        if (message.isSelf()) {
            GlideUtilNew.load(topicThemeReceiver, "https://oss.chatapp.example/res/dice/number_" + senderAnswer + ".png");
            GlideUtilNew.load(topicThemeSender, "https://oss.chatapp.example/res/dice/number_" + receiverAnswer + ".png");

            if (state == 0) {
                SvgaPlayHelper svgaPlayHelper = new SvgaPlayHelper();
                SvgaPlayHelper svgaPlayHelper2 = new SvgaPlayHelper();
                svgaPlayHelper.play(topicThemeReceiver, "dice_action_" + senderAnswer + ".svga");
                svgaPlayHelper2.play(topicThemeSender, "dice_action_" + receiverAnswer + ".svga");
            }
        } else {
            GlideUtilNew.load(topicThemeSender, "https://oss.chatapp.example/res/dice/number_" + senderAnswer + ".png");
            GlideUtilNew.load(topicThemeReceiver, "https://oss.chatapp.example/res/dice/number_" + receiverAnswer + ".png");

            if (state == 0) {
                SvgaPlayHelper svgaPlayHelper = new SvgaPlayHelper();
                SvgaPlayHelper svgaPlayHelper2 = new SvgaPlayHelper();
                svgaPlayHelper.play(topicThemeSender, "dice_action_" + senderAnswer + ".svga");
                svgaPlayHelper2.play(topicThemeReceiver, "dice_action_" + receiverAnswer + ".svga");
            }
        }

        // The receiver container takes the own avatar and frame, and the sender container takes
        // the peer's.
        loadUserIcon(imageViewIconReceiver, AppUtils.getUserIcon(), true);
        loadUserIcon(imageViewIconSender, Constants.chatPageUserIcon, false);

        loadUserIconCover(imageViewIconCoverReceiver, true);
        loadUserIconCover(imageViewIconCoverSender, false);

        TextView tipsThreeContent = holder.getView(R.id.chatPageTipsThreeContent);
        HashMap<String, JumpInfo> tipMap = questionInfo.getSenderTipJumpMap();

        View tipsThreeBg = holder.getView(R.id.chatPageTipsThreeBg);
        // The tip background has no default, so getSenderBackgroundColor must return a color
        // Color.parseColor accepts. The tip uses the sender text on both sides.
        tipsThreeBg.setBackgroundColor(Color.parseColor(questionInfo.getSenderBackgroundColor()));

        RichTextUtil.loadRichText(tipsThreeContent, questionInfo.getSenderTip(), tipMap, AppUtils.dip2px(20.0F), true,
                4, "私聊话匣子");

    }

    // 真心话题目(已点击过的选项置灰, 不能再点)
    @Override
    public void loadTrueWordsQuestion(RecyclerView.ViewHolder baseHolder, V2TIMMessage message) {
        // Fills the title, question and icon, then one option per child view: surplus views are
        // hidden and surplus options ignored. Click state is per side, read from
        // getSenderClickState on own rows and getReceiverClickState on peer rows. Once it is 1,
        // the options turn grey and lose their listeners; at 0 they stay active.
        if (!(baseHolder instanceof IMLoadHolder)) {
            return;
        }
        String content = IMNMsgParser.getContent(message);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        IMNChatMsgBaseHolder holder = (IMLoadHolder) baseHolder;
        TrueWordsInfo trueWordsInfo;
        TrueWordsContent trueWordsContent = null;
        try {
            trueWordsInfo = new Gson().fromJson(content, TrueWordsInfo.class);
            trueWordsContent = trueWordsInfo.getBody();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (trueWordsContent == null) {
            return;
        }

        ImageView icon = holder.getView(R.id.trueWordsTitleIcon);
        TextView title = holder.getView(R.id.trueWordsTitle);
        TextView question = holder.getView(R.id.trueWordsQuestionTitle);

        title.setText(trueWordsContent.getTitle());
        question.setText(trueWordsContent.getQuestion());

        GlideUtilNew.load(icon, trueWordsContent.getQuestionIcon());

        List<String> answerOption = trueWordsContent.getAnswerOption();
        if (answerOption == null || answerOption.size() == 0) {
            return;
        }

        IMCloudInfo cloudInfo = IMNMsgParser.getCloudInfo(message);

        // 根据本地是自己还是对方的消息，取出双方的点击状态, 0 未点击, 1 已点击
        int clickState = 0;
        if (cloudInfo != null) {
            clickState = message.isSelf() ? cloudInfo.getSenderClickState() : cloudInfo.getReceiverClickState();
        }

        LinearLayout linearLayout = holder.getView(R.id.trueWordsContainer);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            TextView textView = (TextView) linearLayout.getChildAt(i);
            // Listeners are cleared first because a recycled view may still carry one from another
            // message.
            textView.setOnClickListener(null);

            if (i >= answerOption.size()) {
                textView.setVisibility(View.GONE);
            } else {
                String answer = answerOption.get(i);
                textView.setVisibility(View.VISIBLE);
                textView.setText(answerOption.get(i));

                if (clickState == 1) {
                    textView.setOnClickListener(null);
                    textView.setTextColor(Color.parseColor("#D1D1D1"));
                    textView.setBackgroundResource(R.drawable.corner_bg_radius15_fbfbfb);
                } else {
                    textView.setTextColor(Color.parseColor("#666666"));
                    textView.setBackgroundResource(R.drawable.corner_bg_radius15_f0f0f0);

                    // 未点击过的选项可以点击作答
                    setClickTrueWordsListener(baseHolder, message, trueWordsContent.getQuestion(), answer, textView);
                }
            }
        }

        if (!TextUtils.isEmpty(message.getCloudCustomData())) {
            try {
                LinearLayout diamondParent = holder.getView(R.id.chatPageDiamondParent);
                TextView diamond = holder.getView(R.id.chatPageDiamondCount);
                loadDiamond(message, diamondParent, diamond, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Marks this side as clicked and redraws before sending the request, so the options grey out
     * at once. A failure shows a toast, and the clicked state stays.
     */
    private void setClickTrueWordsListener(RecyclerView.ViewHolder baseHolder, V2TIMMessage message, String question, String answer, TextView clickView) {
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CacheData.INSTANCE.getMSex() == 0) {
                    AppUtils.trackEvent("click_Answer_InTrueWordPage_FeMale");
                } else {
                    AppUtils.trackEvent("click_Answer_InTrueWordPage_Male");
                }
                markTrueWordsState(message);
                loadTrueWordsQuestion(baseHolder, message);
                RequestManagerNew.questionAnswerIm(AppUtils.toLong(Constants.chatPageUserId), 3, 2, question, answer, new RequestBack() {
                    @Override
                    public void onFail(String msg, int code, int type) {
                        super.onFail(msg, code, type);
                        ToastUtil.showToast(msg);
                    }

                    @Override
                    public void onSuccess(Object data, String msg, int code, int type) {
                        super.onSuccess(data, msg, code, type);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    //更改本地自定义字段，在当前消息上记录点击状态
    private void markTrueWordsState(V2TIMMessage message) {
        // Sets only this side's flag in cloud info, creating any missing beans, then stores the
        // result with IMNMsgParser.modifyCloudInfo.
        MsgCustomInfoBean customImMsgBean = IMNMsgParser.getCustomInfo(message);
        if (customImMsgBean == null) {
            customImMsgBean = new MsgCustomInfoBean();
        }
        IMCloudInfo cloudInfo = customImMsgBean.getCloudInfo();
        if (cloudInfo == null) {
            cloudInfo = new IMCloudInfo();
        }
        if (message.isSelf()) {
            cloudInfo.setSenderClickState(1);
        } else {
            cloudInfo.setReceiverClickState(1);
        }
        customImMsgBean.setCloudInfo(cloudInfo);
        //修改本地自定义信息

        IMNMsgParser.modifyCloudInfo(message, customImMsgBean);
    }

    @Override
    public void loadTrueWordsAnswer(RecyclerView.ViewHolder holder, V2TIMMessage message) {
        // newLoad reaches this only with an IMLoadHolder, so the cast below holds. The tag icon is
        // getAnswerSenderIcon on own rows and getAnswerReceiverIcon on peer rows.
        String content = IMNMsgParser.getContent(message);
        if (TextUtils.isEmpty(content)) {
            return;
        }

        TrueWordsAnswerContent answerContent = null;
        try {
            TrueWordsAnswerInfo answerInfo = new Gson().fromJson(content, TrueWordsAnswerInfo.class);
            answerContent = answerInfo.getBody();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (answerContent == null) {
            return;
        }
        IMNChatMsgBaseHolder chatMsgBaseHolder = ((IMLoadHolder) holder);
        TextView tureWordQuestion = (TextView) chatMsgBaseHolder.getView(R.id.tureWordQuestion);
        TextView tureWordAnswer = (TextView) chatMsgBaseHolder.getView(R.id.tureWordAnswer);
        tureWordQuestion.setText(answerContent.getQuestion());
        tureWordAnswer.setText(answerContent.getAnswer());
        //设置头像
        ImageView tureWordTagIcon = (ImageView) chatMsgBaseHolder.getView(R.id.tureWordTagIcon);
        if (message.isSelf()) {
            GlideUtilNew.load(tureWordTagIcon, answerContent.getAnswerSenderIcon());
        } else {
            GlideUtilNew.load(tureWordTagIcon, answerContent.getAnswerReceiverIcon());
        }

        loadDiamond(message, (LinearLayout) chatMsgBaseHolder.getView(R.id.chatPageDiamondParent), (TextView) chatMsgBaseHolder.getView(R.id.chatPageDiamondCount), false);

    }


    @Override
    public void customChatText(IMLoadHolder holder, V2TIMMessage message) {
        // Shows the sender content on own rows and the receiver content on peer rows; missing or
        // broken content ends in the catch.
        TextView chatPageContent = (TextView) holder.getView(R.id.chatPageContent);
        String content = IMNMsgParser.getContent(message);
        CustomMsgContent body = null;
        try {
            CustomMsgInfo customMsgInfo = new Gson().fromJson(content, CustomMsgInfo.class);
            body = customMsgInfo.getBody();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (body == null) {
            return;
        }
        if (message.isSelf()) {
            chatPageContent.setText(body.getSenderContent());
        } else {
            chatPageContent.setText(body.getReceiverContent());
        }
    }

    //渲染同城信息
    @Override
    public void loadSameCity(IMLoadHolder holder, V2TIMMessage message) {
        // Each field loads only when present, so empty ones keep the recycled values. A background
        // image shows with both gradient colors set to 0, which is transparent. Without one, the
        // image is hidden and a two-color gradient applies.
        String content = IMNMsgParser.getContent(message);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        SameCityData sameCityData = null;
        try {
            SameCityInfo sameCityInfo = new Gson().fromJson(content, SameCityInfo.class);
            sameCityData = sameCityInfo.getBody();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sameCityData == null) {
            return;
        }
        ImageView chatCityIcon1 = holder.getView(R.id.chatCityIcon1);
        ImageView chatCityIcon2 = holder.getView(R.id.chatCityIcon2);
        TextView chatCityContent = holder.getView(R.id.chatCityContent);

        ImageView chatSameCityBg = holder.getView(R.id.chatSameCityBg);
        RoundFrameLayout chatSameCityLl = holder.getView(R.id.chatSameCityLl);
        if (!TextUtils.isEmpty(sameCityData.getManHeadImage())) {
            GlideUtilNew.loadCircleIcon(chatCityIcon1, sameCityData.getManHeadImage());
        }
        if (!TextUtils.isEmpty(sameCityData.getWomanHeadImage())) {
            GlideUtilNew.loadCircleIcon(chatCityIcon2, sameCityData.getWomanHeadImage());
        }
        if (!TextUtils.isEmpty(sameCityData.getContent())) {
            chatCityContent.setText(sameCityData.getContent());
        }
        if (!TextUtils.isEmpty(sameCityData.getBgImageUrl())) {
            chatSameCityBg.setVisibility(View.VISIBLE);
            GlideUtilNew.loadNoBg(chatSameCityBg, sameCityData.getBgImageUrl());
            chatSameCityLl.getDelegate().setBackgroundColors(new int[]{0, 0});
        } else {
            chatSameCityBg.setVisibility(View.GONE);
            chatSameCityLl.getDelegate().setBackgroundColors(new int[]{ZyBaseAgent.getApplication().getColor(R.color.color_FFE9CA), ZyBaseAgent.getApplication().getColor(R.color.color_26FFEFD9)});
        }


    }

    /**
     * 加载IM卡片消息
     */
    @Override
    public void loadIMCard(RecyclerView.ViewHolder holder, V2TIMMessage msg) {
        // The body is serialized and parsed again as IMCardData. Type T_1 shows the first layout
        // and colors the first occurrence of each highlight string in S1 with #FF096C; T_2 shows
        // the intimacy layout. Both buttons call sendTrack(14, ...). Other types leave both
        // layouts as they were.
        if (!(holder instanceof IMNChatMsgIMCardMsg)) {
            return;
        }
        String json = IMNMsgParser.getContent(msg);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        LiveRoomMsg msgInfo = new Gson().fromJson(json, LiveRoomMsg.class);
        IMCardData msgData = new Gson().fromJson(new Gson().toJson(msgInfo.getBody()), IMCardData.class);
        IMNChatMsgIMCardMsg cardHolder = (IMNChatMsgIMCardMsg) holder;

        if (msgData.getImCardTypeEnum().equals("T_1")) {
            cardHolder.chat_imcard_re1.setVisibility(View.VISIBLE);
            cardHolder.card_chatIntimacy.setVisibility(View.GONE);

            SpannableStringBuilder builder = new SpannableStringBuilder(msgData.getS1());
            if (msgData.getHighlight() != null) {
                for (String highlight : msgData.getHighlight()) {
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF096C")), msgData.getS1().indexOf(highlight), msgData.getS1().indexOf(highlight) + highlight.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

            }
            cardHolder.chat_page_msg_title.setText(builder);
            cardHolder.chat_page_msg_content.setText(msgData.getS2());
            cardHolder.chat_page_msg_content2.setText(msgData.getS3());
            cardHolder.chat_page_msg_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendTrack(14, Constants.chatPageUserId, "私聊消息tips");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (msgData.getImCardTypeEnum().equals("T_2")) {
            cardHolder.chat_imcard_re1.setVisibility(View.GONE);
            cardHolder.card_chatIntimacy.setVisibility(View.VISIBLE);

            cardHolder.card_chatIntimacyTitle.setText(msgData.getS1());
            cardHolder.card_chatIntimacyDesc.setText(msgData.getS2());
            cardHolder.card_chatIntimacyVideo.setText(msgData.getS3());
            cardHolder.card_chatIntimacyVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendTrack(14, Constants.chatPageUserId, "私聊消息tips");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }


    }

    /**
     * 加载活动消息
     */
    @Override
    public void loadActivityMsg(RecyclerView.ViewHolder holder, V2TIMMessage msg) {
        // The body carries an ext JSON string that is parsed a second time into an
        // ActivityMsgbean. The button shows only when this side's button text is non-empty, and a
        // tap on it opens the gift panel.
        if (!(holder instanceof IMNChatMsgHolderActiviy)) {
            return;
        }
        IMNChatMsgHolderActiviy chatMsgHolder = (IMNChatMsgHolderActiviy) holder;
        TextView activity_text = (TextView) chatMsgHolder.getView(R.id.activity_text);
        ImageView activity_img = (ImageView) chatMsgHolder.getView(R.id.activity_img);
        ImageView activity_btn = (ImageView) chatMsgHolder.getView(R.id.activity_btn);
        String json = IMNMsgParser.getContent(msg);

        ActivityMsgbean activityMsgbean = null;
        try {
            ActivityMsginfo activityMsginfo = new Gson().fromJson(json, ActivityMsginfo.class);
            String extJsonStr = activityMsginfo.getBody().getExtJsonStr();
            activityMsgbean = new Gson().fromJson(extJsonStr, ActivityMsgbean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (activityMsgbean == null) {
            return;
        }
        GlideUtilNew.load(activity_img, activityMsgbean.getGiftIcon());
        if (msg.isSelf()) {
            activity_text.setText(activityMsgbean.getSenderText());
            if (activityMsgbean.getSenderButtonText().length() > 0) {
                activity_btn.setVisibility(View.VISIBLE);
            } else {
                activity_btn.setVisibility(View.GONE);
            }
        } else {
            activity_text.setText(activityMsgbean.getReceiverText());
            if (activityMsgbean.getReceiverButtonText().length() > 0) {
                activity_btn.setVisibility(View.VISIBLE);
            } else {
                activity_btn.setVisibility(View.GONE);
            }
        }

        //点击活动按钮监听
        activity_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGiftDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Requests the gift list via sendChatPageEvent(1, ...). When the chat page is open and the
     * list is non-empty, it opens IMGiftAgent with dataHelper, using the name from user info when
     * available and Constants.chatPageUserName otherwise.
     */
    private void showGiftDialog() {
        IMRequestBack iRequest = (result, msg, code, type) -> {
            if (!(result instanceof GiftListInfo)) {
                return;
            }
            AppCompatActivity chatPage = IMNAppUtil.getChatPage();
            if (AppUtils.isPageFinish(chatPage)) {
                return;
            }
            GiftListInfo info = (GiftListInfo) result;
            if (info.getB() != null && info.getB().size() > 0) {
                SVGAImageView chatPageGiftAnimation = chatPage.findViewById(R.id.chatPageGiftAnimation);
                AnimView chatAnimView = chatPage.findViewById(R.id.chat_animview);
                IMGiftAgent giftAgent = new IMGiftAgent();
                giftAgent.setDataHelper(dataHelper);
                giftAgent.show(chatPage, info, Constants.chatPageUserId, userInfo != null ? userInfo.getTName() : Constants.chatPageUserName, 0, IMNAppUtil.getGiftPlay());

            }
        };

        sendChatPageEvent(1, Constants.chatPageUserId, iRequest);
    }


    /**
     * The TypeToken keeps the generic body type, which Gson would otherwise lose to type erasure.
     * Gift info is drawn with showGiftTip true, and the return button opens the gift panel.
     */
    private void loadQuicklyGift(RecyclerView.ViewHolder holder, V2TIMMessage message) {
        if (!(holder instanceof IMLoadHolder)) {
            return;
        }
        String content = IMNMsgParser.getContent(message);
        if (TextUtils.isEmpty(content)) {
            return;
        }

        IMNChatMsgBaseHolder chatMsgBaseHolder = ((IMLoadHolder) holder);
        GiftMsg body = null;
        try {
            CommonNewCustomImMsgBean<GiftMsg> commonNewCustomImMsgBean = new Gson().fromJson(content, new TypeToken<CommonNewCustomImMsgBean<GiftMsg>>() {
            }.getType());
            body = commonNewCustomImMsgBean.getBody();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (body == null) {
            return;
        }
        ImageView chat_gift_return = chatMsgBaseHolder.getView(R.id.chat_gift_return);
        ImageView chatPageGiftIcon = chatMsgBaseHolder.getView(R.id.chatPageGiftIcon);
        TextView chatPageGiftName = chatMsgBaseHolder.getView(R.id.chatPageGiftName);
        TextView chatPageGiftPrice = chatMsgBaseHolder.getView(R.id.chatPageGiftPrice);
        bindItemGiftInfo(body, true, message.isSelf(), chatPageGiftName, chatPageGiftPrice, chatPageGiftIcon);

        if (chat_gift_return != null) {
            chat_gift_return.setOnClickListener(v -> {
                showGiftDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }


    /**
     * Appends the gift id and .png when the URL contains neither .png nor .jpg. The gold hint
     * shows when the price parses to more than 1, and confirm opens the gift panel.
     */
    private void rebateQuickGiftDialog(GiftMsg giftMsg, boolean isSelf) {
        FragmentActivity activity = ZyBaseAgent.getActivity();
        if (AppUtils.isPageFinish(activity)) {
            return;
        }
        String url = giftMsg.getGiftUrl();
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains(".png")) {
                if (!url.contains(".jpg")) {
                    url = giftMsg.getGiftUrl() + giftMsg.getGiftId() + ".png";
                }
            }
        }
        CustomDialog dialog = new CustomDialog(activity, R.layout.dialog_style_14_layout);

        dialog.cancelable();
        dialog.show();
        dialog.getView(R.id.dialogParent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        LinearLayout dialogGold_lin = dialog.getView(R.id.dialogGold_lin);

        long giftPrice = AppUtils.toLong(giftMsg.getGiftPrice());
        if (giftPrice > 1) {
            dialogGold_lin.setVisibility(View.VISIBLE);
        } else {
            dialogGold_lin.setVisibility(View.GONE);
        }

        GlideUtilNew.load((ImageView) dialog.getView(R.id.dialogIcon), url, R.mipmap.iv_bg_gift);
        ((TextView) dialog.getView(R.id.dialogTitle)).setText(giftMsg.getGiftName());
        ((TextView) dialog.getView(R.id.dialogTitleSub)).setText(giftMsg.getGiftPrice());
        ((TextView) dialog.getView(R.id.dialogContent)).setText(giftMsg.getIntimacyDesc());
        dialog.getItemView(R.id.dialogClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        RoundTextView dialogConfirm = dialog.getView(R.id.dialogConfirm);
        if (isSelf) {
            dialogConfirm.setText("继续赠送");
        } else {
            dialogConfirm.setText("回赠礼物");
        }

        dialogConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            showGiftDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }


    //加入家族
    @Override
    public void loadJoinFamilyMsg(RecyclerView.ViewHolder holder, V2TIMMessage message) {
        // Own rows hide the join button, and a tap on the card calls sendChatPageEvent(53,
        // familyId). Peer rows show the button and post a JoinFamilyEvent1v1 with the family id
        // and Constants.chatPageUserId. Fields are set only when they are non-empty.
        if (!(holder instanceof IMLoadHolder)) {
            return;
        }
        String content = IMNMsgParser.getContent(message);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        IMNChatMsgBaseHolder chatMsgBaseHolder = ((IMLoadHolder) holder);
        JoinFamilyInviteContent joinFamilyInviteContent = null;
        try {
            CommonNewCustomImMsgBean<JoinFamilyInviteContent> commonMsg = new Gson().fromJson(content, new TypeToken<CommonNewCustomImMsgBean<JoinFamilyInviteContent>>() {
            }.getType());
            joinFamilyInviteContent = commonMsg.getBody();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (joinFamilyInviteContent == null) {
            return;
        }
        // The variable above is assigned twice, so it is not effectively final; this final copy
        // lets the lambdas capture it.
        final JoinFamilyInviteContent inviteContent = joinFamilyInviteContent;
        ImageView joinFamilyIcon = (ImageView) chatMsgBaseHolder.getView(R.id.joinFamilyIcon);
        TextView joinFamilyName = (TextView) chatMsgBaseHolder.getView(R.id.joinFamilyName);
        TextView joinFamilyMemberCount = (TextView) chatMsgBaseHolder.getView(R.id.joinFamilyMemberCount);
        TextView joinFamilyContent = (TextView) chatMsgBaseHolder.getView(R.id.joinFamilyContent);
        RoundTextView joinFamilyBtn = (RoundTextView) chatMsgBaseHolder.getView(R.id.joinFamilyBtn);
        View chatPageJoinFamilyView = chatMsgBaseHolder.getView(R.id.chatPageJoinFamilyView);
        //自己发送的消息隐藏加入按钮
        if (message.isSelf()) {
            joinFamilyBtn.setVisibility(View.GONE);
            chatPageJoinFamilyView.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(inviteContent.getFamilyIdStr())) {
                    //通知聊天页面处理家族
                    sendChatPageEvent(53, inviteContent.getFamilyIdStr());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            joinFamilyBtn.setVisibility(View.VISIBLE);
            chatPageJoinFamilyView.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(inviteContent.getFamilyIdStr())) {
                    //加入家族 发送加入家族事件
                    EventBus.getDefault().post(new JoinFamilyEvent1v1(inviteContent.getFamilyIdStr(), AppUtils.toLong(Constants.chatPageUserId)));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }


        if (!TextUtils.isEmpty(joinFamilyInviteContent.getCoverUrl())) {
            GlideUtilNew.loadRound(joinFamilyIcon, joinFamilyInviteContent.getCoverUrl(), GlideEnum.ALL, 6);
        }
        if (!TextUtils.isEmpty(joinFamilyInviteContent.getName())) {
            joinFamilyName.setText(joinFamilyInviteContent.getName());
        }
        if (!TextUtils.isEmpty(joinFamilyInviteContent.getDesc())) {
            joinFamilyMemberCount.setText(joinFamilyInviteContent.getDesc());
        }
        if (!TextUtils.isEmpty(joinFamilyInviteContent.getBottomText())) {
            joinFamilyContent.setText(joinFamilyInviteContent.getBottomText());
        }
    }

    /**
     * 加载礼物数据
     * showGiftTip为true展示礼物祝福语，否则展示礼物送礼价值
     *
     * @param msg
     * @param showGiftTip
     * @param isSender
     */
    private void bindItemGiftInfo(GiftMsg msg, boolean showGiftTip, boolean isSender, TextView tvGiftName, TextView tvPrice, ImageView ivGift) {
        // Type 1 shows the description unless it equals "". For other types, own rows leave the
        // price view unchanged. Peer rows show it only when SwitchHelper allows: the description
        // with showGiftTip, or without it "价值N钻石" unless the price is 0 or -1, so a price of 30
        // gives 价值30钻石. The image URL gets the id and .png appended when it contains neither .png
        // nor .jpg, so base/ with id 7 becomes base/7.png.
        String giftName = msg.getGiftName();
        if (tvGiftName != null) {
            tvGiftName.setText(giftName);
        }
        int type = msg.getType();
        if (type == 1) {
            if (tvPrice != null && !"".equals(msg.getDesc())) {
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(msg.getDesc());
            } else if (tvPrice != null) {
                tvPrice.setVisibility(View.GONE);
            }
        } else if (!isSender) {
            if (SwitchHelper.INSTANCE.showReceiveGiftValue()) {
                String priceStr = msg.getDesc();
                if (!showGiftTip) {
                    priceStr = "";
                    if (!msg.getGiftPrice().equals("0") && !msg.getGiftPrice().equals("-1")) {
                        priceStr = "价值" + msg.getGiftPrice() + "钻石";
                    }
                }

                if (tvPrice != null) {
                    if (TextUtils.isEmpty(priceStr)) {
                        tvPrice.setVisibility(View.GONE);
                    } else {
                        tvPrice.setText(priceStr);
                        tvPrice.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (tvPrice != null) {
                    tvPrice.setVisibility(View.GONE);
                }
            }
        }
        String url = msg.getGiftUrl();
        if (!TextUtils.isEmpty(url) && !url.contains(".png") && !url.contains(".jpg")) {
            url = msg.getGiftUrl() + msg.getGiftId() + ".png";
        }
        if (ivGift != null) {
            GlideUtilNew.load(ivGift, url, R.mipmap.iv_bg_gift);
        }
    }

    /**
     * 加载视频
     *
     * @param holder
     * @param message
     */
    @Override
    public void loadVideo(final RecyclerView.ViewHolder holder, final V2TIMMessage message) {
        // Tags the row with the message id, then draws the cover at once. If the cover is not
        // downloaded yet, it starts a download whose callback retries the draw on the main thread.
        if (!(holder instanceof IMLoadHolder)) {
            return;
        }

        if (videoMsgHelper == null) {
            videoMsgHelper = new IMVideoMsgHelper();
        }

        message.getElemType();
        // The tag is refreshed on every bind. If the row is rebound to message B while A's cover
        // downloads, A's retry sees B's id and skips.
        holder.itemView.setTag(R.id.chatPageContentIcon, message.getMsgID());
        final String imageUrl = videoMsgHelper.getVideoCoverPath(message);
        if (TextUtils.isEmpty(imageUrl)) {
            // Each bind gets its own retry task, which redraws only while the holder still shows
            // this message.
            Runnable task = () -> {
                String cover = videoMsgHelper.getVideoCoverPath(message);
                if (!TextUtils.isEmpty(cover) && TextUtils.equals(message.getMsgID(), (CharSequence) holder.itemView.getTag(R.id.chatPageContentIcon))) {
                    loadVideo(holder, message, cover);
                }
            };
            // A separate helper performs the download so its callback can post the retry task to
            // the main handler; the task re-reads the cover path rather than trusting the
            // callback.
            IMVideoMsgHelper imageMsgHelper = new IMVideoMsgHelper();
            imageMsgHelper.setCallback(() -> {
                ZyBaseAgent.HANDLER.post(task);
            });

            imageMsgHelper.downImVideoInfo(message);
        } else {
            loadVideo(holder, message, imageUrl);
        }
    }

    /**
     * 加载视频
     *
     * @param holder
     * @param message
     */
    public void loadVideo(final RecyclerView.ViewHolder holder, final V2TIMMessage message, String imageUrl) {
        // Landscape snapshots, with width greater than height, get 168 by 120 dp; all others,
        // squares included, get 120 by 168. Corners are rounded with radius 9 except the top right
        // on own rows and the top left on peer rows. A tap starts a video download when no local
        // path exists and still opens the player with whatever paths are known.
        IMLoadHolder holderNew = (IMLoadHolder) holder;
        V2TIMVideoElem videoElem = message.getVideoElem();
        int videoWidth = videoElem.getSnapshotWidth();
        int videoHeight = videoElem.getSnapshotHeight();

        int width;
        int heigh;
        if (videoWidth > videoHeight) {
            width = AppUtils.dip2px(168);
            heigh = AppUtils.dip2px(120);
        } else {
            width = AppUtils.dip2px(120);
            heigh = AppUtils.dip2px(168);
        }

        ImageView ivImage = holderNew.getView(R.id.chatPageContentIcon);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
        params.width = width;
        params.height = heigh;

        if (message.isSelf()) {
            if (AppUtils.getMyGender() == 0) {
                GlideUtilNew.loadRound(ivImage, imageUrl, GlideEnum.EXCLUDE_TOP_RIGHT, 9);
            } else {
                GlideUtilNew.loadRoundIcon(ivImage, imageUrl, GlideEnum.EXCLUDE_TOP_RIGHT, 9);
            }
        } else {
            if (AppUtils.getMyGender() == 0) {
                GlideUtilNew.loadRound(ivImage, imageUrl, GlideEnum.EXCLUDE_TOP_LEFT, 9);
            } else {
                GlideUtilNew.loadRoundIcon(ivImage, imageUrl, GlideEnum.EXCLUDE_TOP_LEFT, 9);
            }
        }

        //开启视频播放
        ivImage.setOnClickListener(v -> {
            if (videoMsgHelper == null) {
                videoMsgHelper = new IMVideoMsgHelper();
            }
            String videoPath = videoMsgHelper.getVideoPath(message);
            String videoCover = videoMsgHelper.getVideoCoverPath(message);
            // A missing path starts a download on a separate helper, and the code does not wait
            // for it before opening the player.
            if(TextUtils.isEmpty(videoPath)){
                IMVideoMsgHelper imageMsgHelper = new IMVideoMsgHelper();
                imageMsgHelper.downImVideo(message);
            }
            openVideo(message, videoCover, videoPath);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Needs dataHelper and its chat user info. isFamcol is set when getI1() is non-zero. The user
     * id is the own id for own messages and the sender's id otherwise.
     */
    private void openVideo(final V2TIMMessage message, final String imagePath, final String videoPath) {
        if (dataHelper == null) {
            return;
        }
        impageinfo userInfo = dataHelper.getChatUserInfo();
        if (userInfo == null) {
            return;
        }

        boolean isFamcol = false;
        if (userInfo.getI1() != 0) {
            isFamcol = true;
        }

        VideoPlayManager videoPlayManager = new VideoPlayManager();
        long userId = 0;
        if (message.isSelf()) {
            userId = CacheData.INSTANCE.getMUserId();
        } else {
            userId = AppUtils.toLong(message.getUserID());
        }
        VideoPlayInfo chatInfo = new VideoPlayInfo(userId, message.getFaceUrl(), message.getNickName(), userInfo.isOnline(), isFamcol, imagePath, videoPath, false, 0, userInfo.getH(), true);
        videoPlayManager.openVideoPage(chatInfo, videoPath, imagePath, "私聊页视频消息");
    }

    /**
     * 心愿单完成消息
     *
     * @param holder
     * @param message
     */
    private void loadWishWallComplete(RecyclerView.ViewHolder holder, V2TIMMessage message) {
        // Fills the text and the bubble. A contact stays behind a reveal button until tapped. The
        // revealed state survives rebinds only when the button is selected and tagged with this
        // message id, so a recycled button from another message starts hidden again.
        if (!(holder instanceof IMLoadHolder)) {
            return;
        }
        String data = IMNMsgParser.getContent(message);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Gson gson = new Gson();
        CommonNewCustomImMsgBean<ChatImWishWallCompleteMsg> bean;
        ChatImWishWallCompleteMsg customMsg;
        String contact;
        try {
            bean = gson.fromJson(data, new TypeToken<CommonNewCustomImMsgBean<ChatImWishWallCompleteMsg>>() {
            }.getType());
            customMsg = bean.getBody();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (customMsg == null) {
            return;
        }

        IMLoadHolder holderNew = (IMLoadHolder) holder;
        TextView wishContent = holderNew.getView(R.id.tvWishContent);//内容
        TextView viewWishContact = holderNew.getView(R.id.btnViewContact);


        wishContent.setText(customMsg.getText());
        //修改气泡
        View chatWishBg = holderNew.getView(R.id.chatWishBg);
        updateBubbleBg(message.isSelf(), chatWishBg);

        contact = customMsg.getContactInfo();
        if (!TextUtils.isEmpty(contact)) {
            //展示联系方式
            boolean isSelected = viewWishContact.isSelected() && TextUtils.equals(message.getMsgID(), (CharSequence) viewWishContact.getTag(R.id.btnViewContact));
            updateWishWallCompleteContactStatus(viewWishContact, isSelected, contact);
            if (!isSelected) {
                viewWishContact.setOnClickListener(v -> {
                    viewWishContact.setTag(R.id.btnViewContact, message.getMsgID());
                    updateWishWallCompleteContactStatus(viewWishContact, true, customMsg.getContactInfo());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            viewWishContact.setVisibility(View.VISIBLE);
        } else {
            viewWishContact.setVisibility(View.GONE);
        }
    }

    /**
     * Selected shows the contact in orange; unselected shows the prompt text in white. setSelected
     * stores the state on the view for the next bind.
     */
    private void updateWishWallCompleteContactStatus(TextView textView, boolean isSelected, String content) {
        if (isSelected) {
            textView.setText(content);
            textView.setTextColor(AppUtils.getColor(R.color.color_FF8C45));
        } else {
            textView.setText("查看联系方式");
            textView.setTextColor(AppUtils.getColor(R.color.white));
        }
        textView.setSelected(isSelected);
    }

    /**
     * 心愿单未完成消息
     *
     * @param holder
     * @param message
     */
    private void loadWishWallUndone(RecyclerView.ViewHolder holder, V2TIMMessage message) {
        // The icon follows the scene type: 1 chat, 2 video, 4 guard, anything else gift. Own rows
        // get a button that acts by scene type (keyboard, sendTrack(14, ...), gift panel or guard
        // dialog) and does nothing for other values. Peer rows open the details URL through
        // RichTextUtil.
        if (!(holder instanceof IMLoadHolder)) {
            return;
        }
        String data = IMNMsgParser.getContent(message);
        if (TextUtils.isEmpty(data)) {
            return;
        }

        Gson gson = new Gson();
        CommonNewCustomImMsgBean<ChatImWishWallUndoneMsg> bean;
        ChatImWishWallUndoneMsg customMsg;

        try {
            bean = gson.fromJson(data, new TypeToken<CommonNewCustomImMsgBean<ChatImWishWallUndoneMsg>>() {
            }.getType());
            customMsg = bean.getBody();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (customMsg == null) {
            return;
        }

        IMLoadHolder holderNew = (IMLoadHolder) holder;
        TextView wishContent = holderNew.getView(R.id.tvWishContent);
        TextView wishContact = holderNew.getView(R.id.btnViewContact);//联系方式
        wishContact.setVisibility(View.GONE);
        wishContent.setText(customMsg.getText());//求助内容

        TextView wishTitle = holderNew.getView(R.id.tvWishTitle);//标题
        ImageView wishIcon = holderNew.getView(R.id.ivWishIcon);//心愿类型图标
        TextView wishDesc = holderNew.getView(R.id.tvWishDesc);//描述
        TextView wishDistance = holderNew.getView(R.id.tvWishDistance);//距离
        wishTitle.setText(customMsg.getTitle());
        wishDesc.setText(customMsg.getDesc());
        wishDistance.setText(customMsg.getDistance());

        //修改气泡
        View chatWishBg = holderNew.getView(R.id.chatWishBg);
        updateBubbleBg(message.isSelf(), chatWishBg);

        int sceneType = customMsg.getSceneType();
        if (sceneType == 1) {
            wishIcon.setImageResource(R.mipmap.chat_wish_type_chat_ic);
        } else if (sceneType == 2) {
            wishIcon.setImageResource(R.mipmap.chat_wish_type_video_ic);
        } else if (sceneType == 4) {
            wishIcon.setImageResource(R.mipmap.chat_wish_type_guard_ic);
        } else {
            wishIcon.setImageResource(R.mipmap.chat_wish_type_gift_ic);
        }
        TextView btnToComplete = holderNew.getView(R.id.tvToComplete);//完成按钮

        boolean isMineMsg = message.isSelf();
        if (isMineMsg) {
            btnToComplete.setText("帮" + AppUtils.getChatUserGenderName() + "实现");
        } else {
            btnToComplete.setText("查看详情");
        }

        btnToComplete.setOnClickListener(v -> {
            if (isMineMsg) {
                //自己发送的心愿单，根据sceneType，去实现
                if (sceneType == 1) {
                    //聊天实现，切换至键盘状态
                    showSoftKeyBoard();
                } else if (sceneType == 2) {
                    //视频通话实现，私聊页喊话
                    sendTrack(14, Constants.chatPageUserId, "心愿单消息");
                } else if (sceneType == 3) {
                    //查看礼物
                    showGiftDialog();
                } else if (sceneType == 4) {
                    //发起守护
                    guardDialog(message);
                }
            } else {
                //对方发送观看详情
                JumpInfo jumpInfo = new JumpInfo(null, 27, customMsg.getUrl(), null, 0, "", null, 0);
                RichTextUtil.doClickLogicCommon(jumpInfo, "", "", 4, "私聊心愿单");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 弹出键盘
     */
    private void showSoftKeyBoard() {
        // Shows the keyboard only when the current activity is the open chat page and has a chat
        // helper.
        FragmentActivity activity = ZyBaseAgent.getActivity();
        if (AppUtils.isPageFinish(activity)) {
            return;
        }
        if (!(activity instanceof IMNChatActivity)) {
            return;
        }
        IMNChatActivity imnChatActivity = (IMNChatActivity) activity;
        IMNChatHelper chatHelper = imnChatActivity.getChatHelper();
        if (chatHelper == null) {
            return;
        }
        chatHelper.showSoftKeyBoard(imnChatActivity);
    }

    /**
     * 自己消息气泡true
     *
     * @param sender
     * @param view
     */
    private void updateBubbleBg(boolean sender, View view) {
        // Uses the same bubble source and nine-patch rule as loadMsgContentBg, but applies the
        // result as the view background. The default drawable applies only when no bitmap is
        // found; a bitmap without a nine-patch chunk leaves the background unchanged.
        String bubbleBg;
        if (sender) {
            bubbleBg = userInfo != null ? userInfo.getZ1() : Constants.chatPageChatBgSelf;
        } else {
            bubbleBg = userInfo != null ? userInfo.getA2() : Constants.chatPageChatBgOther;
        }

        Bitmap bubbleRes = ChatResourceLoader.getChatBgBitmap(bubbleBg, sender);
        if (bubbleRes != null) {
            byte[] chunk = bubbleRes.getNinePatchChunk();
            if (NinePatch.isNinePatchChunk(chunk)) {
                Resources resources = KBaseAgent.Companion.getContext().getApplicationContext().getResources();
                NinePatchDrawable ninePatchDrawable =
                        new NinePatchDrawable(resources, bubbleRes, chunk, new Rect(), null);
                view.setBackground(ninePatchDrawable);
            }
        } else {
            if (sender) {
                view.setBackground(AppUtils.getLocalDrawable(R.drawable.chat_page_item_bg_right_1));
            } else {
                view.setBackground(AppUtils.getLocalDrawable(R.drawable.chat_page_item_bg_left_1));
            }
        }
    }


    /**
     * 加载系统推荐AI破冰文案
     *
     * @param holder
     * @param message
     */
    public void loadAIInspirationWords(RecyclerView.ViewHolder holder, V2TIMMessage message) {
        // Parses the list, and an empty list returns. Otherwise the global
        // ConstantsIM.hasAIBreakMsg is set to true, the title is set when present, and a new
        // adapter and layout manager are attached. Tapping an item sends its content with its uid
        // and removes the card's message remotely.
        if (!(holder instanceof IMLoadHolder)) {
            return;
        }

        String data = IMNMsgParser.getContent(message);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (ConfigValue.openLog()) {
            LogUtil.d("系统推荐Ai破冰消息加载data: ", data);
        }
        //解析自定义消息
        Gson gson = new Gson();
        CommonNewCustomImMsgBean<AiBreakListMsg> bean;
        AiBreakListMsg body;
        try {
            bean = gson.fromJson(data, new TypeToken<CommonNewCustomImMsgBean<AiBreakListMsg>>() {
            }.getType());
            body = bean.getBody();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (body == null) {
            return;
        }

        IMLoadHolder holderNew = (IMLoadHolder) holder;
        List<AiBreakMsg> contentList = body.getContentList();

        if (contentList == null || contentList.size() == 0) {
            return;
        }
        // 设置系统推荐话题标志为true
        ConstantsIM.hasAIBreakMsg = true;

        TextView briefQuestion = holderNew.getView(R.id.tv_ai_inspiration_title); //推荐文案
        //设置文案
        if (briefQuestion != null && !TextUtils.isEmpty(body.getTitle())) {
            briefQuestion.setText(body.getTitle());
        }

        AiBreakWordsAdapter adapter = new AiBreakWordsAdapter(contentList, false);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            //发送转换后的问题
            AiBreakMsg breakMsg = (AiBreakMsg) adapter1.getData().get(position);
            sendAIInspirationQuestion(breakMsg.getContent(), breakMsg.getUid());
            removeAIInspirationWordsCard(message); //删除破冰卡片
        });

        RecyclerView recyclerView = holderNew.getView(R.id.rv_recommend_questions); //破冰列表
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            // 禁用嵌套滚动，避免滑动冲突
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * 发送Ai破冰文案
     *
     * @param content
     */
    private void sendAIInspirationQuestion(String content, String bizId) {
        // Nothing is sent without dataHelper. The values 2 and bizId are passed to this sendText
        // overload as they are.
        if (dataHelper != null) {
            new IMSendMsgTextHelper().sendText(
                    content,
                    Constants.chatPageUserId,
                    dataHelper,
                    2,
                    bizId
            );
        }
    }

    /**
     * 删除AI破冰文案卡片
     *
     * @param message
     */
    private void removeAIInspirationWordsCard(V2TIMMessage message) {
        // Only the remote copy is removed here, whereas guardInformation removes both the local
        // and the remote copy.
        if (dataHelper != null) {
            dataHelper.removeMessageRemote(message);
        }
    }
}
