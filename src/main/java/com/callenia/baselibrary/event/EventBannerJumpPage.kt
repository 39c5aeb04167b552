/*
 * Event carrying one non-null banner, given at construction.
 */
package com.callenia.baselibrary.event

import com.callenia.baselibrary.bean.banner

class EventBannerJumpPage(val data: banner)
