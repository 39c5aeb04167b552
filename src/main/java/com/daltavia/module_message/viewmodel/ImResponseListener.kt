package com.daltavia.module_message.viewmodel

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener

/** The message tab's IM message listener, registered with QimClient by MessageViewModel. */
class ImResponseListener : V2TIMAdvancedMsgListener()
