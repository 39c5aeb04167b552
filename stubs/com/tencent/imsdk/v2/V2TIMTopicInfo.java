// Stand-in for the Tencent Chat SDK (com.tencent.imsdk.v2): topic of a community group (type only).
package com.tencent.imsdk.v2;

public class V2TIMTopicInfo {
}
