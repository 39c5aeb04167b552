/*
 * Turns an incoming call's data string into a CallInfoBean, or returns null when the string is
 * empty or isn't valid JSON.
 */
package zyxd.fish.live.imlib.call;

import android.text.TextUtils;

import com.callenia.baselibrary.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads a call invitation's data JSON; the command may sit in a nested "data" object. */
public final class CallAgentManager {

    public static CallInfoBean parseCallState(String data, String inviter) {
        if (TextUtils.isEmpty(data)) return null;
        try {
            JSONObject obj = new JSONObject(data);
            String cmd = obj.optString("cmd");
            // Only cmd falls back to the nested object. For {"data":{"cmd":"x"},"call_type":2},
            // cmd is x, the call type is 2, the other numbers are 0 and the room is empty.
            if (TextUtils.isEmpty(cmd) && !TextUtils.isEmpty(obj.optString("data"))) {
                cmd = new JSONObject(obj.optString("data")).optString("cmd");
            }
            return new CallInfoBean(cmd, obj.optInt("call_type"), obj.optInt("discount_type"),
                    obj.optLong("start_call_time"), obj.optInt("talk_time"), obj.optString("room_id"));
        } catch (JSONException e) {
            // A nested data value that isn't a JSON object also ends here, even when the outer
            // JSON parsed.
            LogUtil.logLogic("CallAgentManager", "来电数据解析失败：" + inviter);
            return null;
        }
    }
}
