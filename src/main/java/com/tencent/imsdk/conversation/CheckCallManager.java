/*
 * Reads a message's custom data as JSON and, when it carries an invite ID and a videoCall command,
 * stores the invite ID and call type on CallAgent. Null messages, empty data, a missing inviteID
 * or unparsable JSON leave CallAgent unchanged.
 */
package com.tencent.imsdk.conversation;

import android.text.TextUtils;

import com.callenia.baselibrary.utils.AppUtils;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

import zyxd.fish.live.imlib.call.CallAgent;
import zyxd.fish.live.imlib.call.CallAgentManager;
import zyxd.fish.live.imlib.call.CallInfoBean;

/** Keeps the video-call invitation a conversation's last message carries, so it can still be answered. */
final class CheckCallManager {

    static void checkCall(V2TIMMessage message) {
        if (message == null) return;
        String customData = AppUtils.getMsgCustomData(message);
        if (TextUtils.isEmpty(customData)) return;
        try {
            JSONObject obj = new JSONObject(customData);
            String inviteId = obj.optString("inviteID");
            if (TextUtils.isEmpty(inviteId)) return;
            CallInfoBean info = CallAgentManager.parseCallState(obj.optString("data"), message.getSender());
            // The empty check keeps the first stored invitation; later ones are skipped while
            // mInvitedIdFromMsg holds a value.
            if (info != null && "videoCall".equals(info.getCmd()) && TextUtils.isEmpty(CallAgent.mInvitedIdFromMsg)) {
                CallAgent.mInvitedIdFromMsg = inviteId;
                CallAgent.callType = info.getCallType();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
