// Stand-in for Aliyun face verification's builder (com.alipay.face.api).
package com.alipay.face.api;

import android.content.Context;

public class ZIMFacadeBuilder {
    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}
