/*
 * Turns an HTML string into a TextView's text with inline icons and clickable phrases, then maps a
 * click to a page launch or an EventBus event. The public loadRichText overloads first show the
 * plain HTML. They then call startLoadRichText to build the spannable text, and rescan the img
 * sources so that any icon GlideUtilNew does not yet have is downloaded and the whole load runs
 * again. startLoadRichText attaches a ClickableSpan to each map key it finds in the text. A click
 * calls doClickLogic, which funnels into doClickLogicCommon, where the JumpInfo page number picks
 * the action.
 */
package com.callenia.baselibrary.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.callenia.baselibrary.bean.JumpInfo;
import com.callenia.baselibrary.event.ChatPageEventRes;
import com.callenia.baselibrary.event.ChatWebEve;
import com.callenia.baselibrary.event.EventGiftDialog;
import com.callenia.baselibrary.event.JumpFamilyChatH5Event;
import com.callenia.baselibrary.event.OpenRedPackgeEvent;
import com.callenia.baselibrary.event.SignInEve;
import com.callenia.baselibrary.event.SystemJumpToPageEvent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.daltavia.pins_common.helper.ChatRoomCommonHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 富文本工具类
 * */
public abstract class RichTextUtil {

    /**
     * Renders core as HTML, makes each map key found in the text clickable, and routes clicks
     * through doClickLogic with fromId and packt. Returns early on empty core or a null view.
     */
    public static void loadRichText(TextView textView, String core, HashMap<String, JumpInfo> map, int tipsRadius, boolean isUnderLine, String fromId,String packt,Integer enterType, String enterSource) {
        // Nothing is shown or changed when the HTML is null or empty or the view is null.
        if (TextUtils.isEmpty(core) || textView == null) {
            return;
        }
        // Puts the HTML on screen at once without icons or links, so the view has text before the
        // spans are built.
        textView.setText(Html.fromHtml(core));
        // Each callback below reads this reference and reloads only while it still returns the
        // view.
        WeakReference<TextView> textViewWeakReference = new WeakReference<>(textView);
        // Builds the spans now from whatever icons getTipsBg already returns; the scan below
        // reloads again for sources that come back null.
        startLoadRichText(textView, core, map, tipsRadius, isUnderLine, fromId,packt,enterType, enterSource);
        // This pass only scans img sources to find icons that still need downloading. Its Spanned
        // result is discarded, and the rendering is done by startLoadRichText.
        Html.fromHtml(core, tipsText -> {
            // Runs once per img tag: an empty source or an icon getTipsBg already returns triggers
            // another startLoadRichText, so with three such icons the text is built four times in
            // total, counting the call above.
            if (TextUtils.isEmpty(tipsText)) {
                TextView view = textViewWeakReference.get();
                if (view != null) {
                    startLoadRichText(textView, core, map, tipsRadius, isUnderLine, fromId,packt,enterType, enterSource);
                }
                return null;
            } else {
                Drawable drawable = GlideUtilNew.getTipsBg(tipsText, tipsRadius);
                if (drawable != null) {
                    TextView view = textViewWeakReference.get();
                    if (view != null) {
                        startLoadRichText(textView, core, map, tipsRadius, isUnderLine, fromId,packt,enterType, enterSource);
                    }
                    return null;
                }
                // 图标未缓存时先下载，下载完成后重新加载
                GlideUtilNew.downloadTipsIcon(tipsText, tipsRadius, drawable1 -> {
                    TextView view = textViewWeakReference.get();
                    if (view != null) {
                        // Reruns the full loadRichText rather than only startLoadRichText, so
                        // every img source is checked again.
                        loadRichText(textView, core, map, tipsRadius, isUnderLine, fromId,packt,enterType, enterSource);
                    }
                });
            }
            return null;
        }, null);
    }

    /**
     * Same flow as the loadRichText above, except clicks go to doClickLogic, which passes empty fromId and
     * packt.
     */
    public static void loadRichText(TextView textView, String core, HashMap<String, JumpInfo> map, int tipsRadius, boolean isUnderLine,Integer enterType, String enterSource) {
        if (TextUtils.isEmpty(core) || textView == null) {
            return;
        }
        textView.setText(Html.fromHtml(core));
        WeakReference<TextView> textViewWeakReference = new WeakReference<>(textView);
        // Same steps as the first overload; only the startLoadRichText overload it calls differs.
        startLoadRichText(textView, core, map, tipsRadius, isUnderLine,enterType, enterSource);
        Html.fromHtml(core, tipsText -> {
            if (TextUtils.isEmpty(tipsText)) {
                TextView view = textViewWeakReference.get();
                if (view != null) {
                    startLoadRichText(textView, core, map, tipsRadius, isUnderLine,enterType, enterSource);
                }
                return null;
            } else {


                Drawable drawable = GlideUtilNew.getTipsBg(tipsText, tipsRadius);
                if (drawable != null) {
                    TextView view = textViewWeakReference.get();
                    if (view != null) {
                        startLoadRichText(textView, core, map, tipsRadius, isUnderLine,enterType, enterSource);
                    }
                    return null;
                }


                // 图标未缓存时先下载，下载完成后重新加载
                GlideUtilNew.downloadTipsIcon(tipsText, tipsRadius, drawable1 -> {
                    TextView view = textViewWeakReference.get();
                    if (view != null) {
                        // Recurses into this same overload, so a reload after a download stays on
                        // the path without fromId and packt.
                        loadRichText(textView, core, map, tipsRadius, isUnderLine,enterType, enterSource);
                    }
                });
            }
            return null;
        }, null);
    }


    /**
     * 重新加载boolean isUnderLine,String fromId,String packt
     */
    private static void startLoadRichText(TextView textView, String core, HashMap<String, JumpInfo> map, int tipsRadius, boolean isUnderLine, String fromId,String packt,Integer enterType, String enterSource) {
        if (TextUtils.isEmpty(core) || textView == null) {
            return;
        }
        // Icons come only from getTipsBg. A found drawable is sized to a tipsRadius-by-tipsRadius
        // square (40 gives 40x40), and a source it cannot supply gets null.
        Spanned spanned = Html.fromHtml(core, source -> {
            Drawable drawable = GlideUtilNew.getTipsBg(source, tipsRadius);
            if (drawable != null) {
                drawable.setBounds(0, 0, tipsRadius, tipsRadius);
            }
            return drawable;
        }, null);
        // Copied into a builder so ClickableSpans can be layered over the image spans.
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);

        // This plain parse only supplies the visible text for offset lookup. Each img tag is one
        // placeholder character in both parses, so an offset found in content points to the same
        // place in builder.
        textView.setText(Html.fromHtml(core));
        String content = textView.getText().toString();

        // A null or empty map leaves the text with icons but no links.
        if (map != null && map.size() > 0) {
            Set<String> set = map.keySet();

            for (String s : set) {
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                // indexOf finds only the first occurrence, so a repeated key gets one link:
                // content "Tap Verify to Verify" with key "Verify" gives start 4 and end 10.
                int start = content.indexOf(s);
                int end = start + s.length();

                // Keys are matched against the visible text, so a key that appears only inside
                // tags or attributes gives start -1 and is skipped.
                if (start < 0 || end > content.length()) {
                    continue;
                }
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The JumpInfo is looked up at tap time. If the entry is gone, only the
                        // tracking call runs.
                        JumpInfo jumpInfo = map.get(s);
                        if (jumpInfo != null) {
                            doClickLogic(jumpInfo,fromId,packt,enterType, enterSource);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // The default link styling is applied first and then overridden below.
                        super.updateDrawState(ds);

                        JumpInfo jumpInfo = map.get(s);
                        if (jumpInfo != null) {
                            String color = jumpInfo.getColor();
                            if (!TextUtils.isEmpty(color)) {
                                // The color string must be one Color.parseColor accepts, such as
                                // "#FF3366"; otherwise it throws while the text is drawn.
                                ds.setColor(Color.parseColor(color));
                            }
                        }
                        ds.setUnderlineText(isUnderLine);
                    }
                };
                // With EXCLUSIVE_INCLUSIVE, text inserted right after the key joins the link, but
                // text inserted before it does not.
                builder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        // Replaces the plain text set above with the built spans.
        textView.setText(builder);
        // LinkMovementMethod routes taps to the ClickableSpans; without it onClick never fires.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Same as the startLoadRichText above, but clicks dispatch through doClickLogic without fromId or
     * packt.
     */
    private static void startLoadRichText(TextView textView, String core, HashMap<String, JumpInfo> map, int tipsRadius, boolean isUnderLine,Integer enterType, String enterSource) {
        if (TextUtils.isEmpty(core) || textView == null) {
            return;
        }
        Spanned spanned = Html.fromHtml(core, source -> {
            Drawable drawable = GlideUtilNew.getTipsBg(source, tipsRadius);
            if (drawable != null) {
                drawable.setBounds(0, 0, tipsRadius, tipsRadius);
            }
            return drawable;
        }, null);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        textView.setText(Html.fromHtml(core));
        String content = textView.getText().toString();

        if (map != null && map.size() > 0) {
            Set<String> set = map.keySet();

            for (String s : set) {
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                int start = content.indexOf(s);
                int end = start + s.length();

                if (start < 0 || end > content.length()) {
                    continue;
                }
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        JumpInfo jumpInfo = map.get(s);
                        if (jumpInfo != null) {
                            // Uses the overload that sends empty fromId and packt; only page 24
                            // reads them.
                            doClickLogic(jumpInfo,enterType, enterSource);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);

                        JumpInfo jumpInfo = map.get(s);
                        if (jumpInfo != null) {
                            String color = jumpInfo.getColor();
                            if (!TextUtils.isEmpty(color)) {
                                ds.setColor(Color.parseColor(color));
                            }
                        }
                        ds.setUnderlineText(isUnderLine);
                    }
                };
                builder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        textView.setText(builder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * 处理点击逻辑
     */
    public static void doClickLogic(JumpInfo info,Integer enterType, String enterSource) {
        // Sends empty fromId and packt, so a page-24 red packet event from this path carries empty
        // strings.
        doClickLogicCommon(info, "", "",enterType, enterSource);
    }

    /**
     * 处理点击逻辑
     */
    public static void doClickLogic(JumpInfo info, String fromId,String packt,Integer enterType, String enterSource) {
        // Keeps the caller's fromId and packt, which only page 24 uses.
        doClickLogicCommon(info, fromId, packt, enterType, enterSource);
    }

    /**
     * 处理点击逻辑
     */
    public static void doClickLogicCommon(JumpInfo info, String fromId,String packt,Integer enterType, String enterSource) {
        if (info == null) {
            return;
        }

        Log.e("HomeFraRecommend2_", "当前的点击啊啊啊啊啊啊：" + info);

        // 根据 page 跳转到对应页面或发送对应事件
        int page = info.getPage();
        String url = info.getUrl();

        // The application context is used only for the tracking calls of pages 3 and 7. Launches
        // use ZyBaseAgent.getActivity().
        Context context = KBaseAgent.Companion.getContext().getApplicationContext();

        // Pages 10 and 13 and any unlisted number do nothing. Pages 12, 20, 21, 23, 27, 28, 37 and
        // 43 each post the whole JumpInfo as a SystemJumpToPageEvent.
        switch (page) {
            case 0:
                // An empty url leaves page 0 with no action.
                if (!TextUtils.isEmpty(url)) {
                    AppUtils.jumpToMyWebPage(ZyBaseAgent.getActivity(), url, "", false);
                }
                break;
            case 1:
                // Verify type 1 selects the real-person page; any other value selects the video
                // page.
                if (CacheData.INSTANCE.getVerifyType() == 1) {
                    AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "RealPersonVerifyActivity");
                } else {
                    AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "VideoSureActivity");
                }

                break;
            case 2:
                // Only sex 0 together with verify type 1 picks the woman variant, which also gets
                // a source label.
                if (CacheData.INSTANCE.getMSex() == 0 && CacheData.INSTANCE.getVerifyType() == 1) {
                    AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "RealNameVerifyWomanActivity", "富文本跳转");
                } else {
                    AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "RealNameVerifyActivity");
                }

                break;
            case 3:
                AppUtils.trackEvent(context, "click_wsxc_Triangle");
                AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "EditMyInfoPage");
                break;
            case 4:
                AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "VideoCoverActivity");
                break;
            case 5:
                AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "SoundSignActivity");
                break;
            case 6:
                if (!TextUtils.isEmpty(url)) {
                    // The url is put into CacheData instead of being passed to the launch, and an
                    // empty url skips the launch.
                    CacheData.INSTANCE.setIncomeUrl(url);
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
            case 10:

                break;
            case 11:
                AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "EditHelloActivity");
                break;
            case 12:
                EventBus.getDefault().post(new SystemJumpToPageEvent(info));
                break;
            case 13:
                break;
            case 14:
                EventBus.getDefault().post(new ChatWebEve());
                break;
            case 15:
                // A target id of 0 skips the launch. The target is handed over through static
                // Constants fields, with icon and name reset to empty.
                if (info.getTargetId() != 0) {
                    Constants.chatPageUserIcon = "";
                    Constants.chatPageUserName = "";
                    Constants.chatPageUserId = String.valueOf(info.getTargetId());
                    AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "IMNChatActivity");
                }
                break;
            case 16:
                String jumpUrl = HtmlHelper.INSTANCE.getUserDressUrl();
                if (TextUtils.isEmpty(jumpUrl)) {
                    AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "MyDressShowPage");
                } else {
                    AppUtils.jumpToMyWebPage(ZyBaseAgent.getActivity(), jumpUrl, "", false);
                }
                break;
            case 17:
                AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "DailyRewardActivity");
                break;
            case 18:
                // The gift flag is set before any check, so it stays true even when an empty page
                // name ends the method below.
                Constants.chatPageOpenGift = true;
                String pageName = AppUtils.getPageName(ZyBaseAgent.getActivity());
                if (TextUtils.isEmpty(pageName)) {
                    return;
                }

                // Away from the chat page, a nonzero target opens the chat. On the chat page, the
                // gift dialog is requested by event instead.
                if (!TextUtils.equals(pageName, "IMNChatActivity")) {
                    if (info.getTargetId() != 0) {
                        Constants.chatPageUserIcon = "";
                        Constants.chatPageUserName = "";
                        Constants.chatPageUserId = String.valueOf(info.getTargetId());
                        AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "IMNChatActivity");
                    }
                } else {
                    //是私聊界面，进行送礼弹框滴；
                    EventBus.getDefault().post(new EventGiftDialog());
                }
                break;
            case 19:
                EventBus.getDefault().post(new SignInEve());
                break;
            case 20:
                EventBus.getDefault().post(new SystemJumpToPageEvent(info));
                break;
            case 21:
                EventBus.getDefault().post(new SystemJumpToPageEvent(info));
                break;
            case 22:
                ChatPageEventRes chatPageEventRes = new ChatPageEventRes();
                // Flag 14 with the target id as a string in msg: targetId 1024 is sent as "1024".
                chatPageEventRes.setFlag(14);
                chatPageEventRes.setSource("私聊消息tips");
                chatPageEventRes.setMsg(String.valueOf(info.getTargetId()));

                EventBus.getDefault().post(chatPageEventRes);
                break;
            case 23:
                EventBus.getDefault().post(new SystemJumpToPageEvent(info));
                break;
            case 24:
                // Only this page reads fromId and packt.
                EventBus.getDefault().post(new OpenRedPackgeEvent(fromId,packt));
                break;
            case 25:
                EventBus.getDefault().post(new JumpFamilyChatH5Event(0, ""));
                break;
            case 26:
                if (!TextUtils.isEmpty(url)) {

                    // The user id is appended directly with no separator, so a url ending in
                    // "?uid=" with user id 88 becomes one ending in "?uid=88".
                    AppUtils.jumpToMyWebPage(ZyBaseAgent.getActivity(), url+CacheData.INSTANCE.getMUserId(), "", false);
                }
                break;
            case 27:
                EventBus.getDefault().post(new SystemJumpToPageEvent(info));
                break;
            case 28:
                EventBus.getDefault().post(new SystemJumpToPageEvent(info));
                break;

            case 37:
                EventBus.getDefault().post(new SystemJumpToPageEvent(info));
                break;

            case 43:
                EventBus.getDefault().post(new SystemJumpToPageEvent(info));
                break;

            case 44:
                // enterType is used only here. enterSource is used here and in page 45.
                ChatRoomCommonHelper.INSTANCE.jumpToChatRoom(info.getVoiceRoomId(),enterType, enterSource);
                break;

            case 45:
                ChatRoomCommonHelper.INSTANCE.openChatRoomUserInfoDialog(info.getTargetId(),enterSource);
                //targetId 目标用户
                break;

            default:

                break;
        }
    }
}
