/*
 * Shows a timed banner on the home page saying a close friend came online or sent a message, fed
 * by custom IM messages. parseMsg filters and decodes each message, createTask queues it, and show
 * starts display on the main thread. startShow shows the first unshown entry at the head of
 * infoList. A handler task then removes the head every five seconds and shows the next entry,
 * until the queue empties or stop is set. All state is static and shared: tapping opens a chat
 * with the head entry's user, onResume and onStop from the home page restart and halt the cycle,
 * and recycleRes drops everything.
 */
package zyxd.fish.live.manager;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.HomePageIndex;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.zysj.tcyda.R;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zyxd.fish.imnewlib.init.IMNAgent;
import zyxd.fish.live.bean.RemindFriendsInfo;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.imlib.base.ChatInfo;
import zyxd.fish.live.ui.activity.HomePage;
import zyxd.fish.live.utils.AppUtil;

/**
 * All members are static, so one banner queue is shared across the process.
 */
public abstract class RemindFriends {

    /**
     * stop makes the rotation task and the fade-out do nothing further. isRunning marks an active
     * banner cycle, so show and startShow do not start a second one.
     */
    private static boolean stop, isRunning;
    /**
     * Built once by initAnimation from height and reused until recycleRes clears them.
     */
    private static AnimationSet animationSetIn, animationSetOut;
    /**
     * Slide distance in pixels, converted from 22dp on first show; 0 means it has not been
     * computed yet.
     */
    private static int height;
    /**
     * task is the five-second rotation callback, rebuilt by each startShow. outAniTask fades the
     * banner out four seconds after each display.
     */
    private static Runnable task, outAniTask;

    //数据资源
    private static final CopyOnWriteArrayList<RemindFriendsInfo> infoList = new CopyOnWriteArrayList<>();

    private static final CopyOnWriteArrayList<String> msgIdList = new CopyOnWriteArrayList<>();

    public static void clearMsgIdList() {
        msgIdList.clear();
    }

    /**
     * 解析自定义消息
     * 1 表示上线
     * 2 表示给用户发消息
     */
    public static void parseMsg(String bodyInfo, V2TIMMessage info) {
        if (info == null) {
            return;
        }

        try {
            // Read messages, self-sent ones and ones already marked with local custom int 2 are
            // skipped.
            if (info.isRead()) {
                return;
            }

            if (info.isSelf()) {
                return;
            }

            if (info.getLocalCustomInt() == 2) {
                return;
            }

            // The mark is set before parsing, so a message is handled at most once, even if its
            // body then fails to parse.
            info.setLocalCustomInt(2); //update state

            //开始解析
            JSONObject object = new JSONObject(bodyInfo);
            // Missing keys give 0 or an empty string instead of throwing; only malformed JSON
            // reaches the catch.
            int type = object.optInt("type");
            String userName = object.optString("username");
            String userIcon = object.optString("head");
            String userId = object.optString("userId");

            // While the chat tab is selected, message notices (type 2) are dropped, but online
            // notices are still queued.
            if (Constants.clickBottomIndex == HomePageIndex.CHAT) { //如果当前页面是聊天列表
                if (type == 2) { //发消息就不用给提示
                    return;
                }
            }
            createTask(userId, userIcon, userName, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void createTask(String userId, String userIcon, String userName, int type) {
        // Every accepted message is appended, including repeats from the same user, and show is
        // triggered at once.
        RemindFriendsInfo info = new RemindFriendsInfo();
        info.setType(type);
        info.setUserId(userId);
        info.setUserName(userName);
        info.setUserIcon(userIcon);
        infoList.add(info);
        show();
    }

    //开启提醒功能
    public static void show() {
        // Holds the class lock, which remove also takes. A finished activity only resets timers. A
        // non-home activity leaves the queue for a later onResume. Calls made off the main thread
        // post startShow to the handler, because it touches views.
        synchronized (RemindFriends.class) {
            if (isRunning) {
                return;
            }
            Activity activity = ZyBaseAgent.getActivity();

            if (AppUtils.isPageFinish(activity)) {
                finishTask(null);
                return;
            }
            if (!(activity instanceof HomePage)) {
                return;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                startShow(activity);
            } else {
                ZyBaseAgent.HANDLER.post(() -> startShow(activity));
            }
        }
    }

    //开始显示
    private static void startShow(Activity activity) {
        // Checked again because a posted call can run after another cycle has already started.
        if (isRunning) {
            return;
        }
        View view = getContentView(activity);
        if (view == null) {
            return;
        }
        //取队列最前面的一个显示

        RemindFriendsInfo info = null;
        // An empty queue ends the cycle.
        if (infoList.size() <= 0) {
            finishTask(view);
            return;
        }

        // Picks the first non-null entry not yet shown, skipping message entries while the chat
        // tab is selected. If none qualifies, the cycle ends.
        for (RemindFriendsInfo remindFriendsInfo : infoList) {
            if (remindFriendsInfo != null) {
                if (!remindFriendsInfo.isHasShow()) {
                    if (Constants.clickBottomIndex == HomePageIndex.CHAT) { //聊天列表不显示
                        if (remindFriendsInfo.getType() == 2) {
                            continue;
                        }
                    }
                    info = remindFriendsInfo;
                    break;
                }
            }
        }

        if (info == null) {
            finishTask(view);
            return;
        }
        // The shown entry moves to the head, so the timer and a tap act on it.
        if (infoList.get(0) != info) {
            infoList.remove(info);
            infoList.add(0, info);
        }

        // Computed once. initAnimation reads it when it first builds the cached slide offsets, so
        // it must be set before that call.
        if (height == 0) {
            height = AppUtil.dip2px(activity, 22.0F);
        }
        initAnimation();

        FrameLayout bg = view.findViewById(R.id.remindFriendsBg);
        ImageView icon = view.findViewById(R.id.remindFriendsIcon);
        TextView name = view.findViewById(R.id.remindFriendsName);
        TextView msg = view.findViewById(R.id.remindFriendsMsg);

        // Clears any older rotation and fade-out before the new task is built. initTask must come
        // after this call, because finishTask nulls task.
        finishTask(view);
        setOnClickListener(activity, view);
        initTask(activity, view, bg, icon, name, msg);
        // The head entry is displayed now without being marked shown. The first timed run removes
        // it, and the next entry appears 5 seconds later.
        executeTask(activity, info, view, bg, icon, name, msg);
        ZyBaseAgent.HANDLER.postDelayed(task, 5 * 1000L);
    }

    private static void setOnClickListener(Activity activity, View view) {
        // A tap acts on whatever entry is at the head of the queue at that moment.
        view.setOnClickListener(v -> {
            updateMsgState(activity, true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public static void updateMsgState(Activity activity, boolean track) {
        // Needs a non-empty queue whose head has a user id; otherwise nothing changes, stop
        // included.
        if (infoList.size() <= 0) {
            return;
        }
        RemindFriendsInfo info = infoList.get(0);
        if (info == null) {
            return;
        }
        String userId = info.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Setting stop makes any pending rotation or fade-out finish instead of showing more.
        stop = true;

        // With track false, both the analytics event and the chat launch are skipped, but the
        // banner is still dismissed.
        if (track) {
            track(activity, info);
        }

        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(info.getUserId());
        chatInfo.setChatName(info.getUserName());
        chatInfo.setType(1);

        View view = getContentView(activity);
        if (view != null) {
            if (animationSetOut != null) {
                view.startAnimation(animationSetOut);
            }
            finishTask(view);
        }
        // Removes the head, then marks every remaining entry from the same user as shown, so later
        // rotations and startShow skip them.
        remove();

        for (RemindFriendsInfo remindFriendsInfo : infoList) {
            if (remindFriendsInfo == null) {
                continue;
            }
            if (userId.equals(remindFriendsInfo.getUserId())) {
                remindFriendsInfo.setHasShow(true);
            }
        }

        if (outAniTask != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(outAniTask);
        }
        // The chat screen opens only for a tap (track true) on a live activity. The event name
        // passed depends on the entry type.
        if (activity != null && !activity.isFinishing()) {
            if (track) {
                String eventName = "好友上线通知";
                if (info.getType() == 2) {
                    eventName = "好友新消息通知";
                }
                IMNAgent.startChatActivity(activity, info.getUserId(), info.getUserName(), info.getUserIcon(), eventName);
            }
        }
    }

    private static void track(Activity activity, RemindFriendsInfo info) {
        // The event depends on type and cached sex: sex 0 picks the Female event and any other
        // value the Male one. Types other than 1 and 2 send nothing.
        int type = info.getType();
        int sex = CacheData.INSTANCE.getMSex();
        switch (type) {
            case 1: //上线
                if (sex == 0) {
                    AppUtil.trackEvent(activity, "click_OnlineReminder_Female");
                } else {
                    AppUtil.trackEvent(activity, "click_OnlineReminder_Male");
                }
                break;
            case 2: //消息
                if (sex == 0) {
                    AppUtil.trackEvent(activity, "click_NewMsgReminder_Female");
                } else {
                    AppUtil.trackEvent(activity, "click_NewMsgReminder_Male");
                }
                break;
        }
    }

    private static void initTask(Activity activity, View view, FrameLayout bg, ImageView icon, TextView name, TextView msg) {
        // Each run removes the head, which is the entry just displayed, and then examines the new
        // head. An already-shown head is hidden and the task reposts itself at once, so shown
        // entries drain one per run. A message entry while bottomMenuIndex is 3 sets stop, and the
        // immediate rerun ends the cycle. Otherwise the head is marked shown, displayed, and the
        // task rescheduled for 5 seconds.
        task = () -> {
            if (stop) {//结束监听
                finishTask(view);
                return;
            }
            remove();
            if (infoList.size() <= 0) {
                finishTask(view);
                return;
            }

            RemindFriendsInfo info = infoList.get(0);
            if (info != null) {
                if (info.isHasShow()) {
                    view.setVisibility(View.GONE);
                    ZyBaseAgent.HANDLER.post(task);
                    return;
                }
                if (info.getType() == 2) {
                    if (Constants.bottomMenuIndex == 3) {
                        stop = true;
                        ZyBaseAgent.HANDLER.post(task);
                        return;
                    }
                }
                info.setHasShow(true);
                view.setVisibility(View.VISIBLE);
                executeTask(activity, info, view, bg, icon, name, msg);
                ZyBaseAgent.HANDLER.postDelayed(task, 5 * 1000L);
            } else {
                finishTask(view);
            }
        };
    }

    private static void executeTask(Activity activity, RemindFriendsInfo info, View view, FrameLayout bg, ImageView icon, TextView name, TextView msg) {
        // Sets isRunning, so show and startShow ignore new requests until finishTask clears it.
        // Text and background are set only for types 1 and 2.
        isRunning = true;
        switch (info.getType()) {
            case 1: //上线
                msg.setText("亲密好友上线了!");
                bg.setBackgroundResource(R.mipmap.friend_remind_online_bg);
                break;
            case 2: //消息
                msg.setText("亲密好友发来消息!");
                bg.setBackgroundResource(R.mipmap.friend_remind_msg_bg);
                break;
        }
        name.setText(info.getUserName());
        if (activity != null && !activity.isFinishing()) {
            GlideUtilNew.loadCircleIcon(icon, info.getUserIcon());
        }
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animationSetIn);

        // outAniTask is created once and captures the view it was first given, then is reused
        // across displays until recycleRes clears it. It fires at 4 seconds, so its 1-second fade
        // ends as the 5-second rotation shows the next banner.
        if (outAniTask == null) {
            outAniTask = () -> {
                if (!stop) {
                    view.startAnimation(animationSetOut);
                }
            };
        }
        ZyBaseAgent.HANDLER.postDelayed(outAniTask, 4 * 1000L);
    }

    private static void initAnimation() {

        //入场
        if (animationSetIn == null) {
            // Fades in while sliding up from height pixels below, over 1 second. Because the set
            // is cached, a later change to height does not affect it.
            animationSetIn = new AnimationSet(true);
            Animation fadeAnimation = new AlphaAnimation(0f, 1f);
            fadeAnimation.setDuration(1000);//设置动画持续时间
            animationSetIn.addAnimation(fadeAnimation);

            Animation slideAnimation = new TranslateAnimation(0f, 0f, height, 0f);
            slideAnimation.setDuration(1000);//设置动画持续时间
            animationSetIn.addAnimation(slideAnimation);
        }

        //出场
        if (animationSetOut == null) {
            // Fades out while sliding up by height pixels, also over 1 second.
            animationSetOut = new AnimationSet(true);
            Animation fadeAnimation = new AlphaAnimation(1f, 0f);
            fadeAnimation.setDuration(1000);//设置动画持续时间
            animationSetOut.addAnimation(fadeAnimation);

            Animation slideAnimation = new TranslateAnimation(0f, 0f, 0f, -height);
            slideAnimation.setDuration(1000);//设置动画持续时间
            animationSetOut.addAnimation(slideAnimation);
        }
    }

    private static View getContentView(Activity activity) {
        // Returns null for a finished or non-home activity, so callers skip view work.
        if (AppUtils.isPageFinish(activity)) {
            return null;
        }
        if (!(activity instanceof HomePage)) {
            return null;
        }
        return activity.findViewById(R.id.remindFriendParent);
    }

    private static void finishTask(View view) {
        // A null view still resets the running flag and timers.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        // Also cancels the pending rotation and fade-out tasks. Only recycleRes clears outAniTask.
        isRunning = false;
        if (outAniTask != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(outAniTask);
        }
        if (task != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(task);
            task = null;
        }
    }

    public static void onResume(Activity activity) {
        // Clears stop and resumes the queue, so entries queued while stopped show now.
        if (AppUtils.isPageFinish(activity)) {
            return;
        }
        if (!(activity instanceof HomePage)) {
            return;
        }
        stop = false;
        show();
    }

    public static void onStop(Activity activity) {
        // Stops the cycle, drops the head entry and cancels the timers. The other queued entries
        // stay for onResume.
        if (AppUtils.isPageFinish(activity)) {
            return;
        }
        if (!(activity instanceof HomePage)) {
            return;
        }
        stop = true;
        remove();
        clearMsgIdList();
        finishTask(getContentView(activity));
    }

    private static synchronized void remove() {
        // Removes only the head, which is the entry currently shown; an empty queue is left
        // untouched.
        try {
            synchronized (RemindFriends.class) {
                if (infoList.size() > 0) {
                    infoList.remove(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void recycleRes() {
        // Clears queued data, timers and cached animations, so the next show rebuilds the
        // animations and outAniTask for a fresh view. height is kept.
        if (task != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(task);
            task = null;
        }
        if (outAniTask != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(outAniTask);
            outAniTask = null;
        }
        infoList.clear();
        msgIdList.clear();
        animationSetIn = null;
        animationSetOut = null;
    }
}
