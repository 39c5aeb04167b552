package zyxd.fish.imnewlib.chatpage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.callenia.baselibrary.bean.CustomGifBody;
import com.callenia.baselibrary.bean.CustomGifdata;
import com.callenia.baselibrary.bean.ImQuestionRequest;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.callback.IMRequestBack;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GifUtil;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.VoicePlayerManger;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.utils.trtc.RingToneHelper;
import com.callenia.baselibrary.widget.BusinessHelperKt;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import java.util.ArrayList;
import java.util.List;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.bean.IMNMsgLocalBean;
import zyxd.fish.imnewlib.bean.IMNQuestionBean;
import zyxd.fish.imnewlib.bean.IMNQuestionBean2;
import zyxd.fish.imnewlib.bean.IMNSendBadBean;
import zyxd.fish.imnewlib.bean.IMNTipsBean;
import zyxd.fish.imnewlib.bean.sendQuestionBean;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderGIFImage;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderGuard;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderIntimacyRaiseLv;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderQuestionMsg;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderQuestionMsg2;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgSilkBagMsg;
import zyxd.fish.imnewlib.chatpage.holder.QuesitonAdapter;
import zyxd.fish.imnewlib.chatpage.manager.IMNChatPlayVoiceManager;
import zyxd.fish.imnewlib.chatpage.parser.IMNChatMsgType;
import zyxd.fish.imnewlib.chatpage.parser.IMNSendMsgManger;
import zyxd.fish.imnewlib.data.IMMsgDataHelper;
import zyxd.fish.imnewlib.util.IMNMsgParser;

/**
 * Binds the special chat message rows (guard, Q&A, brainteaser, silk bag, cute GIF, intimacy tip)
 * to their view holders. Each bind method first checks the holder type and returns without doing
 * anything on a mismatch, so a row that gets the wrong holder stays unbound instead of throwing a
 * ClassCastException.
 */
public class IMNChatAdapterLoadHelper extends IMSendChatEvent implements IMNChatAdapterLoadImpl {

    private Context context;
    private IMMsgDataHelper dataHelper;
    private impageinfo userInfo;

    @Override
    public void guardInformation(RecyclerView.ViewHolder holder, V2TIMMessage message) {
        if (!(holder instanceof IMNChatMsgHolderGuard)) return;
        IMNChatMsgHolderGuard holderGuard = (IMNChatMsgHolderGuard) holder;
        IMNTipsBean tipsBean = IMNMsgParser.getIMNTipsBean(message);
        if (tipsBean == null) return;
        IMNMsgLocalBean localBean = IMNMsgParser.getMsgLocalBean(message);
        if (localBean == null) return;
        int msgType = localBean.getMsgType();
        // The text prefix is looked up by the local message type. A type with no entry in
        // contentList will throw here.
        String contentStr = IMNChatMsgType.contentList.get(msgType) + tipsBean.getViewDays() + "天不离不弃！";
        if (holderGuard.guardContent != null)
            holderGuard.guardContent.setText(contentStr);
        if (holderGuard.guardCoins != null) {
            String viewGold = "(" + tipsBean.getViewGold() + "金币)";
            holderGuard.guardCoins.setText(viewGold);
        }
        // Refusing the guard removes the message both locally and remotely. The refusal and page
        // event 32 are sent only while the current activity is alive.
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


    private void guardDialog(V2TIMMessage message) {
        // The guard message is removed only once the callback returns a V2TIMMessage body; any
        // other result leaves it in place.
        IMRequestBack requestBack = (body, errorMsg, code, page) -> {
            if (body == null) return;
            if (!(body instanceof V2TIMMessage)) return;
            if (dataHelper != null) {
                dataHelper.removeMessageLocal(message);
                dataHelper.removeMessageRemote(message);
            }
        };
        // The payload order for event 9 is: message, user info, chat peer id. The receiver reads
        // these by position.
        List<Object> list = new ArrayList<>();
        list.add(message);
        list.add(userInfo);
        list.add(Constants.chatPageUserId);
        sendChatPageEvent(9, list, requestBack);
    }

    @Override
    public void questionAnswer(RecyclerView.ViewHolder holder, V2TIMMessage message) {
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

        // A non-empty answer means the question has already been answered, so only the question
        // and answer text is shown. Otherwise the option list, icons and tip are shown so the user
        // can pick an answer.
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
            // The adapter receives the local answered flag so that it can draw the options as
            // already chosen.
            QuesitonAdapter questionAdapter = new QuesitonAdapter(R.layout.adapter_question, answerOption, message.getLocalCustomInt());
            recyclerView.setAdapter(questionAdapter);

            //加载icon
            GlideUtilNew.load(holderQuestion.item_icon, bodyBean.getQuestionIcon());
            GlideUtilNew.load(holderQuestion.item_question_tip_icon, bodyBean.getTipIcon());
            holderQuestion.item_question.setText(question);
            holderQuestion.item_question_tip.setText(bodyBean.getReceiveUserTip());
            //item的点击事件
            questionAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                // Blocks repeat taps on the option for 1.5 s.
                AppUtils.setViewClickableTime(view, 1500);
                FragmentActivity pageActivity = ZyBaseAgent.getActivity();
                if (!AppUtils.isPageFinish(pageActivity)) {
                    clickQuestionAnswer(pageActivity, message, bodyBean, questionAdapter, position);
                }
            });
        }
        // The diamond badge is loaded only for messages received from the peer.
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
        // A local custom int of 1 marks the question as already answered, so a second tap sends no
        // new request. The flag is set only after a successful response, which means taps made
        // while a request is in flight are still sent.
        if (message.getLocalCustomInt() == 1) return;//已选不能再选
        long mineUserId = CacheData.INSTANCE.getMUserId();
        long peerUserId = AppUtils.toLong(message.getUserID());
        int funnyType = bodyBean.getFunnyType();
        String question = bodyBean.getQuestion();

        int qtype = bodyBean.getQuestionType();
        String answer = "";
        List<String> answerOption = bodyBean.getAnswerOption();
        if (answerOption != null && answerOption.size() > 0) {
            // An out-of-range position leaves the answer as an empty string; the request is still
            // sent in that case.
            if (position < answerOption.size()) {
                answer = answerOption.get(position);
            }
        }

        // Result codes: 0 applies the answer, 5 sends the "fun Q&A" tracking event, and any other
        // code shows the server's error message. The chat page info is refreshed first, whatever
        // the code is.
        IMRequestBack requestBack = (body, errorMsg, code, page) -> {
            AppUtils.updateChatPageInfo(2);
            // Same code mapping as the silk-bag request below; only the refresh argument (2 here,
            // 3 there) and the tracking label differ.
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
        // The answered mark is stored on the message object itself. Rebinding the same message
        // then passes 1 to the adapter, and the early return in clickQuestionAnswer blocks any
        // further answers.
        message.setLocalCustomInt(1);//已回答

        // Every option is greyed out, not only the one chosen. getViewByPosition returns null for
        // rows that are not laid out, and those are skipped. This line assumes the option list is
        // non-null, even though the bind path tolerates a null list.
        int optionSize = bodyBean.getAnswerOption().size();
        for (int i = 0; i < optionSize; i++) {
            View view = questionAdapter.getViewByPosition(i, R.id.item_answer_text);
            if (view != null) {
                TextView textView = (TextView) view;
                textView.setTextColor(Color.parseColor("#D1D1D1"));
                textView.setBackgroundResource(R.drawable.bg_answer3);
            }
        }

        // The gift icon belongs to the chat page, so it is updated only when the current activity
        // is an IMNChatActivity that is still alive.
        if (!AppUtils.isPageFinish(pageActivity) && pageActivity instanceof IMNChatActivity) {
            sendQuestionBean.giftBean giftBean = questionBean.getA();
            ImageView cgi = pageActivity.findViewById(R.id.chat_gift_icon);
            if (cgi != null) {
                cgi.setVisibility(View.GONE);
                // giftBean2 is used without a null check here, unlike the silk-bag path.
                if (giftBean != null && giftBean.getA()) {
                    cgi.setVisibility(View.VISIBLE);
                    sendQuestionBean.giftBean2 giftBean2 = giftBean.getB();
                    GlideUtilNew.load(cgi, giftBean2.getB());
                }
            }
        }

        // A sex value of 0 records the female tracking event; any other value records the male
        // one.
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

        // The sender sees their own answer. For the receiver the answer is hidden and the diamond
        // badge is shown instead.
        if (message.isSelf()) {
            holderQuestion.item_answer_lin.setVisibility(View.VISIBLE);
        } else {
            holderQuestion.item_answer_lin.setVisibility(View.GONE);
            loadDiamond(message, holderQuestion.diamondParent, holderQuestion.diamondCount, false);
        }
    }

    @Override
    public void raiseTemperatureSilkBag(RecyclerView.ViewHolder holder, V2TIMMessage message) {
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
        // Without existing text there is nothing to turn into a link, so binding stops here.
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
        // The clickable span covers only the last 4 characters of the text already in the
        // TextView. For example, a 20-character text gets a span over characters 16 to 20. The
        // text is taken from the view itself, not from the message, so this depends on the
        // layout's text ending in the 4-character link label.
        int start = msg.length() - 4;
        // A text shorter than 4 characters would give a negative start, so start is clamped to 0
        // and the whole text becomes the link.
        if (start < 0) start = 0;

        try {
            // Setting the span is wrapped in a try block so that a span range that no longer fits
            // the text cannot break binding. LinkMovementMethod is needed so the span actually
            // receives taps.
            spannable.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holderSilkBag.content.setText(spannable);
            holderSilkBag.content.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void raiseTemperatureClickRequest(Activity pageActivity, V2TIMMessage message, IMNSendBadBean badBean) {
        // A local custom int of 1 means the silk bag is already open. The user is told so, and no
        // request is sent.
        if (message.getLocalCustomInt() == 1) {
            ToastUtil.showToast("锦囊已打开");
            return;
        }
        long mineUserId = AppUtils.getUserId();
        long peerUserId = AppUtils.toLong(message.getUserID());
        // The request carries an empty answer; the question fields come from the silk-bag bean.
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
        sendQuestionBean questionBean;
        try {
            questionBean = new Gson().fromJson(new Gson().toJson(body), sendQuestionBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (questionBean == null) return;
        // A successful open hides the smile animation and marks the message as opened before the
        // gift icon is checked. This way the opened state holds even when no gift data is
        // returned.
        View view = (SVGAImageView) pageActivity.findViewById(R.id.chatPageSmile2);
        if (view != null) view.setVisibility(View.GONE);
        message.setLocalCustomInt(1);
        sendQuestionBean.giftBean giftBean = questionBean.getA();
        if (giftBean == null) return;
        ImageView cgi = pageActivity.findViewById(R.id.chat_gift_icon);
        if (cgi != null) {
            cgi.setVisibility(View.GONE);
            if (giftBean.getA()) {
                cgi.setVisibility(View.VISIBLE);
                sendQuestionBean.giftBean2 giftBean2 = giftBean.getB();
                if (giftBean2 != null) {
                    GlideUtilNew.load(cgi, giftBean2.getB());
                }
            }
        }
        // Runs only when gift data is present, because a null giftBean returns earlier.
        IMNSendMsgManger.tipsBlackList(userInfo);
    }

    /**
     * 可爱表情卡
     */
    @Override
    public void cuteEmoJi(RecyclerView.ViewHolder holder, V2TIMMessage message) {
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
                // Read and delivered receipts are shown only to VIP or SVIP senders. Status 2 is
                // shown as delivered; any other unread status leaves the label as it is.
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
                                    // Menu index 1 revokes the message. On success the local copy
                                    // is updated, and a playing voice message is stopped and its
                                    // player released.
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
                                            // Error code 20016 is shown as "past the revoke time
                                            // limit". Other errors show their code.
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
                    // Returning false leaves the long press unconsumed, so normal click handling
                    // can still follow.
                    return false;
                }
            });
        }
        // An emote type of 1 is loaded through Glide. Any other type goes through GifUtil, which
        // needs a live activity.
        if (body.getEmoteType() == 1) {
            GlideUtilNew.load(holderGIFImage.contentIcon, body.getGifUrl());
        } else {
            FragmentActivity pageActivity = ZyBaseAgent.getActivity();
            if (!AppUtils.isPageFinish(pageActivity)) {
                GifUtil.show2(pageActivity, holderGIFImage.contentIcon, body.getGifUrl());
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
        if (!(holder instanceof IMNChatMsgHolderIntimacyRaiseLv)) return;
        IMNChatMsgHolderIntimacyRaiseLv intimacyRaiseLv = (IMNChatMsgHolderIntimacyRaiseLv) holder;
        IMNMsgLocalBean localBean = IMNMsgParser.getMsgLocalBean(message);
        if (localBean == null) return;
        // The extra field of the local bean holds the finished display text for the intimacy
        // level-up tip.
        String extra = localBean.getExtra();
        intimacyRaiseLv.intimacyLvContentTv.setText(extra);
    }

}
