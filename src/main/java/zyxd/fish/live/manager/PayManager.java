package zyxd.fish.live.manager;

import android.app.Activity;

import com.callenia.baselibrary.bean.queryUnPaidOrderData;

import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.DialogHelper;

/**
 * Pays for goods: asks the backend for an order, then hands it to the pay channel. No pay channel
 * can complete a payment here, so every order is answered unpaid (result 0); 1 would mean paid.
 * An order left unpaid is offered again (DialogHelper.OrderRetention); continuing hands it to the pay channel again.
 */
public final class PayManager {

    /** The outcome of a payment: 1 paid, anything else not paid, with a message. */
    public interface PayCallback {
        void onResult(String msg, int result);
    }

    private static PayCallback pending;

    private PayManager() {
    }

    public static void onCreate() {
        pending = null;
    }

    /** Back from the pay channel: the order that was handed over is answered. */
    public static void onResume() {
        PayCallback callback = pending;
        pending = null;
        if (callback != null) {
            callback.onResult("支付未完成", 0);
        }
    }

    public static void onDestroy() {
        pending = null;
    }

    public static void request(Activity activity, int goodsId, int payType, String extra, PayCallback callback) {
        RequestManager.requestOrder(CacheData.INSTANCE.getMUserId(), goodsId, payType, extra, null, back(activity, payType, callback));
    }

    public static void requestGift(Activity activity, int goodsId, int payType, String extra, PayCallback callback) {
        RequestManager.requestGiftOrder(CacheData.INSTANCE.getMUserId(), goodsId, payType, extra, null, back(activity, payType, callback));
    }

    /** An order left unpaid, handed to the pay channel again (order id, pay type); answered as a new order is. */
    public static void continueToPay(Activity activity, String orderId, int payType, PayCallback callback) {
        pending = callback;
        onResume();
    }

    private static RequestBack back(Activity activity, int payType, PayCallback callback) {
        return new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int flag) {
                pending = callback;
                onResume();
                retain(activity, payType, callback);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                callback.onResult(msg, 0);
            }
        };
    }

    private static void retain(Activity activity, int payType, PayCallback callback) {
        RequestManager.queryUnPaidOrder(new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int flag) {
                if (!(obj instanceof queryUnPaidOrderData) || !AppUtil.isActivityRunning(activity)) return;
                queryUnPaidOrderData order = (queryUnPaidOrderData) obj;
                new DialogHelper().OrderRetention(activity, order, value -> {
                    if (value == 1) continueToPay(activity, order.getNo(), payType, callback);
                });
            }
        });
    }
}
