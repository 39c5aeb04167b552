/*
 * Posts local hint messages into a chat page from an impageinfo and a LiveAct, and sends one
 * custom JSON message. parseResult runs three checks in a fixed order: the free-chat hint, then
 * the free-video hint, then tipsVerifyTruePerson. Each hint builds a new IMSendMsgHelper and
 * passes its text with its own integer type code: 10, 41, 14 or 37. refuseGuard instead serialises
 * a small JSON object and sends it through IMSendMsgCustomHelper to Constants.chatPageUserId. The
 * class holds no state, so the static methods can be called in any order.
 */
package zyxd.fish.imnewlib.chatpage.parser;

import com.callenia.baselibrary.bean.LiveAct;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.callback.Callback;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import zyxd.fish.imnewlib.chatpage.send.IMSendMsgCustomHelper;
import zyxd.fish.imnewlib.chatpage.send.IMSendMsgHelper;
import zyxd.fish.imnewlib.data.IMMsgDataHelper;
import zyxd.fish.imnewlib.util.IMNAppUtil;

public class IMNSendMsgManger {

    private static final String TAG = "IMNSendMsgManger";

    /**
     * gender is the other party's value and reaches only tipsFreeVideo. tipsBlackList is not part
     * of this sequence and has to be called separately.
     */
    public static void parseResult(impageinfo data, LiveAct act, String targetUserAccid, int gender) {

        // 提示男用户 系统赠送的聊天、金币可聊天次数
        tipsFreeTextMsgCount(act, targetUserAccid);
        // 提示男用户 系统赠送的免费视频金币
        tipsFreeVideo(data, act, gender);
        tipsVerifyTruePerson(data);
    }

    private static void tipsFreeVideo(impageinfo data, LiveAct act, int gender) {
        // All three conditions must hold or nothing is added: the own gender from AppUtils is 1,
        // act.getI() is at least data.getE(), and the passed gender is 2. For example, getI() = 5
        // and getE() = 5 passes, because the test is >=.
        if (AppUtils.getMyGender() == 1) {
            if (act.getI() >= data.getE()) {
                if (gender == 2) {
                    // addLocalCustomMsg takes no target account, unlike the saveLocalCustomMsg
                    // calls elsewhere in this class; type code 41.
                    new IMSendMsgHelper().addLocalCustomMsg(
                            "您还有系统赠送的免费视频金币可以使用，试试给她拨打视频看看吧",
                            41);
                }
            }
        }
    }

    // 是否显示已拉黑对方的提示
    public static void tipsBlackList(impageinfo data) {

        // The hint is added only when getQ() is true, with type code 14; a false value adds
        // nothing.
        if (data.getQ()) {

            new IMSendMsgHelper().addLocalCustomMsg(
                    "你已将对方拉黑，对方可以收到你的消息但无法回复你。点击右上角可以“取消拉黑”",
                    14);
        }

    }

    // 男提示系统赠送的免费聊天次数
    private static void tipsFreeTextMsgCount(LiveAct act, String targetUserAccid) {
        // The gender here comes from CacheData.INSTANCE, whereas tipsFreeVideo reads
        // AppUtils.getMyGender().
        if (CacheData.INSTANCE.getMSex() == 1) {
            // Zero still passes, so a getG() of 0 produces a message; only negative values skip
            // it. With getG() = 3 and getH() = 5, both numbers are placed into the text as-is.
            if (act.getG() >= 0) {
                String sysInfo = " 剩余聊天次数：" + act.getG() + "，赠送金币只能和每个女嘉宾发" + act
                        .getH() + "条消息，充值后无限制聊天,前往充值优惠首充!";
                // The message is saved against targetUserAccid with type code 10.
                new IMSendMsgHelper().saveLocalCustomMsg(sysInfo,
                        targetUserAccid,
                        10);
            }
        }
    }

    private static void tipsVerifyTruePerson(impageinfo data) {

        data.getH();
    }


    public static void checkPhoneNumber(impageinfo data, String
            targetUserAccid, String phone, Callback callback) {

        if (data.getH() == 1) {
            callback.callback();

        } else {

            if (callback != null) {
                callback.callback();
            }
        }
    }

    public static void sendFailMsg(String tip, String targetUserAccid) {

        // Type code 37; the result callback is an empty lambda, so success and failure are treated
        // the same.
        new IMSendMsgHelper().saveLocalCustomMsg(tip, targetUserAccid, 37,
                result -> {
                });
    }


    /**
     * When iMMsgDataHelper is null, the shared helper from IMNAppUtil.getDataHelper() is used
     * instead.
     */
    public static void refuseGuard(IMMsgDataHelper iMMsgDataHelper) {

        try {
            IMMsgDataHelper dataHelper;
            // The payload has businessID "chatguard", action 24, and requestUser set to the same
            // Constants.chatPageUserId that is also the recipient.
            JSONObject jsObj = new JSONObject();
            jsObj.put("businessID", "chatguard");
            jsObj.put("requestUser", Constants.chatPageUserId);
            jsObj.put("action", 24);
            IMSendMsgCustomHelper helper = new IMSendMsgCustomHelper();
            if (iMMsgDataHelper == null) {
                dataHelper = IMNAppUtil.getDataHelper();
            } else {
                dataHelper = iMMsgDataHelper;
            }
            helper.sendCustom(jsObj.toString(), Constants.chatPageUserId, dataHelper);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
