package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/** One user's info from core/queryUserInfo; UserInfoHelper reads c, the nickname. */
class SingleUserInfo(@Json(name = "c") val c: String?)
