// Stand-in for the Tencent Chat SDK (com.tencent.imsdk.v2): conversation filter.
package com.tencent.imsdk.v2;

public class V2TIMConversationListFilter {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
