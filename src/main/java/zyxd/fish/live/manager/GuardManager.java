package zyxd.fish.live.manager;

import android.app.Activity;
import android.view.View;

import com.callenia.baselibrary.bean.GuardInfo;
import com.callenia.baselibrary.bean.PersonaRespond;
import com.callenia.baselibrary.callback.CallBackObj;
import com.callenia.baselibrary.page.DialogStyle1;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.SpUtils2;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.zysj.tcyda.R;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.live.event.GuardOpenEvent;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.utils.DialogUtil;
import zyxd.fish.live.utils.ToastUtil;

/**
 * Guarding a user: guard 1 means she asked to be guarded, 2 that the guard runs and is extended.
 * Opening and refusing go to the backend; a successful open posts GuardOpenEvent(0), one refused for want of coins
 * (code 5) offers a recharge.
 */
public class GuardManager {

    private static final String KEY_GUARD_SURE_SHOWN = "guard_sure_dialog_shown_";

    public void showGuardDialog(Activity activity, GuardInfo info, int uid, int pageFlag, int days) {
        if (AppUtils.isPageFinish(activity) || info == null || uid == 0) {
            return;
        }
        String content = (info.getGuard() == 2 ? "续费守护她" : "守护她") + days + "天";
        new DialogStyle1().show(activity, content, it -> {
            if (it == 1) {
                openGuard(activity, uid, days, null, null);
            }
        });
    }

    /** Whether the "already guarding" confirmation was shown for this user; records that it now has been. */
    public boolean hasShowGuardSureDialog(int uid) {
        String key = KEY_GUARD_SURE_SHOWN + uid;
        boolean shown = SpUtils2.INSTANCE.getBoolean(key, false);
        SpUtils2.INSTANCE.putBoolean(key, true);
        return shown;
    }

    /** Answers a guard card in the chat: action 1 opens the guard for viewDays days, any other refuses it. */
    public void chatGuardCardSureClick(Activity activity, int uid, int pageFlag, int viewGold, int viewPrice,
                                       int viewDays, int goodsId, int action, V2TIMMessage message, CallBackObj back) {
        if (AppUtils.isPageFinish(activity) || uid == 0) {
            return;
        }
        if (action == 1) {
            openGuard(activity, uid, viewDays, message, back);
        } else {
            refuseGuardBack(activity, uid, 0, back);
        }
    }

    public void refuseGuardBack(Activity activity, int uid, int flag, CallBackObj back) {
        RequestManager.requestRefuseGuard(activity, AppUtils.getUserId(), uid, new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int requestFlag) {
                if (back != null) {
                    back.onBack(uid);
                }
            }

            @Override
            public void onFail(String msg, int code, int requestFlag) {
                ToastUtil.showToast(msg);
            }
        });
    }

    /** The guard icon of a user's page opens a one-day guard for that user. */
    public void personGuardMoneyEntrance(Activity activity, PersonaRespond respond, int userId) {
        if (AppUtils.isPageFinish(activity) || respond == null) {
            return;
        }
        View entrance = activity.findViewById(R.id.personaMedalIconGuard);
        if (entrance != null) {
            entrance.setOnClickListener(v -> showGuardDialog(activity, new GuardInfo(respond.getGuardNum() > 0 ? 2 : 0, 0, false), userId, 0, 1));
        }
    }

    private void openGuard(Activity activity, int uid, int days, Object result, CallBackObj back) {
        RequestManager.requestGuard(activity, AppUtils.getUserId(), uid, days, new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int flag) {
                EventBus.getDefault().post(new GuardOpenEvent(0));
                if (back != null) {
                    back.onBack(result == null ? uid : result);
                }
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                if (code == 5) { // short of coins: the recharge offer
                    DialogUtil.showRechargeDialog("开通守护");
                    return;
                }
                ToastUtil.showToast(msg);
            }
        });
    }
}
