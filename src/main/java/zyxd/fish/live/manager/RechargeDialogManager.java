/*
 * Asks the server whether a first-pay or first-recharge offer applies, then opens a matching
 * recharge dialog for the given activity. It also provides helpers that read a goods list and turn
 * a numeric tag into a display unit. showRechargeDialog sends the check request. Its callback
 * either opens a pay dialog from the returned pay info or reduces the answer to a 0/1 flag, which
 * updateRechargeDialog routes to a first-recharge dialog or the ordinary one.
 * ConfigValue.isRollBackRecharge is read in both steps, so it decides both which server flag
 * counts and which first-recharge dialog is used.
 */
package zyxd.fish.live.manager;

import android.app.Activity;

import com.callenia.baselibrary.bean.FirstPayGiftCheckRes;
import com.callenia.baselibrary.bean.GoodsInfo;
import com.callenia.baselibrary.bean.RechargeInfo;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.ConfigValue;

import java.util.List;

import zyxd.fish.live.data.HomePageData;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.ui.activity.HomePage;
import zyxd.fish.live.ui.activity.HomePagePresenter;
import zyxd.fish.live.ui.view.RechargeDialogFirst;
import zyxd.fish.live.ui.view.RechargeDialogNew;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.DialogHelper;

/**
 * Used only through static members; it holds no state of its own.
 */
public abstract class RechargeDialogManager {

    public static void showRechargeDialog(Activity activity, String from) {
        // A null activity returns before any request is sent.
        if (activity == null) {
            return;
        }
        // The dialog opens later, from this callback. A failed request still falls back to the
        // ordinary dialog (flag 0) rather than showing nothing.
        RequestManager.firstPayGiftCheck(new RequestBack() {
            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                updateRechargeDialog(activity, 0, from);
            }

            @Override
            public void onSuccess(Object object, String msg, int code, int flag) {
                super.onSuccess(object, msg, code, flag);
                // A null success payload is treated the same as a failure.
                if (object == null) {
                    updateRechargeDialog(activity, 0, from);
                } else {
                    FirstPayGiftCheckRes data = (FirstPayGiftCheckRes) object;
                    if (data.getPayMode() != null) {
                        // Only pay mode 2 with pay info present goes to DialogHelper.showPayNew,
                        // which skips both first-recharge checks. Every other case, including a
                        // null pay mode, reaches the same flag test.
                        if (data.getPayMode() == 2) {
                            if (data.getPayInfo() != null) {
                                DialogHelper dialogHelper = new DialogHelper();
                                dialogHelper.showPayNew(activity, data.getPayInfo(), from);
                            } else {
                                // With rollback recharge on, only the rollback first-recharge flag
                                // counts; otherwise only the plain first-recharge flag does. A
                                // true flag sends 1 and returns early, and anything else reaches
                                // the flag-0 call below.
                                if (ConfigValue.isRollBackRecharge()) {
                                    if (data.getRollBackFirstRecharge()) {
                                        updateRechargeDialog(activity, 1, from);
                                        return;
                                    }
                                } else {
                                    if (data.getFirstRecharge()) {
                                        updateRechargeDialog(activity, 1, from);
                                        return;
                                    }
                                }
                                updateRechargeDialog(activity, 0, from);
                            }
                        } else {
                            // Same flag test as the pay-mode-2 branch without pay info.
                            if (ConfigValue.isRollBackRecharge()) {
                                if (data.getRollBackFirstRecharge()) {
                                    updateRechargeDialog(activity, 1, from);
                                    return;
                                }
                            } else {
                                if (data.getFirstRecharge()) {
                                    updateRechargeDialog(activity, 1, from);
                                    return;
                                }
                            }
                            updateRechargeDialog(activity, 0, from);
                        }
                    } else {
                        // Same flag test again, for a response with no pay mode.
                        if (ConfigValue.isRollBackRecharge()) {
                            if (data.getRollBackFirstRecharge()) {
                                updateRechargeDialog(activity, 1, from);
                                return;
                            }
                        } else {
                            if (data.getFirstRecharge()) {
                                updateRechargeDialog(activity, 1, from);
                                return;
                            }
                        }
                        updateRechargeDialog(activity, 0, from);
                    }
                }
            }
        });
    }

    //首充、普通充值
    private static void updateRechargeDialog(Activity activity, int isFirst, String from) {

        // isFirst works as a 0/1 switch. A value of 1 picks a first-recharge dialog, and any other
        // value opens RechargeDialogNew.
        if (isFirst == 1) {
            // Under rollback recharge, the first-recharge dialog is a new RechargeDialogFirst
            // built on each call. Otherwise the native or web variant is chosen below.
            if (ConfigValue.isRollBackRecharge()) {
                RechargeDialogFirst rechargeDialogFirst = new RechargeDialogFirst();
                rechargeDialogFirst.showRechargeFirstDialog(activity, from);
            } else {
                // The native path needs a live HomePagePresenter. If getPresenter returns null,
                // the code falls through to the web dialog instead of returning.
                if (ConfigValue.isNativeRechargeFist()) {
                    HomePagePresenter presenter = HomePageData.getPresenter();
                    if (presenter != null) {
                        presenter.showRechargeFirst(1, from);
                        return;
                    }
                }
                HomePage homePage = HomePageData.getPage();
                // The web dialog is shown on the home page's fragment manager, not on the passed
                // activity, and only while that page is alive; otherwise nothing appears.
                if (!AppUtils.isPageFinish(homePage)) {
                    homePage.getRechargeWebHelper().show(homePage.getSupportFragmentManager(), "RechargeFirstWebDialog");
                }
            }
        } else {
            RechargeDialogNew dialog = new RechargeDialogNew();
            dialog.showRechargeDialog(activity, from);
        }
    }

    /**
     * 获取充值商品Id
     */
    public static int getOrderId(RechargeInfo res, int pos) {
        // Returns the goods id read through getA at pos. It returns -1 when res or its list is
        // null or empty, or when pos is past the end; for example, a 3-item list with pos 3 gives
        // -1.
        if (res != null) {
            List<GoodsInfo> list = res.getGoodsList();
            if (list != null && list.size() > 0 && pos < list.size()) {
                GoodsInfo info = list.get(pos);
                return info.getA();
            }
        }
        return -1;
    }

    /**
     * 获取排在最前面的位置
     */
    public static int getPos(List list) {
        // Scans in order and returns the index of the first non-null entry whose sort index is 1,
        // or -1 if there is none. For example, sort indexes [2, 1, 1] give 1. Each element is cast
        // to GoodsInfo, so the list must hold only that type.
        int pos = -1;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                GoodsInfo info = (GoodsInfo) list.get(i);
                if (info != null) {
                    if (info.getSortIndex() == 1) {
                        pos = i;
                        break;
                    }
                }
            }
        }
        return pos;
    }

    public static String getRechargeUnit(String tag) {
        String unit;
        // The tag goes through AppUtil.toInt, and any result outside the listed cases gets the
        // default label. Tags 2, 4, 7 and 10 all give the same label.
        switch (AppUtil.toInt(tag)) {
            case 2: //钻石
                unit = "钻石";
                break;
            case 4:
                unit = "钻石";
                break;
            case 5: //视频金币
                unit = "视频金币";
                break;
            case 6: //VIP
                unit = "天VIP";
                break;
            case 7:
                unit = "钻石";
                break;
            case 8:
                unit = "次抽奖";
                break;
            case 9: //SVIP
                unit = "天SVIP";
                break;
            case 10:
                unit = "钻石";
                break;
            case 11: //分提现津贴
                unit = "分提现津贴";
                break;

            default: //默认金币
                unit = "金币";
        }
        return unit;
    }

    /**
     * 注意不同tag ，显示不同的
     */
    public static String getRechargeUnitWithAmount(String tag, String amount) {
        String unit;
        // Uses the same tag cases as getRechargeUnit, but joins the amount to the label with an x.
        // Tags 6, 8, 9 and 11 add a trailing unit after the amount, and tag 5 inserts a line
        // break. For example, tag "6" with amount "30" gives "VIPx30天".
        switch (AppUtil.toInt(tag)) {
            case 2: //钻石
                unit = "钻石x" + amount;
                break;
            case 4:
                unit = "钻石x" + amount;
                break;
            case 5: //视频金币
                unit = "视频体验\n金币x" + amount;
                break;
            case 6: //VIP
                unit = "VIPx" + amount + "天";
                break;
            case 7:
                unit = "钻石x" + amount;
                break;
            case 8:
                unit = "抽奖x" + amount + "次";
                break;
            case 9: //SVIP
                unit = "SVIPx" + amount + "天";
                break;

            case 10:
                unit = "钻石x" + amount;
                break;

            case 11: //分提现津贴
                unit = "提现津贴x" + amount + "分";
                break;

            default: //默认金币
                unit = "金币x" + amount;
        }
        return unit;
    }
}
