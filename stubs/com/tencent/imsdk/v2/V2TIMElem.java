// Stand-in for the Tencent Chat SDK (com.tencent.imsdk.v2): base of the message elements.
package com.tencent.imsdk.v2;

public class V2TIMElem {
}
