package com.daltavia.pins_rtc.trtc

import com.tencent.trtc.TRTCCloudListener

/** TRTCCloudListener with every callback left to the SDK's empty default; TRTCEngine overrides what it handles. */
open class DefaultTRTCCloudListener : TRTCCloudListener()
