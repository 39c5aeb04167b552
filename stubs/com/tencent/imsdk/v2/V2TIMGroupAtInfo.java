// Stand-in for the Tencent Chat SDK (com.tencent.imsdk.v2): an @-mention in a group conversation (type only).
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMGroupAtInfo implements Serializable {
}
