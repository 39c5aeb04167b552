/*
 * Posts chat-page requests to the default EventBus as ChatPageEventRes objects and routes the
 * replies back to the callers by flag. Each overload fills in the fields it doesn't take (empty
 * msg, null data, code 0, null source) and then hands off to the six-argument method. A callback
 * given with a request is stored under that request's flag until receiveChatPageEvent is called
 * with the matching ChatPageEventRsp; it is then invoked once and removed. Only one callback is
 * held per flag, so a second request with the same flag, sent before the reply arrives, replaces
 * the first callback.
 */
package zyxd.fish.imnewlib.chatpage;

import com.callenia.baselibrary.callback.IMRequestBack;
import com.callenia.baselibrary.event.ChatPageEventRes;
import com.callenia.baselibrary.event.ChatPageEventRsp;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class IMSendChatEvent {

    /**
     * Pending callbacks keyed by request flag; put overwrites any earlier callback for the same
     * flag, and entries leave only through receiveChatPageEvent.
     */
    public HashMap<Integer, IMRequestBack> callbackMap = new HashMap<>();

    public void sendChatPageEvent(int flag) {
        sendChatPageEvent(flag, "", "", 0, null);
    }

    public void sendChatPageEvent(int flag, String msg) {
        sendChatPageEvent(flag, "", msg, 0, null);
    }

    public void sendTrack(int flag, String trackData) {
        sendChatPageEvent(flag, "", "", 0, null, trackData);
    }

    public void sendTrack(int flag, String msg, String trackData) {
        sendChatPageEvent(flag, "", msg, 0, null, trackData);
    }

    public void sendChatPageEvent(int flag, String msg, IMRequestBack requestBack) {
        sendChatPageEvent(flag, "", msg, 0, requestBack);
    }

    public void sendChatPageEvent(int flag, IMRequestBack requestBack) {
        sendChatPageEvent(flag, "", "", 0, requestBack);
    }

    public void sendChatPageEvent(int flag, int code, IMRequestBack requestBack) {
        sendChatPageEvent(flag, "", "", code, requestBack);
    }

    public void sendChatPageEvent(int flag, String msg, int code, IMRequestBack requestBack) {
        sendChatPageEvent(flag, "", msg, code, requestBack);
    }

    public void sendChatPageEvent(int flag, Object data, IMRequestBack requestBack) {
        sendChatPageEvent(flag, data, "", 0, requestBack);
    }

    public void sendChatPageEvent(int flag, Object data, String msg, IMRequestBack requestBack) {
        sendChatPageEvent(flag, data, msg, 0, requestBack);
    }

    public void sendChatPageEvent(int flag, Object data, String msg) {
        sendChatPageEvent(flag, data, msg, 0, null);
    }

    public void sendChatPageEvent(int flag, Object data, String msg, int code, IMRequestBack requestBack, String source) {
        // A null callback is not stored, so any callback registered earlier for this flag stays in
        // place and will answer the next reply with that flag.
        if (requestBack != null) {
            callbackMap.put(flag, requestBack);
        }
        ChatPageEventRes param = new ChatPageEventRes();
        param.setFlag(flag);
        param.setMsg(msg);
        param.setData(data);
        param.setCode(code);
        param.setSource(source);
        EventBus.getDefault().post(param);
    }

    public void sendChatPageEvent(int flag, Object data, String msg, int code, IMRequestBack requestBack) {
        sendChatPageEvent(flag, data, msg, code, requestBack, null);
    }

    /**
     * Replies whose flag has no entry are ignored; a matched entry is removed after one call, so a
     * second reply with the same flag does nothing.
     */
    public void receiveChatPageEvent(ChatPageEventRsp dataRsp) {
        int flag = dataRsp.getFlag();
        if (callbackMap.containsKey(flag)) {
            IMRequestBack requestBack = callbackMap.get(flag);
            if (requestBack != null) {
                requestBack.onBack(dataRsp.getData(), dataRsp.getMsg(), dataRsp.getCode(), dataRsp.getFlag());
            }
            callbackMap.remove(flag);
        }
    }
}
