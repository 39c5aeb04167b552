package zyxd.fish.imnewlib.chatpage;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.callenia.baselibrary.bean.Gift;
import com.callenia.baselibrary.bean.GiftListInfo;
import com.callenia.baselibrary.bean.GiftMsg;
import com.callenia.baselibrary.bean.MsgCustomInfoBean;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.dialog.CustomDialog;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.RequestDataBack;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.widget.round.RoundTextView;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.bean.IMNCallModel;
import zyxd.fish.imnewlib.bean.IMNMsgLocalBean;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderFreeTips;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderGift;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderRevoke;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderTipsBgBlack;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderTipsBgRed;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderTipsCallIntimacy;
import zyxd.fish.imnewlib.chatpage.parser.IMNChatMsgType;
import zyxd.fish.imnewlib.data.IMMsgDataHelper;
import zyxd.fish.imnewlib.gift.IMGiftAgent;
import zyxd.fish.imnewlib.util.CenterImageSpan;
import zyxd.fish.imnewlib.util.IMNAppUtil;
import zyxd.fish.imnewlib.util.IMNMsgParser;

public class IMNChatAdapterLoadHelper extends IMSendChatEvent implements IMNChatAdapterLoadImpl {

    private Context context;

    private IMMsgDataHelper dataHelper;
    private impageinfo userInfo;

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
            // Only received gifts get the quick return-gift action; the sender's own bubble does
            // not.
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

            bindItemGiftInfo(giftMsg, false, message.isSelf(), gift.giftName, gift.giftPrice, gift.giftIcon);

            // Falls back to base URL plus gift id plus ".png" when the gift URL is not already a
            // full image path.
            String url = giftMsg.getGiftUrl() + giftMsg.getGiftId() + ".png";
            // getGiftUrl() must be non-null here, otherwise contains() throws outside any try
            // block.
            String imgUrl = giftMsg.getGiftUrl().contains(".png") ? giftMsg.getGiftUrl() : url;
            MsgCustomInfoBean customInfo = new MsgCustomInfoBean();
            customInfo.setIncome(AppUtils.toInt(giftMsg.getGiftPrice()));
            // Stores the gift price as income in the message's cloud custom data each time the
            // item is bound.
            message.setCloudCustomData(new Gson().toJson(customInfo));

            // 礼物互动
            View giftReciprocalParent = gift.getView(R.id.chatPageGiftReciprocalParent);
            if (!TextUtils.isEmpty(giftMsg.getReciprocalContent())) {
                ImageView reciprocalTag = gift.getView(R.id.chatPageGiftReciprocalTag);
                TextView reciprocalContent = gift.getView(R.id.chatPageGiftReciprocalContent);
                giftReciprocalParent.setVisibility(View.VISIBLE);
                GlideUtilNew.load(reciprocalTag, giftMsg.getReciprocalTagIcon());
                reciprocalContent.setText(Html.fromHtml(giftMsg.getReciprocalContent()));
            } else {
                giftReciprocalParent.setVisibility(View.GONE);
            }

            // The rebate dialog is only wired when the payload carries a gift object, because
            // sending it again needs that object as the quick gift.
            Gift gift1 = callModel.gift;
            if (gift1 != null) {
                // 回赠礼物弹窗
                View giftClickView = gift.getView(R.id.chatPageGiftClickView);
                if (giftClickView != null) {
                    giftClickView.setOnClickListener(view -> {
                        rebateGiftDialog(callModel, giftMsg, gift1, imgUrl, message.isSelf());
                    });
                }
            }
        }
    }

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
        // A value below 1 shows the gold hint row; 1 or above hides it.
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
            // Without preset text the intimacy gain is shown as ten times the price, e.g. price 52
            // gives "亲密度+520".
            int a = price * 10;
            tvContent.setText("亲密度+" + String.valueOf(a));
        }
        dialog.getItemView(R.id.dialogClose).setOnClickListener(v -> dialog.dismiss());
        RoundTextView rtv = (RoundTextView) dialog.getView(R.id.dialogConfirm);
        // The same dialog serves both sides: the sender keeps giving, the receiver gives back.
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

    private void sendQuickGift(IMNCallModel callModel) {
        IMNChatActivity chatActivity = IMNAppUtil.getChatPage();
        if (AppUtils.isPageFinish(chatActivity)) {
            return;
        }
        // The gift list is fetched fresh before the picker opens; on failure the plain gift dialog
        // is shown instead.
        chatActivity.getPresenter().requestGiftInfo(new RequestDataBack() {
            @Override
            public void onFail(String error, int code, Object data, int preStatus) {
                // The chat page is looked up again because it may have finished while the request
                // was running.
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
                // An empty gift list opens nothing at all.
                if (giftListInfo.getB() == null || giftListInfo.getB().size() == 0) {
                    return;
                }
                IMGiftAgent imGiftAgent = new IMGiftAgent();
                imGiftAgent.setDataHelper(dataHelper);
                // The gift from the message is preselected so one tap resends the same gift.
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
            // The local custom data takes precedence; the message content is only a fallback when
            // no local data exists.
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
                // A null extra from the local bean makes SpannableString throw; the surrounding
                // catch then skips the whole binding.
                SpannableString spanString = new SpannableString(contentNew);
                Drawable mDrawable = AppUtils.getLocalDrawable(R.mipmap.message_notice_icon);
                if (mDrawable != null) {
                    mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                    ImageSpan span = new CenterImageSpan(mDrawable);
                    // The notice icon replaces the first character of the text, so the content
                    // must begin with a placeholder character that is meant to be hidden.
                    spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Marks the six characters before the last one, e.g. length 20 gives span 13..19,
                // so the final character stays plain; a string shorter than 7 characters makes
                // start negative, setSpan throws, and the catch below leaves the tip unbound.
                int start = spanString.length() - 7;
                int end = spanString.length() - 1;
                int val = context.getColor(R.color.color_b857f4);
                spanString.setSpan(new ForegroundColorSpan(val), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spanString.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tipsFree.tipsContent.setText(spanString);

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
            // A missing extra falls back to the default text registered for the message type, and
            // stays empty if the type has none.
            if (contentList.containsKey(msgType)) {
                extra = contentList.get(msgType);
            }
        }

        // Type 32 always overrides any extra with the refusal text for the correct side.
        if (msgType == 32) {
            if (message.isSelf()) {
                extra = "已拒绝守护邀请";
            } else {
                extra = "对方已拒绝守护邀请";
            }
        }

        if (msgType == 30) {
            // Type 30 updates chat page info only while the message is still unread.
            if (!message.isRead()) {
                AppUtils.updateChatPageInfo(1);
            }
        }

        if (msgType == 40) {
            // 系统风险提示
            if (!TextUtils.isEmpty(extra)
                    && extra != null
                    && extra.contains("系统风险提示#&")) {
                // The text after "#&" is kept only when there is exactly one separator.
                String[] split = extra.split("#&");
                if (split.length == 2) {
                    extra = split[1];
                }
            }
        }

        if (msgType == 42) {
            tips.setTextColor(0xFF000000);
        }

        // Effectively final copies are needed for capture in the click lambda.
        String finalExtra = extra;
        int finalMsgType = msgType;
        // The listener is set on every bind, so recycled views always get the handler for the
        // current type.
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

        // When keyword colouring applies, that method has already set the text and the icon path
        // below must not run again.
        boolean b = updateSpecialTextColor(tips, finalExtra, finalMsgType);
        if (b) {
            return;
        }

        Drawable mDrawable = AppUtils.getLocalDrawable(R.mipmap.message_notice_icon);
        if (mDrawable != null) {
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            ImageSpan span = new CenterImageSpan(mDrawable);
            SpannableString spanString = new SpannableString(finalExtra);
            // The image span covers the whole extra string, so only the icon is drawn for it; the
            // readable text comes from the append below.
            spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tips.setText(spanString);
        }

        // Runs even when the icon drawable is null, in which case the text is only appended to
        // whatever the recycled view already showed; the leading space separates it from the icon
        // span.
        finalExtra = " " + finalExtra;
        tips.append(finalExtra);
    }

    /**
     * Returns true only when it has set the text itself, either through the "All" keyword or
     * because at least one keyword was found in the content.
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
        // Keywords and colours are paired by index, so lists of different length are rejected
        // rather than misaligned.
        if (msgColor.size() != msgKeyWord.size()) {
            return false;
        }
        // Prefixing happens before the spans are built, so keyword indices are measured in the
        // prefixed text.
        if (msgType == 33) {
            content = "温馨提示：" + content;
        }
        SpannableString spanString = new SpannableString(content);
        SpannableString emptyString = new SpannableString(content);
        boolean b = false;
        for (int i = 0; i < msgKeyWord.size(); i++) {
            Integer colorRes = msgColor.get(i);
            String keyWord = msgKeyWord.get(i);
            // The "All" keyword colours the whole text plainly, without the icon, and stops at the
            // first match; keywords after it are ignored.
            if (TextUtils.equals(keyWord, "All")) {
                tipsContent.setTextColor(colorRes);
                tipsContent.setText(content);
                return true;
            }
            if (!content.contains(keyWord)) {
                continue;
            }
            b = true;
            // Only the first occurrence of each keyword is coloured.
            int start = content.indexOf(keyWord);
            int end = start + keyWord.length();

            ImageSpan span;
            Drawable mDrawable = AppUtils.getLocalDrawable(R.mipmap.message_notice_icon);
            if (mDrawable != null) {
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                span = new CenterImageSpan(mDrawable);
                // The icon span covers the whole first copy so it shows as a single icon; the
                // coloured keywords live in the second copy appended after it.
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
                // The extra is split on "#" into title and content; any other number of parts
                // leaves the previous text in the recycled view.
                String[] extra = AppUtils.split(localBean.getExtra(), "#");
                List<String> split = Arrays.asList(extra);
                if (split.size() == 2) {
                    callIntimacy.tipsTitle.setText(split.get(0));
                    callIntimacy.tipsContent.setText(split.get(1));
                }
                // The call button listener is set even when the split fails, so tracking still
                // fires.
                callIntimacy.tipsCall.setOnClickListener(view -> {
                    sendTrack(14, Constants.chatPageUserId, "私聊消息tips");

                    AppUtils.trackEvent(ZyBaseAgent.getApplication(), "click_Video_IntimacyBox_InMsgPage");
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
