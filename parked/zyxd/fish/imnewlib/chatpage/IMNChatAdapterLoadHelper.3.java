package zyxd.fish.imnewlib.chatpage;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.callenia.baselibrary.bean.MsgCustomInfoBean;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.em.AppUiType;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.trtc.RingToneHelper;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import java.lang.ref.WeakReference;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.bean.IMNCallBean;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderCall;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderCallTime;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderCardInfoUiFour;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderVoice;
import zyxd.fish.imnewlib.chatpage.manager.IMNChatPlayVoiceManager;
import zyxd.fish.imnewlib.util.IMNAppUtil;
import zyxd.fish.imnewlib.util.IMNMsgParser;
import zyxd.fish.imnewlib.util.IMNTranslateVoiceToText;

public class IMNChatAdapterLoadHelper extends IMSendChatEvent implements IMNChatAdapterLoadImpl {

    private impageinfo userInfo;
    private Context context;

    private WeakReference<View> translateSVipRef;

    /**
     * Each optional field hides its separator line along with its text, so hidden fields leave no
     * stray divider. A height of 0 and an empty job or l1 all count as absent.
     */
    private void cardInfoTag(IMNChatMsgHolderCardInfoUiFour holder, impageinfo bean) {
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

        String l1 = bean.getL1();
        if (!TextUtils.isEmpty(l1)) {
            holder.infocard_address_lin.setVisibility(View.VISIBLE);
            holder.address.setText(l1);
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
        if (holder.infoVLayout == null) {
            return;
        }

        // Holders are recycled, so badges from the previous bind are cleared before the three are
        // rebuilt.
        holder.infoVLayout.removeAllViews();

        // The items are inflated with a null parent, so these params are what give each badge its
        // wrap size and 8dp right gap when it is added.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = com.blankj.utilcode.util.SizeUtils.dp2px(8);
        View Item1 = LayoutInflater.from(context).inflate(R.layout.chat_page_user_info_v_item, null);
        View Item2 = LayoutInflater.from(context).inflate(R.layout.chat_page_user_info_v_item, null);
        View Item3 = LayoutInflater.from(context).inflate(R.layout.chat_page_user_info_v_item, null);

        TextView vItemTv1 = Item1.findViewById(R.id.vItemTv);
        TextView vItemTv2 = Item2.findViewById(R.id.vItemTv);
        TextView vItemTv3 = Item3.findViewById(R.id.vItemTv);

        // Verified badges are added inside their branch, ahead of the rest. Unverified ones are
        // appended by the getParent checks at the end, so verified badges always come first.
        // Example: real-name only verified gives the order real-name, real-person, phone.
        if (beanBeam.getN1()) {
            vItemTv1.setBackgroundResource(R.mipmap.card_icon_real);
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
            // Only unverified badges get a click listener. It sends the invite only while the chat
            // page is still alive.
            vItemTv1.setOnClickListener(v -> {
                IMNChatActivity chatPage = IMNAppUtil.getChatPage();
                if (!AppUtils.isPageFinish(chatPage)) {
                    // The invite type codes 0, 1 and 3 are passed on exactly as written.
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

        // A null parent means this badge was not added above because it is unverified. It goes
        // after all the verified ones.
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

    @Override
    public void loadDiamond(V2TIMMessage message, LinearLayout linearLayout, TextView textView, boolean from) {
        if(linearLayout == null || textView == null) {
            return;
        }
        // The badge is hidden first so a recycled row never keeps a previous message's diamonds.
        // Every early return and parse failure leaves it hidden.
        linearLayout.setVisibility(View.GONE);
        String cloudCustomData = message.getCloudCustomData();
        if(TextUtils.isEmpty(cloudCustomData)) {
            return;
        }

        try {
            // This cheap substring check skips the Gson parse for payloads that cannot carry an
            // income.
            if(!cloudCustomData.contains("income")) {
                return;
            }
            MsgCustomInfoBean customInfoBean = new Gson().fromJson(cloudCustomData, MsgCustomInfoBean.class);
            // A negative income hides the badge, and zero still shows "钻石+0". loadCallVideoTime
            // relies on -1 to suppress it.
            if(customInfoBean == null || customInfoBean.getIncome() < 0) {
                return;
            } else {
                textView.setText("钻石+" + customInfoBean.getIncome());
                linearLayout.setVisibility(View.VISIBLE);
                ImageView diamond = linearLayout.findViewById(R.id.chatPageDiamond);
                // When from is true the grey diamond icon is used, otherwise the normal small one.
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

    @Override
    public String getViolationDes(V2TIMMessage message) {
        // The violation text is only ever returned for messages the user sent. Every other case
        // yields an empty string.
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
        // The read and delivered labels are only set for the user's own messages when they are VIP
        // or SVIP.
        if((CacheData.INSTANCE.isVip() || CacheData.INSTANCE.isSVip()) && message.isSelf()) {
            if(message.isPeerRead()) {
                holder.chatpage_unread_text.setText("已读");
            }else {
                if(message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                    holder.chatpage_unread_text.setText("已送达");
                }
            }
        }
        // A duration above 60 is treated as milliseconds and converted to seconds. For example,
        // 45000 becomes 45 and 30 stays 30, shown as 45'' or 30''.
        int duration = v2TIMImageElem.getDuration();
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
        // The click listener is rebound on every bind, so it always refers to the message now in
        // this holder.
        voiceMsgClickPlay(message, v2TIMImageElem, holder);
        loadDiamond(message, holder.diamondParent, holder.diamondCount, false);

        // This runs after loadDiamond and is passed the same diamond views.
        loadTipsV3_2(holder.diamondParent, holder.diamondCount, holder.chatPageDiamond, holder.chatPageTipsThreeBg, holder.tipsContent, holder.chatPageTipsThreeBg_card, message);
    }

    private void voiceMsgReadState(View readStateView, int state) {
        if (readStateView == null) {
            return;
        }
        // A local custom int of 0 means the voice message has not been played, so the red dot
        // shows. Playing or translating sets it to 1.
        if (state == 0) {
            readStateView.setVisibility(View.VISIBLE);
        } else {
            readStateView.setVisibility(View.GONE);
        }
    }

    private void voiceMsgClickTranslate(V2TIMMessage msg, IMNChatMsgHolderVoice holder) {
        // Translation is offered only for messages received from the other side.
        if (msg.isSelf()) {
            return;
        }
        if (null == holder.translateBt) {
            return;
        }
        holder.translateBt.setOnClickListener(v -> {
            // Only SVIP users translate directly. Everyone else is shown the SVIP reminder
            // instead.
            if (userInfo != null && userInfo.isSvipA()) {
                voiceMsgTranslateContent(msg, holder);
            } else {
                voiceMsgTranslateSVipRemind(holder);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void voiceMsgTranslateSVipRemind(IMNChatMsgHolderVoice holder) {
        if (holder.translateRemindSVip == null) {
            return;
        }
        // Only the most recently shown reminder view is tracked. The older reference is cleared
        // first, and the weak reference keeps a recycled view from being held alive.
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
                // Event 29 is forwarded to the chat page as is.
                sendChatPageEvent(29);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void voiceMsgTranslateContent(V2TIMMessage msg, IMNChatMsgHolderVoice holder) {
        if (holder.translateContent == null) {
            return;
        }
        IMNTranslateVoiceToText.translate(msg, text -> {
            // Translating also marks the message as played, the same as playback does.
            msg.setLocalCustomInt(1);
            holder.translateContent.setText(text);
            holder.translateBt.setVisibility(View.GONE);
            holder.translateContent.setVisibility(View.VISIBLE);
        });
    }

    private void voiceMsgClickPlay(V2TIMMessage message, V2TIMSoundElem des, IMNChatMsgHolderVoice holder) {
        holder.contentBg.setOnClickListener(v -> {
            // The bubble is made unclickable for 2000 ms so repeated taps do not start overlapping
            // URL fetches and playback.
            AppUtils.setViewClickableTime(holder.contentBg, 2000);

            des.getUrl(new V2TIMValueCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // This stops any animation still running on another bubble before the new clip
                    // starts, so only one row animates at a time.
                    IMNChatPlayVoiceManager.recycleAnimation();
                    RingToneHelper ring = RingToneHelper.Companion.getInstance();
                    ring.playVoiceUrl(s, new CallbackInt() {
                        @Override
                        public void onBack(int code) {
                            // The same call runs again when playback reports back, so the
                            // animation ends with the audio.
                            IMNChatPlayVoiceManager.recycleAnimation();
                        }
                    });
                    // 播放动画
                    if (message.isSelf()) {
                        IMNChatPlayVoiceManager.showPlayAnimation(holder.contentIcon, R.drawable.chat_page_voice_play_bg_right, R.drawable.chat_page_voice_play_3_right);
                    } else {
                        // Only incoming messages are marked as played, and the red dot is updated
                        // at once without waiting for a rebind.
                        message.setLocalCustomInt(1);
                        updateUnreadRedCircle(holder.readStateView, message.getLocalCustomInt());
                        IMNChatPlayVoiceManager.showPlayAnimation(holder.contentIcon, R.drawable.chat_page_voice_play_bg_left, R.drawable.chat_page_voice_play_3_left);
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    // A failed URL lookup only shows the SDK's description. Nothing is played or
                    // animated.
                    ToastUtil.showToast(desc);
                }
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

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

    @Override
    public void loadCallVideo(RecyclerView.ViewHolder hd, V2TIMMessage message) {
        if (!(hd instanceof IMNChatMsgHolderCall)) {
            return;
        }
        IMNChatMsgHolderCall holder = (IMNChatMsgHolderCall) hd;
        String customStr = IMNMsgParser.customContent(message);
        // Without a custom payload or a parsed call bean, the row is left as it was bound before.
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

        // The message's cloud custom data is replaced with an income-only payload. Income is kept
        // only when the current user is the one credited, otherwise -1, so the other party never
        // sees the badge.
        MsgCustomInfoBean customInfoBean = new MsgCustomInfoBean();
        if(TextUtils.equals(AppUtils.getUserIdStr(), String.valueOf(bean.getIncomeUserId()))) {
            customInfoBean.setIncome(bean.getIncome());
        }else {
            customInfoBean.setIncome(-1);
        }

        // This has to happen before loadDiamond, which reads the income back from the cloud custom
        // data. Any earlier cloud data on this message object is overwritten.
        message.setCloudCustomData(new Gson().toJson(customInfoBean));


        loadDiamond(message, holder.diamondParent, holder.diamondCount, false);
    }

    /**
     * The icon is chosen by call type, video or voice, and by side, using right for the user's own
     * messages and left for the other party's.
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

}
