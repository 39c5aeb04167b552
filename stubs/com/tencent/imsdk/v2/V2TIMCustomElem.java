// Stand-in for the Tencent Chat SDK (com.tencent.imsdk.v2): custom element; the payload passes through unchanged.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem extends V2TIMElem {
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
