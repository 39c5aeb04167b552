package com.callenia.baselibrary.event

import org.json.JSONObject

/**
 * A quick match found: the matched user to call (HomePage.receiveQuickCallEvent). SystemNewMsgHelper posts it from
 * the server's QUICK_MATCH_PUSH message as Baseevent(content): {"businessID":"QUICK_MATCH_PUSH","body":{...}} with
 * these fields in the body.
 */
class QuickCallEvent(
    val price: Long,
    val userIcon: String,
    val userName: String,
    val userId: Long,
    val orderId: String
) {
    private constructor(body: JSONObject) : this(body.optLong("price"), body.optString("userIcon"),
        body.optString("userName"), body.optLong("userId"), body.optString("orderId"))

    constructor(content: String?) : this(JSONObject(content.orEmpty()).optJSONObject("body") ?: JSONObject())
}
