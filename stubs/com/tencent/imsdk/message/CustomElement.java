// Stand-in for the Tencent Chat SDK internals (com.tencent.imsdk.message): custom element with its raw payload.
package com.tencent.imsdk.message;

public class CustomElement extends MessageBaseElement {
    private final byte[] data;

    public CustomElement(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
