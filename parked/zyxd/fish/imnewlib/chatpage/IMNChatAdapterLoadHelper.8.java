package zyxd.fish.imnewlib.chatpage;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.callenia.baselibrary.bean.IMCloudInfo;
import com.callenia.baselibrary.bean.JumpInfo;
import com.callenia.baselibrary.bean.MsgCustomInfoBean;
import com.callenia.baselibrary.bean.QuestionAnswerContent;
import com.callenia.baselibrary.bean.QuestionAnswerInfo;
import com.callenia.baselibrary.bean.TipsInfoDataV3;
import com.callenia.baselibrary.bean.TrueWordsContent;
import com.callenia.baselibrary.bean.TrueWordsInfo;
import com.callenia.baselibrary.event.ChatWebEve;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.RichTextUtil;
import com.callenia.baselibrary.utils.SvgaPlayHelper;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.utils.http.RequestBack;
import com.callenia.baselibrary.utils.http.RequestManagerNew;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.imsdk.v2.V2TIMMessage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.chatpage.holder.IMLoadHolder;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgBaseHolder;
import zyxd.fish.imnewlib.chatpage.holder.IMQuestAnswerHolder;
import zyxd.fish.imnewlib.chatpage.holder.IMTopicThemeResultHolder;
import zyxd.fish.imnewlib.util.IMNMsgParser;

public class IMNChatAdapterLoadHelper extends IMSendChatEvent implements IMNChatAdapterLoadImpl {

    /**
     * Fills the banner and the tip card from the message's cloud custom data, choosing the sender
     * or receiver side by isSelf. An empty custom data string leaves all views as they are.
     */
    public void loadTipsV3_2(LinearLayout layout_expire, TextView tv_expire_content, ImageView iv_vip, FrameLayout frameLayout, TextView tipsTextView, CardView tipsCardView, V2TIMMessage msg) {
        String data = msg.getCloudCustomData();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        MsgCustomInfoBean info = new Gson().fromJson(data, MsgCustomInfoBean.class);
        if (msg.isSelf()) {
            if (layout_expire != null) {
                // For our own messages the banner is shown only when there is sender content; type
                // 1 adds the diamond icon and a link, and type 2 hides the icon.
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
            // For received messages a null expire time ends the method at once, so neither the
            // banner nor the tip card below is touched.
            if (info.getExpireTime() == null) {
                return;
            }
            if (layout_expire != null) {
                layout_expire.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click posts the event only when the cached sex value is 0; for any
                        // other value it does nothing.
                        if (CacheData.INSTANCE.getMSex() == 0) {
                            EventBus.getDefault().post(new ChatWebEve());
                        }
                    }
                });
                // A time of 0 or less, or one still in the future, counts as not expired and shows
                // the default text with the normal diamond icon.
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
        // Reads the same expiry rule as the banner above: a positive expire time that is already
        // in the past selects the expired tip text, and anything else, including null or 0,
        // selects the unexpired one.
        if (info.getExpireTime() != null && info.getExpireTime() > 0 && info.getExpireTime() < System.currentTimeMillis()) {
            // 该列表线上时间过期的读取这里
            tipsInfoDataV3 = info.getChatTipsMsg();
            // On the expired branch a missing frame layout also ends the method, because the
            // colour and visibility calls below need it.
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
            if (tipsInfoDataV3 == null) {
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
            // Color.parseColor throws on a string that is not a valid colour, so a bad value in
            // the tip data ends the bind here.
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

        // Colours are applied before this check, but an empty tip text hides both the card and the
        // frame.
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
            return;
        }
        HashMap<String, JumpInfo> contentHighlightMap = questionInfo.getQuestionContentHighlightMap();

        // The LinkedHashMap keeps insertion order, so the key list and value list stay aligned by
        // index.
        List<String> keyList = new ArrayList<>(contentMap.keySet());
        List<String> valueList = new ArrayList<>(contentMap.values());
        // Item views are reused from the layout: rows past the number of map entries are hidden,
        // so at most getChildCount() questions are shown.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View childAt = linearLayout.getChildAt(i);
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
            // Writes the timed-out state back into the message's cloud data, so the next bind
            // reads 2 directly instead of comparing the clock again.
            markTopicThemeState(message, 2);
        }

        // 状态, 0 甩骰子, 1 完成, 2 失效
        switch (confessionState) {
            case 0:
                if (message.isSelf()) {
                    questAnswerButton.setText("等待对方接受...");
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

        // The diamond count is shown only when cloud data exists; a failure there is caught so
        // that it does not undo the content already bound.
        if (!TextUtils.isEmpty(message.getCloudCustomData())) {
            try {
                LinearLayout diamondParent = holder.getView(R.id.chatPageDiamondParent);
                TextView diamond = holder.getView(R.id.chatPageDiamondCount);
                // An expired card passes the expired flag so the diamond can be shown in its
                // expired form.
                boolean isExpire = confessionState == 2;
                loadDiamond(message, diamondParent, diamond, isExpire);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void playTouZi(RecyclerView.ViewHolder baseHolder, V2TIMMessage message, TextView tv, String msgKey) {
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CacheData.INSTANCE.getMSex() == 0) {
                    AppUtils.trackEvent("click_Accept_InHuaXiaZi_FeMale");
                } else {
                    AppUtils.trackEvent("click_Accept_InHuaXiaZi_Male");
                }

                // Sets the local flag before the request so loadTopicTheme can redraw the card at
                // once, without waiting for the server reply; the state is marked done only in
                // onSuccess.
                message.setLocalCustomInt(1);
                loadTopicTheme(baseHolder, message);
                RequestManagerNew.questionAnswerIm(AppUtils.toLong(Constants.chatPageUserId), 4, 2, msgKey, "",
                        new RequestBack() {
                            @Override
                            public void onFail(String msg, int code, int requestCode) {
                                super.onFail(msg, code, requestCode);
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
        // Builds the bean and the cloud info when either is missing, so the state can be written
        // even on a message that had no custom data.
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
        IMNMsgParser.modifyCloudInfo2(message, customInfo);
    }

    // 话匣子问答结果(两个骰子)
    @Override
    public void loadTopicThemeResult(RecyclerView.ViewHolder baseHolder, V2TIMMessage message) {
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
            markTopicThemeState(message, 1);
        }

        // The two views are swapped by side: when the message is our own, the sender's answer goes
        // into the receiver container and the receiver's answer into the sender container, so each
        // side sees its own die in its own slot.
        if (message.isSelf()) {
            // The answer is appended to the path as it is, so an answer of "3" loads number_3.png;
            // a null answer gives number_null.png.
            GlideUtilNew.load(topicThemeReceiver, "https://oss.chatapp.example/res/dice/number_" + senderAnswer + ".png");
            GlideUtilNew.load(topicThemeSender, "https://oss.chatapp.example/res/dice/number_" + receiverAnswer + ".png");

            if (state == 0) {
                SvgaPlayHelper svgaPlayHelper = new SvgaPlayHelper();
                SvgaPlayHelper svgaPlayHelper2 = new SvgaPlayHelper();
                // The animation names are built the same way as the images, e.g.
                // dice_action_3.svga for an answer of "3", with one helper per view so the two
                // animations play side by side.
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

        // Our own avatar always goes into the receiver container and the chat partner's into the
        // sender container, matching the swap above for our own messages.
        loadUserIcon(imageViewIconReceiver, AppUtils.getUserIcon(), true);
        loadUserIcon(imageViewIconSender, Constants.chatPageUserIcon, false);

        loadUserIconCover(imageViewIconCoverReceiver, true);
        loadUserIconCover(imageViewIconCoverSender, false);

        TextView tipsThreeContent = holder.getView(R.id.chatPageTipsThreeContent);
        HashMap<String, JumpInfo> tipMap = questionInfo.getSenderTipJumpMap();

        View tipsThreeBg = holder.getView(R.id.chatPageTipsThreeBg);
        // The sender background colour is parsed with no empty check, so a null or invalid value
        // throws here.
        tipsThreeBg.setBackgroundColor(Color.parseColor(questionInfo.getSenderBackgroundColor()));

        RichTextUtil.loadRichText(tipsThreeContent, questionInfo.getSenderTip(), tipMap, AppUtils.dip2px(20.0F), true,
                4, "私聊话匣子");

    }

    // 真心话题目(已点击过的选项置灰, 不能再点)
    @Override
    public void loadTrueWordsQuestion(RecyclerView.ViewHolder baseHolder, V2TIMMessage message) {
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
            // Each side keeps its own click flag: our own messages read the sender flag and
            // received messages read the receiver flag.
            clickState = message.isSelf() ? cloudInfo.getSenderClickState() : cloudInfo.getReceiverClickState();
        }

        LinearLayout linearLayout = holder.getView(R.id.trueWordsContainer);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            TextView textView = (TextView) linearLayout.getChildAt(i);
            // The listener is cleared first so a recycled row never keeps a click handler left
            // from an earlier message.
            textView.setOnClickListener(null);

            // Options beyond the number of child views are never shown, and child views beyond the
            // number of options are hidden.
            if (i >= answerOption.size()) {
                textView.setVisibility(View.GONE);
            } else {
                String answer = answerOption.get(i);
                textView.setVisibility(View.VISIBLE);
                textView.setText(answerOption.get(i));

                // Once this side has clicked, every option is greyed and cannot be clicked;
                // otherwise every visible option can be answered.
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

        // The diamond count here is never drawn as expired, because true-words questions have no
        // timeout.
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

}
