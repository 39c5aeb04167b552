/*
 * Caches the server's switch configuration as JSON in CacheData3 and answers feature-flag
 * questions from it. saveData writes the JSON, copies several fields into other caches and static
 * fields, and sets hasInit. initData runs saveData, reports success, preloads the first banner
 * image, then after 3 seconds starts ServerTimeUtil and queues media downloads. Most getters
 * re-parse the cached JSON through getInitInfo and fall back to a fixed default (false, true, -1,
 * null or an empty string) when nothing is cached or parsing fails. init(msg, callback) polls
 * every 2 seconds until a parsable config is cached.
 */
package zyxd.fish.live.utils;

import android.text.TextUtils;

import com.callenia.baselibrary.bean.CharmObj;
import com.callenia.baselibrary.bean.DiscountSwitch;
import com.callenia.baselibrary.bean.banner;
import com.callenia.baselibrary.bean.switchConfigRes;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.helper.SvgaDownloadHelper;
import com.callenia.baselibrary.helper.VideoDownloadHelper;
import com.callenia.baselibrary.manager.VideoPlayManager;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.CacheData3;
import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.GsonHelper;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ServerTimeUtil;
import com.callenia.baselibrary.utils.SpKey;
import com.callenia.baselibrary.utils.SpUtils2;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import zyxd.fish.live.callback.RequestCallback;
import com.google.gson.Gson;

import java.util.List;

import zyxd.fish.live.ui.activity.LoveStoryEnterData;

public class HomeInit {

    /**
     * Value passed to CallbackInt.onBack by init(msg, callback) and initData once a config is
     * available.
     */
    public static final int INIT_SUCCESS = 1;
    public static final int INIT_FAIL = 0;
    /**
     * Mirrors getP() from the last saveData in this process; read only through showUnReply, which
     * also requires hasInit.
     */
    private static boolean showReply = false;
    /**
     * Kept only in memory: a config cached by an earlier run does not set it, so showUnReply
     * returns false until saveData runs again or setHasInit(true) is called.
     */
    private static boolean hasInit = false;
    private static final String TAG = "HomeInit_";
    public static void init(String msg) {

    }

    public static boolean isHasInit() {
        return hasInit;
    }

    public static void setHasInit(boolean hasInit) {
        HomeInit.hasInit = hasInit;
    }

    /**
     * A null from getInitInfo (nothing cached or unparsable JSON) re-posts this same call after
     * 2000 ms on ZyBaseAgent.HANDLER with no retry limit, so the callback only ever receives
     * INIT_SUCCESS, and only after a config exists.
     */
    public static void init(String msg, CallbackInt callbackInt) {
        if (getInitInfo() == null) {
            // 配置尚未缓存，稍后重试
            ZyBaseAgent.HANDLER.postDelayed(() -> init(msg, callbackInt), 2000);
        } else {
            if (callbackInt != null) {
                callbackInt.onBack(INIT_SUCCESS);
            }
        }
    }

    public static void saveData(switchConfigRes res) {
        // The JSON is stored first, so any getter called afterwards sees this response even though
        // the copies below are not yet done.
        String jsonString = new Gson().toJson(res);
        CacheData3.INSTANCE.setHomeInitConfig(jsonString);
        if (ConfigValue.isOpenLog) {
            LogUtil.print(TAG, "开关--开关接口缓存的内容= " + jsonString);
        }
        // A null B3 leaves the previously cached redvoice value unchanged instead of clearing it.
        if (res.getB3() != null)
            CacheData.INSTANCE.setRedvoice(res.getB3());
        CacheData.INSTANCE.setSystemSecretarySwitch(res.getA3());

        ConfigValue.cityBgSwitch = res.getV();
        // Only Q equal to 1 turns the live switch on; 0, 2 or any other value turns it off.
        zyxd.fish.live.data.CacheData.INSTANCE.setLiveSwitch(res.getQ() == 1);

        CacheData3.INSTANCE.setReply(res.getP());
        hasInit = true;

        showReply = res.getP();
        // The boolean is stored as an int: true becomes 1, false becomes 0.
        if (res.getY8()) {
            zyxd.fish.live.data.CacheData.INSTANCE.setSvipDisturbSwitch(1);
        } else {
            zyxd.fish.live.data.CacheData.INSTANCE.setSvipDisturbSwitch(0);
        }
        CacheData3.INSTANCE.setShowNextUnreadOnChat(res.getM());
        // Runs on every save, so LoveStoryEnterData.init can run more than once per process.
        initLoveStoryEnter(res);
        CacheData.INSTANCE.setVerifyType(res.getS1());
    }

    /**
     * Null or empty lists are skipped; entries are queued only when non-empty and containing
     * ".mp4" anywhere, so "a.mp4?x=1" is accepted while "a.MP4" is not.
     */
    public static void initGiftMp4(List<String> list) {
        if (list != null && list.size() > 0) {
            VideoDownloadHelper downloadHelper = new VideoDownloadHelper("GiftMp4Dir");
            for (String path : list) {
                if (!TextUtils.isEmpty(path) && path.contains(".mp4")) {
                    downloadHelper.addTask(path);
                }
            }
        }
    }

    /**
     * saveData runs first so that code inside the callback already reads the new config;
     * preloading starts next, and the server-time setup and downloads are deferred 3000 ms on the
     * handler.
     */
    public static void initData(switchConfigRes res, CallbackInt callbackInt) {
        saveData(res);
        if (callbackInt != null) {
            callbackInt.onBack(INIT_SUCCESS);
        }
        preloadAdvertisementBg(res);
        ZyBaseAgent.HANDLER.postDelayed(() -> {
            ServerTimeUtil.INSTANCE.init(AppUtil.getUserId());
            downLoadResource(res);
        }, 3000);
    }

    /**
     * Queues each kind of media only when its list or URL is present; each list gets its own
     * VideoDownloadHelper directory name.
     */
    private static void downLoadResource(switchConfigRes res) {
        //礼物MP4本地缓存
        initGiftMp4(res.getT());
        //全屏悬浮窗视频
        if (res.getG1() != null && res.getG1().size() > 0) {
            // Defaults to "" when no version was stored, so the first non-empty H1 always counts
            // as new.
            String storedVersion = SpUtils2.INSTANCE.getString(SpKey.KEY_FULL_FLOAT_SCREEN_VER, "");
            VideoDownloadHelper downloadHelper = new VideoDownloadHelper("floatScreenFullVideo");
            // The local float-screen videos are deleted only when the new version is non-empty
            // and differs from the stored one, which is then replaced; every URL is queued again.
            if (!TextUtils.isEmpty(res.getH1()) && !TextUtils.equals(storedVersion, res.getH1())) {
                downloadHelper.delete();
                SpUtils2.INSTANCE.putString(SpKey.KEY_FULL_FLOAT_SCREEN_VER, res.getH1());
            }
            for (String url : res.getG1()) {
                downloadHelper.addTask(url);
            }
        }
        //打招呼视频
        if (res.getI1() != null && res.getI1().size() > 0) {
            VideoDownloadHelper downloadHelper = new VideoDownloadHelper("reciprocalVideo");
            for (String path : res.getI1()) {
                // Only entries containing ".mp4" are queued; unlike initGiftMp4 there is no
                // empty-string check.
                if (path.contains(".mp4")) {
                    downloadHelper.addTask(path);
                }
            }
        }
        //固定背景
        if (!TextUtils.isEmpty(res.getE1())) {
            // Only the lookup is made; the returned proxy URL is discarded.
            new VideoPlayManager().getProxy().getProxyUrl(res.getE1());
        }
        //svip SVGA
        if (!TextUtils.isEmpty(res.getV1())) {
            new SvgaDownloadHelper().addTask(res.getV1());
        }
    }

    public static void initLoveStoryEnter(switchConfigRes data) {
        if (data.getJ()) {
            LoveStoryEnterData.init();
        }
    }

    /**
     * Parses on every call and keeps no in-memory copy, so each caller gets a fresh object; empty
     * storage and any parse exception both yield null.
     */
    public static switchConfigRes getInitInfo() {
        String jsonString = CacheData3.INSTANCE.getHomeInitConfig();
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                return GsonHelper.getGson().fromJson(jsonString, switchConfigRes.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static boolean showNewComerGift() {
        switchConfigRes res = getInitInfo();
        if (res != null) {
            return res.getB();
        }
        return false;
    }

    /**
     * 是否显示 真人认证的窗口
     */
    public static boolean isVerifyRealPerson() {
        switchConfigRes res = getInitInfo();
        if (res != null) {
            // Side effect: each call with a cached config also writes E into the
            // show-verify-girl-dialog cache.
            zyxd.fish.live.data.CacheData.INSTANCE.setShowVerifyGirlDialog(res.getE());
            return res.getE();
        }
        // Defaults to true when no config is cached, as do isVerifyRealName and isVerifyPhone.
        return true;
    }

    /**
     * 是否显示 实名认证的窗口
     */
    public static boolean isVerifyRealName() {
        switchConfigRes res = getInitInfo();
        if (res != null) {
            return res.getG();
        }
        return true;
    }

    /**
     * 是否显示 手机认证的窗口
     */
    public static boolean isVerifyPhone() {
        switchConfigRes res = getInitInfo();
        if (res != null) {
            return res.getF();
        }
        return true;
    }

    /**
     * 获取 新人奖励资源
     */
    public static String getNewComerRewardsGiftPath() {
        String path = "";
        getInitInfo();
        return path;
    }

    /**
     * 是否显示 视频广告窗口
     */
    public static boolean isShowWindowFloat() {
        switchConfigRes res = getInitInfo();
        if (res != null) {
            return res.getD();
        }
        return false;
    }

    /**
     * 是否显示 新的七日签到
     */
    public static int getShowNewRewardState() {
        switchConfigRes res = getInitInfo();
        // Returns -1 when either the config or its C object is missing, so callers can tell that
        // case apart from a real value.
        if (res != null && res.getC() != null) {
            return res.getC().getA();
        }
        return -1;
    }

    /**
     * 是否 显示 新人成长弹窗
     */
    public static boolean isShowRewardStepDialog() {
        switchConfigRes res = getInitInfo();
        if (res != null) {
            if (res.getC() != null) {
                // True only for A equal to 2; for example, when getShowNewRewardState returns 2
                // this gives true, and 1 or -1 give false.
                if (res.getC().getA() == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first banner of H, or null when there is no config or the list is null or empty;
     * preloadAdvertisementBg uses the same entry.
     */
    public static banner getAdvertisement() {
        switchConfigRes res = getInitInfo();
        if (res != null) {
            List<banner> bannerList = res.getH();
            if (bannerList != null) {
                if (bannerList.size() > 0) {
                    return bannerList.get(0);
                }
            }
        }
        return null;
    }

    public static boolean showLoveStory() {
        switchConfigRes res = getInitInfo();
        if (res != null) {
            return res.getJ();
        }
        return false;
    }

    public static boolean showTopicEnter() {
        switchConfigRes res = getInitInfo();
        if (res != null) {
            return res.getO();
        }
        return false;
    }

    public static boolean showQuickHello() {
        switchConfigRes res = getInitInfo();
        if (res != null) {
            return res.getK();
        }
        return false;
    }

    public static boolean showQuickCallVideo() {
        switchConfigRes res = getInitInfo();
        if (res != null) {
            return res.getN();
        }
        return false;
    }

    public static void updateHomeConfig(RequestCallback requestCallback) {
        MyUserInfoInit.updateHomeConfig(requestCallback);
    }

    /**
     * 显示 未回复的弹窗
     */
    public static boolean showUnReply() {
        // Returns false before saveData has run in this process, even when getInitInfo would find
        // a cached config.
        if (hasInit) {
            return showReply;
        } else {
            return false;
        }
    }

    /**
     * 判断 开播状态
     */
    public static int liveStatus() {
        return getInitInfo().getR();
    }

    /**
     * 开播状态说明
     */
    public static String liveTips() {
        // Returns an empty string when no config is cached.
        switchConfigRes res = getInitInfo();
        // Shares its cache lookup with the other getters: a missing or unparsable config takes the
        // empty-string branch.
        return res != null ? res.getS() : "";
    }

    /**
     * 第一次匹配成功后 消息回调请求发送
     */
    public static boolean cleanMsgState() {
        switchConfigRes res = getInitInfo();
        if (res != null) {
            return res.getW();
        }
        return false;
    }

    public static boolean showOnlineNotify() {
        switchConfigRes res = getInitInfo();
        if (res != null) {
            return res.getL();
        }
        return false;
    }

    public static boolean showNextUnreadOnChat() {
        switchConfigRes res = getInitInfo();
        if (res != null) {
            return res.getM();
        }
        return false;
    }

    /**
     * Starts a new Thread on each call with a non-empty image path, so GlideUtilNew.preload runs
     * off the caller's thread; a null res or a missing list or image path does nothing.
     */
    public static void preloadAdvertisementBg(switchConfigRes res) {
        if (res != null) {
            List<banner> bannerList = res.getH();
            if (bannerList != null) {
                if (bannerList.size() > 0) {
                    String path = bannerList.get(0).getImg();
                    if (!TextUtils.isEmpty(path)) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                GlideUtilNew.preload(path);
                            }
                        }).start();
                    }
                }
            }
        }
    }

    /**
     * Returns null when no config is cached, so callers must check for null before use;
     * getGoddessSubsidy behaves the same way.
     */
    public static DiscountSwitch getDiscountSwitch() {
        switchConfigRes res = getInitInfo();
        if (res != null) {
            return res.getX();
        }
        return null;
    }

    public static CharmObj getGoddessSubsidy() {
        switchConfigRes res = getInitInfo();
        if (res != null) {
            return res.getU();
        }
        return null;
    }

}
