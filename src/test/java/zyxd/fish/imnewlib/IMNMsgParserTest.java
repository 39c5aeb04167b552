/*
 * Checks IMNMsgParser's reading of a message's content, its call signalling and its local data.
 * custom() wraps a JSON string as a custom message's bytes.
 */
package zyxd.fish.imnewlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zyxd.fish.imnewlib.bean.IMNCallBean;
import zyxd.fish.imnewlib.util.IMNMsgParser;

/** The chat page's reading of message payloads: text, custom data, call signalling, local data. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.experimental.LazyApplication(org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON)
public class IMNMsgParserTest {

    @org.junit.Before
    public void pointAtTheStandIn() { tools.App.INSTANCE.point(); }

    /**
     * UTF-8 bytes let getContent give back exactly the JSON string that went in.
     */
    private static V2TIMMessage custom(String json) {
        return V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void contentIsCustomDataOrText() {
        assertEquals("hi", IMNMsgParser.getContent(V2TIMManager.getMessageManager().createTextMessage("hi")));
        // A text message has no custom content, so null is expected.
        assertNull(IMNMsgParser.customContent(V2TIMManager.getMessageManager().createTextMessage("hi")));
        assertEquals("{\"businessID\":\"chatGift\"}", IMNMsgParser.getContent(custom("{\"businessID\":\"chatGift\"}")));
    }

    @Test
    public void onlyAnInviterMakesACallPayload() {
        // Valid JSON without an inviter still gives null, and so does text that is not JSON.
        assertNull(IMNMsgParser.callInfo("{\"businessID\":\"chatGift\",\"action\":8}"));
        assertNull(IMNMsgParser.callInfo("not json"));
        // The data field is JSON inside a JSON string, hence the double escaping; call_end 65 is 1
        // minute 5 seconds, shown as 01:05.
        IMNCallBean call = IMNMsgParser.callInfo("{\"inviter\":\"7\",\"actionType\":4,\"data\":\"{\\\"call_end\\\":65}\"}");
        assertNotNull(call);
        assertEquals("已拒绝", call.getCallDesc());
        assertEquals("01:05", call.getCalledTimeFormat());
    }

    @Test
    public void localDataGivesTypeAndBadDataNothing() {
        V2TIMMessage msg = custom("{}");
        // The type comes from the local custom data, not from the "{}" payload.
        msg.setLocalCustomData("{\"msgType\":37,\"extra\":\"failed\"}");
        assertEquals(37, IMNMsgParser.getMsgLocalBean(msg).getMsgType());
        // Malformed local data yields null rather than an exception.
        msg.setLocalCustomData("{broken");
        assertNull(IMNMsgParser.getMsgLocalBean(msg));
    }
}
