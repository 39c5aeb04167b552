// Stand-in for the Tencent Chat SDK (com.tencent.imsdk.v2): completion callback (code, desc, value).
package com.tencent.imsdk.v2;

public interface V2TIMCompleteCallback<T> {
    void onComplete(int code, String desc, T t);
}
