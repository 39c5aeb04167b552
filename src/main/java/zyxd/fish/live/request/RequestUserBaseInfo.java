package zyxd.fish.live.request;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.Perfect;
import com.callenia.baselibrary.utils.http.RetrofitHelper;
import com.callenia.baselibrary.utils.http.function.RetryWithDelay;
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils;

import zyxd.fish.live.api.ApiService;

/** Sends the user's base info (sex, nickname, birthday, invite code) step by step while registering. */
public class RequestUserBaseInfo {

    /**
     * One callback for both outcomes; a failure is told apart by its null data and its code.
     */
    public interface Back {
        void onBack(Object data, String msg, int code, int flag);
    }

    /**
     * The Perfect data travels through perfectUserInfo with retries. Its outcome goes through
     * RequestManagerBack.callback, which turns code 0 into success and anything else, or a thrown
     * error, into failure.
     */
    public static void request(Perfect data, Back back) {
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).perfectUserInfo(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // The fixed label names this request in any error message, and data is passed
                    // as the request's arguments.
                    RequestManagerBack.callback(result, answer(back), "上传用户资料--", null, data);
                }, throwable -> RequestManagerBack.callback(null, answer(back), "上传用户资料--", throwable, data));
    }

    /**
     * Adapts RequestBack to Back. Success forwards the server's data; failure forwards null data
     * with the failure's message and code.
     */
    private static RequestBack answer(Back back) {
        return new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int flag) {
                back.onBack(obj, msg, code, flag);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                back.onBack(null, msg, code, flag);
            }
        };
    }
}
