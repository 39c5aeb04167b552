/*
 * Checks how IMNChatAdapterTypeHelper.getViewType maps a message to a row layout type. viewType()
 * creates the text message "hi" through the IM manager, stores the given local data on it and asks
 * a new helper.
 */
package zyxd.fish.imnewlib;

import static org.junit.Assert.assertEquals;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import tools.Backend;

import zyxd.fish.imnewlib.chatpage.IMNChatAdapterTypeHelper;
import zyxd.fish.imnewlib.chatpage.parser.IMNChatLayoutType;
import zyxd.fish.imnewlib.chatpage.parser.IMNChatMsgType;

/** A message's row type: own side on the right, a stored local type wins, an unknown type gets the empty row. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class IMNChatAdapterTypeHelperTest {

    @Before
    public void start() {
        Backend.point(); // the app's start asks its server first
    }

    /**
     * With null local data, only the message itself decides the type.
     */
    private int viewType(String localData) {
        V2TIMMessage msg = V2TIMManager.getMessageManager().createTextMessage("hi");
        msg.setLocalCustomData(localData);
        return new IMNChatAdapterTypeHelper().getViewType(msg);
    }

    @Test
    public void ownTextGoesRight() {
        // The cast unboxes the stored value, so the primitive assertEquals overload is chosen.
        assertEquals((int) IMNChatMsgType.rightTypeList.get(IMNChatMsgType.TEXT), viewType(null));
    }

    @Test
    public void storedTypeWinsAndUnknownIsEmpty() {
        assertEquals((int) IMNChatMsgType.centreTypeList.get(IMNChatMsgType.DYNAMIC_TOP),
                viewType("{\"msgType\":" + IMNChatMsgType.DYNAMIC_TOP + "}"));
        // 9999 has no mapping, so the empty row is expected.
        assertEquals(IMNChatLayoutType.EMPTY_SMALL, viewType("{\"msgType\":9999}"));
    }
}
