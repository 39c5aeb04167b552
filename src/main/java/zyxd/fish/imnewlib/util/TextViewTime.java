/*
 * A text view that counts down a backpack gift's remaining time, one step for each call of the
 * callback handed out by getCallbackLong. setSendGift loads the starting count from the gift's n.
 * When the count reaches zero, the finish callback receives the gift's j.
 */
package zyxd.fish.imnewlib.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.callenia.baselibrary.bean.Gift;
import com.callenia.baselibrary.callback.CallbackLong;
import com.callenia.baselibrary.utils.AppUtils;

/** Remaining time of a backpack gift, counted down by the gift panel's shared one-second timer. */
public class TextViewTime extends AppCompatTextView {
    private Gift sendGift;
    private long remaining;
    private CallbackLong taskFinishCallback;
    /**
     * A single instance per view, so every getCallbackLong call returns the same object; the long
     * passed in is ignored, and each call counts one step.
     */
    private final CallbackLong callbackLong = value -> tick();

    public TextViewTime(Context context) {
        super(context);
    }

    public TextViewTime(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSendGift(Gift gift) {
        sendGift = gift;
        // Setting a gift restarts the count from its n; a null gift sets zero, which stops tick.
        remaining = gift == null ? 0 : gift.getN();
    }

    public void setTaskFinishCallback(CallbackLong callback) {
        taskFinishCallback = callback;
    }

    public CallbackLong getCallbackLong() {
        return callbackLong;
    }

    private void tick() {
        // At zero further ticks do nothing, so the finish callback fires at most once per
        // setSendGift, and a gift whose n is 0 or less never fires it.
        if (sendGift == null || remaining <= 0) return;
        remaining--;
        // Text changes only on ticks. For example, n 3 shows 2, 1 and then 0, and the third tick
        // fires the finish callback.
        setText(AppUtils.formatTime((int) remaining));
        if (remaining == 0 && taskFinishCallback != null) {
            taskFinishCallback.onBack(sendGift.getJ());
        }
    }
}
