// Stand-in for TIMPush (com.tencent.qcloud.tim.push.TIMPushCallback): result of a push call.
package com.tencent.qcloud.tim.push;

public interface TIMPushCallback<T> {
    void onSuccess(T data);

    void onError(int errCode, String errMsg, T data);
}
