package zyxd.fish.live.manager;

import android.text.TextUtils;

import com.callenia.baselibrary.event.RechargeSuccessEvent;
import com.callenia.baselibrary.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;

/**
 * Asks the server for the state of an order paid in the H5 pay page; a paid order ("a" == 1)
 * is announced as a recharge success.
 */
public class PayByWeb {

    public static void checkResult(float price, String orderId) {
        if (TextUtils.isEmpty(orderId)) return;
        LogUtil.d("PayByWeb", "check order " + orderId + " price " + price);
        RequestManager.payWebResult(orderId, null, new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int flag) {
                JsonElement json = new Gson().toJsonTree(obj);
                if (json.isJsonObject() && json.getAsJsonObject().has("a")
                        && json.getAsJsonObject().get("a").getAsInt() == 1) {
                    EventBus.getDefault().post(new RechargeSuccessEvent(0));
                }
            }
        });
    }
}
