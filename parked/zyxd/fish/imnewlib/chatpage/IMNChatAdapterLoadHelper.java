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

/**
 * Binds a chat message to its RecyclerView holder. Each loader checks the holder type or the view
 * it needs and returns early, so one call runs every loader and only the matching ones change
 * views.
 */
public class IMNChatAdapterLoadHelper extends IMSendChatEvent implements IMNChatAdapterLoadImpl {
    
    private static final String TAG = "IMNChatAdapterLoadHelper";

    private View.OnClickListener clickContentListener;
    private View.OnClickListener clickUserIconListener;

    private Context context;
    private int imageDefaultWidth;
    private int imageDefaultHeight;

    private IMMsgDataHelper dataHelper;
    private IMDressShowHelper dressShowHelper;
    private IMVideoMsgHelper videoMsgHelper;

    private WeakReference<View> translateSVipRef;
    private Runnable updateViewTask;

    // 用户信息
    private impageinfo userInfo;

    @Override
    public void load(RecyclerView.ViewHolder holder, IMMsgDataHelper helper, V2TIMMessage curMsg, V2TIMMessage preMsg, int position, Boolean isUpTimeLoop) {
        dataHelper = helper;
        // Must run before the null check because it fills context, which that check reads, and it
        // reads dataHelper, so a null helper fails here first.
        initData();
        if (curMsg == null || dataHelper == null || holder == null || context == null) {
            return;
        }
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
        clickEmptyContentListener(holder);
        loadConfession(holder, curMsg);
        loadTopicThemeContent(holder, curMsg);
        loadTopicThemeResult(holder, curMsg);
        loadIMCard(holder, curMsg);
        loadActivityMsg(holder, curMsg);

        // 调用新方法填充数据
        if (holder instanceof IMLoadHolder) {
            IMLoadHolder imLoadHolder = (IMLoadHolder) holder;
            newLoad(holder, imLoadHolder, curMsg);
        }
    }


    // 按消息类型分别填充数据
    private void newLoad(RecyclerView.ViewHolder holder, IMLoadHolder imLoadHolder,V2TIMMessage curMsg){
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
     * Sizes and helpers are set once and kept across binds, but userInfo is reloaded from the data
     * helper on every call.
     */
    private void initData() {
        // 初始化 userInfo
        userInfo = dataHelper.getChatUserInfo();
        if (imageDefaultWidth == 0) {
            imageDefaultWidth = AppUtils.dip2px(150);
        }
        if (imageDefaultHeight == 0) {
            imageDefaultHeight = AppUtils.dip2px(200);
        }
        if (dressShowHelper == null) {
            dressShowHelper = new IMDressShowHelper();
        }
        if (context == null) {
            // The application context is kept so the field does not hold an Activity.
            context = KBaseAgent.Companion.getContext().getApplicationContext();
        }
    }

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
        // The own avatar comes from the cache; the peer avatar falls back from the page constant
        // to the message face URL to the stored user info.
        if (curMsg.isSelf()) {
            icon = CacheData.INSTANCE.getMAvatar();
        } else {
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
            // Relative paths without "http" are turned into full URLs before loading.
            if (!TextUtils.isEmpty(icon) && !icon.contains("http")) {
                icon = AppUtils.getCompletePath(icon);
            }
            // The resolved peer icon is written back so later rows skip the fallback chain.
            Constants.chatPageUserIcon = icon;
        }
        loadUserIcon(itemHolder.icon, icon, curMsg.isSelf());
        loadIconCover(holder, curMsg);//头像框

    }

    private void loadUserIcon(ImageView iconView, String url, boolean isSelf) {
        if (iconView == null) {
            return;
        }
        int bgRes;
        // The background frame follows gender: with my gender 0, mine uses the girl frame and the
        // peer's the boy frame, and the reverse otherwise.
        if (AppUtils.getMyGender() == 0) {
            if (isSelf) {
                bgRes = R.mipmap.iv_bg_rect_girl;
            } else {
                bgRes = R.mipmap.iv_bg_rect_boy;
                // Only the peer's avatar gets a click handler; the listener is built once and
                // shared across rows.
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

    private void clickUserIcon(ImageView iconView) {
        if (clickUserIconListener == null) {
            clickUserIconListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Event 7 is sent with the current chat user id.
                    sendChatPageEvent(7, Constants.chatPageUserId);
                }
            };
        }
        iconView.setOnClickListener(clickUserIconListener);
    }

    /**
     * Shows the avatar frame from user info, or from the page constants when user info is absent.
     * An empty URL returns without changing visibility, so a recycled view keeps its previous
     * state.
     */
    private void loadUserIconCover(ImageView iconView, boolean isSelf) {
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

    @Override
    public void loadIconCover(RecyclerView.ViewHolder holder, V2TIMMessage curMsg) {
        if (!(holder instanceof IMNChatMsgBaseHolder)) {
            return;
        }
        IMNChatMsgBaseHolder itemHolder = (IMNChatMsgBaseHolder) holder;
        // Both frame views must exist, though only the VIP one is filled here.
        if (itemHolder.iconCoverVip == null || itemHolder.iconCoverSVip == null) {
            return;
        }
        loadUserIconCover(itemHolder.iconCoverVip, curMsg.isSelf());
    }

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
            // The long-click listener is set only on own messages and offers revoke for text,
            // image, sound and video types only.
            itemHolder.contentBg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (curMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT || curMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE || curMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND || curMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                        BusinessHelperKt.onMsgLongClick(ZyBaseAgent.getActivity(), v, new CallbackInt() {
                            @Override
                            public void onBack(int pos) {
                                if (pos == 1) {
                                    // Set before revoking so the revoked message does not become
                                    // the conversation's last message.
                                    curMsg.setExcludedFromLastMessage(true);
                                    V2TIMManager.getMessageManager().revokeMessage(curMsg, new V2TIMCallback() {
                                        @Override
                                        public void onSuccess() {
                                            ToastUtil.showToast("撤回成功");
                                            // Passes 0 to updateMessage after a successful revoke
                                            // so the row is refreshed.
                                            dataHelper.updateMessage(curMsg, 0);
                                        }

                                        @Override
                                        public void onError(int code, String desc) {
                                            // Error 20016 gets its own time-limit message; other
                                            // errors show the code.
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
                    // Returning false leaves the long press unconsumed.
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
        ImageView bgView = itemHolder.getView(R.id.chatPageBgNew);
        if (bgView == null) {
            return;
        }
        // With no bubble URL, a default left or right bubble is used depending on the sender.
        if (TextUtils.isEmpty(url)) {
            // 使用默认的背景
            if (curMsg.isSelf()) {
                bgView.setImageResource(R.drawable.chat_page_item_bg_right_1);
            } else {
                bgView.setImageResource(R.drawable.chat_page_item_bg_left_1);
            }
        } else {
            Bitmap bitmap = ChatResourceLoader.getChatBgBitmap(url, curMsg.isSelf());
            if (bitmap != null) {
                byte[] chunk = bitmap.getNinePatchChunk();
                // The bitmap is shown only when it carries a valid nine-patch chunk; otherwise the
                // view keeps whatever image it already had.
                boolean result = NinePatch.isNinePatchChunk(chunk);
                if (result) {
                    Resources res = KBaseAgent.Companion.getContext().getApplicationContext().getResources();
                    bgView.setImageDrawable(new NinePatchDrawable(res, bitmap, chunk, new Rect(), null));
                }
            }
        }
    }

    @Override
    public void chatTime(RecyclerView.ViewHolder holder, V2TIMMessage curMsg, V2TIMMessage preMsg, int position) {
        TextView timeLabel = holder.itemView.findViewById(R.id.chatPageTime);
        if (timeLabel == null) {
            return;
        }
        long currentTime = curMsg.getTimestamp();
        // A zero SDK timestamp marks a locally built message, so the time is read from the parsed
        // local bean instead.
        if (currentTime == 0) {
            IMNMsgLocalBean localBean = IMNMsgParser.getMsgLocalBean(curMsg);
            if (localBean != null) {
                currentTime = localBean.getTimeStamp();
            }
        }
        // A timestamp longer than 10 digits is treated as milliseconds and cut to seconds, e.g.
        // 1700000000123 becomes 1700000000; second values of 10 digits are left as they are.
        if (String.valueOf(currentTime).length() > 10 && currentTime > 0) {
            currentTime /= 1000;
        }
        long preTime = 0;
        if (preMsg != null) {
            preTime = preMsg.getTimestamp();
            if (preTime == 0) {
                IMNMsgLocalBean localBean = IMNMsgParser.getMsgLocalBean(preMsg);
                if (localBean != null) {
                    preTime = localBean.getTimeStamp();
                }
            }
        }
        // The previous message gets the same millisecond-to-second scaling so both sides of the
        // subtraction use the same unit.
        if (String.valueOf(preTime).length() > 10 && preTime > 0) {
            preTime /= 1000;
        }
        // With no previous message preTime stays 0, so the span equals the current time and always
        // passes the 300 second check.
        long timeSpan = currentTime - preTime;
        // Positions 0 and 1 always show the time label; later rows show it only when at least 300
        // seconds (five minutes) separate them from the previous message.
        if (position > 1) {
            if (timeSpan >= 300) {
                timeLabel.setVisibility(View.VISIBLE);
                // The span is in seconds, so it is multiplied by 1000 to build the Date, which
                // expects milliseconds.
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
        int status = 0;
        V2TIMTextElem txtElem = curMsg.getTextElem();
        if (txtElem != null) {
            msg = txtElem.getText();
            status = curMsg.getStatus();
        }


        // Messages without a text element take their text from the local bean; local type 37 marks
        // a failed send, shown with status 3.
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
        // Text after the "&FailMsg" marker is dropped; if nothing is left before it, the row is
        // not filled.
        if (msg.contains("&FailMsg")) {
            msg = msg.split("&FailMsg")[0];
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        // For own messages, a violation text in the cloud custom data replaces the shown text; bad
        // JSON is logged and ignored.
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
        if (userInfo != null) {
            if (curMsg.isSelf()) {
                url = userInfo.getZ1();
            } else {
                url = userInfo.getA2();
            }
        }
        String color = ChatResourceLoader.getChatBubbleTextColor(url);
        if (!TextUtils.isEmpty(color)) {
            content.setTextColor(Color.parseColor(color));
        }

        // A violation description, when present, replaces the whole text and no emoji parsing is
        // done.
        String result = getViolationDes(curMsg);
        if (!TextUtils.isEmpty(result)) {
            content.setText(result);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder(msg);
            // Each non-space run in square brackets is looked up as an emoji, scaled to 70 by 70
            // and placed over its bracket text; unknown names stay as plain text.
            Pattern p = Pattern.compile("\\[(\\S+?)\\]"); //匹配 [表情]
            Matcher m = p.matcher(msg);
            while (m.find()) {
                String faceRes = m.group();
                Bitmap face = IMNAppUtil.getEmotionBitmap(context, faceRes);
                if (face != null) {
                    Bitmap newBitmap = IMNAppUtil.zoomImg(face, 70, 70);
                    if (newBitmap != null) {
                        ImageSpan span = new ImageSpan(context, newBitmap);
                        ssb.setSpan(span, m.start(), m.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            content.setText(ssb);
        }
    }

    // 加载消息发送状态
    private void loadTextMsgState(ProgressBar progressView, ImageView statusView, String msg, int sendState) {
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
                // An empty message leaves the fail icon visible without a retry handler.
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                // 点击重发
                statusView.setOnClickListener(view -> {
                    if (!AppUtils.isPageFinish(ZyBaseAgent.getActivity())) {
                        IMSendMsgTextHelper mh = new IMSendMsgTextHelper();
                        if (dataHelper == null) {
                            dataHelper = IMNAppUtil.getDataHelper();
                        }
                        mh.sendText(msg, Constants.chatPageUserId, dataHelper);
                    }
                });
            }
            break;
        }
    }
}
