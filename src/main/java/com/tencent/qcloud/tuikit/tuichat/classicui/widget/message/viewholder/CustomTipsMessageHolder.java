/*
 * Renders a family chat tip notice as one rich-text line, overriding layoutViews for the whole
 * item. It reads TipsInfoDataV3 from the TipMessageBean body, plus FamilyCloudCustomData parsed
 * from the message's cloud custom data when present. From these it picks the text, jump map and
 * color of one of five variants: sender, red-package user, red-package receiver, V2 receiver or
 * everyone else. A tap on the text forwards to onItemClickListener.onMessageClick, and onRecycled
 * removes that listener again.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.callenia.baselibrary.bean.FamilyCloudCustomData;
import com.callenia.baselibrary.bean.TipsInfoDataV3;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.RichTextUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TipMessageBean;

import java.util.HashMap;
import java.util.Map;

/**
 * tips通知
 */
public class CustomTipsMessageHolder extends MessageBaseHolder {
    public static final String TAG = "CustomTipsMessageHolder";
    private TextView family_tips_text;

    public CustomTipsMessageHolder(View itemView) {
        super(itemView);
        family_tips_text = itemView.findViewById(R.id.family_tips_text);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_tips_message;
    }

    @Override
    public void layoutViews(final TUIMessageBean msg, final int position) {
        // family_tips_text is null when the inflated layout lacks R.id.family_tips_text, and then
        // nothing is bound at all; a null data object also leaves the view as a previous bind set
        // it.
        if (msg != null && family_tips_text != null && msg instanceof TipMessageBean) {
            TipMessageBean tipMessageBean = (TipMessageBean) msg;
            if (tipMessageBean.getData() == null) {
                return;
            }
            TipsInfoDataV3 tipsData = tipMessageBean.getData().getBody();
            FamilyCloudCustomData cloudCustomData = null;
            // Cloud custom data is expected to be a JSON object whose "CustomData" entry holds the
            // FamilyCloudCustomData fields. That entry is turned back into JSON and parsed again
            // because parsing into HashMap makes Gson produce generic maps instead of the typed
            // bean.
            if (msg.getV2TIMMessage().getCloudCustomData() != null) {
                // Gson throws JsonSyntaxException on malformed cloud data, which is then treated
                // as having no cloud data.
                try {
                    Map<String, Object> customData = new Gson().fromJson(msg.getV2TIMMessage().getCloudCustomData(), HashMap.class);
                    if (customData != null && customData.get("CustomData") != null) {
                        cloudCustomData = new Gson().fromJson(new Gson().toJson(customData.get("CustomData")), FamilyCloudCustomData.class);
                    }
                } catch (JsonSyntaxException e) {
                    cloudCustomData = null;
                }
            }

            if (family_tips_text != null) {
                // The listener is replaced on every bind so a tap reports this bind's msg.
                // onItemClickListener is read at tap time, so it may be assigned after binding.
                family_tips_text.setOnClickListener(null);
                family_tips_text.setOnClickListener((v) -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onMessageClick(family_tips_text, msg);
                    }
                });
            }

            // Own tips always use the sender tip and sender jump map. A non-empty red package id
            // only switches to the overload that also receives the red package id and message uid,
            // plus the "家族富文本高亮" argument.
            if (msg.isSelf()) {
                String senderColor = tipsData.getSenderColor();
                // A non-empty color goes through Color.parseColor, which throws on an unrecognized
                // string. Null or empty falls back to R.color.chat_tip_color1, the same fallback
                // every branch below uses.
                if (!TextUtils.isEmpty(tipsData.getSenderColor())) {
                    family_tips_text.setTextColor(Color.parseColor(senderColor));
                } else {
                    family_tips_text.setTextColor(ZyBaseAgent.getApplication().getColor(R.color.chat_tip_color1));
                }
                if (tipsData.getRedPackageId() != null && !tipsData.getRedPackageId().equals("")) {
                    RichTextUtil.loadRichText(family_tips_text, tipsData.getSenderTip(), tipsData.getSenderTipJumpMap(), AppUtils.dip2px(20f), false, tipsData.getRedPackageId(), tipsData.getRedPackageMsgUid(), 3, "家族富文本高亮");

                } else {
                    RichTextUtil.loadRichText(family_tips_text, tipsData.getSenderTip(), tipsData.getSenderTipJumpMap(), AppUtils.dip2px(20f), false, 3, "家族");
                }
            } else {
                // For others' messages, a non-empty red package id takes priority. The parsed
                // cloud custom data is consulted only when there is no red package id.
                if (tipsData.getRedPackageId() != null && !tipsData.getRedPackageId().equals("")) {
                    // Compares getRedPackageUserId() with the cached current user id using ==. On
                    // a match the viewer sees the red-package-user tip, and any other viewer sees
                    // the receiver tip, both with the red package id and message uid.
                    if (tipsData.getRedPackageUserId() == CacheData.INSTANCE.getMUserId()) {
                        String redPackageUserColor = tipsData.getRedPackageUserColor();
                        if (!TextUtils.isEmpty(tipsData.getRedPackageUserColor())) {
                            family_tips_text.setTextColor(Color.parseColor(redPackageUserColor));
                        } else {
                            family_tips_text.setTextColor(ZyBaseAgent.getApplication().getColor(R.color.chat_tip_color1));
                        }
                        RichTextUtil.loadRichText(family_tips_text, tipsData.getRedPackageUserTip(), tipsData.getRedPackageUserTipJumpMap(), AppUtils.dip2px(20f), false, tipsData.getRedPackageId(), tipsData.getRedPackageMsgUid(), 3, "家族富文本高亮");
                    } else {
                        //接受者的通知
                        String receiverColor = tipsData.getReceiverColor();
                        if (!TextUtils.isEmpty(tipsData.getReceiverColor())) {
                            family_tips_text.setTextColor(Color.parseColor(receiverColor));
                        } else {
                            family_tips_text.setTextColor(ZyBaseAgent.getApplication().getColor(R.color.chat_tip_color1));
                        }
                        RichTextUtil.loadRichText(family_tips_text, tipsData.getReceiverTip(), tipsData.getReceiverTipJumpMap(), AppUtils.dip2px(20f), false, tipsData.getRedPackageId(), tipsData.getRedPackageMsgUid(), 3, "家族富文本高亮");
                    }
                } else {
                    // Without parsed cloud data or a receiver id, the viewer gets the other tip.
                    // Otherwise the receiver id string is compared with the current user id turned
                    // into a string; for example, receiver "1001" and user 1001 match and get the
                    // V2 receiver text.
                    if (cloudCustomData != null && cloudCustomData.getReceiverId() != null) {
                        if (cloudCustomData.getReceiverId().equals("" + CacheData.INSTANCE.getMUserId())) {
                            String receiverColorV2 = tipsData.getReceiverColorV2();
                            if (!TextUtils.isEmpty(tipsData.getReceiverColorV2())) {
                                family_tips_text.setTextColor(Color.parseColor(receiverColorV2));
                            } else {
                                family_tips_text.setTextColor(ZyBaseAgent.getApplication().getColor(R.color.chat_tip_color1));
                            }
                            RichTextUtil.loadRichText(family_tips_text, tipsData.getReceiverTipV2(), tipsData.getReceiverTipJumpMapV2(), AppUtils.dip2px(20f), false, 3, "家族");
                        } else {
                            String otherColor = tipsData.getOtherColor();
                            if (!TextUtils.isEmpty(tipsData.getOtherColor())) {
                                family_tips_text.setTextColor(Color.parseColor(otherColor));
                            } else {
                                family_tips_text.setTextColor(ZyBaseAgent.getApplication().getColor(R.color.chat_tip_color1));
                            }
                            RichTextUtil.loadRichText(family_tips_text, tipsData.getOtherTip(), tipsData.getOtherTipJumpMap(), AppUtils.dip2px(20f), false, 3, "家族");
                        }
                    } else {
                        String otherColor = tipsData.getOtherColor();
                        if (!TextUtils.isEmpty(tipsData.getOtherColor())) {
                            family_tips_text.setTextColor(Color.parseColor(otherColor));
                        } else {
                            family_tips_text.setTextColor(ZyBaseAgent.getApplication().getColor(R.color.chat_tip_color1));
                        }
                        RichTextUtil.loadRichText(family_tips_text, tipsData.getOtherTip(), tipsData.getOtherTipJumpMap(), AppUtils.dip2px(20f), false, 3, "家族");
                    }
                }

            }
        }
    }

    @Override
    public void onRecycled() {
        // Dropping the tap listener stops a recycled holder from keeping its last message and
        // click callback reachable until the next bind; the base recycling then runs through
        // super.
        if (family_tips_text != null) {
            family_tips_text.setOnClickListener(null);
        }
        super.onRecycled();
    }
}
