package zyxd.fish.imnewlib.chatpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.callenia.baselibrary.bean.GiftListInfo;
import com.callenia.baselibrary.bean.ServerTimeRes;
import com.callenia.baselibrary.callback.IMRequestBack;
import com.callenia.baselibrary.page.DialogStyle2;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.SpKey;
import com.callenia.baselibrary.utils.SpUtils2;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.imsdk.v2.V2TIMMessage;
import java.util.List;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.bean.IMNFateAngelBean;
import zyxd.fish.imnewlib.bean.IMNTipsBean;
import zyxd.fish.imnewlib.bean.IMNTipsMsgBean;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderCallBtn;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderCustomTip;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderFateAngel;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderGoldBtn;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderLoveLetter;
import zyxd.fish.imnewlib.gift.IMGiftAgent;
import zyxd.fish.imnewlib.util.IMNAppUtil;
import zyxd.fish.imnewlib.util.IMNMsgParser;

/**
 * Binds the chat's system-style custom messages (tips, fate-angel notices, video/recharge prompts,
 * love letters) into their view holders. Each bind method returns quietly when the holder is not
 * the expected type, so the adapter can call any of them without matching types first.
 */
public class IMNChatAdapterLoadHelper extends IMSendChatEvent implements IMNChatAdapterLoadImpl {
    private Context context;

    @Override
    public void customTips(RecyclerView.ViewHolder holder, V2TIMMessage msg) {
        if (!(holder instanceof IMNChatMsgHolderCustomTip)) return;

        //消息内容
        String content = IMNMsgParser.getContent(msg);
        // An empty payload, a payload Gson cannot parse, or one without a body all show the same
        // upgrade hint. Older clients then show something rather than a blank row.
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
        // The same message carries separate texts and link lists for sender and receiver. isSelf
        // decides which pair this device shows.
        if (msg.isSelf()) {
            msgContent = bodyBean.getSenderTips();
            tipsHrefListBeans = bodyBean.getSenderTipsHrefList();
        } else {
            msgContent = bodyBean.getReceiverTips();
            tipsHrefListBeans = bodyBean.getReceiverTipsHrefList();
            // Only incoming messages record, per peer user id, that an angel message has been
            // received.
            SpUtils2.INSTANCE.putBoolean(SpKey.KEY_HAS_ANGELA_MSG, AppUtils.toLong(msg.getUserID()),true);
        }

        LinearLayout linearLayout = ((IMNChatMsgHolderCustomTip) holder).itemView.findViewById(R.id.chatPageItemParent);
        if (TextUtils.isEmpty(msgContent)) {
            // Height is forced to 0 as well as GONE so the recycled row takes no space. The
            // VISIBLE/WRAP_CONTENT branch below must reset both, because holders are reused across
            // messages.
            linearLayout.getLayoutParams().height = 0;
            linearLayout.setVisibility(View.GONE);
            return;
        }

        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        customTipsContent((IMNChatMsgHolderCustomTip) holder, tipsHrefListBeans, msgContent);
    }

    private void customTipsContent(IMNChatMsgHolderCustomTip holder, List<IMNFateAngelBean.BodyBean.TipsHrefListBean> tipsHrefListBeans, String msgContent) {
        // Inline images are drawn as 20dp squares; dip2px turns that into pixels for the current
        // screen density.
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

        // A null or empty link list leaves the text plain. Null entries are skipped one by one.
        if (tipsHrefListBeans != null && tipsHrefListBeans.size() > 0) {
            for (int i = 0; i < tipsHrefListBeans.size(); i++) {
                //添加可点击内容
                final IMNFateAngelBean.BodyBean.TipsHrefListBean tipsBean = tipsHrefListBeans.get(i);
                if (tipsBean == null) {
                    continue;
                }
                int startIndex = tipsBean.getStart();
                int endIndex = tipsBean.getEnd();
                // Start and end come straight from the message. setSpan throws when they fall
                // outside the text or are reversed, so a bad entry is dropped alone and the other
                // links still apply.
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
        // ClickableSpan only receives taps when the TextView has LinkMovementMethod set.
        holder.tipsContent.setMovementMethod(LinkMovementMethod.getInstance());
    }


    //电信红娘消息
    @Override
    public void angleFateMsg(RecyclerView.ViewHolder holder, V2TIMMessage msg) {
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
        // The fate row is hidden first because holders are recycled. Only type 1 shows it again,
        // so other types never inherit a previous row's icon.
        chatHolder.item_fate_lin.setVisibility(View.GONE);
        if (type == 1) {
            chatHolder.item_fate_lin.setVisibility(View.VISIBLE);
            long expireTime = bodyBean.getExpireTime();
            // Milliseconds elapsed since getStartTime, compared in seconds against expireTime. For
            // example, with expireTime 600, ten minutes or more after the start it shows the ttl
            // icon and passes ttlOk=true on. Before that it shows the normal icon.
            long endTime = System.currentTimeMillis() - bodyBean.getStartTime();
            if (endTime / 1000 >= expireTime) {
                ttlOk = true;
                GlideUtilNew.load(chatHolder.item_fate_icon, bodyBean.getTtlIcon());
            } else {
                GlideUtilNew.load(chatHolder.item_fate_icon, bodyBean.getIcon());
            }
        }


        String msgContent = bodyBean.getTips();
        // Without tips text the icon is still updated, but the content, links, exposure event and
        // diamond area are not bound.
        if (TextUtils.isEmpty(msgContent)) {
            return;
        }

        angleFateContent(msg, chatHolder, bodyBean, msgContent, ttlOk);


    }


    private void loadTipsIcon2(String msgContent) {
        final int specialWh = AppUtils.dip2px(25f);
        Html.fromHtml(msgContent, source -> {

            Drawable drawable = GlideUtilNew.getTipsBg(source, specialWh);
            if (drawable != null) {
                drawable.setBounds(0, 0, specialWh, specialWh);
            }

            return drawable;
        }, null);
    }

    private void angleFateContent(V2TIMMessage msg, IMNChatMsgHolderFateAngel holder, IMNFateAngelBean.BodyBean bodyBean, String msgContent, boolean ttlOk) {
        final int specialWh = AppUtils.dip2px(25f);
        // Same lazy-image pattern as customTipsContent, at 25dp. A successful download re-binds
        // with the original ttlOk, so the expiry state does not change on the redraw.
        Spanned spanned = Html.fromHtml(msgContent, source -> {

            Drawable drawable = GlideUtilNew.getTipsBg(source, specialWh);
            if (drawable != null) {
                drawable.setBounds(0, 0, specialWh, specialWh);
            } else {
                //                判断圖片是否下載成功，不成功重新下載，回到此界面
                GlideUtilNew.downloadTipsIcon(source, specialWh, success -> {
                    //                        成功后重新粘贴就可以显示图片
                    if (!AppUtils.isPageFinish(IMNAppUtil.getChatPage())) {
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
                // This path bounds-checks instead of catching. A start below zero or an end past
                // the rendered text length skips that link. Length here is of the Html-converted
                // text, not the raw markup.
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

        // Only type 1 fills the separate content field, which matches the fate row being visible
        // only for that type.
        if (bodyBean.getType() == 1) {
            holder.content.setText(bodyBean.getTextContent());
        }

        holder.chatPageTipsContent.setText(style);
        holder.chatPageTipsContent.setMovementMethod(LinkMovementMethod.getInstance());

        // The exposure event fires on every bind, including the redraw after an image download.
        AppUtils.trackEvent(context, "exposure_Triangle");

        loadDiamond(msg, holder.diamondParent, holder.diamondCount, ttlOk);
    }

    private void angleFateClick(IMNFateAngelBean.BodyBean.TipsHrefListBean bean) {
        int page = bean.getPage();
        // The page code from the link picks the destination screen. Codes without a case, such as
        // 10, do nothing on tap.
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
                // An empty income url opens nothing. Otherwise the url is cached before the income
                // screen opens so that screen can read it.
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
        // buttonType 1 means a video button with an icon. Any other value means a gift button with
        // the icon and padding cleared, so a recycled holder does not keep the video icon.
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
            // Disables the button for 800 ms to stop a double tap from starting two calls or two
            // gift requests.
            AppUtils.setViewClickableTime(v, 800);
            // The click decides its action from the body captured at bind time, the same value
            // that set the label.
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
            // Event 43 returns the server time. Any other response type ends the tap silently.
            if (!(response instanceof ServerTimeRes)) return;
            //校验是否需要提示调整时间
            ServerTimeRes serverTimeRes = (ServerTimeRes) response;
            long serverTime = serverTimeRes.getA();
            // A device clock that differs from the server by 30 seconds or more, in either
            // direction, blocks the call and shows the time dialog. For example, 45 s ahead gives
            // abs(45) >= 30, so the dialog opens. A server time of 0 or less skips the check.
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
        FragmentActivity activity = ZyBaseAgent.getActivity();
        // The dialog needs a live activity, so nothing shows if the current one is finishing.
        if (AppUtils.isPageFinish(activity)) return;
        new DialogStyle2().show(activity,
                "通话提醒",
                "由于您当前手机时间不是正确的北京时间，暂时无法拨打视频。请打开“自动设置时间”开关后再试",
                "去设置",
                v -> {
                    // Opening the date settings is wrapped because some devices may have no screen
                    // for that intent and startActivity would then throw.
                    try {
                        Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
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
            if (!(response instanceof GiftListInfo)) return;
            GiftListInfo giftInfo = (GiftListInfo) response;

            Activity activity = ZyBaseAgent.getActivity();
            // The gift panel opens only while the chat activity is in front. A response that
            // arrives after leaving the chat is dropped.
            if (!(activity instanceof IMNChatActivity)) return;

            //        jump to new Gift Page
            SVGAImageView svgaImageView = activity.findViewById(R.id.chatPageGiftAnimation);
            new IMGiftAgent().show(activity, giftInfo, Constants.chatPageUserId, Constants.chatPageUserName, 0, IMNAppUtil.getGiftPlay());
        };
        // Event 1 asks for the gift list for the current chat peer; the panel opens only from the
        // callback.
        sendChatPageEvent(1, "", Constants.chatPageUserId, 0, requestBack);
    }


    //充值消息
    @Override
    public void remindRecharge(RecyclerView.ViewHolder holder, V2TIMMessage msg) {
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
        // The first button opens the daily reward screen if the activity is alive; the second only
        // records the recharge-tip track event.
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
        if (!(holder instanceof IMNChatMsgHolderLoveLetter)) return;
        IMNTipsBean bodyBean = IMNMsgParser.getIMNTipsBean(msg);
        if (bodyBean == null) return;
        IMNChatMsgHolderLoveLetter chatHolder = (IMNChatMsgHolderLoveLetter) holder;
        String myBgUrl = bodyBean.getImgUrl();
        if (chatHolder.loveLetterBg != null && !TextUtils.isEmpty(myBgUrl)) {
            // The background loader depends on the user's own gender: 0 uses load, others use
            // loadIcon.
            if (AppUtils.getMyGender() == 0) {
                GlideUtilNew.load(chatHolder.loveLetterBg, myBgUrl);
            } else {
                GlideUtilNew.loadIcon(chatHolder.loveLetterBg, myBgUrl);
            }
        }
        String color = bodyBean.getColor();
        if (chatHolder.loveLetterTittle != null) {
            chatHolder.loveLetterTittle.setText(bodyBean.getTitle());
            // A color from the payload, when present, is applied to title, name and body alike.
            // When it is empty, the holder keeps its current color.
            if (!TextUtils.isEmpty(color)) {
                chatHolder.loveLetterTittle.setTextColor(Color.parseColor(color));
            }
        }
        if (chatHolder.loveLetterName != null) {
            // The name is shown followed by a colon, e.g. "Amy" becomes "Amy:".
            chatHolder.loveLetterName.setText(String.format("%s:", bodyBean.getName()));
            if (!TextUtils.isEmpty(color)) {
                chatHolder.loveLetterName.setTextColor(Color.parseColor(color));
            }
        }
        if (chatHolder.loveLetterContent != null) {
            // Two full-width spaces indent the first line of the letter body.
            chatHolder.loveLetterContent.setText(String.format("　　%s", bodyBean.getContent()));
            if (!TextUtils.isEmpty(color)) {
                chatHolder.loveLetterContent.setTextColor(Color.parseColor(color));
            }
        }
    }


}
