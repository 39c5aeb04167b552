/*
 * Drives a greeting popup on the home page. It fetches a list of candidate users from the server,
 * shows them in a three-column grid inside a non-cancelable dialog, lets the user toggle choices,
 * and sends a greeting request for the chosen ids. The entry point getChatUpListMan stores the
 * caller's callback and source and hands off to requestChatUpList. That method gates on the
 * activity, the cached daily completion flag and the showing and sending flags before
 * startRequestList fetches data. Each fetch clears and refills chatuplist and notifies the
 * adapter. Teardown is handed to TodayFateManager.release() from many points, while release() here
 * resets every flag and list.
 */
package zyxd.fish.live.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.ChatUpUser2;
import com.callenia.baselibrary.bean.ChatUpUserList2;
import com.callenia.baselibrary.bean.sendChatUpUser2;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.em.AppUiType;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.track.ShenCeTrackHelper;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData3;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.callenia.baselibrary.utils.SpKey;
import com.callenia.baselibrary.utils.SpUtils2;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.utils.decorate.SpaceItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import java.util.ArrayList;
import java.util.HashMap;

import zyxd.fish.live.adapter.chat_up_adapter;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.ui.activity.HomePage;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.ToastUtil;

public class TodayFateHelper {

    private String TAG = "今日缘分弹框-manager-";
    private AlertDialog mDialog;//弹框对象
    /**
     * Set from outside through setDoing and read through isDoing(); cleared here on fetch failure,
     * on close, on a zero count or when today's task is already complete.
     */
    private boolean isDoing;//今日缘分是否请求中
    /**
     * Only the value 2 turns on the daily-completion check, the cache write in showDialog and the
     * 1 flag sent with the list request; other values skip all three.
     */
    private int showTag;//来源
    private chat_up_adapter chatUpAdapter;//adapter
    /**
     * Raw list of chosen user ids, each a getA() value, sent with the greeting request; it is
     * cleared before each send is built and after a successful one.
     */
    private ArrayList xuantypelist = new ArrayList();//选中的会话列表
    private boolean isSending;//正在发送打招呼
    /**
     * Guards against a second dialog: requestChatUpList and showDialog return early while it is
     * true.
     */
    private boolean isShowing;//正在显示弹框
    /**
     * Filled from the server result's getA() list and given to the grid adapter; an item whose
     * getE() is 0 counts as chosen.
     */
    private ArrayList<ChatUpUser2> chatuplist = new ArrayList<>();//打招呼列表
    private String dialogBottomTips = "";
    private String mSource = "";//来源
    /**
     * Like userIdInfo, rebuilt by getChoseList on every send and passed to the send report.
     */
    private String nameInfo = "";//名字列表
    private String userIdInfo = "";//id列表
    /**
     * Called with 0 when the dialog is closed, or when showTag 2 finds a zero count, then set to
     * null so a stored callback fires at most once.
     */
    private CallbackInt mCallback;//关闭弹框的回调

    //释放资源
    public void release() {
        // Dismissal is wrapped so that the field resets below still run if it throws.
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mDialog = null;
        isDoing = false;
        // setFateTime assigns this before reading it, so the null here is never displayed.
        dialogBottomTips = null;
        showTag = 0;
        isSending = false;
        isShowing = false;
        chatUpAdapter = null;
        // The lists are cleared rather than replaced, so the same instances are reused by the next
        // request.
        if (chatuplist != null) {
            chatuplist.clear();
        }
        if (xuantypelist != null) {
            xuantypelist.clear();
        }
    }

    public boolean isDoing() {
        return isDoing;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public boolean isSending() {
        return isSending;
    }

    public void setDoing(boolean aDoing) {
        isDoing = aDoing;
    }

    //获取今日缘分列表
    public void getChatUpListMan(Activity activity, int aType, String aSource, CallbackInt aCallback) {
        mCallback = aCallback;
        mSource = aSource;
        //页面不存在了
        if (activity == null) {
            TodayFateManager.release();
            return;
        }
        showTag = aType;
        requestChatUpList(activity);
    }

    //今日是否已完成
    private boolean isCompleteTask() {
        // The cache is JSON mapping a user id to a map of "yyyy-MM-dd" dates to a completed flag;
        // an empty cache means nothing recorded, so not complete.
        String cacheData = CacheData3.INSTANCE.getDailyBoyHello();
        if (TextUtils.isEmpty(cacheData)) {
            return false;
        }
        String cacheDate = AppUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd");
        long uid = AppUtils.getUserId();
        try {
            // Only an entry for the current user and today's date whose value is true counts as
            // complete, which also clears isDoing; a parse error is printed and treated as not
            // complete.
            HashMap<Long, HashMap<String, Boolean>> cacheMap = new Gson().fromJson(cacheData, new TypeToken<HashMap<Long, HashMap<String, Boolean>>>() {
            }.getType());
            if (cacheMap.containsKey(uid)) {
                HashMap<String, Boolean> map = cacheMap.get(uid);
                if (map != null && map.containsKey(cacheDate)) {
                    Boolean isCompleted = map.get(cacheDate);
                    if (isCompleted != null && isCompleted) {
                        isDoing = false;
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //请求今日缘分列表
    public void requestChatUpList(Activity activity) {
        // Checks run in order: a dead activity, or a finished day under showTag 2, tears down; an
        // open dialog is ignored silently; an in-flight send shows a toast; only HomePage goes on
        // to fetch.
        if (activity == null || activity.isFinishing()) {
            TodayFateManager.release();
            return;
        }
        if (showTag == 2 && isCompleteTask()) {
            TodayFateManager.release();
            return;
        }
        if (isShowing) {
            return;
        }
        if (isSending) {
            ToastUtil.showToast("正在发送中...");
            return;
        }
        if (activity instanceof HomePage) {
            startRequestList(true);
        } else {
            TodayFateManager.release();
        }
    }

    //开始请求缘分列表
    private void startRequestList(boolean isShowDialog) {
        MyLoadViewManager.show(ZyBaseAgent.getActivity());
        // The first argument is 1 only for a dialog-opening request under showTag 2; for example
        // the first call startRequestList(true) with showTag 2 sends 1, while the refresh after a
        // successful send passes false and sends 0.
        RequestManager.requestQuickAccostUserManV2(isShowDialog && showTag == 2 ? 1 : 0, null, new RequestBack() {
            @Override
            public void onFail(String msg, int code, int codeSub) {
                isDoing = false;
                ToastUtil.showToast(msg);
                TodayFateManager.release();
            }

            @Override
            public void onSuccess(Object result, String msg, int code, int codeSub) {
                // The result is checked against whatever activity is current now, not the one
                // passed in earlier, because the page may have changed while the request ran.
                if (result==null) {
                    TodayFateManager.release();
                    return;
                }
                FragmentActivity fa = ZyBaseAgent.getActivity();
                if (AppUtils.isPageFinish(fa)) {
                    TodayFateManager.release();
                    return;
                }
                if (!(fa instanceof HomePage)) {
                    TodayFateManager.release();
                    return;
                }
                ChatUpUserList2 model = (ChatUpUserList2) result;
                //记录缘分数量
                SpUtils2 utils = SpUtils2.INSTANCE;
                // The getD() count and today's date are saved before anything else, so they are
                // stored even when no dialog ends up shown.
                utils.putInt(SpKey.KEY_DAILY_SHOW_YUAN_FEN_COUNT, model.getD());
                //记录请求时间
                utils.putString(SpKey.KEY_DAILY_SHOW_YUAN_FEN_DATE, AppUtils.getDate());
                // A zero count clears isDoing and sets the daily hello flag in CacheData3.
                if (model.getD() == 0) {
                    isDoing = false;
                    CacheData3.INSTANCE.setShowDailyHello(true);
                }
                if (mDialog != null) {
                    setFateTime(model, mDialog);//设置次数
                }
                // The chosen ids and the old list are cleared before the new getA() list is copied
                // in, so items from an earlier response do not remain after a refresh.
                clearXuanTypeList();//清空选中的列表
                cleaChatUpList();//清空今日缘分列表
                chatuplist.addAll(model.getA());
                // Only a dialog-opening fetch calls showDialog; a refresh after sending updates
                // the open dialog's grid, tip text and empty view instead.
                if (isShowDialog) {
                    showDialog(model);//显示今日缘分弹框
                }
                chatUpAdapterNotifyData();//刷新今日缘分数据
                if (mDialog != null) {
                    setFateTime(model, mDialog);//今日缘分-列表次数
                    setNullView(model, mDialog);//显示、隐藏list布局
                }
            }
        });
    }

    //显示弹框
    private void showDialog(ChatUpUserList2 aModel) {
        if (isShowing) {
            return;
        }
        // Under showTag 2 the count is first written to the daily cache; a count of zero or less
        // ends the flow here, and the callback gets 0 and the helper is released only when a
        // callback was registered.
        if (showTag == 2) {
            cacheShowInfo(aModel.getD());
            if (aModel.getD() <= 0) {
                if (mCallback != null) {
                    mCallback.onBack(0);
                    mCallback = null;
                    TodayFateManager.release();
                }
                return;
            }
            // The dialog load is posted to the handler with no delay, so it runs after the current
            // work; isShowing is set only when the posted task runs.
            ZyBaseAgent.HANDLER.postDelayed(() -> {
                isShowing = true;
                loadDialogView(aModel);//加载弹框view
            }, 0);
        } else {
            isShowing = true;
            loadDialogView(aModel);//加载弹框view
        }
    }

    //缓存展示信息
    private void cacheShowInfo(int aDynamicCount) {
        CacheData3 cache = CacheData3.INSTANCE;
        String dailyBoyHello = cache.getDailyBoyHello();
        long uid = AppUtils.getUserId();
        String cacheDate = AppUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd");
        // A cache that is empty, lacks the current user or lacks today's date is replaced by
        // startCache with one entry for this user and today, so every other stored user and day is
        // dropped.
        if (TextUtils.isEmpty(dailyBoyHello)) {
            startCache(uid, cacheDate, aDynamicCount);
            return;
        }
        HashMap<Long, HashMap<String, Boolean>> cacheMap = new Gson().fromJson(dailyBoyHello, new TypeToken<HashMap<Long, HashMap<String, Boolean>>>() {
        }.getType());
        if (!cacheMap.containsKey(uid)) {
            cache.setDailyBoyHello("");
            startCache(uid, cacheDate, aDynamicCount);
            return;
        }
        HashMap<String, Boolean> map = cacheMap.get(uid);
        if (map == null || !map.containsKey(cacheDate)) {
            cache.setDailyBoyHello("");
            startCache(uid, cacheDate, aDynamicCount);
            return;
        }
        // An existing entry is overwritten: a count of 3 stores false, a count of 0 stores true,
        // which isCompleteTask later reads as finished.
        if (aDynamicCount <= 0) {
            map.put(cacheDate, true);
        } else {
            map.put(cacheDate, false);
        }
        cacheMap.put(uid, map);
        cache.setDailyBoyHello(new Gson().toJson(cacheMap));
    }

    //缓存
    private void startCache(long aUid, String aCacheDate, int aDynamicCount) {
        HashMap<String, Boolean> cacheMap = new HashMap<>();
        // A fresh entry with a count of zero or less is stored as true, like an existing entry.
        if (aDynamicCount > 0) {
            cacheMap.put(aCacheDate, false);
        } else {
            cacheMap.put(aCacheDate, true);
        }
        HashMap<Long, HashMap<String, Boolean>> mainCacheMap = new HashMap<>();
        mainCacheMap.put(aUid, cacheMap);
        String cacheData = new Gson().toJson(mainCacheMap);
        CacheData3.INSTANCE.setDailyBoyHello(cacheData);
    }

    //加载弹框view
    private void loadDialogView(ChatUpUserList2 aModel) {
        FragmentActivity activity = ZyBaseAgent.getActivity();//这里获取当前页面，无论是从哪里切过来
        // Checked again here because the task posted in showDialog may run after the page has
        // changed.
        if (AppUtils.isPageFinish(activity)) {
            TodayFateManager.release();
            return;
        }
        if (!(activity instanceof HomePage)) {
            TodayFateManager.release();
            return;
        }
        int dialogViewId;
        // UI11 and UI12 use a dialog layout looked up by name; every other UI type uses the
        // packaged layout.
        if (InitConfig.UI_TYPE == AppUiType.UI11 || InitConfig.UI_TYPE == AppUiType.UI12) {
            dialogViewId = AppUtils.getLayoutId("eleven_dialog_today_fate_view");
        } else {
            dialogViewId = R.layout.dialog_today_fate_view;
        }
        // The dialog cannot be cancelled by back or outside touch, so the close button is the only
        // way out; it clears isDoing, dismisses, fires the callback with 0 once and releases the
        // helper.
        mDialog = new AlertDialog.Builder(activity)
                .setContentView(dialogViewId)
                .setCancelable(false)
                .setOnClickListener(R.id.chat_up_close, v -> {
                    isDoing = false;
                    dismiss();
                    if (mCallback != null) {
                        mCallback.onBack(0);
                        mCallback = null;
                    }
                    TodayFateManager.release();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                })
                .setOnClickListener(R.id.chatup_btn, v -> {
                    Log.e("搭讪", "我问你哈哈哈 1");
                    chatUpHelloClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                })
                .create();
        // startShow sets isShowing only if show() succeeds; the count text, button animation and
        // grid are then set up on this dialog.
        startShow(mDialog);

        setFateTime(aModel, mDialog);//今日缘分总缘分数量
        startAnimation(activity, mDialog);//按钮动画
        initItemAndClick(activity, mDialog);//初始化item
    }

    //初始化item
    private void initItemAndClick(Activity aActivity, AlertDialog aD) {
        if (aD == null) {
            return;
        }
        if (aActivity == null) {
            return;
        }
        RecyclerView recyclerView = aD.getView(R.id.chat_up_rcl);
        TextView nullTip = aD.getView(R.id.fate_list_null_tip);
        // An empty list shows the tip instead of the grid and returns before any adapter is
        // created, so no item clicks are wired for it.
        if (chatuplist == null || chatuplist.size() == 0) {
            nullTip.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        nullTip.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        int checkedIconId;
        int uncheckedIconId;
        int layoutId;
        // Only UI11 gets the named item layout and check icons; UI12 uses the default item
        // resources here even though it has its own dialog layout.
        if (InitConfig.UI_TYPE == AppUiType.UI11) {
            layoutId = AppUtils.getLayoutId("eleven_chat_up_layout");
            checkedIconId = AppUtils.getImageId("eleven_today_luck_check_icon");
            uncheckedIconId = AppUtils.getImageId("eleven_today_luck_uncheck_icon");
        } else {
            layoutId = R.layout.chat_up_layout;
            checkedIconId = R.mipmap.fate_item_chose_icon;
            uncheckedIconId = R.mipmap.fate_item_chose_normal_icon;
        }
        chatUpAdapter = new chat_up_adapter(chatuplist, layoutId);
        int spanCount = 3;
        GridLayoutManager manager = new GridLayoutManager(aActivity, spanCount, GridLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(chatUpAdapter);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // The spacing decoration is added only when none exists, so a reused RecyclerView does not
        // stack extra gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            int space = AppUtil.dip2px(aActivity, 6);
            SpaceItemDecoration mDecor = new SpaceItemDecoration(space, 0);
            recyclerView.addItemDecoration(mDecor);
        }
        // A tap flips getE() between 0 (chosen) and 1 (not chosen) and swaps the icon directly on
        // the tapped view without notifying the adapter; getChoseList reads these flags at send
        // time.
        chatUpAdapter.setOnItemClickListener((adapter, view, position) -> {
            AppUtil.trackEvent(aActivity, "click_SelectBT_InSalutationBox_InHomepage");
            if (chatuplist.get(position).getE() == 0) {//已选中，改为未选中
                ImageView imgXuan = (ImageView) view.findViewById(R.id.chatup_xuan);
                imgXuan.setImageResource(uncheckedIconId);// 未选中
                chatuplist.get(position).setE(1);
            } else {//未选中，改为选中
                ImageView imgXuan = (ImageView) view.findViewById(R.id.chatup_xuan);
                imgXuan.setImageResource(checkedIconId);// 选中
                chatuplist.get(position).setE(0);
            }
        });
    }

    //按钮动画
    private void startAnimation(Activity activity, AlertDialog aD) {
        if (aD == null) {
            return;
        }
        ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(activity, R.anim.today_button_scale);
        TextView btn = aD.getView(R.id.chatup_btn);//缘分按钮
        if (btn != null) {
            btn.setVisibility(View.VISIBLE);
            // The button is made visible and starts its scale animation; dismiss clears that
            // animation before closing.
            btn.startAnimation(scaleAnimation);
        }
    }

    // 搭讪按钮点击
    private void chatUpHelloClick() {
        Log.e("搭讪", "我问你哈哈哈 2");
        // The chosen ids are rebuilt from scratch on each tap, so ids from an earlier tap are not
        // sent twice.
        clearXuanTypeList();//清空选择的人员列表
        Log.e("搭讪", "我问你哈哈哈 3");
        sendChatUpListBack();//搭讪
        Log.e("搭讪", "我问你哈哈哈 4");
    }

    //获取选中的列表
    private ArrayList getChoseList() {
        // The report strings are reset so they only describe this send.
        userIdInfo = "";
        nameInfo = "";
        ArrayList choseList = new ArrayList();
        if (chatuplist.size() == 0) {
            return choseList;
        }
        for (int i = 0; i < chatuplist.size(); i++) {
            // For example, items with getE() values 0, 1 and 0 yield two ids, and userIdInfo and
            // nameInfo each combine those two users' values through AppUtils.combineData.
            if (chatuplist.get(i).getE() == 0) {// 选中
                ChatUpUser2 user = chatuplist.get(i);
                if (user != null) {
                    choseList.add(user.getA());
                    userIdInfo = AppUtils.combineData(userIdInfo, user.getA() + "");
                    nameInfo = AppUtils.combineData(nameInfo, user.getB());
                }
            }
        }
        return choseList;
    }

    //搭讪发请求
    private void sendChatUpListBack() {
        ShenCeTrackHelper.INSTANCE.mainFunction("每日缘分弹窗，男号");
        // A tap while a send is in flight is ignored here.
        if (isSending) {
            Log.e("搭讪", "我问你哈哈哈 5");
            return;
        }
        xuantypelist.addAll(getChoseList());
        // With nothing chosen, no request is made and a failure with an empty name and id is
        // reported.
        if (xuantypelist.size() == 0) {
            ToastUtil.showToast("请选择打招呼对象");
            Log.e("搭讪", "我问你哈哈哈 6");
            ShenCeTrackHelper.INSTANCE.reportHello("", "", mSource, false, "没有选择招呼对象");
            return;
        }
        // isSending is set before the request so this guard and the one in requestChatUpList block
        // repeats until a callback clears it.
        isSending = true;
        MyLoadViewManager.show(ZyBaseAgent.getActivity());
        AppUtil.trackEvent(KBaseAgent.Companion.getContext(), "click_SayHelloBT");
        RequestManager.requestQuickAccostToUserByMan(null, new sendChatUpUser2(CacheData.INSTANCE.getMUserId(), xuantypelist), new RequestBack() {
            @Override
            public void onFail(String msg, int codeMain, int codeSub) {
                isSending = false;
                // On failure the ids stay in xuantypelist; the next tap clears them through
                // chatUpHelloClick before rebuilding.
                ShenCeTrackHelper.INSTANCE.reportHello(nameInfo, userIdInfo, mSource, false, msg + "_" + codeMain);
            }

            @Override
            public void onSuccess(Object result, String msg, int code, int codeSub) {
                isSending = false;
                clearXuanTypeList();//清空选中人员列表
                // A successful send refetches with isShowDialog false, so the open dialog's grid
                // and counts refresh without opening a second dialog.
                startRequestList(false);//重新请求接口，获取最新的缘分列表
                ShenCeTrackHelper.INSTANCE.reportHello(nameInfo, userIdInfo, mSource, true, "");
            }
        });
    }

    //刷新缘分列表
    private void chatUpAdapterNotifyData() {
        if (chatUpAdapter != null) {
            chatUpAdapter.notifyDataSetChanged();
        }
    }

    //清空打招呼选中的人
    private void clearXuanTypeList() {
        if (xuantypelist != null) {
            xuantypelist.clear();
        }
    }

    //清空打招呼人
    private void cleaChatUpList() {
        if (chatuplist != null) {
            chatuplist.clear();
        }
    }

    //隐藏弹框
    private void dismiss() {
        try {
            // isShowing is cleared first so the flag is already reset if a later step throws.
            isShowing = false;
            if (mDialog != null) {
                TextView btn = (TextView) mDialog.getView(R.id.chatup_btn);
                if (btn != null) {
                    // The scale animation on the button is stopped before the dialog goes away.
                    btn.clearAnimation();
                }
                mDialog.dismiss();
                mDialog = null;
            }
            TodayFateManager.release();
        } catch (Exception e) {
            e.printStackTrace();
            isShowing = false;
            isDoing = false;
        }
        // These run after the try as well as the catch, so the dialog reference and showing flag
        // end up cleared on every path.
        mDialog = null;//先释放掉
        isShowing = false;
    }

    //设置次数
    private void setFateTime(ChatUpUserList2 aRes, AlertDialog aD) {
        if (aRes == null) {
            return;
        }
        if (aD == null) {
            return;
        }
        // A positive getB() becomes the remaining free greetings text, e.g. 3 gives "剩余3次免费搭讪";
        // zero or less shows the server text from getC() instead.
        if (aRes.getB() > 0) {
            dialogBottomTips = "剩余" + aRes.getB() + "次免费搭讪";
        } else {
            dialogBottomTips = aRes.getC();
        }
        TextView num = (TextView) aD.getView(R.id.fate_over_times);
        if (num != null) {
            num.setText(dialogBottomTips);
        }
    }

    //设置list布局显示还是隐藏
    private void setNullView(ChatUpUserList2 aModel, AlertDialog aD) {
        if (aModel == null) {
            return;
        }
        if (aD == null) {
            return;
        }
        RecyclerView list = (RecyclerView) aD.getView(R.id.chat_up_rcl);
        TextView nullTip = (TextView) aD.getView(R.id.fate_list_null_tip);
        TextView btn = (TextView) aD.getView(R.id.chatup_btn);
        // The send button stays visible either way; only its background changes with whether there
        // is anyone to greet.
        btn.setVisibility(View.VISIBLE);
        if (aModel.getA() == null || aModel.getA().size() <= 0) {
            nullTip.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
            btn.setBackgroundResource(R.drawable.btn_yuanfen_unchose);
        } else {
            nullTip.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            if (InitConfig.UI_TYPE == AppUiType.UI12) {
                btn.setBackgroundResource(AppUtils.getDrawableId("bg_dynamic_other"));
            } else {
                btn.setBackgroundResource(R.drawable.ui1_radius40_b857f4_bg);
            }
        }
    }

    private void startShow(AlertDialog aD) {
        try {
            aD.show();
            // isShowing becomes true only if show() returned; a failure clears both flags so a
            // later request can try again.
            isShowing = true;
        } catch (Exception e) {
            e.printStackTrace();
            isShowing = false;
            isDoing = false;
        }
    }
}
