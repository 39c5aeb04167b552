/*
 * Routes a tap on a home top-menu item to its destination, using the item's jump string. A string
 * containing "http" opens in the in-app web page. Otherwise the string is matched against a fixed
 * set of keys, and an unknown key does nothing. Several destinations first go through
 * PermissionAgent.checkRequest2 and continue only when the callback's result is 1. The class has
 * no fields, so each call stands alone.
 */
package zyxd.fish.live.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.bean.LoveStoryEnterInfoDetail;
import com.callenia.baselibrary.bean.LoveStoryEnterInfoRespond;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData3;
import com.callenia.baselibrary.utils.PermissionAgent;
import com.callenia.baselibrary.utils.SpKey;
import com.callenia.baselibrary.utils.SpUtils2;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.daltavia.frame.utils.ActivityUtils;
import com.daltavia.pins_account.helper.AppAccountHelper;
import com.daltavia.pins_appconfig.helper.GlobalHtmlHelper;

import java.util.List;

import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.data.HomePageData;
import zyxd.fish.live.manager.DailySignHelper;
import zyxd.fish.live.ui.activity.CallMatchActivity;
import zyxd.fish.live.ui.activity.DailyRewardActivity;
import zyxd.fish.live.ui.activity.HomePagePresenter;
import zyxd.fish.live.ui.activity.LoveStoryEnterData;
import zyxd.fish.live.ui.activity.LoveStoryHomeWeb;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.MFGT;
import zyxd.fish.live.utils.ToastUtil;

public class HomeFraTopMenuHelper {

    /**
     * 菜单点击跳转
     */
    public void handleHomeTopMenuJump(FragmentActivity activity, String jumpUrl, String title) {
        // Nothing happens for an activity that ActivityUtils does not report as usable, or for an
        // empty jump string.
        if (!ActivityUtils.INSTANCE.isSafeActivity(activity)) {
            return;
        }
        if (TextUtils.isEmpty(jumpUrl)) {
            return;
        }
        // Checked before the switch so web addresses never reach key matching. The test is
        // "contains", so "http" anywhere in the string counts.
        if (jumpUrl.contains("http")) {
            AppUtil.jumpToMyWebPage(activity, jumpUrl, title, false);
            return;
        }
        // There is no default branch, so an unmatched key falls through and nothing opens.
        switch (jumpUrl) {
            case "DatingFraHot"://热门
                MFGT.INSTANCE.gotoDatingActiveFra(activity);
                break;
            case "DatingFraHigh"://高级
                MFGT.INSTANCE.gotoDatingHighFra(activity);
                break;
            case "DatingFraDiscount"://优惠
                MFGT.INSTANCE.gotoDatingDiscountFra(activity);
                break;
            case "LiveListFragment"://直播
                MFGT.INSTANCE.gotoLiveListFra(activity);
                break;
            case "DailyRewardActivity"://每日签到
                startDailyPage(activity);
                break;
            case "LoveStoryHomeWeb"://爱情故事
                loadLoveStory(activity);
                break;
            case "WishWallWeb"://心愿墙
                startWishWallWeb(activity);
                break;
            case "InviteFriendWeb"://邀请有奖
                openInvitePage(activity);
                break;
            case "HighQualityWeb"://优质女神
                loadHighQualityWeb(activity);
                break;
            case "CustomerWeb"://客服中心
                AppUtil.startCustomerWeb();
                break;
            case "FamilyPlazaActivity"://家族大厅
                MFGT.INSTANCE.gotoFamilyPlazaActivity(activity, "FamilyPlazaActivity");
                break;
            case "FamilyChatActivity": {//家族聊天
                // The family id comes from preferences with an empty default, and the chat opens
                // only when an id has been stored.
                String connectStr = SpUtils2.INSTANCE.getString(SpKey.KEY_FAMILY_ID, "");
                if (!TextUtils.isEmpty(connectStr)) {
                    //进入家族聊天
                    MFGT.INSTANCE.gotoFamilyChatActivityCheck(activity, connectStr, -1, null);
                }
                break;
            }
            case "CallMatchActivity"://快速视频匹配
                startQuickCallVideo(activity);
                break;
            case "RechargePageTwo"://充值
                MFGT.INSTANCE.gotoEtcActivity("RechargePageTwo");
                break;
        }
    }

    /**
     * Checks run in order: the tap is tracked first, then the user is blocked with a toast while
     * calling or answering, or while a chat room is minimised. Next comes the
     * AppUtils.updateViewTime(3000) throttle. Only then are camera and microphone permissions
     * requested, and a result of 1 opens CallMatchActivity with type 2.
     */
    public void startQuickCallVideo(FragmentActivity activity) {
        AppUtil.trackEvent(ZyBaseAgent.getApplication(), "click_VideoDate");
        if (CacheData.INSTANCE.getIscall() || CacheData.INSTANCE.getIsanswer()) {
            ToastUtil.showToast("您正在通话中");
            return;
        }
        if (AppUtils.isMinimizeChatRoom()) {
            ToastUtil.showToast("正在房间中无法使用");
            return;
        }
        // A false result from the throttle ends the call silently, with no toast.
        if (!AppUtils.updateViewTime(3000)) {
            return;
        }

        PermissionAgent.checkRequest2(activity, result -> {
            if (result != 1) {
                return;
            }
            Intent intent = new Intent(activity, CallMatchActivity.class);
            intent.putExtra("type", 2);
            activity.startActivity(intent);
        }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 打开爱情故事webView
     */
    private void loadLoveStory(Activity activity) {
        // The result arrives through a callback and must be a LoveStoryEnterInfoRespond with a
        // non-empty detail list. The first detail's value is stored as the share URL before
        // LoveStoryHomeWeb starts, because that page has no other input here. The tracking event
        // follows the start.
        LoveStoryEnterData.getData(result -> {
            if (result == null) {
                return;
            }
            if (!(result instanceof LoveStoryEnterInfoRespond)) {
                return;
            }
            LoveStoryEnterInfoRespond data = ((LoveStoryEnterInfoRespond) result);
            List<LoveStoryEnterInfoDetail> details = data.getB();
            if (details == null || details.size() == 0) {
                return;
            }
            LoveStoryEnterInfoDetail infoDetail = details.get(0);
            if (infoDetail == null) {
                return;
            }
            CacheData3.INSTANCE.setShareLoveHomeUrl(infoDetail.getN());
            AppUtils.startActivity(activity, LoveStoryHomeWeb.class, false);
            AppUtils.trackEvent(ZyBaseAgent.getApplication(), "click_lovestoryBT_inDynamicPage");
        });
    }


    /**
     * 每日签到页
     */
    private void startDailyPage(Activity activity) {
        // HomePageData may have no DailySignHelper, and then the tap is ignored. When the sign
        // request's result is 1, the home activity is cached before DailyRewardActivity starts.
        DailySignHelper helper = HomePageData.getDailySign();
        if(helper == null){
            return;
        }
        helper.request(result -> {
            if (result != 1) {
                return;
            }
            ZyBaseAgent.cacheHomeActivity(activity);
            AppUtils.startActivity(activity, DailyRewardActivity.class, false);
        });
    }

    /**
     * 优质女神H5
     */
    private void loadHighQualityWeb(FragmentActivity activity) {
        // An empty URL from the global HTML helper means no page is opened.
        String url = GlobalHtmlHelper.INSTANCE.getQualityGoddessUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AppUtil.jumpToMyWebPage(activity, url, "优质女神", false);
    }

    /**
     * 邀请有奖
     */
    private void openInvitePage(FragmentActivity activity) {
        // Storage permissions are requested first. The invite URL is built only after a result of
        // 1, from the current user's id and sex, and is skipped when empty.
        PermissionAgent.checkRequest2(activity, result -> {
            if (result != 1) {
                return;
            }
            String url = GlobalHtmlHelper.INSTANCE.getInviteUrl(AppAccountHelper.INSTANCE.getUserId(),
                    AppAccountHelper.INSTANCE.getUserSex());
            if (TextUtils.isEmpty(url)) {
                return;
            }
            AppUtils.jumpToMyWebPage(activity, url, "邀请有奖", false);
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 心愿墙webView
     */
    private void startWishWallWeb(Activity activity) {
        // After location permission is granted, a stored "location reported" flag chooses the
        // path. If the flag is set, location is reported again with no callback and the wall opens
        // at once. Otherwise the wall opens only in the report callback, which also sets the flag,
        // so the wait happens once.
        CallbackInt callback = result -> {
            if (result != 1) {
                return;
            }
            HomePagePresenter presenter = HomePageData.getPresenter();
            if (presenter == null) {
                return;
            }
            if (SpUtils2.INSTANCE.getBoolean(SpKey.KEY_REPORT_LOCATION, false)) {
                presenter.reportLocation3(null);
                String url = GlobalHtmlHelper.INSTANCE.getWishWallUrl();
                if (!TextUtils.isEmpty(url)) {
                    AppUtils.jumpToMyWebPage(activity, url, "心愿墙", false);
                }
                return;
            }
            presenter.reportLocation3(() -> {
                SpUtils2.INSTANCE.putBoolean(SpKey.KEY_REPORT_LOCATION, true);
                String url = GlobalHtmlHelper.INSTANCE.getWishWallUrl();
                if (!TextUtils.isEmpty(url)) {
                    AppUtils.jumpToMyWebPage(activity, url, "心愿墙", false);
                }
            });
        };
        // The activity must be a FragmentActivity, because it is cast here. handleHomeTopMenuJump
        // always passes one.
        PermissionAgent.checkRequest2((FragmentActivity) activity, callback, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
