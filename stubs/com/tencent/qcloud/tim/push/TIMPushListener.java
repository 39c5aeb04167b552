// Stand-in for TIMPush (com.tencent.qcloud.tim.push.TIMPushListener): push event listener (the app overrides nothing).
package com.tencent.qcloud.tim.push;

public abstract class TIMPushListener {
}
