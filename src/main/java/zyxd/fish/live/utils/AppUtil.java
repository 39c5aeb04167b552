/*
 * Static helpers that pages call directly for screen scaling, title bars, media playback, URL
 * building, message parsing, time formatting and page navigation. Sizes are scaled from a 375 ×
 * 812 dp design using the screen's pixel size and the status bar height. Many results are computed
 * once and kept in static fields for the process, among them the status bar height, design sizes,
 * title bar height, user id and sex, OSS path and Resources. Values that depend on a context or a
 * measured view therefore come from the first successful call. Voice playback uses one shared
 * MediaPlayer, and most failures are printed and turned into 0, null or "" instead of being
 * thrown.
 */
package zyxd.fish.live.utils;

import com.callenia.baselibrary.utils.SystemUtil;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.danikula.videocache.HttpProxyCacheServer;
import com.callenia.baselibrary.bean.DynamicInfo;
import com.callenia.baselibrary.bean.GiftInfoBean;
import com.callenia.baselibrary.bean.GiftListInfo;
import com.callenia.baselibrary.bean.ImMsgPushInfo;
import com.callenia.baselibrary.bean.KeepPopupData;
import com.callenia.baselibrary.bean.OnlineUserInfo;
import com.callenia.baselibrary.bean.QuickAccostUserResult;
import com.callenia.baselibrary.bean.QuickAccostUserResultlist;
import com.callenia.baselibrary.bean.SystemMsg;
import com.callenia.baselibrary.bean.UrlRespond;
import com.callenia.baselibrary.bean.UserInfo;
import com.callenia.baselibrary.bean.VipTag;
import com.callenia.baselibrary.callback.CallBackObj;
import com.callenia.baselibrary.callback.CallbackActivity;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.event.EventUpdateMineUserInfo;
import com.callenia.baselibrary.helper.BusinessHelper;
import com.callenia.baselibrary.helper.SwitchHelper;
import com.callenia.baselibrary.manager.CallPageManager;
import com.callenia.baselibrary.manager.GiftPlayHelper;
import com.callenia.baselibrary.manager.PageManager;
import com.callenia.baselibrary.page.DialogStyle2;
import com.callenia.baselibrary.track.ShenCeTrackHelper;
import com.callenia.baselibrary.track.TrackAgent;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData3;
import com.callenia.baselibrary.utils.CacheDataUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.callenia.baselibrary.utils.SpKey;
import com.callenia.baselibrary.utils.SpUtils2;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.utils.trtc.RingToneHelper;
import com.callenia.baselibrary.web.WebType;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.imsdk.conversation.CallComing;
import com.tencent.imsdk.conversation.IMAgent;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qgame.animplayer.AnimView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.daltavia.frame.utils.ActivityUtils;
import com.daltavia.module_authed.router.AuthedRouter;
import com.zysj.tcyda.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import zyxd.fish.imnewlib.chatpage.IMNChatActivity;
import zyxd.fish.imnewlib.data.IMMsgDataHelper;
import zyxd.fish.imnewlib.gift.IMGiftAgent;
import zyxd.fish.imnewlib.init.IMNAgent;
import zyxd.fish.imnewlib.util.IMNAppUtil;
import zyxd.fish.live.App;
import zyxd.fish.live.bean.NewSystemMsg;
import zyxd.fish.live.bean.TopBackViewBean;
import zyxd.fish.live.callback.CallbackFile;
import zyxd.fish.live.callback.EventCallback;
import zyxd.fish.live.callback.EventType;
import zyxd.fish.live.callback.MsgCallback;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.event.VideoStart;
import zyxd.fish.live.imlib.base.ChatInfo;
import zyxd.fish.live.imlib.call.CallAgent;
import zyxd.fish.live.manager.HomePageManager;
import zyxd.fish.live.manager.InitConfig;
import zyxd.fish.live.manager.LoginManger;
import zyxd.fish.live.manager.MyVideoManager;
import zyxd.fish.live.manager.PicManager;
import zyxd.fish.live.page.YoungModeClosePage;
import zyxd.fish.live.register.RegisterPageData;
import zyxd.fish.live.register.RegisterPageStyle2;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.ui.activity.AnswerActivity;
import zyxd.fish.live.ui.activity.CallActivity;
import zyxd.fish.live.ui.activity.HomePage;
import zyxd.fish.live.ui.activity.LoginPageNew;
import zyxd.fish.live.ui.activity.RealNameVerifyWomanActivity;
import zyxd.fish.live.ui.view.FixedTextureVideoView;
import zyxd.fish.live.ui.view.MyRoundImageView;
import zyxd.fish.live.ui.view.SecondStayDialog;
import zyxd.fish.live.web.CommonWeb;
import zyxd.fish.live.web.CustomerWeb;
import zyxd.fish.live.web.MyInComeActivity;
import zyxd.fish.live.web.MyWebPage;

/*
* 工具类 App工具相关
* */
public class AppUtil {

    /**
     * Page-name fragments that block restartAnswerActivity. A page is skipped when its name
     * contains any entry, so a longer name that contains "CustomerWeb" matches too.
     */
    private static final List<String> filterPageList = Arrays.asList("AnswerActivity", "CustomerWeb", "MyWebPageTwo");

    /**
     * Public and mutable, so changing it changes the truncation of every later div call.
     */
    public static int DECIMAL_POINT_NUMBER = 3;//精确到小数点后3位

    /**
     * Drawable ids for the twelve base tab images, filled in the static block in imgNameList
     * order. tagListVip reads them by index, so reordering the names changes which icon each tag
     * shows.
     */
    private static List<Integer> imageId = new ArrayList<>();
    public static List<VipTag> tagListVip;

    /**
     * Ids of the same twelve names with an "s" prefix and no UI prefix, filled in the static
     * block.
     */
    private static List<Integer> imageIdSvip;
    public static List<VipTag> tagListSVip;

    /**
     * Titles, in tagListNormal order, of the four tags that also have a non-VIP image.
     */
    public static List<String> tagListNormalName;
    private static List<Integer> vipImgIdNormal;
    public static List<VipTag> tagListNormal;

    /**
     * 0 for the id and -1 for the sex mean "not loaded". getUserId and getUserGender fill them
     * from CacheData on first read, and resetUserId restores these values.
     */
    private static long userId, userGender;

    /**
     * Filled lazily by getCompleteUrl from CacheData. While it is non-empty it is never reread, so
     * a later change in the cache is not seen.
     */
    private static String ossPath;

    static {
        // Runs once, when the class is first used. It builds three id lists from resource names,
        // then the tag lists that index into them, so the id lists must be filled first. An index
        // past a list's end, such as imageId.get(12), would make class initialization fail.
        List<String> imgNameList = Arrays.asList(
                "vip_member_tab_crown",
                "vip_member_tab_nickname",
                "vip_member_tab_gold",
                "vip_member_tab_wechat",
                "vip_member_tab_head",
                "vip_member_tab_chat",
                "vip_member_tab_change",
                "vip_member_tab_chat_bg",
                "vip_member_tab_sign",
                "vip_member_tab_video",
                "vip_member_tab_disturb",
                "vip_member_tab_hide"
        );
        // Under UI5 or UI6 the name gets a style prefix, so "vip_member_tab_gold" becomes
        // "eview_vip_member_tab_gold" under UI5. Every other type uses the bare name, which
        // AppUtils.getImageId resolves to an id.
        for (String imgName : imgNameList) {
            switch (InitConfig.UI_TYPE) {
                case UI5:
                    imgName = "eview_" + imgName;
                    break;
                case UI6:
                    imgName = "fview_" + imgName;
                    break;
                case UI1:
                case UI2:
                case UI3:
                case UI4:
                default:
                    break;
            }
            imageId.add(AppUtils.getImageId(imgName));
        }
        // Both switch branches add the same "s"-prefixed name, so these ids do not depend on the
        // UI type; for example the gold tab is always "svip_member_tab_gold".
        imageIdSvip = new ArrayList<>();
        for (String imgName : imgNameList) {
            switch (InitConfig.UI_TYPE) {
                case UI11:
                    imageIdSvip.add(AppUtils.getImageId("s" + imgName));
                    break;
                default:
                    imageIdSvip.add(AppUtils.getImageId("s" + imgName));
                    break;
            }
        }
        // Four non-VIP image names, prefixed for UI5 and UI6 in the same way as the first loop.
        vipImgIdNormal = new ArrayList<>();
        List<String> imgNameListVip = Arrays.asList(
                "vip_member_tab_change_normal",
                "vip_member_tab_chat_bg_normal",
                "vip_member_tab_video_normal",
                "vip_member_tab_disturb_normal"
        );
        for (String imgName : imgNameListVip) {
            switch (InitConfig.UI_TYPE) {
                case UI5:
                    imgName = "eview_" + imgName;
                    break;
                case UI6:
                    imgName = "fview_" + imgName;
                    break;
                case UI1:
                case UI2:
                case UI3:
                case UI4:
                default:
                    break;
            }
            vipImgIdNormal.add(AppUtils.getImageId(imgName));
        }
        // Fourteen tags over twelve images. The two contact-exchange entries share image 3 and the
        // two sign-in entries share image 8; within each pair only the subtitle differs.
        tagListVip = Arrays.asList(
                new VipTag("VIP身份标识", "在人群中更出众", imageId.get(0)),
                new VipTag("炫彩昵称", "在人群中更出众", imageId.get(1)),
                new VipTag("赠送金币", "开会员就送金币", imageId.get(2)),
                new VipTag("交换联系方式", "和男嘉宾交换联系方式", imageId.get(3)),
                new VipTag("交换联系方式", "和优质女嘉宾交换联系方式", imageId.get(3)),
                new VipTag("头像挂件", "个性头像挂件", imageId.get(4)),
                new VipTag("聊天气泡", "个性聊天气泡", imageId.get(5)),
                new VipTag("语音转文字", "语音转文字功能", imageId.get(6)),
                new VipTag("聊天背景", "个性聊天背景", imageId.get(7)),
                new VipTag("每日签到", "每日可多领1倍签到道具", imageId.get(8)),
                new VipTag("每日签到", "每日可多领2倍签到道具", imageId.get(8)),
                new VipTag("每日免费视频1分钟", "", imageId.get(9)),
                new VipTag("勿扰模式", "不会收到视频骚扰", imageId.get(10)),
                new VipTag("在线隐身", "在线对ta隐身", imageId.get(11))
        );
        // The same fourteen tags in the same order as tagListVip, drawing on the S-VIP ids
        // instead.
        tagListSVip = Arrays.asList(
                new VipTag("VIP身份标识", "在人群中更出众", imageIdSvip.get(0)),
                new VipTag("炫彩昵称", "在人群中更出众", imageIdSvip.get(1)),
                new VipTag("赠送金币", "开会员就送金币", imageIdSvip.get(2)),
                new VipTag("交换联系方式", "和男嘉宾交换联系方式", imageIdSvip.get(3)),
                new VipTag("交换联系方式", "和优质女嘉宾交换联系方式", imageIdSvip.get(3)),
                new VipTag("头像挂件", "个性头像挂件", imageIdSvip.get(4)),
                new VipTag("聊天气泡", "个性聊天气泡", imageIdSvip.get(5)),
                new VipTag("语音转文字", "语音转文字功能", imageIdSvip.get(6)),
                new VipTag("聊天背景", "个性聊天背景", imageIdSvip.get(7)),
                new VipTag("每日签到", "每日可多领1倍签到道具", imageIdSvip.get(8)),
                new VipTag("每日签到", "每日可多领2倍签到道具", imageIdSvip.get(8)),
                new VipTag("每日免费视频1分钟", "", imageIdSvip.get(9)),
                new VipTag("勿扰模式", "不会收到视频骚扰", imageIdSvip.get(10)),
                new VipTag("在线隐身", "在线对ta隐身", imageIdSvip.get(11))
        );
        tagListNormalName = Arrays.asList(
                "语音转文字",
                "聊天背景",
                "每日免费视频1分钟",
                "勿扰模式"
        );
        // Entries line up by index with tagListNormalName and vipImgIdNormal.
        tagListNormal = Arrays.asList(
                new VipTag("语音转文字", "语音转文字功能", vipImgIdNormal.get(0)),
                new VipTag("聊天背景", "个性聊天背景", vipImgIdNormal.get(1)),
                new VipTag("每日免费视频1分钟", "", vipImgIdNormal.get(2)),
                new VipTag("勿扰模式", "不会收到视频骚扰", vipImgIdNormal.get(3))
        );

        userId = 0;
        userGender = -1;
    }


    private static float fontScale; // 字体比例参照值
    private static float screenScale;// 屏幕高宽比
    /**
     * moveAppToFront stores its repeating subscription here, so other code can dispose it.
     */
    public static Disposable disposable; // 定时器

    // 根据设计图尺寸转化成 app 字体大小
    public static float getFontSize(Context context, int designPx) {
        // Both factors are computed once and kept, so a later rotation or window resize does not
        // change screenScale. The result is designPx / 2.0777779 × (height / width). For example,
        // designPx 28 on a 1080 × 2340 screen gives 28 / 2.0778 × 2.1667 ≈ 29.2.
        if (fontScale == 0) {
            fontScale = 2.0777779f;
        }
        if (screenScale == 0) {
            screenScale = (float) SystemUtil.getHeightPx(context) / SystemUtil.getWidthPx(context);
        }
        return designPx / fontScale * screenScale;
    }

    //dp转px
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. At density
        // 3.0, 10 dp is 30.5 and is cast to 30; at density 2.75 it is 28.0, cast to 28. With no
        // context, or if reading the metrics throws, the dp value comes back unscaled.
        try {
            if (context == null) return (int) dpValue;
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) dpValue;
    }

    public static int getStatusBarHeight(Context context) {
        // The first successful lookup is cached in barHeight, and later calls ignore their
        // context. When the dimen is missing, getIdentifier gives 0 and getDimensionPixelSize
        // throws; that case, and having no context at all, return 90 px. A fallback is not cached,
        // so the next call tries again.
        if (barHeight != 0) {
            return barHeight;
        }
        if (context == null) {
            context = ZyBaseAgent.getApplication();
            if (context == null) {
                return 90;
            }
        }
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            barHeight = statusBarHeight;
            return statusBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 90;
    }

    /**
     * 0 means the status bar height has not been resolved yet.
     */
    private static int barHeight;

    // 根据视图与设计尺寸比例算出对于手机宽度
    public static int getViewWidth(Context context, int designWidth) {
        // Scales a design width by screen width over the 375 dp design width, both in pixels.
        // Multiplying before the integer division keeps precision. At density 3.0 on a 1080 px
        // wide screen, viewWidth is 1125, so designWidth 100 gives 300 × 1080 / 1125 = 288.
        if (viewWidth == 0) {
            initViewSize(context);
        }
        return dip2px(context, designWidth) * SystemUtil.getWidthPx(context) / viewWidth;
    }

    /**
     * Returns "" rather than null for a missing view or text, so callers can use the result
     * directly.
     */
    public static String getEditText(EditText editText) {
        if (editText != null) {
            Editable editable = editText.getText();
            if (editable != null) {
                return editable.toString();
            }

        }
        return "";
    }

    // 根据视图与设计尺寸比例算出对于手机高度
    public static int getViewHeight(Context context, int designHeight) {
        // Same scaling against the 812 dp design height, using the screen height minus the status
        // bar. At density 3.0 with a 2340 px screen and a 90 px bar, viewHeight is 2436, so
        // designHeight 100 gives 300 × 2250 / 2436 = 277 after integer division.
        if (viewHeight == 0) {
            initViewSize(context);
        }
        return dip2px(context, designHeight) * (SystemUtil.getHeightPx(context) - getStatusBarHeight(context)) / viewHeight;
    }

    /**
     * Fills both design sizes at once from the density of the first context given, so whichever of
     * getViewWidth or getViewHeight runs first fixes both. They are never recomputed.
     */
    private static void initViewSize(Context context) {
        viewWidth = dip2px(context, 375);
        viewHeight = dip2px(context, 812);
    }

    private static int viewWidth;  // 视图宽设计值 对应 design
    private static int viewHeight; // 视图高设计值 对应 design

    public static void showToast(Activity context, String tips) {
        ToastUtil.showToast(context, tips);
    }

    // 获取当前时间的年月日时分秒
    public static int[] getCurrentTimeInfo() {
        // Formats the current time in the default time zone and splits it into {year, month, day,
        // hour, minute, second}, with a 1-based month.
        return splitTime(getDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * @param time        时间
     * @param datePattern 时间格式
     * @return 指定格式的时间
     * @deprecated 请使用 com.daltavia.frame.utils.ktx 下的 Date 文件中的扩展函数
     */
    @Deprecated(
            since = "请使用 com.daltavia.frame.utils.ktx 下的 Date 文件中的扩展函数"
    )
    public static String getDate(long time, String datePattern) {
        Date date = new Date(time);
        // A new formatter per call means no SimpleDateFormat instance is shared between threads;
        // the class is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(datePattern, Locale.getDefault());
        return format.format(date);
    }


    /**
     * A leap-year February (month 2) gives 29 and month 4 gives 30. The time-of-day fields keep
     * the current time and do not affect the result.
     */
    public static int getMonthMaxDay(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // Calendar months count from 0, so the 1-based month is shifted down. The day is set to 1
        // first, so the lenient Calendar cannot roll over into the next month.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, month - 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }


    // 转化年月日时分秒，time 格式为 yyyy-MM-dd HH:mm:ss
    public static int[] splitTime(String time) {
        // Expects exactly "yyyy-MM-dd HH:mm:ss". Text without the space, or with fewer than three
        // parts on either side, throws ArrayIndexOutOfBoundsException. A non-numeric part becomes
        // 0 through toInt.
        if (TextUtils.isEmpty(time)) return null;
        String[] strings = time.split(" ");
        String str_ymd = strings[0];
        String str_hms = strings[1];
        String[] strings_ymd = str_ymd.split("-");
        int year = toInt(strings_ymd[0]);
        int month = toInt(strings_ymd[1]);
        int day = toInt(strings_ymd[2]);
        String[] strings_h_m_s = str_hms.split(":");
        int hour = toInt(strings_h_m_s[0]);
        int minute = toInt(strings_h_m_s[1]);
        int second = toInt(strings_h_m_s[2]);
        return new int[]{year, month, day, hour, minute, second};
    }

    //转换为int数值
    public static int toInt(String str) {
        // Null, empty, non-numeric and out-of-range text all give 0, because parseInt throws
        // NumberFormatException for them. Callers cannot tell a real "0" from bad input.
        int num = 0;
        try {
            if (!TextUtils.isEmpty(str)) {
                num = Integer.parseInt(str);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return num;
    }

    private static int topHeight;

    public static int getTopHeight(Activity mActivity) {
        // 50 dp plus the status bar, cached on the first call. At density 3.0 with a 90 px bar
        // this is 150 + 90 = 240 px.
        if (topHeight == 0) {
            topHeight = AppUtils.dip2px(50) + getStatusBarHeight(mActivity);
        }
        return topHeight;
    }

    /**
     * Fills the shared title bar by finding its views by id, so the layout must contain
     * topViewContainer, topViewBack, topViewBackImg and topViewTitle, and the container must use
     * MarginLayoutParams. Colors go through Color.parseColor, which throws
     * IllegalArgumentException for text like "#GG0000"; empty strings keep the layout's colors.
     * Without a callback, a click on the back or right area finishes the activity.
     */
    public static void initBackView(Activity mActivity, String title, int backRightIcon, boolean isShowBottomLine, boolean isHideLeftIcon, String headColor, String headBgColor, EventCallback callback) {
        if (mActivity == null) return;
        RelativeLayout topViewContainer = mActivity.findViewById(R.id.topViewContainer);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topViewContainer.getLayoutParams();
        // titleBarH is shared by every initBackView overload. It is set to 50 dp on first use, so
        // every title bar gets that height whatever the layout says.
        if (titleBarH == 0) {
            titleBarH = AppUtils.dip2px(50);
        }
        params.height = titleBarH;
        topViewContainer.setLayoutParams(params);
        RelativeLayout topViewLayout = mActivity.findViewById(R.id.topViewBack);
        ImageView topViewBackImg = mActivity.findViewById(R.id.topViewBackImg);
        if (!TextUtils.isEmpty(headBgColor)) {
            topViewContainer.setBackgroundColor(Color.parseColor(headBgColor));
            topViewLayout.setBackgroundColor(Color.parseColor(headBgColor));
        }
        // Hiding the left area also means no back listener is attached.
        if (isHideLeftIcon) {
            topViewLayout.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(headColor)) {
                topViewBackImg.setColorFilter(Color.parseColor(headColor));
            }
            topViewLayout.setVisibility(View.VISIBLE);
            topViewLayout.setOnClickListener(v -> {
                if (callback != null) {
                    callback.callback(EventType.TOP_VIEW_BACK);
                } else {
                    mActivity.finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        //右边图标
        if (backRightIcon != 0) {
            // The right area appears only for a non-zero drawable id; 0 leaves it as the layout
            // has it.
            RelativeLayout topViewRight = mActivity.findViewById(R.id.topViewRight);
            topViewRight.setVisibility(View.VISIBLE);

            ImageView imageView = mActivity.findViewById(R.id.topViewBackRightIcon);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(backRightIcon);
            topViewRight.setOnClickListener(v -> {
                if (callback != null) {
                    callback.callback(EventType.TOP_VIEW_RIGHT_ICON);
                } else {
                    mActivity.finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        // The bottom line is only ever turned on here; false does not hide a line the layout
        // already shows.
        if (isShowBottomLine) {
            RelativeLayout top_view_back_bottom_line = mActivity.findViewById(R.id.topViewBackBottomLine);
            top_view_back_bottom_line.setVisibility(View.VISIBLE);
        }

        // The title uses the same headColor as the back icon tint.
        TextView topViewTitle = mActivity.findViewById(R.id.topViewTitle);
        if (!TextUtils.isEmpty(headColor)) {
            topViewTitle.setTextColor(Color.parseColor(headColor));
        }
        topViewTitle.setText(title);

    }

    private static int titleBarH;

    /**
     * Same layout needs as the colored overload, without color or hide options. The back area
     * always gets a listener and keeps its layout visibility.
     */
    public static void initBackView(Activity mActivity, String title, int backRightIcon, boolean isShowBottomLine, EventCallback callback) {
        if (mActivity == null) return;
        RelativeLayout topViewContainer = mActivity.findViewById(R.id.topViewContainer);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topViewContainer.getLayoutParams();
        if (titleBarH == 0) {
            titleBarH = AppUtils.dip2px(50);
        }
        params.height = titleBarH;
        topViewContainer.setLayoutParams(params);
        RelativeLayout topViewLayout = mActivity.findViewById(R.id.topViewBack);
        topViewLayout.setOnClickListener(v -> {
            if (callback != null) {
                callback.callback(EventType.TOP_VIEW_BACK);
            } else {
                mActivity.finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        if (backRightIcon != 0) {
            RelativeLayout topViewRight = mActivity.findViewById(R.id.topViewRight);
            topViewRight.setVisibility(View.VISIBLE);
            ImageView imageView = mActivity.findViewById(R.id.topViewBackRightIcon);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(backRightIcon);
            topViewRight.setOnClickListener(v -> {
                if (callback != null) {
                    callback.callback(EventType.TOP_VIEW_RIGHT_ICON);
                } else {
                    mActivity.finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        if (isShowBottomLine) {
            RelativeLayout top_view_back_bottom_line = mActivity.findViewById(R.id.topViewBackBottomLine);
            top_view_back_bottom_line.setVisibility(View.VISIBLE);
        }
        TextView topViewTitle = mActivity.findViewById(R.id.topViewTitle);
        topViewTitle.setText(title);
    }

    /**
     * The container's params are cast to LinearLayout.LayoutParams, so the title bar must sit
     * directly in a LinearLayout. Otherwise the cast throws ClassCastException.
     */
    public static void initBackView(Activity mActivity, String title, int backRightIcon, boolean isShowBottomLine, String rightText, EventCallback callback) {
        if (mActivity == null) return;
        RelativeLayout topViewContainer = mActivity.findViewById(R.id.topViewContainer);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topViewContainer.getLayoutParams();
        if (titleBarH == 0) {
            titleBarH = AppUtils.dip2px(50);
        }
        params.height = titleBarH;
        topViewContainer.setLayoutParams(params);
        RelativeLayout topViewLayout = mActivity.findViewById(R.id.topViewBack);
        topViewLayout.setOnClickListener(v -> {
            if (callback != null) {
                callback.callback(EventType.TOP_VIEW_BACK);
            } else {
                mActivity.finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        TextView topViewTitle = mActivity.findViewById(R.id.topViewTitle);
        topViewTitle.setText(title);

        if (isShowBottomLine) {
            RelativeLayout top_view_back_bottom_line = mActivity.findViewById(R.id.topViewBackBottomLine);
            top_view_back_bottom_line.setVisibility(View.VISIBLE);
        }

        //文字
        if (!TextUtils.isEmpty(rightText)) {
            // Text and icon share topViewRight. When both are given, the icon branch below runs
            // later and replaces this listener with one that behaves the same, and both views stay
            // visible.
            RelativeLayout topViewRight = mActivity.findViewById(R.id.topViewRight);
            TextView topViewBackRightText = mActivity.findViewById(R.id.topViewBackRightText);
            topViewBackRightText.setText(rightText);
            topViewBackRightText.setVisibility(View.VISIBLE);
            topViewRight.setVisibility(View.VISIBLE);
            topViewRight.setOnClickListener(v -> {
                if (callback != null) {
                    callback.callback(EventType.TOP_VIEW_RIGHT_ICON);
                } else {
                    mActivity.finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        //右边图标
        if (backRightIcon != 0) {
            // A non-zero icon id shows the right icon next to any right text set above.
            RelativeLayout topViewRight = mActivity.findViewById(R.id.topViewRight);
            topViewRight.setVisibility(View.VISIBLE);

            ImageView imageView = mActivity.findViewById(R.id.topViewBackRightIcon);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(backRightIcon);
            topViewRight.setOnClickListener(v -> {
                if (callback != null) {
                    callback.callback(EventType.TOP_VIEW_RIGHT_ICON);
                } else {
                    mActivity.finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * Unlike the other overloads, this returns quietly when the page is finishing or has no title
     * bar. The container still needs LinearLayout params.
     */
    public static void initBackView(Activity mActivity, TopBackViewBean backViewBean, EventCallback callback) {
        if (AppUtils.isPageFinish(mActivity)) return;
        RelativeLayout topViewContainer = mActivity.findViewById(R.id.topViewContainer);
        if (topViewContainer == null) return;

        // A background color of 0 keeps the layout's background, so fully transparent black cannot
        // be set this way.
        if (backViewBean.getBgColor() != 0) {
            topViewContainer.setBackgroundColor(backViewBean.getBgColor());
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topViewContainer.getLayoutParams();
        if (titleBarH == 0) {
            titleBarH = AppUtils.dip2px(50);
        }
        params.height = titleBarH;
        topViewContainer.setLayoutParams(params);
        RelativeLayout topViewLayout = mActivity.findViewById(R.id.topViewBack);
        topViewLayout.setOnClickListener(v -> {
            if (callback != null) {
                callback.callback(EventType.TOP_VIEW_BACK);
            } else {
                mActivity.finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // An empty title keeps the layout's title text.
        if (!TextUtils.isEmpty(backViewBean.getTitle())) {

            TextView topViewTitle = mActivity.findViewById(R.id.topViewTitle);
            topViewTitle.setText(backViewBean.getTitle());
        }
        if (backViewBean.isShowLine()) {
            RelativeLayout top_view_back_bottom_line = mActivity.findViewById(R.id.topViewBackBottomLine);
            top_view_back_bottom_line.setVisibility(View.VISIBLE);
        }

        //文字
        if (!TextUtils.isEmpty(backViewBean.getRightName())) {
            // Right text from the bean, shown with the same click handling as the text overload.
            RelativeLayout topViewRight = mActivity.findViewById(R.id.topViewRight);
            TextView topViewBackRightText = mActivity.findViewById(R.id.topViewBackRightText);
            topViewBackRightText.setText(backViewBean.getRightName());
            topViewBackRightText.setVisibility(View.VISIBLE);
            topViewRight.setVisibility(View.VISIBLE);
            topViewRight.setOnClickListener(v -> {
                if (callback != null) {
                    callback.callback(EventType.TOP_VIEW_RIGHT_ICON);
                } else {
                    mActivity.finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        //右边图标
        if (backViewBean.getRightIconId() != 0) {
            // A non-zero right icon id shares topViewRight with any right text, as in the text
            // overload.
            RelativeLayout topViewRight = mActivity.findViewById(R.id.topViewRight);
            topViewRight.setVisibility(View.VISIBLE);

            ImageView imageView = mActivity.findViewById(R.id.topViewBackRightIcon);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(backViewBean.getRightIconId());
            topViewRight.setOnClickListener(v -> {
                if (callback != null) {
                    callback.callback(EventType.TOP_VIEW_RIGHT_ICON);
                } else {
                    mActivity.finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        //左边图标
        if (backViewBean.getLeftIconId() != 0) {
            // The custom left icon gets its own listener on the image, besides the one on
            // topViewBack. Both send TOP_VIEW_BACK, or finish the activity when there is no
            // callback.
            RelativeLayout topViewLeft = mActivity.findViewById(R.id.topViewBack);
            topViewLeft.setVisibility(View.VISIBLE);
            ImageView imageView = mActivity.findViewById(R.id.topViewBackImg);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(backViewBean.getLeftIconId());
            imageView.setOnClickListener(v -> {
                if (callback != null) {
                    callback.callback(EventType.TOP_VIEW_BACK);
                } else {
                    mActivity.finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }


    /**
     * Sends the event with the application context rather than the given one. A null context drops
     * the event silently.
     */
    public static void trackEvent(Context context, String event) {
        if (context == null) return;
        UmTrackUtil.trackEvent(context.getApplicationContext(), event);
    }

    /**
     * Uses KBaseAgent's application, so it needs no page context.
     */
    public static void trackEvent(String event) {
        UmTrackUtil.trackEvent(KBaseAgent.Companion.getApplication().getApplicationContext(), event);
    }

    /**
     * Prefixes iconPath with sUrl, or with the app's source domain when sUrl is empty. No
     * separator is inserted, so the prefix must end with one if needed.
     */
    private static String getPicUrl(String iconPath, String sUrl) {
        return TextUtils.isEmpty(sUrl) ? DataUtil.getSourceDomain(ZyBaseAgent.getApplication()) + iconPath : sUrl + iconPath;
    }

    /**
     * A url containing "http" anywhere is played as given. Any other value is treated as a stored
     * path and completed by DataUtil.getPicPath. Playback then uses ZyBaseAgent's current
     * activity. In the overload it calls, videoW comes after url, not before it.
     */
    public static void playVideo(FixedTextureVideoView videoView, int videoW, String url, MsgCallback callback, long userid, int videoH) {
        if (TextUtils.isEmpty(url)) return;
        String uri = url.contains("http") ? url : DataUtil.getPicPath(ZyBaseAgent.getApplication(), url);
        playVideo(ZyBaseAgent.getActivity(), videoView, uri, videoW, callback, userid, videoH);
    }

    /**
     * Shared by both getHomeTopOutY overloads; 0 means not yet computed.
     */
    private static int outTopY;

    /**
     * Returns minus half the measured height of the first image seen, for example -60 for a 120 px
     * image, and keeps it for later calls. Before layout the measured height is 0, so 0 is
     * returned, nothing is kept, and the next call computes again.
     */
    public static int getHomeTopOutY(ImageView headImage) {
        if (outTopY == 0) {
            int height = AppUtils.getHeightPx(ZyBaseAgent.getActivity());
            int headH = AppUtils.dip2px(54) + getStatusBarHeight(ZyBaseAgent.getActivity());
            outTopY = -headImage.getMeasuredHeight() / 2;//值往上走
        }
        return outTopY;
    }

    public static int getHomeTopOutY(MyRoundImageView headImage) {
        if (outTopY == 0) {
            int height = AppUtils.getHeightPx(ZyBaseAgent.getActivity());
            int headH = AppUtils.dip2px(54) + getStatusBarHeight(ZyBaseAgent.getActivity());
            outTopY = -headImage.getMeasuredHeight() / 2;//值往上走
        }
        return outTopY;
    }

    /**
     * Shared by both getHomeBottomOutY overloads; 0 means not yet computed.
     */
    private static int outBottomY;

    /**
     * Screen height minus a 54 dp header plus the status bar, minus half the image height, minus
     * 58 dp. At density 3.0 with a 2340 px screen, a 90 px bar and a 120 px image: 2340 − 252 − 60
     * − 174 = 1854. The first non-zero result is kept for both overloads.
     */
    public static int getHomeBottomOutY(ImageView headImage) {
        if (outBottomY == 0) {
            int height = AppUtils.getHeightPx(ZyBaseAgent.getActivity());
            int headH = AppUtils.dip2px(54) + getStatusBarHeight(ZyBaseAgent.getActivity());
            int floatY = height - headH - headImage.getMeasuredHeight() / 2 - AppUtils.dip2px(58);
            outBottomY = floatY;
        }
        return outBottomY;
    }

    public static int getHomeBottomOutY(MyRoundImageView headImage) {
        if (outBottomY == 0) {
            int height = AppUtils.getHeightPx(ZyBaseAgent.getActivity());
            int headH = AppUtils.dip2px(54) + getStatusBarHeight(ZyBaseAgent.getActivity());
            int floatY = height - headH - headImage.getMeasuredHeight() / 2 - AppUtils.dip2px(58);
            outBottomY = floatY;
        }
        return outBottomY;
    }

    /**
     * Plays a muted, looping clip through the HttpProxyCacheServer from MyVideoManager. Nothing
     * happens when the view, the url or the proxy is missing. The prepared listener is attached
     * even if setVideoPath threw, so a later prepare still starts playback.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void playVideo(Context context, FixedTextureVideoView videoView, String url, int videoW, MsgCallback callback, long userId, int videoH) {
        if (videoView == null || TextUtils.isEmpty(url)) return;
        HttpProxyCacheServer proxy = MyVideoManager.getProxy(context);
        if (proxy == null) return;
        try {
            String proxyUrl = proxy.getProxyUrl(url);
            String path = TextUtils.isEmpty(proxyUrl) ? "" : proxyUrl;
            if (!TextUtils.isEmpty(path) && path.contains("file://")) {
                url = path;
            }
            videoView.setVideoPath(url);
            videoView.requestFocus();
            // Returning true reports the error as handled to the player after stopping playback.
            videoView.setOnErrorListener((mp, what, extra) -> {
                videoView.stopPlayback();
                return true;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoView.setOnPreparedListener(mp -> {
            try {
                // Looping is set before start, so the first pass already loops. Volume is set to 0
                // right after start, so the clip plays silent.
                mp.setLooping(true);
                mp.start();
                mp.setVolume(0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the first-rendered-frame event reaches the callback, as onUpdate(1); every info
            // event returns true.
            mp.setOnInfoListener((mp1, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    if (callback != null) {
                        callback.onUpdate(1);
                    }
                }
                return true;
            });
            // On each size change the player pauses, the view is resized, and playback resumes.
            // videoW 300 with videoH 0 gives a 300 × 300 view; videoW 300 with videoH 400 gives
            // 300 × 400.
            mp.setOnVideoSizeChangedListener((mp1, width, height) -> {
                mp1.pause();
                if (videoH > 0) {
                    videoView.setFixedSize(videoW, videoH);
                } else {
                    videoView.setFixedSize(videoW, videoW); // 强制视频显示尺寸为正方形视图
                }
                videoView.invalidate();
                mp1.start();
            });
        });
    }


    /**
     * Copies plain text labeled "text" and shows a fixed success toast; the overload below shows
     * the caller's tips instead. A null activity throws inside the try and is only printed, so
     * nothing is copied and no toast shows.
     */
    public static void copyData(Activity mActivity, String copyText) {
        try {
            ClipboardManager copy = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData cd = ClipData.newPlainText("text", copyText);
            copy.setPrimaryClip(cd);
            showToast(mActivity, "复制成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void copyData(Activity mActivity, String copyText, String tips) {
        try {
            ClipboardManager copy = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData cd = ClipData.newPlainText("text", copyText);
            copy.setPrimaryClip(cd);
            showToast(mActivity, tips);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides returning false, this shows an image-upload error toast whenever the path is empty
     * or the file is missing. Any caller using it as a plain check will also show that toast.
     */
    public static boolean hasFile(String path) {
        boolean exists = false;
        try {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                exists = file.exists();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!exists) {
            ToastUtil.showToast("图片上传异常，请稍后重试");
        }
        return exists;
    }

    /**
     * A missing input reports null at once. Otherwise PicManager's result picks the file: null or
     * a String falls back to the original image, a File is used as is, and any other type gives
     * null. The callback gets null when the chosen file does not exist.
     */
    public static void compressImage(String imagePath, CallbackFile callbackFile) {
        boolean hasFile = AppUtil.hasFile(imagePath);
        if (!hasFile) {
            if (callbackFile != null) {
                callbackFile.onBack(null);
            }
            return;
        }
        PicManager.INSTANCE.compressor(imagePath, result -> {
            File file = null;
            if (result == null || result instanceof String) {
                file = new File(imagePath);
            } else if (result instanceof File) {
                file = (File) result;
            }
            if (callbackFile != null) {
                if (file != null && file.exists()) {
                    callbackFile.onBack(file);
                } else {
                    callbackFile.onBack(null);
                }
            }
        });
    }

    /**
     * Empty input becomes null, and text containing "http" anywhere comes back unchanged. Anything
     * else gets the source domain as prefix with no separator added, so "voice/a.mp3" becomes
     * domain + "voice/a.mp3".
     */
    public static String getUrlPath(Context context, String path) {
        if (!AppUtils.isEmpty(path)) {
            if (!path.contains("http")) {
                path = DataUtil.getSourceDomain(context) + path;
            }
        } else {
            path = null;
        }
        return path;
    }

    /**
     * For relative names, adds the user-id prefix and the personal_img/ folder only when missing,
     * then the domain. "a.jpg" for user 123 gives domain + "personal_img/123_a.jpg";
     * "personal_img/123_a.jpg" only gets the domain. The id check is a plain contains, so
     * "1234_b.jpg" for user 123 is left without a prefix.
     */
    public static String getAlbumUrlPath(Context context, String path, long mUserId) {
        if (!AppUtils.isEmpty(path)) {
            if (!path.contains("http")) {
                if (!path.contains(String.valueOf(mUserId))) {
                    path = mUserId + "_" + path;
                }
                if (!path.contains("personal_img/")) {
                    path = "personal_img/" + path;
                }
                path = DataUtil.getSourceDomain(context) + path;
            }
        } else {
            path = null;
        }
        return path;
    }

    /**
     * Builds an OnlineUserInfo with id 0, "head" in the first two string slots, zeros, empty
     * strings and false elsewhere, and empty lists sized 1. Only sex comes from the caller.
     */
    public static OnlineUserInfo createEmptyUserInfo(Integer sex) {
        ArrayList<DynamicInfo> targetDynamicList = new ArrayList<>(1);
        ArrayList<String> targetPathList = new ArrayList<>(1);
        return new OnlineUserInfo(0L, "head", "head", 0, 0, "0", "",
                0, "", 0, false, "", 0, "", "", "", "",
                "", targetPathList, targetDynamicList, 0, "", false, false,
                false, "", false, false, 0, "", "", "", false,
                0, sex, null, false, "", false);
    }

    /**
     * The one voice player. playVoice replaces it and stopVoice releases it, so at most one voice
     * clip from here plays at a time.
     */
    private static MediaPlayer player;

    /**
     * Stops any current clip first, then sets Constants.playVoice so other code sees playback in
     * progress. The url goes through getUrlPath. prepareAsync returns at once, and the clip starts
     * in the prepared listener.
     */
    public static void playVoice(Activity mActivity, String voiceUrl) {
        try {
            stopVoice();
            Constants.playVoice = true;
            player = new MediaPlayer();
            String url = getUrlPath(mActivity, voiceUrl);
            player.setDataSource(url);
            player.prepareAsync();
            player.setOnPreparedListener(mp -> {
                try {
                    mp.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is cleared before the player is touched, so it resets even if stop or release
     * throws. Nulling the field keeps a later call from releasing the same player twice.
     */
    public static void stopVoice() {
        try {
            Constants.playVoice = false; // 更改语音播放状态
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
            }
            player = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped while already animating, so repeated calls do not restart the clip.
     */
    public static void playAnimation(SVGAImageView giftShow) {
        try {
            if (giftShow != null && !giftShow.isAnimating()) {
                giftShow.startAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and clears only a running animation; an idle view is left alone.
     */
    public static void stopAnimation(SVGAImageView giftShow) {
        try {
            if (giftShow != null && giftShow.isAnimating()) {
                giftShow.stopAnimation();
                giftShow.clearAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses getAlbumUrlPath for full addresses: it keeps the text after "personal_img/", then
     * the text after its first underscore. ".../personal_img/123_a.jpg" gives "a.jpg". Values
     * without "http" or the folder come back unchanged, and a name with no underscore is kept
     * whole.
     */
    public static String splitAlbumData(String avatar_url) {
        if (!TextUtils.isEmpty(avatar_url) && avatar_url.contains("http") && avatar_url.contains("personal_img/")) {
            avatar_url = avatar_url.split("personal_img/")[1];
            if (avatar_url.contains("_")) {
                avatar_url = avatar_url.substring(avatar_url.indexOf("_") + 1);
            }
        }
        return avatar_url;
    }

    /**
     * False for a null, finishing or destroyed activity.
     */
    public static boolean isActivityRunning(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return !activity.isDestroyed();
    }


    /**
     * registerState 5 means a finished profile: it is tracked as a login, the login state is set,
     * and the home page opens. Any other value is tracked as a registration and opens the register
     * page. The state is stored in RegisterPageData before either page opens.
     */
    public static void loginAfterLogicNew(long mateId, int registerState) {
        AppUtils.cacheBaseInfoState(registerState); // 先缓存注册状态
        // Device-level tracking setup runs only when InitConfig enables it.
        if (InitConfig.isActiveRegisterTogether()) {
            DeviceHelper.INSTANCE.initReYun();
        }
        if (registerState != 5) {
            TrackAgent.setRegisterWithAccountID(mateId);
        } else {
            TrackAgent.setLoginSuccessBusiness(mateId);
        }

        CacheData.INSTANCE.getVerifyType(); // 返回值未使用
        RegisterPageData.setRegisterState(registerState);
        if (registerState != 5) {
            startRegisterActivity(ZyBaseAgent.getActivity(), false, 66);
        } else {
            CacheDataUtils.INSTANCE.setLoginState(true);
            LoginManger.startHomeActivity(ZyBaseAgent.getActivity(), 6, true, 66);
        }
    }

    /**
     * Same steps as loginAfterLogicNew, with one more branch. State 6 opens real-name verification
     * from the current activity and returns before register or home navigation. Tracking has
     * already run as a registration by then.
     */
    public static void loginAfterLogic(long mateId, int registerState) {

        AppUtils.cacheBaseInfoState(registerState); // 先缓存注册状态
        if (InitConfig.isActiveRegisterTogether()) {
            DeviceHelper.INSTANCE.initReYun();
        }
        if (registerState != 5) {
            TrackAgent.setRegisterWithAccountID(mateId);
        } else {
            TrackAgent.setLoginSuccessBusiness(mateId);
        }

        CacheData.INSTANCE.getVerifyType(); // 返回值未使用
        RegisterPageData.setRegisterState(registerState);
        // State 6 is checked after the tracking calls, so it is still counted as a registration.
        if (registerState == 6) {
            Activity mActivity = ZyBaseAgent.getActivity();
            goToRealNameVerifyWoman(mActivity, "", "登录成功只会跳转");
            return;
        }
        if (registerState != 5) {
            startRegisterActivity(ZyBaseAgent.getActivity(), false, 11);
        } else {
            CacheDataUtils.INSTANCE.setLoginState(true);
            LoginManger.startHomeActivity(ZyBaseAgent.getActivity(), 6, true, 10);
        }
    }

    /**
     * Turns off library logging, starts analytics with the key from InitConfig, and enables
     * automatic page collection and multi-process event counting. Any exception is printed, and
     * analytics stay uninitialized.
     */
    public static void initUm(Context context) {
        try {
            UMConfigure.setLogEnabled(false);
            UMConfigure.init(context, InitConfig.getUmAppId(), "demo_baidu_04", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_PUSH_SECRET");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            UMConfigure.setProcessEvent(true);// 多进程统计需要开启
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * data[0] is a type code and data[1] an amount; fewer than two entries throws
     * ArrayIndexOutOfBoundsException. Codes 1, 3 and 5 add 金币, code 6 adds 天VIP, and unknown codes
     * return the amount alone. Code 4 depends on the cached sex: for 0 the amount is divided by
     * 1000 through div and shown with 元, so "1500" gives "1.5元"; otherwise the raw amount gets 钻石.
     */
    public static String getAmountAndUnit(Context mCtx, String[] data) {
        if (data == null) return "";
        if (TextUtils.isEmpty(data[0])) {
            return "";
        }
        String value = "";
        int code = toInt(data[0]);
        switch (code) {
            case 1:
            case 3:
            case 5:
                value = data[1] + "金币";
                break;
            case 4:
                if (CacheData.INSTANCE.getMSex() == 0) {
                    String newValue = div(Double.parseDouble(data[1])) + "元";
                    value = newValue;
                } else {
                    value = data[1] + "钻石";
                }
                break;
            case 6:
                value = data[1] + "天VIP";
                break;
            default:
                value = "" + data[1];
                break;
        }
        return value;
    }

    /**
     * Divides by 1000 and truncates to DECIMAL_POINT_NUMBER places. new BigDecimal(double) keeps
     * the exact binary value of the argument.
     */
    public static String div(double v1) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(1000);
        // Dividing that exact value by 1000 always gives a finite decimal, so divide without a
        // scale cannot throw ArithmeticException.
        BigDecimal num = b1.divide(b2);
        // Truncates rather than rounds, then drops trailing zeros. 1234.5 becomes 1.2345, then
        // "1.234"; 2000 becomes "2", not "2.000".
        return num.setScale(DECIMAL_POINT_NUMBER, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }

    /**
     * Loads the drawable as an animated GIF through Glide, tied to mCtx's lifecycle. A resource
     * that is not a GIF fails to load.
     */
    public static void showGift(Context mCtx, ImageView giftIcon, int resId) {
        Glide.with(mCtx).asGif().load(resId).into(giftIcon);
    }

    /**
     * Style priority is vipLook, then onlyTestUserLook, then plain black. An empty name or null
     * view leaves the view untouched, so a recycled row keeps its previous name.
     */
    public static void setNickName(String toNickName, TextView item_message_name, boolean onlyTestUserLook, boolean vipLook) {
        if (!TextUtils.isEmpty(toNickName) && item_message_name != null) {
            item_message_name.setMaxLines(1);
            item_message_name.setEllipsize(TextUtils.TruncateAt.END);
            item_message_name.setText(toNickName);
            if (vipLook) {
                AppUtils.setTextViewStylesSVip(item_message_name);
            } else if (onlyTestUserLook) {
                AppUtils.setTextViewStyles(item_message_name);
            } else {
                AppUtils.setTextViewStylesBlack(item_message_name);
            }
        }
    }

    /**
     * Adds majia below both VIP flags: it gives the white style only when neither flag is set.
     */
    public static void setNickName(String toNickName, TextView item_message_name, boolean onlyTestUserLook, boolean vipLook, boolean majia) {
        if (!TextUtils.isEmpty(toNickName) && item_message_name != null) {
            item_message_name.setMaxLines(1);
            item_message_name.setEllipsize(TextUtils.TruncateAt.END);
            item_message_name.setText(toNickName);
            if (vipLook) {
                AppUtils.setTextViewStylesSVip(item_message_name);
            } else if (onlyTestUserLook) {
                AppUtils.setTextViewStyles(item_message_name);
            } else if (majia) {
                AppUtils.setTextViewStylesWhite(item_message_name);
            } else {
                AppUtils.setTextViewStylesBlack(item_message_name);
            }
        }
    }

    /**
     * len becomes the view's max ems, so long names end in an ellipsis after about len characters
     * of width.
     */
    public static void setNickName(String toNickName, TextView item_message_name, boolean onlyTestUserLook, boolean vipLook, int len) {
        if (!TextUtils.isEmpty(toNickName) && item_message_name != null) {
            item_message_name.setMaxEms(len);
            item_message_name.setMaxLines(1);
            item_message_name.setEllipsize(TextUtils.TruncateAt.END);
            item_message_name.setText(toNickName);
            if (vipLook) {
                AppUtils.setTextViewStylesSVip(item_message_name);
            } else if (onlyTestUserLook) {
                AppUtils.setTextViewStyles(item_message_name);
            } else {
                AppUtils.setTextViewStylesBlack(item_message_name);
            }
        }
    }

    /**
     * Combines the len and majia variants, with the same style priority.
     */
    public static void setNickName(String toNickName, TextView item_message_name, boolean onlyTestUserLook, boolean vipLook, int len, boolean majia) {
        if (!TextUtils.isEmpty(toNickName) && item_message_name != null) {
            item_message_name.setMaxEms(len);
            item_message_name.setMaxLines(1);
            item_message_name.setEllipsize(TextUtils.TruncateAt.END);
            item_message_name.setText(toNickName);
            if (vipLook) {
                AppUtils.setTextViewStylesSVip(item_message_name);
            } else if (onlyTestUserLook) {
                AppUtils.setTextViewStyles(item_message_name);
            } else if (majia) {
                AppUtils.setTextViewStylesWhite(item_message_name);
            } else {
                AppUtils.setTextViewStylesBlack(item_message_name);
            }
        }
    }

    /**
     * Caps both views at 7 ems before the shared routine. Null views are skipped here and make the
     * shared routine return early.
     */
    public static void setVipNickName(boolean vipLook, String nickName, TextView normalName, TextView vipName, boolean hasVip) {
        if (normalName != null) {
            normalName.setMaxEms(7);
        }
        if (vipName != null) {
            vipName.setMaxEms(7);
        }
        setVipNickName(vipLook, nickName, normalName, vipName, hasVip, 7);
    }

    /**
     * Five-em variant. Unlike the seven-em one it does not check for null, so both views must
     * exist.
     */
    public static void setVipNickNameFive(boolean vipLook, String nickName, TextView normalName, TextView vipName, boolean hasVip) {
        normalName.setMaxEms(5);
        vipName.setMaxEms(5);
        setVipNickName(vipLook, nickName, normalName, vipName, hasVip, 5);
    }

    /**
     * Exactly one of the two views ends up visible. hasVip wins over vipLook and gets the S-VIP
     * style; vipLook alone gets the VIP style; with neither, the normal view is shown in
     * main_color2. An empty name returns before either view is touched.
     */
    public static void setVipNickName(boolean vipLook, String nickName, TextView normalName, TextView vipName, boolean hasVip, int maxEms) {
        if (TextUtils.isEmpty(nickName)) return;
        if (normalName == null || vipName == null) return;
        normalName.setMaxLines(1);
        normalName.setEllipsize(TextUtils.TruncateAt.END);
        vipName.setMaxLines(1);
        vipName.setEllipsize(TextUtils.TruncateAt.END);
        if (hasVip) {
            vipName.setText(nickName);
            vipName.setVisibility(View.VISIBLE);
            normalName.setVisibility(View.GONE);
            // for svip
            AppUtils.setTextViewStylesSVip(vipName);
        } else if (vipLook) {
            vipName.setText(nickName);
            vipName.setVisibility(View.VISIBLE);
            normalName.setVisibility(View.GONE);
            AppUtils.setTextViewStyles(vipName);
        } else {
            // Context.getColor(int) needs API 23 or later.
            normalName.setTextColor(ZyBaseAgent.getApplication().getColor(R.color.main_color2));
            normalName.setText(nickName);
            normalName.setVisibility(View.VISIBLE);
            vipName.setVisibility(View.GONE);
        }
    }

    /**
     * Prefers App's context and falls back to the base library's application. It is null only if
     * reading the first throws.
     */
    public static Context getContext() {
        try {
            Context mCtx = App.Companion.getContext();
            if (mCtx == null) {
                mCtx = ZyBaseAgent.getApplication();
            }
            return mCtx;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Makes only the first occurrence of searchKey clickable, colored and without underline. The
     * title must contain the key: otherwise start is -1 and setSpan throws
     * IndexOutOfBoundsException. In "Read the terms" with key "terms", the span covers 9 to 14.
     * color must be valid for Color.parseColor. LinkMovementMethod is what lets the span receive
     * taps.
     */
    public static void setTextHighLight(TextView mTextView, String title, String searchKey, String color, MsgCallback callback) {
        SpannableString mSpannableString = new SpannableString(title);
        int start = title.indexOf(searchKey);
        int end = start + searchKey.length();
        mSpannableString.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                if (callback != null) {
                    callback.onUpdate(1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor(color));
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(mSpannableString);
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Custom elements are decoded with the platform default charset, and text elements give their
     * text. Any other element type, or one with no content, gives "".
     */
    public static String getSystemData(V2TIMElem elem) {
        String data = "";
        if (elem instanceof V2TIMCustomElem) {
            V2TIMCustomElem customElem = (V2TIMCustomElem) elem;
            if (customElem != null && customElem.getData() != null) {
                data = new String(customElem.getData()); //获取自定义消息体内容
            }
        }
        if (elem instanceof V2TIMTextElem) {
            V2TIMTextElem textElem = (V2TIMTextElem) elem;
            if (textElem != null && textElem.getText() != null) {
                data = textElem.getText();
            }
        }
        return data;
    }

    /**
     * Both arguments are epoch milliseconds written as decimal text. Each is formatted to whole
     * seconds and parsed back, then the two are compared by calendar day in the default time zone
     * through isSameDay.
     */
    public static boolean isSameData(String curTime, String msgTime) {
        try {
            Calendar pre = Calendar.getInstance();
            Calendar cur = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            // A non-numeric string throws and yields false.
            Long msgTimeL = new Long(msgTime);
            Long curTimeL = new Long(curTime);
            // The pattern has no milliseconds, so the text round trip keeps each instant only to
            // the second.
            String msgTimeStr = sdf.format(msgTimeL);
            String curTimeStr = sdf1.format(curTimeL);
            Date msgDate = sdf.parse(msgTimeStr);
            Date curDate = sdf1.parse(curTimeStr);
            pre.setTime(msgDate);
            cur.setTime(curDate);
            return isSameDay(pre, cur);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    // 判断两个时间是否为同一天，是则返回true
    public static boolean isSameDay(Calendar msg, Calendar cur) {
        if (msg == null || cur == null)
            return false;
        // Era, year and day-of-year together identify one calendar day in the default time zone.
        int msgEra = msg.get(Calendar.ERA);
        int msgYear = msg.get(Calendar.YEAR);
        int msgDay = msg.get(Calendar.DAY_OF_YEAR);
        int curEra = cur.get(Calendar.ERA);
        int curYear = cur.get(Calendar.YEAR);
        int curDay = cur.get(Calendar.DAY_OF_YEAR);
        if (msgEra == curEra && msgYear == curYear && msgDay == curDay) {
            return true;
        }
        return false;
    }

    /**
     * Copies in 1 KB chunks, creating or overwriting target. Errors are printed rather than
     * thrown, so a partly written target can remain with no signal to the caller.
     */
    public static void copyFileToTargetFile(File source, File target) {
        FileInputStream fi = null;
        FileOutputStream fo = null;
        try {
            fi = new FileInputStream(source);
            fo = new FileOutputStream(target);
            byte[] bt = new byte[1024];
            int len;
            while ((len = fi.read(bt)) > 0) {
                fo.write(bt, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fi != null) {
                    fi.close();
                }
                if (fo != null) {
                    fo.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Generated once and stored: the current millisecond time without its first five digits, so
     * 1234567890123 gives "67890123". The same digits, parsed, become the customer id, keeping the
     * two in step.
     */
    public static String getCustomerName() {
        String customerName = CacheData.INSTANCE.getCustomerName();
        if (TextUtils.isEmpty(customerName)) {
            long currentTimeMillis = System.currentTimeMillis();
            customerName = String.valueOf(currentTimeMillis).substring(5);
            CacheData.INSTANCE.setCustomerName(customerName);
            CacheData.INSTANCE.setCustomerId(toLong(customerName));
        }
        return customerName;
    }

    /**
     * With no stored id, the full millisecond time becomes the id and its text the name, so
     * 1234567890123 is used for both. Whichever of the two getters runs first fixes both values.
     */
    public static long getCustomerId() {
        long customerId = CacheData.INSTANCE.getCustomerId();
        if (customerId == 0L) {
            long currentTimeMillis = System.currentTimeMillis();
            String name = String.valueOf(currentTimeMillis);
            customerId = toLong(name);
            CacheData.INSTANCE.setCustomerId(customerId);
            CacheData.INSTANCE.setCustomerName(name);
        }
        return customerId;
    }

    /**
     * Null, empty, non-numeric or out-of-range text gives 0, as in toInt.
     */
    public static long toLong(String val) {
        long num = 0;
        try {
            if (!TextUtils.isEmpty(val)) {
                num = Long.parseLong(val);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * Passes source and page as the "source" and "fromActivity" extras, and leaves the caller
     * open.
     */
    public static void goToRealNameVerifyWoman(Activity mActivity, String page, String source) {
        if (mActivity == null) return;
        Map<String, String> mMap = new HashMap<>();
        mMap.put("source", source);
        mMap.put("fromActivity", page);
        AppUtils.startActivity(mActivity, RealNameVerifyWomanActivity.class, mMap, false);
    }

    /**
     * When the given page is finishing, it waits for ZyBaseAgent to supply an activity and
     * navigates from that one. It opens the same verification page as goToRealNameVerifyWoman.
     */
    public static void goToRealNameVerifyMan(Activity mActivity, String page, String source, boolean finish, String fromPage) {
        if (AppUtils.isPageFinish(mActivity)) {
            ZyBaseAgent.getActivity(new CallbackActivity() {
                @Override
                public void back(Activity mActivity) {
                    startGoToRealNameVerifyMan(mActivity, page, source, finish, fromPage);
                }
            });
            return;
        }
        startGoToRealNameVerifyMan(mActivity, page, source, finish, fromPage);
    }

    private static void startGoToRealNameVerifyMan(Activity mActivity, String page, String source, boolean finish, String fromPage) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("source", source);
        mMap.put("fromActivity", page);
        // A non-empty fromPage replaces page as the "fromActivity" extra.
        if (!TextUtils.isEmpty(fromPage)) {
            mMap.put("fromActivity", fromPage);
        }
        AppUtils.startActivity(mActivity, RealNameVerifyWomanActivity.class, mMap, false);
        if (!finish) {
            return;
        }
        // With finish set, the caller closes unless it is the verification page itself, matched by
        // simple class name. Starting from that page therefore does not close it.
        if (!TextUtils.equals(RealNameVerifyWomanActivity.class.getSimpleName(), mActivity.getClass().getSimpleName())) {
            mActivity.finish();
        }
    }

    /**
     * Works from the top activity and does nothing without one. A cached online-service url wins;
     * otherwise a default help page is built with the current user id as uid.
     */
    public static void startCustomerWeb() {
        Activity activity = ActivityUtils.INSTANCE.getTopActivity();
        if (activity == null) {
            return;
        }
        String onlineCustomUrl = CacheData3.INSTANCE.getOnlineCustomUrl();
        if (TextUtils.isEmpty(onlineCustomUrl)) {
            String mMyWebUrl = "https://kefu.example/help-feedback/index.html?appid=YOUR_APP_ID&uid=" + CacheData.INSTANCE.getMUserId();
            onlineCustomUrl = mMyWebUrl;
        }
        Map<String, String> mMap = new HashMap<>();
        mMap.put("myWebUrl", onlineCustomUrl);
        AppUtils.startActivity(activity, CustomerWeb.class, mMap);
    }

    /**
     * Opens the page only when a url is cached.
     */
    public static void jumpToGoddessWebView(Activity mActivity) {
        String qualityGoddessUrl = CacheData.INSTANCE.getQualityGoddessUrl();
        if (!TextUtils.isEmpty(qualityGoddessUrl)) {
            jumpToMyWebPage(mActivity, qualityGoddessUrl, "优质女神", false);
        }
    }

    /**
     * Looks up external images by display name only, so an image anywhere with the same file name
     * matches. Returns null when nothing matches or the query fails; a null cursor throws inside
     * the try and is printed.
     */
    public static Uri getMediaUriFromPath(Context mCtx, String path) {
        Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Uri uri = null;
        try {
            String filePath = path;
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
            Cursor cursor = mCtx.getContentResolver().query(mediaUri, null,
                    MediaStore.Images.Media.DISPLAY_NAME + "= ?", new String[]{fileName}, null);
            // Only the first matching row is used.
            if (cursor.moveToFirst()) {
                int id_index = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                long id = cursor.getLong(id_index);
                uri = ContentUris.withAppendedId(mediaUri, id);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }

    public static void jumpToMyWebPage(Activity mActivity, String myWebUrl, String webTitle, boolean hasFinish) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("myWebUrl", myWebUrl);
        mMap.put(CommonWeb.WEB_TITLE, webTitle);
        toMyWebPage(mActivity, mMap, hasFinish);
    }

    /**
     * Appends "?userId=" and the cached id, so the url given must not already have a query string.
     */
    public static void jumpToMyWebPageUserId(Activity mActivity, String myWebUrl, String webTitle, boolean hasFinish) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("myWebUrl", myWebUrl + "?userId=" + CacheData.INSTANCE.getMUserId());
        mMap.put(CommonWeb.WEB_TITLE, webTitle);
        toMyWebPage(mActivity, mMap, hasFinish);
    }

    /**
     * Also passes webType's string value under WEB_TYPE.
     */
    public static void jumpToMyWebPageUserId(Activity mActivity, String myWebUrl, String webTitle, boolean hasFinish, WebType webType) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("myWebUrl", myWebUrl + "?userId=" + CacheData.INSTANCE.getMUserId());
        mMap.put(CommonWeb.WEB_TITLE, webTitle);
        mMap.put(CommonWeb.WEB_TYPE, String.valueOf(webType));
        toMyWebPage(mActivity, mMap, hasFinish);
    }

    public static void toMyWebPage(Activity mActivity, Map mMap, boolean hasFinish) {
        AppUtils.startActivity(mActivity, MyWebPage.class, mMap, hasFinish);
    }

    /**
     * Picks one path per item, in the order real, compressed, original, cropped. Items with none
     * are skipped. Null or empty input gives null, not an empty list.
     */
    public static List<String> getPhotoLocalPath(List<LocalMedia> lst) {
        if (lst == null || lst.size() == 0) return null;
        List<String> realPaths = new ArrayList<>();
        for (LocalMedia localMedia : lst) {
            if (localMedia == null) continue;
            if (!TextUtils.isEmpty(localMedia.getRealPath())) {
                realPaths.add(localMedia.getRealPath());
            } else if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                realPaths.add(localMedia.getCompressPath());
            } else if (!TextUtils.isEmpty(localMedia.getPath())) {
                realPaths.add(localMedia.getPath());
            } else if (!TextUtils.isEmpty(localMedia.getCutPath())) {
                realPaths.add(localMedia.getCutPath());
            }
        }
        return realPaths;
    }

    /**
     * Asks the IM friendship manager for this user's friend record. When several results come
     * back, the last one with friend info supplies the remark. The callback gets null on error,
     * for an empty remark, or when the remark equals nickName, so a non-null value is always a
     * remark that differs from the name.
     */
    public static void getRemarkName(long userId, String nickName, CallBackObj callBackObj) {
        V2TIMManager.getFriendshipManager().getFriendsInfo(Collections.singletonList(userId + ""), new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                String remark = "";
                for (V2TIMFriendInfoResult r : v2TIMFriendInfoResults) {
                    if (r == null) continue;
                    V2TIMFriendInfo friendInfo = r.getFriendInfo();
                    if (friendInfo == null) continue;
                    remark = friendInfo.getFriendRemark(); //自定义备注
                }
                if (callBackObj != null) {
                    if (TextUtils.isEmpty(remark)) {
                        callBackObj.onBack(null);
                    } else if (remark.equals(nickName)) {
                        callBackObj.onBack(null);
                    } else {
                        callBackObj.onBack(remark);
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callBackObj != null) {
                    callBackObj.onBack(null);
                }
            }
        });
    }


    /**
     * Inflates with no parent, so the root's layout attributes are dropped and the caller must add
     * the view with its own params. Both the large and the small label get the same text. Returns
     * null when the page is gone or inflation fails.
     */
    public static View getVideoCloseViewBg(Activity mActivity, String bgName) {
        if (mActivity == null || mActivity.isFinishing()) return null;
        try {
            LayoutInflater inflater = mActivity.getLayoutInflater();
            View videoCloseBg = inflater.inflate(R.layout.video_close_view, null);
            TextView video_close_tv = videoCloseBg.findViewById(R.id.videoCloseTvBig);
            TextView video_close_tv_small = videoCloseBg.findViewById(R.id.videoCloseTvSmall);
            video_close_tv.setText(bgName);
            video_close_tv_small.setText(bgName);
            return videoCloseBg;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void testChangeNet(UrlRespond urlRespond) {
    }

    /**
     * Under 60, gives "00:" plus two digits, so 7 becomes "00:07". From 60 up, h = time / 60 and m
     * = time % 60 are each padded to two digits: 75 gives "01:15" and 605 gives "10:05".
     */
    public static String formatTime(int time) {
        StringBuilder sb = new StringBuilder();
        if (time < 60) {
            if (time < 10) {
                sb.append("00:0").append(time);
            } else {
                sb.append("00:").append(time);
            }
        } else {
            int h = time / 60;
            int m = time % 60;
            String hourFIn = "";
            String mFIn = "";
            String hFIn = "";
            if (m < 10) {
                mFIn = "0" + m;
            } else {
                mFIn = "" + m;
            }
            if (h < 10) {
                hFIn = "0" + h;
            } else if (h < 60) {
                hFIn = h + "";
            } else {
                // Once h reaches 60 it splits again into h / 60 and a padded h % 60 before m, and
                // the leading field is not padded. For example, 3725 gives h 62 and "1:02:05".
                hFIn = (h % 60 < 10 ? "0" : "") + h % 60;
                if (h == 60) {
                    hourFIn = "1";
                } else {
                    hourFIn = "" + h / 60;
                }
            }
            if (TextUtils.isEmpty(hourFIn)) {
                sb.append(hFIn).append(":").append(mFIn);
            } else {
                sb.append(hourFIn).append(":").append(hFIn).append(":").append(mFIn);
            }
        }
        return sb.toString();
    }

    /**
     * appId holds JSON object text. A missing key gives "" from optString, while empty inputs and
     * malformed JSON give null.
     */
    public static String getJsonValue(String appId, String key) {
        String value = null;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(key)) return null;
        try {
            JSONObject data = new JSONObject(appId);
            value = data.optString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Expects {"type": n, "data": ...}, where data is JSON written as a string or given as an
     * object, because optString turns an object into its text. Absent numbers read as 0 and absent
     * strings as "". giftType is stored both as group id and as gift type. Returns null for empty
     * input, missing data or malformed JSON.
     */
    public static GiftInfoBean parseGift(String msgContent) {
        if (TextUtils.isEmpty(msgContent)) return null;
        try {
            GiftInfoBean info = null;
            JSONObject data = new JSONObject(msgContent);
            info = new GiftInfoBean();
            int type = data.optInt("type");
            info.setType(type);
            String dataContent = data.optString("data");
            if (TextUtils.isEmpty(dataContent)) return null;
            JSONObject dataContentFIn = new JSONObject(dataContent);

            String aimsName = dataContentFIn.optString("aimsName");
            info.setAimsName(aimsName);

            int giftId = dataContentFIn.optInt("giftId");
            info.setGiftId(giftId);

            String giftName = dataContentFIn.optString("giftName");
            info.setGiftName(giftName);

            int giftNum = dataContentFIn.optInt("giftNum");
            info.setGiftNum(giftNum);

            int giftPrice = dataContentFIn.optInt("giftPrice");
            info.setGiftPrice(giftPrice);

            String giftUrl = dataContentFIn.optString("giftUrl");
            info.setGiftUrl(giftUrl);

            int giftType = dataContentFIn.optInt("giftType");
            info.setGroupId(giftType);

            String key = dataContentFIn.optString("key");
            info.setKey(key);

            String senderId = dataContentFIn.optString("senderId");
            info.setSenderId(senderId);

            String senderLog = dataContentFIn.optString("senderLog");
            info.setSenderLog(senderLog);

            String senderName = dataContentFIn.optString("senderName");
            info.setSenderName(senderName);

            int sendtype = dataContentFIn.optInt("sendtype");
            info.setSendtype(sendtype);

            int userAvatarLv = dataContentFIn.optInt("userAvatarLv");
            info.setUserAvatarLv(userAvatarLv);

            String userId = dataContentFIn.optString("userId");
            info.setUserId(userId);

            int userInLiveType = dataContentFIn.optInt("userInLiveType");
            info.setUserInLiveType(userInLiveType);

            int userLv = dataContentFIn.optInt("userLv");
            info.setUserLv(userLv);

            info.setGiftType(dataContentFIn.optInt("giftType"));
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toString(int value) {
        return value + "";
    }

    public static String toString(long value) {
        return value + "";
    }

    //currentTime - oldTime
    public static boolean isExpired(long currentTime, long oldTime) {
        // Both times are cut to whole seconds through text, then the gap is cut to whole days.
        // Returns true only when currentTime is at least 24 hours after oldTime: 25 hours gives
        // day 1 and true, 23 hours gives 0 and false, and an oldTime later than currentTime gives
        // false.
        long day = 0;
        try {
            Format format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String cTime = format.format(currentTime);
            String oTime = format.format(oldTime);

            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1 = df.parse(cTime);
            Date d2 = df.parse(oTime);
            long diff = d1.getTime() - d2.getTime();// 这样得到的差值是毫秒级别
            // 1000 × 60 × 60 × 24 = 86,400,000 ms per day; the product fits in an int.
            day = diff / (1000 * 60 * 60 * 24);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return day > 0;
    }

    /**
     * 设置特殊礼物标签
     * 0，无此标签，不显示
     * 其他正值，显示
     */
    public static void setGiftTagStatus(int giftTag, ImageView imageView) {
        // Negative tags return early and leave the current visibility.
        if (giftTag < 0) return;
        if (imageView == null) return;
        if (giftTag == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the video-calling flag before the IM resources are released.
     */
    public static void recycleOnLoginPage() {
        Constants.videoCalling = false;
        IMAgent.recycle();
    }

    /**
     * FLAG_SECURE keeps the window out of screenshots and screen recordings. It is set only when
     * InitConfig.VIDEO_PAGE_FORBID is on, and the activity must be non-null.
     */
    public static void forbidVideoPage(Activity mActivity) {
        if (InitConfig.VIDEO_PAGE_FORBID) {
            mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public static void startAnswerActivity(Activity mActivity) {
    }


    /**
     * Builds a home-page intent that carries a one-to-one chat, type 1, from a notification's
     * userId, userName and groupId extras. It hands the intent to HomePageManager to open the home
     * page that already exists.
     */
    public static void startHomeActivity(Activity mActivity, Intent notifyIntent) {
        Intent fromNotifyIntent = new Intent(mActivity, HomePage.class);
        ChatInfo info = new ChatInfo();
        long userId = toLong(notifyIntent.getStringExtra("userId"));
        // A missing or non-numeric userId returns here, before the notify flags are set.
        if (userId == 0) return;
        Constants.openHomeByNotify1 = true;
        Constants.openHomeByNotify2 = true;
        info.setId(notifyIntent.getStringExtra("userId"));
        info.setChatName(notifyIntent.getStringExtra("userName"));
        info.setType(1);
        fromNotifyIntent.putExtra("chat_info", info);
        fromNotifyIntent.putExtra("chatGroupId", notifyIntent.getStringExtra("groupId"));
        fromNotifyIntent.putExtra("chatUserId", notifyIntent.getStringExtra("userId"));
        fromNotifyIntent.putExtra("chatUserName", notifyIntent.getStringExtra("userName"));
        fromNotifyIntent.putExtra("fromPage", "notify");
        // Setting the action to the current time makes each intent differ from earlier ones under
        // Intent.filterEquals.
        fromNotifyIntent.setAction(System.currentTimeMillis() + ""); //每次设置不同的值
        // NEW_TASK together with CLEAR_TASK clears the existing task, so the home page starts as
        // its root.
        fromNotifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        HomePageManager pageManager = new HomePageManager();
        pageManager.startExistHomePage(mActivity, fromNotifyIntent);
    }

    /**
     * Checks run in a fixed order, and the first match returns. Event type 3 stops the ringtone
     * and posts VideoStart with 0. Event type 6 reports the line busy for the invite. Message type
     * 5 also clears IMAgent.isCalling before stopping the ring and posting VideoStart with 5. Any
     * other message with a timestamp goes to CallComing.isOutCallTime.
     */
    public static void startAnswerActivity(ImMsgPushInfo info) {
        if (info.getEventType() == 3) {
            Constants.answerRing = false;
            RingToneHelper.Companion.getInstance().stop("49");
            EventBus.getDefault().post(new VideoStart(info.getUserId(), 0));
            return;
        }
        if (info.getEventType() == 6) {
            App.Companion.sCall().lineBusy(info.getInviteId(), info.getUserId());
            return;
        }
        if (info.getMsgType() == 5) {
            IMAgent.isCalling = false;
            Constants.answerRing = false;
            RingToneHelper.Companion.getInstance().stop("50");
            EventBus.getDefault().post(new VideoStart(info.getUserId(), 5));
            return;
        }
        if (info.getMsgTimeStamp() == 0) return;
        CallComing.isOutCallTime(info.getMsgTimeStamp());
    }

    /**
     * Marks the intent with fromPage "notify"; if the start fails, the error is printed and the
     * caller stays open.
     */
    public static void startHomeFromNotify(Activity mActivity, boolean hasFinish) {
        try {
            Intent intent = new Intent(mActivity, HomePage.class);
            intent.putExtra("fromPage", "notify");
            mActivity.startActivity(intent);
            if (hasFinish) {
                mActivity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void restartCallActivity(Activity mActivity) {
    }

    /**
     * Opens the call page only while Constants.answerUserId is set.
     */
    public static void startCallActivity(Activity mActivity) {
        try {
            if (!TextUtils.isEmpty(Constants.answerUserId)) {
                Intent intent = new Intent(mActivity, CallActivity.class);
                mActivity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A url containing the "2022NewYear" marker is replaced by a fixed page carrying the current
     * user id; every other url passes through.
     */
    public static String getWebUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("2022NewYear")) {
                url = "https://h5.example/oneForone/2022NewYear.html?userId=" + CacheData.INSTANCE.getMUserId();
            }
        }
        return url;
    }

    /**
     * Opens the chat from ZyBaseAgent's current activity, with the id as text.
     */
    public static void startChatActivity(long userId, String localCustomName, String localCustomHeader, String customIntroduce) {
        IMNAgent.startChatActivity(ZyBaseAgent.getActivity(), toString(userId), localCustomName, localCustomHeader, customIntroduce);
    }

    /**
     * Copies the stored server time into Constants on first use.
     */
    public static long getServerTimeStamp() {
        if (Constants.serverTimeStamp == 0)
            Constants.serverTimeStamp = CacheData.INSTANCE.getTimestamp();
        // When both are 0, the device clock is returned but not stored, so later calls check the
        // cache again.
        if (Constants.serverTimeStamp == 0) return System.currentTimeMillis();
        return Constants.serverTimeStamp;
    }

    /**
     * Boolean.parseBoolean never throws. It gives true only for "true" in any letter case, and
     * false for null or any other text.
     */
    public static boolean toBoolean(String str) {
        boolean value = false;
        try {
            value = Boolean.parseBoolean(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Restarts the answer flow only when a call is active, the recharge dialog was clicked, no
     * call page is in front, and the current page name is not in filterPageList.
     */
    public static void restartAnswerActivity(Activity mActivity) {
        if (mActivity == null) return;
        if (PageManager.isCallingPage()) return;
        if (!Constants.isClickRechargeDialog) return;
        if (!IMAgent.isCalling) return;
        String currentPageName = AppUtils.getPageName(mActivity);
        if (TextUtils.isEmpty(currentPageName)) return;
        for (String name : filterPageList) {
            if (currentPageName.contains(name)) {
                return;
            }
        }
        // The flag is cleared before the restart, so one dialog click leads to at most one
        // restart, even if restartAnswer throws.
        Constants.isClickRechargeDialog = false;
        try {
            CallAgent.restartAnswer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 搭讪记录超过 50 条时，只保留最近的记录
    public static void getAccostAide50Data() {
        // The stored text is a run of JSON objects, each followed by a comma. Dropping the last
        // comma and wrapping the rest in {"a":[…]} makes it parseable. The list is reversed so
        // later entries come first, and entries with an empty or null C are skipped. With 50 or
        // fewer usable entries nothing is written back.
        com.callenia.baselibrary.utils.CacheData baseCacheData = com.callenia.baselibrary.utils.CacheData.INSTANCE;
        if (TextUtils.isEmpty(baseCacheData.getAccost_msg())) return;
        // For example, stored text "{x},{y}," becomes {"a":[{x},{y}]}.
        String json = "{\"a\":[" + baseCacheData.getAccost_msg().substring(0, baseCacheData.getAccost_msg().length() - 1) + "]}";
        QuickAccostUserResultlist resultList = new Gson().fromJson(json, QuickAccostUserResultlist.class);
        if (resultList == null || resultList.getA() == null) return;
        List<QuickAccostUserResult> list = new ArrayList<>();
        Collections.reverse(resultList.getA());
        for (QuickAccostUserResult result : resultList.getA()) {
            if (result.getC() != null && result.getC().size() > 0) {
                list.add(result);
                // Reaching 51 entries drops the 51st. The remaining 50 are put back in stored
                // order and written, and the method returns at once.
                if (list.size() > 50) {
                    list.remove(list.size() - 1);
                    String listJson = new Gson().toJson(list);
                    Collections.reverse(list);
                    // substring(1, length − 1) strips the array brackets, and the added comma
                    // restores the comma-terminated form; the reversal does not change the length.
                    com.callenia.baselibrary.utils.CacheData.INSTANCE.setAccost_msg(new Gson().toJson(list)
                            .substring(1, listJson.length() - 1) + ",");
                    return;
                }
            }
        }
    }

    /**
     * Does nothing while a call or answer page is in front. During a call that is not in
     * floating-window mode, callType 1 goes to startCallActivity and 2 to startAnswerActivity. The
     * type is reset to 0 first, so a repeated call does nothing.
     */
    public static void restartCallingPage(Activity mActivity) {
        if (PageManager.isPageOnFront("CallActivity")) return;
        if (PageManager.isPageOnFront("AnswerActivity")) return;
        if (Constants.isCommunication && !Constants.isShowFloatVideo) {
            int callType = Constants.callType;
            if (callType == 2) {
                Constants.callType = 0;
                startAnswerActivity(mActivity);
            } else if (callType == 1) {
                Constants.callType = 0;
                startCallActivity(mActivity);
            }
        }
    }

    /**
     * Brings the first task whose top activity is in this package to the front. With an initial
     * delay of 0 the interval emits 1 to 5, the first at once, so the task is moved six times in
     * about four seconds. Since API 21, getRunningTasks returns only the caller's own tasks, and
     * moveTaskToFront needs the REORDER_TASKS permission.
     */
    public static void moveAppToFront(Context mCtx) {
        ActivityManager activityManager = (ActivityManager) mCtx.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningTaskInfo taskInfo : activityManager.getRunningTasks(100)) {
            if (taskInfo.topActivity.getPackageName().equals(mCtx.getPackageName())) {
                activityManager.moveTaskToFront(taskInfo.id, 0);
                // 之后每秒再切换到前台一次，共 5 次
                disposable = Observable.intervalRange(1L, 5L, 0L, 1L, TimeUnit.SECONDS)
                        .subscribe(aLong -> activityManager.moveTaskToFront(taskInfo.id, 0));
                break;
            }
        }
    }

    /**
     * Maps value to value × 9 / 100, so 50 gives 4.5 and 100 gives 9.0. Negative values give 0.
     */
    public static Float getBeautyFloat(int value) {
        if (value < 0) return 0.0f;
        return (float) (value * 1.0 * 9.0 / 100.0);
    }

    public static void getConversation(String userId) {
        V2TIMManager.getConversationManager().getConversation("c2c_" + userId, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(V2TIMConversation conversation) {
            }
        });
    }

    private static void senCollMsg(ImMsgPushInfo pushInfo) {
    }

    /**
     * True when Build.MANUFACTURER equals the fixed lowercase name ignoring case and the device
     * runs API 29 or later. An empty manufacturer gives false.
     */
    public static boolean isHuaWeiQ() {
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) return false;
        return TextUtils.equals("huawei", manufacturer.toLowerCase()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }


    private static MediaPlayer voicePlayer;

    public static int getVoiceDuration(String path) {
        try {
            ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (voicePlayer != null) {
                            voicePlayer.reset();
                        } else {
                            voicePlayer = new MediaPlayer();
                        }
                        voicePlayer.setDataSource(path);
                        voicePlayer.prepare();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Falls back to ZyBaseAgent's current activity when the given one is gone. If that one is gone
     * too, it waits for an activity through a callback and shows the dialog there.
     */
    public static void showRefuseDialog(Activity mActivity, String refuseBottomText, int state) {
        if (mActivity == null || mActivity.isFinishing()) {
            mActivity = ZyBaseAgent.getActivity();
            if (mActivity == null || mActivity.isFinishing()) {
                ZyBaseAgent.getActivity(new CallbackActivity() {
                    @Override
                    public void back(Activity activity) {
                        // The activity handed to the callback is checked again, since it may
                        // already be finishing.
                        if (activity == null || activity.isFinishing()) return;
                        startShowRefuseDialog(activity, refuseBottomText);
                    }
                });
                return;
            }
        }
        startShowRefuseDialog(mActivity, refuseBottomText);
    }

    /**
     * Shows a full-width, cancelable dialog from the bottom with one dismiss button.
     */
    private static void startShowRefuseDialog(Activity mActivity, String refuseBottomText) {
        AlertDialog mDialog = new AlertDialog.Builder(mActivity).setContentView(R.layout.refuse_remind_view)
                .setCancelable(true).fullWidth().fromBottom(true).create();
        TextView refuseDialogContent = (TextView) mDialog.getView(R.id.refuseDialogContent);
        // trim() throws NullPointerException for null text, so the text must not be null.
        refuseDialogContent.setText(refuseBottomText.trim());
        TextView refuseDialogIKnow = (TextView) mDialog.getView(R.id.refuseDialogIKnow);
        refuseDialogIKnow.setOnClickListener(v -> {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        try {
            // The dialog is registered with the page before show(); failures in either step are
            // printed.
            BusinessHelper.addPageDialog(mDialog, mActivity);
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getLaunchIntentForPackage returns null when the fixed package has no launcher activity, and
     * addFlags would then throw. CLEAR_TOP removes the activities above the launcher activity in
     * its task.
     */
    public static void restartApp(Context mCtx) {
        Intent intent = mCtx.getPackageManager().getLaunchIntentForPackage("com.zysj.tcyda");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mCtx.startActivity(intent);
    }

    public static void restartApp2(Activity activity) {
        AppUtils.restartApp(activity);
    }

    /**
     * When CallAgent.isOutTime is set, shows a time-warning dialog and hands the callback to it.
     * Otherwise callback.onBack(0) runs at once. The callback must not be null.
     */
    public static void checkCallOut(Activity mActivity, CallbackInt callback) {
        if (CallAgent.isOutTime) {
            DialogStyle2 dialog = new DialogStyle2();
            dialog.show(mActivity, "通话提醒", "由于对方当前手机时间不是正确的北京时间，暂时无法接听视频。请提醒ta在“设置->日期和时间”页面打开“自动设置时间”开关后再试", "我知道了", callback);
        } else {
            callback.onBack(0);
        }
    }

    public static void showRewardTaskTip(Activity mActivity) {
    }


    /**
     * A non-empty stored key means the mode is on. The close page opens, and true tells the caller
     * to stop its own flow.
     */
    public static boolean checkYoungModel(Activity mActivity) {
        String pwd = CacheData3.INSTANCE.getYoungModelKey();
        if (!TextUtils.isEmpty(pwd)) {
            // 跳转到青少年模式关闭小页面
            Intent intent = new Intent(mActivity, YoungModeClosePage.class);
            mActivity.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * 拼接头像外框 Url
     */
    public static String getIconCoverUrl(Activity mActivity, String iconCover_gif) {
        // Joins the source domain, "res", "dress" and the name with File.separator, which is "/"
        // on Android, then adds ".webp". For example, "ring01" gives domain +
        // "/res/dress/ring01.webp"; an empty name gives "".
        if (TextUtils.isEmpty(iconCover_gif)) {
            return "";
        }
        return DataUtil.getSourceDomain(mActivity) + File.separator + "res" + File.separator + "dress" + File.separator + iconCover_gif + ".webp";
    }

    // sex 为 0 时使用女性的挽留数据
    public static void isShowSecondStay(Activity mActivity, int sex, MsgCallback callback) {
        // The callback must be non-null. It gets onUpdate(1) at once whenever no dialog is shown,
        // including for empty stored data; when a dialog is shown, the callback is passed to it.
        String localKeepData;
        if (sex == 0) {
            localKeepData = CacheData.INSTANCE.getSecondStayInfo();
        } else {
            localKeepData = CacheData.INSTANCE.getSecondStayInfoMan();
        }
        if (TextUtils.isEmpty(localKeepData)) {
            callback.onUpdate(1);
            return;
        }
        KeepPopupData data = new SecondStayDialog().fromJsonKeepData(localKeepData);
        // Data that parses but has A false shows nothing and calls the callback at once.
        if (data != null) {
            if (data.getA()) {
                if (sex == 0) {
                    new SecondStayDialog().showRegisterInfoStayDialog2(mActivity, callback);
                } else {
                    new SecondStayDialog().showRegisterInfoStayManDialog2(mActivity, callback);
                }
            } else {
                callback.onUpdate(1);
            }
        } else {
            callback.onUpdate(1);
        }
    }


    public static void startRegisterActivity(Activity mActivity, boolean hasFinish, int from) {
        try {
            Intent intent = new Intent(mActivity, RegisterPageStyle2.class);
            mActivity.startActivity(intent);
            ShenCeTrackHelper.INSTANCE.enterInformation();
            if (hasFinish) {
                mActivity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A given intent is retargeted with setClass, so it keeps its extras and flags; otherwise a
     * new intent is made.
     */
    public static void startLoginActivity(Activity mActivity, Intent intent, boolean hasFinish, int from) {
        try {
            if (intent == null) {
                intent = new Intent(mActivity, LoginPageNew.class);
            } else {
                intent.setClass(mActivity, LoginPageNew.class);
            }
            mActivity.startActivity(intent);
            if (hasFinish) {
                mActivity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A given intent is started as it is, without retargeting, so it must already name its page.
     */
    public static void startHomeActivity(Activity mActivity, Intent intent, boolean hasFinish, int from) {
        try {
            if (intent == null) {
                intent = new Intent(mActivity, HomePage.class);
                intent.setClass(mActivity, HomePage.class);
            }
            mActivity.startActivity(intent);
            if (hasFinish) {
                mActivity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Restores the not-loaded markers, so the next getUserId and getUserGender read CacheData
     * again.
     */
    public static void resetUserId() {
        userId = 0;
        userGender = -1;
    }

    /**
     * A stored id of 0 is not kept, so it is read again on every call.
     */
    public static long getUserId() {
        if (userId == 0) {
            userId = CacheData.INSTANCE.getMUserId();
        }
        return userId;
    }

    /**
     * The cached sex is reread only while it is -1.
     */
    public static long getUserGender() {
        if (userGender == -1) {
            userGender = CacheData.INSTANCE.getMSex();
        }
        return userGender;
    }

    private static Resources resources;

    /**
     * Keeps the Resources of the first non-null activity and looks up an "id" resource by name in
     * the fixed application package. Returns 0 when no activity was ever given or the name does
     * not exist.
     */
    public static int getResourceId(Activity mActivity, String type) {
        if (resources == null && mActivity != null) {
            resources = mActivity.getResources();
        }
        if (resources != null) {
            return resources.getIdentifier(type, "id", "com.zysj.tcyda");
        }
        return 0;
    }


    /**
     * Keeps the first len characters and adds "...", so "abcdef" with 3 gives "abc...". Null,
     * empty, and strings no longer than len come back unchanged. A negative len throws from
     * substring.
     */
    public static String subStringEnd(String s, int len) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        if (s.length() <= len) {
            return s;
        }
        String newS = s.substring(0, len) + "...";
        return newS;
    }

    public static void parseSystem() {
        String data = "{\n" +
                "\t\"body\": {\n" +
                "\t\t\"content\": \"欢迎来到真实交友平台，让单身生活不寂寞~<br \\/>立刻上传本人头像，真实面貌会吸引异性主动联系；<br \\/>完善个人资料，帮您精准匹配到合适交友对象；<br \\/>现在发布动态，分享生活场景赢得更多异性青睐。<br \\/>可主动发信或通话联系心仪对象，送礼物会让情感升温哦~<br \\/>百度一下\",\n" +
                "\t\t\"contentHrefList\": [{\n" +
                "\t\t\t\"end\": 29,\n" +
                "\t\t\t\"page\": 3,\n" +
                "\t\t\t\"start\": 23,\n" +
                "\t\t\t\"url\": \"\"\n" +
                "\t\t}, {\n" +
                "\t\t\t\"end\": 51,\n" +
                "\t\t\t\"page\": 3,\n" +
                "\t\t\t\"start\": 47,\n" +
                "\t\t\t\"url\": \"\"\n" +
                "\t\t}, {\n" +
                "\t\t\t\"end\": 73,\n" +
                "\t\t\t\"page\": 10,\n" +
                "\t\t\t\"start\": 69,\n" +
                "\t\t\t\"url\": \"\"\n" +
                "\t\t}],\n" +
                "\t\t\"desc\": \"这里是缩略消息\",\n" +
                "\t\t\"imgJumpUrl\": \"https:\\/\\/www.baidu.com\",\n" +
                "\t\t\"imgUrl\": \"https:\\/\\/oss.example\\/res\\/banner\\/banner_1683254983.png\",\n" +
                "\t\t\"msgId\": \"3323a2bb7ea9412998229c4ab0e5c5f7\",\n" +
                "\t\t\"random\": 1686907127276,\n" +
                "\t\t\"timeStamp\": 1686907127,\n" +
                "\t\t\"unReadState\": 0\n" +
                "\t},\n" +
                "\t\"type\": \"SystemNotice\",\n" +
                "\t\"uid\": \"766997499A38CF840F2430C51BD4AE1F\"\n" +
                "}";
        try {
            JSONObject msgData = new JSONObject(data);
            String body = msgData.optString("body");
            JSONObject bodyObject = new JSONObject(body);
            bodyObject.put("pushTitle", "推送标题");
            bodyObject.put("pushContent", "推送内容");
            msgData.put("body", bodyObject);
            String newData = msgData.toString();
            SystemMsg systemMsg = new Gson().fromJson(newData, SystemMsg.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads type from the top level and the listed fields from "body", which may be an object or
     * its text, since optString returns an object's text. A missing body makes new JSONObject("")
     * throw, so the result is null, as for malformed input. Fields missing from body read as "" or
     * 0.
     */
    public static NewSystemMsg parseSystem(String data) {
        NewSystemMsg systemMsg = null;
        try {
            JSONObject msgData = new JSONObject(data);
            String type = msgData.optString("type");
            String body = msgData.optString("body");
            JSONObject bodyObject = new JSONObject(body);
            String desc = bodyObject.optString("desc");
            String imgJumpUrl = bodyObject.optString("imgJumpUrl");
            String imgUrl = bodyObject.optString("imgUrl");
            String msgId = bodyObject.optString("msgId");
            int random = bodyObject.optInt("random");
            long timeStamp = bodyObject.optLong("timeStamp");
            int unReadState = bodyObject.optInt("unReadState");
            systemMsg = new NewSystemMsg();
            systemMsg.setType(type);
            systemMsg.setDesc(desc);
            systemMsg.setImgJumpUrl(imgJumpUrl);
            systemMsg.setImgUrl(imgUrl);
            systemMsg.setMsgId(msgId);
            systemMsg.setRandom(random);
            systemMsg.setTimeStamp(timeStamp);
            systemMsg.setUnReadState(unReadState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return systemMsg;
    }


    /**
     * Instance method. Returns data with pushTitle and pushContent added inside body. For
     * malformed data or a missing body, the original text comes back unchanged.
     */
    public String addPushInfo(String data, String pushTitle, String pushContent) {
        String newData = data;
        try {
            JSONObject msgData = new JSONObject(data);
            String body = msgData.optString("body");
            JSONObject bodyObject = new JSONObject(body);
            bodyObject.put("pushTitle", pushTitle);
            bodyObject.put("pushContent", pushContent);
            msgData.put("body", bodyObject);
            newData = msgData.toString();
            SystemMsg systemMsg = new Gson().fromJson(newData, SystemMsg.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newData;
    }

    /**
     * Starts the class of the page recorded before the call, or HomePage when none was recorded.
     * Start failures are printed.
     */
    public static void startCallBeforePage(Activity mActivity) {
        Activity lastPage = CallPageManager.getCallLatPage();
        Class<?> pageClass = lastPage != null ? lastPage.getClass() : HomePage.class;
        try {
            mActivity.startActivity(new Intent(mActivity, pageClass));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches ASCII digits only, and the star also matches an empty string. So "" gives true,
     * while "12a" and "-1" give false. A null argument throws NullPointerException.
     */
    public static Boolean isNumber(String str) {
        return Pattern.compile("[0-9]*").matcher(str).matches();
    }

    /**
     * Relative urls get the cached OSS path as prefix. Empty, null and "http" urls come back as
     * given.
     */
    public static String getCompleteUrl(String url) {
        if (TextUtils.isEmpty(ossPath)) {
            ossPath = CacheData.INSTANCE.getMOssPath();
        }
        if (!TextUtils.isEmpty(url) && !url.contains("http")) {
            return ossPath + url;
        }
        return url;
    }

    public static void isFromOfflinePush(Intent intent) {
    }

    public static void downLoadActivityPicture(Context mCtx, String url) {
    }


    /**
     * Returns at once unless AppUtils.updateViewTime2(1000) allows it. It then requests the gift
     * list for aimId and shows the gift panel only when list B has entries. The chat data helper
     * is attached only when the open chat page belongs to aimId. On failure, nothing is done
     * beyond the base handler.
     */
    public static void showGiftOnVideoPage(FragmentActivity mActivity, IMGiftAgent mImGiftAgent, SVGAImageView voice_gift, String aimId, String fName,
                                           AnimView gift_view1, GiftPlayHelper giftPlayHelper) {
        if (!AppUtils.updateViewTime2(1000)) return;
        RequestBack back = new RequestBack() {
            @Override
            public void onSuccess(Object obj, String showMsg, int resultCode, int id) {
                super.onSuccess(obj, showMsg, resultCode, id);
                if (obj instanceof GiftListInfo) {
                    GiftListInfo mGiftInfo = (GiftListInfo) obj;
                    if (mGiftInfo.getB() != null && mGiftInfo.getB().size() > 0) {
                        IMMsgDataHelper mDataHelper = IMNAppUtil.getDataHelper();
                        if (mDataHelper != null && TextUtils.equals(Constants.chatPageUserId, aimId)) {
                            mImGiftAgent.setDataHelper(mDataHelper);
                        }
                        mImGiftAgent.show(mActivity, mGiftInfo, aimId, fName, 1, giftPlayHelper);
                    }
                }

            }

            @Override
            public void onFail(String errMsg, int requestCode, int id) {
                super.onFail(errMsg, requestCode, id);
            }
        };
        RequestManager.requestGiftListNew(AppUtil.toLong(aimId), null, 1, back);
    }


    /**
     * Cuts each class name at its simple name to get the package prefix with its trailing dot. For
     * example, "zyxd.fish.live.web.MyInComeActivity" gives "zyxd.fish.live.web.". The web, home
     * and chat prefixes are stored in the base library cache.
     */
    public static void initPagePath() {
        String mCName = MyInComeActivity.class.getName();
        String[] splitStr = mCName.split("MyInComeActivity");
        String mPathPackageName = splitStr[0];
        com.callenia.baselibrary.utils.CacheData.INSTANCE.setPagePathWeb(mPathPackageName);

        //设置主页所在包路径
        String topActivityPath = HomePage.class.getName();
        String[] topActivityPathArr = topActivityPath.split("HomePage");
        String topActivityPackageName = topActivityPathArr[0];
        com.callenia.baselibrary.utils.CacheData.INSTANCE.setPagePathActivity(topActivityPackageName);

        //设置聊天页所在包路径
        String chatActivityPath = IMNChatActivity.class.getName();
        String[] chatActivityPathArr = chatActivityPath.split("IMNChatActivity");
        String chatName = chatActivityPathArr[0];
        com.callenia.baselibrary.utils.CacheData.INSTANCE.setPagePathChat(chatName);

    }

    /**
     * vipType 0 sets #333333, 1 and 2 apply the VIP style, and any other value leaves the view as
     * it is.
     */
    public static void setVipNickName(TextView nickname, int vipType, int titleType) {
        if (nickname == null) return;
        if (vipType == 0) {
            nickname.setTextColor(Color.parseColor("#333333"));
        } else if (vipType == 1) {
            AppUtils.setTextViewStyles(nickname);
        } else if (vipType == 2) {
            AppUtils.setTextViewStyles(nickname);
        }
    }

    /**
     * Same as above, but vipType 0 uses the caller's color, which must be valid for
     * Color.parseColor.
     */
    public static void setVipNickName(TextView nickname, int vipType, int titleType, String color) {
        if (nickname == null) return;
        if (vipType == 0) {
            nickname.setTextColor(Color.parseColor(color));
        } else if (vipType == 1) {
            AppUtils.setTextViewStyles(nickname);
        } else if (vipType == 2) {
            AppUtils.setTextViewStyles(nickname);
        }
    }

    /**
     * Finishes the caller either way. It opens home when the logon flag is set, and login
     * otherwise.
     */
    public static void startHome(Activity activity) {
        boolean isLogon = CacheData3.INSTANCE.isLogonHome();
        if (isLogon) {
            activity.startActivity(new Intent(activity, HomePage.class));
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, LoginPageNew.class));
            activity.finish();
        }
    }

    /**
     * Maps the configured UI type to its number. Types not listed, such as UI11, fall back to 5.
     */
    public static int getUiType() {
        int uiType = 5;
        switch (InitConfig.UI_TYPE) {
            case UI1:
                uiType = 1;
                break;
            case UI2:
                uiType = 2;
                break;
            case UI3:
                uiType = 3;
                break;
            case UI4:
                uiType = 4;
                break;
            case UI5:
                uiType = 5;
                break;
            case UI6:
                uiType = 6;
                break;
            case UI9:
                uiType = 9;
                break;
            case UI10:
                uiType = 10;
                break;
            default:
                break;
        }
        return uiType;
    }

    /**
     * Releases resources on whichever call page ZyBaseAgent holds, if it is still alive.
     * CallActivity is passed 8.
     */
    public static void finishVideoPage() {
        Activity activity = ZyBaseAgent.getVideoPage();
        if (!AppUtils.isPageFinish(activity)) {
            if (activity instanceof CallActivity) {
                ((CallActivity) activity).recycleRes(8);
            }
            if (activity instanceof AnswerActivity) {
                ((AnswerActivity) activity).recycleRes();
            }
        }
    }

    // UI5 下将 tabLayout 的顶部边距置为 0
    public static void initTabLayout(TabLayout tabLayout) {
        if (tabLayout == null) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tabLayout.getLayoutParams();
        if (params == null) return;
        switch (InitConfig.UI_TYPE) {
            case UI5:
                params.topMargin = 0;
                tabLayout.setLayoutParams(params);
                break;
            default:
                break;
        }
    }

    /**
     * Posts EventUpdateMineUserInfo(true) on the default EventBus.
     */
    public static void updateMineUserInfo() {
        EventUpdateMineUserInfo mineUserInfo = new EventUpdateMineUserInfo(true);
        EventBus.getDefault().post(mineUserInfo);
    }

    /**
     * Null when nothing is stored or the stored text does not parse.
     */
    public static UserInfo getCacheMineUserInfo() {
        String userInfo = SpUtils2.INSTANCE.getString(SpKey.KEY_MINE_USER_INFO, "");

        if (TextUtils.isEmpty(userInfo)) {
            return null;
        }
        UserInfo info = null;
        try {
            info = new Gson().fromJson(userInfo, UserInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info; // >-> 获取缓存的本人信息
    }


    /**
     * Null if the settings lookup throws.
     */
    public static String getAndroidId(Context mCtx) {
        String android_id = null;
        try {
            android_id = Settings.Secure.getString(mCtx.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return android_id;
    }

    /**
     * Switch value 3 opens the verification page by name from the current activity, if that
     * activity is alive. Any other value starts the router's real-person flow.
     */
    public static void startRealPersonPage() {
        if (SwitchHelper.INSTANCE.getRealPersonVerify() == 3) {
            Activity mActivity = ZyBaseAgent.getActivity();
            if (!AppUtils.isPageFinish(mActivity)) {
                // 跳转认证独立页面
                AppUtils.startActivity(mActivity, null, "VerifyCentrePage");
            }
        } else {
            // 跳转 AR 人脸认证
            AuthedRouter.INSTANCE.launchRealPersonActivity();
        }
    }

    public static void updateOnlineNotifyGirl(Activity mActivity, boolean show) {
    }

    public static void updateSayHello(Activity mActivity, boolean show) {
    }
}
