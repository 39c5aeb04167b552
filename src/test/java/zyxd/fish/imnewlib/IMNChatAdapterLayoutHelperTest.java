/*
 * Checks that IMNChatAdapterLayoutHelper.get turns a layout type into a holder of the matching
 * class, with its view fields filled from the inflated layout. holder() builds a new helper on
 * each call and inflates with the application's inflater under a new FrameLayout parent. App.point
 * runs before each test.
 */
package zyxd.fish.imnewlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zyxd.fish.imnewlib.chatpage.holder.IMLoadHolder;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderGift;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderText;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderVoice;
import zyxd.fish.imnewlib.chatpage.parser.IMNChatAdapterLayoutHelper;
import zyxd.fish.imnewlib.chatpage.parser.IMNChatLayoutType;
import zyxd.fish.imnewlib.chatpage.parser.IMNChatMsgType;

/** Each chat row type inflates its layout into the holder its loader reads. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.experimental.LazyApplication(org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON)
public class IMNChatAdapterLayoutHelperTest {

    @org.junit.Before
    public void pointAtTheStandIn() { tools.App.INSTANCE.point(); }

    /**
     * The holder's class decides the cast the tests make, so a type mapped to the wrong holder
     * fails as a ClassCastException.
     */
    private RecyclerView.ViewHolder holder(int viewType) {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        return new IMNChatAdapterLayoutHelper().get(inflater, new FrameLayout(RuntimeEnvironment.getApplication()), viewType);
    }

    @Test
    public void bubblesGetTheirHolders() {
        // The cast is itself part of the check: TEXT_RIGHT must give the text holder.
        IMNChatMsgHolderText text = (IMNChatMsgHolderText) holder(IMNChatLayoutType.TEXT_RIGHT);
        assertNotNull(text.content);
        assertNotNull(text.icon);
        IMNChatMsgHolderVoice voice = (IMNChatMsgHolderVoice) holder(IMNChatLayoutType.VOICE_LEFT);
        assertNotNull(voice.translateBt);
        assertNotNull(((IMNChatMsgHolderGift) holder(IMNChatLayoutType.GIFT_LEFT)).giftIcon);
    }

    @Test
    public void newerKindsCarryTheirMessageType() {
        // Only the IMLoadHolder base is required here, so the check is the message type it
        // carries, QUICK_GIFT.
        RecyclerView.ViewHolder h = holder(IMNChatLayoutType.QUICK_GIFT_RIGHT);
        assertTrue(h instanceof IMLoadHolder);
        assertEquals(IMNChatMsgType.QUICK_GIFT, ((IMLoadHolder) h).getMsgType());
    }
}
