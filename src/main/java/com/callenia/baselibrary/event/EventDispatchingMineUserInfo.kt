/*
 * Event carrying one non-null UserInfo, given at construction.
 */
package com.callenia.baselibrary.event

import com.callenia.baselibrary.bean.UserInfo

class EventDispatchingMineUserInfo(val info: UserInfo)
