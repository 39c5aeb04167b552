/*
 * Posts a red point request for the signed-in user with a type and a source, runs it on an IO
 * thread with the result handled on the main thread, and hands getA() of the answer, with the same
 * from, to the RedPointView. onDestroy drops the view, after which answers are ignored.
 */
package com.callenia.baselibrary.present;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.RedPointReq;
import com.callenia.baselibrary.bean.RedPointRsp;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.http.RetrofitHelper;
import com.callenia.baselibrary.utils.http.function.RetryWithDelay;
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils;
import com.callenia.baselibrary.view.RedPointView;

/** Asks the server for a red point's count (type 1 reads, 2 marks read) and shows it on the view. */
public class RedPointPresent {
    private RedPointView view;

    public RedPointPresent(RedPointView view) {
        this.view = view;
    }

    public void requestRedPointInfo(int type, int from) {
        // Errors go through RetryWithDelay first; only a failure it gives up on reaches
        // printStackTrace.
        RetrofitHelper.INSTANCE.service().requestRedPontInfo(new RedPointReq(AppUtils.getUserId(), type, from))
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    HttpResult<RedPointRsp> data = result;
                    // Only code 0 with non-null data updates the view, and only while the view is
                    // still set.
                    if (view != null && data != null && data.getCode() == 0 && data.getData() != null) {
                        view.updateRedPointView(data.getData().getA(), from);
                    }
                }, Throwable::printStackTrace);
    }

    public void onDestroy() {
        view = null;
    }
}
