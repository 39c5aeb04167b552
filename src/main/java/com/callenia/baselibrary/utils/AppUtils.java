/*
 * Gathers static helpers that read the signed-in user and session flags from CacheData,
 * CacheData3, SpUtils2, Constants and the app_utils preferences, convert loose text and numbers
 * with zero or empty fallbacks, and start pages by class or by manifest name through one start
 * helper. Shared mutable state lives in three static fields: the waiting full-screen float event,
 * the last accepted click time per throttle slot, and the pending tasks that make views clickable
 * again. Helpers without a context parameter use the context KBaseAgent holds, so it must be set
 * before they are called; resetRes clears the session fields for the next sign-in.
 */
package com.callenia.baselibrary.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.Gift;
import com.callenia.baselibrary.callback.CallbackString;
import com.callenia.baselibrary.event.BottomTabEvent;
import com.callenia.baselibrary.event.ChatPageEventRes;
import com.callenia.baselibrary.eventbus.EventFloatScreenFull;
import com.callenia.baselibrary.eventbus.EventUpdateEmpty;
import com.callenia.baselibrary.track.TrackAgent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The base library's everyday helpers: the signed-in user, text and number conversion, resources by
 * name, screen sizes, click throttles, page starts by activity name, and small view styling.
 */
public abstract class AppUtils {

    /** The full-screen float task waiting for the home page (sendFullFloatScreenEvent). */
    public static EventFloatScreenFull floatScreenFullEvent;

    /**
     * Time in ms of the last accepted click for each throttle slot; a slot missing from the map
     * accepts its next click.
     */
    private static final Map<Integer, Long> clickTimes = new HashMap<>();
    /**
     * Pending runnables of setViewClickableTime, kept so removeClickTask can cancel them; each
     * removes itself when it runs.
     */
    private static final List<Runnable> clickTasks = new ArrayList<>();

    /**
     * The context KBaseAgent holds; helpers without a context parameter read resources and
     * preferences through it.
     */
    private static Context context() {
        return KBaseAgent.Companion.getContext();
    }

    // ---- the signed-in user

    public static long getUserId() {
        return CacheData.INSTANCE.getMUserId();
    }

    public static String getUserIdStr() {
        return String.valueOf(getUserId());
    }

    public static String getUserIcon() {
        return CacheData.INSTANCE.getMAvatar();
    }

    public static void resetUserIcon() {
        CacheData.INSTANCE.setMAvatar("");
    }

    /** 0 woman, 1 man. */
    public static int getMyGender() {
        return CacheData.INSTANCE.getMSex();
    }

    /** The gender of the people this user meets: the other one. */
    public static int getOtherGender() {
        // Any value but 1 counts as not a man, so 0 gives 1, 1 gives 0, and 2 gives 1.
        return getMyGender() == 1 ? 0 : 1;
    }

    public static String getFriendSex() {
        return getOtherGender() == 1 ? "男" : "女";
    }

    /** 他 or 她 for the peer of a chat. */
    public static String getHisName() {
        return getOtherGender() == 1 ? "他" : "她";
    }

    public static String getChatUserGenderName() {
        return getHisName();
    }

    /** The peer of the open chat, else the peer of the running call. */
    public static long getChatOrVideoUserId() {
        // An empty chatPageUserId falls back to answerUserId; when both are empty or not numbers
        // the result is 0.
        return toLong(TextUtils.isEmpty(Constants.chatPageUserId) ? Constants.answerUserId : Constants.chatPageUserId);
    }

    public static void cacheMyMoney(Context context, long money) {
        // Kept in the app_utils preferences that getMyMoney, getTextPri and the state helpers
        // below share.
        context.getSharedPreferences("app_utils", Context.MODE_PRIVATE).edit().putLong("myMoney", money).apply();
    }

    /** Keeps the running call's heartbeat request so a hang-up can still be sent later; null clears it. */
    public static void updateHangUpInfo(com.callenia.baselibrary.bean.VideoHeartReq req) {
        // Stored as Gson JSON, with "" for none, so getHangUpInfo can rebuild the object later.
        CacheData.INSTANCE.setHangUpInfo(req == null ? "" : new com.google.gson.Gson().toJson(req));
    }

    /** The heartbeat request kept by updateHangUpInfo; null when no call is running. */
    public static com.callenia.baselibrary.bean.VideoHeartReq getHangUpInfo() {
        String info = CacheData.INSTANCE.getHangUpInfo();
        // An empty string gives null; otherwise Gson rebuilds the VideoHeartReq from the stored
        // JSON.
        return TextUtils.isEmpty(info) ? null : new com.google.gson.Gson().fromJson(info, com.callenia.baselibrary.bean.VideoHeartReq.class);
    }

    /** A voice room is still held (shown minimized over other pages). */
    public static boolean isMinimizeChatRoom() {
        return com.daltavia.pins_chatroom.viewmodel.GlobalChatRoomViewModelsKt.getGlobalChatRoomViewModel().isInTheRoom();
    }

    /** The coins one text message in a call costs, kept beside the cached balance. */
    public static long getTextPri(Context context) {
        // 0 until a value is stored under textPri.
        return context.getSharedPreferences("app_utils", Context.MODE_PRIVATE).getLong("textPri", 0L);
    }

    public static long getMyMoney(Context context) {
        return context.getSharedPreferences("app_utils", Context.MODE_PRIVATE).getLong("myMoney", 0L);
    }

    public static void cacheBaseInfoState(int state) {
        // Uses context(), so callers need no context; getBaseInfoState reads the same key back, 0
        // when never set.
        context().getSharedPreferences("app_utils", Context.MODE_PRIVATE).edit().putInt("baseInfoState", state).apply();
    }

    public static int getBaseInfoState(Context context) {
        return context.getSharedPreferences("app_utils", Context.MODE_PRIVATE).getInt("baseInfoState", 0);
    }

    public static void cacheCheckIos(int state) {
        context().getSharedPreferences("app_utils", Context.MODE_PRIVATE).edit().putInt("checkIos", state).apply();
    }

    /** The API domain the login answer gave; it becomes the stored request domain. */
    public static void cacheBaseUrl(String url) {
        // null is stored as an empty string.
        CacheData3.INSTANCE.setBaseUrl(url == null ? "" : url);
    }

    /** Clears the state of the last signed-in session that pages keep in memory. */
    public static void resetRes() {
        // Clearing the chat and call fields also makes getChatOrVideoUserId answer 0 and
        // showVideoCallingToast answer false until they are set again.
        Constants.chatPageUserId = "";
        Constants.chatPageUserName = "";
        Constants.chatPageUserIcon = "";
        Constants.answerUserId = "";
        Constants.isOnCalling = false;
        Constants.videoCalling = false;
        // Dropping the waiting float task keeps it from being posted in the next session.
        floatScreenFullEvent = null;
    }

    public static boolean isOpenMsgNotify() {
        return CacheData3.INSTANCE.isOpenMsgNotify();
    }

    /** Puts the message notification switch back to its default, on (as logging out does). */
    public static void resetOpenMsgNotifyState() {
        CacheData3.INSTANCE.setOpenMsgNotify(true);
    }

    /** The in-app message float's switch, as the notification page keeps it. */
    public static boolean isOpenAppPush() {
        return SpUtils2.INSTANCE.getBoolean(SpKey.KEY_OPEN_MSG_FLOAT, true);
    }

    /** Puts the in-app message float's switch back to its default, on. */
    public static void resetOpenAppPushState() {
        SpUtils2.INSTANCE.putBoolean(SpKey.KEY_OPEN_MSG_FLOAT, true);
    }

    public static boolean needTurnOffVideoSound() {
        // The inverse of the stored video-voice switch: true when playback sound is off.
        return !CacheData.INSTANCE.getOpenVideoPlayVoice();
    }

    /** Toasts and answers true while a video call runs. */
    public static boolean showVideoCallingToast() {
        // Either call flag counts; the centred toast shows before true is returned.
        if (Constants.videoCalling || Constants.isOnCalling) {
            ToastUtils.INSTANCE.showCenter("正在视频通话中，请稍后再试");
            return true;
        }
        return false;
    }

    /** Logs are on in a debuggable build. */
    public static boolean getLog(Context context) {
        // FLAG_DEBUGGABLE is set for debuggable builds; a null context gives false.
        return context != null && (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getAppName() {
        return SystemUtil.getAppName();
    }

    // ---- pages

    public static boolean isPageFinish(Context context) {
        // A context with no activity behind it, null included, counts as finished, as does a
        // finishing or destroyed activity.
        Activity activity = findActivity(context);
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityRunning(Context context) {
        return !isPageFinish(context);
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers, such as a themed wrapper around an activity, until an
        // activity or a non-wrapper is reached.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public static String getPageName(Activity activity) {
        return activity == null ? "" : activity.getClass().getSimpleName();
    }

    public static String getCurrentPageName() {
        // Simple class name of ZyBaseAgent's current activity, "" when there is none.
        return getPageName(ZyBaseAgent.getActivity());
    }

    public static boolean isFromNotify(Intent intent) {
        // True only when the fromPage extra equals notify; a null intent gives false.
        return intent != null && TextUtils.equals(intent.getStringExtra("fromPage"), "notify");
    }

    public static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** The app's activity class with this simple name, from the manifest. */
    private static Class<?> findActivityClass(Context context, String name) {
        try {
            // GET_ACTIVITIES fills info.activities with the manifest's activities; the list is
            // read afresh on each call.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo activityInfo : info.activities) {
                    // Matches on "." + name, so Page does not match MyPage; the first match in
                    // manifest order wins and is loaded with Class.forName.
                    if (activityInfo.name.endsWith("." + name)) return Class.forName(activityInfo.name);
                }
            }
        } catch (Exception e) {
            // A missing package or class ends in null, which the starters treat as nothing to
            // start.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies each map entry into an extra by its runtime type; keys become strings through
     * String.valueOf.
     */
    private static void putExtras(Intent intent, Map<?, ?> params) {
        if (params == null) return;
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            String key = String.valueOf(entry.getKey());
            Object value = entry.getValue();
            // String and the boxed numbers are checked before Serializable, which they all
            // implement, so they stay readable with getStringExtra, getIntExtra and the like;
            // other values fall back to toString, and null values are skipped.
            if (value instanceof String) intent.putExtra(key, (String) value);
            else if (value instanceof Integer) intent.putExtra(key, (Integer) value);
            else if (value instanceof Long) intent.putExtra(key, (Long) value);
            else if (value instanceof Boolean) intent.putExtra(key, (Boolean) value);
            else if (value instanceof Float) intent.putExtra(key, (Float) value);
            else if (value instanceof Double) intent.putExtra(key, (Double) value);
            else if (value instanceof Serializable) intent.putExtra(key, (Serializable) value);
            else if (value != null) intent.putExtra(key, value.toString());
        }
    }

    private static void start(Context context, Intent intent, boolean finish) {
        if (context == null || intent == null) return;
        // Starting from a non-activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // finish applies to activities only; from another context it is ignored.
        if (finish && context instanceof Activity) ((Activity) context).finish();
    }

    public static void startActivity(Context context, Class<?> cls, boolean finish) {
        startActivity(context, cls, (Map<?, ?>) null, finish);
    }

    public static void startActivity(Context context, Class<?> cls, Map<?, ?> params) {
        startActivity(context, cls, params, false);
    }

    public static void startActivity(Context context, Class<?> cls, Map<?, ?> params, boolean finish) {
        // A null context or class starts nothing.
        if (context == null || cls == null) return;
        Intent intent = new Intent(context, cls);
        putExtras(intent, params);
        start(context, intent, finish);
    }

    public static void startActivity(Context context, Intent intent, boolean finish) {
        start(context, intent, finish);
    }

    /** Starts [cls], or when it is null the app's activity named [pageName]. */
    public static void startActivity(Context context, Class<?> cls, String pageName) {
        startActivity(context, cls, pageName, null);
    }

    /** As above, telling the page where the user came from (extra "source"). */
    public static void startActivity(Context context, Class<?> cls, String pageName, String source) {
        if (context == null) return;
        // A null class is looked up by pageName in the manifest; when none matches, nothing
        // starts.
        if (cls == null) cls = findActivityClass(context, pageName);
        if (cls == null) return;
        Intent intent = new Intent(context, cls);
        if (source != null) intent.putExtra("source", source);
        start(context, intent, false);
    }

    public static void jumpToMyWebPage(Activity activity, String url, String title, boolean finish) {
        // A null activity leaves cls null, so startActivity returns without starting anything.
        Class<?> cls = activity == null ? null : findActivityClass(activity, "MyWebPage");
        Map<String, String> map = new HashMap<>();
        map.put("myWebUrl", url);
        map.put("myWebTitle", title);
        // The address and title go in as the myWebUrl and myWebTitle extras.
        startActivity(activity, cls, map, finish);
    }

    public static void startCustomerWeb(String url) {
        Activity activity = ZyBaseAgent.getActivity();
        // Needs a live current activity and a non-empty address; no title extra is set here.
        if (isPageFinish(activity) || TextUtils.isEmpty(url)) return;
        Map<String, String> map = new HashMap<>();
        map.put("myWebUrl", url);
        startActivity(activity, findActivityClass(activity, "CustomerWeb"), map);
    }

    /** Starts the app again from its launcher activity. */
    public static void restartApp(Activity activity) {
        if (activity == null) return;
        // null when the package has no launcher activity, and then nothing happens.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) return;
        // CLEAR_TOP removes activities above the launcher one if it is already in the task; the
        // current activity then finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    // ---- events

    public static void sendBottomTabEvent(HomePageIndex index) {
        EventBus.getDefault().post(new BottomTabEvent(index));
    }

    public static void sendCheckDataEvent(UpdateEmptyPage page) {
        EventBus.getDefault().post(new EventUpdateEmpty(page));
    }

    /** Posts the waiting full-screen float task, if any, once. */
    public static void sendFullFloatScreenEvent() {
        // The field is cleared before posting, so the same task is posted at most once.
        EventFloatScreenFull event = floatScreenFullEvent;
        floatScreenFullEvent = null;
        if (event != null) EventBus.getDefault().post(event);
    }

    public static void updateChatPageInfo(int flag) {
        ChatPageEventRes res = new ChatPageEventRes();
        res.setFlag(flag);
        EventBus.getDefault().post(res);
    }

    public static void trackEvent(String eventName) {
        trackEvent(context(), eventName);
    }

    /** Counts an event in the analytics, through the library's TrackAgent. */
    public static void trackEvent(Context context, String eventName) {
        if (context == null || TextUtils.isEmpty(eventName)) return;
        // A null context or empty name is dropped; the context itself is not passed on.
        TrackAgent.setEvent(eventName);
    }

    /** A toast only while logs are on (test builds). */
    public static void showTestToast(String msg) {
        // Only debuggable builds show it, and never for empty text.
        if (getLog(context()) && !TextUtils.isEmpty(msg)) Toast.makeText(context(), msg, Toast.LENGTH_SHORT).show();
    }

    // ---- click throttles: true when more than [time] ms passed since the last accepted click

    private static boolean throttle(int slot, long time) {
        // Example with time 500: clicks at 1000 ms and 1300 ms give true then false, and 1600
        // gives true, because a refused click does not move the stored time.
        long now = System.currentTimeMillis();
        Long last = clickTimes.get(slot);
        // A click exactly time ms later is accepted, as the check is strictly less-than.
        if (last != null && now - last < time) return false;
        clickTimes.put(slot, now);
        return true;
    }

    /**
     * Each updateViewTimeN uses its own slot, so throttles of different controls do not block one
     * another.
     */
    public static boolean updateViewTime(long time) {
        return throttle(1, time);
    }

    public static void resetUpdateViewTime() {
        // Removing slot 1 makes the next updateViewTime call accept at once.
        clickTimes.remove(1);
    }

    public static boolean updateViewTime2(long time) {
        return throttle(2, time);
    }

    public static boolean updateViewTime3(long time) {
        return throttle(3, time);
    }

    public static boolean updateViewTime7(long time) {
        return throttle(7, time);
    }

    public static boolean updateViewTime11(long time) {
        return throttle(11, time);
    }

    public static boolean updateViewTime13(long time) {
        return throttle(13, time);
    }

    public static boolean updateViewTime14(long time) {
        return throttle(14, time);
    }

    public static boolean updateViewTime15(long time) {
        return throttle(15, time);
    }

    /** Makes [view] unclickable for [time] ms. */
    public static void setViewClickableTime(View view, long time) {
        if (view == null) return;
        view.setClickable(false);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
                // The task drops itself from the list once it has run.
                clickTasks.remove(this);
            }
        };
        clickTasks.add(task);
        // Runs on ZyBaseAgent's handler after time ms; a second call on the same view posts
        // another task, and the first one to run makes the view clickable.
        ZyBaseAgent.HANDLER.postDelayed(task, time);
    }

    public static void removeClickTask() {
        // Cancels every pending re-enable and empties the list.
        for (Runnable task : clickTasks) ZyBaseAgent.HANDLER.removeCallbacks(task);
        clickTasks.clear();
    }

    // ---- conversions

    public static boolean isEmpty(String str) {
        // The literal text null counts as empty too.
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    public static long toLong(Object value) {
        // Numbers are truncated, so 3.9 gives 3; text is trimmed and parsed, so " 42 " gives 42.
        if (value instanceof Number) return ((Number) value).longValue();
        if (value == null) return 0L;
        try {
            return Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            // Unparseable text such as "12.5" or "abc" gives 0.
            return 0L;
        }
    }

    public static int toInt(Object value) {
        // Like toLong: numbers truncate, text like "7" parses, and anything else, out-of-range
        // text included, gives 0.
        if (value instanceof Number) return ((Number) value).intValue();
        if (value == null) return 0;
        try {
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getInt(String str) {
        return toInt(str);
    }

    /** A gift's "count:price" text as one price, e.g. "10:3" gives 30; a plain number is itself. */
    public static int getGiftPrice(String value) {
        if (value == null) return 0;
        String[] parts = value.split(":");
        // Only two parts multiply: "1:2:3" is parsed whole and, not being a number, gives 0.
        return parts.length == 2 ? toInt(parts[0]) * toInt(parts[1]) : toInt(value);
    }

    /** The empty gift that fills a gift page with nothing in it. */
    public static Gift getNullGift() {
        // Every field zero, empty or null, with an empty list.
        return new Gift(0, "", "", new ArrayList<>(), 0, "", "", null, null, 0L, null, 0, 0, 0L,
                null, null, null, null, null, null, null, null, "");
    }

    public static int stringToInt(String str) {
        return toInt(str);
    }

    public static float stringToFloat(String str) {
        // Empty or unparseable text gives 0f.
        if (TextUtils.isEmpty(str)) return 0f;
        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static float int2Float(int value) {
        return (float) value;
    }

    public static String longToStr(Object value) {
        // null gives "" rather than "0"; other values go through toLong, so "abc" gives "0".
        return value == null ? "" : String.valueOf(toLong(value));
    }

    /** A number without its fraction: 12.0 -> "12". */
    public static String toIntStr(Object value) {
        // Numbers drop their fraction: 12.9 gives "12".
        if (value instanceof Number) return String.valueOf(((Number) value).intValue());
        if (value == null) return "0";
        try {
            // Text goes through double, so "12.0" gives "12"; text that is no number comes back
            // unchanged.
            return String.valueOf((int) Double.parseDouble(value.toString().trim()));
        } catch (NumberFormatException e) {
            return value.toString();
        }
    }

    public static String[] split(String str, String regex) {
        // Empty input gives an empty array rather than the one-element array String.split would
        // give.
        if (TextUtils.isEmpty(str)) return new String[0];
        return str.split(regex);
    }

    /** At most [length] characters, then "...". */
    public static String splitDate(String str, int length) {
        if (str == null) return "";
        // Example with length 4: "abcdef" gives "abcd..." and "abcd" stays as it is; null gives
        // "".
        return str.length() > length ? str.substring(0, length) + "..." : str;
    }

    /** [old] and [add] joined with ",". */
    public static String combineData(String old, String add) {
        // An empty side gives the other unchanged, so no stray comma appears.
        if (TextUtils.isEmpty(old)) return add;
        if (TextUtils.isEmpty(add)) return old;
        return old + "," + add;
    }

    public static String getEditText(EditText editText) {
        // Trimmed; a missing view or text gives "".
        return editText == null || editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    public static String getStringByTv(TextView textView) {
        return textView == null || textView.getText() == null ? "" : textView.getText().toString().trim();
    }

    public static String getUnReadNum(Integer num) {
        // Zero, negative or null gives "" so no badge text shows; 100 gives "99+".
        if (num == null || num <= 0) return "";
        return num > 99 ? "99+" : String.valueOf(num);
    }

    public static String getJsonValue(String json, String key) {
        try {
            // optString gives "" for a missing key; text that is not a JSON object also gives "".
            return new JSONObject(json).optString(key);
        } catch (Exception e) {
            return "";
        }
    }

    /** Whether an id is a real OAID: not empty and not only zeros and dashes. */
    public static boolean isOaid(String id) {
        // Example: "00000000-0000-0000" is all zeros and dashes, so it is not an OAID.
        return !TextUtils.isEmpty(id) && !id.replace("0", "").replace("-", "").isEmpty();
    }

    /** A resource path of the server made whole with the OSS address. */
    public static String getCompletePath(String path) {
        // Addresses starting with http, https included, are kept; other paths get the OSS path in
        // front, so "a/b.png" becomes getMOssPath() + "a/b.png".
        if (TextUtils.isEmpty(path) || path.startsWith("http")) return path;
        return CacheData.INSTANCE.getMOssPath() + path;
    }

    public static String getUrlBasePath(String url) {
        if (url == null) return "";
        int index = url.indexOf('?');
        // Cuts at the first question mark, so "x/y?a=1" gives "x/y".
        return index < 0 ? url : url.substring(0, index);
    }

    public static String getUrlParams(String url, String name) {
        if (TextUtils.isEmpty(url)) return "";
        // A missing parameter gives "".
        String value = Uri.parse(url).getQueryParameter(name);
        return value == null ? "" : value;
    }

    public static String getHtmlRechargeSource(String extraInfo) {
        // Example: "vip" gives "H5_vip"; empty gives "H5".
        return TextUtils.isEmpty(extraInfo) ? "H5" : "H5_" + extraInfo;
    }

    // ---- dates and times

    public static String getDate() {
        // A new formatter on each call, in the device locale.
        return getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    }

    public static String getNowString(SimpleDateFormat format) {
        return format.format(new Date());
    }

    public static String millis2String(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    public static boolean isSameData(String date1, String date2) {
        // Two empty dates are not the same.
        return !TextUtils.isEmpty(date1) && TextUtils.equals(date1, date2);
    }

    /** A picked date ("2000年1月2日", "2000-1-2" ...) as yyyy-MM-dd. */
    public static String getBirthDay(String date) {
        if (date == null) return "";
        // Splits on runs of non-digits: "2000年1月2日" gives 2000, 1 and 2, so "2000-01-02"; empty
        // pieces from a leading separator are skipped.
        String[] parts = date.split("\\D+");
        List<Integer> numbers = new ArrayList<>();
        for (String part : parts) if (!part.isEmpty()) numbers.add(toInt(part));
        // With fewer than three numbers the input comes back unchanged; numbers past the third are
        // ignored.
        if (numbers.size() < 3) return date;
        return String.format(Locale.getDefault(), "%04d-%02d-%02d", numbers.get(0), numbers.get(1), numbers.get(2));
    }

    /** Seconds since [startTime] (ms). */
    public static long getIntervalTime(long startTime) {
        // Whole seconds, remainder dropped: a start 2500 ms ago gives 2; a start of 0 or less
        // gives 0.
        return startTime <= 0 ? 0 : (System.currentTimeMillis() - startTime) / 1000;
    }

    public static long getServerTimeNew() {
        return System.currentTimeMillis();
    }

    /** mm:ss */
    public static String formatTime(int seconds) {
        // 125 gives "02:05"; minutes are not capped, so 6000 gives "100:00".
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** HH:mm:ss */
    public static String secToTime(int seconds) {
        // 3725 gives "01:02:05".
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    // ---- resources

    private static int identifier(String name, String type) {
        // getIdentifier answers 0 when no resource of that name and type exists in the app
        // package.
        return context().getResources().getIdentifier(name, type, context().getPackageName());
    }

    public static int getImageId(String name) {
        return identifier(name, "mipmap");
    }

    public static int getDrawableId(String name) {
        return identifier(name, "drawable");
    }

    public static int getLayoutId(String name) {
        return identifier(name, "layout");
    }

    public static int getViewId(String name) {
        return identifier(name, "id");
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static Drawable getLocalDrawable(int resId) {
        return ContextCompat.getDrawable(context(), resId);
    }

    // ---- sizes

    public static int dip2px(float dpValue) {
        return dip2px(context(), dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 rounds half up for positive values: 10 dp at density 2.75 is 27.5, giving 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float dip2pxFloat(float dpValue) {
        // Unrounded, for code that takes float sizes.
        return dpValue * context().getResources().getDisplayMetrics().density;
    }

    public static int px2dip(Context context, float pxValue) {
        // Same rounding as dip2px: 28 px at density 2.75 is about 10.18, giving 10.
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float getScale() {
        return context().getResources().getDisplayMetrics().density;
    }

    /** A design size in sp for a text view: the size itself, as TextView.setTextSize takes sp. */
    public static float getFontSize(Context context, int designSize) {
        return designSize;
    }

    public static int getWidthPx(Context context) {
        return SystemUtil.getWidthPx(context);
    }

    public static int getHeightPx(Context context) {
        return SystemUtil.getHeightPx(context);
    }

    public static int getStatusBarHeight() {
        return getStatusBarHeight(context());
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The system's status_bar_height dimension; 0 when the resource is missing.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        // Reads the system's config_showNavigationBar; false when it is absent.
        return id > 0 && context.getResources().getBoolean(id);
    }

    public static boolean isNavBarVisible(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Visible only when the page has not hidden navigation and the device shows a bar at all.
        return (decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0 && checkDeviceHasNavigationBar(activity);
    }

    /** The small video window of a call: a quarter of the screen width, 4:3 high. */
    public static int getSmallVideoWidth(Context context) {
        // Example: a 1080 px wide screen gives a window 270 px wide and 360 px high.
        return getWidthPx(context) / 4;
    }

    public static int getSmallVideoHeight(Context context) {
        return getSmallVideoWidth(context) * 4 / 3;
    }

    /** The scale (percent of the screen width) a picture of this size is shown at: 50 for portrait, else 66. */
    public static int calculatePictureScale(int width, int height) {
        // A square picture counts as landscape: 100x100 gives 66.
        return height > width ? 50 : 66;
    }

    // ---- views

    public static void closeKeyBord(Activity activity, View view) {
        if (activity == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view does nothing here, unlike SoftKeyBoardManager.hideSoftInput.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Takes [view] out of its parent ([parent] when given). */
    public static void removeView(Activity activity, View view, ViewGroup parent) {
        if (view == null) return;
        // An explicit parent wins; otherwise the view's own parent is used if it is a ViewGroup,
        // and a view without a parent is left alone.
        ViewParent p = parent != null ? parent : view.getParent();
        if (p instanceof ViewGroup) ((ViewGroup) p).removeView(view);
    }

    public static void initRecycleView(Context context, RecyclerView recyclerView) {
        if (recyclerView != null) recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /** A transparent status bar over the page. */
    public static void setTransBg(Activity activity) {
        if (activity == null) return;
        // Drawing system bar backgrounds is needed for setStatusBarColor to take effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // The layout flags let content reach under the status bar; the whole visibility value is
        // replaced, clearing flags set before.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** A rounded background filled with [fillColor] and edged with [strokeColor]. */
    public static void setCornerBg(View view, int fillColor, int strokeColor, int radius) {
        if (view == null) return;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        // Stroke width 1 and the corner radius are in pixels, not dp.
        drawable.setStroke(1, strokeColor);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }

    public static void setCornerBg(View view, String fillColor, String strokeColor, int radius) {
        // Color.parseColor throws IllegalArgumentException on text it cannot parse.
        setCornerBg(view, Color.parseColor(fillColor), Color.parseColor(strokeColor), radius);
    }

    private static void gradient(TextView textView, int start, int end) {
        if (textView == null) return;
        // The gradient spans the width of the current text, so it must be applied after setText;
        // setNickName sets the text first.
        float width = textView.getPaint().measureText(textView.getText().toString());
        textView.getPaint().setShader(new LinearGradient(0, 0, width, 0, start, end, Shader.TileMode.CLAMP));
        textView.invalidate();
    }

    /** The VIP name colours. */
    public static void setTextViewStyles(TextView textView) {
        gradient(textView, Color.parseColor("#FFFF5C5C"), Color.parseColor("#FFFF9A3E"));
    }

    public static void setTextViewStylesSVip(TextView textView) {
        gradient(textView, Color.parseColor("#FFFFB21F"), Color.parseColor("#FFFF5CA8"));
    }

    public static void setTextViewStylesBlack(TextView textView) {
        plain(textView, Color.parseColor("#FF333333"));
    }

    public static void setTextViewStylesWhite(TextView textView) {
        plain(textView, Color.WHITE);
    }

    private static void plain(TextView textView, int color) {
        if (textView == null) return;
        // Removing the shader undoes an earlier gradient, for example on a reused list row.
        textView.getPaint().setShader(null);
        textView.setTextColor(color);
    }

    /** A nickname, its colour telling VIP or SVIP. */
    public static void setNickName(String name, TextView textView, boolean vip, boolean svip) {
        if (textView == null) return;
        textView.setText(name);
        // SVIP wins when both flags are set.
        if (svip) setTextViewStylesSVip(textView);
        else if (vip) setTextViewStyles(textView);
        else setTextViewStylesBlack(textView);
    }

    /** At most four characters, then "...". */
    public static void setTextWithFourCharsEllipsis(TextView textView, String text) {
        // Goes through splitDate, so "abcdef" shows as "abcd...".
        if (textView != null) textView.setText(splitDate(text, 4));
    }

    /** [content] with [special] in bold and in [color]. */
    public static void setSpecialTextColor(TextView textView, String content, String special, String color) {
        if (textView == null || content == null) return;
        SpannableString span = new SpannableString(content);
        // Only the first occurrence is styled; an empty or absent special leaves the text plain.
        int start = TextUtils.isEmpty(special) ? -1 : content.indexOf(special);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, start + special.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, start + special.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    /** The text of [textView] with each of [contents] in the colour at the same index. */
    public static void specialTextColor(TextView textView, List<String> contents, List<String> colors) {
        if (textView == null || contents == null || colors == null) return;
        // Works on the text already set, so call it after setText.
        String text = textView.getText().toString();
        SpannableString span = new SpannableString(text);
        // Pairs by index and stops at the shorter list; each part styles only its first
        // occurrence.
        for (int i = 0; i < contents.size() && i < colors.size(); i++) {
            String part = contents.get(i);
            int start = TextUtils.isEmpty(part) ? -1 : text.indexOf(part);
            if (start >= 0) {
                span.setSpan(new ForegroundColorSpan(Color.parseColor(colors.get(i))), start, start + part.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(span);
    }

    /** [content] with each of [specials] as a link in [color]; a click hands the link's text to [callback]. */
    public static void specialTextOnContent(TextView textView, String content, List<String> specials, String color, boolean underline, CallbackString callback) {
        if (textView == null || content == null) return;
        SpannableStringBuilder span = new SpannableStringBuilder(content);
        if (specials != null) {
            for (String special : specials) {
                int start = TextUtils.isEmpty(special) ? -1 : content.indexOf(special);
                if (start < 0) continue;
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Hands over the matched text itself, so the callback can tell which link
                        // was tapped.
                        if (callback != null) callback.onBack(special);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor(color));
                        ds.setUnderlineText(underline);
                    }
                }, start, start + special.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(span);
        // LinkMovementMethod is what lets ClickableSpan receive taps; the transparent colour hides
        // the highlight on tap.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    // ---- media

    /** A picture of [view] as it is drawn now, or null. */
    public static Bitmap layoutToImage(View view) {
        // A view not yet laid out has zero size and gives null.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves [bitmap] to the gallery, named after [name1], [name2] and the time; answers whether it was saved. */
    public static boolean saveImage(Context context, Bitmap bitmap, String name1, String name2) {
        boolean result = false;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name1 + "_" + name2 + "_" + System.currentTimeMillis() + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    // True only when the insert gave a URI, a stream opened and compress
                    // succeeded; a null bitmap throws inside and is caught as failure.
                    result = out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The success toast shows only here; a failure is silent apart from the printed trace.
        if (result) ToastUtils.INSTANCE.showCenter("已保存到相册");
        return result;
    }

    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) return "";
        // Reads the whole file into memory in 8 KB chunks; both streams close on every path.
        try (FileInputStream in = new FileInputStream(new File(path)); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            // NO_WRAP leaves out line breaks, giving one line of Base64.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /** The width and height of a video file, or null. */
    public static int[] getVideoWidthHeight(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Missing metadata comes back null, which toInt turns into 0, so a file without a
            // video track can give {0, 0}.
            int width = toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            return new int[]{width, height};
        } catch (Exception e) {
            return null;
        } finally {
            try {
                // release runs in every case, and its own errors are ignored.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public interface VoiceDurationCallback {
        void onDuration(int duration);
    }

    /** The length (ms) of an audio file, 0 when it cannot be read. */
    public static void getVoiceDuration(String path, VoiceDurationCallback callback) {
        int duration = 0;
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // prepare is synchronous, so this blocks the calling thread while the file is opened;
            // the callback runs on that thread before the method returns.
            player.prepare();
            duration = player.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            player.release();
        }
        // 0 is reported on any failure, after the player is released.
        if (callback != null) callback.onDuration(duration);
    }

    /** The UI variant number of this build (UI1 = 1). */
    public static Integer getUiType() {
        // ordinal starts at 0, so the first UI_TYPE constant gives 1.
        return ConfigValue.UI_TYPE.ordinal() + 1;
    }

    /** Prints a hello config while logs are on (test builds). */
    public static void testCode(Object cfg) {
        if (getLog(context())) android.util.Log.d("testCode", String.valueOf(cfg));
    }

    /** The text of a text message, or the data of a custom one. */
    public static String getContent(com.tencent.imsdk.v2.V2TIMMessage message) {
        if (message == null) return "";
        // A text element gives its text; any other type, or a text message without its element,
        // falls back to the custom data.
        if (message.getElemType() == com.tencent.imsdk.v2.V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && message.getTextElem() != null) {
            return message.getTextElem().getText();
        }
        return getMsgCustomData(message);
    }

    /** The data of a custom message as text, or "". */
    public static String getMsgCustomData(com.tencent.imsdk.v2.V2TIMMessage message) {
        if (message == null || message.getCustomElem() == null || message.getCustomElem().getData() == null) return "";
        // Custom data is decoded as UTF-8; a message without custom data gives "".
        return new String(message.getCustomElem().getData(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Plays the SVGA animation at [url] in [view]. */
    public static void playGiftAnimation(Context context, com.opensource.svgaplayer.SVGAImageView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) return;
        try {
            // On completion the parsed item is set on the view and played.
            new com.opensource.svgaplayer.SVGAParser(context).decodeFromURL(new java.net.URL(url), new com.opensource.svgaplayer.SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(com.opensource.svgaplayer.SVGAVideoEntity videoItem) {
                    view.setVideoItem(videoItem);
                    view.startAnimation();
                }

                // A download or parse error leaves the view unchanged.
                @Override
                public void onError() {
                }
            }, null);
        } catch (java.net.MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /** Tells the user, in a dialog over the current page, why the live room was cancelled or hidden. */
    public static void showCancelHideDialog(String text) {
        Activity activity = ZyBaseAgent.getActivity();
        if (isPageFinish(activity) || TextUtils.isEmpty(text)) return;
        // A null listener just closes the dialog on tap.
        new android.app.AlertDialog.Builder(activity).setMessage(text).setPositiveButton("知道了", null).show();
    }

    /** A message the chat partner sent. */
    public static boolean isReceiveMessage(com.tencent.imsdk.v2.V2TIMMessage message) {
        // A null message is neither received nor a reply.
        return message != null && !message.isSelf();
    }

    /** A message of one's own: the reply in a chat. */
    public static boolean isReplyMessage(com.tencent.imsdk.v2.V2TIMMessage message) {
        return message != null && message.isSelf();
    }
}
