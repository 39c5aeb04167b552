/*
 * Builds ordered label-to-value maps for a profile's detail rows and handles the blacklist add or
 * remove action. Text values go through getDetailValue, which shows a placeholder for empty or "0"
 * values. Two integer fields are mapped by switches onto fixed labels, with the same placeholder
 * for unknown codes. addBlackList reads the shared static Constants.addBlackState to choose
 * between adding and removing, flips that state on success, and swaps two chat views.
 */
package zyxd.fish.live.manager;

import android.app.Activity;
import android.view.View;

import com.callenia.baselibrary.bean.EditUserBaseInfo;
import com.callenia.baselibrary.bean.PersonaRespond;
import com.callenia.baselibrary.track.ShenCeTrackHelper;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Constants;
import com.zysj.tcyda.R;

import java.util.LinkedHashMap;

import zyxd.fish.live.callback.CallBackObj;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.DialogHelper;

public class PersonaHomeManager {

    /**
     * Passed to the report dialog as the remark name.
     */
    private String remarkname = "";

    /**
     * LinkedHashMap keeps insertion order, so the eight rows appear in the order they are put.
     * data and its base info must be non-null. Height and weight are converted with
     * String.valueOf; a value that turns into exactly "0" shows the placeholder, while 170 shows
     * as "170".
     */
    public LinkedHashMap getDetailListOne(PersonaRespond data){
        LinkedHashMap<String, Object> detailList = new LinkedHashMap<>();
        EditUserBaseInfo mInfo = data.getBase();
        detailList.put("\u60c5\u611f\u72b6\u51b5", getDetailValue(mInfo.getA()));
        detailList.put("\u8eab\u9ad8", getDetailValue(String.valueOf(mInfo.getB())));
        detailList.put("\u4f53\u91cd", getDetailValue(String.valueOf(mInfo.getC())));
        detailList.put("\u6708\u6536\u5165", getDetailValue(mInfo.getD()));
        detailList.put("\u5b66\u5386", getDetailValue(mInfo.getE()));
        detailList.put("\u5bb6\u4e61", getDetailValue(mInfo.getI()));
        detailList.put("\u804c\u4e1a", getDetailValue(mInfo.getJ()));
        detailList.put("\u4f53\u578b", getDetailValue(mInfo.getK()));
        return detailList;
    }

    /**
     * Eleven rows in insertion order. Two rows come from the integer mappers, hasAppointment and
     * hasChild, rather than from getDetailValue.
     */
    public LinkedHashMap getDetailListTwo(PersonaRespond data) {
        LinkedHashMap<String, Object> detailList = new LinkedHashMap<>();
        EditUserBaseInfo mInfo = data.getBase();
        detailList.put("\u9b45\u529b\u90e8\u4f4d", getDetailValue(mInfo.getL()));
        detailList.put("\u63a5\u53d7\u7ea6\u4f1a", hasAppointment(mInfo));
        detailList.put("\u5c45\u4f4f\u60c5\u51b5", getDetailValue(mInfo.getN()));
        detailList.put("\u6709\u65e0\u5b50\u5973", hasChild(mInfo));
        detailList.put("\u662f\u5426\u8d2d\u623f", getDetailValue(mInfo.getP()));
        detailList.put("\u662f\u5426\u8d2d\u8f66", getDetailValue(mInfo.getQ()));
        detailList.put("\u996e\u9152\u60c5\u51b5", getDetailValue(mInfo.getR()));
        detailList.put("\u62bd\u70df\u60c5\u51b5", getDetailValue(mInfo.getS()));
        detailList.put("\u53a8\u827a\u6c34\u5e73", getDetailValue(mInfo.getT()));
        detailList.put("\u5bf9\u53e6\u4e00\u534a\u7684\u8981\u6c42", getDetailValue(mInfo.getU()));
        detailList.put("\u4ea4\u53cb\u76ee\u7684", getDetailValue(mInfo.getV()));
        return detailList;
    }

    /**
     * Maps code 0 and code 1 to two fixed labels, and any other code to the same placeholder
     * getDetailValue uses. Every branch overwrites the initial value.
     */
    private String hasChild(EditUserBaseInfo personInfo) {
        String mHasChild = "\u672a\u586b\u5199";
        int mHasChildState = personInfo.getO();
        switch (mHasChildState) {
            case 0:
                mHasChild = "\u6ca1\u6709";
                break;
            case 1:
                mHasChild = "\u6709";
                break;
            default:
                mHasChild = "\u672a\u586b\u5199";
                break;
        }
        return mHasChild;
    }

    /**
     * Same 0, 1 and other pattern as hasChild, with its own two labels for 0 and 1.
     */
    private String hasAppointment(EditUserBaseInfo personInfo) {
        String mHasAppointment = "\u672a\u586b\u5199";
        int mHasAppointmentState = personInfo.getM();
        switch (mHasAppointmentState) {
            case 0:
                mHasAppointment = "\u662f";
                break;
            case 1:
                mHasAppointment = "\u5426";
                break;
            default:
                mHasAppointment = "\u672a\u586b\u5199";
                break;
        }
        return mHasAppointment;
    }

    /**
     * Returns the input unless AppUtils.isEmpty reports it empty or it equals "0", in which case
     * the placeholder is returned. "0".equals(value) is safe on null. For example, "0" gives the
     * placeholder, while "00" and "0.0" are kept as they are.
     */
    private String getDetailValue(String value) {
        String mValue = "\u672a\u586b\u5199";
        if (!AppUtils.isEmpty(value) && !"0".equals(value)) {
            mValue = value;
        }
        return mValue;
    }

    /**
     * 黑名单
     */
    public void addBlackList(Activity context, long userId, PersonaRespond data) {
        // mUserId is the signed-in user from the cache, and userId is the profile's owner. The
        // tracking event is chosen from the current state before the throttle check, so it fires
        // even on throttled taps.
        long mUserId = CacheData.INSTANCE.getMUserId();
        if (Constants.addBlackState == 0) {
            AppUtil.trackEvent(context, "click_AddToBlacklist_InMsgPage");
        } else {
            AppUtil.trackEvent(context, "click_RemoveBlacklist_InPersonalHomepage");
        }
        // Nothing happens past this point unless updateViewTime(3000) returns true. The block
        // request is not sent here: it runs only when the report dialog invokes callBackObj.
        if (AppUtils.updateViewTime(3000)) {
            CallBackObj callBackObj = it -> RequestManager.addBlackList(context, mUserId, userId, null, new RequestBack() {
                @Override
                public void onFail(String msg, int errorCode, int sequence) {
                    super.onFail(msg, errorCode, sequence);
                }

                @Override
                public void onSuccess(Object data, String toast, int errorCode, int sequence) {
                    super.onSuccess(data, toast, errorCode, sequence);
                    // addBlackState is read when the request succeeds, not when the user tapped. A
                    // success flips it between 0 and 1 and shows the matching one of
                    // personChatView and personChatView2.
                    if (Constants.addBlackState == 0) {//加黑成功
                        ShenCeTrackHelper.INSTANCE.block("个人主页");
                        Constants.addBlackState = 1;
                        context.findViewById(R.id.personChatView2).setVisibility(View.VISIBLE);
                        context.findViewById(R.id.personChatView).setVisibility(View.GONE);
                    } else {//移出黑名单成功
                        Constants.addBlackState = 0;
                        context.findViewById(R.id.personChatView2).setVisibility(View.GONE);
                        context.findViewById(R.id.personChatView).setVisibility(View.VISIBLE);
                    }
                }
            });
            DialogHelper mDialogHelper = new DialogHelper();
            mDialogHelper.showReportDialog(context, mUserId, callBackObj, Constants.addBlackState, userId, remarkname, data);
        }
    }
}
