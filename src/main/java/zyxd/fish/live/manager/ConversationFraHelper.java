/*
 * Wires the conversation page's views: the push prompt buttons, a today-fate entrance, a top row
 * of menu entries and an online-notify icon, each found by id in a root view the caller passes in.
 * switchConfig reads the switch config from HomeInit. Once that config exists, it sets the
 * visibility of the fate entrance and the online-notify icon from the config and
 * CacheData.getMSex(); until then it polls. Click handlers open screens through AppUtils, MFGT or
 * helper classes and then report the click to the analytics tracker. callRecordBack is held from
 * setCallRecordBack until release.
 */
package zyxd.fish.live.manager;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.callenia.baselibrary.bean.switchConfigRes;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.em.AppUiType;
import com.callenia.baselibrary.eventbus.EventLoadBanner;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.data.HomePageData;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.ui.activity.AccostAideManActivity;
import zyxd.fish.live.ui.activity.Accost_AideActivity;
import zyxd.fish.live.ui.activity.CallRecordsActivity;
import zyxd.fish.live.ui.activity.visiterActivity;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.DoubleUtils;
import zyxd.fish.live.utils.HomeInit;
import zyxd.fish.live.utils.MFGT;

public class ConversationFraHelper {
    private RequestBack userInfoCallback;
    public boolean showBanner;
    public CallbackInt callRecordBack;

    /**
     * Clears both callback references; showBanner and any listeners already bound to views are
     * left as they are.
     */
    public void release() {
        callRecordBack = null;
        userInfoCallback = null;
    }

    public void setCallRecordBack(CallbackInt callRecordBack) {
        this.callRecordBack = callRecordBack;
    }

    public void openPush(View p) {
        p.findViewById(R.id.start_push).setOnClickListener(v -> {
            // The activity is looked up from ZyBaseAgent at click time, not captured when the
            // listener is set.
            MFGT.INSTANCE.gotoSystemPushSetting(ZyBaseAgent.getActivity());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    //消息页,关闭推送提示框
    public void closePushDialog(View p) {
        p.findViewById(R.id.push_lin_close).setOnClickListener(v -> {
            // Hides the prompt container and stores the closed flag in CacheData; this method only
            // ever sets that flag to true.
            p.findViewById(R.id.chat_push_lin).setVisibility(View.GONE);
            CacheData.INSTANCE.setIsclosepush(true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    // 通知首页 调读取自定义banner
    public void loadBanner() {
        EventLoadBanner info = new EventLoadBanner();
        // 一开始没任何banner信息，用来初始化Banner
        info.setBannerInfo(null);
        // Posted on the default EventBus, so only subscribers registered at that moment receive
        // it, and nothing comes back to this helper.
        EventBus.getDefault().post(info);
    }

    public boolean isShowBanner() {
        return showBanner;
    }

    public void switchConfig(View rootView) {
        if (rootView == null) {
            return;
        }
        {
            // getInitInfo() can return null while the config is not ready. Both visibility passes
            // need it, so neither runs until it is available.
            switchConfigRes info = HomeInit.getInitInfo();
            if (info != null) {
                fateEntrance(rootView, info);
                onlineNotify(rootView, info);
            } else {
                // 配置未就绪，稍后重试
                ZyBaseAgent.HANDLER.postDelayed(() -> {
                    // Each attempt that still finds no config posts another one 2000 ms later,
                    // reusing the captured rootView. Polling ends only when the config arrives or
                    // AppUtils.isPageFinish reports the home page finished.
                    if (AppUtils.isPageFinish(HomePageData.getPage())) {
                    } else {
                        switchConfig(rootView);
                    }
                }, 2000);
            }
        }
    }

    private void fateEntrance(View rootView, switchConfigRes currentInfo) {
        if (rootView == null || currentInfo == null) {
            return;
        }
        // Shown only when CacheData.getMSex() is 1 and currentInfo.getA() is true; every other
        // combination hides it. For example, sex 0 with getA() true gives GONE.
        ImageView fateEntrance = rootView.findViewById(R.id.today_fate_entrance);
        if (CacheData.INSTANCE.getMSex() == 1 && currentInfo.getA()) {
            fateEntrance.setVisibility(View.VISIBLE);
        } else {
            fateEntrance.setVisibility(View.GONE);
        }
    }

    public void fateClick(View p, Activity act) {
        p.findViewById(R.id.today_fate_entrance).setOnClickListener(v -> {
            fateEntranceClick(act);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void fateEntranceClick(Activity act) {
        // Repeated taps are filtered twice: DoubleUtils drops fast double clicks, and the shared
        // helper is skipped while it is sending, showing or already doing. Only when all of these
        // are clear is it marked as doing and asked for the chat-up list with 1 and the
        // conversation-list source label.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        // The helper is shared through TodayFateManager and created on first use, so later clicks
        // from any caller see the same sending, showing and doing flags.
        TodayFateHelper helper = TodayFateManager.getHelper();
        if (helper == null) {
            helper = new TodayFateHelper();
            TodayFateManager.setHelper(helper);
        }
        if (helper.isSending()) {
            return;
        }
        if (helper.isShowing()) {
        } else if (helper.isDoing()) {
        } else {
            helper.setDoing(true);
            helper.getChatUpListMan(act, 1, "会话列表", null);
        }
    }

    public void setMenuClick(View rootView) {
        if (rootView == null) {
            return;
        }
        LinearLayout conversationLin = rootView.findViewById(R.id.itemEntranceChat);  // 上面功能列表
        // The top entrance row exists only for UI3, UI10 and UI1. For any other InitConfig.UI_TYPE
        // it is hidden and no click listeners are attached.
        switch (InitConfig.UI_TYPE) {
            case UI3:
            case UI10:
            case UI1:
                conversationLin.setVisibility(View.VISIBLE);
                menuClick(conversationLin);
                break;
            default:
                conversationLin.setVisibility(View.GONE);
        }
    }

    private void menuClick(View conversationLin) {
        // Listeners capture the activity that is current at binding time. If there is none, no
        // entry in the row gets a listener.
        Activity act = ZyBaseAgent.getActivity();
        if (act == null) {
            return;
        }
        AppUiType uiType = InitConfig.UI_TYPE;
        switch (uiType) {
            case UI10:
                // These ids are resolved by resource name at runtime, so the layout must keep
                // these exact id names.
                conversationLin.findViewById(AppUtils.getViewId("chat_me_like")).setOnClickListener(v -> {
                    // Both UI10 entries open the same relation screen and differ only in the int
                    // argument, 2 here and 3 below.
                    MFGT.INSTANCE.gotoRelationActivityNew(ZyBaseAgent.getActivity(), 2);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                conversationLin.findViewById(AppUtils.getViewId("chat_like_me")).setOnClickListener(v -> {
                    MFGT.INSTANCE.gotoRelationActivityNew(ZyBaseAgent.getActivity(), 3);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                break;
            case UI3:
            case UI1:
            default:
                // 聊聊助手
                conversationLin.findViewById(R.id.chat_accost_aide).setOnClickListener(v -> {
                    // The screen and the event name are chosen by CacheData.getMSex(): 1 opens
                    // AccostAideManActivity, and any other value opens Accost_AideActivity.
                    if (CacheData.INSTANCE.getMSex() == 1) {
                        AppUtils.startActivity(act, AccostAideManActivity.class, false);
                        AppUtil.trackEvent(act, "click_HiAssistant_InMsgListPage_Male");
                    } else {
                        AppUtils.startActivity(act, Accost_AideActivity.class, false);
                        AppUtil.trackEvent(act, "click_HiAssistant_InMsgListPage");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                conversationLin.findViewById(R.id.chat_service_lin).setOnClickListener(v -> {
                    AppUtil.trackEvent(act, "click_ContactCS_InMsgListPage");
                    AppUtil.startCustomerWeb();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
        }
        // 谁看过我
        conversationLin.findViewById(R.id.chat_who_see_me_lin).setOnClickListener(v -> {
            AppUtils.startActivity(act, visiterActivity.class, false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        //通话记录
        if (uiType == AppUiType.UI1) {
            conversationLin.findViewById(R.id.chat_call_records_lin).setOnClickListener(v -> {
                AppUtils.startActivity(act, CallRecordsActivity.class, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    public View getTopUIView(View p) {
        // Returns the same row that setMenuClick shows or hides.
        return p.findViewById(R.id.itemEntranceChat);
    }

    private void onlineNotify(View p, switchConfigRes currentInfo) {
        ImageView onlineNotify = p.findViewById(R.id.onlineNotify);
        // Shown only when CacheData.getMSex() is 0 and currentInfo.getL() is true. Any other sex
        // value, or getL() false, hides it.
        if (CacheData.INSTANCE.getMSex() != 0) {
            onlineNotify.setVisibility(View.GONE);
        } else {
            if (!currentInfo.getL()) {
                onlineNotify.setVisibility(View.GONE);
            } else {
                onlineNotify.setVisibility(View.VISIBLE);
                // Visibility is already set before this check, so with no current activity the
                // icon stays visible without a click listener.
                Activity act = ZyBaseAgent.getActivity();
                if (act == null) {
                    return;
                }
                onlineNotify.setOnClickListener(v -> {
                    AppUtils.startActivity(act, Accost_AideActivity.class, false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }
    }

    public void getUserPackageInfo() {
    }

}
