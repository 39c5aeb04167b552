/*
 * Builds and drives the bottom-sheet options dialog of the private chat page: remark name, report,
 * blacklist, view profile, like and hide. showMoreDialog creates one AlertDialog and passes it to
 * each init method. Those methods bind click handlers, and the blacklist, like and hide ones also
 * set their labels from fields of the impageinfo. Handlers close the dialog and either open
 * another screen or send a request through RequestManager. Success callbacks write back into the
 * same impageinfo, and several steps read or write shared Constants values such as chatPageUserId,
 * addBlackState, hideTag and pageVisitTime.
 */
package zyxd.fish.live.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.CancelFollow;
import com.callenia.baselibrary.bean.Follow;
import com.callenia.baselibrary.bean.HideRequest;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.manager.DialogManger;
import com.callenia.baselibrary.track.ShenCeTrackHelper;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.Constants;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.imnewlib.init.IMNAgent;
import zyxd.fish.imnewlib.util.IMNAppUtil;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.DialogHelper;
import zyxd.fish.live.utils.LiveRoomListener;
import zyxd.fish.live.utils.MFGT;
import zyxd.fish.live.utils.ToastUtil;

/**
 * Holds only static methods and no fields; all state it changes lives in impageinfo and Constants.
 */
public abstract class DialogShowMore {

    /**
     * 私聊页更多弹窗
     */
    public static void showMoreDialog(Activity act, impageinfo baseInfo, long userId) {
        if (act == null || baseInfo == null) {
            return;
        }
        // pageVisitTime is stamped both when the dialog opens and again when it is dismissed.
        Constants.pageVisitTime = System.currentTimeMillis();
        AlertDialog alertDialog = new AlertDialog.Builder(act)
                .setContentView(R.layout.dialog_report)
                .setCancelable(true)
                .fullWidth()
                .location()
                .fromBottom(true)
                .create();

        cancel(alertDialog);
        // 备注名称
        initRemarkName(act, alertDialog, baseInfo);
        // 举报
        initReport(act, alertDialog, baseInfo);
        // 黑名单
        initBlackList(act, alertDialog, baseInfo);
        // 查看资料
        initLookPersonal(act, alertDialog, userId);

        initLike(act, alertDialog, baseInfo, userId);

        initHide(act, alertDialog, baseInfo, userId);

        // These three buttons are made visible after the init calls. If initLookPersonal, initLike
        // or initHide returned early because userId is negative, they still show, with their
        // layout defaults and no handler.
        alertDialog.getView(R.id.btn_personal).setVisibility(View.VISIBLE);
        alertDialog.getView(R.id.btn_like).setVisibility(View.VISIBLE);
        alertDialog.getView(R.id.btn_hide).setVisibility(View.VISIBLE);
        alertDialog.show();
        // Attached after show(), this stamp runs on every way the dialog closes, including the
        // dismiss calls in the handlers below.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Constants.pageVisitTime = System.currentTimeMillis();
            }
        });
    }

    private static void initReport(Activity act, final AlertDialog alertDialog, final impageinfo baseInfo) {
        View view = alertDialog.getView(R.id.btn_report);
        view.setOnClickListener(v -> {
            // The dialog is dismissed before the URL check, so an empty report URL still closes it
            // and only shows the toast asking the user to leave and re-enter the page.
            DialogManger.dismiss(alertDialog);
            if (TextUtils.isEmpty(baseInfo.getReportH5())) {
                ToastUtil.showToast("举报异常，退出页面重新进入试试");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            ShenCeTrackHelper.INSTANCE.report("私聊页");
            AppUtil.jumpToMyWebPage(act, baseInfo.getReportH5(), "举报", false);
            AppUtil.trackEvent(act, "click_Report_InMsgPage");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private static void initRemarkName(Activity act, final AlertDialog alertDialog, final impageinfo baseInfo) {
        View view = alertDialog.getView(R.id.btn_remark);
        view.setOnClickListener(v -> {
            DialogManger.dismiss(alertDialog);
            // The target id comes from Constants.chatPageUserId, not the userId given to
            // showMoreDialog. The remark lookup is asynchronous, and the remark screen opens from
            // its callback.
            long remarkUserId = AppUtils.toLong(Constants.chatPageUserId);
            AppUtil.trackEvent(act, "click_RemarkNickname_InMsgPage");
            IMNAppUtil.getRemarkName(remarkUserId, baseInfo.getTName(), remarkName -> {
                // A null or empty remark becomes an empty string before it is passed on.
                String name = TextUtils.isEmpty(remarkName) ? "" : remarkName;
                MFGT.INSTANCE.gotoRemarkActivity(act, Constants.chatPageUserId, baseInfo.getTName(),
                        name, "0");
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    private static void initBlackList(Activity act, final AlertDialog alertDialog, final impageinfo baseInfo) {
        // The label reads remove-from-blacklist when getQ() is true and add-to-blacklist
        // otherwise, fixed at the moment the dialog is built.
        String black = (baseInfo.getQ()) ? "解除黑名单" : "加入黑名单";
        TextView tv = alertDialog.getView(R.id.tv_black_status);
        tv.setText(black);
        View view = alertDialog.getView(R.id.btn_blacklist);
        view.setOnClickListener(v -> {
            // getQ() is read again at click time: true sends the request at once, and false first
            // asks for confirmation through addBlackList. Either way the dialog closes right away,
            // before any response.
            if (baseInfo.getQ()) {
                removeBlackList(act, alertDialog, baseInfo);
            } else {
                addBlackList(act, alertDialog, baseInfo);
            }
            DialogManger.dismiss(alertDialog);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    //加入/解除黑名单（切换状态）
    private static void removeBlackList(Activity act, final AlertDialog alertDialog, final impageinfo baseInfo) {
        // Both directions send this same addBlackList request; the direction applied locally is
        // decided only on success, by flipping getQ() and Constants.addBlackState. For example,
        // getQ() true with addBlackState 1 becomes false and 0, and a failure changes neither.
        RequestManager.addBlackList(act, AppUtils.getUserId(),
                AppUtils.toLong(Constants.chatPageUserId),
                null, new RequestBack() {
                    @Override
                    public void onFail(String msg, int code, int errorCode) {
                        super.onFail(msg, code, errorCode);
                        //加入/移除黑名单失败
                    }

                    @Override
                    public void onSuccess(Object obj, String msg, int code, int errorCode) {
                        super.onSuccess(obj, msg, code, errorCode);
                        if (baseInfo.getQ()) {
                            baseInfo.setQ(false);
                            AppUtil.trackEvent(act, "click_RemoveBlacklist_InMsgPage");
                        } else {
                            baseInfo.setQ(true);
                            AppUtil.trackEvent(act, "click_AddToBlacklist_InMsgPage");
                        }
                        if (Constants.addBlackState == 1) {
                            Constants.addBlackState = 0;
                        } else {
                            Constants.addBlackState = 1;
                        }
                        // Refreshes the chat page only after both flags have flipped.
                        IMNAgent.updateChatPageBaseInfo();
                    }
                });
    }

    //拉黑
    private static void addBlackList(Activity act, final AlertDialog alertDialog, final impageinfo baseInfo) {
        DialogHelper dialogHelper = new DialogHelper();
        String content = "拉黑后ta将无法给你发消息 确认把ta拉黑吗？";
        // Only exitLiveRoom does work here: it tracks the block event and then sends the request.
        // openLiveRed is empty, so nothing is sent through it.
        dialogHelper.showCloseDialog(act, content, "取消", "确定", new LiveRoomListener() {
            @Override
            public void openLiveRed() {

            }

            @Override
            public void exitLiveRoom() {
                //执行拉黑操作
                ShenCeTrackHelper.INSTANCE.block("私聊页");
                removeBlackList(act, alertDialog, baseInfo);
            }
        });
    }

    private static void cancel(final AlertDialog alertDialog) {
        RelativeLayout up = alertDialog.findViewById(R.id.btn_cancel);
        up.setOnClickListener(v -> {
            // Dismiss is wrapped so that an exception is only printed and the click is still
            // tracked.
            try {
                DialogManger.dismiss(alertDialog);

            } catch (Exception e) {
                e.printStackTrace();

            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    //查看他  资料
    private static void initLookPersonal(Activity act, AlertDialog alertDialog, long otherUserId) {
        // With a missing activity or a negative id, the profile button gets no handler.
        if (act == null || otherUserId < 0) {
            return;
        }
        alertDialog.setOnClickListener(R.id.btn_personal, v -> {
            MFGT.INSTANCE.gotoUserInfoActivity(act, otherUserId, "私聊页更多弹窗 查看资料");
            DialogManger.dismiss(alertDialog);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 喜欢他
     */
    private static void initLike(Activity context, AlertDialog dialog, impageinfo baseInfo, long otherUserId) {
        if (context == null || dialog == null || baseInfo == null || otherUserId < 0) {
            return;
        }
        // getI1() equal to 0 selects the like label and follow request; any other value selects
        // the unlike label and cancel request.
        View btnFollow = (RelativeLayout) dialog.getView(R.id.btn_like);
        TextView txtFollow = (TextView) dialog.getView(R.id.txt_like);

        if (baseInfo.getI1() == 0) {
            // 未关注
            txtFollow.setText(R.string.chat_like_ta);
            btnFollow.setOnClickListener(v -> {
                // Follow takes a list of ids; here it always holds exactly one, the other user.
                List<Long> followIds = new ArrayList<>();
                followIds.add(otherUserId);
                Follow follow = new Follow(CacheData.INSTANCE.getMUserId(), followIds);
                RequestManager.follow(context, follow, null, new RequestBack() {
                    @Override
                    public void onSuccess(Object obj, String msg, int code, int errorCode) {
                        // On success the flag flips and initLike runs again, rebinding the label
                        // and listener for the new state before the dialog closes. With no onFail
                        // override, a failure leaves baseInfo and the button unchanged.
                        baseInfo.setI1(1);
                        initLike(context, dialog, baseInfo, otherUserId);
                        DialogManger.dismiss(dialog);
                        ShenCeTrackHelper.INSTANCE.follow("私聊页");
                    }
                });
                // Tracked at tap time, before and regardless of the follow response.
                ShenCeTrackHelper.INSTANCE.mainFunction("点击喜欢按钮");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            // 关注
            txtFollow.setText(R.string.chat_unlike_ta);
            btnFollow.setOnClickListener(v -> {
                CancelFollow follow = new CancelFollow(CacheData.INSTANCE.getMUserId(), otherUserId);
                RequestManager.cancelFollow(context, follow, null, new RequestBack() {
                    @Override
                    public void onSuccess(Object obj, String msg, int code, int errorCode) {
                        baseInfo.setI1(0);
                        initLike(context, dialog, baseInfo, otherUserId);
                        DialogManger.dismiss(dialog);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * 隐身
     */
    private static void initHide(Activity context, AlertDialog dialog, impageinfo baseInfo, long otherUserId) {
        if (context == null || dialog == null || baseInfo == null || otherUserId < 0) {
            return;
        }
        View btnHide = (RelativeLayout) dialog.getView(R.id.btn_hide);
        TextView txtHide = (TextView) dialog.getView(R.id.txt_hide);

        // hideTag 0 forces this branch even when getT1() is 1; for example, getT1() 1 with hideTag
        // 0 shows the hide label with the VIP icon. A getT1() other than 0 or 1 with a nonzero
        // hideTag matches neither branch, so the label and listener keep what they had.
        if (baseInfo.getT1() == 0 || Constants.hideTag == 0) {
            // 未隐身
            txtHide.setText(R.string.chat_hide_ta);
            txtHide.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getDrawable(R.mipmap.vip_small_icon), null);
            btnHide.setOnClickListener(v -> {
                // Without either VIP flag no request is sent; the open-hide dialog is shown
                // instead, and its callback dismisses this dialog.
                if (!baseInfo.isSvipA() && !baseInfo.getVipA()) {
                    VipCenterManager vipCenterManager = new VipCenterManager();
                    vipCenterManager.showOpenHideDialog(context, b -> DialogManger.dismiss(dialog));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                setHideRequest(context, dialog, baseInfo, otherUserId, 1);
                // Set to -1 at tap time, before the response, so later initHide calls no longer
                // take the first branch because of hideTag 0.
                Constants.hideTag = -1;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else if (baseInfo.getT1() == 1) {
            // 已隐身
            txtHide.setText(R.string.chat_unhide_ta);
            txtHide.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            btnHide.setOnClickListener(v -> {
                setHideRequest(context, dialog, baseInfo, otherUserId, 2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }


    private static void setHideRequest(Activity context, AlertDialog dialog, impageinfo baseInfo, long otherUserId, int setType) {
        HideRequest hideRequest = new HideRequest(CacheData.INSTANCE.getMUserId(), otherUserId, setType);
        RequestManager.updateStealth(hideRequest, new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int errorCode) {
                // setType 2 sets getT1() to 0 and any other type sets it to 1; initHide then
                // rebinds the label and listener for that value before the dialog closes.
                if (setType == 2) {
                    baseInfo.setT1(0);
                } else {
                    baseInfo.setT1(1);
                }
                initHide(context, dialog, baseInfo, otherUserId);
                DialogManger.dismiss(dialog);
            }
        });
    }

}
