/*
 * A text view that counts a gift's seconds down, one second for each call of its callback, and
 * reports the gift's key when the count reaches zero. The panel's timer must be given
 * getCallbackLong(), and setSendGift starts or restarts the count.
 */
package zyxd.fish.live.ui.family.gift;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.callenia.baselibrary.bean.FamilyGiftItem;
import com.callenia.baselibrary.callback.CallbackLong;
import com.callenia.baselibrary.utils.AppUtils;

/** Remaining time of a family backpack gift (i seconds, j its key), counted down by the gift panel's shared one-second timer. */
public class FamilyTextViewTime extends AppCompatTextView {
    private FamilyGiftItem sendGift;
    private long remaining;
    private CallbackLong taskFinishCallback;
    /**
     * The value the timer passes is ignored; each call removes one second.
     */
    private final CallbackLong callbackLong = value -> tick();

    public FamilyTextViewTime(Context context) {
        super(context);
    }

    public FamilyTextViewTime(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSendGift(FamilyGiftItem gift) {
        sendGift = gift;
        // Redraws nothing, so the text changes only at the next tick.
        remaining = gift == null ? 0 : gift.getI();
    }

    public void setTaskFinishCallback(CallbackLong callback) {
        taskFinishCallback = callback;
    }

    public CallbackLong getCallbackLong() {
        return callbackLong;
    }

    private void tick() {
        if (sendGift == null || remaining <= 0) return;
        remaining--;
        setText(AppUtils.formatTime((int) remaining));
        // Fires once per countdown. With i = 2, two ticks show 1 and then 0 and report j; later
        // ticks stop at the guard.
        if (remaining == 0 && taskFinishCallback != null) {
            taskFinishCallback.onBack(sendGift.getJ());
        }
    }
}
