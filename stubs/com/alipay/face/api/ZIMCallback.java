// Stand-in for Aliyun face verification's callback (com.alipay.face.api).
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
