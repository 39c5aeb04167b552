package zyxd.fish.imnewlib.chatpage;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.callenia.baselibrary.bean.ActivityMsgbean;
import com.callenia.baselibrary.bean.ActivityMsginfo;
import com.callenia.baselibrary.bean.CommonNewCustomImMsgBean;
import com.callenia.baselibrary.bean.CustomMsgContent;
import com.callenia.baselibrary.bean.CustomMsgInfo;
import com.callenia.baselibrary.bean.GiftListInfo;
import com.callenia.baselibrary.bean.GiftMsg;
import com.callenia.baselibrary.bean.IMCardData;
import com.callenia.baselibrary.bean.IMCloudInfo;
import com.callenia.baselibrary.bean.JoinFamilyInviteContent;
import com.callenia.baselibrary.bean.LiveRoomMsg;
import com.callenia.baselibrary.bean.MsgCustomInfoBean;
import com.callenia.baselibrary.bean.SameCityData;
import com.callenia.baselibrary.bean.SameCityInfo;
import com.callenia.baselibrary.bean.TrueWordsAnswerContent;
import com.callenia.baselibrary.bean.TrueWordsAnswerInfo;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.callback.IMRequestBack;
import com.callenia.baselibrary.dialog.CustomDialog;
import com.callenia.baselibrary.event.JoinFamilyEvent1v1;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideEnum;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.utils.http.RequestBack;
import com.callenia.baselibrary.utils.http.RequestManagerNew;
import com.callenia.baselibrary.widget.round.RoundFrameLayout;
import com.callenia.baselibrary.widget.round.RoundTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qgame.animplayer.AnimView;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.chatpage.holder.IMLoadHolder;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgBaseHolder;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderActiviy;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgIMCardMsg;
import zyxd.fish.imnewlib.data.IMMsgDataHelper;
import zyxd.fish.imnewlib.gift.IMGiftAgent;
import zyxd.fish.imnewlib.util.IMNAppUtil;
import zyxd.fish.imnewlib.util.IMNMsgParser;

/**
 * Fills the chat-list holders for the custom IM message types and wires their click actions.
 * sendChatPageEvent and sendTrack come from IMSendChatEvent. The message body is parsed again on
 * every bind, and a view is changed only when its data is present. A recycled holder can therefore
 * keep text, images or listeners from the message it showed before.
 */
public class IMNChatAdapterLoadHelper extends IMSendChatEvent implements IMNChatAdapterLoadImpl {
    private impageinfo userInfo;
    private IMMsgDataHelper dataHelper;

    private void setClickTrueWordsListener(RecyclerView.ViewHolder baseHolder, V2TIMMessage message, String question, String answer, TextView clickView) {
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a sex value of 0 logs the female event name; every other value logs the
                // male one.
                if (CacheData.INSTANCE.getMSex() == 0) {
                    AppUtils.trackEvent("click_Answer_InTrueWordPage_FeMale");
                } else {
                    AppUtils.trackEvent("click_Answer_InTrueWordPage_Male");
                }
                // The click state is stored locally and the question is redrawn before the request
                // starts. The card changes at once whatever the network does. A failed request
                // only shows a toast and leaves the stored state as it is.
                markTrueWordsState(message);
                loadTrueWordsQuestion(baseHolder, message);
                // The partner id is parsed from Constants.chatPageUserId, so the answer goes to
                // the chat partner. The question and answer are the ones captured when this
                // listener was set.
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
        // A missing custom info or cloud info is created fresh here. The first click on a message
        // that has no local data is still recorded.
        MsgCustomInfoBean customImMsgBean = IMNMsgParser.getCustomInfo(message);
        if (customImMsgBean == null) {
            customImMsgBean = new MsgCustomInfoBean();
        }
        IMCloudInfo cloudInfo = customImMsgBean.getCloudInfo();
        if (cloudInfo == null) {
            cloudInfo = new IMCloudInfo();
        }
        // Sender and receiver clicks go into separate fields of the same message. Each side of the
        // chat sees its own answered state.
        if (message.isSelf()) {
            cloudInfo.setSenderClickState(1);
        } else {
            cloudInfo.setReceiverClickState(1);
        }
        customImMsgBean.setCloudInfo(cloudInfo);
        //修改本地自定义信息

        IMNMsgParser.modifyCloudInfo2(message, customImMsgBean);
    }

    @Override
    public void loadTrueWordsAnswer(RecyclerView.ViewHolder holder, V2TIMMessage message) {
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
        // This cast assumes the holder is an IMLoadHolder; this method does not check it the way
        // the gift and family loaders do.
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

        // The diamond row is filled for the answer card with the final flag off.
        loadDiamond(message, (LinearLayout) chatMsgBaseHolder.getView(R.id.chatPageDiamondParent), (TextView) chatMsgBaseHolder.getView(R.id.chatPageDiamondCount), false);

    }


    @Override
    public void customChatText(IMLoadHolder holder, V2TIMMessage message) {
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
        // Each side of the chat has its own text in the same message body. The sender sees
        // senderContent and the receiver sees receiverContent.
        if (message.isSelf()) {
            chatPageContent.setText(body.getSenderContent());
        } else {
            chatPageContent.setText(body.getReceiverContent());
        }
    }

    //渲染同城信息
    @Override
    public void loadSameCity(IMLoadHolder holder, V2TIMMessage message) {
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
        // The catch above does not return. A parse failure reaches this null check instead and
        // stops here.
        if (sameCityData == null) {
            return;
        }
        ImageView chatCityIcon1 = holder.getView(R.id.chatCityIcon1);
        ImageView chatCityIcon2 = holder.getView(R.id.chatCityIcon2);
        TextView chatCityContent = holder.getView(R.id.chatCityContent);

        ImageView chatSameCityBg = holder.getView(R.id.chatSameCityBg);
        RoundFrameLayout chatSameCityLl = holder.getView(R.id.chatSameCityLl);
        // Empty fields are skipped rather than cleared, so a recycled holder keeps the old avatar
        // or text for them.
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
            // With a background image the rounded frame gets a transparent two-stop gradient so
            // the image shows through. Without one it falls back to the two-colour gradient.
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
        if (!(holder instanceof IMNChatMsgIMCardMsg)) {
            return;
        }
        String json = IMNMsgParser.getContent(msg);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        LiveRoomMsg msgInfo = new Gson().fromJson(json, LiveRoomMsg.class);
        // The body is written back to JSON and read again so that it ends up typed as IMCardData.
        IMCardData msgData = new Gson().fromJson(new Gson().toJson(msgInfo.getBody()), IMCardData.class);
        IMNChatMsgIMCardMsg sh = (IMNChatMsgIMCardMsg) holder;

        // Only "T_1" and "T_2" switch the layout. Any other card type leaves both sections with
        // the visibility they already had.
        if (msgData.getImCardTypeEnum().equals("T_1")) {
            sh.chat_imcard_re1.setVisibility(View.VISIBLE);
            sh.card_chatIntimacy.setVisibility(View.GONE);

            SpannableStringBuilder builder = new SpannableStringBuilder(msgData.getS1());
            if (msgData.getHighlight() != null) {
                for (String highlight : msgData.getHighlight()) {
                    // Each highlight colours only its first occurrence in s1, and the match is
                    // case-sensitive. For example, with s1 "Call me now" and highlight "me",
                    // characters 5 to 7 turn pink.
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF096C")), msgData.getS1().indexOf(highlight), msgData.getS1().indexOf(highlight) + highlight.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

            }
            sh.chat_page_msg_title.setText(builder);
            sh.chat_page_msg_content.setText(msgData.getS2());
            sh.chat_page_msg_content2.setText(msgData.getS3());
            sh.chat_page_msg_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendTrack(14, Constants.chatPageUserId, "私聊消息tips");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (msgData.getImCardTypeEnum().equals("T_2")) {
            sh.chat_imcard_re1.setVisibility(View.GONE);
            sh.card_chatIntimacy.setVisibility(View.VISIBLE);

            sh.card_chatIntimacyTitle.setText(msgData.getS1());
            sh.card_chatIntimacyDesc.setText(msgData.getS2());
            sh.card_chatIntimacyVideo.setText(msgData.getS3());
            sh.card_chatIntimacyVideo.setOnClickListener(new View.OnClickListener() {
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
            // The activity payload is JSON nested as a string inside the body, so it is parsed
            // twice. A failure at either level ends the bind.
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
            // The button shows only when the text for this side of the chat is non-empty. The text
            // itself is never put on the image button.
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

    private void showGiftDialog() {
        // The gift list arrives later, so the callback checks both the result type and whether the
        // chat page is still open before it touches any views.
        IMRequestBack iRequest = (result, msg, code, type) -> {
            if (!(result instanceof GiftListInfo)) {
                return;
            }
            AppCompatActivity chatPage = IMNAppUtil.getChatPage();
            if (AppUtils.isPageFinish(chatPage)) {
                return;
            }
            GiftListInfo info = (GiftListInfo) result;
            // A null or empty gift list opens nothing.
            if (info.getB() != null && info.getB().size() > 0) {
                SVGAImageView chatPageGiftAnimation = chatPage.findViewById(R.id.chatPageGiftAnimation);
                AnimView chatAnimView = chatPage.findViewById(R.id.chat_animview);
                IMGiftAgent giftAgent = new IMGiftAgent();
                giftAgent.setDataHelper(dataHelper);
                giftAgent.show(chatPage, info, Constants.chatPageUserId, userInfo.getTName(), 0, IMNAppUtil.getGiftPlay());

            }
        };

        // Event 1 asks the chat page for the gift list for this partner. The dialog opens only
        // from the callback.
        sendChatPageEvent(1, Constants.chatPageUserId, iRequest);
    }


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
        // The second argument, true, is passed through as given. Sender and receiver display is
        // decided by message.isSelf().
        bindItemGiftInfo(body, true, message.isSelf(), chatPageGiftName, chatPageGiftPrice, chatPageGiftIcon);

        // The return-gift button is optional in this layout, so the listener is set only when the
        // view exists.
        if (chat_gift_return != null) {
            chat_gift_return.setOnClickListener(v -> {
                showGiftDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }


    private void rebateQuickGiftDialog(GiftMsg giftMsg, boolean isSelf) {
        FragmentActivity activity = ZyBaseAgent.getActivity();
        if (AppUtils.isPageFinish(activity)) {
            return;
        }
        // A URL without ".png" or ".jpg" is treated as a folder, and the gift id plus ".png" is
        // appended. For example, "gifts/" with id 12 becomes "gifts/12.png". An empty URL is
        // passed on unchanged.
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
        // Tapping the dialog background dismisses the dialog, just like the close button does.
        dialog.getView(R.id.dialogParent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        LinearLayout dialogGold_lin = dialog.getView(R.id.dialogGold_lin);

        long giftPrice = AppUtils.toLong(giftMsg.getGiftPrice());
        // The gold row is shown only when the price parses to more than 1.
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
        // The same confirm button reads "keep sending" on your own gift and "send one back" on a
        // received gift. Both open the gift panel.
        if (isSelf) {
            dialogConfirm.setText("继续赠送");
        } else {
            dialogConfirm.setText("回赠礼物");
        }

        // The dialog is dismissed before the gift panel is requested, so the two never stack.
        dialogConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            showGiftDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }


    //加入家族
    @Override
    public void loadJoinFamilyMsg(RecyclerView.ViewHolder holder, V2TIMMessage message) {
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
        // This is a final copy so the click lambdas below can capture the parsed invite.
        final JoinFamilyInviteContent inviteContent = joinFamilyInviteContent;
        ImageView joinFamilyIcon = (ImageView) chatMsgBaseHolder.getView(R.id.joinFamilyIcon);
        TextView joinFamilyName = (TextView) chatMsgBaseHolder.getView(R.id.joinFamilyName);
        TextView joinFamilyMemberCount = (TextView) chatMsgBaseHolder.getView(R.id.joinFamilyMemberCount);
        TextView joinFamilyContent = (TextView) chatMsgBaseHolder.getView(R.id.joinFamilyContent);
        RoundTextView joinFamilyBtn = (RoundTextView) chatMsgBaseHolder.getView(R.id.joinFamilyBtn);
        View chatPageJoinFamilyView = (View) chatMsgBaseHolder.getView(R.id.chatPageJoinFamilyView);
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
            // The cover gets rounded corners of 6 on all sides.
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
}
